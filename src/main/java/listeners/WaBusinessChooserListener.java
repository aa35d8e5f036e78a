package listeners;

import android.app.Dialog;

import com.dalnovo.newdirectchatwa.Activity.DWAB_ShakeOpenActivity;

/**
 * Chooser button of the shake screen: switches shake to open on for WhatsApp Business.
 */
public class WaBusinessChooserListener extends WaChooserListener {
    public WaBusinessChooserListener(DWAB_ShakeOpenActivity activity, Dialog dialog) {
        // "wb" is stored under "washaShake" in place of the "wa" set by WaChooserListener.
        super(activity, dialog, "wb");
    }
}
