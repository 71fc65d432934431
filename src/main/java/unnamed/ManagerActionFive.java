/*
 * Forwards each action event unchanged to ServerControlFrame.saveKeyRequestAction and holds no
 * state beyond that manager reference.
 */
package unnamed;

class ManagerActionFive implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionFive(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.saveKeyRequestAction(evt);
    }
}
