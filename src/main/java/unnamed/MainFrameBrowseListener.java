package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Listeners for the main user interface menu items

class MainFrameBrowseListener implements ActionListener {

    final ServerControlFrame frame;

    MainFrameBrowseListener(ServerControlFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onBrowseButtonClicked(evt);
    }
}
