/*
 * Forwards each action event unchanged to ServerControlFrame.closeApplicationManagerAction and
 * holds no state beyond that manager reference.
 */
package unnamed;

class ManagerActionNine implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionNine(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.closeApplicationManagerAction(evt);
    }
}
