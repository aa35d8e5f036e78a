package listeners;

import android.content.DialogInterface;

import com.dalnovo.newdirectchatwa.Activity.DWAB_ShakeOpenActivity;

/**
 * CANCEL of the overlay dialog: closes it, leaving shake to open as it was.
 */
public class OverlayCancelListener implements DialogInterface.OnClickListener {
    public final DWAB_ShakeOpenActivity activity;

    public OverlayCancelListener(DWAB_ShakeOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses, with no preference or service change, so shake to open stays as it was.
        dialog.dismiss();
    }
}
