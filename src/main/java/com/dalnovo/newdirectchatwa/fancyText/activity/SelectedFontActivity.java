/*
 * Screen that shows one piece of text passed in by intent and lets the user edit, copy or share
 * it. onCreate loads the layout and ad slots, fills the edit field from the "SELECTED_TEXT" extra,
 * and wires the copy and share buttons. Both buttons read the field's text at the moment of the
 * tap, so any edits made on this screen are what gets copied or shared.
 */
package com.dalnovo.newdirectchatwa.fancyText.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovo.newdirectchatwa.R;

import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import nativeads.AdManager;
import statussaver.ThrottledClickListener;
import app.util.AppUtils;

public class SelectedFontActivity extends AppCompatActivity {

    public EditText selectedEditText;
    public ImageView copyButton,shareButton;
    public Context context;

    @Override
    public void onBackPressed() {
        // Finishes before showing the promo link, in the same order as the other screens here.
        finish();
        AdDisplayHelper.showPromoLink(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_font);


        findViewById(R.id.backButton).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });

        BannerAdLoader.loadSmallGameBanner(this,findViewById(R.id.relQbanner1),findViewById(R.id.frameQbanner1));

        context=this;
        BannerAdLoader.loadAdBanner(this,findViewById(R.id.cardFbanner),findViewById(R.id.bannerAdfbcontainer),false);

        selectedEditText= findViewById(R.id.selectedEditText);
        copyButton= findViewById(R.id.selectedCopyButton);
        shareButton= findViewById(R.id.selectedShareButton);

        AdManager.getInstance().loadNativeBanner(SelectedFontActivity.this,findViewById(R.id.relFasBanner),findViewById(R.id.framefbattach),findViewById(R.id.nativelayfbsLayout));

        IconAdLoader.loadGameBanner(this,findViewById(R.id.relQicon4),findViewById(R.id.frameQicon4));
        IconAdLoader.loadGameBanner(this,findViewById(R.id.relQicon1),findViewById(R.id.frameQicon1));
        IconAdLoader.loadGameBanner(this,findViewById(R.id.relQicon2),findViewById(R.id.frameQicon2));

        // When the intent has no "SELECTED_TEXT" extra, getStringExtra returns null and the field
        // starts empty.
        selectedEditText.setText(getIntent().getStringExtra("SELECTED_TEXT"));
        copyButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Concatenating with "" turns the Editable into a plain String at the moment of
                // the tap.
                AppUtils.copyToClipboard(context,""+ selectedEditText.getText());
            }
        });


        // The share button passes 750L to ThrottledClickListener, while the copy button uses its
        // no-argument constructor.
        shareButton.setOnClickListener(new ThrottledClickListener(750L) {
            @Override
            public void onSafeClick(View v) {
                AppUtils.shareText(context,""+ selectedEditText.getText());


            }
        });
    }
}
