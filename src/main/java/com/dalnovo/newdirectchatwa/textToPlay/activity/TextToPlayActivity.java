/*
 * Screen that turns typed text into one of three forms: flipped character by character, reversed,
 * or reversed then flipped. Each mode button calls applyOperation, which greys out all three
 * buttons, highlights the chosen one and writes the result into playTextView; copy and share then
 * take whatever playTextView holds. onCreate also places icon, banner and native ads, choosing the
 * large native ad only when the application's count is 1 and its key isn't missing.
 */
package com.dalnovo.newdirectchatwa.textToPlay.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;

import nativeads.AdManager;
import statussaver.LargeNativeAdLoader;
import statussaver.ThrottledClickListener;
import androidx.core.content.ContextCompat;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import ads.AdDisplayHelper;
import app.util.AppUtils;

public class TextToPlayActivity extends AppCompatActivity {
    public EditText editText;
    public TextView playTextView;
    public Context context;
    public ImageView flipIcon, reverseIcon, reverseFlipIcon;
    public TextView flipTextView, reverseTextView, reverseFlipTextView;
    public LinearLayout flipButton, reverseButton, reverseFlipButton;

    // Upside-down counterparts of inputChars, matched by index
    public String flipMap = "0\u0196\u1105\u0190\u3123\u03db9\u312586\u0250q\u0254p\u01dd\u025f\u0183\u0265\u1d09\u027e\u029el\u026fuodb\u0279s\u0287n\u028c\u028dx\u028ez\u2200\ua4ed\u03fd\u15e1\u018e\u15b5\u2141HI\u148b\ua4d8\u2142\ua7fdNO\u0500\ua779\ua4e4S\ua4d5\u0548\u0245\u03faX\u2144Z\u00bf\u00a1\u02d9'";
    /**
     * Lookup keys for flipText: a character's position here selects the replacement at the same
     * position in flipMap, so flipMap needs a character at every index reached here; e.g. 'a' sits
     * at index 10 and '?' at 62.
     */
    public String inputChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ?!.,";

    @Override
    public void onBackPressed() {
        // The in-screen back button routes here too, so both exits run finish() and then
        // AdDisplayHelper.showPromoLink.
        finish();
        AdDisplayHelper.showPromoLink(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_to_play);
    context = this;

        playTextView   = findViewById(R.id.playTextView);
        editText       = findViewById(R.id.platEditText);
    IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon4),   findViewById(R.id.frameQicon4));
    IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon1),   findViewById(R.id.frameQicon1));
    IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon2),   findViewById(R.id.frameQicon2));
        flipButton     = findViewById(R.id.btnFlipText);
        reverseButton  = findViewById(R.id.btnReversText);
        reverseFlipButton = findViewById(R.id.btnReversFlipText);
    BannerAdLoader.loadSmallGameBanner(this, findViewById(R.id.relQbanner1), findViewById(R.id.frameQbanner1));

        flipIcon = findViewById(R.id.btnFlipTextTIcon);
        reverseIcon = findViewById(R.id.btnReversTextTIcon);
        reverseFlipIcon = findViewById(R.id.btnReversFlipTextTIcon);

        // Large native ad only when getCountC() is 1 and isMKeyMissing() is false; any other state
        // falls back to AdManager's native banner in a separate set of containers.
        if (MyXCDirecmsgApplication.getCountC() == 1 && !MyXCDirecmsgApplication.isMKeyMissing()) {
            LargeNativeAdLoader.loadNativeAd(this, findViewById(R.id.relFasNative), findViewById(R.id.frameFasLarge));
        } else {
            AdManager.getInstance().loadNativeBanner(this,
                    findViewById(R.id.relFasBanner),
                    findViewById(R.id.framefbattach),
                    findViewById(R.id.nativelayfbsLayout));
        }

        flipTextView = findViewById(R.id.btnFlipTextWritten);
        reverseTextView = findViewById(R.id.btnReversTextWritten);
        reverseFlipTextView = findViewById(R.id.btnReversFlipTextWritten);

        // While the field is focused, the parent is asked not to intercept touches, so a drag
        // scrolls the text inside the EditText rather than the surrounding layout; on
        // ACTION_SCROLL interception is allowed again and the event is consumed. Returning false
        // otherwise leaves the event to the EditText's own handling.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (editText.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & event.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                    }
                    }
                return false;
                }
                    });

        findViewById(R.id.backButton).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
            onBackPressed();
            }
        });
        // Must follow all the findViewById calls above, since applyOperation touches the three
        // buttons, icons and labels. If the field is empty at this point, the call only sets the
        // error and highlights Flip, producing no text.
        applyOperation(0);
        flipButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Trimmed check: whitespace-only input shows a toast and skips applyOperation, so
                // the previous result and the highlighted button stay as they were; the reverse
                // and reverse-flip buttons use the same guard.
                if (editText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context, "Enter Text!", Toast.LENGTH_SHORT).show();
                    editText.requestFocus();
                } else {
                    applyOperation(0);
                    }
            }
        });

        reverseButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (editText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context, "Enter Text!", Toast.LENGTH_SHORT).show();
                    editText.requestFocus();
                    } else {
                    applyOperation(1);
                }
            }
        });

        reverseFlipButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (editText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context, "Enter Text!", Toast.LENGTH_SHORT).show();
                    editText.requestFocus();
                } else {
                    applyOperation(2);
                }
            }
            });

        findViewById(R.id.btnCopyText).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // This check is on untrimmed length, so whitespace-only input passes; what gets
                // copied is the last result applyOperation wrote, since editing the field does not
                // refresh playTextView.
                if (editText.getText().toString().length() == 0) {
                    editText.setError("Enter text !");
                    editText.requestFocus();
                } else {
                    if (playTextView.getText().toString().length() > 0){
                        AppUtils.copyToClipboard(context, playTextView.getText().toString());
                    }else {
                        Toast.makeText(TextToPlayActivity.this, "Please select operation!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        findViewById(R.id.btnShareText).setOnClickListener(new ThrottledClickListener(750) {
            @Override
            public void onSafeClick(View v) {
                // Same two-step check as copy, with the shared text taken from playTextView.
                if (editText.getText().toString().length() == 0) {
                    editText.setError("Enter text !");
                    editText.requestFocus();
                } else {
                    if (playTextView.getText().toString().length() > 0){
                        AppUtils.shareText(context, playTextView.getText().toString());
                    }else {
                        Toast.makeText(TextToPlayActivity.this, "Please select operation!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping focus on pause leaves the touch listener's hasFocus branch inactive until the
        // field is focused again.
        editText.clearFocus();
    }

    /**
     * type 0 flips, 1 reverses and 2 reverses then flips; any other value leaves all three buttons
     * grey and playTextView unchanged. Styles are reset first so that after a valid call exactly
     * one button stays highlighted.
     */
    public final void applyOperation(int type) {
        // SRC_ATOP tints each button background grey over its own shape; the chosen case below
        // re-tints its button with appColor.
        flipButton.getBackground().setColorFilter(Color.parseColor("#DDDDDD"), PorterDuff.Mode.SRC_ATOP);
        reverseButton.getBackground().setColorFilter(Color.parseColor("#DDDDDD"), PorterDuff.Mode.SRC_ATOP);
        reverseFlipButton.getBackground().setColorFilter(Color.parseColor("#DDDDDD"), PorterDuff.Mode.SRC_ATOP);

        flipTextView.setTextColor(getResources().getColor(R.color.offBlack));
        reverseTextView.setTextColor(getResources().getColor(R.color.offBlack));
        reverseFlipTextView.setTextColor(getResources().getColor(R.color.offBlack));

        flipIcon.setColorFilter(ContextCompat.getColor(this.context, R.color.offBlack), PorterDuff.Mode.MULTIPLY);
        reverseIcon.setColorFilter(ContextCompat.getColor(this.context, R.color.offBlack), PorterDuff.Mode.MULTIPLY);
        reverseFlipIcon.setColorFilter(ContextCompat.getColor(this.context, R.color.offBlack), PorterDuff.Mode.MULTIPLY);

        switch (type){
            case 0:
                // Untrimmed check: an empty field only sets the error, yet the button is still
                // highlighted below and playTextView keeps its old text.
                if (editText.getText().toString().isEmpty()) {
                    editText.setError("Enter Text !");
                    } else {
                    playTextView.setText(flipText(editText.getText().toString().trim()));
                }

                 flipButton.getBackground().setColorFilter(getResources().getColor(R.color.appColor), PorterDuff.Mode.SRC_ATOP);
                 flipTextView.setTextColor(getResources().getColor(R.color.white));
                 flipIcon.setColorFilter(ContextCompat.getColor(this.context, R.color.white), PorterDuff.Mode.MULTIPLY);
                break;
            case 1:
                if (editText.getText().toString().isEmpty()) {
                     editText.setError("Enter Text !");
                    } else {
                     // Input is trimmed, then reversed: "ab c " becomes "c ba".
                     String reverse = new StringBuilder(editText.getText().toString().trim()).reverse().toString();
                     playTextView.setText(reverse);
            }
                reverseButton.getBackground().setColorFilter(getResources().getColor(R.color.appColor), PorterDuff.Mode.SRC_ATOP);
                reverseTextView.setTextColor(getResources().getColor(R.color.white));
                reverseIcon.setColorFilter(ContextCompat.getColor(this.context, R.color.white), PorterDuff.Mode.MULTIPLY);
                break;
            case 2:
                if (editText.getText().toString().isEmpty()) {
                    editText.setError("Enter Text !");
                } else {
                    // Reversal happens before flipping: "ab1" becomes "1ba", then flipText
                    // replaces each character with the flipMap character at index 1, 11 and 10 in
                    // turn.
                    String reverse = new StringBuilder(editText.getText().toString().trim()).reverse().toString();
                    playTextView.setText(flipText(reverse));
                    }

                reverseFlipButton.getBackground().setColorFilter(getResources().getColor(R.color.appColor), PorterDuff.Mode.SRC_ATOP);
                reverseFlipTextView.setTextColor(getResources().getColor(R.color.white));
                reverseFlipIcon.setColorFilter(ContextCompat.getColor(this.context, R.color.white), PorterDuff.Mode.MULTIPLY);
                break;
        }
    }

    /**
     * For each input character, a linear search through inputChars finds its first position and,
     * when found, appends the flipMap character at that same position, so cost grows with input
     * length times inputChars length. No reversal happens here; callers that want it, as case 2
     * does, reverse first.
     */
    public String flipText(String input) {
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            // characters missing from inputChars are kept as they are
            int index = -1;
            for (int j = 0; j < inputChars.length(); j++) {
                if (input.charAt(i) == inputChars.charAt(j)) {
                    index = j;
                    break;
                }
            }
            // Comparison is on single char values, so in "a b" the space is copied while 'a' and
            // 'b' are swapped, and surrogate halves of characters outside the basic plane pass
            // through unchanged and in order.
            output.append(index < 0 ? input.charAt(i) : flipMap.charAt(index));
        }
        return output.toString();
    }
}
