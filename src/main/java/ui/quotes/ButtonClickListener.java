/*
 * Handles the left-hand controls of a DecorativeActivity. Action 0 sends the activity back. Any
 * other action selects the left symbol set: it sets selectedIndex to 0, points the adapter at
 * leftSymbols and moves the highlighted background and text colours onto the left button.
 */
package ui.quotes;

import android.view.View;

import com.dalnovo.newdirectchatwa.R;
import com.dalnovo.newdirectchatwa.TextDynamicModule.DecorativeActivity;

public final class ButtonClickListener implements View.OnClickListener {
    // 0: back, otherwise: select the left symbol set
    public final int action;
    public final DecorativeActivity activity;

    public ButtonClickListener(DecorativeActivity decorativeActivity, int action) {
        this.action = action;
        this.activity = decorativeActivity;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                DecorativeActivity decorativeActivity = activity;
                // selectedIndex 0 makes the next tapped symbol become the prefix in
                // TextInsertClickListener.
                decorativeActivity.selectedIndex = 0;
                decorativeActivity.adapter.items = decorativeActivity.leftSymbols;
                decorativeActivity.adapter.notifyDataSetChanged();
                decorativeActivity.rightButton.setBackgroundResource(0);
                decorativeActivity.leftButton.setBackgroundResource(R.drawable.fill_edtext__white_btn);
                decorativeActivity.leftButton.setTextColor(decorativeActivity.getResources().getColor(R.color.topbar));
                decorativeActivity.rightButton.setTextColor(decorativeActivity.getResources().getColor(R.color.white));
        }
    }
}
