/*
 * A JPA entity for the PARTS table, keyed by the required CODE column, with a NAME alongside.
 * equals and hashCode compare and hash code only, so parts with the same code are interchangeable
 * in sets and maps even when their names differ. clone builds a new Parts from the current code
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
@Table(name = "PARTS")
public class Parts implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "CODE")
    private String code;
    @Column(name = "NAME")
    private String name;

    public Parts() {
    }

    public Parts(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash is 0 for a null code, otherwise the String hash of code, so equal codes always give
        // equal hashes.
        hash += (code != null ? code.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Parts)) {
            return false;
        }
        Parts other = (Parts) object;
        if ((this.code == null && other.code != null) || (this.code != null && !this.code.equals(other.code))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Parts[code=" + code + ", name=" + name + "]";
    }

    public String getKey() {
        return code;
    }

    @Override
    public Object clone() {
        Object obj = null;

        try {
            // Parts is not Cloneable, so Object.clone always throws and the catch branch
            // makes the copy.
            obj = super.clone();
        } catch (CloneNotSupportedException ex) {
            obj = new Parts(code, name);
        }

        return obj;
    }
}
