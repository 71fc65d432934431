/*
 * Overrides only the window-closing callback and hands it to the server control frame; other
 * window events fall to the adapter's empty defaults.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Main window event handler

class MainWindowListener extends WindowAdapter {

    final ServerControlFrame frame;

    MainWindowListener(ServerControlFrame frame) {
        this.frame = frame;
    }

    @Override
    public void windowClosing(WindowEvent evt) {
        frame.formWindowClosing(evt);
    }
}
