package components.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.Test;

/**
 * finalize shuts the embedded Derby down for the whole JVM, so its tests have a class (and a JVM) of their own.
 */
public class DBFinalizeTest {

    @Test
    public void finalizeShutsDerbyDown() throws SQLException {
        DB db = new DB();
        // Opening a connection first boots the engine, so the failure that follows shows that
        // finalize stopped it.
        DriverManager.getConnection("jdbc:derby:725DB").close();
        db.finalize();
        try {
            DriverManager.getConnection("jdbc:derby:725DB");
            fail("Derby still answers after finalize");
        } catch (SQLException expected) {
            // the engine is down and its driver gone
        }
    }

    @Test
    public void aDBThatCannotOpenTheDatabaseFailsItsCalls() throws IOException {
        // Derby boots again under the next DB, in a home that is a file, so the database can't be opened
        new DB().finalize();
        // createTempFile makes a plain file. With that file as derby.system.home, the database
        // can't be created under it, so both calls return false.
        File home = File.createTempFile("derby", ".home");
        home.deleteOnExit();
        System.setProperty("derby.system.home", home.getPath());
        try {
            DB db = new DB();
            assertFalse(db.initialLoad("LABS"));
            assertFalse(db.deleteData("Patient", ""));
        } finally {
            // Cleared in finally so later DBs in this JVM don't take the file as their home.
            System.clearProperty("derby.system.home");
        }
    }
}
