/*
 * JUnit tests that drive DB the way callers do: each test creates a DB, loads the LABS or AUTO
 * domain with initialLoad, then checks getData, addData, updateData, deleteData, doUpdInsDel,
 * getDataWithColNames or getDBInfo against values read back through SQL. Every DB is created
 * through made() so it is kept in MADE. Assertions rely on the seeded rows, such as three patients
 * and two AppointmentLabTest rows for LABS.
 */
package components.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/**
 * Each job of DB as a caller uses it, on the embedded Derby database.
 */
public class DBTest {

    // The collector runs DB.finalize, which shuts Derby down, so every DB made here stays reachable.
    private static final List<DB> MADE = new ArrayList<DB>();

    /**
     * Creates a tracked DB and fails the test at once if the domain does not load.
     */
    private DB load(String domain) {
        DB db = made();
        assertTrue(db.initialLoad(domain));
        return db;
    }

    private DB made() {
        DB db = new DB();
        MADE.add(db);
        return db;
    }

    /**
     * Runs select count(*) with alias N over the given table and optional where clause; a count
     * without grouping yields exactly one row, and its value arrives as a String, hence parseInt.
     */
    private int count(DB db, String sql) {
        return Integer.parseInt(db.getDataWithColNames("select count(*) as N from " + sql).get(0).get("N"));
    }

    @Test
    public void initialLoadCreatesAndSeedsOnlyTheNamedDomain() {
        DB db = load("LABS");
        assertEquals(3, count(db, "Patient"));
        assertEquals(2, count(db, "AppointmentLabTest"));

        // After AUTO is loaded on the same DB, a query on Patient returns no rows, as the LABS
        // data no longer shows.
        assertTrue(db.initialLoad("AUTO"));
        assertEquals(3, count(db, "Parts"));
        assertEquals(1, count(db, "AppointmentsTask"));
        assertTrue(db.getDataWithColNames("select * from Patient").isEmpty());

        // An unknown domain name reports false instead of throwing.
        assertFalse(db.initialLoad("NONE"));
    }

    @Test
    public void addDataStoresAnAppointmentWithItsLabTests() {
        DB db = load("LABS");
        Appointment appt = new Appointment("A2", Date.valueOf("2026-02-10"), Time.valueOf("10:30:00"));
        appt.setPatientid((Patient) db.getData("Patient", "o.id='P2'").get(0));
        appt.setPhlebid((Phlebotomist) db.getData("Phlebotomist", "o.id='H2'").get(0));
        appt.setPscid((PSC) db.getData("PSC", "o.id='S2'").get(0));
        List<AppointmentLabTest> tests = new ArrayList<AppointmentLabTest>();
        tests.add(new AppointmentLabTest("A2", "T3", "D3"));
        appt.setAppointmentLabTestCollection(tests);

        // The first add stores A2 and its one lab test; adding the same appointment again returns
        // false.
        assertTrue(db.addData(appt));
        assertEquals(1, count(db, "AppointmentLabTest where APPTID='A2' and LABTESTID='T3'"));
        assertFalse(db.addData(appt));

        // the tables are made anew, so the same id can be added again
        assertTrue(db.initialLoad("LABS"));
        assertTrue(db.addData(appt));
    }

    @Test
    public void addDataStoresAnAppointmentsWithPartsAndTasks() {
        DB db = load("AUTO");
        Appointments appt = new Appointments("R2", 2, Date.valueOf("2026-02-11"), Time.valueOf("13:00:00"));
        // The CustomerVehicle is found through the fields of its embedded key, customer C1 and
        // vehnum 2.
        appt.setCustomervehicle((CustomerVehicle) db.getData("CustomerVehicle", "o.customerVehiclePK.customer='C1' and o.customerVehiclePK.vehnum=2").get(0));
        appt.setTech((ServiceTech) db.getData("ServiceTech", "o.id='E2'").get(0));
        // getData returns List<Object>; the raw cast passes it on as is.
        appt.setPartsCollection((List) db.getData("Parts", "o.code in ('BP1', 'WB1')"));
        appt.setTaskCollection((List) db.getData("Task", "o.id='K2'"));

        assertTrue(db.addData(appt));
        // Two parts, BP1 and WB1, give two AppointmentsPart rows for R2.
        assertEquals(2, count(db, "AppointmentsPart where APPTID='R2'"));
        assertEquals(1, count(db, "AppointmentsTask where APPTID='R2' and TASKID='K2'"));
        assertEquals(1, count(db, "Appointments where ID='R2' and CUSTOMER='C1' and VEHICLE=2 and TECH='E2'"));
        // An Appointments with id R1, vehicle 9 and no customer vehicle or tech is rejected, and
        // addData reports that as false.
        assertFalse(db.addData(new Appointments("R1", 9, appt.getApptdate(), appt.getAppttime())));
    }

    @Test
    public void updateDataStoresAChangedField() {
        DB db = load("LABS");
        Appointment appt = (Appointment) db.getData("Appointment", "o.id='A1'").get(0);
        appt.setAppttime(Time.valueOf("15:45:00"));
        assertTrue(db.updateData(appt));
        // The stored time is read back as text in HH:mm:ss form.
        assertEquals("15:45:00", db.getDataWithColNames("select APPTTIME from Appointment where ID='A1'").get(0).get("APPTTIME"));
    }

    @Test
    public void getDataWithAndWithoutACondition() {
        DB db = load("LABS");
        List<Object> found = db.getData("Patient", "o.id='P2'");
        assertEquals(1, found.size());
        // This passes because Patient equality uses only the id; the loaded P2's name is not
        // compared.
        assertEquals(new Patient("P2", null), found.get(0));
        assertEquals(3, db.getData("Patient", "").size());
        // an entity of the other domain is not served
        assertTrue(db.getData("Parts", "").isEmpty());
    }

    @Test
    public void deleteDataRemovesTheMatchingRows() {
        DB db = load("LABS");
        // P1 has an appointment: the delete fails, and must not hold up the next one
        assertFalse(db.deleteData("Patient", "id='P1'"));
        assertTrue(db.deleteData("Patient", "id='P3'"));
        assertEquals(0, count(db, "Patient where ID='P3'"));
        assertEquals(2, count(db, "Patient"));
    }

    @Test
    public void doUpdInsDelReturnsTheChangedCount() {
        DB db = load("LABS");
        // Both P1 and P2 match, so the returned count is 2.
        assertEquals(2, db.doUpdInsDel("update Patient set NAME='Renamed' where ID in ('P1', 'P2')"));
        assertEquals(2, count(db, "Patient where NAME='Renamed'"));
        // A statement that fails, here on a missing table, yields 0 rather than an exception.
        assertEquals(0, db.doUpdInsDel("update NoSuchTable set NAME='x'"));
    }

    @Test
    public void getDataWithColNamesKeysRowsByColumn() {
        DB db = load("AUTO");
        // Each row comes back as a map keyed by the column names written in the query, with String
        // values.
        ArrayList<HashMap<String, String>> rows = db.getDataWithColNames("select CODE, NAME from Parts where CODE='OF1'");
        assertEquals(1, rows.size());
        assertEquals("OF1", rows.get(0).get("CODE"));
        assertEquals("Oil Filter", rows.get(0).get("NAME"));
    }

    @Test
    public void getDBInfoPrintsTheCurrentDomainsTables() {
        DB db = load("LABS");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // getDBInfo prints to System.out, so output is captured here and the original stream is
        // restored in finally even if the call throws.
        System.setOut(new PrintStream(printed));
        try {
            db.getDBInfo();
        } finally {
            System.setOut(out);
        }
        String info = printed.toString();
        assertTrue(info.contains("Table Name: APPOINTMENTLABTEST"));
        assertTrue(info.contains("DXCODE"));
        assertTrue(info.contains("Primary Key: CODE"));
        assertTrue(info.contains("Foreign Key: Table[APPOINTMENT] Column[PATIENTID]"));
        // Only the loaded domain's tables are described, so nothing from AUTO appears.
        assertFalse(info.contains("PARTS"));
    }

    @Test
    public void aNewDBTakesUpTheLoadedDomain() {
        load("AUTO");
        // This DB gets no initialLoad call; it serves the three AUTO tasks and no patients, so it
        // works on the domain loaded last.
        DB db = made();
        assertEquals(3, db.getData("Task", "").size());
        assertTrue(db.getData("Patient", "").isEmpty());
    }
}
