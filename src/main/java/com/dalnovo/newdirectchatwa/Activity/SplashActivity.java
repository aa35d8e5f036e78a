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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c5.h_2;
import c5.u_2;

import com.dalnovo.newdirectchatwa.Interface.HashInterForLoadPaoi;
import com.dalnovo.newdirectchatwa.Model.ModelDirectDj;
import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;

import e5.k_2;

import g7.g_2;
import g7.q_2;
import g7.y_2;

import timer.CountdownTimer;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.logging.HttpLoggingInterceptor;

import s6.t_2;
import s6.x_2;

public class SplashActivity extends AppCompatActivity {
    public static h_2 gson;
    public static y_2 retrofit;
    public static x_2.a_2 httpClientBuilder;
    public static String baseUrl;
    public static boolean adShown;
    public static CountdownTimer countDownTimer;
    public Dialog noInternetDialog;
    MyXCDirecmsgApplication app = MyXCDirecmsgApplication.instance;

    static {
        // lenient Gson with otherwise default settings
        k_2 excluder = k_2.i;
        LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        List<u_2> factories = new ArrayList<>();
        List hierarchyFactories = new ArrayList<>();
        int size = factories.size();
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchy);
        allFactories.addAll(reversedHierarchy);
        gson = new h_2(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false,
                longPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);
        retrofit = null;
        httpClientBuilder = new x_2.a_2();
        baseUrl = "http://203.0.113.10/admin-app/";
        adShown = false;
    }

    public static y_2 getRetrofit() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.c = HttpLoggingInterceptor.Level.BODY;
        x_2.a_2 httpClient = httpClientBuilder;
        httpClient.c.add(logging);

        if (retrofit == null) {
            g7.u_2 platform = g7.u_2.c;
            List converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            String url = baseUrl;
            Objects.requireNonNull(url, "baseUrl == null");
            t_2.a_2 urlBuilder = new t_2.a_2();
            urlBuilder.d(null, url);
            t_2 httpUrl = urlBuilder.a();
            List<String> pathSegments = httpUrl.f;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
            }
            h_2 converterGson = gson;
            Objects.requireNonNull(converterGson, "gson == null");
            converterFactories.add(new h7.a_2(converterGson));
            x_2 client = new x_2(httpClientBuilder);
            Executor callbackExecutor = platform.a();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            g_2 defaultFactory = new g_2(callbackExecutor);
            adapterFactories.addAll(platform.a ? Arrays.asList(new g7.c_2.a_2[]{g7.e.a, defaultFactory})
                    : Collections.singletonList(defaultFactory));
            ArrayList allConverters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            allConverters.add(new g7.a_2());
            allConverters.addAll(converterFactories);
            allConverters.addAll(platform.a ? Collections.singletonList(q_2.a) : Collections.emptyList());
            retrofit = new y_2(client, httpUrl, Collections.unmodifiableList(allConverters),
                    Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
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
            finish();
            return;
        }

        setContentView(R.layout.dwab_activity_splash_screen);
        if (isNetworkAvailable()) {

            fetchAppDetails();
            startCountdownTimer();
        } else {
            showNoInternetDialog();
        }
    }


    @Override
    public void onDestroy() {
        try {
            if (countDownTimer != null) {
                countDownTimer.pause();
                countDownTimer.cancel();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            if (countDownTimer != null) {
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
            interstitial.AdDisplayHelper.getInstance();
            getRetrofit().b(HashInterForLoadPaoi.class).getDirecapi(getPackageName()).j(new g7.d_2<model.AppDetailsResponse>() {
                @Override
                public void a(g7.b_2<model.AppDetailsResponse> call, Throwable t) {
                    checkAdsAndProceed(SplashActivity.this);
                }

                @Override
                public void b(g7.b_2<model.AppDetailsResponse> call, g7.x_2<model.AppDetailsResponse> response) {
                    if (response.a() && response.b != null) {
                        ModelDirectDj details = ((model.AppDetailsResponse) response.b).getDetails();
                        try {
                            MyXCDirecmsgApplication.preferences.edit().putString("app_details", new h_2().f(details)).apply();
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

    public static void checkAdsAndProceed(SplashActivity mainActivity) {
        try {
            ModelDirectDj appDetails = MyXCDirecmsgApplication.instance.getAppDetails();

            if (appDetails != null && appDetails.getAdsEnabled() != null && !TextUtils.isEmpty(appDetails.getAdsEnabled()) && appDetails.getAdsEnabled().equalsIgnoreCase("1")) {
                interstitial.AdDisplayHelper.adProvider = MyXCDirecmsgApplication.getAdProvider();
                interstitial.AdDisplayHelper.adType = MyXCDirecmsgApplication.getAdType();
                if (!adShown) {
                    adShown = true;
                    //show ads
                    interstitial.AdDisplayHelper.getInstance().showSplashAd(mainActivity);
                }
            } else {
                mainActivity.goToNextScreen();
            }
        } catch (Exception e) {
        }
    }

    public final boolean isNetworkAvailable() {
        boolean netAvailable = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            netAvailable = (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
        } catch (Exception ignored) {
        }
        return netAvailable;
    }

    public void goToNextScreen() {
        try {
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        try {
            if (countDownTimer != null) {
                countDownTimer.pause();
                countDownTimer.cancel();
            }
        } catch (Exception e) {
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                int languageScreen = 2;
                try {
                    ModelDirectDj appDetails = MyXCDirecmsgApplication.instance.getAppDetails();
                    if (appDetails != null && appDetails.getLanguageScreen() != null && !TextUtils.isEmpty(appDetails.getLanguageScreen())) {
                        languageScreen = Integer.valueOf(appDetails.getLanguageScreen());
                    }
                } catch (Exception ignored) {
                }

                if (languageScreen == 1) {
                    if (Boolean.valueOf(getSharedPreferences("Chat Tool App", MODE_PRIVATE).getBoolean("Chat Tool App First Time", true))) {
                        Intent p = new Intent(SplashActivity.this, LanguageActivity.class);
                        startActivity(p);
                        SplashActivity.this.finish();
                    } else {
                        if (MyXCDirecmsgApplication.getStartScreenMode() >= 1) {
                            startActivity(new Intent(SplashActivity.this, DWAB_StartActivity.class));
                            SplashActivity.this.finish();
                        } else {
                            startActivity(new Intent(SplashActivity.this, DWAB_MainActivity.class));
                            SplashActivity.this.finish();
                        }
                    }
                } else {
                    if (MyXCDirecmsgApplication.getStartScreenMode() >= 1) {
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
        noInternetDialog.setCancelable(false);
        try {
            if (countDownTimer != null) {
                countDownTimer.pause();
                countDownTimer.cancel();
            }
        } catch (Exception ignored) {
        }
        Window window = noInternetDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.82f);
        window.setAttributes(wlp);

        RelativeLayout dialogButton = (RelativeLayout) noInternetDialog.findViewById(R.id.yes);
        RelativeLayout btn_retry = (RelativeLayout) noInternetDialog.findViewById(R.id.r_retry);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (now - startTime < 1200) {
                    return;
                } else {
                    startTime = now;
                }

                try {
                    if (countDownTimer != null) {
                        countDownTimer.pause();
                        countDownTimer.cancel();
                    }
                } catch (Exception e) {
                }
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
                finishAffinity();
            }
        });
        try {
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

    public long startTime = System.currentTimeMillis();

    public void startCountdownTimer() {
        try {
            if (countDownTimer != null) {
                countDownTimer.pause();
                countDownTimer.cancel();
            }
        } catch (Exception e) {
        }

        countDownTimer = new CountdownTimer(6000, 1000, true) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (isNetworkAvailable()) {
                    goToNextScreen();
                } else {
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
