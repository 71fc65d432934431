/*
 * Tests backup, restore, automatic backup, recovery and purge against the single manager that
 * TestManager.get hands every test, so rows in sales, config values, the messages list and the
 * options queue carry over from one test to the next. Each backup is a folder under
 * workingDir/backups whose name is its id, holding bku.name, <id>.var and <id>.sql. Most tests
 * first call ensureRunning so the database answers queries. Restores started through
 * restoreDatabase finish later, so tests poll restoreInProgress or messages with TestManager.await
 * before checking results.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.junit.jupiter.api.Test;

import quavovo.TestManager;

class BackupTest {

    /**
     * Leaves a backup holding exactly two sales rows and an empty live table, so the only way a
     * later count reaches 2 is through a restore. Returns the backup's folder name, which is its
     * id.
     */
    private static String backupWithRows(TestManager m) throws Exception {
        m.ensureRunning();
        m.database.executeUpdate("DELETE FROM sales");
        m.database.executeUpdate("INSERT INTO sales (item, amount) VALUES ('tea', 2.50), ('bread', 1.20)");
        String folder = m.saveDatabaseCopy("two sales", false);
        // The id is the last path element of the folder saveDatabaseCopy returns.
        String id = new File(folder).getName();
        assertEquals("two sales", PosBaseFrame.readTextFile(folder + "/bku.name"));
        // The .var file holds version and build joined by an underscore, here version 1.0 build 1.
        assertEquals("1.0_1", PosBaseFrame.readTextFile(folder + "/" + id + ".var"));
        // Emptying the table after the copy is what makes a later restore observable.
        m.database.executeUpdate("DELETE FROM sales");
        assertEquals(0, m.count("SELECT COUNT(*) FROM sales"));
        return id;
    }

    @Test
    void restoreOfTheNewestBackupBringsTheRowsBack() throws Exception {
        TestManager m = TestManager.get();
        backupWithRows(m);
        // An empty id is passed here, and the test expects the backup just made by backupWithRows
        // to be the one restored.
        m.restoreDatabase("", true, false); // stops the database, lays out its default files, restores
        TestManager.await(() -> !m.restoreInProgress);
        assertTrue(m.databaseRunning);
        assertEquals(2, m.count("SELECT COUNT(*) FROM posrev.sales"));
        // Two rows came back, so the next auto-increment total has to be at least 3.
        assertTrue(m.getNextAutoIncrementTotal() >= 3);
    }

    @Test
    void aBackupIsMadeWhenTheProgramsFolderNameHasASpace() throws Exception {
        TestManager m = TestManager.get();
        m.ensureRunning();
        // A link named with a space points at the real working directory, so every path gets a
        // space while the files still land in the same place.
        Path installed = Files.createTempDirectory("programs").resolve("Biz Suite");
        Files.createSymbolicLink(installed, Path.of(m.workingDir));
        String workingDir = m.workingDir;
        // The shared manager's workingDir is swapped and put back in finally, so later tests see
        // the real path even if this one fails.
        m.workingDir = installed.toString();
        try {
            m.database.executeUpdate("INSERT INTO posrev.sales (item) VALUES ('rice')");
            String folder = m.saveDatabaseCopy("installed under a space", false);
            // The row inserted just before must appear in the backup's .sql dump.
            assertTrue(PosBaseFrame.readTextFile(folder + "/" + new File(folder).getName() + ".sql").contains("rice"));
        } finally {
            m.workingDir = workingDir;
        }
    }

    @Test
    void aRestoreThatTheDatabaseAnswersWithManyErrorsStillEnds() throws Exception {
        TestManager m = TestManager.get();
        m.ensureRunning();
        String id = "1000000000000";
        File folder = new File(m.workingDir + "/backups/" + id);
        folder.mkdirs();
        // a backup of a table that this version no longer has: each line is refused
        Files.writeString(new File(folder, id + ".sql").toPath(),
                "INSERT INTO `sales_of_a_table_that_this_version_no_longer_has` VALUES (1);\n".repeat(800));
        // Restoring on its own thread lets the test bound it: join waits at most 60000 ms, and a
        // thread still alive after that fails the assertion instead of hanging the run.
        Thread restore = new Thread(() -> m.restoreSpecifiedBackup(id, "1.0", "refused", true));
        try {
            restore.start();
            restore.join(60000);
        } finally {
            // The hand-made folder is removed even on failure so it does not stay among the
            // backups later tests list.
            PosBaseFrame.deleteRecursively(folder);
        }
        assertFalse(restore.isAlive());
    }

    @Test
    void restoreOfAChosenBackupBringsTheRowsBack() throws Exception {
        TestManager m = TestManager.get();
        String id = backupWithRows(m);
        // RestoreTask runs on the test thread, so the rows are back when run returns.
        new RestoreTask(m, id, "two sales", false).run();
        assertEquals(2, m.count("SELECT COUNT(*) FROM posrev.sales"));
        assertEquals("1.0", ((ServerControlFrame) m).getDatabaseVersion());
    }

    @Test
    void backupsOfAHigherVersionOrWithoutVersionAreRefused() throws Exception {
        TestManager m = TestManager.get();
        String folder = m.saveDatabaseCopy("from the future", false);
        String id = new File(folder).getName();
        // Version 9.0 build 1 is above the running 1.0, so this restore must be refused.
        PosBaseFrame.writeTextFile(folder + "/" + id + ".var", "9.0_1");
        m.restoreDatabase(id, false, true);
        TestManager.await(() -> m.messages.stream().anyMatch(s -> s.contains("higher version/build")));
        // With the .var file gone, the second attempt must fail on the missing version instead.
        new File(folder, id + ".var").delete();
        m.restoreDatabase(id, false, true);
        TestManager.await(() -> m.messages.stream().anyMatch(s -> s.contains("Could not understand the version")));
    }

    @Test
    void theAutomaticBackupRunsOnlyWhenItsIntervalHasPassed() throws Exception {
        TestManager m = TestManager.get();
        m.ensureRunning();
        m.config.set("backupinterval", "24");
        long now = new Date().getTime();
        // The last backup was one hour ago (3600000 ms), less than the 24-hour interval, so no
        // folder is added.
        m.config.set("lastautobackup", (now - 3600000L) + "");
        int before = PosBaseFrame.listSubdirectories(m.workingDir + "/backups").size();
        m.periodicBackup();
        assertEquals(before, PosBaseFrame.listSubdirectories(m.workingDir + "/backups").size());
        // 25 hours ago exceeds the 24-hour interval: exactly one folder is added and
        // lastautobackup moves up to at least now.
        m.config.set("lastautobackup", (now - 25 * 3600000L) + "");
        m.periodicBackup();
        assertEquals(before + 1, PosBaseFrame.listSubdirectories(m.workingDir + "/backups").size());
        assertTrue(m.config.getLong("lastautobackup") >= now);
    }

    @Test
    void recoveryWithALowerStateThanRecordedOffersTheRestore() throws Exception {
        TestManager m = TestManager.get();
        m.ensureRunning();
        // A recorded value of 1000000, above the database's real auto-increment total, makes the
        // data look older than recorded.
        m.config.set("databasecheckdata", "1000000");
        // Answers to the recovery prompt are taken from the options queue in order; the first run
        // takes 1 and the second takes 0.
        m.options.add(1); // Do nothing
        new DatabaseRecoveryTask(m, true).run();
        // The prompt's choices appear in the message joined by a vertical bar.
        assertTrue(m.messages.stream().anyMatch(s -> s.contains("Restore to last known Backup|Do nothing")));
        // Choosing to do nothing records the current total as the new check value.
        assertEquals(m.getNextAutoIncrementTotal(), m.config.getLong("databasecheckdata"));
        assertFalse(m.restoreInProgress);

        m.config.set("databasecheckdata", "1000000");
        m.options.add(0); // Restore to last known Backup
        new DatabaseRecoveryTask(m, true).run();
        TestManager.await(() -> !m.restoreInProgress);
        // After the restore both the servers and the application must be back.
        assertTrue(m.serversRunning && m.applicationReachable);
    }

    @Test
    void purgeLeavesAnEmptyDatabaseAndABackupOfWhatWasThere() throws Exception {
        TestManager m = TestManager.get();
        m.ensureRunning();
        m.database.executeUpdate("INSERT INTO posrev.sales (item) VALUES ('milk')");
        int before = PosBaseFrame.listSubdirectories(m.workingDir + "/backups").size();
        // Queued answer for the purge confirmation.
        m.options.add(0); // Purge
        m.purgeDataButtonActionPerformed(null);
        TestManager.await(() -> m.log().contains("Data purged"));
        assertEquals(0, m.count("SELECT COUNT(*) FROM posrev.sales"));
        // Purging leaves exactly one new backup folder of the data that was there before.
        assertEquals(before + 1, PosBaseFrame.listSubdirectories(m.workingDir + "/backups").size());
    }
}
