/*
 * Builds a screen for decorating typed text: the user types into an input field, and a TextWatcher
 * rebuilds a preview by wrapping that text in the optional prefix and suffix fields. onCreate does
 * all the wiring in one pass. It starts ad loaders on fixed view pairs, finds the views, and
 * attaches the watcher and button listeners. It then fills two parallel symbol lists and binds the
 * left one to a three-column grid whose taps go through SymbolClickListener. The preview is the
 * output the share button reads, and state lives in public fields that listener objects handed
 * this activity can reach.
 */
package com.dalnovo.newdirectchatwa.TextDynamicModule;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import com.dalnovo.newdirectchatwa.R;
import statussaver.ThrottledClickListener;
import nativeads.AdManager;
import ui.quotes.ActionClickListener;
import ui.quotes.ButtonClickListener;

import java.util.ArrayList;

/**
 * Holds all screen state in public fields, since listeners built with this activity read and write
 * them from outside.
 */
public class DecorativeActivity extends AppCompatActivity {
    public EditText inputText;
    public TextView previewText;
    /**
     * Either part may be null, meaning no decoration on that side; the watcher branches on null
     * because concatenating a null would put the word null into the preview.
     */
    public String prefix, suffix;
    public TextView leftButton, rightButton;
    public ArrayList<String> leftSymbols = new ArrayList<>();
    public ArrayList<String> rightSymbols = new ArrayList<>();

    public static final int DEFAULT_INDEX = 0;

    /**
     * Starts at DEFAULT_INDEX, which is 0.
     */
    public int selectedIndex = DEFAULT_INDEX;

    /**
     * Bound to the view with id left, which becomes the symbol grid.
     */
    public RecyclerView symbolList;
    public DecorationAdapter adapter;

    /**
     * Closes this screen first, then calls the promo helper with this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
        AdDisplayHelper.showPromoLink(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decorative);

        // Load icon and banner ads
        IconAdLoader.loadGameBanner(this,
                findViewById(R.id.relQicon4),
                findViewById(R.id.frameQicon4)
        );
        // Same loader call as above, repeated for each icon slot's container and frame pair.
        IconAdLoader.loadGameBanner(this,
                findViewById(R.id.relQicon1),
                findViewById(R.id.frameQicon1)
        );
        IconAdLoader.loadGameBanner(this,
                findViewById(R.id.relQicon2),
                findViewById(R.id.frameQicon2)
        );

        BannerAdLoader.loadSmallGameBanner(
                this,
                findViewById(R.id.relQbanner1),
                findViewById(R.id.frameQbanner1)
        );

        inputText = findViewById(R.id.ed_text);
        previewText = findViewById(R.id.ed_preview);

        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);

        symbolList = findViewById(R.id.left);

        // Found but kept only as a local; nothing below binds it.
        RecyclerView mRightRecyclerView = findViewById(R.id.right);

        // The native banner goes through the AdManager singleton and needs three views, unlike the
        // two-view loaders above.
        AdManager.getInstance().loadNativeBanner(this,
                findViewById(R.id.relFasBanner),
                findViewById(R.id.framefbattach),
                findViewById(R.id.nativelayfbsLayout));

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field's current text rather than the callback's charSequence, so both
                // branches see the whole content after the edit.
                if (inputText.getText().toString().isEmpty()) {
                    // With empty input the preview shows only the decorations. For example, prefix
                    // "<<" and suffix ">>" give "<<>>", and with both null the preview is cleared.
                    if (prefix != null && suffix == null) {
                        previewText.setText(prefix);
                    } else if (suffix != null && prefix == null) {
                        previewText.setText(suffix);

                    } else if (prefix != null && suffix != null) {
                        previewText.setText(prefix + suffix);
                    } else {
                        previewText.setText("");


                    }

                } else {
                    String textInput = inputText.getText().toString();
                    // With input "hi", prefix "<<" and suffix ">>" give "<<hi>>". With only a
                    // prefix the result is "<<hi", and with neither it is "hi".
                    if (prefix != null || suffix != null) {
                        if (prefix != null && suffix == null) {
                            previewText.setText(prefix + textInput);
                        } else if (suffix != null && prefix == null) {
                            previewText.setText(textInput + suffix);

                        } else {
                            // Reached only when both parts are non-null, since the outer test and
                            // the two checks above rule out every other mix.
                            previewText.setText(prefix + textInput + suffix);
                        }
                    } else {
                        previewText.setText(textInput);
                    }

                }

            }


            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The listener takes this activity and an int code; the same class is used again with code
        // 1 for leftButton.
        findViewById(R.id.backy).setOnClickListener(new ButtonClickListener(this, 0));

        // The click work sits in onSafeClick of a ThrottledClickListener built with 750L.
        findViewById(R.id.share).setOnClickListener(new ThrottledClickListener(750L) {
            @Override
            public void onSafeClick(View v) {
                // The emptiness test uses the trimmed text, so a preview of only spaces shows the
                // toast. The shared extra, though, is the untrimmed preview.
                if (!TextUtils.isEmpty(previewText.getText().toString().trim())) {
                    // Create the share Intent
                    Intent intent = new Intent("");
                    intent.setType(""); // Set the MIME type
                    intent.putExtra("", previewText.getText().toString()); // Add data to share
                    // Wraps the intent in a system chooser and starts that instead of the intent
                    // itself.
                    startActivity(Intent.createChooser(intent, ""));
                } else {
                    // Show a toast indicating the text is empty
                    Toast.makeText(DecorativeActivity.this, "", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.copy).setOnClickListener(new ActionClickListener(this, 0));

        // Appended on every onCreate. Because the lists are initialised per instance, a recreated
        // activity starts from empty lists and ends with 97 entries in each. Most entries are
        // empty strings.
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        // Non-empty entries sit at index 21 and index 31, the same positions as in rightSymbols,
        // so the two lists line up index for index.
        leftSymbols.add("➶➶➶➶➶");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("↫↫↫↫↫");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");
        leftSymbols.add("");

        // Filled with the same count and layout as leftSymbols, 97 entries each.
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("➷➷➷➷➷");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("↬↬↬↬↬");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");
        rightSymbols.add("");


        // The adapter gets leftSymbols plus a SymbolClickListener that holds this activity, so
        // grid taps can reach the input and preview fields.
        adapter = new DecorationAdapter(this, leftSymbols, new SymbolClickListener(this));
        // Three columns over 97 entries make 33 rows, with one item alone in the last row.
        symbolList.setLayoutManager(new GridLayoutManager(this, 3));
        symbolList.setAdapter(adapter);
        // Setting the input text fires the TextWatcher. Prefix and suffix are still null here, so
        // the watcher clears the preview; the next line then sets it empty again directly.
        inputText.setText("");
        previewText.setText("");

        leftButton.setOnClickListener(new ButtonClickListener(this, 1));

        // Uses the same listener class as the copy button, with code 1 in place of 0.
        rightButton.setOnClickListener(new ActionClickListener(this, 1));

    }

    /**
     * Drops focus from the input whenever the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        inputText.clearFocus();
    }

    /**
     * The symbol grid's listener. TextInsertClickListener reaches the screen through it.
     */
    public static class SymbolClickListener implements DecorationAdapter.OnItemClickListener {
        /**
         * A static nested class keeps no hidden link to an outer instance, so this final field is
         * its only path back to the screen, fixed at construction.
         */
        public final DecorativeActivity activity;

        /**
         * Stores the given activity.
         */
        public SymbolClickListener(DecorativeActivity activity) {
            this.activity = activity;
        }
    }
}
