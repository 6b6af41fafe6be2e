package export;

import android.os.Environment;

/**
 * Where the other-version backup screens keep their .txt file.
 */
public class BackupPaths {

    /**
     * Ends with a separator: the import screens append the typed name and ".txt" straight after it.
     */
    public static final String BACKUP_DIR = Environment.getExternalStorageDirectory().getPath() + "/ContactsBackup/";

    /**
     * The one file that export, trial export and the trial check write.
     */
    public static final String EXPORT_PATH = BACKUP_DIR + "contacts.txt";
}
