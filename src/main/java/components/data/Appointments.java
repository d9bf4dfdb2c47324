/*
 * Maps a row of APPOINTMENTS, a service booking for a customer's vehicle with a bay number, date,
 * time and assigned service technician. Parts and tasks attach through the APPOINTMENTSPART and
 * APPOINTMENTSTASK join tables. This side owns both, so adding to or removing from those lists is
 * what changes the join rows. The vehicle is found through a two-column foreign key aimed at the
 * CUSTOMER and VEHNUM columns, the same names CustomerVehiclePK maps. Identity, equality and
 * getKey rest on the string id alone, and clone yields a shallow copy.
 */
package components.data;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "APPOINTMENTS")
@NamedQueries({
    // findByBaynum needs an int parameter; the others take a String, java.sql.Date or
    // java.sql.Time matching the field they filter.
    @NamedQuery(name = "Appointments.findAll", query = "SELECT a FROM Appointments a"),
    @NamedQuery(name = "Appointments.findById", query = "SELECT a FROM Appointments a WHERE a.id = :id"),
    @NamedQuery(name = "Appointments.findByBaynum", query = "SELECT a FROM Appointments a WHERE a.baynum = :baynum"),
    @NamedQuery(name = "Appointments.findByApptdate", query = "SELECT a FROM Appointments a WHERE a.apptdate = :apptdate"),
    @NamedQuery(name = "Appointments.findByAppttime", query = "SELECT a FROM Appointments a WHERE a.appttime = :appttime")})
public class Appointments implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "ID")
    private String id;
    // A primitive int, so it reads 0 on instances from the no-argument or id-only constructors
    // until set.
    @Basic(optional = false)
    @Column(name = "BAYNUM")
    private int baynum;
    @Basic(optional = false)
    @Column(name = "APPTDATE")
    private Date apptdate;
    @Basic(optional = false)
    @Column(name = "APPTTIME")
    private Time appttime;
    // No mappedBy here, so this entity owns the join table: each list entry writes one APPTID and
    // PARTSID row, and PARTSID holds the part's CODE rather than an ID.
    @JoinTable(name = "APPOINTMENTSPART", joinColumns = {
        @JoinColumn(name = "APPTID", referencedColumnName = "ID")}, inverseJoinColumns = {
        @JoinColumn(name = "PARTSID", referencedColumnName = "CODE")})
    @ManyToMany
    private List<Parts> partsCollection;
    // Owning side of APPOINTMENTSTASK; each task in the list becomes one APPTID and TASKID row.
    @JoinTable(name = "APPOINTMENTSTASK", joinColumns = {
        @JoinColumn(name = "APPTID", referencedColumnName = "ID")}, inverseJoinColumns = {
        @JoinColumn(name = "TASKID", referencedColumnName = "ID")})
    @ManyToMany
    private List<Task> taskCollection;
    // Both columns together name one customer vehicle. CUSTOMER points at its CUSTOMER column and
    // VEHICLE at its VEHNUM, so the pair must match an existing composite key.
    @JoinColumns({
        @JoinColumn(name = "CUSTOMER", referencedColumnName = "CUSTOMER"),
        @JoinColumn(name = "VEHICLE", referencedColumnName = "VEHNUM")})
    @ManyToOne(optional = false)
    private CustomerVehicle customervehicle;
    @JoinColumn(name = "TECH", referencedColumnName = "ID")
    @ManyToOne(optional = false)
    private ServiceTech tech;

    public Appointments() {
    }

    public Appointments(String id) {
        this.id = id;
    }

    // Sets only the scalar columns; vehicle, tech and both lists stay null until set or loaded.
    public Appointments(String id, int baynum, Date apptdate, Time appttime) {
        this.id = id;
        this.baynum = baynum;
        this.apptdate = apptdate;
        this.appttime = appttime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBaynum() {
        return baynum;
    }

    public void setBaynum(int baynum) {
        this.baynum = baynum;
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

    public List<Parts> getPartsCollection() {
        return partsCollection;
    }

    public void setPartsCollection(List<Parts> partsCollection) {
        this.partsCollection = partsCollection;
    }

    public List<Task> getTaskCollection() {
        return taskCollection;
    }

    public void setTaskCollection(List<Task> taskCollection) {
        this.taskCollection = taskCollection;
    }

    public CustomerVehicle getCustomervehicle() {
        return customervehicle;
    }

    public void setCustomervehicle(CustomerVehicle customervehicle) {
        this.customervehicle = customervehicle;
    }

    public ServiceTech getTech() {
        return tech;
    }

    public void setTech(ServiceTech tech) {
        this.tech = tech;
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
        if (!(object instanceof Appointments)) {
            return false;
        }
        Appointments other = (Appointments) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Builds the header first, then appends one line per part and per task. Many-to-many lists
        // are lazy by default in JPA, so printing a managed instance may load them.
        String str = "Appointments[id=" + id + ",Date=" + apptdate + ",Time=" + appttime + ",Bay Num=" + baynum + "\nVehicle=" + customervehicle + "\nService Tech=" + tech + "]";

        // Null lists, as on freshly constructed instances, are skipped.
        if (partsCollection != null) {
            for (Parts part : partsCollection) {
                str = str + "\nPart: " + part;
            }
        }

        if (taskCollection != null) {
            for (Task task : taskCollection) {
                str = str + "\nTask: " + task;
            }
        }

        return str;
    }
    
    public String getKey() 
    { 
        return id; 
    }
    
    @Override
    public Object clone() {
        Object obj = null;

        // Without Cloneable, super.clone throws, so the catch branch builds the copy. It passes on
        // the same vehicle, tech and list objects, so changes made to a list through either
        // instance show in both.
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException ex) {
            obj = new Appointments(id, baynum, apptdate, appttime);
            ((Appointments)obj).setCustomervehicle(customervehicle);
            ((Appointments)obj).setTech(tech);
            ((Appointments)obj).setPartsCollection(partsCollection);
            ((Appointments)obj).setTaskCollection(taskCollection);
        }

        return obj;
    }
}
