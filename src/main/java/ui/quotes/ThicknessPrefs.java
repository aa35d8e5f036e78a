/*
 * Reads one boolean flag, thickness_onoff, from the private userPref preferences through the
 * application context, so callers may pass any Context.
 */
package ui.quotes;

import android.content.Context;
import android.content.SharedPreferences;

public class ThicknessPrefs {
    public static boolean isThicknessEnabled(Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext()
                .getSharedPreferences("userPref", Context.MODE_PRIVATE);
        // False when the key has never been written.
        return sharedPreferences.getBoolean("thickness_onoff", false);
    }


}
