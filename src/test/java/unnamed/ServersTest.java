/*
 * Tests starting and stopping the database and application servers, reconnecting after a dropped
 * connection, a failed version query at start, and the clean-end record that decides on recovery
 * at the next start. Port checks open a plain TCP socket to localhost; flags such as
 * databaseRunning and applicationReachable are read from the shared manager.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Socket;
import java.sql.SQLException;
import java.sql.SQLTransientException;

import org.junit.jupiter.api.Test;

import quavovo.TestManager;

class ServersTest {

    /**
     * True if a TCP connection to the port on localhost succeeds; any exception counts as nothing
     * listening, and the socket is closed by try-with-resources.
     */
    private static boolean listening(int port) {
        try (Socket s = new Socket("localhost", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    void stopAllStopsBothAndStartBringsThemBack() throws Exception {
        TestManager m = TestManager.get();
        m.ensureRunning();
        // 33061 is the database port and 18080 the application server port.
        assertTrue(m.applicationReachable && listening(33061) && listening(18080));
        assertTrue(m.getManagerInfo().contains("database=running application=running"));

        m.stopAllServers();
        assertFalse(m.databaseRunning || m.serversRunning || m.applicationReachable);
        assertFalse(listening(33061) || listening(18080));

        m.startServers(true, true);
        assertTrue(m.databaseRunning && m.serversRunning && m.applicationReachable);
    }

    @Test
    void aConnectionTheDatabaseDroppedIsMadeAgainOnTheNextCheck() throws Exception {
        TestManager m = TestManager.get();
        m.ensureRunning();
        try {
            // The manager's own connection is killed, and the statement itself may fail as the
            // connection goes.
            m.database.executeUpdate("KILL CONNECTION_ID()");
        } catch (SQLException e) {
            // the connection is gone
        }
        // The check must notice the dead connection and connect again.
        m.refreshDatabaseIcon();
        assertTrue(m.databaseRunning);
    }

    @Test
    void aVersionQueryThatFailsAtStartUpLeavesTheDataAlone() throws Exception {
        TestManager m = TestManager.get();
        m.ensureRunning();
        m.database.executeUpdate("INSERT INTO posrev.sales (item) VALUES ('salt')");
        long rows = m.count("SELECT COUNT(*) FROM posrev.sales");
        DatabaseConnection real = m.database;
        // A subclass that throws a transient lock-wait timeout on its first query only and passes
        // every later query on to the real implementation.
        m.database = new DatabaseConnection() {
            boolean failed = false;

            @Override
            public ResultSetWrapper query(String query) throws SQLException {
                if (!failed) {
                    failed = true;
                    throw new SQLTransientException("Lock wait timeout exceeded", "HY000", 1205);
                }
                return super.query(query);
            }
        };
        // Port and database name are copied so the subclass connects to the same database.
        m.database.port = real.port;
        m.database.database = real.database;
        try {
            // A clean end followed by a start whose first query fails.
            m.finishShutdown();
            m.startup(false, false);
        } finally {
            // The subclass is disconnected and the real connection put back even if startup
            // throws.
            m.database.disconnect();
            m.database = real;
        }
        // The row count must be unchanged: the failed query must not lead to the data being
        // restored or cleared.
        assertEquals(rows, m.count("SELECT COUNT(*) FROM posrev.sales"));
    }

    @Test
    void theCleanEndRecordDecidesOnRecoveryAtTheNextStart() throws Exception {
        TestManager m = TestManager.get();
        m.ensureRunning();
        // After a clean end the next start must not report an improper shutdown.
        m.finishShutdown();
        m.startup(false, false);
        assertFalse(m.log().contains("Improper shutdown detected"));

        // the record startup left behind is that of a run not ended cleanly
        m.startup(false, false);
        TestManager.await(() -> m.log().contains("Improper shutdown detected"));
        TestManager.await(() -> m.log().contains("Checking database tables"));
    }
}
