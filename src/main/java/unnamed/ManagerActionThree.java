/*
 * Forwards each action event unchanged to ServerControlFrame.removeStartupTaskAction and holds no
 * state beyond that manager reference.
 */
package unnamed;

class ManagerActionThree implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionThree(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.removeStartupTaskAction(evt);
    }
}
