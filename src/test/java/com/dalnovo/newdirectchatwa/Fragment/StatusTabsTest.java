/*
 * Robolectric tests that run the status screen, with its image, video and saved tabs, on a
 * WhatsApp device prepared by StatusDevice. Files are written into the Android 11 statuses folder
 * or the saved folder before the activity is built. StatusDevice.until then polls until the
 * fragments' lists have filled. The first test downloads from the image grid and opens a video in
 * its viewer. The second checks ordering, opening, sharing and deleting in the saved tab, whose
 * files feed the shared saved-status list in AppPaths.
 */
package com.dalnovo.newdirectchatwa.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static statussaver.StatusDevice.until;
import static statussaver.StatusDevice.write;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalnovo.newdirectchatwa.Activity.DWAB_ImageOpenActivity;
import com.dalnovo.newdirectchatwa.Activity.DWAB_VideoUpViewActivity;
import com.dalnovo.newdirectchatwa.Activity.DWAB_WAStatusUpActivity;
import com.dalnovo.newdirectchatwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import statussaver.AppPaths;
import statussaver.StatusDevice;

@RunWith(RobolectricTestRunner.class)
public class StatusTabsTest {
    @Test
    public void gridDownloadCopiesIntoStatusesAndTapOpensTheViewer() throws Exception {
        StatusDevice.setUp("com.whatsapp");
        write(AppPaths.waStatusDirAndroid11, "s1.jpg", 1000);
        write(AppPaths.waStatusDirAndroid11, "v1.mp4", 1000);
        DWAB_WAStatusUpActivity a = Robolectric.buildActivity(DWAB_WAStatusUpActivity.class).setup().get();
        ImageUpFragment images = a.imageUpFragment;
        // The jpg goes to the image grid and the mp4 to the video grid, one row each.
        until(() -> images.recyclerView.getChildCount() == 1 && a.videoUpFragment.statusRecyclerView.getChildCount() == 1);

        // The download copies s1.jpg into the saved folder. The check icon appears once the copy
        // is done, so the test waits on it before reading the file.
        images.recyclerView.getChildAt(0).findViewById(R.id.download).performClick();
        File saved = new File(StatusDevice.savedDir(), "s1.jpg");
        until(() -> images.recyclerView.getChildAt(0).findViewById(R.id.check).getVisibility() == View.VISIBLE);
        assertEquals("data of s1.jpg", new String(java.nio.file.Files.readAllBytes(saved.toPath())));
        assertEquals(View.GONE, images.recyclerView.getChildAt(0).findViewById(R.id.download).getVisibility());
        // The copy's path becomes the first entry of the shared saved-status list.
        assertEquals(saved.getAbsolutePath(), AppPaths.folderModel.getSavedStatusList().getValue().get(0));

        a.videoUpFragment.statusRecyclerView.getChildAt(0).findViewById(R.id.statusImage).performClick();
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(DWAB_VideoUpViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("v1.mp4", viewer.getStringExtra("name"));
        // The uri extra is the adapter's item string, the same form StatusViewerTest builds by
        // hand.
        assertEquals(a.videoUpFragment.adapter.items.get(0), viewer.getStringExtra("uri"));
    }

    @Test
    public void savedTabListsNewestFirstOpensSharesAndDeletes() throws Exception {
        StatusDevice.setUp("com.whatsapp");
        // The value passed to write orders the saved tab: 5000_000 lists before 1000_000. note.txt
        // has the highest value yet is left out, so only the two media files show.
        File old = write(StatusDevice.savedDir(), "old.jpg", 1000_000);
        File recent = write(StatusDevice.savedDir(), "new.mp4", 5000_000);
        write(StatusDevice.savedDir(), "note.txt", 9000_000);
        DWAB_WAStatusUpActivity a = Robolectric.buildActivity(DWAB_WAStatusUpActivity.class).setup().get();
        SavedUpFragment saved = a.savedUpFragment;
        // Tab index 2 is the saved tab, and clicking it makes the saved fragment visible.
        a.tabLayout.getChildAt(2).performClick();
        until(() -> saved.binding.recyclerView.getChildCount() == 2);
        assertEquals(View.VISIBLE, saved.getView().getVisibility());
        assertEquals(recent.getAbsolutePath(), saved.adapter.paths.get(0));
        // Newest first puts the older jpg in row 1.
        View oldRow = saved.binding.recyclerView.getChildAt(1);

        oldRow.findViewById(R.id.itemLayout).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(DWAB_ImageOpenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(old.getAbsolutePath(), open.getStringExtra("image_show"));
        // The saved tab opens the image screen with image_download set to false.
        assertFalse(open.getBooleanExtra("image_download", true));

        oldRow.findViewById(R.id.shareButton).performClick();
        // Share is throttled, and a second of looper time lets the chooser start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());

        oldRow.findViewById(R.id.deleteButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are you sure to delete this status?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The delete and the list refresh complete on the main looper, which is idled before
        // checking the file and the row count.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(old.exists());
        assertEquals("Deleted Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved.binding.recyclerView.getChildCount());
    }
}
