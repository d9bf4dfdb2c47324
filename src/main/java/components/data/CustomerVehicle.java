/*
 * A JPA entity for the CUSTOMERVEHICLE table whose identity is the embedded composite key
 * CustomerVehiclePK; the name column plays no part in it. hashCode and equals both look only at
 * that key, so two instances with equal keys but different names are equal, and two with null keys
 * are equal too. clone hands back a new instance holding the same key reference and name.
 */
package components.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "CUSTOMERVEHICLE")
public class CustomerVehicle implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected CustomerVehiclePK customerVehiclePK;
    @Column(name = "NAME")
    private String name;

    /**
     * No-argument constructor that JPA uses when it builds instances from rows.
     */
    public CustomerVehicle() {
    }

    public CustomerVehicle(CustomerVehiclePK customerVehiclePK, String name) {
        this.customerVehiclePK = customerVehiclePK;
        this.name = name;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0, matching equals, which treats two null keys as equal.
        hash += (customerVehiclePK != null ? customerVehiclePK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CustomerVehicle)) {
            return false;
        }
        CustomerVehicle other = (CustomerVehicle) object;
        if ((this.customerVehiclePK == null && other.customerVehiclePK != null) || (this.customerVehiclePK != null && !this.customerVehiclePK.equals(other.customerVehiclePK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "CustomerVehicle[customerVehiclePK=" + customerVehiclePK + ", name=" + name + "]";
    }

    /**
     * Returns the embedded key object itself rather than a copy.
     */
    public CustomerVehiclePK getKey() {
        return customerVehiclePK;
    }

    @Override
    public Object clone() {
        Object obj = null;

        try {
            // CustomerVehicle is not Cloneable, so Object.clone always throws and the catch
            // branch makes the copy, which shares the same key object.
            obj = super.clone();
        } catch (CloneNotSupportedException ex) {
            obj = new CustomerVehicle(customerVehiclePK, name);
        }

        return obj;
    }
}
