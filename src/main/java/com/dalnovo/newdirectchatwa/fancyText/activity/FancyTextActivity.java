/*
 * Screen that previews typed text in a fixed list of fancy styles. onCreate fills fancyStyles with
 * 32 named FancyStyle entries, gives the list to FancyAdapter in a vertical RecyclerView, and
 * attaches a TextWatcher to the input field. On each edit the watcher writes the trimmed input, or
 * "Fancy text" when nothing is left, into every entry's previewText and asks the adapter to
 * redraw. The adapter and the watcher therefore share the same list objects. Ad slots are filled
 * at start, and two values read from MyXCDirecmsgApplication choose between a large native ad and
 * a native banner.
 */
package com.dalnovo.newdirectchatwa.fancyText.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;

import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import fancyadapter.FancyAdapter;
import fancylistener.InputTouchListener;
import fancymodel.FancyStyle;
import nativeads.AdManager;
import statussaver.LargeNativeAdLoader;
import statussaver.ThrottledClickListener;

import java.util.ArrayList;

public class FancyTextActivity extends AppCompatActivity {

    public RecyclerView fancyRecycler;
    public EditText inputEditText;

    public FancyAdapter fancyAdapter;
    /**
     * The list is passed to FancyAdapter and later updated in place by the text watcher; the field
     * is final, so that one instance stays the list both of them use.
     */
    public final ArrayList<FancyStyle> fancyStyles = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // Runs for both the system back and the back button in the layout.
        finish();
        AdDisplayHelper.showPromoLink(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fancy_text);


        findViewById(R.id.backButton).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });
        IconAdLoader.loadGameBanner(this,findViewById(R.id.relQicon4),findViewById(R.id.frameQicon4));
        IconAdLoader.loadGameBanner(this,findViewById(R.id.relQicon1),findViewById(R.id.frameQicon1));
        IconAdLoader.loadGameBanner(this,findViewById(R.id.relQicon2),findViewById(R.id.frameQicon2));


        fancyRecycler= findViewById(R.id.fancyRecyclerView);
        inputEditText= findViewById(R.id.fanctEditText);
        inputEditText.setOnTouchListener(new InputTouchListener(this));

        BannerAdLoader.loadSmallGameBanner(this,findViewById(R.id.relQbanner1),findViewById(R.id.frameQbanner1));





        // The large native ad is used only when getCountC returns exactly 1 and isMKeyMissing is
        // false; any other count, such as 0 or 2, or a missing key, falls back to the native
        // banner slot.
        if (MyXCDirecmsgApplication.getCountC() == 1 && !MyXCDirecmsgApplication.isMKeyMissing()) {

            LargeNativeAdLoader.loadNativeAd(this,findViewById(R.id.relFasNative),findViewById(R.id.frameFasLarge));
        }
        else{

            AdManager.getInstance().loadNativeBanner(FancyTextActivity.this,findViewById(R.id.relFasBanner),findViewById(R.id.framefbattach),findViewById(R.id.nativelayfbsLayout));
        }





        // Both branches leave the list holding the same 32 styles in the same order: five named
        // styles, then "Fancy style 1" to "Fancy style 15", then the twelve zodiac signs.
        if(fancyStyles.isEmpty()) {


            final FancyStyle bubble= new FancyStyle("Bubble");
            final FancyStyle currency= new FancyStyle("Currency");
            final FancyStyle magic= new FancyStyle("Magic");
            final FancyStyle knight= new FancyStyle("Knight");
            final FancyStyle antrophobia= new FancyStyle("Antrophobia");
            final FancyStyle XCDirecmsg= new FancyStyle("Fancy style 1");
            final FancyStyle XCDirecmsgF= new FancyStyle("Fancy style 2");
            final FancyStyle XCDirecmsgS= new FancyStyle("Fancy style 3");
            final FancyStyle XCDirecmsgG= new FancyStyle("Fancy style 4");
            final FancyStyle XCDirecmsgD= new FancyStyle("Fancy style 5");
            final FancyStyle XCDirecmsgL= new FancyStyle("Fancy style 6");
            final FancyStyle XCDirecmsgA= new FancyStyle("Fancy style 7");
            final FancyStyle XCDirecmsgT= new FancyStyle("Fancy style 8");
            final FancyStyle XCDirecmsgP= new FancyStyle("Fancy style 9");
            final FancyStyle XCDirecmsgW= new FancyStyle("Fancy style 10");
            final FancyStyle XCDirecmsgU= new FancyStyle("Fancy style 11");
            final FancyStyle XCDirecmsgB= new FancyStyle("Fancy style 12");
            final FancyStyle XCDirecmsgM= new FancyStyle("Fancy style 13");
            final FancyStyle XCDirecmsgO= new FancyStyle("Fancy style 14");
            final FancyStyle XCDirecmsgN= new FancyStyle("Fancy style 15");
            final  FancyStyle Aries= new FancyStyle("Aries");
            final FancyStyle Taurus= new FancyStyle("Taurus");
            final FancyStyle Gemini= new FancyStyle("Gemini");
            final FancyStyle Cancer= new FancyStyle("Cancer");
            final FancyStyle Leo= new FancyStyle("Leo");
            final FancyStyle Virgo= new FancyStyle("Virgo");
            final FancyStyle Libra= new FancyStyle("Libra");
            final FancyStyle Scorpia= new FancyStyle("Scorpius");
            final FancyStyle Sagitarrius= new FancyStyle("Sagittarius");
            final FancyStyle Capricornio= new FancyStyle("Capricorn");
            final FancyStyle Aquarius= new FancyStyle("Aquarius");
            final FancyStyle Pisces= new FancyStyle("Pisces");

            // The order of these add calls sets the order of the list handed to the adapter.
            fancyStyles.add(bubble);
            fancyStyles.add(currency);
            fancyStyles.add(magic);
            fancyStyles.add(knight);
            fancyStyles.add(antrophobia);
            fancyStyles.add(XCDirecmsg);
            fancyStyles.add(XCDirecmsgF);
            fancyStyles.add(XCDirecmsgS);
            fancyStyles.add(XCDirecmsgG);
            fancyStyles.add(XCDirecmsgD);
            fancyStyles.add(XCDirecmsgL);
            fancyStyles.add(XCDirecmsgA);
            fancyStyles.add(XCDirecmsgT);
            fancyStyles.add(XCDirecmsgP);
            fancyStyles.add(XCDirecmsgW);
            fancyStyles.add(XCDirecmsgU);
            fancyStyles.add(XCDirecmsgB);
            fancyStyles.add(XCDirecmsgM);
            fancyStyles.add(XCDirecmsgO);
            fancyStyles.add(XCDirecmsgN);
            fancyStyles.add(Aries);
            fancyStyles.add(Taurus);
            fancyStyles.add(Gemini);
            fancyStyles.add(Cancer);
            fancyStyles.add(Leo);
            fancyStyles.add(Virgo);
            fancyStyles.add(Libra);
            fancyStyles.add(Scorpia);
            fancyStyles.add(Sagitarrius);
            fancyStyles.add(Capricornio);
            fancyStyles.add(Aquarius);
            fancyStyles.add(Pisces);







        } else {
            // Clearing first keeps the rebuild from appending a second set of 32 entries after the
            // existing ones.
            fancyStyles.clear();



            final  FancyStyle  bubble= new  FancyStyle ("Bubble");
            final  FancyStyle  currency= new  FancyStyle ("Currency");
            final  FancyStyle  magic= new  FancyStyle ("Magic");
            final  FancyStyle  knight= new  FancyStyle ("Knight");
            final  FancyStyle  antrophobia= new  FancyStyle ("Antrophobia");
            final  FancyStyle  XCDirecmsg= new  FancyStyle ("Fancy style 1");
            final  FancyStyle  XCDirecmsgF= new  FancyStyle ("Fancy style 2");
            final  FancyStyle  XCDirecmsgS= new  FancyStyle ("Fancy style 3");
            final  FancyStyle  XCDirecmsgG= new  FancyStyle ("Fancy style 4");
            final  FancyStyle  XCDirecmsgD= new  FancyStyle ("Fancy style 5");
            final  FancyStyle  XCDirecmsgL= new  FancyStyle ("Fancy style 6");
            final  FancyStyle  XCDirecmsgA= new  FancyStyle ("Fancy style 7");
            final  FancyStyle  XCDirecmsgT= new  FancyStyle ("Fancy style 8");
            final  FancyStyle  XCDirecmsgP= new  FancyStyle ("Fancy style 9");
            final  FancyStyle  XCDirecmsgW= new  FancyStyle ("Fancy style 10");
            final  FancyStyle  XCDirecmsgU= new  FancyStyle ("Fancy style 11");
            final  FancyStyle  XCDirecmsgB= new  FancyStyle ("Fancy style 12");
            final  FancyStyle  XCDirecmsgM= new  FancyStyle ("Fancy style 13");
            final  FancyStyle  XCDirecmsgO= new  FancyStyle ("Fancy style 14");
            final  FancyStyle  XCDirecmsgN= new  FancyStyle ("Fancy style 15");
            final  FancyStyle   Aries= new  FancyStyle ("Aries");
            final  FancyStyle  Taurus= new  FancyStyle ("Taurus");
            final  FancyStyle  Gemini= new  FancyStyle ("Gemini");
            final  FancyStyle  Cancer= new  FancyStyle ("Cancer");
            final  FancyStyle  Leo= new  FancyStyle ("Leo");
            final  FancyStyle  Virgo= new  FancyStyle ("Virgo");
            final  FancyStyle  Libra= new  FancyStyle ("Libra");
            final  FancyStyle  Scorpia= new  FancyStyle ("Scorpius");
            final  FancyStyle  Sagitarrius= new  FancyStyle ("Sagittarius");
            final  FancyStyle  Capricornio= new  FancyStyle ("Capricorn");
            final  FancyStyle  Aquarius= new  FancyStyle ("Aquarius");
            final  FancyStyle  Pisces= new  FancyStyle ("Pisces");

            fancyStyles.add(bubble);
            fancyStyles.add(currency);
            fancyStyles.add(magic);
            fancyStyles.add(knight);
            fancyStyles.add(antrophobia);
            fancyStyles.add(XCDirecmsg);
            fancyStyles.add(XCDirecmsgF);
            fancyStyles.add(XCDirecmsgS);
            fancyStyles.add(XCDirecmsgG);
            fancyStyles.add(XCDirecmsgD);
            fancyStyles.add(XCDirecmsgL);
            fancyStyles.add(XCDirecmsgA);
            fancyStyles.add(XCDirecmsgT);
            fancyStyles.add(XCDirecmsgP);
            fancyStyles.add(XCDirecmsgW);
            fancyStyles.add(XCDirecmsgU);
            fancyStyles.add(XCDirecmsgB);
            fancyStyles.add(XCDirecmsgM);
            fancyStyles.add(XCDirecmsgO);
            fancyStyles.add(XCDirecmsgN);
            fancyStyles.add(Aries);
            fancyStyles.add(Taurus);
            fancyStyles.add(Gemini);
            fancyStyles.add(Cancer);
            fancyStyles.add(Leo);
            fancyStyles.add(Virgo);
            fancyStyles.add(Libra);
            fancyStyles.add(Scorpia);
            fancyStyles.add(Sagitarrius);
            fancyStyles.add(Capricornio);
            fancyStyles.add(Aquarius);
            fancyStyles.add(Pisces);
        }
        // The adapter is created only after the list is filled, so it starts with all 32 styles.
        fancyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        fancyAdapter= new FancyAdapter(this,fancyStyles);
        fancyRecycler.setAdapter(fancyAdapter);
        // The watcher is added after fancyAdapter is assigned, because afterTextChanged calls it.
        inputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than the Editable s; both hold the same text here.
                // Trimming turns "  hi  " into "hi" and turns input made only of spaces into an
                // empty string.
                String input= inputEditText.getText().toString().trim();
                // Empty input is replaced by "Fancy text", so every preview gets some text to
                // show.
                if(input.isEmpty() || input.equals(" " )) input= "Fancy text";

                // Every entry gets the same input string, and the adapter is notified inside the
                // loop, once per entry, so a single edit gives 32 notifications.
                for(int i=0;i<fancyStyles.size();i++){
                    fancyStyles.get(i).previewText=input;
                    fancyAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

    }

    @Override
    public void onPause() {
        // Clearing focus when the screen is paused takes focus away from the input field while
        // keeping its text.
        super.onPause();
        inputEditText.clearFocus();
    }


    }
