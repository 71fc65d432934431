/*
 * Provides a Swing frame plus static helpers for parsing text, reading, writing and deleting
 * files, and formatting times. The parse helpers turn bad or null input into zero or false instead
 * of throwing, and the file helpers report failure as an empty string or false. The instance
 * methods show dialogs with this frame as parent, and showError goes through showMessageWithType
 * so typed messages carry the frame's title.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Base window of the manager with the helpers its parts share.
 */
public class PosBaseFrame extends JFrame {

    public static final String fileSeparator = File.separator;

    /** Names of the sub-folders of a folder; empty when it has none or does not exist. */
    public static List<String> listSubdirectories(String path) {
        List<String> names = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    names.add(file.getName());
                }
            }
        }
        return names;
    }

    public static int parseIntSafe(String value) {
        try {
            // Trimming lets " 42 " parse to 42; null, "" or "4.2" throws inside the try and yields
            // 0, so 0 cannot be told apart from a failure.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLongSafe(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static float parseFloatSafe(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    public static boolean parseBooleanSafe(String value) {
        // The null check comes first because trim would throw on null; "TRUE " gives true, and
        // anything other than "true" in any case gives false.
        return value != null && Boolean.parseBoolean(value.trim());
    }

    public static boolean isNotBlank(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public static void deleteRecursively(File file) {
        // listFiles returns null for a plain file, which ends the recursion; children go first
        // because a folder that is not empty is not deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // The result of delete is ignored, so a failure leaves the file in place without any
        // signal.
        file.delete();
    }

    /** Escapes a value for a MariaDB string literal. */
    public static String escapeSql(String value) {
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /** The text of a file, trimmed; "" when it can't be read. */
    public static String readTextFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean writeTextFile(String path, String text) {
        try {
            // With no open options, Files.write creates the file or truncates an existing one,
            // replacing its whole content.
            Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String formatTime(long millis) {
        // Uses the default time zone, so 0 prints as 1970-01-01 00:00:00 only under UTC.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public void showMessage(String message) {
        JOptionPane.showMessageDialog(this, message);
    }

    public void showError(String message) {
        showMessageWithType(message, JOptionPane.ERROR_MESSAGE);
    }

    public void showMessageWithType(String message, int type) {
        JOptionPane.showMessageDialog(this, message, getTitle(), type);
    }

    /** Asks for a text in a TextDialog; the text entered. */
    public String promptString(String title, String message, String initial) {
        TextDialog dialog = new TextDialog(this);
        dialog.setDialogTitle(title);
        dialog.setMessage(message);
        dialog.setInput(initial);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        return dialog.getInput();
    }

    /** Offers the options as buttons; the index chosen, -1 when the dialog is closed. */
    public int chooseOption(String message, String title, String[] options) {
        // options[0] is the preselected button, so an empty array throws here.
        return JOptionPane.showOptionDialog(this, message, title, JOptionPane.DEFAULT_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
    }
}
