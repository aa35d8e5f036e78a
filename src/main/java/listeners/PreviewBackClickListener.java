package listeners;

import android.view.View;

import com.dalnovo.newdirectchatwa.Fragment.ImageUpFragment;
import com.dalnovo.newdirectchatwa.Fragment.VideoUpFragment;
import com.dalnovo.newdirectchatwa.TextDynamicModule.PreviewQuotesActivity;
import com.dalnovo.newdirectchatwa.TextDynamicModule.TextToEmoActivity;

import statussaver.AppPaths;

/**
 * One click handler for several screens; action says what target is: 0 and 1 ask for the statuses'
 * folder from the image or video tab, 2 and 3 go back from the quote preview or text-to-emoji screen.
 */
public class PreviewBackClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public PreviewBackClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The type of target must match action or the cast throws. Any action other than 0, 1 or 2
        // is handled as 3.
        switch (action) {
            case 0:
                // Both tabs ask for the same folder access from their host activity.
                AppPaths.requestFolderAccess(((ImageUpFragment) target).requireActivity());
                break;
            case 1:
                AppPaths.requestFolderAccess(((VideoUpFragment) target).requireActivity());
                break;
            case 2:
                ((PreviewQuotesActivity) target).onBackPressed();
                break;
            default:
                ((TextToEmoActivity) target).onBackPressed();
                break;
        }
    }
}
