/*
 * Checks the status browser under scoped storage. With a granted folder tree, its image and video
 * tabs list the chosen app's status files, and the business toggle switches the tabs to the
 * business folder. Without a grant, the tab shows its permission prompt and takes only the right
 * folder. The lists fill after setup returns, so checks on them wait with until instead of
 * asserting at once.
 */
package com.dalnovo.newdirectchatwa.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static statussaver.StatusDevice.until;
import static statussaver.StatusDevice.write;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalnovo.newdirectchatwa.Enum.WaType;
import com.dalnovo.newdirectchatwa.Fragment.ImageUpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import statussaver.AppPaths;
import statussaver.StatusDevice;

@RunWith(RobolectricTestRunner.class)
public class DWAB_WAStatusUpActivityTest {
    @Test
    public void tabsListTheStatusesOfTheGrantedFolder() throws Exception {
        StatusDevice.setUp("com.whatsapp");
        write(AppPaths.waStatusDirAndroid11, "a.jpg", 1000);
        write(AppPaths.waStatusDirAndroid11, "b.jpg", 2000);
        write(AppPaths.waStatusDirAndroid11, "c.mp4", 3000);
        write(AppPaths.waStatusDirAndroid11, "d.mp4", 4000);
        // A .nomedia marker sits beside the two images and two videos and must not appear in
        // either tab.
        write(AppPaths.waStatusDirAndroid11, ".nomedia", 0);
        DWAB_WAStatusUpActivity a = Robolectric.buildActivity(DWAB_WAStatusUpActivity.class).setup().get();
        // Each tab holds two entries, so the marker was left out.
        until(() -> a.imageUpFragment.adapter.paths.size() == 2 && a.videoUpFragment.adapter.items.size() == 2);
        // The third tab is titled Saved.
        assertEquals("Saved", ((TextView) a.tabLayout.getChildAt(2)).getText().toString());
        // With one app installed, the toggle between apps is hidden.
        assertEquals(View.GONE, a.statusSaverWaIcon.getVisibility());
        // Child views in each list show that the rows were bound, not just loaded.
        assertEquals(2, a.imageUpFragment.recyclerView.getChildCount());
        assertEquals(2, a.videoUpFragment.statusRecyclerView.getChildCount());
        // Video entries are document URIs under the granted tree, with the media folder path
        // percent-encoded.
        assertTrue(a.videoUpFragment.adapter.items.get(0).startsWith(StatusDevice.TREE + "/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2F"));
    }

    @Test
    public void toggleSwitchesToBusinessStatusesWhenBothAppsAreInstalled() throws Exception {
        StatusDevice.setUp("com.whatsapp", "com.whatsapp.w4b");
        write(AppPaths.waStatusDirAndroid11, "wa.jpg", 1000);
        write(AppPaths.businessStatusDirAndroid11, "biz.jpg", 1000);
        DWAB_WAStatusUpActivity a = Robolectric.buildActivity(DWAB_WAStatusUpActivity.class).setup().get();
        ImageUpFragment images = a.imageUpFragment;
        until(() -> images.adapter.paths.size() == 1);
        // Before the toggle, only the standard app's file is listed.
        assertEquals("wa.jpg", ImageUpFragment.getFileName(images, images.adapter.paths.get(0)));
        assertEquals(View.VISIBLE, a.statusSaverWaIcon.getVisibility());

        a.statusSaverWaIcon.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The chosen app type is static, so it stays switched for every tab that reads it.
        assertEquals(WaType.Wab, DWAB_WAStatusUpActivity.currentWaType);
        // The same image tab reloads and now lists only the business file.
        until(() -> images.adapter.paths.size() == 1 && "biz.jpg".equals(ImageUpFragment.getFileName(images, images.adapter.paths.get(0))));
    }

    @Test
    public void withoutGrantTheTabAsksAndOnlyAMediaFolderIsTaken() throws Exception {
        StatusDevice.setUp("com.whatsapp");
        // Clearing the app's preferences drops the stored grant, so the tab has no folder to read.
        RuntimeEnvironment.getApplication().getSharedPreferences("Chat Tool App", 0).edit().clear().commit();
        write(AppPaths.waStatusDirAndroid11, "a.jpg", 1000);
        ActivityController<DWAB_WAStatusUpActivity> c = Robolectric.buildActivity(DWAB_WAStatusUpActivity.class).setup();
        DWAB_WAStatusUpActivity a = c.get();
        until(() -> a.imageUpFragment.permissionLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, a.imageUpFragment.adapter.paths.size());

        a.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload")));
        // A result for request code 6 that points at the Download tree is refused with a toast.
        assertEquals("Wrong Folder Path!", ShadowToast.getTextOfLatestToast());
        // The status tree with a read-grant flag is accepted.
        a.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(Uri.parse(StatusDevice.TREE)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        // Pausing and resuming the activity makes the tab load again with the new grant.
        c.pause().resume();
        until(() -> a.imageUpFragment.adapter.paths.size() == 1);
        // Once files load, the permission prompt is hidden again.
        assertEquals(View.GONE, a.imageUpFragment.permissionLayout.getVisibility());
    }
}
