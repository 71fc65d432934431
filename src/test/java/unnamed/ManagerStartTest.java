/*
 * Checks the manager's window after start: its title, that each expected listener class is
 * attached to at least one button or menu item, and that a window listener is registered. Also
 * checks that a second start is refused and shows the first window again, and that text returned
 * from the settings prompt is saved to manager.properties.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

import quavovo.TestManager;

class ManagerStartTest {

    @Test
    void startShowsTheWindowWithEveryListenerOnAControl() throws Exception {
        TestManager m = TestManager.get();
        assertTrue(m.isVisible());
        assertEquals("BizSuite Manager", m.getTitle());
        Set<String> wired = new HashSet<>();
        // Controls are collected from the content pane and from each top-level menu's popup.
        collect(m.getContentPane(), wired);
        for (int i = 0; i < m.getJMenuBar().getMenuCount(); i++) {
            collect(m.getJMenuBar().getMenu(i).getPopupMenu(), wired);
        }
        // Listener class names that must each appear on at least one control.
        for (String name : ("MainFrameStartListener StartServersListener StopServersListener ManagerActionThirteen ManagerActionFourteen "
                + "ManagerActionTwenty RestartServersListener ManagerActionSeventeen ManagerActionSeven ManagerActionTwelve "
                + "MainFrameSaveListener ManagerActionSix ManagerActionEighteen ManagerActionOne MainFrameNewListener "
                + "MainFrameSettingsListener SettingsDialogListener MainFrameExitListener ManagerActionNine ManagerActionEight "
                + "MainFrameUpdateListener MenuActionListener MainFrameBrowseListener MainFrameHelpListener MainFrameToolbarListener "
                + "MainFrameActionListener MainFrameMenuListener ManagerActionTwo ManagerActionThree ManagerActionFifteen "
                + "ManagerActionFive ManagerActionSixteen ManagerActionFour ManagerActionEleven ManagerActionTen ManagerActionNineteen").split(" ")) {
            assertTrue(wired.contains(name), name + " is on no control");
        }
        assertTrue(Arrays.stream(m.getWindowListeners()).anyMatch(l -> l instanceof MainWindowListener));
    }

    /**
     * Records the simple class name of every action listener on any button or menu item, walking
     * child containers depth first. A JMenu is recorded but not walked into, because its items sit
     * in its popup menu, not among its child components.
     */
    private static void collect(java.awt.Container container, Set<String> wired) {
        for (java.awt.Component c : container.getComponents()) {
            if (c instanceof AbstractButton) {
                for (ActionListener l : ((AbstractButton) c).getActionListeners()) {
                    wired.add(l.getClass().getSimpleName());
                }
            }
            if (c instanceof java.awt.Container && !(c instanceof JMenu)) {
                collect((java.awt.Container) c, wired);
            }
        }
    }

    @Test
    void aSecondStartIsRefusedAndBringsTheFirstWindowBack() throws Exception {
        TestManager m = TestManager.get();
        // Closing the window only hides it, so the instance keeps running.
        m.formWindowClosing(null);
        assertFalse(m.isVisible());
        // The running instance still holds the claim, so a second claim fails and the first window
        // is shown again.
        assertFalse(SingleInstanceGuard.claimSingleInstance());
        TestManager.await(m::isVisible);
    }

    @Test
    void settingsEditedInTheDialogAreSaved() throws Exception {
        TestManager m = TestManager.get();
        // promptAnswer is the text the settings dialog returns, in properties format with colons
        // escaped; servercommand is copied from the current config so it stays unchanged.
        m.promptAnswer = "databaseport=33061\nserverport=18080\nservercommand=" + m.config.getProperty("servercommand")
                + "\nserverurl=http\\://localhost\\:18090\nbackupinterval=48\n";
        m.openSettingsDialog(null);
        m.promptAnswer = null;
        assertTrue(m.messages.stream().anyMatch(s -> s.contains("servercommand=python3")));
        // A fresh AppConfig read from the file proves the value reached disk, not only memory.
        assertEquals("48", new AppConfig(m.workingDir + "/manager.properties").getProperty("backupinterval"));
    }
}
