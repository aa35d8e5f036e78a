package listeners;

import android.app.Dialog;
import android.view.View;

import com.dalnovo.newdirectchatwa.Activity.DWAB_ShakeOpenActivity;
import com.dalnovo.newdirectchatwa.R;

/**
 * Chooser button of the shake screen: switches shake to open on for WhatsApp.
 */
public class WaChooserListener implements View.OnClickListener {
    public final DWAB_ShakeOpenActivity activity;
    public final Dialog dialog;
    public final String app;

    public WaChooserListener(DWAB_ShakeOpenActivity activity, Dialog dialog) {
        this(activity, dialog, "wa");
    }

    /**
     * Protected, so only subclasses and this package choose another app key. Other callers get
     * "wa".
     */
    protected WaChooserListener(DWAB_ShakeOpenActivity activity, Dialog dialog, String app) {
        this.activity = activity;
        this.dialog = dialog;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.shakeOffView.setBackgroundResource(R.drawable.on);
        // false means shake is on; "washaShake" tells the service which app to open.
        activity.shakeDisabled = false;
        activity.preferences.edit().putBoolean("NameOfThingToSave", activity.shakeDisabled).apply();
        activity.preferences.edit().putString("washaShake", app).apply();
        // Started after both preferences are applied. apply updates the in-memory values at once,
        // so reads in this process see the new choice.
        activity.startShakeService();
    }
}
