/*
 * Keeps the saved status files from AppPaths.getStatusFolder in savedStatusList as absolute paths.
 * loadSavedStatuses rebuilds the list from disk, newest first, while addSavedStatus and
 * removeSavedStatus edit the current list in place and publish it again.
 */
package app.status;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import statussaver.AppPaths;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SavedStatusViewModel extends ViewModel {
    private final MutableLiveData<ArrayList<String>> savedStatusList = new MutableLiveData<>();

    public SavedStatusViewModel() {
        this.savedStatusList.setValue(new ArrayList<>());
    }

    /**
     * Adds to the list held by the LiveData in place, then re-posts it. The change runs on the
     * main thread, where observers read that list, so this is callable from any thread.
     */
    public final void addSavedStatus(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        new Handler(Looper.getMainLooper()).post(() -> {
            ArrayList<String> value = this.savedStatusList.getValue();
            if (value != null) {
                value.add(path);
            }
            this.savedStatusList.postValue(value);
        });
    }

    /**
     * Runs on whichever thread calls it and publishes only through postValue.
     */
    public final void loadSavedStatuses(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList<String> arrayList = new ArrayList<>();
        String absolutePath = AppPaths.getStatusFolder(context).getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getCustomDownloadFolder(context).absolutePath");
        File[] listFiles = new File(absolutePath).listFiles();
        if (listFiles != null) {
            try {
                // Sorting comes before filtering so the kept files stay newest first: modification
                // times 1000, 3000, 2000 come out as 3000, 2000, 1000.
                Arrays.sort(listFiles, FileDateComparator.INSTANCE);
                for (File file : listFiles) {
                    // Only names ending in .mp4, .png or .jpg pass, compared case-sensitively on
                    // the file URI string.
                    if (!StringsKt.endsWith(Uri.fromFile(file).toString(), ".mp4", false) && !StringsKt.endsWith(Uri.fromFile(file).toString(), ".png", false) && !StringsKt.endsWith(Uri.fromFile(file).toString(), ".jpg", false)) {
                        continue;
                    }
                    arrayList.add(file.getAbsolutePath());
                    // Posts the same growing list after each match; because postValue keeps only
                    // the latest pending value, observers may see some of these posts or only the
                    // final one.
                    this.savedStatusList.postValue(arrayList);
                }
            } catch (Exception unused) {
            }
        }
        // Also posted when nothing matched, so files deleted since the last load drop out.
        this.savedStatusList.postValue(arrayList);
    }

    public final MutableLiveData<ArrayList<String>> getSavedStatusList() {
        return this.savedStatusList;
    }

    /**
     * Uses setValue, so it must be called on the main thread; ArrayList.remove drops only the
     * first equal path and does nothing if the path is absent.
     */
    public final void removeSavedStatus(String path) {
        Intrinsics.checkNotNullParameter(path, "s");
        ArrayList<String> value = this.savedStatusList.getValue();
        if (value != null) {
            value.remove(path);
        }
        this.savedStatusList.setValue(value);
    }
}
