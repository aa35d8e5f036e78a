/*
 * Shows the quotes of one category as a vertical scrolling list. The category name comes from the
 * launching Intent's "quotesCat" extra; it becomes the screen title and picks which string-array
 * resource fills the list. Before the list is built, onCreate wires the back button and starts
 * banner, icon and native ad loads into fixed containers of the layout.
 */
package com.dalnovo.newdirectchatwa.TextDynamicModule;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;

import ui.quotes.QuotesListAdapter;
import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import nativeads.AdManager;
import listeners.PreviewBackClickListener;
import statussaver.LargeNativeAdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreviewQuotesActivity extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Holds the raw array for the chosen category; it stays null until a case of the switch in
     * onCreate matches.
     */
    public String[] quotes;
    /**
     * The initial empty ArrayList is replaced in onCreate by a fixed-size list backed by quotes,
     * so adding or removing through it throws UnsupportedOperationException.
     */
    public List<String> quoteList = new ArrayList();
    public RecyclerView recyclerView;
    public String category;

    @Override
    public void onBackPressed() {
        // finish() runs first, so the promo helper is called with an activity whose isFinishing()
        // is already true.
        finish();
        AdDisplayHelper.showPromoLink(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview_quotes);
        findViewById(R.id.backy).setOnClickListener(new PreviewBackClickListener(this, 2));
        // When there is no Intent, category stays null, and the switch below needs a non-null
        // value because switching on a null String throws NullPointerException.
        if (getIntent() != null) {
            this.category = getIntent().getStringExtra("quotesCat");
        }
        BannerAdLoader.loadAdBanner(this, findViewById(R.id.cardFbanner), findViewById(R.id.bannerAdfbcontainer), false);
        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon4), findViewById(R.id.frameQicon4));
        // Only one native ad path runs: the large native layout only when getCountC() returns 1
        // and isMKeyMissing() is false, and the native banner containers otherwise; a count of 2,
        // for example, takes the banner path.
        if (MyXCDirecmsgApplication.getCountC() == 1 && !MyXCDirecmsgApplication.isMKeyMissing()) {
            LargeNativeAdLoader.loadNativeAd(this, findViewById(R.id.relFasNative), findViewById(R.id.frameFasLarge));
        } else {
            AdManager.getInstance().loadNativeBanner(this, findViewById(R.id.relFasBanner), findViewById(R.id.framefbattach), findViewById(R.id.nativelayfbsLayout));
        }
        StringBuilder message = new StringBuilder("onCreate: ");
        message.append(this.category);
        Log.e("DigsTAG", message.toString());
        TextView textView = findViewById(R.id.title);
        // This local copy shadows the field, and both the title and the switch read it.
        String category = this.category;

        textView.setText(category);
        this.recyclerView = findViewById(R.id.listview);
        // Vertical, not reversed, so quotes list top to bottom.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Pick the quote array matching the selected category
        switch (category) {
            // Matching is exact and case-sensitive, so "love" matches no case, leaves quotes unset
            // and gives no list.
            case "Love":
                this.quotes = getResources().getStringArray(R.array.love);
                break;
            case "Life":
                this.quotes = getResources().getStringArray(R.array.life);
                break;
            case "Happy":
                this.quotes = getResources().getStringArray(R.array.happy);
                break;
            case "Sad":
                this.quotes = getResources().getStringArray(R.array.sad);
                break;
            case "Family":
                this.quotes = getResources().getStringArray(R.array.family);
                break;
            case "Friendship":
                this.quotes = getResources().getStringArray(R.array.friendship);
                break;
            case "Education":
                this.quotes = getResources().getStringArray(R.array.education);
                break;
            case "Marriage":
                this.quotes = getResources().getStringArray(R.array.marriage);
                break;
            case "Success":
                this.quotes = getResources().getStringArray(R.array.success);
                break;
            case "Birthday":
                this.quotes = getResources().getStringArray(R.array.birthday);
                break;
        }
        // Arrays.asList wraps the array without copying it, so quoteList and quotes share the same
        // elements.
        this.quoteList = Arrays.asList(this.quotes);
        this.recyclerView.setAdapter(new QuotesListAdapter(this, this.quoteList));
    }
}
