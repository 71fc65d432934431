/*
 * Forwards each action event unchanged to ServerControlFrame.periodicBackupAction and holds no
 * state beyond that manager reference.
 */
package unnamed;

class ManagerActionSix implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionSix(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.periodicBackupAction(evt);
    }
}
