/*
 * Switches a shake-to-open feature on and off by starting or stopping ForegroundService. The
 * choice is kept in the "mySharedPreference" store under "NameOfThingToSave", where true means
 * off, and under "washaShake" for the chosen target package. onCreate reads that flag, syncs the
 * toggle image and the service with it, and wires the toggle click. Switching on requires overlay
 * permission and, on API 33 and later, the notification permission requested with code 1129. When
 * that grant arrives, onRequestPermissionsResult performs the toggle click again, so the same
 * handler finishes the switch. The rest of onCreate fills ad slots.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;
import com.dalnovo.newdirectchatwa.Services.ForegroundService;

import java.util.Objects;

import androidx.annotation.NonNull;
import listeners.WaBusinessChooserListener;
import listeners.WaChooserListener;
import listeners.OverlayCancelListener;
import listeners.OverlayGrantListener;
import permissions.PermissionRequester;
import nativeads.AdManager;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import ads.AdDisplayHelper;
import statussaver.AppPaths;
import statussaver.LargeNativeAdLoader;
import statussaver.PermissionHelper;

public class DWAB_ShakeOpenActivity extends AppCompatActivity {
    /**
     * Opened in onCreate before the click listener is set; the click handler reads and writes the
     * shake flag through this store.
     */
    public SharedPreferences preferences;
    public ImageView shakeOffView, directBackView;
    /**
     * Mirror of the stored flag, where true means shake to open is off; the default of true
     * matches the stored default, so a fresh install starts switched off.
     */
    public boolean shakeDisabled = true;


    /**
     * The lookup asks for the activities, but only whether it throws matters. A missing package
     * gives false rather than an exception.
     */
    public static boolean isPackageInstalled(DWAB_ShakeOpenActivity activity, String packageName) {
        PackageManager packageManager = activity.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so finish is what closes the screen; AdDisplayHelper then gets this
        // activity to show its promo link.
        finish();
        AdDisplayHelper.showPromoLink(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dwab_activity_shake_open);

        shakeOffView = findViewById(R.id.shakeOff);
        directBackView = findViewById(R.id.directBack);

        BannerAdLoader.loadSmallGameBanner(this, findViewById(R.id.relQbanner1), findViewById(R.id.frameQbanner1));
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon4), findViewById(R.id.frameQicon4));
        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon1), findViewById(R.id.frameQicon1));
        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon2), findViewById(R.id.frameQicon2));
        BannerAdLoader.loadAdBanner(this,  findViewById(R.id.cardFbanner), findViewById(R.id.bannerAdfbcontainer), false);

        // The large native ad is used only when getCountC returns exactly 1 and the key is
        // present; any other count, or a missing key, uses the native banner slot instead.
        if (MyXCDirecmsgApplication.getCountC() == 1 && !MyXCDirecmsgApplication.isMKeyMissing()) {
            LargeNativeAdLoader.loadNativeAd(this, findViewById(R.id.relFasNative), findViewById(R.id.frameFasLarge));
        } else {
            AdManager.getInstance().loadNativeBanner(this, findViewById(R.id.relFasBanner), findViewById(R.id.framefbattach), findViewById(R.id.nativelayfbsLayout));
        }

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // On a first run, with the flag absent or true, the toggle image starts as off; the block
        // below sets the image again from the shake flag.
        if (sharedPreferences.getBoolean("my_first_time", true)) {

            shakeOffView.setBackgroundResource(R.drawable.off);
        }
        // MODE_MULTI_PROCESS asks the platform to reload the file from disk on each
        // getSharedPreferences call, for files written by more than one process.
        preferences = getSharedPreferences("mySharedPreference", Context.MODE_MULTI_PROCESS);
        // "NameOfThingToSave" stays true while shake to open is switched off
        shakeDisabled = preferences.getBoolean("NameOfThingToSave", true);
        // Brings the service in line with the stored flag each time the screen is created: off
        // stops it, on starts it again.
        if (shakeDisabled) {
            shakeOffView.setBackgroundResource(R.drawable.off);
            try {
                // Any exception from stopService is ignored, so the screen still opens if stopping
                // fails.
                stopService(new Intent(this, ForegroundService.class));
            } catch (Exception unused) {
            }
        } else {
            shakeOffView.setBackgroundResource(R.drawable.on);
            startShakeService();
        }
        shakeOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends true only when every check this click needs has passed, and decides between
                // the toast and the toggle below.
                boolean permissionGoodToGo = false;
                // Read fresh on each click; true here means the click is trying to switch on.
                boolean switchingOn = preferences.getBoolean("NameOfThingToSave", true);

                // Switching on needs the overlay permission first. Without it the click only shows
                // the grant dialog and the toast, and nothing is toggled. Switching off needs no grant.
                if (!switchingOn || Settings.canDrawOverlays(DWAB_ShakeOpenActivity.this)) {
                    permissionGoodToGo = true;
                    // The notification permission is checked only when switching on and only on
                    // API 33+. Requesting it ends this click with the toast, and the result
                    // callback for code 1129 repeats the click.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && switchingOn) {
                        String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
                        if (!PermissionHelper.hasPermissions(DWAB_ShakeOpenActivity.this, permissions)) {
                            PermissionRequester.requestPermissions(DWAB_ShakeOpenActivity.this, permissions, 1129);
                            permissionGoodToGo = false;
                        }
                    }
                } else {
                    // Overlay permission is missing, so permissionGoodToGo stays false;
                    // OverlayGrantListener and OverlayCancelListener receive the activity and
                    // handle the two buttons.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(DWAB_ShakeOpenActivity.this);
                    alertDialog.setMessage("Are you allow permission for overlay window!");
                    alertDialog.setTitle("Permission Specified");
                    alertDialog.setPositiveButton("YES", new OverlayGrantListener(DWAB_ShakeOpenActivity.this));
                    alertDialog.setNegativeButton("CANCEL", new OverlayCancelListener(DWAB_ShakeOpenActivity.this));
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }

                if (!permissionGoodToGo) {
                    Toast.makeText(DWAB_ShakeOpenActivity.this, "Please Allow All Permission!", Toast.LENGTH_SHORT).show();
                } else if (preferences.getBoolean("NameOfThingToSave", true)) {
                    // With both com.whatsapp and com.whatsapp.w4b installed, the user picks a
                    // target in a dialog whose listeners get the activity and the dialog. With
                    // only one installed, it is chosen directly and stored in washaShake as "wa"
                    // or "wb".
                    if (isPackageInstalled(DWAB_ShakeOpenActivity.this, "com.whatsapp") && isPackageInstalled(DWAB_ShakeOpenActivity.this, "com.whatsapp.w4b")) {
                        Dialog dialog = new Dialog(DWAB_ShakeOpenActivity.this);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_choose_wa);
                        dialog.setCancelable(true);
                        Window window = dialog.getWindow();
                        // The dialog spans the full width and is only as tall as its content.
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        layoutParams.gravity = Gravity.CENTER;
                        // FLAG_DIM_BEHIND makes setDimAmount take effect.
                        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        // On the 0 (no dimming) to 1 (fully dark) scale, 0.82 darkens the screen
                        // behind the dialog strongly.
                        window.setDimAmount(0.82f);
                        window.setAttributes(layoutParams);
                        TextView waButton = dialog.findViewById(R.id.washaButton);
                        TextView waBusinessButton = dialog.findViewById(R.id.washaBButton);
                        ((TextView) dialog.findViewById(R.id.txt)).setText("Select an app for shake to open.");
                        waButton.setOnClickListener(new WaChooserListener(DWAB_ShakeOpenActivity.this, dialog));
                        waBusinessButton.setOnClickListener(new WaBusinessChooserListener(DWAB_ShakeOpenActivity.this, dialog));
                        try {
                            // The dialog is not shown while the activity is finishing, and any
                            // exception from show is ignored.
                            if (!isFinishing()) {
                                dialog.show();
                            }
                        } catch (Exception unused) {
                        }
                    } else if (isPackageInstalled(DWAB_ShakeOpenActivity.this, "com.whatsapp")) {
                        shakeOffView.setBackgroundResource(R.drawable.on);
                        // Set to false before it is stored, so the saved flag reads as on and the
                        // next click takes the switch-off branch.
                        shakeDisabled = false;
                        preferences.edit().putBoolean("NameOfThingToSave", shakeDisabled).apply();
                        preferences.edit().putString("washaShake", "wa").apply();
                        startShakeService();
                    } else if (isPackageInstalled(DWAB_ShakeOpenActivity.this, "com.whatsapp.w4b")) {
                        shakeOffView.setBackgroundResource(R.drawable.on);
                        shakeDisabled = false;
                        preferences.edit().putBoolean("NameOfThingToSave", shakeDisabled).apply();
                        preferences.edit().putString("washaShake", "wb").apply();
                        startShakeService();
                    } else {
                        Toast.makeText(DWAB_ShakeOpenActivity.this, "App is not installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Switch-off path: stores true, sets the off image and stops the service, with
                    // no permission checks.
                    shakeOffView.setBackgroundResource(R.drawable.off);
                    shakeDisabled = true;
                    preferences.edit().putBoolean("NameOfThingToSave", shakeDisabled).apply();
                    try {
                        stopService(new Intent(DWAB_ShakeOpenActivity.this, ForegroundService.class));
                    } catch (Exception unused) {
                    }
                }
            }
        });
        directBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }});

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the toggle's notification request uses 1129; other codes reach only the super call.
        if (requestCode == 1129){
            if (PermissionHelper.hasPermissions(this,permissions)) {
                // Granted: the toggle click is replayed, now passes the notification check, and
                // continues switching on.
                shakeOffView.performClick();
            } else if (PermissionHelper.shouldRequestPermissions(this,permissions)) {
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_two_time_ask_to_permission, null);
                dialog.setContentView(view);
                Window window = dialog.getWindow();
                // Throws at once if the dialog has no window, instead of failing on the later
                // window calls.
                Objects.requireNonNull(window);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ((TextView) view.findViewById(R.id.txt))
                        .setText("Please allow notification permission to use Shake To Open.");
                Window window3 = dialog.getWindow();
                window3.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = window3.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                window3.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window3.setDimAmount(0.82f);
                window3.setAttributes(layoutParams);
                dialog.findViewById(R.id.noSetting)
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                dialog.findViewById(R.id.yesSetting)
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // After AppPaths.openAppSettings the dialog closes, and the toggle
                                // is not clicked again on return, so the user has to tap it again.
                                AppPaths.openAppSettings(DWAB_ShakeOpenActivity.this);
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * API 26+ uses startForegroundService, and older releases use startService. Exceptions from
     * either call are ignored, so a failed start leaves the stored flag and the toggle image
     * unchanged.
     */
    public void startShakeService(){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, ForegroundService.class));
            } else {
                startService(new Intent(this, ForegroundService.class));
            }
        } catch (Exception unused) {
        }
    }
}
