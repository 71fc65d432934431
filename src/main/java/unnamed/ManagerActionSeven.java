/*
 * Forwards each action event unchanged to ServerControlFrame.refreshInfoPanelAction and holds no
 * state beyond that manager reference.
 */
package unnamed;

class ManagerActionSeven implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionSeven(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.refreshInfoPanelAction(evt);
    }
}
