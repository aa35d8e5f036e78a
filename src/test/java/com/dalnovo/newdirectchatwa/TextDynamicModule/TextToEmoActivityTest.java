/*
 * Robolectric tests for the screen that draws typed text as large letters made of a chosen emoji.
 * block reads one letter pattern from the app's assets and swaps each '*' for the emoji. art joins
 * the patterns for "Hi A-B" from the single or double folder into the expected output. The output
 * is compared with this string before and after the thickness checkbox, and then copy, share and
 * back are checked.
 */
package com.dalnovo.newdirectchatwa.TextDynamicModule;

import static com.dalnovo.newdirectchatwa.TextDynamicModule.TextTools.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalnovo.newdirectchatwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class TextToEmoActivityTest {
    /**
     * One emoji, written as its UTF-16 surrogate pair.
     */
    static final String SMILE = "\uD83D\uDE00";

    /** One letter pattern with every '*' drawn as the emoji, as the screen should show it. */
    static String block(TextToEmoActivity a, String file) throws Exception {
        StringBuilder b = new StringBuilder();
        try (InputStream in = a.getAssets().open(file)) {
            // Each line gets back its newline, and the block then ends with two more, so a pattern
            // "*\n" yields SMILE + "\n" followed by "\n\n".
            for (String line : new String(in.readAllBytes(), StandardCharsets.US_ASCII).split("\n")) {
                b.append(line.replace("*", SMILE)).append("\n");
            }
        }
        return b.append("\n\n").toString();
    }

    /**
     * The output starts with one newline. H.txt draws 'H', smli.txt draws the lowercase 'i', and
     * minus.txt draws '-'.
     */
    static String art(TextToEmoActivity a, String dir) throws Exception {
        // "Hi A-B": the space has no pattern and leaves an empty gap
        return "\n" + block(a, dir + "/H.txt") + block(a, dir + "/smli.txt") + "\n\n" + block(a, dir + "/A.txt")
                + block(a, dir + "/minus.txt") + block(a, dir + "/B.txt");
    }

    @Test
    public void drawsTypedTextInEmojiSingleOrDoubleThenCopiesAndShares() throws Exception {
        TextToEmoActivity a = Robolectric.buildActivity(TextToEmoActivity.class).setup().get();
        a.emojiText.setText(SMILE);
        a.inputText.setText("Hi A-");
        // The output after this second edit must equal the full art, so nothing from the drawing
        // of "Hi A-" remains.
        a.inputText.setText("Hi A-B");
        assertEquals(art(a, "single"), a.outputText.getText().toString());

        // The checkbox stores thickness_onoff as true in userPref and redraws with the double
        // patterns.
        tap(a.checkBox);
        assertTrue(a.getSharedPreferences("userPref", 0).getBoolean("thickness_onoff", false));
        String doubled = art(a, "double");
        assertEquals(doubled, a.outputText.getText().toString());

        tap(a.copyButton);
        assertEquals(doubled, clip());
        tap(a.shareButton);
        assertEquals(doubled, shared(a));
        assertLeavesOnBack(a, R.id.backy);
    }

    @Test
    public void emojiFieldTakesOnlyEmojisAndTextNeedsOne() {
        TextToEmoActivity a = Robolectric.buildActivity(TextToEmoActivity.class).setup().get();
        // Letters are not kept in the emoji field. Once text is typed with no emoji, the emoji
        // field shows an error and the output stays empty.
        a.emojiText.setText("ab");
        assertEquals("", a.emojiText.getText().toString());
        a.inputText.setText("Hi");
        assertEquals("Enter Emoji!", a.emojiText.getError().toString());
        assertEquals("", a.outputText.getText().toString());
    }
}
