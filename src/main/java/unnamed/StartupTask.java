/*
 * Makes five frame calls in a fixed order when run: it logs a ready message, then refreshes, backs
 * up, checks for updates and applies the startup task.
 */
package unnamed;

import java.util.Date;

class StartupTask implements Runnable {
    final ServerControlFrame app;

    StartupTask(ServerControlFrame app) { this.app = app; }

    @Override
    public void run() {
        // The current time is passed to formatTime as epoch milliseconds.
        app.logMessage("Application is ready/running  ["+app.formatTime(new Date().getTime())+"]\n");
        app.refreshInfoPanel();
        app.periodicBackup();
        app.periodicUpdateCheck();
        app.applyStartupTask();
    }
}
