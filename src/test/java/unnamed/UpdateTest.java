/*
 * Tests update checks and downloads. A python3 vendor script is started once for the class and
 * serves a folder holding 1.1_2.jar, 300000 bytes from a seeded random generator, so every run
 * compares against the same content. Other tests run the JDK's HttpServer or a raw ServerSocket on
 * a free port to answer in ways the script does not: ignoring the range, sending slowly, or
 * breaking off mid-response. Downloads run in the background, so tests wait for the target file or
 * a log line.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import quavovo.TestManager;

class UpdateTest {

    static Process vendor;
    static File offered;
    /**
     * Content of the offered jar, filled once in startTheVendorStandIn and compared byte for byte
     * after each download.
     */
    static byte[] update = new byte[300000];

    @BeforeAll
    static void startTheVendorStandIn() throws Exception {
        File folder = Files.createTempDirectory("vendor").toFile();
        // Seed 7 makes the bytes the same on every run.
        new Random(7).nextBytes(update);
        offered = new File(folder, "1.1_2.jar");
        Files.write(offered.toPath(), update);
        // inheritIO sends the script's output to the test output; the 1500 ms sleep gives it time
        // to bind port 18090.
        vendor = new ProcessBuilder("python3", TestManager.STUBS + "/vendor.py", "18090", folder.getPath()).inheritIO().start();
        Thread.sleep(1500);
    }

    @AfterAll
    static void stopTheVendorStandIn() {
        vendor.destroy();
    }

    private static File downloaded(TestManager m) {
        return new File(m.workingDir + "/updates/1.1_2.jar");
    }

    @Test
    void aCheckWithANewerJarDownloadsItThenDeleteRemovesIt() throws Exception {
        TestManager m = TestManager.get();
        // A leftover file is removed first so the wait below sees only this run's download.
        m.deleteUpdateFile("1.1_2");
        // The check runs on its own thread because it asks with a dialog, which the Yes click
        // accepts.
        new Thread(new UpdateCheckTask(m)).start();
        TestManager.click("Yes");
        TestManager.await(downloaded(m)::exists);
        assertArrayEquals(update, Files.readAllBytes(downloaded(m).toPath()));
        m.deleteUpdateFile("1.1_2");
        assertFalse(downloaded(m).exists());
    }

    @Test
    void aPartialDownloadIsResumedNotRestarted() throws Exception {
        TestManager m = TestManager.get();
        m.deleteUpdateFile("1.1_2");
        new File(m.workingDir + "/updates").mkdirs();
        // A partial .tmp of 100000 zero bytes; resuming must fetch only from offset 100000 on.
        Files.write(new File(m.workingDir + "/updates/1.1_2.tmp").toPath(), new byte[100000]);
        m.startDownload(0, m.serialNumber + "?sid=1.1_2", downloaded(m).getPath(), "resumed");
        TestManager.await(downloaded(m)::exists);
        byte[] got = Files.readAllBytes(downloaded(m).toPath());
        // the zeros already there stay: only the rest was fetched
        assertArrayEquals(new byte[100000], Arrays.copyOf(got, 100000));
        // Of the 300000 bytes, the first 100000 stay zero and the last 200000 match the offered
        // jar from offset 100000.
        assertArrayEquals(Arrays.copyOfRange(update, 100000, update.length), Arrays.copyOfRange(got, 100000, got.length));
        m.deleteUpdateFile("1.1_2");
    }

    @Test
    void aServerThatIgnoresTheRangeGivesTheWholeFileOnce() throws Exception {
        TestManager m = TestManager.get();
        // Port 0 takes a free port; the handler answers 200 with the whole file whatever range is
        // asked for.
        HttpServer whole = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        whole.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, update.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(update);
            }
        });
        whole.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        whole.start();
        File target = new File(m.workingDir + "/updates/1.1_4.jar");
        target.getParentFile().mkdirs();
        target.delete();
        // With the whole file sent under a 200, appending to this partial file would give 400000
        // bytes; the result must be exactly the 300000 offered.
        Files.write(new File(m.workingDir + "/updates/1.1_4.tmp").toPath(), new byte[100000]);
        try {
            m.startDownload(0, "http://localhost:" + whole.getAddress().getPort() + "/1.1_4.jar", target.getPath(), "whole");
            TestManager.await(target::exists);
        } finally {
            whole.stop(0);
        }
        assertArrayEquals(update, Files.readAllBytes(target.toPath()));
        target.delete();
    }

    @Test
    void installWithNoUpdateChosenSaysSo() throws Exception {
        TestManager m = TestManager.get();
        m.messages.clear();
        // handleMenuAction runs on the event thread; clicking Install with nothing selected must
        // report it.
        SwingUtilities.invokeAndWait(() -> m.handleMenuAction(null));
        TestManager.click("Install");
        TestManager.await(() -> m.messages.contains("No update was selected"));
    }

    @Test
    void stopCancelEndsTheDownloadAndLeavesNothing() throws Exception {
        TestManager m = TestManager.get();
        // sent counts bytes written and served opens when the handler ends, whether it finished or
        // the manager hung up.
        AtomicInteger sent = new AtomicInteger();
        CountDownLatch served = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        slow.createContext("/", exchange -> {
            try (OutputStream out = exchange.getResponseBody()) {
                exchange.sendResponseHeaders(200, update.length);
                // 300000 bytes go out in 150 chunks of 2000, one every 20 ms, about 3 seconds in
                // all, leaving time to cancel mid-transfer.
                for (int i = 0; i < update.length; i += 2000) {
                    out.write(update, i, Math.min(2000, update.length - i));
                    out.flush();
                    sent.addAndGet(2000);
                    Thread.sleep(20);
                }
            } catch (Exception e) {
                // the manager hung up
            } finally {
                served.countDown();
            }
        });
        slow.start();
        File target = new File(m.workingDir + "/updates/1.1_3.jar");
        target.getParentFile().mkdirs();
        try {
            m.startDownload(0, "http://localhost:" + slow.getAddress().getPort() + "/1.1_3.jar", target.getPath(), "slow");
            // Cancelling once more than 40000 bytes, about 21 chunks, have gone out.
            TestManager.await(() -> sent.get() > 40000);
            TestManager.click("Stop/Cancel");
            TestManager.await(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof Dialog
                    && "Confirm Download Cancelation".equals(((Dialog) w).getTitle())));
            TestManager.click("Yes");
            TestManager.await(() -> m.log().contains("Download Halted"));
            // Waits for the handler to end, then 1500 ms more for the manager to clean up its
            // files.
            served.await();
            Thread.sleep(1500);
        } finally {
            slow.stop(0);
        }
        // A cancelled download must neither complete nor leave the target or its .tmp file behind.
        assertFalse(m.log().contains("Download completed: slow"));
        assertFalse(target.exists());
        assertFalse(new File(m.workingDir + "/updates/1.1_3.tmp").exists());
    }

    @Test
    void nothingNewerSaysSo() throws Exception {
        TestManager m = TestManager.get();
        // Running as version 1.1 build 5 makes the offered 1.1_2 not newer; the real values are
        // put back in finally.
        m.build = 5;
        m.version = 1.1f;
        try {
            new UpdateCheckTask(m).run();
        } finally {
            m.build = 1;
            m.version = 1.0f;
        }
        assertTrue(m.messages.contains("No New Updates Available"));
    }

    @Test
    void aFailedDownloadIsReported() throws Exception {
        TestManager m = TestManager.get();
        // 9.9_9 is not in the served folder, so the download must fail with 404.
        m.startDownload(0, m.serialNumber + "?sid=9.9_9", m.workingDir + "/updates/9.9_9.jar", "missing");
        TestManager.await(() -> m.log().contains("Download failed: 404"));
    }

    @Test
    void theUpgradeAsksTheApplicationServerWithTheOldVersionAndBuild() throws Exception {
        TestManager m = TestManager.get();
        m.ensureRunning();
        // Runs on the test thread against the running application server, passing the old version
        // 0.9 and build 3.
        new UpgradeTask(m, 0.9f, 3).run();
        TestManager.await(() -> m.log().contains("Upgrades run from version 9.0 build 3"));

        // an answer that breaks off is logged as far as it came, and the task ends
        try (ServerSocket broken = new ServerSocket(0)) {
            Thread answer = new Thread(() -> {
                try (Socket s = broken.accept()) {
                    s.getInputStream().read(new byte[4096]);
                    // One chunk of 6 bytes, hello and a newline, then the socket closes without
                    // the terminating zero chunk, so reading stops partway.
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n6\r\nhello\n\r\n".getBytes());
                } catch (Exception e) {
                    // the test fails on the log
                }
            });
            answer.start();
            // serverPort points at the broken server for this run only and is put back in finally.
            int port = m.serverPort;
            m.serverPort = broken.getLocalPort();
            Thread task = new Thread(new UpgradeTask(m, 0.9f, 3));
            try {
                task.start();
                // Waits at most 15000 ms; a task still alive after that fails the assertion below.
                task.join(15000);
            } finally {
                m.serverPort = port;
            }
            assertFalse(task.isAlive());
            // The log must show the part that arrived followed by the read failure.
            assertTrue(m.log().contains("hello\nReading the response failed"), m.log());
        }
    }
}
