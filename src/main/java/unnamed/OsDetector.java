/*
 * Maps the os.name system property to an OsType on the first call and returns the cached value on
 * every later call.
 */
package unnamed;

import java.util.Locale;

/**
 * Detects the current operating system and caches the result.
 */
public final class OsDetector {

    protected static OsType cachedOsType = null;

    public static OsType detect() {
        if( cachedOsType==null ){
            // A missing property becomes generic, which matches none of the tests below and so
            // yields Other.
            final String OS = System.getProperty("os.name", "generic").toLowerCase(Locale.ENGLISH);

            // Tested before win because darwin contains win. Lowercasing with Locale.ENGLISH keeps
            // the matches stable under locales such as Turkish.
            if ((OS.indexOf("mac") >= 0) || (OS.indexOf("darwin") >= 0)) {
                cachedOsType=OsType.MacOS;    
            } else if (OS.indexOf("win") >= 0) {
                cachedOsType= OsType.Windows;

            } else if (OS.indexOf("nux") >= 0) {
                cachedOsType= OsType.Linux;

            } else {
                cachedOsType= OsType.Other;

            }
        }
        return cachedOsType;
    }
}
