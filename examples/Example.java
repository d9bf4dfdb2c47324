/*
 * Loads the LABS domain, looks up the seeded patient, phlebotomist and PSC it needs, builds
 * appointment A2 with one lab test linked to lab test T3 and diagnosis D3, stores it with addData
 * and prints the stored appointments.
 */
import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

import components.data.Appointment;
import components.data.AppointmentLabTest;
import components.data.DB;
import components.data.Diagnosis;
import components.data.LabTest;
import components.data.PSC;
import components.data.Patient;
import components.data.Phlebotomist;

/**
 * A caller of the data layer: loads the lab domain, adds an appointment built from
 * the seeded rows and prints the appointments.
 */
public class Example {
    public static void main(String[] args) {
        DB db = new DB();
        db.initialLoad("LABS");

        Appointment appt = new Appointment("A2", Date.valueOf("2026-02-10"), Time.valueOf("10:30:00"));
        // Each lookup takes the first match, so get(0) throws IndexOutOfBoundsException if the
        // seeded row is missing.
        appt.setPatientid((Patient) db.getData("Patient", "o.id='P2'").get(0));
        appt.setPhlebid((Phlebotomist) db.getData("Phlebotomist", "o.id='H2'").get(0));
        appt.setPscid((PSC) db.getData("PSC", "o.id='S2'").get(0));

        AppointmentLabTest test = new AppointmentLabTest("A2", "T3", "D3");
        // The lab test points back at its appointment as well as being placed in the appointment's
        // collection below.
        test.setAppointment(appt);
        test.setLabTest((LabTest) db.getData("LabTest", "o.id='T3'").get(0));
        test.setDiagnosis((Diagnosis) db.getData("Diagnosis", "o.code='D3'").get(0));
        List<AppointmentLabTest> tests = new ArrayList<AppointmentLabTest>();
        tests.add(test);
        appt.setAppointmentLabTestCollection(tests);
        db.addData(appt);

        // An empty condition lists all Appointment rows, as DBTest shows for Patient.
        for (Object each : db.getData("Appointment", "")) {
            System.out.println(each + "\n");
        }
    }
}
