/*
 * Locates the WhatsApp and WhatsApp Business status folders and the app's own save folder, and
 * handles storage access on both sides of Android 11. Below Android 11, access means the two
 * storage permissions. From Android 11 on, it means a document-tree URI read through
 * FolderUriStore, which requestFolderAccess asks the user to pick under request code 6. The static
 * fields hold shared view models, created once by initViewModels, and four status directories
 * fixed when the class loads.
 */
package statussaver;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.status.SavedStatusViewModel;
import app.status.ImageStatusViewModel;
import app.status.VideoStatusViewModel;
import com.dalnovo.newdirectchatwa.Activity.DWAB_WAStatusUpActivity;
import com.dalnovo.newdirectchatwa.Enum.WaType;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;

public class AppPaths {

    /**
     * Shared app-wide; initViewModels creates each one at most once, and each stays set
     * afterwards.
     */
    public static ImageStatusViewModel imageModel;
    public static VideoStatusViewModel videoModel;
    public static SavedStatusViewModel folderModel;
    /**
     * waStatusDir and businessStatusDir sit directly under external storage, the Android11
     * variants under Android/media/<package>; the static block sets all four.
     */
    public static File waStatusDir;
    public static File waStatusDirAndroid11;
    public static String businessFolderName = "WhatsApp Business";
    public static File businessStatusDir;
    public static File businessStatusDirAndroid11;
    public static String whatsappFolderName = "whatsapp";



    /**
     * Returns path unchanged when it belongs to the current WaType's folder, otherwise "". Any
     * other WaType gets "", and so does a null path, because the exception is swallowed.
     */
    public static String filterStatusPath(String path) {
        try {
            if (DWAB_WAStatusUpActivity.currentWaType == WaType.Wa) {
                // The F...% markers match document-tree URIs, where each slash is encoded as %2F;
                // the slash markers match plain paths. Fcom.whatsapp% and /com.whatsapp/ do not
                // match the w4b package, and /WhatsApp/ does not match /WhatsApp Business/.
                return (path.contains("Fcom.whatsapp%") || path.contains("FWhatsApp%") || path.contains("/com.whatsapp/") || path.contains("/WhatsApp/"))
                        ? path : "";
            }
            if (DWAB_WAStatusUpActivity.currentWaType == WaType.Wab) {
                return (path.contains("Fcom.whatsapp.w4b%") || path.contains("F" + businessFolderName + "%") || path.contains("/com.whatsapp.w4b/") || path.contains("/" + businessFolderName + "/"))
                        ? path : "";
            }
        } catch (Exception e2) {
        }
        return "";
    }

    public static boolean hasStorageAccess(Context context) {
        // Below Android 11 both permissions must be granted, which also resets their stored flags
        // in PermissionHelper; otherwise any saved tree URI counts as access, since XOR with true
        // negates isEmpty.
        return isBelowAndroid11()
                ? PermissionHelper.hasPermissions(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
                : FolderUriStore.getFolderUri(context).isEmpty() ^ true;
    }

    public static File getStatusFolder(Context context) {
        // Returned even when creating it fails, because every exception in this method is
        // swallowed.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/" + context.getPackageName() + "/Statuses/");
        try {
            if (isBelowAndroid11()) {
                // An empty folder is deleted, with one retry if the first delete fails; the mkdirs
                // step below then recreates it.
                if (folder.exists() && folder.listFiles().length == 0 && !folder.delete()) {
                    folder.delete();
                }
            } else {
                DocumentFile treeRoot = DocumentFile.fromTreeUri(context, Uri.parse(FolderUriStore.getFolderUri(context)));
                try {
                    // Removes the package-named child of the picked tree when it holds no files;
                    // if there is no such child, findFile yields null and the caught exception
                    // skips this.
                    if (treeRoot.findFile(context.getPackageName()).listFiles().length == 0) {
                        treeRoot.findFile(context.getPackageName()).delete();
                    }
                } catch (Exception e2) {
                }
            }
            if (!folder.exists() && !folder.mkdirs()) {
                folder.mkdirs();
            }
        } catch (Exception e3) {
        }
        return folder;
    }

    public static void initViewModels(Context context, ViewModelStoreOwner viewModelStoreOwner, WaType waTypeEnum) {
        // Each model is fetched and loaded only while its field is null, so a later call with
        // another WaType or owner leaves the existing models unchanged.
        if (imageModel == null) {
            imageModel = new ViewModelProvider(viewModelStoreOwner).get(ImageStatusViewModel.class);
            imageModel.refresh(context, waTypeEnum);
        }
        if (videoModel == null) {
            videoModel = new ViewModelProvider(viewModelStoreOwner).get(VideoStatusViewModel.class);
            videoModel.refresh(context, waTypeEnum);
        }
        if (folderModel == null) {
            folderModel = new ViewModelProvider(viewModelStoreOwner).get(SavedStatusViewModel.class);
            folderModel.loadSavedStatuses(context);
        }
    }

    public static boolean isBelowAndroid11() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
    }

    public static void requestFolderAccess(Activity activity) {
        // Does nothing below Android 11, where the storage permissions are used instead.
        if (!isBelowAndroid11()) {
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory());
            sb.append("/Android/media");
            boolean exists = new File(sb.toString()).exists();
            String initialSubPath = "Android%2Fmedia";
            if (!exists) {
                initialSubPath = "";
            }
            StorageVolume primaryStorageVolume = ((StorageManager) activity.getSystemService(Context.STORAGE_SERVICE)).getPrimaryStorageVolume();
            Intent createOpenDocumentTreeIntent = primaryStorageVolume.createOpenDocumentTreeIntent();
            // Rewrites the picker's default initial URI from a root URI to a document URI and
            // appends %3A (an encoded colon) plus the sub-path; a suffix /root/primary becomes
            // /document/primary%3AAndroid%2Fmedia. If Android/media is absent, the sub-path is
            // empty and the picker opens at the volume root.
            createOpenDocumentTreeIntent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(((Uri) createOpenDocumentTreeIntent.getParcelableExtra("android.provider.extra.INITIAL_URI")).toString().replace("/root/", "/document/") + "%3A" + initialSubPath));
            try {
                // The chosen tree returns to the activity's result callback with request code 6;
                // if no picker exists, nothing happens.
                activity.startActivityForResult(createOpenDocumentTreeIntent, 6);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details screen, where permissions can be granted
        // by hand.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void scanMediaFile(Context context, Uri uri) {
        // Asks the media scanner to index the file so galleries list it.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    static {
        // Runs after the field initializers above, which execute in textual order, so
        // businessFolderName is already set when the business paths are built.
        waStatusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses");
        StringBuilder sb = new StringBuilder();
        String statusesSuffix = "/Media/.Statuses";

        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append("/Android/media/");
        sb.append("com.whatsapp");
        sb.append("/WhatsApp/Media/.Statuses");
        waStatusDirAndroid11 = new File(sb.toString());


        StringBuilder sb2 = new StringBuilder();
        sb2.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb2.append("/");
        sb2.append(businessFolderName);
        sb2.append(statusesSuffix);
        businessStatusDir = new File(sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb3.append("/Android/media/");
        sb3.append("com.whatsapp.w4b");
        sb3.append("/");
        sb3.append(businessFolderName);
        sb3.append(statusesSuffix);
        businessStatusDirAndroid11 = new File(sb3.toString());
    }

}
