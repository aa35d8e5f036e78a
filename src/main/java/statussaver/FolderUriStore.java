/*
 * Reads the saved tree URI from app preferences, or returns an empty string.
 */
package statussaver;

import android.content.Context;

public class FolderUriStore {

    public static String getFolderUri(Context context) {
        return context.getSharedPreferences("Chat Tool App", Context.MODE_PRIVATE).getString("Chat Tool App Folder Uri", "");
    }
}
