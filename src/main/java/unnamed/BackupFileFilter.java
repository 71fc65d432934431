package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A re-usable filename filter accepting names that start with a prefix
 */
public class BackupFileFilter implements FilenameFilter {
    private String prefix;

   public void setPrefix(String str){
       this.prefix=str;
   }

    @Override
    public boolean accept(File directory, String filename){

        if( filename.startsWith(this.prefix) ) {

                return true;
        }
        else return false;
    }
}
