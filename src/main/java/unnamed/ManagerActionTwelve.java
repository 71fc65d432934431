/*
 * Forwards each action event unchanged to ServerControlFrame.refreshStatusIconsAction and holds no
 * state beyond that manager reference.
 */
package unnamed;

class ManagerActionTwelve implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionTwelve(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.refreshStatusIconsAction(evt);
    }
}
