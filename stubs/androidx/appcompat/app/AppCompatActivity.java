// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX appcompat, not served): a FragmentActivity, with no action bar of its own.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
