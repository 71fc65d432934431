/*
 * Runs the product's manager in the test JVM as one shared instance and answers its dialogs
 * without a person. get builds a fresh layout under target/classes, writes properties that point
 * at the stub servers, launches the control frame and waits for the ready line. Tests fill options
 * and promptAnswer before a dialog appears, then read what was shown from messages. Each logged
 * line is also kept in a buffer that await can poll.
 */
package quavovo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import unnamed.PosBaseFrame;
import unnamed.ServerControlFrame;

/**
 * The product's manager, started once for all tests the way main starts it, with
 * its dialogs answered by the tests: messages are recorded, options and prompts scripted.
 */
public class TestManager extends QuavoVo {

    /**
     * Resolved against the JVM's working directory when the class loads; the layout script and the
     * Python app server stub are read from here.
     */
    public static final String STUBS = new File("stubs").getAbsolutePath();
    private static TestManager instance;

    public final List<String> messages = new CopyOnWriteArrayList<>();
    /**
     * Scripted answers for chooseOption, taken from the head one per call, so tests push them in
     * the order the dialogs will come.
     */
    public final ConcurrentLinkedDeque<Integer> options = new ConcurrentLinkedDeque<>();
    private final StringBuffer log = new StringBuffer();
    public volatile String promptAnswer = null;

    public static synchronized TestManager get() throws Exception {
        if (instance == null) {
            File dir = new File("target/classes").getAbsoluteFile();
            for (String name : new String[]{"mysql", "backups", "updates", "manager.properties", "license.key", "keyrequest.txt"}) {
                PosBaseFrame.deleteRecursively(new File(dir, name));
            }
            assertTrue(new ProcessBuilder("bash", STUBS + "/mysql-layout.sh", dir.getPath()).inheritIO().start().waitFor() == 0);
            // The doubled backslashes become \: in the file, the properties-file escape for a
            // colon inside the URL.
            Files.writeString(new File(dir, "manager.properties").toPath(), "databaseport=33061\nserverport=18080\n"
                    + "servercommand=python3 " + STUBS + "/appserver.py 18080\nserverurl=http\\://localhost\\:18090\n");
            System.setProperty("user.home", Files.createTempDirectory("home").toString());
            instance = new TestManager();
            ServerControlFrame.launch(instance);
            // Blocks until the log shows the ready line, so every caller of get receives a manager
            // that has started.
            await(() -> instance.log().contains("Application is ready/running"));
        }
        return instance;
    }

    /** What the manager logged in its message area. */
    public String log() {
        return log.toString();
    }

    @Override
    public void logMessage(String message) {
        log.append(message).append('\n');
        super.logMessage(message);
    }

    public void ensureRunning() {
        if (!databaseRunning || !serversRunning) {
            startServers(true, true);
        }
        assertTrue(databaseRunning && serversRunning);
    }

    public long count(String sql) throws Exception {
        try (ResultSet rs = database.query(sql)) {
            // The query must return at least one row, such as a COUNT; only the first column of
            // the first row is read.
            rs.next();
            return rs.getLong(1);
        }
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 250 ms for at most 240 tries, which gives a condition about 60 seconds
        // before the final check fails the test.
        for (int i = 0; i < 240 && !condition.getAsBoolean(); i++) {
            Thread.sleep(250);
        }
        assertTrue(condition.getAsBoolean(), "timed out");
    }

    /** Waits for a shown window of that type. */
    public static <T extends Window> T window(Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        await(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    found[0] = w;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** Clicks the button with that text in the newest shown window that has one. */
    public static void click(String text) throws Exception {
        AbstractButton[] found = new AbstractButton[1];
        await(() -> {
            Window[] windows = Window.getWindows();
            // Walks the window array from its end and stops at the first showing window whose
            // component tree holds a matching button.
            for (int i = windows.length - 1; i >= 0; i--) {
                if (windows[i].isShowing() && (found[0] = button(windows[i], text)) != null) {
                    return true;
                }
            }
            return false;
        });
        // The click runs later on the event thread, so this returns before the button's action has
        // happened.
        SwingUtilities.invokeLater(found[0]::doClick);
    }

    static AbstractButton button(Container container, String text) {
        for (java.awt.Component c : container.getComponents()) {
            // A button is matched before its own children are searched; otherwise the search goes
            // depth-first into each container.
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            AbstractButton inner = c instanceof Container ? button((Container) c, text) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Override
    public void showMessage(String message) {
        messages.add(message);
    }

    @Override
    public void showMessageWithType(String message, int type) {
        messages.add(message);
    }

    @Override
    public int chooseOption(String message, String title, String[] choices) {
        // For the choices Yes and No, the recorded line is the message, a space, then Yes|No; when
        // no scripted option is left, the answer is -1.
        messages.add(message + " " + String.join("|", choices));
        Integer answer = options.poll();
        return answer == null ? -1 : answer;
    }

    @Override
    public String promptString(String title, String message, String initial) {
        // Records the initial value; a non-null promptAnswer answers this prompt and every later
        // one until a test sets it back to null.
        messages.add(initial);
        return promptAnswer == null ? initial : promptAnswer;
    }
}
