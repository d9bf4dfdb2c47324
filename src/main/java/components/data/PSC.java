/*
 * A JPA entity for the PSC table, identified by its required ID column and carrying a NAME. Two
 * PSC objects are equal whenever their ids are equal, or both null, and hashCode follows the same
 * id so the two agree in hash-based collections. clone produces a separate PSC with the same id
 * and name.
 */
package components.data;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "PSC")
public class PSC implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "ID")
    private String id;
    @Column(name = "NAME")
    private String name;

    public PSC() {
    }

    public PSC(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof PSC)) {
            return false;
        }
        PSC other = (PSC) object;
        // The name field is left out of the comparison, so PSC("S2", "x") equals PSC("S2", null).
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "PSC[id=" + id + ", name=" + name + "]";
    }

    public String getKey() {
        return id;
    }

    @Override
    public Object clone() {
        Object obj = null;

        try {
            // PSC is not Cloneable, so Object.clone always throws and the catch branch
            // makes the copy.
            obj = super.clone();
        } catch (CloneNotSupportedException ex) {
            obj = new PSC(id, name);
        }

        return obj;
    }
}
