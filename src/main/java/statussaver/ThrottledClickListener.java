package statussaver;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalnovo.newdirectchatwa.R;

/**
 * Drops clicks that come within clickIntervalMs of the last accepted one. Otherwise plays the
 * bounce animation and calls onSafeClick once it has run.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    /**
     * Static, so every instance shares one throttle: a click on one view blocks all views for the
     * interval. It starts at 0, so the first click is always taken.
     */
    public static long lastClickTime = 0;

    public long clickIntervalMs = 300L; // throttle duration

    public ThrottledClickListener() {
    }

    public ThrottledClickListener(long clickIntervalMs) {
        this.clickIntervalMs = clickIntervalMs;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();

        // Prevent rapid/multiple clicks
        if (currentTime - lastClickTime < clickIntervalMs) {
            return;
        }
        // new Handler() binds to the calling thread's looper, so onSafeClick runs on that thread
        // after the bounce duration.
        lastClickTime = currentTime;

        // Load bounce animation
        Animation bounce = AnimationUtils.loadAnimation(v.getContext(), R.anim.bounce);

        // Reset previous animations
        v.clearAnimation();

        // Start animation
        v.startAnimation(bounce);

        // Delay click execution until animation duration
        new Handler().postDelayed(() -> onSafeClick(v), bounce.getDuration());
    }

    // Override this method to handle only valid clicks
    public abstract void onSafeClick(View v);
}
