/*
 * Runs on its own thread after the user chooses to fix the corrupted database. It asks the manager
 * to save a copy, lets the server and automatic tasks start again, then restores using the copy's
 * file name. If the copy fails, it restores with the same empty name that the plain restore option
 * passes.
 */
package unnamed;

import java.io.File;

class CorruptedDataCopyTask implements Runnable {

    final DatabaseRecoveryTask task;
    CorruptedDataCopyTask(DatabaseRecoveryTask task){
        this.task = task;
    }

    @Override
    public void run() {
        String copiedDB = "";
        try {
            copiedDB = this.task.manager.saveDatabaseCopy("Copy of data in corrupted database ", true);
            if (copiedDB.isEmpty()){
                this.task.manager.showError("Could not copy data from the corrupted database.\n I will have to restore to the last known backup");
            }else{
                File file = new File(copiedDB);
                // Only the bare file name, without its directory, is passed to restoreDatabase.
                copiedDB = file.getName();
            }
        } catch (Exception ex) {
            this.task.manager.showError("Could not copy data from the corrupted database.\n I will have to restore to the last known backup");
        }

        this.task.manager.serverStartAllowed = true;
        this.task.manager.autoTasksEnabled = true;
        this.task.manager.restoreDatabase(copiedDB, false, true);
    }
}
