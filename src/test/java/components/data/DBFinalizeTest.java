package components.data;

import static org.junit.Assert.fail;

import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.Test;

/**
 * finalize shuts the embedded Derby down for the whole JVM, so it has a class (and a JVM) of its own.
 */
public class DBFinalizeTest {

    @Test
    public void finalizeShutsDerbyDown() throws SQLException {
        DB db = new DB();
        DriverManager.getConnection("jdbc:derby:725DB").close();
        db.finalize();
        try {
            DriverManager.getConnection("jdbc:derby:725DB");
            fail("Derby still answers after finalize");
        } catch (SQLException expected) {
            // the engine is down and its driver gone
        }
    }
}
