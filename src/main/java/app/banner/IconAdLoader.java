/*
 * Shows one rotating icon image in a FrameLayout inside a RelativeLayout and makes it open a link
 * in a custom tab. It builds its image list and picks its link the same way as
 * BannerAdLoader.loadSmallGameBanner, but from the longer icon arrays. It loads the drawable
 * through Glide with the application context and rotates with its own static iconIndex. It never
 * sets the frame's visibility or the outer layout's size; offline or without a link, only the
 * outer layout is hidden.
 */
package app.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;
import com.bumptech.glide.Glide;
import model.BannerItem;

import java.util.ArrayList;
import java.util.List;

public class IconAdLoader {

    /**
     * Type-2 icon resources; the first entry is the fallback image when the item at iconIndex
     * cannot be read.
     */
    public static int[] gameIcons = {
            R.drawable.game_icon1,
            R.drawable.game_icon2,
            R.drawable.game_icon3,
            R.drawable.game_icon4,
            R.drawable.game_icon5,
            R.drawable.game_icon6,
            R.drawable.game_icon7,
            R.drawable.game_icon8,
            R.drawable.game_icon9,
            R.drawable.game_icon10
    };

    public static int[] qurekaIcons = {
            R.drawable.qureka_icon1,
            R.drawable.qureka_icon2,
            R.drawable.qureka_icon3,
            R.drawable.qureka_icon4,
            R.drawable.qureka_icon5,
            R.drawable.qureka_icon6,
            R.drawable.qureka_icon7,
            R.drawable.qureka_icon8
    };

    /**
     * Next icon position, shared by every call and reset to 0 when it reaches the list size.
     */
    public static int iconIndex = 0;

    /**
     * Each call inflates a new icon view and adds it to frameLayout; existing children are not
     * removed.
     */
    public static void loadGameBanner(Activity activity, RelativeLayout relativeLayout, FrameLayout frameLayout) {
        try {
            if (!MyXCDirecmsgApplication.isNetworkAvailable(activity)) {
                relativeLayout.setVisibility(View.GONE);
                return;
            }
            relativeLayout.setVisibility(View.VISIBLE);

            View inflate = activity.getLayoutInflater().inflate(R.layout.icon_unified_gamzop, null, true);

            frameLayout.addView(inflate);

            List<BannerItem> bannerItems = new ArrayList<>();
            try {
                if (MyXCDirecmsgApplication.getProviderType() == 1) {
                    for (int resId : qurekaIcons) {
                        bannerItems.add(new BannerItem(resId, 1));
                    }
                } else if (MyXCDirecmsgApplication.getProviderType() == 2) {
                    for (int resId : gameIcons) {
                        bannerItems.add(new BannerItem(resId, 2));
                    }
                } else {
                    // Mixed mode: 10 game and 8 qureka icons give 16 alternating items starting
                    // with type 2, then game icons 9 and 10, 18 in all.
                    bannerItems = new ArrayList<>(gameIcons.length + qurekaIcons.length);

                    int maxLength = Math.min(gameIcons.length, qurekaIcons.length);
                    int index = 0;

                    for (int i = 0; i < maxLength; i++) {
                        bannerItems.add(index++, new BannerItem(gameIcons[i], 2));
                        bannerItems.add(index++, new BannerItem(qurekaIcons[i], 1));
                    }
                    if (gameIcons.length > qurekaIcons.length) {
                        for (int i = maxLength; i < gameIcons.length; i++) {
                            bannerItems.add(index++, new BannerItem(gameIcons[i], 2));
                        }
                    } else {
                        for (int i = maxLength; i < qurekaIcons.length; i++) {
                            bannerItems.add(index++, new BannerItem(qurekaIcons[i], 1));
                        }
                    }
                }

            } catch (Exception e) {
                // If building the list throws, the type-2 icons are appended to whatever the list
                // already holds.
                for (int resId : gameIcons) {
                    bannerItems.add(new BannerItem(resId, 2));
                }

            }

            String link = "";
            try {
                if (MyXCDirecmsgApplication.getProviderType() == 1 && !MyXCDirecmsgApplication.isBKeyMissing()) {
                    link = MyXCDirecmsgApplication.instance.getAppDetails().getQurekaLink();
                } else if (MyXCDirecmsgApplication.getProviderType() == 2 && !MyXCDirecmsgApplication.isEKeyMissing()) {
                    link = MyXCDirecmsgApplication.instance.getAppDetails().getGameLink();
                } else {
                    // The link follows the type of the item about to be shown; an index past the
                    // end throws, is caught, and leaves the link empty.
                    if (bannerItems.get(iconIndex).qurOrGame == 1 && !MyXCDirecmsgApplication.isBKeyMissing()) {
                        link = MyXCDirecmsgApplication.instance.getAppDetails().getQurekaLink();
                    } else if (!MyXCDirecmsgApplication.isEKeyMissing()) {
                        link = MyXCDirecmsgApplication.instance.getAppDetails().getGameLink();
                    }
                }
            } catch (Exception e) {
            }


            if (link != null && !TextUtils.isEmpty(link)) {
                ImageView imageView = inflate.findViewById(R.id.gamzxeopImg);

                try {
                    // Glide loads the drawable resource id; the application context ties the
                    // request to the app rather than to this activity's lifecycle.
                    Glide.with(activity.getApplicationContext()).load(bannerItems.get(iconIndex).bannername).into(imageView);
                } catch (Exception e) {
                    Glide.with(activity.getApplicationContext()).load(gameIcons[0]).into(imageView);
                }
                iconIndex++;
                try {
                    // With 18 items, index 17 advances to 18 and wraps to 0.
                    if (iconIndex >= bannerItems.size()) {
                        iconIndex = 0;
                    }
                } catch (Exception e) {
                    iconIndex = 0;
                }


                final String finalLink = link;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyXCDirecmsgApplication.openCustomTab(activity, finalLink);
                    }
                });
            } else {
                // Unlike the banner loader, this branch leaves the frame's visibility unchanged.
                relativeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

}
