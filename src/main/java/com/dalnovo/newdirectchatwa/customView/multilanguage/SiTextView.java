/*
 * A TextView that shows a string resource in the language code saved in the "Chat Tool App" shared
 * preferences, and refreshes itself when those preferences change. Each constructor stores the
 * context, registers prefsListener, reads the textResId attribute from the layout and then calls
 * updateText once. updateText copies the current configuration with the saved locale, looks up
 * textResId through a context made from that copy, and sets the result. setResId swaps the
 * resource and runs the same path.
 */
package com.dalnovo.newdirectchatwa.customView.multilanguage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalnovo.newdirectchatwa.R;

import java.util.Locale;

public class SiTextView extends AppCompatTextView {
    public int textResId = R.string.app_name;
    public static final int NO_RES_ID = 0;
    public Context context;

    public SiTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        registerListener(context);
        try{
            TypedArray array = this.context.obtainStyledAttributes(attrs, R.styleable.SiTextView);
            // When the textResId attribute is absent this yields NO_RES_ID, and updateText then
            // keeps whatever text the layout set. If reading throws, textResId keeps
            // R.string.app_name.
            textResId = array.getResourceId(R.styleable.SiTextView_textResId, NO_RES_ID);
            array.recycle();
        } catch (Exception ignored){

        }
        updateText();
    }

    public SiTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
        registerListener(context);
        try{
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SiTextView);
            textResId = array.getResourceId(R.styleable.SiTextView_textResId, NO_RES_ID);
            array.recycle();
        } catch (Exception ignored){

        }
        updateText();
    }


    /**
     * Removing the listener before adding it keeps it registered only once in the preference file,
     * even if this method runs again for the same view.
     */
    public void registerListener(Context context){
        context.getSharedPreferences("Chat Tool App", Context.MODE_PRIVATE).
        unregisterOnSharedPreferenceChangeListener(prefsListener);
        context.getSharedPreferences("Chat Tool App", Context.MODE_PRIVATE).
                registerOnSharedPreferenceChangeListener(prefsListener);
    }


    /**
     * Fires on a change to any key in the file, not only the language code, and each time looks up
     * the current textResId again.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener()
    {
        @Override
        public void onSharedPreferenceChanged(
                SharedPreferences prefs,
                String key) {
            updateText();
        }
    };

    public final void updateText(){

        if (textResId != NO_RES_ID) {
            // Load the text in the language saved in the app's preferences
            String languageCode = context.getSharedPreferences("Chat Tool App", Context.MODE_PRIVATE)
                    .getString("Chat Tool App Language Code", "");
            Resources resources = context.getResources();
            resources.getAssets();
            // Copying the configuration leaves the view's own resources untouched; only the
            // context created from the copy carries the saved locale.
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(new Locale(languageCode));
            setText(context.createConfigurationContext(configuration).getResources().getString(textResId));
        }
    }

    @SuppressLint("DiscouragedApi")
    public void setResId(int resId) {

        // Passing NO_RES_ID stores it, and updateText then leaves the current text in place.
        textResId = resId;

        updateText();
    }

}
