package app.status;

import android.content.Context;
import android.net.Uri;

import androidx.emoji2.text.f_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalnovo.newdirectchatwa.Enum.WaType;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import statussaver.AppPaths;
import statussaver.FolderUriStore;

import storage.TreeDocument;

import textutil.StringMatch;

import app.util.AppUtils;

/**
 * Lists video statuses on a background thread and publishes them. The list starts empty, so
 * observers get a non-null list before the first load.
 */
public final class WaTypeSyncer extends ViewModel {
    private final MutableLiveData<ArrayList<String>> videoStatusList = new MutableLiveData<>();
    private ExecutorService executors = Executors.newSingleThreadExecutor();

    public WaTypeSyncer() {
        this.videoStatusList.setValue(new ArrayList<>());
    }

    /**
     * Runs on the executor thread, hence postValue. Below Android 11 it returns absolute paths of
     * .mp4 files. Otherwise it returns document URI strings.
     */
    public static void loadVideoStatuses(final WaType waType, final Context context, final WaTypeSyncer waTypeSyncer) {
        AppUtils.checkParameterNotNull(waType, "$waType");
        AppUtils.checkParameterNotNull(context, "$context");
        AppUtils.checkParameterNotNull(waTypeSyncer, "this$0");
        ArrayList<String> arrayList = new ArrayList<>();
        File statusDir = waType == WaType.Wa ? AppPaths.waFile : AppPaths.wabFile;
        AppUtils.checkNotNullLazyMessage(statusDir, waType == WaType.Wa ? "waFile" : "wabFile");
        File mediaStatusDir = waType == WaType.Wa ? AppPaths.waMediaFile : AppPaths.wabMediaFile;
        AppUtils.checkNotNullLazyMessage(mediaStatusDir, waType == WaType.Wa ? "waMediaFile" : "wabMediaFile");
        if (AppPaths.isBelowAndroid11()) {
            if (!statusDir.exists()) {
                // Falls back to the media-folder location when the primary directory is missing.
                // If neither exists, an empty list is posted.
                statusDir = mediaStatusDir.exists() ? mediaStatusDir : null;
            }
            if (statusDir != null) {
                File[] listFiles = statusDir.listFiles();
                // A null listFiles result, from an I/O error or a non-directory, counts as no
                // files.
                if (listFiles != null) {
                    for (File file : listFiles) {
                        if (file.exists() && !file.isDirectory() && StringMatch.endsWith(file.getName(), ".mp4", false, 2)) {
                            arrayList.add(file.getAbsolutePath());
                        }
                    }
                }
            }
        } else {
            String parentPath = FolderUriStore.getFolderUri(context);
            // Needs a stored folder grant. An empty stored value means nothing is listed.
            if (mediaStatusDir.exists() && parentPath.length() != 0) {
                File defaultStatusDir = AppPaths.waFile;
                String packageName = waType == WaType.Wa ? "com.whatsapp" : "com.whatsapp.w4b";
                String appName = waType == WaType.Wa ? "WhatsApp" : AppPaths.businessFolderName;
                // Walks package, app folder, Media, then .Statuses. A missing level anywhere
                // leaves the list empty.
                TreeDocument packageDir = TreeDocument.fromTreeUri(context, Uri.parse(FolderUriStore.getFolderUri(context))).findFile(packageName);
                TreeDocument appDir = packageDir != null ? packageDir.findFile(appName) : null;
                TreeDocument mediaDir = appDir != null ? appDir.findFile("Media") : null;
                TreeDocument documentFile = mediaDir != null ? mediaDir.findFile(".Statuses") : null;
                if (documentFile != null) {
                    TreeDocument[] listFiles2 = documentFile.listFiles();
                    AppUtils.checkNotNullLazyMessage(listFiles2, "documentFile.listFiles()");
                    if (!(listFiles2.length == 0)) {
                        TreeDocument[] listFiles3 = documentFile.listFiles();
                        AppUtils.checkNotNullLazyMessage(listFiles3, "documentFile.listFiles()");
                        for (TreeDocument documentFile2 : listFiles3) {
                            if (documentFile2.canRead() && documentFile2.length() > 0 && documentFile2.isFile() && documentFile2.getName() != null) {
                                String fileName = documentFile2.getName();
                                AppUtils.checkNotNullValue(fileName);
                                // hidden entries such as ".nomedia" are skipped
                                if (!StringMatch.startsWith(fileName, ".", false, 2)) {
                                    String name = documentFile2.getName();
                                    AppUtils.checkNotNullValue(name);
                                    if (StringMatch.endsWith(name, ".mp4", false, 2)) {
                                        arrayList.add(documentFile2.getUri().toString());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Always posts, so an empty result replaces the previous list.
        waTypeSyncer.videoStatusList.postValue(arrayList);
    }

    public final void refresh(Context context, WaType waType) {
        AppUtils.checkParameterNotNull(context, "context");
        AppUtils.checkParameterNotNull(waType, "waType");
        ExecutorService executorService = this.executors;
        // executors is null only briefly below, so this branch always runs. The previous executor
        // is shut down and interrupted, and the new load runs on a fresh thread.
        if (executorService != null) {
            executorService.shutdown();
            this.executors.shutdownNow();
            this.executors = null;
            this.executors = Executors.newSingleThreadExecutor();
        }
        this.executors.execute(new f_2(waType, context, this, 2));
    }

    public final MutableLiveData<ArrayList<String>> getVideoStatusList() {
        return this.videoStatusList;
    }
}
