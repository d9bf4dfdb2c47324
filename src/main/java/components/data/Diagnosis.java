/*
 * A JPA entity for the DIAGNOSIS table, keyed by the required CODE column, with an optional NAME.
 * Equality and hashing look only at code, so a Diagnosis built with just a code matches the stored
 * one whatever its name, and a Diagnosis whose code is null equals only another with a null code.
 * clone yields a fresh Diagnosis with the same code and name.
 */
package components.data;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DIAGNOSIS")
public class Diagnosis implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "CODE")
    private String code;
    @Column(name = "NAME")
    private String name;

    public Diagnosis() {
    }

    public Diagnosis(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (code != null ? code.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Diagnosis)) {
            return false;
        }
        Diagnosis other = (Diagnosis) object;
        // Fails when exactly one code is null or when both are set but differ; name is never
        // compared.
        if ((this.code == null && other.code != null) || (this.code != null && !this.code.equals(other.code))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Diagnosis[code=" + code + ", name=" + name + "]";
    }

    public String getKey() {
        return code;
    }

    @Override
    public Object clone() {
        Object obj = null;

        try {
            // Diagnosis is not Cloneable, so Object.clone always throws and the catch branch
            // makes the copy.
            obj = super.clone();
        } catch (CloneNotSupportedException ex) {
            obj = new Diagnosis(code, name);
        }

        return obj;
    }
}
