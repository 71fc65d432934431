/*
 * Keeps settings as java.util.Properties tied to one file path: the constructor loads that file
 * when it exists, and save writes every entry back to it. Read and write errors are printed to
 * standard output instead of being thrown, so callers see only missing keys or a false return.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Settings kept in a properties file; an empty path keeps them in memory only.
 */
public class AppConfig extends Properties {

    private final String path;

    public AppConfig(String path) {
        this.path = path;
        if (!path.isEmpty() && new File(path).isFile()) {
            try (InputStream in = new FileInputStream(path)) {
                load(in);
            } catch (IOException e) {
                System.out.println("Could not read settings from " + path + ": " + e.getMessage());
            }
        }
    }

    public void set(String key, String value) {
        setProperty(key, value);
    }

    public long getLong(String key) {
        // A missing key hands null to PosBaseFrame.parseLongSafe, so what an absent setting yields
        // depends on that helper.
        return PosBaseFrame.parseLongSafe(getProperty(key));
    }

    public boolean save() {
        // An in-memory instance has nowhere to write, so save reports false without touching the
        // disk.
        if (path.isEmpty()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            store(out, "BizSuite manager settings");
            return true;
        } catch (IOException e) {
            System.out.println("Could not save settings to " + path + ": " + e.getMessage());
            return false;
        }
    }
}
