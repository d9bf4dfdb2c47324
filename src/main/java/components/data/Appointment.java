/*
 * Maps one row of the APPOINTMENT table to a JPA entity that ties a date and time to a patient, a
 * phlebotomist and a PSC. Each of the three is a required many-to-one reference resolved through
 * the PATIENTID, PHLEBID and PSCID columns. Lab tests for the appointment live in
 * AppointmentLabTest rows, which own the link back here. The provider fills the list on this side,
 * and every entity operation cascades to those rows. Identity, equality and the key from getKey
 * all rest on the string id alone.
 */
package components.data;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Each named query binds one parameter named after the field it filters on, so findById takes a
 * String, findByApptdate a java.sql.Date and findByAppttime a java.sql.Time.
 */
@Entity
@Table(name = "APPOINTMENT")
@NamedQueries({
    @NamedQuery(name = "Appointment.findAll", query = "SELECT a FROM Appointment a"),
    @NamedQuery(name = "Appointment.findById", query = "SELECT a FROM Appointment a WHERE a.id = :id"),
    @NamedQuery(name = "Appointment.findByApptdate", query = "SELECT a FROM Appointment a WHERE a.apptdate = :apptdate"),
    @NamedQuery(name = "Appointment.findByAppttime", query = "SELECT a FROM Appointment a WHERE a.appttime = :appttime")})

public class Appointment implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "ID")
    private String id;
    @Basic(optional = false)
    @Column(name = "APPTDATE")
    private Date apptdate;
    @Basic(optional = false)
    @Column(name = "APPTTIME")
    private Time appttime;
    // optional = false marks the patient as required, so one must be set before the appointment is
    // persisted.
    @JoinColumn(name = "PATIENTID", referencedColumnName = "ID")
    @ManyToOne(optional = false)
    private Patient patientid;
    @JoinColumn(name = "PHLEBID", referencedColumnName = "ID")
    @ManyToOne(optional = false)
    private Phlebotomist phlebid;
    @JoinColumn(name = "PSCID", referencedColumnName = "ID")
    @ManyToOne(optional = false)
    private PSC pscid;
    // mappedBy makes the appointment field of AppointmentLabTest the owning side, so this list
    // itself writes no foreign keys. CascadeType.ALL passes every entity operation, including
    // persist and remove, on to each listed AppointmentLabTest.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "appointment")
    private List<AppointmentLabTest> appointmentLabTestCollection;

    public Appointment() {
    }

    public Appointment(String id) {
        this.id = id;
    }

    // Sets only the scalar columns; the three references and the lab test list stay null until set
    // or loaded.
    public Appointment(String id, Date apptdate, Time appttime) {
        this.id = id;
        this.apptdate = apptdate;
        this.appttime = appttime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getApptdate() {
        return apptdate;
    }

    public void setApptdate(Date apptdate) {
        this.apptdate = apptdate;
    }

    public Time getAppttime() {
        return appttime;
    }

    public void setAppttime(Time appttime) {
        this.appttime = appttime;
    }

    public Patient getPatientid() {
        return patientid;
    }

    public void setPatientid(Patient patientid) {
        this.patientid = patientid;
    }

    public Phlebotomist getPhlebid() {
        return phlebid;
    }

    public void setPhlebid(Phlebotomist phlebid) {
        this.phlebid = phlebid;
    }

    public PSC getPscid() {
        return pscid;
    }

    public void setPscid(PSC pscid) {
        this.pscid = pscid;
    }

    public List<AppointmentLabTest> getAppointmentLabTestCollection() {
        return appointmentLabTestCollection;
    }

    public void setAppointmentLabTestCollection(List<AppointmentLabTest> appointmentLabTestCollection) {
        this.appointmentLabTestCollection = appointmentLabTestCollection;
    }

    @Override
    public int hashCode() {
        // Uses only id, so a null id hashes to 0, in step with equals, which treats two null ids
        // as equal.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Appointment)) {
            return false;
        }
        Appointment other = (Appointment) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Nests the toString of each related entity. AppointmentLabTest.toString leaves out its
        // appointment, so printing does not loop back here.
        String str = "Appointment[id=" + id + ", Date: " + apptdate + ", Time: " + appttime + "\nPhlebotomist: " + phlebid + "\nPatient: " + patientid + "\nPSC: " + pscid + "]";

        // A null list, as on an instance built by a constructor and never loaded, prints only the
        // header.
        if (appointmentLabTestCollection != null) {
            for (AppointmentLabTest test : appointmentLabTestCollection) {
                str = str + "\nTest: " + test;
            }
        }

        return str;
    }
    

    // Returns the same value as getId, the entity's primary key.
    public String getKey() {
        return id;
    }

    @Override
    public Object clone() {
        Object obj = null;

        // The class implements only Serializable, not Cloneable, so Object.clone throws and the
        // catch block builds the copy. The copy is shallow: it shares the related entities and the
        // same lab test list object.
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException ex) {
            obj = new Appointment(id, apptdate, appttime);
            ((Appointment) obj).setPatientid(patientid);
            ((Appointment) obj).setPhlebid(phlebid);
            ((Appointment) obj).setPscid(pscid);
            ((Appointment) obj).setAppointmentLabTestCollection(appointmentLabTestCollection);
        }

        return obj;
    }
}
