package unnamed;

import java.util.Date;

class RestoreTask implements Runnable {
    final String backupId;
    final String description;
    final boolean keepData;
    final ServerControlFrame app;

    RestoreTask(ServerControlFrame app, String backupId, String description, boolean keepData) {
        this.app = app;
        this.backupId = backupId;
        this.description = description;
        this.keepData = keepData;
    }

    @Override
    public void run() {
       //first stop the web server
        app.stopServerProcess();  
        app.refreshInfoPanel();
        
        float localversion = 0f;
        int localbuild =0;
        //try and read the var file if present
        String versionText = app.readTextFile(app.workingDir+PosBaseFrame.fileSeparator+"backups"+PosBaseFrame.fileSeparator+this.backupId+PosBaseFrame.fileSeparator+this.backupId+".var");
        //getVersion
        if(versionText!=null&&!versionText.isEmpty()){
                String[] versionParts = versionText.split("_");
                localversion = app.parseFloatSafe(versionParts[0]); 
                localbuild = PosBaseFrame.parseIntSafe(versionParts[1]);
        }
      
        app.logMessage("Restoring  database to the  specified backup");
        app.restoreSpecifiedBackup(this.backupId,localversion+"",this.description,this.keepData);
        app.createIndexesAndTriggers();

        //a precautionary measure: store the current record count for later checks
        long thisTime = new Date().getTime();
        app.config.set("lastautobackup",thisTime+"");
        app.config.set("lastautobackupsize","0");
        // The count is taken after the import and indexes, so it reflects the restored data.
        app.config.set("databasecheckdata",app.getNextAutoIncrementTotal()+"");

        app.config.save();
        
        //now start the web server ready(if possible)
        app.startServers(false,false); 
        
        //schedule for version upgrade if needed
        app.scheduleVersionCheck(localversion,localbuild); 
        
        app.appendMessage("Finished Database Restore of:"+this.backupId);
    }
}
