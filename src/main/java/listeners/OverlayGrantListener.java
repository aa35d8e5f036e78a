package listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dalnovo.newdirectchatwa.Activity.DWAB_ShakeOpenActivity;

/**
 * YES of the overlay dialog: opens the system screen that grants this app the overlay permission.
 */
public class OverlayGrantListener implements DialogInterface.OnClickListener {
    public final DWAB_ShakeOpenActivity activity;

    public OverlayGrantListener(DWAB_ShakeOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The "package:" uri points the settings screen at this app's own entry instead of the
        // list of all apps.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
