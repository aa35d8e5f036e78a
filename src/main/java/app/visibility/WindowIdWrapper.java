/*
 * Wraps the WindowId of a view so that two wrappers compare equal, and hash alike, when their
 * views were in the same window.
 */
package app.visibility;

import android.view.View;
import android.view.WindowId;

public class WindowIdWrapper implements WindowIdHolder {
    public final WindowId windowId;

    public WindowIdWrapper(View view) {
        // Read once at construction, so later changes to the view's window are not reflected.
        this.windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowIdWrapper && ((WindowIdWrapper) o).windowId
          .equals(this.windowId);
    }

    @Override
    public int hashCode() {
        return this.windowId.hashCode();
    }
}
