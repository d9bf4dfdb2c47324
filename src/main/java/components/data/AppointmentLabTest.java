/*
 * Maps one row of APPOINTMENTLABTEST, linking an appointment to a lab test and the diagnosis code
 * it is ordered under. The three-column key is held in an embedded AppointmentLabTestPK. The three
 * many-to-one references read the same columns as the key but are marked read-only, so the stored
 * foreign keys come only from the PK, and callers must keep the key and the referenced entities in
 * step. Equality, hashing and getKey all defer to the PK.
 */
package components.data;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "APPOINTMENTLABTEST")
@NamedQueries({
    // The filter queries reach into the embedded key by path, so each parameter is a String
    // matching one PK column.
    @NamedQuery(name = "AppointmentLabTest.findAll", query = "SELECT a FROM AppointmentLabTest a"),
    @NamedQuery(name = "AppointmentLabTest.findByApptid", query = "SELECT a FROM AppointmentLabTest a WHERE a.appointmentLabTestPK.apptid = :apptid"),
    @NamedQuery(name = "AppointmentLabTest.findByLabtestid", query = "SELECT a FROM AppointmentLabTest a WHERE a.appointmentLabTestPK.labtestid = :labtestid"),
    @NamedQuery(name = "AppointmentLabTest.findByDxcode", query = "SELECT a FROM AppointmentLabTest a WHERE a.appointmentLabTestPK.dxcode = :dxcode")})
public class AppointmentLabTest implements Serializable {
    private static final long serialVersionUID = 1L;
    @EmbeddedId
    protected AppointmentLabTestPK appointmentLabTestPK;
    // With insertable and updatable false, APPTID is written only through the PK's apptid.
    // setAppointment changes the in-memory link and the side Appointment's lab test list is mapped
    // by, not the stored key.
    @JoinColumn(name = "APPTID", referencedColumnName = "ID", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Appointment appointment;
    @JoinColumn(name = "DXCODE", referencedColumnName = "CODE", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Diagnosis diagnosis;
    @JoinColumn(name = "LABTESTID", referencedColumnName = "ID", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private LabTest labTest;

    public AppointmentLabTest() {
    }

    public AppointmentLabTest(AppointmentLabTestPK appointmentLabTestPK) {
        this.appointmentLabTestPK = appointmentLabTestPK;
    }

    // Builds the key from the three ids; the appointment, lab test and diagnosis references stay
    // null until set or loaded.
    public AppointmentLabTest(String apptid, String labtestid, String dxcode) {
        this.appointmentLabTestPK = new AppointmentLabTestPK(apptid, labtestid, dxcode);
    }

    public AppointmentLabTestPK getAppointmentLabTestPK() {
        return appointmentLabTestPK;
    }

    public void setAppointmentLabTestPK(AppointmentLabTestPK appointmentLabTestPK) {
        this.appointmentLabTestPK = appointmentLabTestPK;
    }

    public Appointment getAppointment() {
        return appointment;
    }

    public Diagnosis getDiagnosis() {
        return diagnosis;
    }

    public LabTest getLabTest() {
        return labTest;
    }    

    @Override
    public int hashCode() {
        // Delegates to the PK's hash, which sums its three column hashes; a null PK hashes to 0.
        int hash = 0;
        hash += (appointmentLabTestPK != null ? appointmentLabTestPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AppointmentLabTest)) {
            return false;
        }
        AppointmentLabTest other = (AppointmentLabTest) object;
        // Equal only when both PKs are null or the PKs match field by field.
        if ((this.appointmentLabTestPK == null && other.appointmentLabTestPK != null) || (this.appointmentLabTestPK != null && !this.appointmentLabTestPK.equals(other.appointmentLabTestPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Omits the appointment, so printing an Appointment, which prints each of its tests, does
        // not recurse.
        return "AppointmentLabTest[appointmentLabTestPK=" + appointmentLabTestPK + "\nLab Test: " + labTest + "\nDiagnosis: " + diagnosis + "]";
    }
    
    public AppointmentLabTestPK getKey()
    {
        return appointmentLabTestPK;
    }

    public void setAppointment(Appointment appt)
    {
        this.appointment = appt;
    }
    
    public void setLabTest(LabTest labtest)
    {
        this.labTest = labtest;
    }
    
    public void setDiagnosis(Diagnosis diag)
    {
        this.diagnosis = diag;
    }

    @Override
    public Object clone() {
        Object obj = null;

        // Only Serializable is implemented, so super.clone throws and the catch builds a shallow
        // copy that shares the same PK object and related entities.
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException ex) {
            obj = new AppointmentLabTest(appointmentLabTestPK);
            ((AppointmentLabTest) obj).setAppointment(appointment);
            ((AppointmentLabTest) obj).setLabTest(labTest);
            ((AppointmentLabTest) obj).setDiagnosis(diagnosis);
        }

        return obj;
    }
}
