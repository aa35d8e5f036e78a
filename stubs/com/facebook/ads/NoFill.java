// Ad-SDK stand-in (Facebook Audience Network): never fills, shows nothing.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Answers every load request with onError(ad, NO_FILL), posted to the main looper. */
final class NoFill {
    static void post(final Ad ad, final AdListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, AdError.NO_FILL));
    }
}
