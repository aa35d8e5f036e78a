/*
 * Builds the fancy-text list: each row's preview is its text passed through applyStyle, with the
 * row position as the style number. A tap runs the ad helper's showAdWithCallback before opening
 * SelectedFontActivity with that styled string. applyStyle walks the text by code point and picks
 * a family by number: zodiac wrapping for 20 and up, per-character decoration for 5 to 19, and
 * letter substitution for 0 to 4, either by table lookup or by offset into a Unicode alphabet
 * block. In the substitution styles, spaces and non-letters pass through unchanged, except style
 * 0's digits.
 */
package fancyadapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovo.newdirectchatwa.R;
import com.dalnovo.newdirectchatwa.fancyText.activity.SelectedFontActivity;

import java.util.ArrayList;

import ads.AdDisplayHelper;
import fancymodel.FancyStyle;

/**
 * One row per style: its name and the preview text written in that style. The style is chosen by
 * position, in FancyTextActivity's add order. A row tap opens SelectedFontActivity with the styled
 * text in "SELECTED_TEXT".
 */
public class FancyAdapter extends RecyclerView.Adapter {
    /**
     * The index into this string is the letter number that every table and Unicode offset below
     * uses: 'a' and 'A' are both 0, 'z' is 25.
     */
    public static final String LOWER = "abcdefghijklmnopqrstuvwxyz";
    // style 1 (Currency): one look-alike per letter, for either case
    public static final String[] CURRENCY = {"₳", "฿", "₵", "Đ", "Ɇ", "₣", "₲", "Ⱨ", "ł", "J", "₭", "Ⱡ", "₥", "₦", "Ø", "₱", "Q", "Ɽ", "₴", "₮", "Ʉ", "V", "₩", "Ӿ", "Ɏ", "Ⱬ"};
    // style 4 (Antrophobia): one look-alike per letter, for either case
    public static final String[] ANTROPHOBIA = {"ค", "๒", "ς", "๔", "є", "Ŧ", "ﻮ", "ђ", "เ", "ן", "к", "ɭ", "๓", "ภ", "๏", "ק", "ợ", "г", "ร", "Շ", "ย", "ש", "ฬ", "א", "ץ", "չ"};
    // styles 5-19 (Fancy style 1-15): text put before and after each character
    public static final String[][] DECORATIONS = {
            {"", "\u0336"}, {"", "\u0332"}, {"【", "】"}, {"", "♥"}, {"[", "]"},
            {"", "\u033E"}, {"", "\u034E"}, {"", "\u0489"}, {"", "\u0337"}, {"『", "』"},
            {"", "★"}, {"", "\u20DD"}, {"", "✿"}, {"≋", "≋"}, {"", "\u0359"}};
    // styles 20-31: Aries ... Pisces
    public static final String ZODIAC = "♈♉♊♋♌♍♎♏♐♑♒♓";

    public final Activity activity;
    public final ArrayList<FancyStyle> styles;

    public FancyAdapter(Activity activity, ArrayList<FancyStyle> styles) {
        this.activity = activity;
        this.styles = styles;
    }

    /**
     * Writes text in the style at the given position of the list.
     */
    public static String applyStyle(int style, String text) {
        // Each sign is one char, so a one-char substring picks it: style 20 gives "♈", 31 gives
        // "♓", and applyStyle(20, "hi") returns "♈ hi ♈". Only 20 through 31 fall inside ZODIAC; a
        // larger style throws.
        if (style >= 20) {
            String sign = ZODIAC.substring(style - 20, style - 19);
            return sign + " " + text + " " + sign;
        }
        StringBuilder out = new StringBuilder();
        // The index advances by code point, so a surrogate-pair character such as an emoji is
        // read, decorated or copied as one unit and never split.
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            i += Character.charCount(c);
            // The c < 128 guard limits the letter number to ASCII a–z and A–Z; every other code
            // point gets -1.
            int letter = c < 128 ? LOWER.indexOf(Character.toLowerCase(c)) : -1;
            boolean upper = c >= 'A' && c <= 'Z';
            // A space is kept bare in every style below 20, so decorated styles put no marks
            // around the gaps between words.
            if (c == ' ') {
                out.append(' ');
            } else if (style >= 5) {
                // Style 5 uses DECORATIONS[0] and style 19 uses DECORATIONS[14]. For example,
                // style 7 wraps each character, digits and punctuation included, so "ab" becomes
                // "【a】【b】".
                String[] d = DECORATIONS[style - 5];
                out.append(d[0]).appendCodePoint(c).append(d[1]);
            } else if (letter < 0 && !(style == 0 && c >= '0' && c <= '9')) {
                out.appendCodePoint(c);
            } else if (style == 0) {
                // circled letters and digits
                if (letter < 0) out.appendCodePoint(c == '0' ? 0x24EA : 0x2460 + c - '1');
                else out.appendCodePoint((upper ? 0x24B6 : 0x24D0) + letter);
            } else if (style == 1) {
                // The same look-alike serves both cases, so "Ab" and "aB" come out identical.
                out.append(CURRENCY[letter]);
            } else if (style == 2) {
                // mathematical bold script
                out.appendCodePoint((upper ? 0x1D4D0 : 0x1D4EA) + letter);
            } else if (style == 3) {
                // mathematical bold Fraktur
                out.appendCodePoint((upper ? 0x1D56C : 0x1D586) + letter);
            } else {
                // Reached only for style 4 here, since styles 0 to 3 and 5 and up are handled
                // above; like CURRENCY, it ignores case.
                out.append(ANTROPHOBIA[letter]);
            }
        }
        return out.toString();
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fancy_style, parent, false);
        return new StyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StyleViewHolder holder = (StyleViewHolder) viewHolder;
        FancyStyle style = styles.get(position);
        // The row position doubles as the style number, so the order of the list must match the
        // numbering in applyStyle; the string is rebuilt on every bind.
        String styled = applyStyle(position, style.previewText);
        holder.nameText.setText(style.name);
        holder.previewText.setText(styled);
        // The styled string captured at bind time is what SelectedFontActivity receives, and the
        // status argument of the ad callback is not read.
        holder.itemView.setOnClickListener(v -> AdDisplayHelper.getInstance().showAdWithCallback(activity, true, status -> {
            Intent intent = new Intent(activity, SelectedFontActivity.class);
            intent.putExtra("SELECTED_TEXT", styled);
            activity.startActivity(intent);
        }));
    }

    public static class StyleViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView previewText;

        public StyleViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.fancyStyleName);
            previewText = view.findViewById(R.id.fancyStylePreview);
        }
    }
}
