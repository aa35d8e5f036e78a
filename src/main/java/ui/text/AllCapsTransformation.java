/*
 * Shows a view's text in upper case using the locale of the given context's configuration, leaving
 * the stored text unchanged; a null source maps to null.
 */
package ui.text;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformation implements TransformationMethod {

    public Locale locale;

    public AllCapsTransformation(Context context) {
        // Read only once, here, so a later locale change does not apply until a new instance is
        // created.
        locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(final CharSequence source, final View view) {
        return source != null ? source.toString().toUpperCase(locale) : null;
    }

    @Override
    public void onFocusChanged(final View view, final CharSequence sourceText, final boolean focused, final int direction,
                               final Rect previouslyFocusedRect) {
        // Nothing
    }

}
