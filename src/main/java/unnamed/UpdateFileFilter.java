package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/*
     * A re-usable filename filter accepting names that end with a suffix
*/
public class UpdateFileFilter implements FilenameFilter {
    private String suffix;

   public void setSuffix(String str){
       this.suffix=str;
   }

    @Override
    public boolean accept( File directory, String filename){

        if( filename.endsWith(suffix) ) {

                return true;
        }
        else return false;
    }
  
}
