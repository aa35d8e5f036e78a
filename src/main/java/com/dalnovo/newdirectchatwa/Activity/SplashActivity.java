/*
 * Launch screen that fetches app details from an admin server and then routes to the language
 * picker or to one of two main screens. Two paths race to leave. The Retrofit reply, success or
 * failure, calls checkAdsAndProceed, which either shows an ad first or calls goToNextScreen
 * directly. A 6000 ms CountdownTimer also calls goToNextScreen from onFinish when the network is
 * up. goToNextScreen cancels the timer and, 250 ms later, starts the next screen unless the
 * activity is already finishing. The Retrofit instance, timer and adShown flag are static, so they
 * are shared by every instance and persist for the process. With no network, a non-cancelable
 * dialog offers retry or exit.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.dalnovo.newdirectchatwa.Interface.AppDetailsApi;
import com.dalnovo.newdirectchatwa.Model.ModelDirectDj;
import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;

import ads.AdDisplayHelper;
import model.AppDetailsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ui.quotes.CountdownTimer;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class SplashActivity extends AppCompatActivity {
    public static Gson gson;
    /**
     * Built lazily by getRetrofit and reused afterwards.
     */
    public static Retrofit retrofit;
    public static OkHttpClient.Builder httpClientBuilder;
    public static String baseUrl;
    /**
     * Set once an ad has been requested from the splash; being static, it stays true for the rest
     * of the process.
     */
    public static boolean adShown;
    /**
     * Static, so lifecycle methods and goToNextScreen pause and cancel whichever timer was started
     * last.
     */
    public static CountdownTimer countDownTimer;
    public Dialog noInternetDialog;
    MyXCDirecmsgApplication app = MyXCDirecmsgApplication.instance;

    static {
        // lenient Gson with otherwise default settings
        gson = new GsonBuilder().setLenient().create();
        retrofit = null;
        httpClientBuilder = new OkHttpClient.Builder();
        // the system property admin.url points the app at another admin server
        baseUrl = System.getProperty("admin.url", "http://203.0.113.10/admin-app/");
        adShown = false;
    }

    /**
     * The Retrofit instance is created only on the first call; later calls return that same
     * instance.
     */
    public static Retrofit getRetrofit() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies, not just headers.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClientBuilder.addInterceptor(logging);

        if (retrofit == null) {
            // the answer is handed back on the main thread, where goToNextScreen's Handler lives
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClientBuilder.build())
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build();
        }
        return retrofit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //run the first activity only once
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            // Returning before setContentView keeps a second fetch and timer from starting in the
            // duplicate instance.
            finish();
            return;
        }

        setContentView(R.layout.dwab_activity_splash_screen);
        // Online starts both racing paths together; offline starts neither and waits on the
        // dialog's retry instead.
        if (isNetworkAvailable()) {

            fetchAppDetails();
            startCountdownTimer();
        } else {
            showNoInternetDialog();
        }
    }


    @Override
    public void onDestroy() {
        // Cancels the static timer so its onFinish cannot run against a destroyed screen.
        try {
            if (countDownTimer != null) {
                countDownTimer.pause();
                countDownTimer.cancelTimer();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            if (countDownTimer != null) {
                // Paired with resume in onResume, so the countdown is held while the screen is in
                // the background.
                countDownTimer.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (countDownTimer != null) {
                countDownTimer.resume();
            }
        } catch (Exception e) {
        }
    }

    public void fetchAppDetails() {
        try {
            AdDisplayHelper.getInstance();
            // The package name is the only request argument; the reply arrives on the main thread
            // through the executor set in getRetrofit.
            getRetrofit().create(AppDetailsApi.class).getDirecapi(getPackageName()).enqueue(new Callback<AppDetailsResponse>() {
                @Override
                public void onFailure(Call<AppDetailsResponse> call, Throwable t) {
                    // A failed request still moves on, so the app does not hang on the splash
                    // without a server.
                    checkAdsAndProceed(SplashActivity.this);
                }

                @Override
                public void onResponse(Call<AppDetailsResponse> call, Response<AppDetailsResponse> response) {
                    // A non-2xx reply or an empty body moves on without saving anything.
                    if (response.isSuccessful() && response.body() != null) {
                        ModelDirectDj details = response.body().getDetails();
                        try {
                            // The details are stored as JSON under "app_details" in the
                            // application's preferences; a serialization error is swallowed and
                            // the flow continues.
                            MyXCDirecmsgApplication.preferences.edit().putString("app_details", new Gson().toJson(details)).apply();
                        } catch (Exception ignored) {
                        }
                        checkAdsAndProceed(SplashActivity.this);
                    } else {
                        checkAdsAndProceed(SplashActivity.this);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Static and given the activity explicitly; both the success and failure callbacks call it.
     */
    public static void checkAdsAndProceed(SplashActivity splashActivity) {
        try {
            // A reply that comes after the timer already moved on finds the splash finishing.
            if (splashActivity.isFinishing()) return;
            ModelDirectDj appDetails = MyXCDirecmsgApplication.instance.getAppDetails();

            // Ads count as enabled only when adsEnabled equals "1", ignoring case; a null, empty
            // or other value goes straight to goToNextScreen.
            if (appDetails != null && appDetails.getAdsEnabled() != null && !TextUtils.isEmpty(appDetails.getAdsEnabled()) && appDetails.getAdsEnabled().equalsIgnoreCase("1")) {
                // After a retry in the same process adShown is already true, so with ads enabled
                // this path does nothing and the restarted 6000 ms timer is what leaves the
                // screen.
                if (!adShown) {
                    adShown = true;
                    //show ads
                    AdDisplayHelper helper = AdDisplayHelper.getInstance();
                    // The callback is set before showAd so that finishing the ad continues to the
                    // next screen.
                    helper.callback = status -> splashActivity.goToNextScreen();
                    helper.showAd(splashActivity, false);
                }
            } else {
                splashActivity.goToNextScreen();
            }
        } catch (Exception e) {
        }
    }

    public final boolean isNetworkAvailable() {
        boolean netAvailable = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Counts a connecting network as available; a missing service or any exception yields
            // false.
            netAvailable = (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
        } catch (Exception ignored) {
        }
        return netAvailable;
    }

    public void goToNextScreen() {
        try {
            // Closes the offline dialog in case the screen is leaving while it is still shown.
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        try {
            // Stops the timer so its onFinish does not call this method a second time later.
            if (countDownTimer != null) {
                countDownTimer.pause();
                countDownTimer.cancelTimer();
            }
        } catch (Exception e) {
        }

        // The no-argument Handler posts to the looper of the calling thread, and the next screen
        // starts after 250 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The timer and the reply may both get here; only the first opens the next screen.
                if (isFinishing()) return;

                // Defaults to 2, which skips the picker. A server value of "1" gives 1; a
                // non-numeric value like "abc" makes Integer.valueOf throw, the catch keeps 2, and
                // the picker is skipped.
                int languageScreen = 2;
                try {
                    ModelDirectDj appDetails = MyXCDirecmsgApplication.instance.getAppDetails();
                    if (appDetails != null && appDetails.getLanguageScreen() != null && !TextUtils.isEmpty(appDetails.getLanguageScreen())) {
                        languageScreen = Integer.valueOf(appDetails.getLanguageScreen());
                    }
                } catch (Exception ignored) {
                }

                if (languageScreen == 1) {
                    // The first-time flag defaults to true when absent, so a fresh install with
                    // languageScreen 1 sees the picker.
                    if (Boolean.valueOf(getSharedPreferences("Chat Tool App", MODE_PRIVATE).getBoolean("Chat Tool App First Time", true))) {
                        startActivity(new Intent(SplashActivity.this, LanguageActivity.class));
                        SplashActivity.this.finish();
                    } else {
                        // Same rule in both branches: getCountG of 1 or more opens
                        // DWAB_StartActivity, and 0 or less opens DWAB_MainActivity.
                        if (MyXCDirecmsgApplication.getCountG() >= 1) {
                            startActivity(new Intent(SplashActivity.this, DWAB_StartActivity.class));
                            SplashActivity.this.finish();
                        } else {
                            startActivity(new Intent(SplashActivity.this, DWAB_MainActivity.class));
                            SplashActivity.this.finish();
                        }
                    }
                } else {
                    if (MyXCDirecmsgApplication.getCountG() >= 1) {
                        startActivity(new Intent(SplashActivity.this, DWAB_StartActivity.class));
                        SplashActivity.this.finish();
                    } else {
                        startActivity(new Intent(SplashActivity.this, DWAB_MainActivity.class));
                        SplashActivity.this.finish();
                    }
                }
            }
        }, 250);
    }

    public void showNoInternetDialog() {
        noInternetDialog = new Dialog(SplashActivity.this);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noInternetDialog.setContentView(R.layout.dwab_net_connection);
        // Not cancelable, so only the retry and exit buttons can close it.
        noInternetDialog.setCancelable(false);
        try {
            // The timer is stopped while offline; retry restarts it.
            if (countDownTimer != null) {
                countDownTimer.pause();
                countDownTimer.cancelTimer();
            }
        } catch (Exception ignored) {
        }
        Window window = noInternetDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 0.82 makes the screen behind the dialog almost dark.
        window.setDimAmount(0.82f);
        window.setAttributes(wlp);

        RelativeLayout dialogButton = noInternetDialog.findViewById(R.id.yes);
        RelativeLayout btn_retry = noInternetDialog.findViewById(R.id.r_retry);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1200 ms of the last accepted tap are ignored. startTime starts at
                // field initialization, so a tap 500 ms after the screen was created is also
                // ignored.
                long now = System.currentTimeMillis();
                if (now - startTime < 1200) {
                    return;
                } else {
                    startTime = now;
                }

                try {
                    if (countDownTimer != null) {
                        countDownTimer.pause();
                        countDownTimer.cancelTimer();
                    }
                } catch (Exception e) {
                }
                // When online again, the dialog closes and both racing paths start over from
                // scratch.
                if (isNetworkAvailable()) {
                    dismissNoInternetDialog();
                    fetchAppDetails();
                    startCountdownTimer();
                } else {
                    Toast.makeText(SplashActivity.this, "Check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noInternetDialog.dismiss();
                // finishAffinity closes this activity and those below it in the same task, which
                // exits the app's task.
                finishAffinity();
            }
        });
        try {
            // Showing a dialog on a finishing activity can throw; the check and catch skip it in
            // that case.
            if (!isFinishing()) {
                noInternetDialog.show();
            }
        } catch (Exception e) {
        }
    }

    private void dismissNoInternetDialog() {
        try {
            Dialog dialog = noInternetDialog;
            if (dialog != null && dialog.isShowing()) {
                noInternetDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Debounce clock for the retry button; it starts at the screen's creation time, not at zero.
     */
    public long startTime = System.currentTimeMillis();

    public void startCountdownTimer() {
        try {
            // Only one timer may run, so any earlier one is stopped before a new one is assigned
            // to the static field.
            if (countDownTimer != null) {
                countDownTimer.pause();
                countDownTimer.cancelTimer();
            }
        } catch (Exception e) {
        }

        // Runs for 6000 ms in steps of 1000 ms; onTick does nothing, so only onFinish matters.
        countDownTimer = new CountdownTimer(6000, 1000, true) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (isNetworkAvailable()) {
                    goToNextScreen();
                } else {
                    // Dismissing first keeps a second offline dialog from being stacked over an
                    // earlier one.
                    dismissNoInternetDialog();
                    showNoInternetDialog();
                }
            }
        };
        countDownTimer.start();
    }

    //Prevent from going back on this screen
    @Override
    public void onBackPressed() {

    }
}
