/*
 * When run, acts only if the manager's databaseRunning flag is set: it logs a start line, calls
 * freeExit(0), then logs completion.
 */
package unnamed;

class ShutdownHook implements Runnable{

    final ServerControlFrame manager;

    ShutdownHook(ServerControlFrame manager) {
       this.manager = manager;
    }

    @Override
    public void run() {
      if (this.manager.databaseRunning){
             this.manager.logLine("System wide shutdown triggered");
             this.manager.freeExit(0);
             this.manager.logLine("System wide shutdown triggered finished");
       }
    }
}
