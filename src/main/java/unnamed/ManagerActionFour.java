/*
 * Forwards each action event unchanged to ServerControlFrame.showKeyDetailsAction and holds no
 * state beyond that manager reference.
 */
package unnamed;

class ManagerActionFour implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionFour(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.showKeyDetailsAction(evt);
    }
}
