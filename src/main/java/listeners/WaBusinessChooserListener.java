package listeners;

import android.app.Dialog;
import android.view.View;

import com.dalnovo.newdirectchatwa.Activity.DWAB_ShakeOpenActivity;
import com.dalnovo.newdirectchatwa.R;

/**
 * Chooser button of the shake screen: switches shake to open on for WhatsApp Business.
 */
public class WaBusinessChooserListener implements View.OnClickListener {
    public final DWAB_ShakeOpenActivity activity;
    public final Dialog dialog;

    public WaBusinessChooserListener(DWAB_ShakeOpenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.shakeOffView.setBackgroundResource(R.drawable.on);
        // false means shake is on; "washaShake" tells the service which app to open.
        activity.shakeEnabled = false;
        activity.preferences.edit().putBoolean("NameOfThingToSave", activity.shakeEnabled).apply();
        activity.preferences.edit().putString("washaShake", "wb").apply();
        activity.startShakeService();
    }
}
