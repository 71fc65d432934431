/*
 * Forwards each action event unchanged to ServerControlFrame.recoverServersAction and holds no
 * state beyond that manager reference.
 */
package unnamed;

class ManagerActionSeventeen implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionSeventeen(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.recoverServersAction(evt);
    }
}
