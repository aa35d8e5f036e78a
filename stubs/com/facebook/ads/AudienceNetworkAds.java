// Ad-SDK stand-in (Facebook Audience Network): never fills, shows nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            if (listener != null) listener.onInitialized(new InitResult() {
            });
        }
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /**
     * Empty, unlike the SDK's result with isSuccess() and getMessage().
     */
    public interface InitResult {
    }
}
