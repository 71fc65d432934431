/*
 * Delegates each action event to the server control frame's settings menu item handler; the frame
 * reference is fixed at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Listeners for the main menu

class MainFrameSettingsListener implements ActionListener {

    final ServerControlFrame frame;

    MainFrameSettingsListener(ServerControlFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onSettingsMenuItemClicked(evt);
    }
}
