/*
 * Startup job that marks the manager busy. It then runs the full startup if the database is
 * already running, or otherwise enables the database panel.
 */
package unnamed;

class StartupCheck implements Runnable{

    final ServerControlFrame manager;

    StartupCheck(ServerControlFrame manager) {
       this.manager = manager;
    }

    @Override
    public void run() {
       try {
            manager.busyProcess(true, 3);
            if (this.manager.databaseRunning){
                manager.startup(false, true);
            }else{
                manager.databasePanelSetEnabled(true);
            }
      } catch (Exception e) {
            manager.logException(e);
            // Clears the busy state set at the start, which this method does only on failure.
            manager.busyProcess(false, 0);
      }
    }

}
