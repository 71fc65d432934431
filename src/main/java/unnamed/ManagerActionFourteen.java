/*
 * Forwards each action event unchanged to ServerControlFrame.stopServerAction and holds no state
 * beyond that manager reference.
 */
package unnamed;

class ManagerActionFourteen implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionFourteen(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.stopServerAction(evt);
    }
}
