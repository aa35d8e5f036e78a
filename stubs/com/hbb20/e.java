// Stand-in for the country-code picker library (com.hbb20): its country dialog holder.
package com.hbb20;

import android.app.Dialog;
import android.content.Context;

/**
 * The country dialog that is open (d) and the context it was opened in (e); both null when none is open.
 */
public class e {
    public static Dialog d;
    public static Context e;
}
