/*
 * Holds the app settings sent by the server, one String per key, with a read-only getter for each.
 * No constructor, setter or initializer appears, so every field stays null until whatever
 * deserializes the response writes it by reflection. Flags and counts such as adsEnabled or
 * countGText are strings too, so readers compare or parse the text themselves.
 */
package com.dalnovo.newdirectchatwa.Model;

/**
 * App details sent by the admin server (the "details" object of api.php); the JSON keys are the
 * field names.
 */
public class ModelDirectDj {
    private String status;
    private String adsEnabled;
    private String languageScreen;
    private String countGText;
    private String countAText;
    private String countCText;
    private String countIText;
    private String provider;
    private String lKey;
    private String mKey;
    private String eKey;
    private String bKey;
    private String sKey;
    private String dKey;
    private String privacyPolicyUrl;
    private String showAds;
    private String bannerType;
    private String fbBannerId;
    /**
     * Read by AdManager.loadNativeBanner as the native ad placement id; a null or empty value
     * sends that slot to the promo strip without making any network request.
     */
    private String fbNativeId;
    private String placementId;
    private String adFlag;
    private String recheck;
    private String linkFlag;
    private String firstLink;
    private String secondLink;
    private String qurekaLink;
    private String gameLink;

    public String getStatus() {
        return status;
    }

    public String getAdsEnabled() {
        return adsEnabled;
    }

    public String getLanguageScreen() {
        return languageScreen;
    }

    public String getCountGText() {
        return countGText;
    }

    public String getCountAText() {
        return countAText;
    }

    public String getCountCText() {
        return countCText;
    }

    public String getCountIText() {
        return countIText;
    }

    public String getProvider() {
        return provider;
    }

    public String getLKey() {
        return lKey;
    }

    public String getMKey() {
        return mKey;
    }

    public String getEKey() {
        return eKey;
    }

    public String getBKey() {
        return bKey;
    }

    public String getSKey() {
        return sKey;
    }

    public String getDKey() {
        return dKey;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getShowAds() {
        return showAds;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getFbBannerId() {
        return fbBannerId;
    }

    public String getFbNativeId() {
        return fbNativeId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdFlag() {
        return adFlag;
    }

    public String getRecheck() {
        return recheck;
    }

    public String getLinkFlag() {
        return linkFlag;
    }

    public String getFirstLink() {
        return firstLink;
    }

    public String getSecondLink() {
        return secondLink;
    }

    public String getQurekaLink() {
        return qurekaLink;
    }

    public String getGameLink() {
        return gameLink;
    }
}
