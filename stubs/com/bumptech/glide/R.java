// Stand-in for com.bumptech.glide.R (the ids of glide's AAR resources, which the served jar lacks): the view-tag id its ViewTarget uses, defined in the app's resources.
package com.bumptech.glide;

public final class R {
    public static final class id {
        public static final int glide_custom_view_target_tag = com.dalnovo.newdirectchatwa.R.id.glide_custom_view_target_tag;
    }
}
