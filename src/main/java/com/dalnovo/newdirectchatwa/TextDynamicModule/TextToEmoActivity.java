/*
 * Turns typed text into emoji art: each input character selects a pattern file in the app's
 * assets, under double/ or single/ per ThicknessPrefs, and every '*' in it becomes an emoji from
 * the emoji field. Text watchers on both fields call convertText when the text is not blank and
 * the emoji field is not empty; blank text clears the output. convertText resets outputText and
 * appends one block per character via applyEmojis, which rebuilds and shuffles the emoji list on
 * each call. Share sends the output as plain text; copy, back and the checkbox use separate
 * listener classes.
 */
package com.dalnovo.newdirectchatwa.TextDynamicModule;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;

import listeners.PreviewBackClickListener;
import ui.quotes.BackClickListener;
import ui.quotes.DoubleModeCheckedListener;
import ui.quotes.EmojiInputFilter;
import ui.quotes.ThicknessPrefs;
import nativeads.AdManager;
import app.banner.IconAdLoader;
import ads.AdDisplayHelper;
import statussaver.LargeNativeAdLoader;
import statussaver.ThrottledClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class TextToEmoActivity extends AppCompatActivity {
    /**
     * inputText supplies the characters to render and emojiText the emoji that fill each pattern;
     * both drive conversion through their text watchers.
     */
    public EditText emojiText, inputText;
    public TextView outputText, copyButton,  shareButton;
    /**
     * Holds the rendering of the character being processed; convertText resets it to "" at the
     * start of each character, so a failed asset read leaves nothing from the previous character.
     */
    public String convertedText;

    /**
     * Two-char pieces of the emoji field, rebuilt and shuffled by applyEmojis on each call when
     * the field ends in a non-ASCII pair; applyEmojis cycles through it to fill each '*'.
     */
    public final ArrayList<String> emojiList = new ArrayList<>();
    /**
     * Counts characters visited by convertText, skipped ones included; it is reset to 0 at each
     * conversion, so when no exception ends the loop it finishes equal to the input length.
     */
    public int charIndex;
    /**
     * applyEmojis starts its cursor at INITIAL_INDEX - 1 so that the first '*' lands on this
     * index.
     */
    public static final int INITIAL_INDEX = 0;
    /**
     * The checkbox mirrors ThicknessPrefs; its change listener is a separate class that receives
     * this activity.
     */
    public CheckBox checkBox;
    // when set, the next input character is skipped
    public boolean skipNext;

    /**
     * finish() is called before the promo helper runs, so the activity is already finishing when
     * AdDisplayHelper.showPromoLink receives it.
     */
    @Override
    public void onBackPressed() {
        finish();
        AdDisplayHelper.showPromoLink(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_to_emo);
        emojiText = findViewById(R.id.ed_emoji);
        inputText = findViewById(R.id.ed_text);
        outputText = findViewById(R.id.text_TV);
        checkBox = findViewById(R.id.checkbox);
        copyButton = findViewById(R.id.copyy);
        shareButton = findViewById(R.id.sharee);


        IconAdLoader.loadGameBanner(TextToEmoActivity.this, findViewById(R.id.relQicon4), findViewById(R.id.frameQicon4));
        IconAdLoader.loadGameBanner(TextToEmoActivity.this, findViewById(R.id.relQicon1), findViewById(R.id.frameQicon1));
        IconAdLoader.loadGameBanner(TextToEmoActivity.this, findViewById(R.id.relQicon2), findViewById(R.id.frameQicon2));


        findViewById(R.id.backy).setOnClickListener(new PreviewBackClickListener(TextToEmoActivity.this, 3));

        // The large native ad is used only when getCountC() returns exactly 1 and isMKeyMissing()
        // is false; every other combination loads the native banner into its own set of three
        // views.
        if ((MyXCDirecmsgApplication.getCountC() == 1) && (!MyXCDirecmsgApplication.isMKeyMissing())) {
            LargeNativeAdLoader.loadNativeAd(this, findViewById(R.id.relFasNative), findViewById(R.id.frameFasLarge));
        } else {
            AdManager.getInstance().loadNativeBanner(this, findViewById(R.id.relFasBanner),findViewById(R.id.framefbattach),findViewById(R.id.nativelayfbsLayout));
        }


        // Conversion is triggered from onTextChanged, so it runs on every keystroke and rebuilds
        // the whole output each time.
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // The check runs on the whole field after every edit. Past 100 chars it only sets
                // an error and returns: the text stays, and outputText keeps the last result until
                // the length drops back to 100 or fewer.
                if (inputText.getText().toString().length() > 100) {
                    inputText.setError("You Reached Max limit.");
                    return;
                }


                // Blank means empty after trim, so text made only of spaces clears the output
                // instead of converting; a missing emoji sets an error on the emoji field and
                // leaves the output as it was.
                if (!inputText.getText().toString().trim().isEmpty()) {

                    if (emojiText.getText().toString().isEmpty()) {
                        emojiText.setError("Enter Emoji!");
                        return;
                    } else {

                        convertText();
                    }
                } else {

                    // The output is set to "" here rather than the "\n" convertText starts with;
                    // the share check trims, so it treats both as empty.
                    outputText.setText("");
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        emojiText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // This watcher repeats the input watcher's checks in afterTextChanged but without the
            // 100-char limit, so changing the emoji re-converts even an over-long text.
            @Override
            public void afterTextChanged(Editable s) {

                if (!inputText.getText().toString().trim().isEmpty()) {

                    if (emojiText.getText().toString().isEmpty()) {
                        emojiText.setError("Enter Emoji!");
                        return;
                    } else {

                        convertText();
                    }
                } else {

                    outputText.setText("");
                    return;
                }


            }
        });
        // Places each cursor after any text already in the fields.
        inputText.setSelection(inputText.getText().length());
        emojiText.setSelection(emojiText.getText().length());
        EmojiInputFilter emojiFilter = new EmojiInputFilter(TextToEmoActivity.this);
        // The length filter caps the emoji field at 10 chars, which applyEmojis reads as at most
        // five two-char pieces; EmojiInputFilter comes second in the array.
        emojiText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), emojiFilter});
        // The checkbox starts from the stored ThicknessPrefs value; convertText reads that
        // preference again for every character, so its current value decides between the double/
        // and single/ asset folders.
        checkBox.setChecked(ThicknessPrefs.isThicknessEnabled(this));
        checkBox.setOnCheckedChangeListener(new DoubleModeCheckedListener(this));


        shareButton.setOnClickListener(new ThrottledClickListener(750) {
            @Override
            public void onSafeClick(View v) {
                // convertText always starts the output with a newline, so the trim is what tells
                // an empty conversion apart from real content.
                if (outputText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(TextToEmoActivity.this, "Enter Text", Toast.LENGTH_SHORT).show();
                } else {
                    // The intent carries the output as it stands at click time, including its
                    // leading newline and the blank lines between blocks.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, outputText.getText().toString());
                    startActivity(Intent.createChooser(shareIntent, ""));
                }

            }
        });


        copyButton.setOnClickListener(new BackClickListener(TextToEmoActivity.this, 1));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Both fields lose focus when the activity pauses; their text and the output are left
        // untouched.
        inputText.clearFocus();
        emojiText.clearFocus();
    }


    /**
     * Rebuilds the whole output from scratch on each call, reading one or two asset files per
     * input character; each character's block is followed by a blank line.
     */
    public void convertText() {


        // One try wraps the whole loop; the inner tries around each asset read catch only
        // IOException, so any other exception reaches the outer catch and stops the remaining
        // characters.
        try {
            charIndex = 0;
            // A skip left from the previous text must not drop this text's first char.
            skipNext = false;
            // Starting the output with a newline puts a blank line above the first block.
            outputText.setText("\n");

            // The input is walked as UTF-16 chars, so an emoji typed into the text field arrives
            // as two surrogate halves, each looked up on its own.
            for (char character : inputText.getText().toString().toCharArray()) {
                charIndex++;
                // Cleared for each character, so a block whose asset fails to open contributes an
                // empty string rather than the previous character's art.
                convertedText = "";
                // The flag is consumed here: only the one character after it is set is dropped,
                // and charIndex has already counted that character.
                if (skipNext) {
                    skipNext = false;
                    continue;
                } else if (character == '?') {


                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/ques.txt");
                        } else {
                            inputStream = getAssets().open("single/ques.txt");
                        }
                        // The buffer is sized by available() and filled with one read call; the
                        // bytes are then decoded with the platform default charset, which is UTF-8
                        // on Android.
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        // The regex is the character class [\r?\n], so the pattern splits at every
                        // carriage return, line feed and '?'; for "ab\r\ncd" that gives "ab", "",
                        // "cd", and the empty piece renders as nothing in applyEmojis. Trailing
                        // empty pieces are dropped by split.
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The append sits outside the try, so a missing asset still adds "\n\n", a
                    // blank gap in the output.
                    outputText.append(convertedText + "\n\n");
                    convertedText = "";
                } else if (character == '#') {

                    // Every punctuation branch from here to ':' repeats the '?' steps with its own
                    // file name, e.g. '#' reads hash.txt and '(' reads leftround.txt, and each
                    // appends outside the try as well.
                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/hash.txt");
                        } else {
                            inputStream = getAssets().open("single/hash.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");

                } else if (character == '$') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/dollar.txt");
                        } else {
                            inputStream = getAssets().open("single/dollar.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");

                } else if (character == '%') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/modulo.txt");
                        } else {
                            inputStream = getAssets().open("single/modulo.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");

                } else if (character == '&') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/ampersand.txt");
                        } else {
                            inputStream = getAssets().open("single/ampersand.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");
                    convertedText = "";
                } else if (character == '-') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/minus.txt");
                        } else {
                            inputStream = getAssets().open("single/minus.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");
                    convertedText = "";
                } else if (character == '+') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/plus.txt");
                        } else {
                            inputStream = getAssets().open("single/plus.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");

                } else if (character == '=') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/equals.txt");
                        } else {
                            inputStream = getAssets().open("single/equals.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");

                } else if (character == '(') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/leftround.txt");
                        } else {
                            inputStream = getAssets().open("single/leftround.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");

                } else if (character == ')') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/rightround.txt");
                        } else {
                            inputStream = getAssets().open("single/rightround.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");

                } else if (character == '*') {


                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/star.txt");
                        } else {
                            inputStream = getAssets().open("single/star.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");

                } else if (character == '<') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/lessthan.txt");
                        } else {
                            inputStream = getAssets().open("single/lessthan.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");
                    convertedText = "";
                } else if (character == '>') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/greater.txt");
                        } else {
                            inputStream = getAssets().open("single/greater.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");
                    convertedText = "";
                } else if (character == '"') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/doublequotes.txt");
                        } else {
                            inputStream = getAssets().open("single/doublequotes.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");
                    convertedText = "";
                } else if (character == '\'') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/singlequote.txt");
                        } else {
                            inputStream = getAssets().open("single/singlequote.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");
                    convertedText = "";
                } else if (character == ';') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/semicolon.txt");
                        } else {
                            inputStream = getAssets().open("single/semicolon.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");

                } else if (character == '!') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/exclamation.txt");
                        } else {
                            inputStream = getAssets().open("single/exclamation.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");
                    convertedText = "";
                } else if (character == '\\') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/backwardslash.txt");
                        } else {
                            inputStream = getAssets().open("single/backwardslash.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");
                    convertedText = "";
                } else if (character == '/') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/forwardslash.txt");
                        } else {
                            inputStream = getAssets().open("single/forwardslash.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");
                    convertedText = "";
                } else if (character == ',') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/comma.txt");
                        } else {
                            inputStream = getAssets().open("single/comma.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");

                } else if (character == '_') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/underscore.txt");
                        } else {
                            inputStream = getAssets().open("single/underscore.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");

                } else if (character == ':') {

                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/colon.txt");
                        } else {
                            inputStream = getAssets().open("single/colon.txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputText.append(convertedText + "\n\n");
                    convertedText = "";
                } else if (((char) (character & 95)) != character && !Character.isDigit(character)) {

                    // Reached when masking with 95 (0x5F) changes the char and it is not a digit:
                    // 'a' (97) masks to 65, so lowercase letters come here, as do chars like space
                    // (32 masks to 0) and '.' (46 masks to 14). 'A' (65) and '@' (64) are
                    // unchanged and go to the final branch, as do digits. Chars here get two
                    // blocks, first from the sml-prefixed file, then from the plain file.
                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/sml" + character + ".txt");
                        } else {
                            inputStream = getAssets().open("single/sml" + character + ".txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // As in the punctuation branches, this first append is outside the try and
                    // happens even when the sml file is missing.
                    outputText.append(convertedText + "\n\n");

                    // For 'a' this opens single/a.txt, or double/a.txt, right after
                    // single/smla.txt or double/smla.txt.
                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/" + character + ".txt");
                        } else {
                            inputStream = getAssets().open("single/" + character + ".txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));
                        // Here the append is inside the try, so a missing file adds nothing, not
                        // even the blank gap.
                        outputText.append(convertedText + "\n\n");

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Everything else, such as uppercase letters, digits and '@', maps straight to
                    // a file named after the char, e.g. '7' opens single/7.txt; its append is
                    // inside the try too.
                    try {
                        InputStream inputStream;
                        if (ThicknessPrefs.isThicknessEnabled(this)) {
                            inputStream = getAssets().open("double/" + character + ".txt");
                        } else {
                            inputStream = getAssets().open("single/" + character + ".txt");
                        }
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        String emoji = new String(buffer);
                        convertedText = applyEmojis(emoji.split("[\\r?\\n]"));
                        outputText.append(convertedText + "\n\n");

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            // Runtime errors from applyEmojis, such as an index error on the emoji list, end the
            // whole loop here; blocks appended before the error stay in outputText.
            Log.e("TAGHllo", "convertText: " + e.getMessage());
            e.printStackTrace();
        }


    }


    /**
     * Renders one pattern: each '*' becomes the next emoji from emojiList, cycling with
     * wrap-around, each '#' is removed, and every other char is kept, with a newline after the
     * last char of each non-empty line. The list is rebuilt and shuffled on every call, and
     * convertText calls this once per pattern, so the emoji order differs between blocks.
     */
    @SuppressLint("WrongConstant")
    public String applyEmojis(String[] line) {
        StringBuilder returnString = new StringBuilder();
        // Starts at -1 because the cursor is incremented before use; with three emoji the '*'s
        // take indexes 0, 1, 2 and then wrap to 0 on the fourth.
        int mSelectedIndex = INITIAL_INDEX - 1;

        // Takes the last two chars of the emoji field. The field needs at least two chars; with
        // one, substring gets a negative start and throws StringIndexOutOfBoundsException, which
        // convertText's catch handles.
        String last2Characters = emojiText.getText().toString().substring(emojiText.getText().toString().length() - 2);

        // If those two chars are all ASCII the user gets a toast, once per call and so once per
        // converted pattern, and emojiList keeps whatever the previous call left in it.
        if (last2Characters.matches("[\\x00-\\x7F]+")) {
            Toast.makeText(TextToEmoActivity.this, "Choose emoji here.", Toast.LENGTH_SHORT).show();
        } else {
            // Only the last two chars were tested, so earlier pieces may be plain ASCII, e.g. "xy"
            // followed by one emoji gives the pieces "xy" and the emoji.
            String s = emojiText.getText().toString();
            emojiList.clear();

            // the emoji input is cut into two-char pieces
            for (int i = 0; i < s.length(); i += 2) {

                // Pieces are two UTF-16 chars wide, matching emoji that are a single surrogate
                // pair; with an odd length such as 3, the step at i = 2 asks for substring(2, 4)
                // and throws, ending the conversion in convertText's catch.
                s.substring(i, i + 2);
                emojiList.add(s.substring(i, i + 2));

            }

            // Shuffling in place means each pattern starts its cycle from a random emoji order.
            Collections.shuffle(emojiList);
        }


        for (int i = 0; i < line.length; i++) {
            StringBuilder returnString1 = new StringBuilder();
            String currentLine = line[i];

            for (int j = 0; j < currentLine.length(); j++) {

                // Each char is handled as a one-char string so that a '*' can be swapped for a
                // two-char emoji piece.
                String printValue = String.valueOf(currentLine.charAt(j));

                if (printValue.equals("*")) {

                    mSelectedIndex++;
                    // The wrap check runs after the increment, so the index reaches the list size
                    // for one step only and is reset to 0 before get is called.
                    if (emojiList.size() == mSelectedIndex) {
                        mSelectedIndex = 0;

                    }

                    // If emojiList is empty, the wrap check resets the index to 0 and get(0)
                    // throws, which convertText catches.
                    printValue = printValue.replace("*", emojiList.get(mSelectedIndex));

                } else if (printValue.equals("#")) {

                    // A '#' in a pattern maps to an empty string, so it drops out of the output.
                    printValue = printValue.replace("#", "");

                }

                // The newline goes after the final char only, so an empty line from the split adds
                // no newline at all and a line with text ends with exactly one.
                if (j == currentLine.length() - 1)
                    returnString1.append(printValue).append("\n");
                else
                    returnString1.append(printValue);


            }


            // Lines are joined in order with no extra separator, since each non-empty line already
            // ends in a newline.
            returnString.append(returnString1);

        }
        // The result has no trailing blank line of its own; convertText adds "\n\n" after it.
        return returnString.toString();
    }





}
