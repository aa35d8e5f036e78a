/*
 * Shows the quote categories as a two-column grid of names and icons. onCreate loads three icon
 * ads, wires the back button and reads the category names from the quotes_cate string array. It
 * then starts a banner ad and one of two native ad layouts, and gives the names and the fixed icon
 * array to the grid adapter.
 */
package com.dalnovo.newdirectchatwa.TextDynamicModule;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;

import ui.quotes.BackClickListener;
import ui.quotes.CategoryGridAdapter;
import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import nativeads.AdManager;
import statussaver.LargeNativeAdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuotesActivity extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;
    public String[] categories;
    /**
     * Holds ten drawable ids in a fixed order, passed unchanged to the adapter together with the
     * category names read in onCreate.
     */
    public int[] categoryIcons = {R.drawable.love_q_b_btn, R.drawable.family_q_b, R.drawable.marge_q_b, R.drawable.birthday_q_b, R.drawable.happy_q_b, R.drawable.sad_q_b, R.drawable.friendship_q_b, R.drawable.life_q_b_btn, R.drawable.success_q_b, R.drawable.education_q_b};
    public List<String> categoryList = new ArrayList();
    public CategoryGridAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onBackPressed() {
        finish();
        AdDisplayHelper.showPromoLink(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quotes);
        this.recyclerView = findViewById(R.id.listView);
        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon4), findViewById(R.id.frameQicon4));
        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon1), findViewById(R.id.frameQicon1));
        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon2), findViewById(R.id.frameQicon2));
        findViewById(R.id.backy).setOnClickListener(new BackClickListener(this, 0));
        // The names come from resources, so their count and order are set by the quotes_cate array
        // and not by this class.
        this.categories = getResources().getStringArray(R.array.quotes_cate);
        BannerAdLoader.loadAdBanner(this, findViewById(R.id.cardFbanner), findViewById(R.id.bannerAdfbcontainer), false);
        // The large native layout is used only when getCountC() is 1 and isMKeyMissing() is false;
        // any other count uses the banner containers.
        if (MyXCDirecmsgApplication.getCountC() == 1 && !MyXCDirecmsgApplication.isMKeyMissing()) {
            LargeNativeAdLoader.loadNativeAd(this, findViewById(R.id.relFasNative), findViewById(R.id.frameFasLarge));
        } else {
            AdManager.getInstance().loadNativeBanner(this, findViewById(R.id.relFasBanner), findViewById(R.id.framefbattach), findViewById(R.id.nativelayfbsLayout));
        }
        // This is a fixed-size list backed by categories, so the adapter sees the resource order
        // as it is.
        this.categoryList = Arrays.asList(this.categories);
        this.adapter = new CategoryGridAdapter(this, this.categoryList, this.categoryIcons);
        // Two columns per row, so ten categories would fill five rows.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.setAdapter(this.adapter);
    }
}
