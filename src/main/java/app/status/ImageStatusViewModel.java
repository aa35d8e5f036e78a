/*
 * Finds image statuses for the chosen WaType on a background thread and publishes them through
 * imageStatusList, which starts as an empty list. refresh replaces the single-thread executor and
 * queues loadImageStatuses. That method either lists a status directory with File, when
 * AppPaths.isBelowAndroid11 is true, or walks a document tree from the URI saved by
 * FolderUriStore. The first branch yields absolute file paths and the second yields content URI
 * strings. Each load posts a fresh list that replaces the previous one.
 */
package app.status;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalnovo.newdirectchatwa.Enum.WaType;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import statussaver.AppPaths;
import statussaver.FolderUriStore;

import androidx.documentfile.provider.DocumentFile;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ImageStatusViewModel extends ViewModel {
    private final MutableLiveData<ArrayList<String>> imageStatusList = new MutableLiveData<>();
    private ExecutorService executors = Executors.newSingleThreadExecutor();

    public ImageStatusViewModel() {
        this.imageStatusList.setValue(new ArrayList<>());
    }

    /**
     * Static so it can run as the executor task, with viewModel as the instance it publishes into;
     * the context is used only for the stored tree URI and DocumentFile access.
     */
    public static void loadImageStatuses(final WaType waType, final Context context, final ImageStatusViewModel viewModel) {
        Intrinsics.checkNotNullParameter(waType, "$waType");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        ArrayList<String> arrayList = new ArrayList<>();
        // WaType.Wa selects the regular paths and every other value selects the business paths,
        // here and for the folder names further down.
        File statusDir = waType == WaType.Wa ? AppPaths.waStatusDir : AppPaths.businessStatusDir;
        Intrinsics.checkNotNullExpressionValue(statusDir, waType == WaType.Wa ? "waFile" : "wabFile");
        File mediaStatusDir = waType == WaType.Wa ? AppPaths.waStatusDirAndroid11 : AppPaths.businessStatusDirAndroid11;
        Intrinsics.checkNotNullExpressionValue(mediaStatusDir, waType == WaType.Wa ? "waMediaFile" : "wabMediaFile");
        if (AppPaths.isBelowAndroid11()) {
            // On the older layout statusDir is preferred, then the media directory, then nothing;
            // when there is no directory the empty list is still posted.
            if (!statusDir.exists()) {
                statusDir = mediaStatusDir.exists() ? mediaStatusDir : null;
            }
            if (statusDir != null) {
                File[] listFiles = statusDir.listFiles();
                // listFiles returns null when the directory cannot be listed, which also leaves
                // the list empty.
                if (listFiles != null) {
                    for (File file : listFiles) {
                        // Suffixes are matched case-sensitively, so a name ending in .JPG is not
                        // included.
                        if ((file.exists() && !file.isDirectory() && StringsKt.endsWith(file.getName(), ".jpg", false))
                                || StringsKt.endsWith(file.getName(), ".png", false)) {
                            arrayList.add(file.getAbsolutePath());
                        }
                    }
                }
            }
        } else {
            String parentPath = FolderUriStore.getFolderUri(context);
            // Needs both the media directory on disk and a non-empty stored tree URI; otherwise an
            // empty list is posted.
            if (mediaStatusDir.exists() && parentPath.length() > 0) {
                File defaultStatusDir = AppPaths.waStatusDir;
                String packageName = waType == WaType.Wa ? "com.whatsapp" : "com.whatsapp.w4b";
                String appName = waType == WaType.Wa ? "WhatsApp" : AppPaths.businessFolderName;
                // Walks the package folder, the app folder, Media and then .Statuses; a missing
                // level at any step leaves documentFile null and nothing is added.
                DocumentFile packageDir = DocumentFile.fromTreeUri(context, Uri.parse(FolderUriStore.getFolderUri(context))).findFile(packageName);
                DocumentFile appDir = packageDir != null ? packageDir.findFile(appName) : null;
                DocumentFile mediaDir = appDir != null ? appDir.findFile("Media") : null;
                DocumentFile documentFile = mediaDir != null ? mediaDir.findFile(".Statuses") : null;
                if (documentFile != null) {
                    DocumentFile[] listFiles2 = documentFile.listFiles();
                    Intrinsics.checkNotNullExpressionValue(listFiles2, "documentFile.listFiles()");
                    if (!(listFiles2.length == 0)) {
                        DocumentFile[] listFiles3 = documentFile.listFiles();
                        Intrinsics.checkNotNullExpressionValue(listFiles3, "documentFile.listFiles()");
                        for (DocumentFile documentFile2 : listFiles3) {
                            // Skips unreadable, zero-length, directory and nameless entries before
                            // any name check.
                            if (documentFile2.canRead() && documentFile2.length() > 0 && documentFile2.isFile() && documentFile2.getName() != null) {
                                String fileName = documentFile2.getName();
                                Intrinsics.checkNotNull(fileName);
                                // hidden entries such as ".nomedia" are skipped
                                if (!StringsKt.startsWith(fileName, ".", false)) {
                                    String name = documentFile2.getName();
                                    Intrinsics.checkNotNull(name);
                                    // In this branch only .jpg names are kept, and the document
                                    // URI string is stored instead of a file path.
                                    if (StringsKt.endsWith(name, ".jpg", false)) {
                                        arrayList.add(documentFile2.getUri().toString());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Uses postValue because this runs on the executor thread; observers receive the list on
        // the main thread.
        viewModel.imageStatusList.postValue(arrayList);
    }

    /**
     * Shuts down the current executor, which drops any load still queued on it, then creates a new
     * single-thread executor for the next load.
     */
    public final void refresh(Context context, WaType waType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(waType, "waType");
        ExecutorService executorService = this.executors;
        if (executorService != null) {
            executorService.shutdown();
            this.executors.shutdownNow();
            this.executors = null;
            this.executors = Executors.newSingleThreadExecutor();
        }
        this.executors.execute(() -> loadImageStatuses(waType, context, this));
    }

    public final MutableLiveData<ArrayList<String>> getImageStatusList() {
        return this.imageStatusList;
    }
}
