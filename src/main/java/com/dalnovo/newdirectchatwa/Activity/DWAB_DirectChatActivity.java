/*
 * Collects a phone number and a message, checks them, and opens a chat in whichever of the
 * packages com.whatsapp and com.whatsapp.w4b is installed. It does this with an ACTION_VIEW send
 * link built from the picker's country code, the cleaned number and the encoded message. onCreate
 * wires the views, loads several ad slots, and sets the touch, send and back listeners. When only
 * one package is present, the send handler builds the link itself; when both are present, it hands
 * off to showAppChooser. Every handler shares the input and picker fields, and both inputs are
 * cleared after a launch attempt. onPause drops focus and tears down any open country dialog.
 */
package com.dalnovo.newdirectchatwa.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;
import com.facebook.ads.NativeAdLayout;
import com.hbb20.CountryCodePicker;
import com.hbb20.CountryCodeDialog;

import nativeads.AdManager;
import app.banner.BannerAdLoader;
import app.banner.IconAdLoader;
import ads.AdDisplayHelper;
import statussaver.AppPaths;
import statussaver.LargeNativeAdLoader;

public class DWAB_DirectChatActivity extends AppCompatActivity {

    /**
     * Passed as the flags argument to hideSoftInputFromWindow, meaning no special hide behaviour
     * is requested.
     */
    public static final int NO_FLAGS = 0;
    public EditText messageInput;
    public CountryCodePicker countryCodePicker;
    public ImageView backButton;
    public EditText numberInput;
    public TextView sendButton;

    /**
     * Finishes first, then asks the helper to show its promo link with this activity as context;
     * the back button's listener routes here too, so both exits behave the same.
     */
    @Override
    public void onBackPressed() {
        finish();
        AdDisplayHelper.showPromoLink(this);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dwab_activity_direct_chat);

        countryCodePicker = findViewById(R.id.countryCodePicker);
        messageInput = findViewById(R.id.etMessage);
        numberInput = findViewById(R.id.etNumber);
        sendButton = findViewById(R.id.sendBtn);
        // Each ad loader receives the activity plus the container views for its own slot, looked
        // up by id from this layout.
        BannerAdLoader.loadSmallGameBanner(this, findViewById(R.id.relQbanner1), findViewById(R.id.frameQbanner1));

        backButton = findViewById(R.id.directBack);
        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon4), findViewById(R.id.frameQicon4));
        IconAdLoader.loadGameBanner(this, findViewById(R.id.relQicon1), findViewById(R.id.frameQicon1));
        RelativeLayout relQicon2 = findViewById(R.id.relQicon2);
        FrameLayout frameQicon2 = findViewById(R.id.frameQicon2);
        IconAdLoader.loadGameBanner(this, relQicon2, frameQicon2);


        // Only one native ad path runs. The AdManager native banner is used unless getCountC()
        // returns exactly 1 and the key is present; in that case the large native ad fills its own
        // slot instead.
        if (MyXCDirecmsgApplication.getCountC() != 1 || MyXCDirecmsgApplication.isMKeyMissing()) {
            RelativeLayout relativeLayout1 = findViewById(R.id.relFasBanner);
            FrameLayout frameLayout1 = findViewById(R.id.framefbattach);
            NativeAdLayout nativeAdLayouts = findViewById(R.id.nativelayfbsLayout);
            AdManager.getInstance().loadNativeBanner(this,relativeLayout1,frameLayout1, nativeAdLayouts);
        } else {
            LargeNativeAdLoader.loadNativeAd(this, findViewById(R.id.relFasNative), findViewById(R.id.frameFasLarge));
        }


        messageInput.setOnTouchListener(new View.OnTouchListener() {
            // Stop the parent from intercepting touches on the message field
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);

                // ACTION_MASK strips the pointer index bits, so the action compares as a plain
                // action code.
                int act = event.getAction() & MotionEvent.ACTION_MASK;
                if (act == MotionEvent.ACTION_SCROLL)
                {
                    // Re-allow the parent to intercept touch events.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    // Returning true consumes this event; every other action returns false, so the
                    // field still handles taps, cursor moves and selection itself.
                    return true;
                }
                return false;
            }
        });
        messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        messageInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Links the picker to the number field so it follows the number typed there; the send path
        // still reads the raw text and prefixes getSelectedCountryCode on its own.
        countryCodePicker.setEditText_registeredCarrierNumber(numberInput);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the keyboard before validating; with nothing focused, a new View supplies
                // the window token to pass.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View view =  getCurrentFocus();
                if (view == null) {
                    view = new View(DWAB_DirectChatActivity.this);
                }
                imm.hideSoftInputFromWindow(view.getWindowToken(), NO_FLAGS);

                // Validation stops at the first failure and marks that field with an error, in
                // this order: an empty or blank number, number text under 7 characters, then an
                // empty or blank message.
                if (TextUtils.isEmpty(numberInput.getText().toString().trim())) {
                    numberInput.setError("Enter Number!");
                    return;
                }
                // The length test uses the untrimmed text, so spaces count: "98 765" is 6
                // characters and fails, while "98 7654" is 7 and passes.
                if (numberInput.getText().toString().length()<7) {
                    numberInput.setError("Enter Valid Number!");
                    return;
                }
                if (TextUtils.isEmpty(messageInput.getText().toString().trim())) {
                    messageInput.setError("Enter Message!");
                    return;
                }

                String msg = messageInput.getText().toString();

                if (numberInput.getText().toString().isEmpty())
                    numberInput.setError("Please enter Number!");
                else if (messageInput.getText().toString().isEmpty())
                    messageInput.setError("Enter Message!");

                // pn is the trimmed number, still holding any '+' or inner spaces; each launch
                // path strips those.
                String pn = numberInput.getText().toString().trim();

                // The outer catch turns any unexpected failure during detection or link setup into
                // the same not-installed toast.
                try {
                    PackageManager packageManager = getPackageManager();
                    boolean whatsappInstalled = true;
                    // getPackageInfo throws NameNotFoundException for an absent package, so each
                    // flag starts true and the catch clears it.
                    try {
                        packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException e2) {
                        whatsappInstalled = false;
                    }
                    boolean businessInstalled = true;
                    try {
                        packageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException e2) {
                        businessInstalled = false;
                    }

                    // With both packages present, the user picks one in a dialog; with one
                    // present, its link opens directly; with neither, a toast is shown.
                    if (whatsappInstalled && businessInstalled) {
                        showAppChooser(msg, pn);
                    } else if (whatsappInstalled) {
                        // Example: country code 91 and input "+98765 43210" become "9876543210"
                        // here and "919876543210" after the prefix is added below.
                        String phoneNumber = pn.replace("+", "");
                        phoneNumber = phoneNumber.replace(" ", "");

                        PackageManager pm = getPackageManager();
                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        try {
                            phoneNumber = countryCodePicker.getSelectedCountryCode() + phoneNumber;
                            myIntent.setPackage("com.whatsapp");
                            // The digits travel as the phone parameter and the message goes
                            // through Uri.encode, so "hi there" becomes "hi%20there" and
                            // characters such as & cannot split the query.
                            myIntent.setData(Uri.parse("https://api." + AppPaths.whatsappFolderName + ".com/send?phone=" + phoneNumber + "&text=" + Uri.encode(msg)));
                            // A null from resolveActivity means nothing in that package handles
                            // the link; no activity starts then, but both fields are still
                            // cleared.
                            if (myIntent.resolveActivity(pm) != null)
                                startActivity(myIntent);

                            messageInput.setText("");
                            numberInput.setText("");
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    } else if (businessInstalled) {
                        // Same cleaning, prefixing and link as the branch above, aimed at
                        // com.whatsapp.w4b instead.
                        String phoneNumber = pn.replace("+", "");
                        phoneNumber = phoneNumber.replace(" ", "");

                        PackageManager pm = getPackageManager();
                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        try {
                            phoneNumber = countryCodePicker.getSelectedCountryCode() + phoneNumber;
                            myIntent.setPackage("com.whatsapp.w4b");
                            myIntent.setData(Uri.parse("https://api." + AppPaths.whatsappFolderName + ".com/send?phone=" + phoneNumber + "&text=" + Uri.encode(msg)));
                            if (myIntent.resolveActivity(pm) != null)
                                startActivity(myIntent);

                            messageInput.setText("");
                            numberInput.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(DWAB_DirectChatActivity.this, "App is not installed", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e1) {
                    Toast.makeText(DWAB_DirectChatActivity.this, "App is not installed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each clearFocus sits in its own try, so a failure on one field skips neither the other
        // field nor the dialog teardown.
        try {
            messageInput.clearFocus();
        } catch (Exception e1) {
        }

        try {
            numberInput.clearFocus();
        } catch (Exception e2) {
        }
        // Only while the picker is visible is the open country dialog dismissed and both of its
        // holder's fields set to null, so it does not outlive the paused activity.
        if (countryCodePicker.isShown()) {
            Dialog dialog = CountryCodeDialog.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            CountryCodeDialog.dialog = null;
            CountryCodeDialog.context = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows a dimmed, centred, full-width dialog with one button per package. Each button
     * dismisses the dialog, builds the same send link as the direct path from pn and msg, starts
     * it if it resolves, and clears both inputs. msg and pn are captured by the listeners, so they
     * hold the values from the moment send was tapped.
     */
    public void showAppChooser(String msg, String pn) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to run before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_choose_wa_direct);
        dialog.setCancelable(true);

        final Window window = dialog.getWindow();
        // MATCH_PARENT width with WRAP_CONTENT height makes the dialog span the screen width and
        // stay only as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams windowlayoutparams = window.getAttributes();
        windowlayoutparams.gravity = Gravity.CENTER;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The dim amount of 0.82 takes effect only because FLAG_DIM_BEHIND is set on the line
        // above.
        window.setDimAmount(0.82f);

        // The changed gravity is written back through setAttributes so the window applies it.
        window.setAttributes(windowlayoutparams);

        TextView waNormal = dialog.findViewById(R.id.washaButton);
        TextView waBusiness = dialog.findViewById(R.id.washaBButton);

        waNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                String phoneNumber = pn.replace("+", "");
                phoneNumber = phoneNumber.replace(" ", "");

                PackageManager pm = getPackageManager();
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                try {
                    phoneNumber = countryCodePicker.getSelectedCountryCode() + phoneNumber;
                    myIntent.setPackage("com.whatsapp");
                    myIntent.setData(Uri.parse("https://api." + AppPaths.whatsappFolderName + ".com/send?phone=" + phoneNumber + "&text=" + Uri.encode(msg)));
                    if (myIntent.resolveActivity(pm) != null)
                        startActivity(myIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Inputs are cleared even when the launch threw or no activity resolved.
                messageInput.setText("");
                numberInput.setText("");
            }
        });

        waBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                String phoneNumber = pn.replace("+", "");
                phoneNumber = phoneNumber.replace(" ", "");

                PackageManager pm = getPackageManager();
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                try {
                    phoneNumber = countryCodePicker.getSelectedCountryCode() + phoneNumber;
                    myIntent.setPackage("com.whatsapp.w4b");
                    myIntent.setData(Uri.parse("https://api." + AppPaths.whatsappFolderName + ".com/send?phone=" + phoneNumber + "&text=" + Uri.encode(msg)));
                    if (myIntent.resolveActivity(pm) != null)
                        startActivity(myIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                messageInput.setText("");
                numberInput.setText("");
            }
        });
        // The dialog is shown only while the activity is not finishing, and any exception from
        // show is swallowed.
        try {
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e1) {
        }
    }
}
