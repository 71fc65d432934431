package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrameActionListener implements ActionListener{
    final CopyPasteDialog owner;
    MainFrameActionListener(CopyPasteDialog m){
        this.owner=m;
    }
    @Override
    public void actionPerformed(ActionEvent e){
        this.owner.actionPerformed( e);                            
    }
}
