/*
 * Provides two one-call text actions: putting a string on the system clipboard, or offering it to
 * any app that accepts plain text. It also holds fixed emoticon arrays that other code reads
 * directly as public static fields. Nothing is kept between calls; each call fetches its system
 * service or builds its own intent from the context passed in.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Copy and share of plain text, and the emoticon lists of the emoticon screen, one per category.
 */
public class AppUtils {

    /**
     * Every array here has six entries; an adapter built over one of them takes its row count from
     * the array length, so entries can be added without changing a count elsewhere.
     */
    public static String[] loveEmoticons = {"(♥ω♥*)", "(｡♥‿♥｡)", "♡(ŐωŐ人)", "(´♡‿♡`)", "(≧◡≦) ♡", "( ˘ ³˘)♥"};
    public static String[] happyEmoticons = {"(＾▽＾)", "(◕‿◕)", "ヽ(・∀・)ﾉ", "(*^‿^*)", "(ﾉ◕ヮ◕)ﾉ*:･ﾟ✧", "(￣▽￣)"};
    public static String[] musicEmoticons = {"♪(´▽｀)", "ヾ(´〇`)ﾉ♪♪♪", "♬♩♪♩ヽ(•̀ω•́ )ゝ", "(￣▽￣)/♫•*¨*•.¸¸♪", "┌(＾＾)┘♪", "♪～(￣ε￣)"};
    public static String[] animalEmoticons = {"(=^･ω･^=)", "ʕ•ᴥ•ʔ", "(ᵔᴥᵔ)", "ʕ •́؈•̀ ₎", "(・⊝・)", "くコ:彡"};
    public static String[] angryEmoticons = {"(╬ Ò﹏Ó)", "ヽ(`⌒´メ)ノ", "(｀Д´)", "(ノಠ益ಠ)ノ", "(#`皿´)", "٩(╬ʘ益ʘ╬)۶"};
    public static String[] sadEmoticons = {"(╥﹏╥)", "(ಥ﹏ಥ)", "(｡•́︿•̀｡)", "(´；ω；`)", "(っ˘̩╭╮˘̩)っ", "(ノ_<。)"};
    public static String[] sleepingEmoticons = {"(－_－) zzZ", "(∪｡∪)｡｡｡zzZ", "(＿ ＿*) Z z z", "(-.-)Zzz...", "(¦3[▓▓]", "(ᴗ˳ᴗ)"};
    public static String[] excitedEmoticons = {"ヽ(°〇°)ﾉ", "(☆▽☆)", "＼(≧▽≦)／", "o(≧▽≦)o", "(ﾉ´ヮ`)ﾉ*: ･ﾟ", "\\(^o^)/"};
    public static String[] hungryEmoticons = {"(っ˘ڡ˘ς)", "( ˘▽˘)っ♨", "(￣﹃￣)", "(*´ڡ`●)", "ԅ(¯﹃¯ԅ)", "(o^▽^o)🍕"};
    public static String[] shyEmoticons = {"(⁄ ⁄•⁄ω⁄•⁄ ⁄)", "(*/ω＼)", "(//▽//)", "(〃▽〃)", "(*ﾉωﾉ)", "(„ಡωಡ„)"};
    public static String[] otherEmoticons = {"¯\\_(ツ)_/¯", "(⌐■_■)", "( ͡° ͜ʖ ͡°)", "(°ロ°)☝", "┬─┬ノ( º _ ºノ)", "(ง •̀_•́)ง"};
    public static String[] kissEmoticons = {"(づ￣ ³￣)づ", "(っ˘з(˘⌣˘ )", "( ˘ ³˘)", "(*˘︶˘*).｡.:*♡", "(ˆ⌣ˆc)", "(ɔˆ ³(ˆ⌣ˆc)"};
    public static String[] smileEmoticons = {"(◠‿◠)", "(｡◕‿◕｡)", "(^_^)", "(・‿・)", "(─‿‿─)", "(￣ー￣)"};
    public static String[] laughEmoticons = {"(≧▽≦)", "(＾▽＾)ﾉ", "(ﾟ∀ﾟ)", "(*≧ω≦*)", "ヾ(＾∇＾)", "(≧∇≦)/"};

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // When the service is unavailable the clip is skipped; the toast below is shown either
        // way.
        if (clipboard != null)
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "Text copied to Clipboard", Toast.LENGTH_SHORT).show();
    }

    /**
     * Callers pass an Activity, as EmoticonShareListener does, because starting an activity from a
     * non-activity context needs a new-task flag that is not set here.
     */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser makes the system show its app picker on each share instead of using a
        // remembered default app.
        context.startActivity(Intent.createChooser(intent, "Share Via"));
    }
}
