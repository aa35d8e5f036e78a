// Stand-in for the country-code picker library (com.hbb20): its country dialog holder.
package com.hbb20;

import android.app.Dialog;
import android.content.Context;

/**
 * The country dialog that is open and the context it was opened in; both null when none is open.
 */
public class CountryCodeDialog {
    public static Dialog dialog;
    public static Context context;
}
