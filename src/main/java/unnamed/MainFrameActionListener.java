/*
 * Routes action events to one of two owners chosen by the constructor: a copy-paste dialog's OK
 * handler or the server control frame's main action handler.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Main GUI Frame Event Handler
 */
class MainFrameActionListener implements ActionListener {
    final ServerControlFrame frame;
    final CopyPasteDialog owner;
    
    MainFrameActionListener(ServerControlFrame frame){
        this.frame = frame;
        this.owner = null;
    }
    MainFrameActionListener(CopyPasteDialog m){
        this.frame = null;
        this.owner=m;
    }
    
    public void actionPerformed(ActionEvent e){
        // Each constructor leaves the other field null, so this null check alone picks the target.
        if (owner != null) {
            this.owner.onOkClicked(e);
            return;
        }
        frame.onMainFrameAction(e);
    }
}
