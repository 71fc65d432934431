/*
 * Tests the licence key request and key check, the organization settings dialog, the currency and
 * country lists, and the session-start entry. Dialogs that block while open are started with
 * SwingUtilities.invokeLater, found with TestManager.window and driven with TestManager.click,
 * after which the test waits for a message or a log line. Results are read from the messages list,
 * from files in the working directory and from the settings table.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import quavovo.TestManager;

class LicenceAndSettingsTest {

    @Test
    void theKeyRequestHoldsProductVersionAndSerial() throws Exception {
        TestManager m = TestManager.get();
        // The request is written to keyrequest.txt in the working directory.
        m.saveKeyRequestAction(null);
        String request = PosBaseFrame.readTextFile(m.workingDir + "/keyrequest.txt");
        // The request must hold the product name, the version and build as 1.0_1, and the serial
        // number.
        assertTrue(request.contains("BizSuite") && request.contains("1.0_1") && request.contains(m.serialNumber));
        assertFalse(m.serialNumber.isEmpty());
    }

    /**
     * Clears messages first so the first message afterwards belongs to this attempt;
     * checkLicenseAction runs later on the event thread because it opens a dialog the test must
     * fill in and close.
     */
    private static void pasteKey(TestManager m, String key) throws Exception {
        m.messages.clear();
        SwingUtilities.invokeLater(() -> m.checkLicenseAction(null));
        CopyPasteDialog dialog = TestManager.window(CopyPasteDialog.class);
        dialog.setData(key);
        TestManager.click("Ok/Close");
        TestManager.await(() -> !m.messages.isEmpty());
    }

    @Test
    void aKeyTheVendorRefusesIsNotSavedAndAnEmptyOneIsNotSent() throws Exception {
        TestManager m = TestManager.get();
        // A python3 vendor script serves on port 18090 from the working directory; the 1500 ms
        // sleep gives it time to bind before the first request.
        Process vendor = new ProcessBuilder("python3", TestManager.STUBS + "/vendor.py", "18090", m.workingDir).start();
        try {
            Thread.sleep(1500);
            pasteKey(m, "ABCD-1234-EFGH");
            assertTrue(m.messages.get(0).startsWith("The key was refused"), m.messages.get(0));
            // A refused key must not be written to license.key.
            assertFalse(new File(m.workingDir, "license.key").exists());
            // A key of only spaces counts as no key at all.
            pasteKey(m, "  ");
            assertEquals("No key was entered", m.messages.get(0));
        } finally {
            // The script is stopped in finally so its port is free for later tests.
            vendor.destroy();
        }
        m.showKeyDetailsAction(null);
        assertTrue(m.messages.contains("No licence key is installed"));
    }

    /**
     * Reads a private component of the dialog by field name through reflection: text fields and
     * areas get the text, and any other field is treated as a combo box whose index is parsed from
     * the text, so a non-numeric text there throws NumberFormatException.
     */
    private static void set(OrganizationDialog dialog, String field, String text) throws Exception {
        java.lang.reflect.Field f = OrganizationDialog.class.getDeclaredField(field);
        f.setAccessible(true);
        Object component = f.get(dialog);
        if (component instanceof JTextField) {
            ((JTextField) component).setText(text);
        } else if (component instanceof JTextArea) {
            ((JTextArea) component).setText(text);
        } else {
            ((JComboBox<?>) component).setSelectedIndex(Integer.parseInt(text));
        }
    }

    @Test
    void organizationSettingsLandInTheTableAndANameIsRequired() throws Exception {
        TestManager m = TestManager.get();
        m.ensureRunning();
        // Run later on the event thread, since the dialog blocks while it is open.
        SwingUtilities.invokeLater(() -> m.onNewMenuItemClicked(null));
        OrganizationDialog dialog = TestManager.window(OrganizationDialog.class);
        set(dialog, "currencyCombo", "159");
        set(dialog, "emailField", "shop@example.org");
        set(dialog, "addressArea", "1 Main St");
        set(dialog, "stateField", "North");
        // Pressing OK with no name must show an error window owned by the dialog.
        TestManager.click("OK");
        TestManager.await(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && w.getOwner() == dialog));
        // This OK closes the error window; the dialog itself must stay open.
        TestManager.click("OK"); // the error: no name
        TestManager.await(() -> Arrays.stream(Window.getWindows()).noneMatch(w -> w.isShowing() && w.getOwner() == dialog));
        assertTrue(dialog.isShowing());
        set(dialog, "nameField", "O'Brien's \\ Sons");
        TestManager.click("OK");
        TestManager.await(() -> m.log().contains("Organization information saved"));
        assertFalse(dialog.isShowing());
        // Ordered by name, CompanyName comes first and CurrencyWord second.
        try (ResultSet rs = m.database.query("SELECT name, value FROM posrev.settings WHERE name IN ('CompanyName', 'CurrencyWord') ORDER BY name")) {
            rs.next();
            assertEquals("O'Brien's \\ Sons", rs.getString(2));
            rs.next();
            assertEquals("Dollars", rs.getString(2));
        }
    }

    @Test
    void everyCurrencyIsListedAndAnItemNotListedKeepsTheSelection() {
        CurrencyModel currencies = new CurrencyModel();
        java.util.List<Object> shown = new java.util.ArrayList<>();
        for (int i = 0; i < currencies.getSize(); i++) {
            shown.add(currencies.getElementAt(i));
        }
        // Every index up to getSize must give a real entry, never null.
        assertFalse(shown.contains(null));
        assertTrue(shown.contains("ANG  Netherlands Antilles, Guilders (also called Florins ") && shown.contains("ZWD  Zimbabwe, Zimbabwe Dollars"));
        currencies.setSelectedItem("ZWD  Zimbabwe, Zimbabwe Dollars");
        // Selecting an item not in the list keeps the earlier selection, so the code stays that of
        // the Zimbabwe entry; the country model is checked the same way.
        currencies.setSelectedItem("Atlantis, Shells");
        assertEquals("ZWD", currencies.getCode());
        CountryModel countries = new CountryModel();
        countries.setSelectedItem("Andorra-AD");
        countries.setSelectedItem("Atlantis");
        assertEquals("AD", countries.getCode());
    }

    @Test
    void theSessionStartEntryIsWrittenAndRemoved() throws Exception {
        TestManager m = TestManager.get();
        // The entry lives in the user's .config/autostart folder.
        File entry = new File(System.getProperty("user.home"), ".config/autostart/BizSuite.desktop");
        m.applyStartupTaskAction(null);
        // The entry must hold an Exec line that starts the manager's main class.
        assertTrue(PosBaseFrame.readTextFile(entry.getPath()).contains("Exec=") && PosBaseFrame.readTextFile(entry.getPath()).contains("quavovo.TestManager"));
        m.removeStartupTaskAction(null);
        assertFalse(entry.exists());
    }
}
