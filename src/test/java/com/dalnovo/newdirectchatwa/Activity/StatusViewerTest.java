/*
 * Robolectric tests that open the status viewer screens with the extras the status grid passes,
 * then check saving and sharing. open prepares a WhatsApp device through StatusDevice with one
 * status file and resets the shared saved-status view model. It also builds the file's document
 * URI under StatusDevice.TREE. share clicks a throttled share button, advances the main looper
 * past its delay and unwraps the chooser. The tests check the saved copy's bytes, the button
 * states, the view model's list, and that the shared stream is served through the app's
 * FileProvider.
 */
package com.dalnovo.newdirectchatwa.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;

import com.dalnovo.newdirectchatwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import app.status.SavedStatusViewModel;
import statussaver.AppPaths;
import statussaver.StatusDevice;
import utils.AppInstallChecker;

@RunWith(RobolectricTestRunner.class)
public class StatusViewerTest {
    /** The viewer intent the grid builds: the status's document uri and its name. */
    private static Intent open(Class<?> viewer, String name) throws Exception {
        // Set up first, because the write below targets AppPaths.waStatusDirAndroid11.
        StatusDevice.setUp("com.whatsapp");
        // The file body is later read back as "data of s1.jpg", so the saved copy can be checked
        // byte for byte.
        StatusDevice.write(AppPaths.waStatusDirAndroid11, name, 1000);
        // A fresh model per test, so the saved list read later holds only this test's save.
        AppPaths.folderModel = new SavedStatusViewModel();
        // The document id is "primary:" followed by the file's path under shared storage, within
        // the tree. The viewer therefore has to read the status through a document URI rather than
        // a file path.
        Uri doc = DocumentsContract.buildDocumentUriUsingTree(Uri.parse(StatusDevice.TREE),
                "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses/" + name);
        // The uri extra carries the document URI as a string. The name extra becomes the saved
        // file's name, so s1.jpg is saved as s1.jpg.
        return new Intent().setClassName("com.dalnovo.newdirectchatwa", viewer.getName())
                .putExtra("uri", doc.toString()).putExtra("name", name);
    }

    /** Clicks the (throttled) share button and returns the intent inside the chooser. */
    private static Intent share(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        // One second of looper time covers the share button's throttle delay before the chooser
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void imageViewerSavesTheStatusAndSharesTheCopy() throws Exception {
        DWAB_ImageUpViewActivity a = Robolectric.buildActivity(DWAB_ImageUpViewActivity.class, open(DWAB_ImageUpViewActivity.class, "s1.jpg")).setup().get();
        // Share stays hidden until the status is saved, and it is used only after the save below.
        assertEquals(View.GONE, a.shareImage.getVisibility());
        a.downloadPic.performClick();
        File saved = new File(StatusDevice.savedDir(), "s1.jpg");
        assertEquals("data of s1.jpg", new String(Files.readAllBytes(saved.toPath())));
        assertEquals(View.VISIBLE, a.tickImage.getVisibility());
        assertEquals(View.GONE, a.downloadPic.getVisibility());
        // The saved list updates through the main looper, so the looper is idled before reading
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPaths.folderModel.getSavedStatusList().getValue().contains(saved.getAbsolutePath()));

        Intent send = share(a, R.id.shareImage);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must come from the app's FileProvider authority and return the same bytes as
        // the saved file.
        assertEquals("com.dalnovo.newdirectchatwa.fileprovider", stream.getAuthority());
        try (InputStream in = a.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void openScreenKeepsDownloadAndLeavesNoFileWhenTheCopyFails() {
        StatusDevice.setUp("com.whatsapp");
        // This file is never written, so the viewer's copy fails.
        File missing = new File(AppPaths.waStatusDirAndroid11, "gone.jpg");
        DWAB_ImageOpenActivity a = Robolectric.buildActivity(DWAB_ImageOpenActivity.class,
                new Intent().putExtra("image_show", missing.getAbsolutePath())).setup().get();
        a.downloadButton.performClick();
        // A failed copy leaves download shown and the tick hidden, and leaves no file in
        // AppInstallChecker.directory.
        assertEquals(View.VISIBLE, a.downloadButton.getVisibility());
        assertEquals(View.GONE, a.tickImage.getVisibility());
        assertFalse(new File(AppInstallChecker.directory, "gone.jpg").exists());
    }

    @Test
    public void videoViewerSavesFromTheDocumentUriAndSharesAsVideo() throws Exception {
        DWAB_VideoUpViewActivity a = Robolectric.buildActivity(DWAB_VideoUpViewActivity.class, open(DWAB_VideoUpViewActivity.class, "v1.mp4")).setup().get();
        a.downloadBtn.performClick();
        assertTrue(new File(StatusDevice.savedDir(), "v1.mp4").exists());
        assertEquals(View.VISIBLE, a.tickBtn.getVisibility());
        assertEquals("video/*", share(a, R.id.shareItem).getType());
    }
}
