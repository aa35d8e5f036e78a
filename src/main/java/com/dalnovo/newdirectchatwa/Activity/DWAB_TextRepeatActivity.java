/*
 * Repeats a typed text a chosen number of times, from 1 to 200, and shows the result with copy,
 * share and clear actions. Three image views act as toggles: each flips a boolean field and swaps
 * its check drawable, and the repeat button reads those fields to pick one of four ways of joining
 * the copies. The add-character toggle also shows or hides its input, and unticking it empties
 * that input, so the text read later adds nothing. A successful repeat reveals the share row and
 * the clear button. Clear hides them again and empties the result. Ads are loaded into fixed
 * containers during onCreate.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;

import java.util.Objects;

import ads.AdDisplayHelper;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import nativeads.AdManager;
import statussaver.LargeNativeAdLoader;
import statussaver.ThrottledClickListener;

/**
 * Views are looked up once in onCreate and used by the click listeners registered there. The
 * listeners share state through the flag fields rather than by reading the views back.
 */
public class DWAB_TextRepeatActivity extends AppCompatActivity {

    public TextView resultText;
    public ImageView clearButton;
    public ImageView copyButton;
    public LinearLayout shareLayout;
    public ImageView shareButton, backButton;
    public ImageView spaceCheckBox, nextLineCheckBox, addCharCheckBox;
    public EditText repeatTextInput;
    public TextView addCharLabel;
    public EditText addCharInput, repeatCountInput;
    public ImageView repeatButton;
    /**
     * A checkbox is shown as checked when its flag is false: spaceDisabled false means "space" is
     * ticked, and nextLineDisabled false means "next line" is ticked. Both start true, so both
     * boxes start unticked.
     */
    public boolean spaceDisabled = true, nextLineDisabled = true, addCharEnabled = false;
    /**
     * Parsed from the count field on each repeat click. It keeps the last parsed value between
     * clicks, but each click sets it again before use.
     */
    public int repeatCount = 0;
    /**
     * Passed as the flags argument of hideSoftInputFromWindow, meaning no special hide behavior is
     * requested.
     */
    public static final int NO_FLAGS = 0;

    @Override
    public void onBackPressed() {
        // The back arrow in the layout also routes here, so both ways out finish the screen and
        // then call the promo helper.
        finish();
        AdDisplayHelper.showPromoLink(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dwab_activity_text_repeat);

        repeatTextInput = findViewById(R.id.repeatTextEt);
        shareLayout = findViewById(R.id.layShareLast);
        repeatCountInput = findViewById(R.id.numberofRpEt);
        resultText = findViewById(R.id.repeatTextFinal);
        repeatButton = findViewById(R.id.repeatBtn);
        copyButton = findViewById(R.id.copy);
        shareButton = findViewById(R.id.share);
        clearButton = findViewById(R.id.clear);

        spaceCheckBox = findViewById(R.id.spaceCheck);
        BannerAdLoader.loadSmallGameBanner(this, findViewById(R.id.relQbanner1), findViewById(R.id.frameQbanner1));

        nextLineCheckBox = findViewById(R.id.nextLineCheck);
        addCharCheckBox = findViewById(R.id.addCharCheck);
        backButton = findViewById(R.id.directBack);

        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon4), findViewById(R.id.frameQicon4));
        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon1), findViewById(R.id.frameQicon1));
        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon2), findViewById(R.id.frameQicon2));


        addCharInput = findViewById(R.id.addCharEt);
        addCharLabel = findViewById(R.id.addNewChar);

        // Picks one of two ad loaders based on two application-level values. Only one of the two
        // native ad containers is filled.
        if (MyXCDirecmsgApplication.getCountC() == 1 && !MyXCDirecmsgApplication.isMKeyMissing()) {
            LargeNativeAdLoader.loadNativeAd(this, findViewById(R.id.relFasNative),
                    findViewById(R.id.frameFasLarge));
        } else {
            AdManager.getInstance().loadNativeBanner(this, findViewById(R.id.relFasBanner), findViewById(R.id.framefbattach), findViewById(R.id.nativelayfbsLayout));
        }

        // Toggles the space option. The first tap ticks it, because spaceDisabled starts true.
        spaceCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spaceDisabled) {
                    spaceCheckBox.setBackgroundResource(R.drawable.check);
                    spaceDisabled = false;
                } else {
                    spaceCheckBox.setBackgroundResource(R.drawable.uncheck);
                    spaceDisabled = true;
                }
            }
        });

        // Same toggle pattern as the space box, for the line-break option.
        nextLineCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nextLineDisabled) {
                    nextLineCheckBox.setBackgroundResource(R.drawable.check);
                    nextLineDisabled = false;
                } else {
                    nextLineCheckBox.setBackgroundResource(R.drawable.uncheck);
                    nextLineDisabled = true;
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Ticking shows the extra-character field and its label. Unticking hides them and clears
        // the field, so a later repeat reads an empty addCharacter.
        addCharCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!addCharEnabled) {
                    addCharCheckBox.setBackgroundResource(R.drawable.check);
                    addCharInput.setVisibility(View.VISIBLE);
                    addCharLabel.setVisibility(View.VISIBLE);
                    addCharEnabled = true;
                } else {
                    addCharCheckBox.setBackgroundResource(R.drawable.uncheck);
                    addCharInput.setVisibility(View.GONE);
                    addCharLabel.setVisibility(View.GONE);
                    addCharInput.setText("");
                    addCharEnabled = false;
                }
            }
        });
        // Makes the result view scroll by itself, since up to 200 copies can be far taller than
        // the view.
        resultText.setVerticalScrollBarEnabled(true);
        resultText.setMovementMethod(new ScrollingMovementMethod());
        // Builds the repeated text from the input and the selected options.
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyboard is hidden before validation so that error markers and toasts are
                // not covered. The window token comes from the focused view, or from a fresh view
                // when nothing has focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                //Find the currently focused view, so we can grab the correct window token from it.
                View view = getCurrentFocus();
                //If no view currently has focus, create a new one, just so we can grab a window token from it
                if (view == null) {
                    view = new View(DWAB_TextRepeatActivity.this);
                }
                imm.hideSoftInputFromWindow(view.getWindowToken(), NO_FLAGS);

                String repeatText = repeatTextInput.getText().toString();

                // The message check trims, so input made only of spaces is rejected. The text
                // actually repeated is the untrimmed repeatText, with any surrounding spaces kept.
                if (TextUtils.isEmpty(repeatTextInput.getText().toString().trim())) {
                    repeatTextInput.setError("Enter Message!");
                } else if (TextUtils.isEmpty(repeatCountInput.getText().toString().trim()) || repeatCountInput.getText().toString().equals("0")) {
                    repeatCountInput.setError("Enter Repetition!");
                } else {

                    // The field takes digits only, so parsing throws only for a count too large for
                    // an int, which is then over the limit below.
                    try {
                        repeatCount = Integer.parseInt(repeatCountInput.getText().toString());
                    } catch (Exception e) {
                        repeatCount = Integer.MAX_VALUE;
                    }

                    // The limit is inclusive: 200 passes and 201 is refused with a toast, leaving
                    // the previous result as it was.
                    if (repeatCount > 200) {
                        Toast.makeText(DWAB_TextRepeatActivity.this, "Enter less than 200 repetition", Toast.LENGTH_SHORT).show();
                    } else {

                        String addCharacter = addCharInput.getText().toString();

                        // When the add-character option is on, the field must hold something. When
                        // it is off, whatever the field holds is still read and appended.
                        if (addCharEnabled && TextUtils.isEmpty(addCharacter)) {
                            addCharInput.setError("Enter other character!");
                        } else {

                            // The share row and clear button are shown before the text is built.
                            // Clear hides them again.
                            shareLayout.setVisibility(View.VISIBLE);
                            clearButton.setVisibility(View.VISIBLE);

                            if (repeatText.isEmpty()) {
                                resultText.setVisibility(View.GONE);
                                Toast.makeText(DWAB_TextRepeatActivity.this, "Enter anything first!", Toast.LENGTH_SHORT).show();
                            } else if (!repeatCountInput.getText().toString().isEmpty()) {

                                // (1) Space and next line both checked
                                if (!nextLineDisabled && !spaceDisabled) {
                                    String resultString = "";
                                    // Repeat string count times with the added separator if any
                                    for (int i = 0; i < repeatCount; i++) {
                                        // Each copy is text, space, extra character, line break.
                                        // For "hi", "!" and a count of 2 this gives "hi !\nhi
                                        // !\n", and with no extra character "hi \nhi \n".
                                        resultString = resultString + repeatText + " " + addCharacter + "\n";
                                    }

                                    resultText.setVisibility(View.VISIBLE);
                                    resultText.setText(resultString);
                                }
                                // (2) Only space checked
                                else if (!spaceDisabled) {
                                    String resultString = "";
                                    // Repeat string count times with the added separator if any
                                    for (int i = 0; i < repeatCount; i++) {
                                        // Used whenever space is ticked and line break is not. For
                                        // "hi", "!" and 3 copies this gives "hi ! hi ! hi ! ",
                                        // with a trailing space.
                                        resultString = resultString + repeatText + " " + addCharacter + " ";
                                    }
                                    resultText.setVisibility(View.VISIBLE);
                                    resultText.setText(resultString);
                                }
                                // (3) Only next line checked
                                else if (spaceDisabled && !nextLineDisabled) {
                                    String resultString = "";
                                    // Repeat string count times with the added separator if any
                                    for (int i = 0; i < repeatCount; i++) {
                                        // No space is added, so "hi", "!" and 2 copies give
                                        // "hi!\nhi!\n". Every copy, including the last, ends with
                                        // a line break.
                                        resultString = resultString + repeatText + addCharacter + "\n";
                                    }
                                    resultText.setVisibility(View.VISIBLE);
                                    resultText.setText(resultString);
                                }
                                // (4) Neither space nor next line checked
                                else {
                                    String resultString = "";
                                    // Repeat string count times with the added separator if any
                                    for (int i = 0; i < repeatCount; i++) {
                                        // Copies are joined directly: "hi", "!" and 3 copies give
                                        // "hi!hi!hi!".
                                        resultString = resultString + repeatText + addCharacter;
                                    }
                                    resultText.setVisibility(View.VISIBLE);
                                    resultText.setText(resultString);
                                }

                            } else {
                                resultText.setVisibility(View.GONE);
                                repeatCountInput.setError("Enter repeat Number!");
                            }
                        }
                    }
                }
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying only happens when there is a result. An empty result does nothing and
                // shows no toast.
                if (!resultText.getText().toString().isEmpty()) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("EditText", resultText.getText().toString()));
                    Toast.makeText(getApplicationContext(), "Copied!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        shareButton.setOnClickListener(new ThrottledClickListener(750L) {
            @Override
            public void onSafeClick(View v) {

                // Shares whatever the result view holds, even an empty string after clear. Any
                // exception from startActivity, for example when no app accepts ACTION_SEND text,
                // is swallowed without feedback.
                String shareSub = resultText.getText().toString();
                Objects.requireNonNull(DWAB_TextRepeatActivity.this);
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                    startActivity(shareIntent);
                } catch (Exception ignored) {

                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undoes what a successful repeat showed. Emptying the text also makes the copy
                // button do nothing until the next repeat.
                shareLayout.setVisibility(View.GONE);
                resultText.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                resultText.setText("");
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // Drops focus from all three inputs when the screen leaves the foreground.
        addCharInput.clearFocus();
        repeatTextInput.clearFocus();
        repeatCountInput.clearFocus();
    }
}
