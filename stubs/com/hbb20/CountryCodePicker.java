// Stand-in for the country-code picker library (com.hbb20): a small picker over a short list of countries.
package com.hbb20;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows "+code" of the selected country (India, 91, by default); a tap opens a dialog listing the
 * countries, and picking one selects its code.
 */
public class CountryCodePicker extends RelativeLayout {
    /**
     * Only these twelve, unlike the library's list of every country.
     */
    static final String[] NAMES = {"India", "United States", "United Kingdom", "Pakistan", "Bangladesh",
            "Nepal", "Sri Lanka", "United Arab Emirates", "Saudi Arabia", "Indonesia", "Brazil", "Germany"};
    static final String[] CODES = {"91", "1", "44", "92", "880", "977", "94", "971", "966", "62", "55", "49"};

    public String selectedCode = "91";
    public EditText carrierNumberEditText;
    public final TextView codeText;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        codeText = new TextView(context);
        codeText.setTextSize(18);
        codeText.setPadding(16, 16, 16, 16);
        addView(codeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        codeText.setText("+" + selectedCode);
        setOnClickListener(v -> showCountryDialog());
        codeText.setOnClickListener(v -> showCountryDialog());
    }

    /** The number field the code belongs to; its text is left as typed. */
    public void setEditText_registeredCarrierNumber(EditText editText) {
        // The library would also format and check the number as it is typed.
        carrierNumberEditText = editText;
    }

    /** The selected country's calling code, digits only (no '+'). */
    public String getSelectedCountryCode() {
        return selectedCode;
    }

    public void showCountryDialog() {
        Context context = getContext();
        Dialog dialog = new Dialog(context);
        dialog.setTitle("Select country");
        String[] rows = new String[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            rows[i] = NAMES[i] + " (+" + CODES[i] + ")";
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            selectedCode = CODES[position];
            codeText.setText("+" + selectedCode);
            dialog.dismiss();
            CountryCodeDialog.dialog = null;
            CountryCodeDialog.context = null;
        });
        dialog.setContentView(list);
        CountryCodeDialog.dialog = dialog;
        CountryCodeDialog.context = context;
        dialog.show();
    }
}
