/*
 * Restores the database from a folder under workingDir/backups: the given id, or the newest folder
 * when the id is empty. The backup's version and build are read from its .var file and its
 * description from bku.name. Backups that are unreadable or come from a newer release are refused.
 * Unless quiet or noPrompt is set, the user must confirm. Without noPrompt the database is
 * stopped, reset to defaults and started again. Then, if it is running, config counters are reset,
 * the schema is rebuilt, the data is imported, and servers and a version check are started.
 */
package unnamed;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

class RestoreBackupTask implements Runnable {
    /**
     * quiet suppresses the start log, the dialogs and most progress messages. noPrompt skips the
     * confirmation, the database stop and rebuild steps, and the closing reminder.
     */
    final boolean quiet;
    final String backupId;
    final boolean noPrompt;
    final ServerControlFrame app;

    RestoreBackupTask(ServerControlFrame app, boolean quiet, String backupId, boolean noPrompt) {
        this.app = app;
        this.quiet = quiet;
        this.backupId = backupId;
        this.noPrompt = noPrompt;
    }

    @Override
    public void run() {
        app.clearMessageScreen(null);
        Date startDate = new Date();
        if(quiet==false)app.logMessage("Database Auto Restore Operation Started by "+app.formatTime(startDate.getTime()));

        String dstDir = backupId+"";
        String backupDir = app.workingDir+PosBaseFrame.fileSeparator+"backups"+PosBaseFrame.fileSeparator;
        // An empty id selects the newest folder under backups, taken by descending string order of
        // the folder names.
        if(dstDir.isEmpty()){
            //then fetch the latest local backup files
            List<String> dirLists = PosBaseFrame.listSubdirectories(backupDir);
            if(dirLists.size()>0){
                Collections.sort(dirLists, Collections.reverseOrder());
                dstDir = dirLists.get(0);
            }
        }

        if(dstDir.isEmpty()==false){
            //check version
            float localversion = 0f;
            int localbuild =0;
            String description="";
            try{
                 description = app.readTextFile(app.workingDir+PosBaseFrame.fileSeparator+"backups"+PosBaseFrame.fileSeparator+dstDir+PosBaseFrame.fileSeparator+"bku.name");
                 // The .var file is named after the folder and holds version and build joined by
                 // an underscore, so "2.1_5" gives version 2.1 and build 5. Any read or parse
                 // error is swallowed, which leaves the zero defaults.
                 String versionText = app.readTextFile(app.workingDir+PosBaseFrame.fileSeparator+"backups"+PosBaseFrame.fileSeparator+dstDir+PosBaseFrame.fileSeparator+dstDir+".var");
                if(versionText!=null&&!versionText.isEmpty()){                
                    String[] versionParts = versionText.split("_");
                    localversion = app.parseFloatSafe(versionParts[0]);
                    localbuild = PosBaseFrame.parseIntSafe(versionParts[1]);
                }
            }catch(Exception e){
                
            }

            // A version still at 0 means the .var file was missing, empty or unparsable, so the
            // restore stops here.
            if(localversion==0f||(localversion==0f&&localbuild>0))
            {
                app.logMessage("Could not understand the version/buid of the backup.\n Maybe the said backup file is corrupt ");
                app.restoreInProgress=false;
                if(quiet==false) app.showError("Could not understand the version/buid of the backup.\n Maybe the said backup file is currupt");
                return;
            }

            // Only backups from the same or an older release are accepted. With the app at 2.1
            // build 4, a backup marked 2.1_5 is refused while 2.0_99 passes.
            if(localversion>app.version||(localversion==app.version&&localbuild>app.build)){
                app.logMessage("This backup is for a higher version/build of this app: "+localversion+"_"+localbuild+"\n It cannot be restored to. Please install the said version to be able to use this backup");
                app.restoreInProgress=false;
                if(quiet==false) app.showError("This backup is for a higher version/build of this app: "+localversion+"_"+localbuild+"\n It cannot be restored to. Please install the said version to be able to use this backup");
                return;
            }

            // The folder name is read as a millisecond time, which is formatted to show the user
            // when the backup was taken.
            String prettyDate = app.formatTime(Long.parseLong(dstDir));
            // 0 equals JOptionPane.YES_OPTION, so when no dialog is shown the check below already
            // passes. NO, or closing the dialog, returns another value and nothing is changed.
            int actionResponse = 0;
            if(quiet==false&& noPrompt == false)
            {
              actionResponse = JOptionPane.showConfirmDialog(null, "This Action will delete the current databases, \nthen attempt to restore the database to the backup as at: "+prettyDate+" \n Are you sure?\n", "Confirm DataBase Auto Restore to: "+prettyDate+"", JOptionPane.YES_NO_OPTION);
            }

            if(actionResponse == JOptionPane.YES_OPTION || quiet || noPrompt)
            {
                if(quiet==false)app.logMessage("Restore to last know offline backup called for: "+dstDir+" i.e "+prettyDate);
                if(quiet==false)app.logMessage("Description: "+description);                
                // With noPrompt the running database is used as it is. Otherwise it is stopped,
                // stopped a second time if the first attempt did not take, replaced with default
                // databases and started again before the import.
                if(!noPrompt){
                    // first of all, stop the database
                    app.closeDatabaseConnection();
                    app.stopDatabase(5);  
                    app.refreshStatusIcons();   
                    app.waitForDatabaseShort(true); 

                    if (app.databaseRunning) {
                        app.stopDatabase(5);  
                    }

                    if (app.databaseRunning) {
                        app.logMessage("Could not stop the database engine");
                        app.restoreInProgress=false;
                        return;
                    }                  

                    // copy and clean the current database files
                    app.copyDefaultDatabases();

                    // start  embedded databases
                    app.startServerAndSchedule(true,false); 

                    app.refreshDatabaseIcon();                  
                }

                // The import runs only against a running database. These resets are saved first,
                // so they persist even if the later import steps fail.
                if (app.databaseRunning) {                    
                    long thisTime = new Date().getTime();
                    app.config.set("lastautobackup",thisTime+"");
                    app.config.set("lastautobackupsize","0");
                    app.config.set("databasecheckdata","0");
                    app.config.save();

                    //now recreate  the database at version: app.version_app.build
                    //then restart server
                    if(quiet==false)app.logMessage("Recreating the  database");
                    // The schema is created at the app's own version, while restoreSpecifiedBackup
                    // is given the backup's version of the data.
                    app.setDatabaseVersion(app.version+"",false);
                    //then import the data
                    app.restoreSpecifiedBackup(dstDir,localversion+"",description,false);

                    app.createIndexesAndTriggers();
                    
                    //a precautionary measure: store the current record count for later checks
                    app.config.set("databasecheckdata",app.getNextAutoIncrementTotal()+"");
                    app.config.save();

                    app.startServers(false,false);
                    // The backup's own version and build are passed on, not the app's.
                    app.scheduleVersionCheck(localversion,localbuild);     
                    Date endDate = new Date();                    
                    long diff = endDate.getTime() - startDate.getTime();
                    // For example, 90500 ms gives 90.5 seconds and about 1.51 minutes.
                    float diffSeconds = (float)diff / 1000;
                    float diffMinutes = diffSeconds / 60f ;                    
                    if(quiet==false)app.logMessage("Database Auto Restore Operation Completed: "+app.formatTime(endDate.getTime())+"\n Duration in Minutes: "+diffMinutes+" \n Duration in Seconds:"+diffSeconds+" \n Duration in MiliSeconds:"+diff);
                    if(!noPrompt){                        
                        app.logMessage(" PLEASE LOGIN AND CHECK FOR THE LAST TRANSACTIONS ENTERED. SO AS TO KNOW WHAT WAS LOST(IF ANY) AND RE-ENTER THEM(IF ANY) ");                         
                        if(quiet==false) app.showMessage("Database Auto Restore Operation Completed");
                    }
                    
                }else{
                    app.logMessage("Database still could not start! You may have to uninstall this app completely, re-install it and restore to your backups");
                }
            }
        }else{//no file
            if(!noPrompt)app.logMessage("No backup file exist");
        }     
        // Each early return above also clears this flag before leaving.
        app.restoreInProgress=false;
        
    }
}
