/*
 * Runs the shutdown sequence. If the database is running, it closes the connection, stops all
 * servers and refreshes the icons; it then finishes the shutdown and clears shutdownInProgress.
 */
package unnamed;

class ExitHandler implements Runnable{

    final ServerControlFrame manager;

    ExitHandler(ServerControlFrame manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
       if (this.manager.databaseRunning){
          this.manager.closeDatabaseConnection();
          this.manager.stopAllServers();
          this.manager.refreshStatusIcons();
       }
       this.manager.finishShutdown();
       this.manager.shutdownInProgress=false;
       // The JVM exits only if databaseRunning reads false after the calls above.
       if (!this.manager.databaseRunning) {
          System.exit(0);
       }
    }


}
