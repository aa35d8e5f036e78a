/*
 * Prepares the fake device for the status-saver tests. setUp wipes and recreates the external
 * storage root found from AppPaths, clears the static models and throttle times, installs the
 * given packages, stores TREE in the "Chat Tool App" preferences and registers the documents
 * provider. write places fixture files and savedDir locates the saved copies. until pumps the main
 * looper while background work finishes. setUp must run first, because ext is only set there.
 */
package statussaver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.android.externalstorage.ExternalStorageProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import ads.AdDisplayHelper;

/** The test device of the status saver: WhatsApp installed, a granted media folder, the documents provider. */
public final class StatusDevice {
    public static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia";
    public static File ext;

    /** Fresh external storage (at the root AppPaths fixed when it loaded), models cleared, packages installed. */
    public static void setUp(String... packages) {
        // The directory three levels above the status folder becomes the storage root, so the
        // location of that folder decides what gets wiped below.
        ext = AppPaths.waStatusDir.getParentFile().getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(ext.toPath());
        // Deleting and recreating the root for each test means no files from an earlier test
        // remain.
        delete(ext);
        ext.mkdirs();
        // Clears the static models so that none carries over from one test to the next.
        AppPaths.imageModel = null;
        AppPaths.videoModel = null;
        AppPaths.folderModel = null;
        AdDisplayHelper.getInstance().lastAdTime = 0;
        ThrottledClickListener.lastClickTime = 0;
        Context app = RuntimeEnvironment.getApplication();
        for (String p : packages) {
            PackageInfo pi = new PackageInfo();
            pi.packageName = p;
            pi.applicationInfo = new ApplicationInfo();
            pi.applicationInfo.packageName = p;
            shadowOf(app.getPackageManager()).installPackage(pi);
        }
        // Mode 0 is Context.MODE_PRIVATE; commit writes synchronously, so the value is stored
        // before any activity starts.
        app.getSharedPreferences("Chat Tool App", 0).edit().putString("Chat Tool App Folder Uri", TREE).commit();
        Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY);
    }

    public static File write(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), ("data of " + name).getBytes());
        // Sets the modification time the caller passed, in milliseconds since the epoch, so tests
        // can set the order of files by time.
        f.setLastModified(modified);
        return f;
    }

    public static File savedDir() {
        return new File(ext, "Android/media/com.dalnovo.newdirectchatwa/Statuses");
    }

    /** Runs the main looper until the condition holds (background loads and copies post to it). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of a 10 ms sleep, which lets background threads progress, plus an
        // idle of the main looper; that is about 3 s before giving up.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /**
     * Depth first: children are deleted before their parent, because File.delete fails on a
     * directory that is not empty.
     */
    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
