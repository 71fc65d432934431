package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Main GUI Frame Event Handler
 */
class MainFrameActionListener implements ActionListener {
    final ServerControlFrame frame;
    
    MainFrameActionListener(ServerControlFrame frame){
        this.frame = frame;
    }
    
    public void actionPerformed(ActionEvent e){
        frame.onMainFrameAction(e);
    }
}
