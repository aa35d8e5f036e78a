/*
 * Screen for browsing text emoticons by category: a horizontal list of fourteen category names
 * sits above a vertical list of the emoticons in the chosen category. onCreate builds the names,
 * gives loadCategory to EmoticonAdapter as its callback, shows the first love emoticon and loads
 * category 0. loadCategory maps a position to one of the AppUtils emoticon arrays and installs a
 * fresh item adapter whose callback writes the tapped emoticon into outputText. Ad views are
 * loaded into fixed layout slots alongside.
 */
package com.dalnovo.newdirectchatwa.emoticons.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovo.newdirectchatwa.R;

import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import emoticonadapter.EmoticonAdapter;
import emoticonadapter.EmoticonItemAdapter;
import emoticonlistener.EmoticonCopyListener;
import emoticonlistener.EmoticonShareListener;
import nativeads.AdManager;
import statussaver.ThrottledClickListener;
import app.util.AppUtils;

import java.util.ArrayList;

public class EmoticonActivity extends AppCompatActivity {

    public RecyclerView emoticonRecycler, reverseRecycler;

    public TextView outputText;
    public Context context;
    public EmoticonAdapter emoticonAdapter;
    /**
     * Position of "Love" in the category list built in onCreate, and also the index of the first
     * emoticon shown at start.
     */
    public static final int DEFAULT_INDEX = 0;



    /**
     * The back button in the layout also routes through this method.
     */
    @Override
    public void onBackPressed() {
        try{
            if(emoticonAdapter!=null){
                // Puts the highlighted category back to the first one (Love). Any exception is
                // swallowed so the screen still closes below.
                emoticonAdapter.selectedIndex = DEFAULT_INDEX;

            }
        } catch(Exception e){

        }
        // The screen is finished first and the promo link is shown after it.
        finish();
        AdDisplayHelper.showPromoLink(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoticon);




        findViewById(R.id.backButton).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });




        IconAdLoader.loadGameBanner(this,findViewById(R.id.relQicon4),findViewById(R.id.frameQicon4));
        IconAdLoader.loadGameBanner(this,findViewById(R.id.relQicon1),findViewById(R.id.frameQicon1));
        IconAdLoader.loadGameBanner(this,findViewById(R.id.relQicon2),findViewById(R.id.frameQicon2));

        BannerAdLoader.loadAdBanner(this,findViewById(R.id.cardFbanner),findViewById(R.id.bannerAdfbcontainer),false);

        // context must be set here, before the layout manager and adapters below are built from
        // it.
        context=this;
        // The order of these names matters: each position matches a case in loadCategory, for
        // example "Sad" at position 5 maps to AppUtils.sadEmoticons.
        ArrayList<String> categories= new ArrayList<>();
        categories.add("Love");
        categories.add("Happy");
        categories.add("Music");
        categories.add("Animals");
        categories.add("Angry");
        categories.add("Sad");
        categories.add("Sleeping");
        categories.add("Excited");
        categories.add("Hungry");
        categories.add("Shy");
        categories.add("Other");
        categories.add("Kiss");
        categories.add("Smile");
        categories.add("Laugh");
        outputText= findViewById(R.id.tvOutTextView);
        emoticonRecycler= findViewById(R.id.emotRecyclerView);
        reverseRecycler= findViewById(R.id.reverseRecyclerView);
        emoticonRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        emoticonAdapter=new EmoticonAdapter(context, categories, this::loadCategory);
        emoticonRecycler.setAdapter(emoticonAdapter);
        // Seeds the output with the first love emoticon so it already shows one before any tap.
        outputText.setText(AppUtils.loveEmoticons[DEFAULT_INDEX]);
        loadCategory(DEFAULT_INDEX);


        // Both listeners receive the activity itself; the share listener is also given 750L.
        findViewById(R.id.emotCopyBUtton).setOnClickListener(new EmoticonCopyListener(this));
        findViewById(R.id.emotShareButton).setOnClickListener(new EmoticonShareListener(this, 750L));


        AdManager.getInstance().loadNativeBanner(EmoticonActivity.this,findViewById(R.id.relFasBanner),findViewById(R.id.framefbattach),findViewById(R.id.nativelayfbsLayout));


    }

    /**
     * Each call sets a new vertical layout manager and a new adapter, replacing the previous
     * category's list.
     */
    public final void loadCategory(final int index) {
        final String[] emoticons;
        reverseRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Cases 0 to 12 follow the order of the names in onCreate; "Laugh" at position 13 has no
        // case and reaches default, and so does any other index, such as -1 or 20, which also
        // shows the laugh emoticons.
        switch (index) {
            case 1:
                emoticons = AppUtils.happyEmoticons;
                break;
            case 2:
                emoticons = AppUtils.musicEmoticons;
                break;
            case 3:
                emoticons = AppUtils.animalEmoticons;
                break;
            case 4:
                emoticons = AppUtils.angryEmoticons;
                break;
            case 5:
                emoticons = AppUtils.sadEmoticons;
                break;
            case 6:
                emoticons = AppUtils.sleepingEmoticons;
                break;
            case 7:
                emoticons = AppUtils.excitedEmoticons;
                break;
            case 8:
                emoticons = AppUtils.hungryEmoticons;
                break;
            case 9:
                emoticons = AppUtils.shyEmoticons;
                break;
            case 10:
                emoticons = AppUtils.otherEmoticons;
                break;
            case 11:
                emoticons = AppUtils.kissEmoticons;
                break;
            case 12:
                emoticons = AppUtils.smileEmoticons;
                break;
            case 0:
                emoticons = AppUtils.loveEmoticons;
                break;
            default:
                emoticons = AppUtils.laughEmoticons;
                break;
        }
        // The callback only replaces outputText's text; the chosen category is not stored here.
        reverseRecycler.setAdapter(new EmoticonItemAdapter(context, emoticons, emoticon -> outputText.setText(emoticon)));
    }

}
