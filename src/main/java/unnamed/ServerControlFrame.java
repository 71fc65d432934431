/*
 * Abstract Swing main window that supervises a local database engine and an external application
 * server process, and also drives backups, restores, update checks, start-with-session entries and
 * licence keys. The constructor finds the install folder, reads manager.properties and the key
 * file from it, and builds menus and buttons whose listener objects are all constructed with this
 * frame. launch claims the single instance, adds a JVM shutdown hook, shows the window and starts
 * the database on a background thread, which then runs StartupCheck. State shared between the
 * event thread, worker threads and a daemon timer lives in volatile flags and in the settings,
 * which are saved right after each change; most handlers start a new thread for their work.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.apache.commons.io.FileUtils;

/**
 * The manager's main window: it runs the embedded database and the application
 * server, keeps the backups, checks for updates and handles the licence.
 */
public abstract class ServerControlFrame extends PosBaseFrame implements ConfigProperties {

    /** The name of the point-of-sale database. */
    static final String DATABASE_NAME = "posrev";
    /**
     * Milliseconds in one hour; used both as the timer period and to scale hour settings, e.g.
     * backupinterval 24 gives 24 × 3,600,000 = 86,400,000 ms.
     */
    static final long HOUR = 3600000L;

    /**
     * Holds what must survive a restart (cleanshutdown, serverprocess, lastautobackup,
     * lastupdatecheck, databasecheckdata); each change here is followed by a save.
     */
    public AppConfig config;
    public DatabaseConnection database = new DatabaseConnection();
    public String workingDir;

    /**
     * These flags are volatile because worker threads, the timer thread and the event thread all
     * read and write them without a lock.
     */
    public volatile boolean databaseRunning = false;
    public volatile boolean serversRunning = false;
    public volatile boolean applicationReachable = false;
    public volatile boolean connected = false;
    public volatile boolean debugEnabled = false;
    /**
     * Set by restoreDatabase; while true, saveDatabaseCopy refuses any backup that is not forced.
     */
    public volatile boolean restoreInProgress = false;
    public volatile boolean recoveryInProgress = false;
    /**
     * Cleared by startup before recovery; startServerProcess then logs a refusal and does not
     * launch the application server.
     */
    public volatile boolean serverStartAllowed = true;
    /**
     * Cleared together with serverStartAllowed during recovery; periodicBackup skips its backup
     * while it is false.
     */
    public volatile boolean autoTasksEnabled = true;
    public volatile boolean serversEnabled = true;
    public volatile boolean shutdownInProgress = false;

    /** The program's version. */
    public float version = 1.0f;
    /** The program's build number. */
    public int build = 1;

    /**
     * Host and port probed by isApplicationReachable; the constructor replaces these defaults with
     * the remotehost and serverport settings when present.
     */
    public String remoteHost = "localhost";
    public int serverPort = 8080;
    /**
     * Read from license.key at construction, replaced when checkLicenseAction gets an accepted
     * key, and cleared by removeKeyAction.
     */
    public String activationCode = "";
    /**
     * Machine identifier from readSerialNumber; sent with a key check, stored in license.key and
     * compared against it by isKeyDataCorruptAction.
     */
    public String serialNumber = "";

    // set by the product's own class
    protected int debugLevel = 0;
    protected boolean firstFlag = false;
    protected boolean secondFlag = false;
    protected String productName = "";
    protected String motto = "";
    protected String website = "";
    /**
     * Default vendor server address; vendorServer uses it only when the serverurl setting is
     * absent.
     */
    protected String serverUrl = "";
    /**
     * Opened by the Browse button and shown as the web address in the information panel.
     */
    protected String localServerUrl = "";
    protected String contactUrl = "";
    protected String renewUrl = "";
    /**
     * Null means no product icon; otherwise refreshInfoPanel loads it from this URL once.
     */
    protected String iconUrl = null;
    protected int messageCount = 0;

    /**
     * Guards only the check-and-set of backupInProgress, so backups started by the timer and by a
     * menu at the same time cannot both dump; the dump itself runs outside the lock.
     */
    private final Object backupLock = new Object();
    private boolean backupInProgress = false;
    /**
     * Handle of the application server, either launched in this run or recovered from the
     * serverprocess setting by recordedServerProcess; null when none is known.
     */
    private ProcessHandle serverProcess = null;
    /**
     * The engine launched by this run; waitForDatabaseShort stops waiting for a start once this
     * process has exited.
     */
    private Process databaseProcess = null;
    /**
     * Text of the last database start problem; empty after a successful start, shown in the
     * database panel and the progress dialog while the database is down.
     */
    private String databaseProblem = "";
    private ProgressDialog progressDialog = null;
    /**
     * A daemon timer, so its repeating hourly tasks never keep the JVM alive; all tasks scheduled
     * on it share the timer's single thread.
     */
    private final Timer timer = new Timer("manager-timer", true);
    /**
     * Non-null once the hourly task exists, so the call periodicBackup makes from inside that task
     * does not schedule a second one; updateCheck works the same way for periodicUpdateCheck.
     */
    private TimerTask backupCheck = null;
    private TimerTask updateCheck = null;

    JTextArea messageArea;
    JDesktopPane desktopPane;
    JPanel databasePanel;
    JLabel productLabel, mottoLabel, versionLabel, databaseStatusLabel, serverStatusLabel, webLabel, contactLabel, databaseProblemLabel;
    JCheckBoxMenuItem debugMenuItem;

    /**
     * A classpath resource of the concrete product; findWorkingDir locates the install folder from
     * where this resource is found.
     */
    protected abstract String getViewResourcePath();

    /**
     * The working folder must be found first because manager.properties and license.key are both
     * resolved against it; settings then override the field defaults, e.g. a missing serverport
     * re-parses the current "8080".
     */
    protected ServerControlFrame() {
        workingDir = findWorkingDir();
        config = new AppConfig(workingDir + fileSeparator + "manager.properties");
        remoteHost = config.getProperty("remotehost", remoteHost);
        serverPort = parseIntSafe(config.getProperty("serverport", serverPort + ""));
        serversEnabled = parseBooleanSafe(config.getProperty("serversenabled", "true"));
        database.port = config.getProperty("databaseport", database.port);
        database.database = DATABASE_NAME;
        serialNumber = readSerialNumber();
        activationCode = readKey().getProperty("activationcode", "");
        initComponents();
    }

    /** Sets up the look of the program, before its window is made. */
    public static void setUp() {
        // If the system look and feel cannot be set, Swing's default stays and the reason is
        // printed.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            System.out.println("Default look and feel kept: " + e.getMessage());
        }
    }

    /** Starts the manager in its window, or hands over to the one already running. */
    public static void launch(final ServerControlFrame frame) {
        // A second copy that loses the claim disposes its frame before it was ever shown and exits
        // with status 0.
        if (!SingleInstanceGuard.claimSingleInstance()) {
            frame.dispose();
            System.exit(0);
            return;
        }
        // The single-instance guard gets a listener bound to this frame and uses the frame as the
        // source of getManagerInfo text.
        SingleInstanceGuard.setInstanceHandler(new ManagerInstanceListener(frame));
        SingleInstanceGuard.setManagerInfoSource(frame);
        // The hook thread runs ShutdownHook with this frame when the JVM ends.
        Runtime.getRuntime().addShutdownHook(new Thread(new ShutdownHook(frame)));
        // Any debugLevel above zero turns on debug messages from the start; the menu checkbox can
        // change it later.
        frame.debugEnabled = frame.debugLevel > 0;
        try {
            // The window is built on the event thread and this thread waits, so the log line below
            // goes into a message area that already exists; if invokeAndWait throws, e.g. when
            // interrupted, the window is built on this thread instead.
            SwingUtilities.invokeAndWait(frame::showWindow);
        } catch (Exception e) {
            frame.showWindow();
        }
        frame.logLine(frame.productName + " manager started");
        // Starting the database blocks for up to about 30 s, so it runs on its own thread with
        // wait and schedule both true, leaving the event thread free.
        new Thread(() -> frame.startServerAndSchedule(true, true)).start();
    }

    private void showWindow() {
        setTitle(productName + " Manager");
        debugMenuItem.setSelected(debugEnabled);
        refreshInfoPanel();
        setVisible(true);
    }

    private String findWorkingDir() {
        try {
            URL url = getClass().getClassLoader().getResource(getViewResourcePath());
            String form = url.toExternalForm();
            // For a URL such as jar:file:/opt/app/manager.jar!/view/main.fxml, the text between
            // "jar:" and "!/" is the jar's file URI, and the folder holding the jar is returned.
            if (form.startsWith("jar:")) {
                return new File(new URI(form.substring(4, form.indexOf("!/")))).getParentFile().getAbsolutePath();
            }
            // From a classes folder, one parent step is taken for each resource path segment, e.g.
            // /x/classes/view/main.fxml with two segments climbs to /x/classes.
            File folder = new File(url.toURI());
            for (String part : getViewResourcePath().split("/")) {
                folder = folder.getParentFile();
            }
            return folder.getAbsolutePath();
        } catch (Exception e) {
            // Any failure, such as the resource not being found, falls back to the current
            // directory.
            return new File(".").getAbsolutePath();
        }
    }

    private static String readSerialNumber() {
        String id = readTextFile("/etc/machine-id");
        // Without a machine-id file the serial is the hex hash of the user name plus COMPUTERNAME;
        // an unset COMPUTERNAME is joined as the text "null". Upper-casing gives one spelling for
        // later comparisons with the stored serial.
        if (id.isEmpty()) {
            id = Integer.toHexString((System.getProperty("user.name") + System.getenv("COMPUTERNAME")).hashCode());
        }
        return id.toUpperCase();
    }

    // ------------------------------------------------------------------ window

    private void initComponents() {
        // The close box neither disposes nor exits on its own; what closing does is left to the
        // window listener added next.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new MainWindowListener(this));

        JMenuBar menuBar = new JMenuBar();
        JMenu fileMenu = menu(menuBar, "File");
        item(fileMenu, "Organization information...", new MainFrameNewListener(this));
        item(fileMenu, "Backup the database...", new MainFrameSaveListener(this));
        item(fileMenu, "Settings...", new MainFrameSettingsListener(this));
        fileMenu.addSeparator();
        item(fileMenu, "Close manager", new ManagerActionNine(this));
        item(fileMenu, "Shut down everything", new ManagerActionEight(this));
        item(fileMenu, "Exit", new MainFrameExitListener(this));

        JMenu serversMenu = menu(menuBar, "Servers");
        item(serversMenu, "Start servers", new StartServersListener(this));
        item(serversMenu, "Stop all servers", new ManagerActionThirteen(this));
        item(serversMenu, "Stop application server", new ManagerActionFourteen(this));
        item(serversMenu, "Recover database", new ManagerActionSeventeen(this));
        item(serversMenu, "Refresh information", new ManagerActionSeven(this));
        item(serversMenu, "Refresh server status", new ManagerActionTwelve(this));

        JMenu databaseMenu = menu(menuBar, "Database");
        item(databaseMenu, "Automatic backup now", new ManagerActionSix(this));
        item(databaseMenu, "Restore a backup...", new ManagerActionEighteen(this));
        item(databaseMenu, "Purge data...", new ManagerActionOne(this));

        JMenu updatesMenu = menu(menuBar, "Updates");
        item(updatesMenu, "Downloaded updates", new MenuActionListener(this));

        JMenu licenceMenu = menu(menuBar, "Licence");
        item(licenceMenu, "Key request", new ManagerActionFifteen(this));
        item(licenceMenu, "Save key request...", new ManagerActionFive(this));
        item(licenceMenu, "Enter key...", new ManagerActionSixteen(this));
        item(licenceMenu, "Key details", new ManagerActionFour(this));
        item(licenceMenu, "Check key data", new ManagerActionTen(this));
        item(licenceMenu, "Licence warnings", new ManagerActionNineteen(this));
        item(licenceMenu, "Remove key...", new ManagerActionEleven(this));

        JMenu windowMenu = menu(menuBar, "Window");
        item(windowMenu, "Tile", new MainFrameToolbarListener(this));
        item(windowMenu, "Clear messages", new MainFrameActionListener(this));
        // Kept in a field so showWindow can set it from debugEnabled and onMainMenuChanged can
        // read its state.
        debugMenuItem = new JCheckBoxMenuItem("Debug messages");
        debugMenuItem.addActionListener(new MainFrameMenuListener(this));
        windowMenu.add(debugMenuItem);
        windowMenu.addSeparator();
        item(windowMenu, "Start with session", new ManagerActionTwo(this));
        item(windowMenu, "Don't start with session", new ManagerActionThree(this));

        JMenu helpMenu = menu(menuBar, "Help");
        item(helpMenu, "Licence agreement (EULA)", new MainFrameHelpListener(this));
        setJMenuBar(menuBar);

        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        button(toolBar, "Start", new MainFrameStartListener(this));
        button(toolBar, "Stop", new StopServersListener(this));
        button(toolBar, "Restart", new RestartServersListener(this));
        button(toolBar, "Browse", new MainFrameBrowseListener(this));
        button(toolBar, "Update", new MainFrameUpdateListener(this));
        button(toolBar, "Settings", new SettingsDialogListener(this));

        JPanel infoPanel = new JPanel();
        infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.Y_AXIS));
        infoPanel.setBorder(BorderFactory.createTitledBorder("Information"));
        productLabel = label(infoPanel);
        mottoLabel = label(infoPanel);
        versionLabel = label(infoPanel);
        databaseStatusLabel = label(infoPanel);
        serverStatusLabel = label(infoPanel);
        webLabel = label(infoPanel);
        contactLabel = label(infoPanel);

        databasePanel = new JPanel();
        databasePanel.setLayout(new BoxLayout(databasePanel, BoxLayout.Y_AXIS));
        databasePanel.setBorder(BorderFactory.createTitledBorder("Database"));
        databaseProblemLabel = label(databasePanel);
        button(databasePanel, "Shut down database", new ManagerActionTwenty(this));

        JPanel westPanel = new JPanel();
        westPanel.setLayout(new BoxLayout(westPanel, BoxLayout.Y_AXIS));
        westPanel.add(infoPanel);
        westPanel.add(databasePanel);
        westPanel.add(Box.createVerticalGlue());
        // Fixes the side column's preferred size at 320 px wide so the information and database
        // panels keep one width.
        westPanel.setPreferredSize(new Dimension(320, 400));

        desktopPane = new JDesktopPane();
        messageArea = new JTextArea();
        messageArea.setEditable(false);
        // Internal frames such as the progress dialog, downloads and the update list share the
        // upper pane, with the message log below; weight 0.6 gives the desktop 60 % of any extra
        // height.
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, desktopPane, new JScrollPane(messageArea));
        splitPane.setResizeWeight(0.6);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(westPanel, BorderLayout.WEST);
        getContentPane().add(splitPane, BorderLayout.CENTER);
        setSize(1000, 680);
        setLocationRelativeTo(null);
    }

    private static JMenu menu(JMenuBar bar, String text) {
        JMenu menu = new JMenu(text);
        bar.add(menu);
        return menu;
    }

    private static void item(JMenu menu, String text, ActionListener listener) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(listener);
        menu.add(item);
    }

    private static void button(JComponent parent, String text, ActionListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        parent.add(button);
    }

    /**
     * Starts with a single space so an empty label still takes a line's height in the BoxLayout.
     */
    private static JLabel label(JComponent parent) {
        JLabel label = new JLabel(" ");
        parent.add(label);
        return label;
    }

    /**
     * Lays all visible, non-iconified internal frames side by side in equal columns over the full
     * height; the event argument is not used, so callers pass null.
     */
    public void tileWindows(ActionEvent evt) {
        List<JInternalFrame> frames = new ArrayList<>();
        for (JInternalFrame frame : desktopPane.getAllFrames()) {
            if (frame.isVisible() && !frame.isIcon()) {
                frames.add(frame);
            }
        }
        if (frames.isEmpty()) {
            return;
        }
        // A desktop smaller than 400 × 300, e.g. one not yet laid out, is treated as that size;
        // with three frames on a 1000 px desktop each gets 333 px at x = 0, 333 and 666.
        int width = Math.max(desktopPane.getWidth(), 400) / frames.size();
        int height = Math.max(desktopPane.getHeight(), 300);
        for (int i = 0; i < frames.size(); i++) {
            frames.get(i).setBounds(i * width, 0, width, height);
        }
    }

    /**
     * Every added frame is shown at once and the desktop re-tiled, so new frames never overlap the
     * others.
     */
    private void addInternalFrame(JInternalFrame frame) {
        desktopPane.add(frame);
        frame.setVisible(true);
        tileWindows(null);
    }

    /**
     * Rewrites every label from the current fields; the status methods call it after each change.
     */
    public void refreshInfoPanel() {
        productLabel.setText(productName);
        // The getIcon check means an icon that loaded once is not loaded again; a malformed
        // iconUrl is only logged in debug mode.
        if (iconUrl != null && productLabel.getIcon() == null) {
            try {
                productLabel.setIcon(new ImageIcon(new URL(iconUrl)));
            } catch (IOException e) {
                logDebugIfEnabled("No product icon: " + e.getMessage());
            }
        }
        // The html wrapper makes the label render the motto as HTML, so it may contain markup such
        // as line breaks.
        mottoLabel.setText("<html>" + motto + "</html>");
        versionLabel.setText("Version: " + version + "_" + build);
        databaseStatusLabel.setText("Database: " + (databaseRunning ? "running" : "stopped") + " (port " + database.port + ")");
        databaseStatusLabel.setForeground(databaseRunning ? new Color(0, 128, 0) : Color.RED);
        serverStatusLabel.setText("Application server: " + (serversRunning ? "running" : "stopped")
                + (applicationReachable ? ", reachable" : ", not reachable"));
        // The server line turns green only when the server answers, even if its process is known
        // to be running.
        serverStatusLabel.setForeground(applicationReachable ? new Color(0, 128, 0) : Color.RED);
        webLabel.setText("Web address: " + localServerUrl);
        contactLabel.setText("<html>" + website + "<br>" + contactUrl + "</html>");
    }

    /** Finds out whether the database answers and the application server is reachable. */
    public void refreshStatusIcons() {
        refreshDatabaseIcon();
        // serversRunning reflects only the process handle held here; whether something answers on
        // the port is probed separately right after.
        serversRunning = serverProcess != null && serverProcess.isAlive();
        applicationReachable = isApplicationReachable();
        refreshInfoPanel();
    }

    public void refreshDatabaseIcon() {
        databaseRunning = database.checkConnection();
        refreshInfoPanel();
    }

    /**
     * Any HTTP status, even 404 or 500, counts as reachable; a refused connection, a timeout after
     * 2 s, or getResponseCode returning -1 for a reply that is not HTTP counts as not.
     */
    private boolean isApplicationReachable() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("http://" + remoteHost + ":" + serverPort + "/").openConnection();
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);
            int code = conn.getResponseCode();
            conn.disconnect();
            return code > 0;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Enables or disables the panel together with each of its children, since disabling a
     * container alone does not disable what it holds.
     */
    public void databasePanelSetEnabled(boolean enabled) {
        databasePanel.setEnabled(enabled);
        for (java.awt.Component component : databasePanel.getComponents()) {
            component.setEnabled(enabled);
        }
        // The problem text is shown only while the panel is enabled and the database is down;
        // otherwise a single space keeps the row.
        databaseProblemLabel.setText(enabled && !databaseRunning ? "<html>" + databaseProblem + "</html>" : " ");
    }

    /** Shows a progress dialog over the start-up steps; busy false closes it. */
    public void busyProcess(boolean busy, int steps) {
        // Opening disables the database panel and shows a new progress dialog as an internal
        // frame; closing acts only while a dialog is open, so a second close does nothing.
        if (busy) {
            databasePanelSetEnabled(false);
            progressDialog = new ProgressDialog(true, productName + " is starting");
            progressDialog.hideSpeedLabels();
            progressDialog.setProgressRange(steps, 0);
            // The last start problem is shown first so the dialog explains why the database is
            // down.
            if (!databaseRunning) {
                progressDialog.appendLog(databaseProblem);
            }
            addInternalFrame(progressDialog);
        } else if (progressDialog != null) {
            progressDialog.dispose();
            progressDialog = null;
            // The panel is re-enabled and the remaining frames re-tiled into the space the dialog
            // left.
            databasePanelSetEnabled(true);
            tileWindows(null);
        }
    }

    private void progressStep(int step, String message) {
        // Each step is always logged; the dialog is updated only while one is open, so startup
        // also works without busyProcess(true).
        logMessage(message);
        if (progressDialog != null) {
            progressDialog.setProgress(step);
            progressDialog.appendLog(message);
        }
    }

    // ---------------------------------------------------------------- messages

    public void logMessage(String message) {
        // Each line is prefixed with the current time formatted by formatTime.
        appendMessage("[" + formatTime(new Date().getTime()) + "] " + message);
    }

    public void appendMessage(String message) {
        messageArea.append(message + "\n");
        // Moving the caret to the end keeps the newest line scrolled into view.
        messageArea.setCaretPosition(messageArea.getDocument().getLength());
    }

    /** Logs a message, also into manager.log. */
    public void logLine(String message) {
        // The on-screen line is written first, so it appears even when manager.log cannot be
        // opened; the file is opened in append mode, and on failure the message goes to standard
        // output.
        logMessage(message);
        try (PrintWriter out = new PrintWriter(new FileWriter(workingDir + fileSeparator + "manager.log", true))) {
            out.println("[" + formatTime(new Date().getTime()) + "] " + message);
        } catch (IOException e) {
            System.out.println(message);
        }
    }

    public void logDebugIfEnabled(String message) {
        // Debug lines appear only on screen and only while debug messages are on.
        if (debugEnabled) {
            logMessage("DEBUG: " + message);
        }
    }

    public void logException(Exception e) {
        logLine(e.toString());
    }

    public void clearMessageScreen(ActionEvent evt) {
        messageArea.setText("");
    }

    // ----------------------------------------------------------------- servers

    private String mysqlDir() {
        // Ends with a separator so callers can append file names directly, e.g. mysqlDir() +
        // "my.cnf".
        return workingDir + fileSeparator + "mysql" + fileSeparator;
    }

    private String mysqlBinDir() {
        return mysqlDir() + "bin" + fileSeparator;
    }

    /** Starts the embedded database; waits for it to answer; then, with schedule, the start-up check. */
    public void startServerAndSchedule(boolean wait, boolean schedule) {
        // The live connection is checked first, so an engine already answering on the port is used
        // as it is and no second one is launched.
        refreshDatabaseIcon();
        if (!databaseRunning) {
            // The engine file name depends on the operating system; a missing engine only records
            // and logs the problem, and the start-up check below still runs.
            File engine = new File(mysqlBinDir(), OsDetector.detect() == OsType.Windows ? "mysqld.exe" : "mysqld");
            if (!engine.exists()) {
                databaseProblem = "The database engine is missing: " + engine;
                logMessage(databaseProblem);
            } else {
                try {
                    logMessage("Starting the database engine");
                    // The engine gets my.cnf from the mysql folder and the configured port, runs
                    // inside that folder, and appends its combined output to mysqld.out there.
                    ProcessBuilder builder = new ProcessBuilder(engine.getPath(), "--defaults-file=" + mysqlDir() + "my.cnf",
                            "--port=" + database.port);
                    builder.directory(new File(mysqlDir()));
                    builder.redirectErrorStream(true);
                    builder.redirectOutput(ProcessBuilder.Redirect.appendTo(new File(mysqlDir(), "mysqld.out")));
                    databaseProcess = builder.start();
                    if (wait) {
                        waitForDatabaseShort(false);
                    }
                    // After the wait, databaseRunning tells whether the engine answered; an empty
                    // problem text means it did.
                    databaseProblem = databaseRunning ? "" : "The database did not answer on port " + database.port
                            + "; see " + mysqlDir() + "mysqld.out";
                } catch (IOException e) {
                    databaseProblem = "The database engine could not start: " + e.getMessage();
                }
                logMessage(databaseRunning ? "Database running" : databaseProblem);
            }
        }
        // The start-up check runs on its own thread whether or not the database started.
        if (schedule) {
            new Thread(new StartupCheck(this)).start();
        }
    }

    /** Waits a short while for the database to leave the given state. */
    public void waitForDatabaseShort(boolean running) {
        // Polls every 500 ms, at most 60 times (about 30 s), and returns as soon as
        // databaseRunning differs from running; while waiting for a start it also returns once the
        // launched engine has exited, since it can no longer answer.
        for (int i = 0; i < 60; i++) {
            refreshDatabaseIcon();
            if (databaseRunning != running) {
                return;
            }
            if (!running && databaseProcess != null && !databaseProcess.isAlive()) {
                return;
            }
            sleep(500);
        }
    }

    /** Shuts the database down and waits up to the given seconds for it to stop. */
    public void stopDatabase(int seconds) {
        // Does nothing when the database is not answering; otherwise the AUTO_INCREMENT total is
        // saved as databasecheckdata while it can still be queried.
        refreshDatabaseIcon();
        if (!databaseRunning) {
            return;
        }
        config.set("databasecheckdata", getNextAutoIncrementTotal() + "");
        config.save();
        logMessage("Stopping the database");
        // The manager's own connection is closed before the shutdown request is sent.
        closeDatabaseConnection();
        database.shutdownServer(OsDetector.detect(), messageArea, debugEnabled, workingDir, mysqlBinDir());
        // Makes up to seconds × 2 polls 500 ms apart, e.g. 20 s gives at most 40 polls, and stops
        // early once the database no longer answers.
        for (int i = 0; i < seconds * 2 && databaseRunning; i++) {
            sleep(500);
            refreshDatabaseIcon();
        }
        closeDatabaseConnection();
        logMessage(databaseRunning ? "The database did not stop" : "Database stopped");
    }

    /** Starts the application server with the servercommand setting, in the working folder. */
    public void startServerProcess() {
        // After a restart of the manager the field is null, so the process recorded in the
        // settings is tried; a server that outlived the previous run is then not started a second
        // time.
        if (serverProcess == null) {
            serverProcess = recordedServerProcess();
        }
        if (serverProcess != null && serverProcess.isAlive()) {
            refreshStatusIcons();
            return;
        }
        // Blocked while recovery is running; see startup.
        if (!serverStartAllowed) {
            logMessage("The application server may not start now");
            return;
        }
        // The command is split on whitespace with no quoting, e.g. "java -jar app.jar" becomes
        // java, -jar, app.jar; a relative path is resolved from the working folder, and a path
        // containing spaces is split apart.
        String command = config.getProperty("servercommand", "").trim();
        if (command.isEmpty()) {
            logMessage("No application server is set (the servercommand setting)");
            return;
        }
        try {
            ProcessBuilder builder = new ProcessBuilder(command.split("\\s+"));
            builder.directory(new File(workingDir));
            builder.redirectErrorStream(true);
            // The server's combined output is appended to server.log in the working folder.
            builder.redirectOutput(ProcessBuilder.Redirect.appendTo(new File(workingDir, "server.log")));
            serverProcess = builder.start().toHandle();
            // Recorded as pid@start-time-in-ms so a later run can recognize the same process; 0 is
            // stored when no start time is reported, and recordedServerProcess never matches such
            // a record.
            config.set("serverprocess", serverProcess.pid() + "@"
                    + serverProcess.info().startInstant().map(java.time.Instant::toEpochMilli).orElse(0L));
            config.save();
            logMessage("Application server started");
            // Waits up to 40 × 250 ms = 10 s for the server to answer, stopping early if the
            // process dies.
            for (int i = 0; i < 40 && serverProcess.isAlive() && !isApplicationReachable(); i++) {
                sleep(250);
            }
        } catch (IOException e) {
            logMessage("The application server could not start: " + e.getMessage());
        }
        refreshStatusIcons();
    }

    /** The application server this manager started in an earlier run, when it still runs. */
    private ProcessHandle recordedServerProcess() {
        // The recorded start time must equal the live process's start time, so a reused pid that
        // belongs to another program gives null; a record without "@" compares its only part as
        // both pid and start time.
        String[] record = config.getProperty("serverprocess", "0@0").split("@");
        return ProcessHandle.of(parseLongSafe(record[0])).filter(h -> h.info().startInstant()
                .map(i -> i.toEpochMilli() == parseLongSafe(record[record.length - 1])).orElse(false)).orElse(null);
    }

    /** Stops the application server by ending its process. */
    public void stopServerProcess() {
        // Ends the recorded process even when this run did not start it.
        if (serverProcess == null) {
            serverProcess = recordedServerProcess();
        }
        if (serverProcess != null && serverProcess.isAlive()) {
            logMessage("Stopping the application server");
            // Destroying a process does not end its children, so the descendants are asked to stop
            // first.
            serverProcess.descendants().forEach(ProcessHandle::destroy);
            serverProcess.destroy();
            try {
                // Waits up to 10 s for a normal exit; on a timeout or any other error the process
                // is ended forcibly.
                serverProcess.onExit().get(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (Exception e) {
                serverProcess.destroyForcibly();
            }
            logMessage("Application server stopped");
        }
        // The handle and the record are cleared even when nothing was running, so a stale pid is
        // never reused.
        serverProcess = null;
        config.remove("serverprocess");
        config.save();
        refreshStatusIcons();
    }

    /** Starts the servers that are not running: with database, the database too; report logs their states. */
    public void startServers(boolean withDatabase, boolean report) {
        // Starts the database only when the last check found it down, waiting for it but without
        // scheduling the start-up check; the serversenabled setting can keep the application
        // server off.
        if (withDatabase && !databaseRunning) {
            startServerAndSchedule(true, false);
        }
        if (serversEnabled) {
            startServerProcess();
        }
        refreshStatusIcons();
        if (report) {
            logMessage("Database " + (databaseRunning ? "running" : "stopped") + ", application server " + (serversRunning ? "running" : "stopped"));
        }
    }

    /**
     * Stops the application server first, then the database with up to 20 s to stop.
     */
    public void stopAllServers() {
        stopServerProcess();
        stopDatabase(20);
        refreshStatusIcons();
    }

    /** Releases the manager's own database connection. */
    public void closeDatabaseConnection() {
        database.disconnect();
    }

    /** Start-up after the check: recovery after an improper end, else the application server; then StartupTask. */
    public void startup(boolean recover, boolean runTasks) {
        // The clean-end flag is read and then set to false and saved at once, so a run that ends
        // without finishShutdown makes the next startup recover.
        boolean cleanEnd = parseBooleanSafe(config.getProperty("cleanshutdown", "true"));
        config.set("cleanshutdown", "false");
        config.save();
        progressStep(1, "Checking the database");
        // Only "" creates the database: null, meaning it could not be read, is not equal to "", so
        // nothing is dropped or created on a read error.
        if ("".equals(getDatabaseVersion())) {
            logMessage("Creating the database at version " + version);
            setDatabaseVersion(version + "", false);
            createIndexesAndTriggers();
        }
        // Recovery runs on this thread and leaves server start and automatic tasks disabled;
        // nothing here turns them back on.
        if (recover || !cleanEnd) {
            progressStep(2, "Recovering after an improper shutdown");
            serverStartAllowed = false;
            autoTasksEnabled = false;
            new DatabaseRecoveryTask(this, true).run();
        } else {
            // On a clean start the current AUTO_INCREMENT total is recorded before the application
            // server starts.
            config.set("databasecheckdata", getNextAutoIncrementTotal() + "");
            config.save();
            progressStep(2, "Starting the application server");
            if (serversEnabled) {
                startServerProcess();
            }
        }
        progressStep(3, "Started");
        // Closes the progress dialog, then refreshes the status before StartupTask runs on this
        // same thread.
        busyProcess(false, 0);
        refreshStatusIcons();
        if (runTasks) {
            new StartupTask(this).run();
        }
    }

    /** Saves the settings and records a clean end, read by the next start. */
    public void finishShutdown() {
        // The next startup reads this flag; while it is false recovery runs.
        config.set("cleanshutdown", "true");
        config.save();
        logLine(productName + " manager ended");
    }

    /** From the JVM shutdown hook: stops the servers, without ending the program itself. */
    public void freeExit(int status) {
        // The connection is released before stopAllServers, which stops the application server and
        // then the database.
        closeDatabaseConnection();
        stopAllServers();
        finishShutdown();
    }

    @Override
    public String getManagerInfo() {
        // One line for other instances, e.g. "<productName> 1.0_1 server=localhost:8080
        // database=running application=stopped".
        return productName + " " + version + "_" + build + " server=" + remoteHost + ":" + serverPort
                + " database=" + (databaseRunning ? "running" : "stopped")
                + " application=" + (serversRunning ? "running" : "stopped");
    }

    private static void sleep(long millis) {
        // An interrupt ends the sleep early and sets the thread's interrupt flag again instead of
        // discarding it.
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---------------------------------------------------------------- database

    /** The database state: the AUTO_INCREMENT counters of its tables added up. */
    public long getNextAutoIncrementTotal() {
        // Adds up the next AUTO_INCREMENT value of every table in the schema, e.g. 101 and 57 give
        // 158; COALESCE turns an empty schema into 0, and any error also gives 0.
        try (ResultSet rs = database.query("SELECT COALESCE(SUM(AUTO_INCREMENT), 0) FROM information_schema.TABLES WHERE TABLE_SCHEMA='"
                + DATABASE_NAME + "'")) {
            return rs.next() ? rs.getLong(1) : 0L;
        } catch (Exception e) {
            return 0L;
        }
    }

    public String describeState(long state, int detail) {
        // The detail argument is not used; 158 becomes "158 (next record numbers added up)".
        return state + " (next record numbers added up)";
    }

    /** The version recorded in the database; "" without a database, null when it can't be read now. */
    String getDatabaseVersion() {
        try (ResultSet rs = database.query("SELECT value FROM `" + DATABASE_NAME + "`.settings WHERE name='DatabaseVersion'")) {
            // Also "" when the table exists but has no DatabaseVersion row.
            return rs.next() ? rs.getString(1) : "";
        } catch (java.sql.SQLException e) {
            // only an unknown database (1049) or table (1146) means there is no database yet
            return e.getErrorCode() == 1049 || e.getErrorCode() == 1146 ? "" : null;
        }
    }

    /** (Re)creates the database and its tables at that version; keep leaves the data there. */
    public void setDatabaseVersion(String version, boolean keep) {
        if (!keep) {
            // Without keep, the whole database and all its data are dropped first.
            database.executeUpdateQuietly("DROP DATABASE IF EXISTS `" + DATABASE_NAME + "`");
        }
        database.executeUpdateQuietly("CREATE DATABASE IF NOT EXISTS `" + DATABASE_NAME + "`");
        try {
            // A failure is logged and the remaining steps still run.
            database.useDatabase(DATABASE_NAME);
        } catch (Exception e) {
            logMessage("Could not use the database: " + e.getMessage());
        }
        // schema.sql comes from this class's package on the classpath; when missing, readResource
        // logs it and gives "".
        database.executeScript(readResource("schema.sql"));
        // The version is escaped before it goes into the SQL, and REPLACE writes the row again.
        database.executeUpdateQuietly("REPLACE INTO settings (name, value) VALUES ('DatabaseVersion', '" + escapeSql(version) + "')");
    }

    public void createIndexesAndTriggers() {
        database.executeScript(readResource("indexes.sql"));
    }

    private String readResource(String name) {
        // A relative name is resolved in this class's package; a missing resource gives a null
        // stream, whose read throws, which is logged and answered with "".
        try (InputStream in = ServerControlFrame.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            logMessage("Missing resource " + name);
            return "";
        }
    }

    /** Keeps a copy of mysql/data, then replaces it with the default databases. */
    public void copyDefaultDatabases() {
        // The current data folder is renamed to data_ plus the current milliseconds instead of
        // deleted, then data_default is copied in; if the rename throws, the copy is skipped.
        File data = new File(mysqlDir(), "data");
        try {
            if (data.exists()) {
                FileUtils.moveDirectory(data, new File(mysqlDir(), "data_" + new Date().getTime()));
            }
            FileUtils.copyDirectory(new File(mysqlDir(), "data_default"), data);
        } catch (IOException e) {
            logMessage("Could not replace the database files: " + e.getMessage());
        }
    }

    // ----------------------------------------------------------------- backups

    private String backupsDir() {
        return workingDir + fileSeparator + "backups" + fileSeparator;
    }

    /** Dumps the database into backups/<id>/; the folder, or "" when it can't be done now. */
    public String saveDatabaseCopy(String description, boolean force) {
        // Only one backup can run at a time, and force overrides a running restore but not another
        // backup; the flag is set inside the lock so two threads cannot both pass.
        synchronized (backupLock) {
            if (backupInProgress || (restoreInProgress && !force)) {
                return "";
            }
            backupInProgress = true;
        }
        try {
            // The current time in milliseconds names both the folder and the dump file, e.g.
            // backups/<id>/<id>.sql.
            String id = new Date().getTime() + "";
            File folder = new File(backupsDir() + id);
            folder.mkdirs();
            File dump = new File(folder, id + ".sql");
            database.dumpDatabase(OsDetector.detect(), messageArea, debugEnabled, workingDir, mysqlBinDir(), dump.getPath());
            // An empty dump, or one never written (File.length gives 0 for a missing file), has
            // its folder deleted and returns "".
            if (dump.length() == 0) {
                deleteRecursively(folder);
                logMessage("The backup failed: nothing could be read from the database");
                return "";
            }
            // bku.name holds the description shown in the restore list; <id>.var holds the version
            // and build, e.g. 1.0_1.
            writeTextFile(folder.getPath() + fileSeparator + "bku.name", description == null ? "" : description);
            writeTextFile(folder.getPath() + fileSeparator + id + ".var", version + "_" + build);
            logMessage("Backup saved in " + folder.getPath());
            return folder.getPath();
        } finally {
            // The finally block clears the flag on every exit, including an exception from the
            // dump.
            synchronized (backupLock) {
                backupInProgress = false;
            }
        }
    }

    /** Restores a backup (the newest for "") with RestoreBackupTask. */
    public void restoreDatabase(String backupId, boolean quiet, boolean noPrompt) {
        // The flag is set before the thread starts, so backups are refused from this point on.
        restoreInProgress = true;
        new Thread(new RestoreBackupTask(this, quiet, backupId, noPrompt)).start();
    }

    /** Imports a backup's dump into a database at that version; keepData imports over the data there. */
    public void restoreSpecifiedBackup(String backupId, String version, String description, boolean keepData) {
        // Without keepData the database is first dropped and recreated empty at the given version.
        logMessage("Restoring backup " + backupId + (isNotBlank(description) ? ": " + description : ""));
        if (!keepData) {
            setDatabaseVersion(version, false);
        }
        // The version row is removed before the import and written after it, so it ends holding
        // the version passed in.
        database.executeUpdateQuietly("DELETE FROM settings WHERE name='DatabaseVersion'");
        // The dump is read from backups/<id>/<id>.sql, the layout saveDatabaseCopy writes.
        database.restoreDatabase(OsDetector.detect(), messageArea, debugEnabled, workingDir, mysqlBinDir(),
                backupsDir() + backupId + fileSeparator + backupId + ".sql");
        database.executeUpdateQuietly("REPLACE INTO settings (name, value) VALUES ('DatabaseVersion', '" + escapeSql(version) + "')");
    }

    /** An automatic backup when the backupinterval (hours) has passed since the last one; checked again every hour. */
    public void periodicBackup() {
        // backupinterval is in hours; 0 or less turns automatic backups off. With 6 the interval
        // is 21,600,000 ms: last backup at T, a check at T + 5 h skips and one at T + 6 h backs
        // up.
        long interval = parseLongSafe(config.getProperty("backupinterval", "24")) * HOUR;
        long now = new Date().getTime();
        if (autoTasksEnabled && interval > 0 && now - config.getLong("lastautobackup") >= interval) {
            String folder = saveDatabaseCopy("Automatic backup", false);
            // The time, size and counter total are saved only after a successful backup, so a
            // failed one is tried again at the next hourly check.
            if (!folder.isEmpty()) {
                config.set("lastautobackup", now + "");
                config.set("lastautobackupsize", FileUtils.sizeOfDirectory(new File(folder)) + "");
                config.set("databasecheckdata", getNextAutoIncrementTotal() + "");
                config.save();
            }
        } else {
            logDebugIfEnabled("No automatic backup is due");
        }
        // The first call schedules a check every hour, starting one hour from now; later calls
        // made from that task find it already set.
        if (backupCheck == null) {
            backupCheck = new TimerTask() {
                @Override
                public void run() {
                    periodicBackup();
                }
            };
            timer.schedule(backupCheck, HOUR, HOUR);
        }
    }

    /** Writes an AES-encrypted zip of the folder's contents. */
    public boolean zipEncrypt(String sourcePath, String zipPath, String password) {
        // Uses zip4j with AES at 256-bit key strength; each top-level entry is added, and folders
        // are added with their contents.
        ZipParameters parameters = new ZipParameters();
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(EncryptionMethod.AES);
        parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
        try (ZipFile zip = new ZipFile(zipPath, password.toCharArray())) {
            // listFiles gives null for a missing folder; the exception that follows is caught, so
            // the method logs and returns false.
            for (File file : new File(sourcePath).listFiles()) {
                if (file.isDirectory()) {
                    zip.addFolder(file, parameters);
                } else {
                    zip.addFile(file, parameters);
                }
            }
            return true;
        } catch (Exception e) {
            logMessage("Could not zip " + sourcePath + ": " + e.getMessage());
            return false;
        }
    }

    public void handleClientSocket(Socket socket) {
        // Each connection is handled by a BackupClientHandler on its own thread.
        new Thread(new BackupClientHandler(this, socket)).start();
    }

    public void onSocketReady(Socket socket) {
        // The socket is closed after logging; a close error shows only in debug mode.
        logMessage("Manager information sent to " + socket.getInetAddress().getHostAddress());
        try {
            socket.close();
        } catch (IOException e) {
            logDebugIfEnabled(e.getMessage());
        }
    }

    // ----------------------------------------------------------------- updates

    private String vendorServer() {
        // The serverurl setting overrides the built-in vendor address.
        return config.getProperty("serverurl", serverUrl);
    }

    /** Asks the vendor server at that path, with this version and build; its key=value reply. */
    public AppConfig fetchOnlineResponse(String path, String description) throws IOException {
        // Marks connected; checkLicenseAction clears it again in its finally block.
        connected = true;
        // Chooses how version and build are joined: "check" becomes check?version=…, "check?"
        // becomes check?version=…, "check?x=1" becomes check?x=1&version=….
        String separator = path.endsWith("?") ? "" : path.contains("?") ? "&" : "?";
        URL url = new URL(vendorServer() + "/" + path + separator + "version=" + version + "&build=" + build);
        logDebugIfEnabled(description + ": " + url);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        // The reply is parsed as key=value lines into an in-memory AppConfig, which has no file to
        // save to.
        AppConfig answer = new AppConfig("");
        // An HTTP error status makes getInputStream throw an IOException, which is passed to the
        // caller, as are connect and read timeouts of 10 s and 30 s.
        try (InputStream in = conn.getInputStream()) {
            answer.load(in);
        }
        return answer;
    }

    /** Checks for updates once a day. */
    public void periodicUpdateCheck() {
        // The check time is saved before the check starts, so a failed check is not repeated until
        // a day has passed; the hourly timer re-tests this condition.
        long now = new Date().getTime();
        if (now - config.getLong("lastupdatecheck") >= 24 * HOUR) {
            config.set("lastupdatecheck", now + "");
            config.save();
            new Thread(new UpdateCheckTask(this)).start();
        }
        if (updateCheck == null) {
            updateCheck = new TimerTask() {
                @Override
                public void run() {
                    periodicUpdateCheck();
                }
            };
            timer.schedule(updateCheck, HOUR, HOUR);
        }
    }

    /** Downloads into target in a DownloadFrame; a relative url is taken under the vendor server. */
    public void startDownload(int id, String url, String target, String description) {
        // An address with "://" is used as given; otherwise it is taken under the vendor server,
        // e.g. "files/u.jar" becomes <serverurl>/files/u.jar.
        String address = url.contains("://") ? url : vendorServer() + "/" + url;
        DownloadFrame frame = new DownloadFrame(this, debugEnabled, id, address, target, description, false);
        addInternalFrame(frame);
        frame.startDownload();
    }

    public void onDownloadComplete(int id, String path, String description) {
        // After logging, the list of downloaded updates is opened so the new file can be seen.
        logMessage("Download completed: " + description + " (" + path + ")");
        handleMenuAction(null);
    }

    public void onDownloadFailed(String reason) {
        logMessage("Download failed: " + reason);
    }

    private String updatesDir() {
        return workingDir + fileSeparator + "updates" + fileSeparator;
    }

    /** Stops the servers, runs updates/<id>.jar and ends the program. */
    public void onUpdateInstall(final String id) {
        // The file is checked on the calling thread so a missing update shows an error before
        // anything is stopped.
        final File jar = new File(updatesDir() + id + ".jar");
        if (!jar.isFile()) {
            showError("The update file is missing: " + jar);
            return;
        }
        new Thread(() -> {
            logLine("Installing update " + id);
            closeDatabaseConnection();
            stopAllServers();
            try {
                // The update jar runs with the same Java installation as the manager, from the
                // working folder, and shares the console.
                new ProcessBuilder(System.getProperty("java.home") + fileSeparator + "bin" + fileSeparator + "java", "-jar", jar.getPath())
                        .directory(new File(workingDir)).inheritIO().start();
            } catch (IOException e) {
                // If the update cannot be launched, the servers, database included, are started
                // again and the manager keeps running.
                logLine("The update could not start: " + e.getMessage());
                startServers(true, false);
                return;
            }
            // The clean-end flag is saved before the exit, so the next start skips recovery.
            finishShutdown();
            System.exit(0);
        }).start();
    }

    public void deleteUpdateFile(String id) {
        BackupFileFilter filter = new BackupFileFilter();
        filter.setPrefix(id + ".");
        File[] files = new File(updatesDir()).listFiles(filter);
        // listFiles gives null for a missing updates folder, which is treated as no files.
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        logMessage("Update " + id + " deleted");
    }

    /** Schedules the application's upgrade when the restored data is older than this version_build. */
    public void scheduleVersionCheck(float version, int build) {
        // Compares the version first, then the build: restored 1.0_0 against 1.0_1 is older, so
        // UpgradeTask runs on the timer 2 s later; equal or newer data schedules nothing.
        if (version < this.version || (version == this.version && build < this.build)) {
            logMessage("The restored data is of version " + version + "_" + build + "; the upgrade follows");
            timer.schedule(new UpgradeTask(this, version, build), 2000);
        }
    }

    // ------------------------------------------------------------ startup entry

    File startupEntry() {
        // On Windows this is a .bat file in the user's Startup folder; elsewhere it is a .desktop
        // file in ~/.config/autostart, the freedesktop autostart location.
        if (OsDetector.detect() == OsType.Windows) {
            return new File(System.getenv("APPDATA") + "\\Microsoft\\Windows\\Start Menu\\Programs\\Startup", productName + ".bat");
        }
        return new File(System.getProperty("user.home"), ".config" + fileSeparator + "autostart" + fileSeparator + productName + ".desktop");
    }

    /** Writes or removes the entry that starts the manager with the user's session, as startonboot says. */
    public void applyStartupTask() {
        // Unless startonboot parses as true, the entry is deleted, and the removal is logged only
        // when a file was actually deleted.
        File entry = startupEntry();
        if (!parseBooleanSafe(config.getProperty("startonboot"))) {
            if (entry.delete()) {
                logMessage("Removed the start with the session: " + entry);
            }
            return;
        }
        StringBuilder classPath = new StringBuilder();
        // Each classpath entry is made absolute, so the entry works from whatever folder the
        // session starts it in.
        for (String part : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classPath.append(classPath.length() > 0 ? File.pathSeparator : "").append(new File(part).getAbsolutePath());
        }
        // The Java path and the classpath are quoted in case they contain spaces; the main class
        // is the concrete product class.
        String command = "\"" + System.getProperty("java.home") + fileSeparator + "bin" + fileSeparator + "java\" -cp \""
                + classPath + "\" " + getClass().getName();
        entry.getParentFile().mkdirs();
        // In cmd, start takes its first quoted argument as a window title, so the empty "" stops
        // the quoted Java path from being used as one.
        boolean written = writeTextFile(entry.getPath(), OsDetector.detect() == OsType.Windows ? "start \"\" " + command + "\r\n"
                : "[Desktop Entry]\nType=Application\nName=" + productName + " Manager\nExec=" + command + "\n");
        logMessage(written ? "The manager starts with the session: " + entry : "Could not write " + entry);
    }

    // ---------------------------------------------------------------- licence

    private File keyFile() {
        return new File(workingDir, "license.key");
    }

    /**
     * A new AppConfig reads license.key afresh on each call; a missing file gives an empty key.
     */
    private AppConfig readKey() {
        return new AppConfig(keyFile().getPath());
    }

    String keyRequest() {
        // Product, version_build and serial, one per line; shown by collectLicenseInfoAction and
        // saved by saveKeyRequestAction.
        return "Product: " + productName + "\nVersion: " + version + "_" + build + "\nSerial: " + serialNumber;
    }

    // ---------------------------------------------------------------- handlers

    public void onMainFrameAction(ActionEvent evt) {
        clearMessageScreen(evt);
    }

    public void onToolbarAction(ActionEvent evt) {
        tileWindows(evt);
    }

    public void onMainMenuChanged(ActionEvent evt) {
        // The checkbox state becomes the new debug setting.
        debugEnabled = debugMenuItem.isSelected();
        logMessage("Debug messages " + (debugEnabled ? "on" : "off"));
    }

    public void formWindowClosing(WindowEvent evt) {
        // Only hides the window; the servers and timers keep running.
        setVisible(false);
    }

    public void closeApplicationManagerAction(ActionEvent evt) {
        setVisible(false);
    }

    public void onSettingsMenuItemClicked(ActionEvent evt) {
        openSettingsDialog(evt);
    }

    /** Edits manager.properties as key=value text; saved when the dialog closes. */
    public void openSettingsDialog(ActionEvent evt) {
        // Settings are listed in sorted key order, one key=value per line, for editing as plain
        // text.
        StringBuilder text = new StringBuilder();
        for (String key : new TreeSet<>(config.stringPropertyNames())) {
            text.append(key).append('=').append(config.getProperty(key)).append('\n');
        }
        String edited = promptString("Settings", "The manager's settings, one key=value a line. They are saved when this dialog closes.", text.toString());
        Properties settings = new Properties();
        try {
            settings.load(new StringReader(edited));
        } catch (IOException e) {
            showError("The settings could not be read: " + e.getMessage());
            return;
        }
        // The edited text replaces the settings completely, so a line removed in the dialog
        // removes that setting before the save.
        config.clear();
        config.putAll(settings);
        logMessage(config.save() ? "Settings saved" : "The settings could not be saved");
    }

    public void onStartButtonClicked(ActionEvent evt) {
        onStartServers(evt);
    }

    public void onStartServers(ActionEvent evt) {
        // Starts on a new thread because the database start can block for about 30 s.
        new Thread(() -> startServers(true, true)).start();
    }

    public void onStopServers(ActionEvent evt) {
        stopAllServersAction(evt);
    }

    public void stopAllServersAction(ActionEvent evt) {
        new Thread(this::stopAllServers).start();
    }

    public void stopServerAction(ActionEvent evt) {
        new Thread(this::stopServerProcess).start();
    }

    public void shutdownDatabaseButtonActionPerformed(ActionEvent evt) {
        new Thread(() -> {
            stopDatabase(20);
            refreshStatusIcons();
        }).start();
    }

    public void onRestartServersAction(ActionEvent evt) {
        new Thread(() -> {
            stopAllServers();
            startServers(true, true);
        }).start();
    }

    public void recoverServersAction(ActionEvent evt) {
        // The flag covers the whole recovery, which runs on this thread.
        new Thread(() -> {
            recoveryInProgress = true;
            new DatabaseRecoveryTask(this, false).run();
            recoveryInProgress = false;
        }).start();
    }

    public void refreshInfoPanelAction(ActionEvent evt) {
        refreshInfoPanel();
    }

    public void refreshStatusIconsAction(ActionEvent evt) {
        new Thread(this::refreshStatusIcons).start();
    }

    public void onExitMenuItemClicked(ActionEvent evt) {
        // Index 0 is the "Exit" button; any other choice or closing the dialog does nothing.
        if (chooseOption("Stop the servers and exit the manager?", "Exit", new String[]{"Exit", "Cancel"}) == 0) {
            shutdownInProgress = true;
            new Thread(new ExitHandler(this)).start();
        }
    }

    public void systemWideShutdownAction(ActionEvent evt) {
        if (chooseOption("Stop the servers and end the manager?", "Shut down everything", new String[]{"Shut down", "Cancel"}) == 0) {
            // The confirmed request goes to SingleInstanceGuard.notifyShutdown on a new thread.
            new Thread(SingleInstanceGuard::notifyShutdown).start();
        }
    }

    public void onSaveMenuItemClicked(ActionEvent evt) {
        new Thread(new BackupTask(this, evt)).start();
    }

    public void periodicBackupAction(ActionEvent evt) {
        new Thread(this::periodicBackup).start();
    }

    /** Restores a backup chosen from backups/ with RestoreTask. */
    public void onDatabaseAction(ActionEvent evt) {
        // Backup ids are equal-length millisecond numbers, so a reverse text sort puts the newest
        // first and it is preselected.
        List<String> ids = listSubdirectories(backupsDir());
        Collections.sort(ids, Collections.reverseOrder());
        if (ids.isEmpty()) {
            showMessage("No backup file exist");
            return;
        }
        String[] choices = new String[ids.size()];
        for (int i = 0; i < choices.length; i++) {
            // Each choice is the id, its formatted time and the bku.name description, separated by
            // two spaces.
            choices[i] = ids.get(i) + "  " + formatTime(parseLongSafe(ids.get(i))) + "  " + readTextFile(backupsDir() + ids.get(i) + fileSeparator + "bku.name");
        }
        Object choice = JOptionPane.showInputDialog(this, "The chosen backup replaces the data in the database.", "Restore a backup",
                JOptionPane.QUESTION_MESSAGE, null, choices, choices[0]);
        if (choice != null) {
            // Splitting on the two-space separator gives back the id, e.g. "<id>  <time>
            // Automatic backup" gives "<id>".
            String id = choice.toString().split("  ")[0];
            new Thread(new RestoreTask(this, id, readTextFile(backupsDir() + id + fileSeparator + "bku.name"), false)).start();
        }
    }

    /** After confirming: a backup, then the database recreated empty at this version. */
    public void purgeDataButtonActionPerformed(ActionEvent evt) {
        // Nothing is deleted unless "Purge", index 0, is chosen.
        if (chooseOption("This deletes all the data in the database, after a backup of it. Go on?", "Purge data",
                new String[]{"Purge", "Cancel"}) != 0) {
            return;
        }
        new Thread(() -> {
            // The data is dropped only after a backup succeeds; if it cannot be made, the purge
            // stops with an error.
            String folder = saveDatabaseCopy("Before purging the data", false);
            if (folder.isEmpty()) {
                showError("The data was not purged: the backup before it could not be made");
                return;
            }
            // The database is recreated empty at this version with its indexes, and the new
            // counter total is recorded.
            setDatabaseVersion(version + "", false);
            createIndexesAndTriggers();
            config.set("databasecheckdata", getNextAutoIncrementTotal() + "");
            config.save();
            logMessage("Data purged; what was there is in the backup " + folder);
        }).start();
    }

    /** The organization's information into the settings table. */
    public void onNewMenuItemClicked(ActionEvent evt) {
        // Needs a running database, since the settings are written straight into its settings
        // table.
        if (!databaseRunning) {
            showError("The database is not running");
            return;
        }
        OrganizationDialog dialog = new OrganizationDialog(this);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        // The settings are read after setVisible returns, and each becomes one settings row
        // written with REPLACE.
        AppConfig settings = dialog.buildSettings();
        for (String name : settings.stringPropertyNames()) {
            database.executeUpdateQuietly("REPLACE INTO `" + DATABASE_NAME + "`.settings (name, value) VALUES ('"
                    + escapeSql(name) + "', '" + settings.getProperty(name) + "')");
        }
        logMessage("Organization information saved");
    }

    public void onUpdateButtonClicked(ActionEvent evt) {
        new Thread(new UpdateCheckTask(this)).start();
    }

    /** The list of downloaded updates: updates/*.jar. */
    public void handleMenuAction(ActionEvent evt) {
        UpdateFileFilter filter = new UpdateFileFilter();
        filter.setSuffix(".jar");
        File[] files = new File(updatesDir()).listFiles(filter);
        files = files == null ? new File[0] : files;
        String[][] rows = new String[files.length][];
        for (int i = 0; i < files.length; i++) {
            // The id is the file name minus ".jar", e.g. "1.2_3".
            String id = files[i].getName().substring(0, files[i].getName().length() - 4);
            // A "_" is appended before splitting so an id with no build still splits: "1.2_3_"
            // gives 1.2 and 3, while "1.2_" gives only 1.2, so the build shows as "".
            String[] parts = (id + "_").split("_");
            rows[i] = new String[]{id, parts[0], parts.length > 1 ? parts[1] : "", formatTime(files[i].lastModified())};
        }
        addInternalFrame(new UpdateListFrame(this).setTableData(rows, new String[]{"ID", "Version", "Build", "Date/Time"}));
    }

    public void onBrowseButtonClicked(ActionEvent evt) {
        try {
            // localServerUrl must be a valid URI; a bad address or a platform without a browser
            // shows an error.
            Desktop.getDesktop().browse(new URI(localServerUrl));
        } catch (Exception e) {
            showError("Could not open a browser at " + localServerUrl + "\n" + e.getMessage());
        }
    }

    public void onHelpMenuItemClicked(ActionEvent evt) {
        // The EULA path comes from the working folder, with a leading "/" removed.
        LicenseDialog dialog = new LicenseDialog(this, new File(workingDir, "EULA.txt").getAbsolutePath().replaceFirst("^/", ""));
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    public void applyStartupTaskAction(ActionEvent evt) {
        // The choice is saved before applyStartupTask, which reads it from the settings.
        config.set("startonboot", "true");
        config.save();
        applyStartupTask();
    }

    public void removeStartupTaskAction(ActionEvent evt) {
        config.set("startonboot", "false");
        config.save();
        applyStartupTask();
    }

    public void collectLicenseInfoAction(ActionEvent evt) {
        // Shows the key request text so it can be copied and sent to the contact address.
        CopyPasteDialog dialog = new CopyPasteDialog(this);
        dialog.setDialogTitle("Key request");
        dialog.setDescription("Send this key request to " + contactUrl + " to get a licence key.");
        dialog.setData(keyRequest());
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    public void saveKeyRequestAction(ActionEvent evt) {
        // Saved as keyrequest.txt in the working folder.
        String path = workingDir + fileSeparator + "keyrequest.txt";
        if (writeTextFile(path, keyRequest() + "\n")) {
            showMessage("The key request is saved in:\n" + path);
        } else {
            showError("Could not save the key request in " + path);
        }
    }

    /** Pasted key to the vendor server; only a key it accepts is saved. */
    public void checkLicenseAction(ActionEvent evt) {
        CopyPasteDialog dialog = new CopyPasteDialog(this);
        dialog.setDialogTitle("Enter key");
        dialog.setDescription("Paste the licence key you received, then close this dialog.");
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        // The pasted key is read after the dialog closes; an empty one stops here.
        final String key = dialog.getData();
        if (key.isEmpty()) {
            showError("No key was entered");
            return;
        }
        new Thread(() -> {
            try {
                // The key is URL-encoded and the serial added as it is; the request runs on a new
                // thread so the event thread never waits on the network.
                AppConfig answer = fetchOnlineResponse("license?key=" + URLEncoder.encode(key, "UTF-8") + "&serial=" + serialNumber + "&", "Licence check");
                // The key is saved only when the reply's valid entry parses as true; otherwise the
                // reply's Error text is shown.
                if (!parseBooleanSafe(answer.getProperty("valid"))) {
                    showError("The key was refused: " + answer.getProperty("Error", "no reason given"));
                    return;
                }
                // The key, this machine's serial and the returned activation code go into
                // license.key, and the activation code in memory is updated.
                AppConfig saved = readKey();
                saved.set("key", key);
                saved.set("serial", serialNumber);
                saved.set("activationcode", answer.getProperty("activationcode", ""));
                saved.save();
                activationCode = saved.getProperty("activationcode");
                showMessage("The key is accepted and saved");
            } catch (IOException e) {
                showError("The key could not be checked: " + e.getMessage());
            } finally {
                connected = false;
            }
        }).start();
    }

    public void showKeyDetailsAction(ActionEvent evt) {
        // Shows the stored key, serial and activation code when a non-blank key is present.
        AppConfig key = readKey();
        if (!isNotBlank(key.getProperty("key"))) {
            showMessage("No licence key is installed");
            return;
        }
        showMessage("Key: " + key.getProperty("key") + "\nSerial: " + key.getProperty("serial") + "\nActivation code: " + key.getProperty("activationcode"));
    }

    public void removeKeyAction(ActionEvent evt) {
        // After confirmation the key file is deleted and the activation code in memory cleared.
        if (!keyFile().exists()) {
            showMessage("No licence key is installed");
        } else if (chooseOption("Remove the licence key?", "Remove key", new String[]{"Remove", "Cancel"}) == 0) {
            keyFile().delete();
            activationCode = "";
            logMessage("Licence key removed");
        }
    }

    public void isKeyDataCorruptAction(ActionEvent evt) {
        // The key data counts as whole only when key and activation code are both non-blank and
        // the stored serial equals this machine's serial.
        AppConfig key = readKey();
        if (!keyFile().exists()) {
            showMessage("No licence key is installed");
        } else if (isNotBlank(key.getProperty("key")) && isNotBlank(key.getProperty("activationcode")) && serialNumber.equals(key.getProperty("serial"))) {
            showMessage("The key data is whole and matches this machine");
        } else {
            showError("The key data is corrupt or does not match this machine");
        }
    }

    public void showLicenseWarningsAction(ActionEvent evt) {
        // Says whether a non-blank key is stored, then gives the renew and contact addresses.
        String state = isNotBlank(readKey().getProperty("key")) ? "A licence key is installed." : "No licence key is installed.";
        showMessage(state + "\nRenew or get a key at: " + renewUrl + "\nContact: " + contactUrl);
    }
}
