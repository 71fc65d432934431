/*
 * Forwards each action event unchanged to ServerControlFrame.stopAllServersAction and holds no
 * state beyond that manager reference.
 */
package unnamed;

class ManagerActionThirteen implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionThirteen(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.stopAllServersAction(evt);
    }
}
