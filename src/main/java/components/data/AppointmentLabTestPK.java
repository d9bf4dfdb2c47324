/*
 * Embeddable three-part key of an appointment lab test row: the appointment id, the lab test id
 * and the diagnosis code, all required String columns. Two keys are equal only when all three
 * strings match, with null matching null. The hash is the sum of the three string hashes.
 */
package components.data;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class AppointmentLabTestPK implements Serializable {
    private static final long serialVersionUID = 1L;
    @Basic(optional = false)
    @Column(name = "APPTID")
    private String apptid;
    @Basic(optional = false)
    @Column(name = "LABTESTID")
    private String labtestid;
    @Basic(optional = false)
    @Column(name = "DXCODE")
    private String dxcode;

    /**
     * No-argument constructor for the persistence provider, which fills the fields afterwards.
     */
    public AppointmentLabTestPK() {
    }

    public AppointmentLabTestPK(String apptid, String labtestid, String dxcode) {
        this.apptid = apptid;
        this.labtestid = labtestid;
        this.dxcode = dxcode;
    }

    public String getApptid() {
        return apptid;
    }

    public void setApptid(String apptid) {
        this.apptid = apptid;
    }

    public String getLabtestid() {
        return labtestid;
    }

    public void setLabtestid(String labtestid) {
        this.labtestid = labtestid;
    }

    public String getDxcode() {
        return dxcode;
    }

    public void setDxcode(String dxcode) {
        this.dxcode = dxcode;
    }

    @Override
    public int hashCode() {
        // Sums the string hashes, wrapping on int overflow; for example "a", "b", "c" give 97 + 98
        // + 99 = 294. Addition ignores order, so keys with values swapped between fields share a
        // hash, while equals still tells them apart.
        int hash = 0;
        hash += (apptid != null ? apptid.hashCode() : 0);
        hash += (labtestid != null ? labtestid.hashCode() : 0);
        hash += (dxcode != null ? dxcode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AppointmentLabTestPK)) {
            return false;
        }
        AppointmentLabTestPK other = (AppointmentLabTestPK) object;
        // Compares field by field in key order and returns false at the first mismatch.
        if ((this.apptid == null && other.apptid != null) || (this.apptid != null && !this.apptid.equals(other.apptid))) {
            return false;
        }
        if ((this.labtestid == null && other.labtestid != null) || (this.labtestid != null && !this.labtestid.equals(other.labtestid))) {
            return false;
        }
        if ((this.dxcode == null && other.dxcode != null) || (this.dxcode != null && !this.dxcode.equals(other.dxcode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "AppointmentLabTestPK[apptid=" + apptid + ", labtestid=" + labtestid + ", dxcode=" + dxcode + "]";
    }
}
