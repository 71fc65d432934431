/*
 * Checks the database after an improper shutdown in two stages and lets the user choose how to
 * recover. First it compares the value saved under databasecheckdata with the current
 * getNextAutoIncrementTotal; a lower current value counts as inconsistent. Then it runs CHECK
 * TABLE on every table listed by SHOW TABLES. Depending on the user's choices, it stops the server
 * and restores a backup, hands off to CorruptedDataCopyTask on a new thread, or allows starting
 * again.
 */
package unnamed;

import java.sql.ResultSet;

class DatabaseRecoveryTask implements Runnable{

    /**
     * Only when this is true is the server process started here after a harmless outcome.
     */
    final boolean fromStartup;
    final ServerControlFrame manager;


     DatabaseRecoveryTask(ServerControlFrame manager, boolean fromStartup) {
       this.manager = manager;
       this.fromStartup = fromStartup;
    }

    @Override
    public void run() {
       try {
            long lastKnownDBState = this.manager.config.getLong("databasecheckdata");
           
            long dbState = this.manager.getNextAutoIncrementTotal();
            manager.logLine("Improper shutdown detected. \nPreviously observed state: " + manager.describeState(lastKnownDBState,0) + " \nDB current state: " + manager.describeState(dbState,0));
            // A saved value of 0 or less skips the prompt. For example, saved 0 with current 500
            // passes, while saved 800 with current 500 asks the user.
            if (lastKnownDBState > 0 && dbState < lastKnownDBState) {
                manager.stopServerProcess();
                this.manager.refreshInfoPanel();
                String[] options = {"Restore to last known Backup","Do nothing"};
                // The result is treated as an index into options: 0 restores, 1 does nothing, and
                // any other value falls through to the table checks.
                int option = manager.chooseOption("Its like the database server crashed the last time due to power fluctuations/improper shutdown \n" +
                        "and it attempted auto recovery.\n" + "But the state of the database seems inconsistent\n\n" + " Previously observed state: " +
                        manager.describeState(lastKnownDBState,0) + "\n  DB current state: " + manager.describeState(dbState,0)
                        + "\n\n I could attempt to restore the database to a last known backup", "Please specify an action", options);
                if (option==1){ // do nothing
                    // This branch does not return, so the table checks below still run and may
                    // prompt the user again.
                    manager.config.setProperty("databasecheckdata", dbState+""); // accept the current state so this warning is not repeated
                    manager.config.save();
                    if (this.fromStartup && manager.serversEnabled && !manager.recoveryInProgress) {
                          manager.serverStartAllowed=true;
                          manager.autoTasksEnabled=true;
                          manager.startServerProcess();
                          this.manager.refreshInfoPanel();
                    }
                      manager.logLine("User select Do-Nothing Option");
                }
                if (option==0){ // restore..
                    manager.logLine("User select Restore-to-last-known-Backup Option");
                    manager.serverStartAllowed = true;
                    manager.autoTasksEnabled = true;
                    // The restore is requested with an empty name, and the method returns so the
                    // table checks are skipped.
                    manager.restoreDatabase("", false, true);
                    return;
                }

            }
            manager.logMessage("Application Server was not properly closed/shutdown the last time.");
            manager.logMessage("Checking database tables");
            boolean errors = false;
            ResultSet rs = manager.database.query("show tables");
            while (rs.next()) {
                try {
                String dbName = rs.getString(1);
                if (manager.debugEnabled){
                    manager.logMessage("checking table: " + dbName);
                }
                // Backticks in the name are doubled so it stays one quoted identifier; for
                // example, a`b becomes `a``b`.
                ResultSet result = manager.database.query("check table `" + dbName.replace("`", "``") + "`");
                result.next();
                // Only the first result row is examined. A table passes only if Msg_type is not
                // error and Msg_text is OK, compared ignoring case.
                if (result.getString("Msg_type").equalsIgnoreCase("error") || !result.getString("Msg_text").equalsIgnoreCase("ok")) {
                    errors = true;
                    manager.logMessage("table " + dbName.hashCode() + "\t" + result.getString("Msg_type") + " " + result.getString("Msg_text"));
                    manager.logLine("table " + dbName + "\t" + result.getString("Msg_type") + " " + result.getString("Msg_text"));
                }
                result.close();
                }catch(Exception ex) { errors=true;}
            }
            rs.close();
            if (errors) {
                manager.stopServerProcess();
                this.manager.refreshInfoPanel();
                String[] options = {"Fix the database","Restore to last known Backup","Do nothing"};
                int option = manager.chooseOption("Its like the database server crashed the last time due to power fluctuations/improper shutdown \n" +
                        "and it attempted auto recovery.\n" + "But some tables are corrupted\n\n" +
                        "I could attempt to fix the database tables as-is (loosing all data in the corrupt-tables)\nOr I restore the database to a last known backup", "Please specify an action", options);
                if (option==0){ //fix the db on own
                    manager.logLine("User selected Fix-the-database option");
                    // The method returns right after starting the copy task. That task sets the
                    // start flags and runs the restore itself.
                    new Thread(new CorruptedDataCopyTask(this)).start();
                    return;
                }

                if (option==1){
                    manager.logLine("User selected Restore-to-last-known-backup option");
                    manager.serverStartAllowed = true;
                    manager.autoTasksEnabled = true;
                    manager.restoreDatabase("",false,true);
                    return;
                }

                if (option==2){
                   manager.logLine("User selected Do-Nothing option");
                }
            }
           
            // Reached when no errors were found, when Do nothing was chosen, or when the choice
            // matched none of the options. Starting is allowed again, but the server only restarts
            // for a startup run with servers enabled and no recovery in progress.
            manager.serverStartAllowed=true;
            manager.autoTasksEnabled=true;
            if (this.fromStartup && manager.serversEnabled && !manager.recoveryInProgress) {
                  manager.startServerProcess();
                  this.manager.refreshInfoPanel();
            }
        } catch (Exception e) {
          // Any exception ends the check with only its message logged, and the server is not
          // started.
          manager.logMessage(e.getMessage());
        }
    }
}
