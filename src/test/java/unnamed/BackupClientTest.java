/*
 * Tests the manager's socket service on port 44331, using the shared manager from TestManager. A
 * backup client sends a command line and then a passkey line, and gets back either comma-separated
 * backup ids or -1. After that the client sends OK to end the exchange, or GET with ids to receive
 * a length line followed by that many bytes of a password-protected zip. A different command line
 * returns a one-line status.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import quavovo.TestManager;

class BackupClientTest {

    /** Sends the command, then in a separate write the passkey; the reply's first line. */
    private static String hello(Socket s, String passkey) throws Exception {
        OutputStream out = s.getOutputStream();
        out.write("$$BACKUPCLIENTCOMM_KEY$$\n".getBytes());
        out.flush();
        Thread.sleep(300);
        out.write((passkey + "\n").getBytes());
        out.flush();
        return readLine(new DataInputStream(s.getInputStream()));
    }

    private static TestManager withTwoBackups() throws Exception {
        TestManager m = TestManager.get();
        m.ensureRunning();
        // The client must send this value's String.hashCode as decimal text, and the zip is opened
        // with this same value as its password; 12345 is refused.
        m.config.set("backupofbackupclient", "s3cret");
        // Backups from earlier tests remain, so callers see at least these two, not exactly two.
        m.saveDatabaseCopy("first", false);
        m.saveDatabaseCopy("second", false);
        return m;
    }

    @Test
    void aKnownClientGetsTheNewestIdsThenAnEncryptedZipOfThoseItAsks() throws Exception {
        TestManager m = withTwoBackups();
        try (Socket s = new Socket("localhost", 44331)) {
            s.setSoTimeout(30000);
            String[] ids = hello(s, "s3cret".hashCode() + "").split(",");
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            // Requires the id list to be in descending text order.
            assertTrue(ids.length >= 2 && ids[0].compareTo(ids[1]) > 0);
            out.write(("GET," + ids[0] + "," + ids[1] + "\n").getBytes());
            out.flush();
            // The reply begins with the zip size as a decimal line; readLine stops at the newline
            // and leaves the zip bytes unread for readFully.
            byte[] zip = new byte[Integer.parseInt(readLine(in))];
            in.readFully(zip);
            File file = Files.createTempFile("backups", ".zip").toFile();
            Files.write(file.toPath(), zip);
            try (ZipFile z = new ZipFile(file, "s3cret".toCharArray())) {
                Set<String> folders = new TreeSet<>();
                for (FileHeader h : z.getFileHeaders()) {
                    // Each entry that is not a folder must be encrypted, and the top folder of
                    // each entry is the id of the backup it came from.
                    assertTrue(h.isDirectory() || h.isEncrypted());
                    folders.add(h.getFileName().split("/")[0]);
                }
                assertEquals(new TreeSet<>(Set.of(ids[0], ids[1])), folders);
                File out2 = Files.createTempDirectory("unzipped").toFile();
                z.extractAll(out2.getPath());
                // Each backup unpacks to a folder named by its id, which holds a non-empty file
                // named for the id with a .sql ending.
                assertTrue(new File(out2, ids[0] + "/" + ids[0] + ".sql").length() > 0);
            }
        }
        TestManager.await(() -> m.log().contains("finished sending file"));
    }

    private static String readLine(DataInputStream in) throws Exception {
        StringBuilder line = new StringBuilder();
        // Reads single bytes with no buffering, so nothing past the newline is used up; each byte
        // becomes one char, which suits ASCII lines.
        for (int c = in.read(); c != '\n' && c != -1; c = in.read()) {
            line.append((char) c);
        }
        return line.toString();
    }

    @Test
    void aWrongPasskeyGetsMinusOneAndNothingMore() throws Exception {
        TestManager m = withTwoBackups();
        try (Socket s = new Socket("localhost", 44331)) {
            s.setSoTimeout(30000);
            assertEquals("-1", hello(s, "12345"));
            // A read of -1 means the server closed the connection without sending anything more.
            assertEquals(-1, s.getInputStream().read());
        }
        TestManager.await(() -> m.log().contains("Unknown backup-of-backups client"));
    }

    @Test
    void nothingUnencryptedStaysWhenAnAskedBackupIsGone() throws Exception {
        TestManager m = withTwoBackups();
        try (Socket s = new Socket("localhost", 44331)) {
            s.setSoTimeout(30000);
            String[] ids = hello(s, "s3cret".hashCode() + "").split(",");
            // Asking for one present id and one absent id gets the connection closed with no
            // reply.
            s.getOutputStream().write(("GET," + ids[0] + ",123\n").getBytes()); // 123: deleted since
            assertEquals(-1, s.getInputStream().read());
        }
        // Once the exchange is over, no name containing _tmp may remain in the backups folder;
        // this is checked by polling.
        TestManager.await(() -> new File(m.workingDir + "/backups").list((dir, name) -> name.contains("_tmp")).length == 0);
    }

    @Test
    void okEndsTheExchangeWithNothingSent() throws Exception {
        withTwoBackups();
        try (Socket s = new Socket("localhost", 44331)) {
            s.setSoTimeout(30000);
            assertTrue(hello(s, "s3cret".hashCode() + "").contains(","));
            s.getOutputStream().write("OK\n".getBytes());
            assertEquals(-1, s.getInputStream().read());
        }
    }

    @Test
    void managerCommAnswersWithTheManagerLine() throws Exception {
        TestManager m = TestManager.get();
        m.ensureRunning();
        // Connecting and leaving at once must not stop the service from answering the next client.
        new Socket("localhost", 44331).close(); // a client that leaves without a line
        try (Socket s = new Socket("localhost", 44331)) {
            s.setSoTimeout(10000);
            s.getOutputStream().write("$$MANAGERCOMM$$\n".getBytes());
            String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
            // The whole line must match exactly, including the app server port 18080 that
            // TestManager writes.
            assertEquals("BizSuite 1.0_1 server=localhost:18080 database=running application=running", line);
        }
    }
}
