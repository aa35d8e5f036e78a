package fancylistener;

import android.view.MotionEvent;
import android.view.View;

import com.dalnovo.newdirectchatwa.fancyText.activity.FancyTextActivity;

/**
 * While the input has focus, keeps the parent from taking its touches so the field can scroll.
 */
public class InputTouchListener implements View.OnTouchListener {
    public final FancyTextActivity activity;

    public InputTouchListener(FancyTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.inputEditText.hasFocus()) {
            // While the field is focused, the parent must not take drags, so the field scrolls its
            // own text.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // A scroll action gives interception back to the parent and is consumed here.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
        }
        return false;
    }
}
