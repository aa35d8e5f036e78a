package ui.quotes;

import android.content.Context;
import android.content.SharedPreferences;

public class ThicknessPrefs {
    public static boolean isThicknessEnabled(Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext()
                .getSharedPreferences("userPref", 0);
        // False when the key has never been written. Mode 0 is MODE_PRIVATE.
        boolean onoff = sharedPreferences.getBoolean("thickness_onoff", false);
        return onoff;
    }


}
