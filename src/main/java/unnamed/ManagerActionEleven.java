/*
 * Forwards each action event unchanged to ServerControlFrame.removeKeyAction and holds no state
 * beyond that manager reference.
 */
package unnamed;

class ManagerActionEleven implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionEleven(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.removeKeyAction(evt);
    }
}
