// The start: runs the app under Robolectric from its launcher activity against the admin-server stand-in on
// 127.0.0.1, follows the screens the app opens by itself, prints each screen's activity and texts, and saves a
// PNG screenshot of the last screen (target/start/last-screen.png). Run: see README.md.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adminserver.AdminServer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes the decor view draw real pixels for the screenshot; the qualifiers
 * fix a 360 by 720 dp screen at xxhdpi, which is 3 pixels per dp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 unless the admin.port system property names one; the chosen base URL is published
        // as the admin.url property before any activity starts.
        AdminServer admin = AdminServer.start(Integer.getInteger("admin.port", 0));
        System.setProperty("admin.url", admin.baseUrl());
        System.out.println("admin server stand-in: " + admin.baseUrl());
        try {
            // Resolves the app's own launcher activity through the package manager and opens the
            // first match; an app with no launcher entry fails here.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
            Activity screen = open(launch, launchers.get(0).activityInfo.name);
            // Each time the running app starts another activity, that activity is built from the
            // same intent; the loop ends once a wait passes with no new start.
            while (true) {
                Intent next = waitForNextScreen();
                if (next == null) {
                    break;
                }
                screen = open(next, next.getComponent().getClassName());
            }
            save(screen, new File("target/start/last-screen.png"));
        } finally {
            admin.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent, String className) throws Exception {
        // setup takes the activity through create, start and resume and makes it visible; the idle
        // then runs whatever those steps posted.
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(className), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== screen: " + className);
        print(activity.getWindow().getDecorView());
        return activity;
    }

    /** Lets the app run (its own timers and the admin server's answer) until it opens a screen, or 10 s pass. */
    private static Intent waitForNextScreen() throws InterruptedException {
        // 100 rounds of 20 ms of real sleep and 100 ms of looper time give the app up to 10 s of
        // its own time, while taking at least 2 s of wall time.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component are taken from the queue and dropped, since open needs a
            // class name.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    private static void print(View view) {
        // A view that is not visible hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a view that was never measured has a width of 0,
        // and createBitmap throws on that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot of the last screen: " + file.getAbsolutePath());
    }
}
