/*
 * Embeddable two-part key of a customer vehicle: a customer string and a vehicle number. Equality
 * needs both to match, and the hash adds the number to the customer's string hash.
 */
package components.data;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CustomerVehiclePK implements Serializable {
    private static final long serialVersionUID = 1L;
    @Basic(optional = false)
    @Column(name = "CUSTOMER")
    private String customer;
    @Basic(optional = false)
    @Column(name = "VEHNUM")
    private int vehnum;

    public CustomerVehiclePK() {
    }

    public CustomerVehiclePK(String customer, int vehnum) {
        this.customer = customer;
        this.vehnum = vehnum;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public int getVehnum() {
        return vehnum;
    }

    public void setVehnum(int vehnum) {
        this.vehnum = vehnum;
    }

    @Override
    public int hashCode() {
        // For example, customer "a" with vehnum 3 gives 97 + 3 = 100. The sum wraps on int
        // overflow, and a null customer contributes 0.
        int hash = 0;
        hash += (customer != null ? customer.hashCode() : 0);
        hash += vehnum;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CustomerVehiclePK)) {
            return false;
        }
        CustomerVehiclePK other = (CustomerVehiclePK) object;
        if ((this.customer == null && other.customer != null) || (this.customer != null && !this.customer.equals(other.customer))) {
            return false;
        }
        // vehnum is a primitive, so it compares by value and is 0 when never set.
        if (this.vehnum != other.vehnum) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "[customer=" + customer + ", vehnum=" + vehnum + "]";
    }
    
}
