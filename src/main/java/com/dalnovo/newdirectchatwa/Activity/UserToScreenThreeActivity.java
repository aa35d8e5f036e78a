/*
 * Third and last onboarding screen. Next shows an ad and, in its callback, opens the start or main
 * screen depending on the application's count. Both the Prev button and the system Back key start
 * a fresh second screen with no transition and close this one. The second screen finishes itself
 * before opening this one, so there is no earlier instance left on the stack to return to.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;

import ads.AdDisplayHelper;

public class UserToScreenThreeActivity extends AppCompatActivity {
    ImageView nextBtn, prevBtn;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_to_screen_three);
        nextBtn = findViewById(R.id.imageNextUse);

        // Set onClickListener for the "Next" button
        nextBtn.setOnClickListener(v -> {
            AdDisplayHelper.getInstance().showAdWithCallback(UserToScreenThreeActivity.this, true, status -> {
                // The count picks the destination. For example, a count of 0 opens
                // DWAB_MainActivity, and a count of 3 opens DWAB_StartActivity.
                startActivity(new Intent(this, MyXCDirecmsgApplication.getCountG() >= 1 ? DWAB_StartActivity.class : DWAB_MainActivity.class));
                finish();
            });
        });



        prevBtn = findViewById(R.id.clickPrev);

        prevBtn.setOnClickListener(v -> {
            Intent prevScreen = new Intent(UserToScreenThreeActivity.this, UserToScreen2Activity.class);
            startActivity(prevScreen);
            // Called right after startActivity with zero animations, so the swap back to the
            // second screen shows no transition.
            overridePendingTransition(0, 0);
            finish();

        });


    }

    @Override
    public void onBackPressed() {
        // Back is handled here instead of by the default behaviour. The default would leave the
        // app, because the second screen has already finished itself.
        Intent intent = new Intent(UserToScreenThreeActivity.this, UserToScreen2Activity.class);
        startActivity(intent);
        overridePendingTransition(0,0);
        finish();
    }
}
