/*
 * Shows video statuses in a two-column grid and lets the user copy any one of them into the app's
 * save folder. A LiveData list of status paths is filtered through AppPaths.filterStatusPath and
 * placed into the adapter. A download tap copies that entry on a background thread, records the
 * result in the folder model and refreshes the grid. Each row checks the save folder for a file
 * with the same display name to choose between the download button and the downloaded icon.
 * Whether the permission prompt, the no-data view or the grid is visible depends on the stored
 * folder URI, on storage access and on the Android version.
 */
package com.dalnovo.newdirectchatwa.Fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovo.newdirectchatwa.Activity.DWAB_WAStatusUpActivity;
import com.dalnovo.newdirectchatwa.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import statussaver.AppPaths;
import statussaver.FolderUriStore;
import listeners.OnItemClickListener;
import utils.AppInstallChecker;
import listeners.PreviewBackClickListener;
import androidx.documentfile.provider.DocumentFile;

public class VideoUpFragment extends Fragment {
    
    /**
     * Assigned in onCreateView, so the observers and the download callback only ever reach it
     * after the view exists; the null checks in the observers guard the gap before that.
     */
    public VideoUpFragment.VideoAdapter adapter;
    public CardView permissionButton;
    public LinearLayout noDataLayout;
    public LinearLayout permissionLayout;
    public RecyclerView statusRecyclerView;

    public VideoUpFragment() {
        new ArrayList<>();
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = layoutInflater.inflate(R.layout.fragment_up_layout, viewGroup, false);
        DWAB_WAStatusUpActivity DWAB_WAStatusUpActivity = com.dalnovo.newdirectchatwa.Activity.DWAB_WAStatusUpActivity.instance;
        this.noDataLayout = view.findViewById(R.id.txt_no_data);
        this.statusRecyclerView = view.findViewById(R.id.recyclerView_ss);
        this.permissionLayout = view.findViewById(R.id.fragmentUpPermissionLayout);
        this.permissionButton = view.findViewById(R.id.fragmentUpPermissionBtn);
        // Starts with an empty list, so the grid shows no rows until the first emission from the
        // video list replaces items.
        this.adapter = new VideoUpFragment.VideoAdapter(new ArrayList<>(), new OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Copies the selected status into the save folder off the main thread
                // The item is read here, on the main thread at tap time, so a list replaced
                // before the worker runs does not change what is copied.
                final String item = VideoUpFragment.this.adapter.items.get(position);
                // A new single-thread executor is made per tap, so two quick taps on different
                // rows copy at the same time on separate threads.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The destination takes the source's display name, so a file such as
                        // .../abc.mp4 is saved as statusFolder/abc.mp4. A later bind finds it
                        // under the same name and marks the row as downloaded.
                        File rootDir = AppPaths.getStatusFolder(requireContext());
                        File destFile = new File(rootDir, getDisplayName(item));
                        InputStream inputStream = null;
                        OutputStream outputStream = null;
                        try {
                            // Below Android 11 each item is a plain file path; from Android 11 on
                            // it is a content URI, which must be opened through the content
                            // resolver.
                            if (AppPaths.isBelowAndroid11()) {
                                inputStream = new FileInputStream(
                                        new File(item));
                            } else {
                                inputStream = (
                                    getActivity().getContentResolver().openInputStream(
                                        Uri.parse(item)));
                            }

                            File outFile = new File(destFile.toString());
                            outFile.setWritable(true, false);

                            outputStream = new FileOutputStream(outFile);
                            // Copies in 1024-byte chunks until read returns -1 at end of stream; a
                            // 2500-byte video is written as 1024, 1024 and 452 bytes.
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read <= 0) {
                                    break;
                                }
                                outputStream.write(buffer, 0, read);
                            }
                            // Streams are closed here on success, and in the catch below on failure.
                            outputStream.close();
                            outputStream = null; // copied: a later failure keeps the file
                            inputStream.close();

                            FileProvider.getUriForFile(requireContext(),
                                    getContext().getPackageName() + ".fileprovider", destFile);

                            // The media scan is posted to the main looper so the saved file shows
                            // up in gallery apps.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AppPaths.scanMediaFile(requireContext(), Uri.fromFile(outFile));
                                }
                            });
                            // Records the saved absolute path in the folder model, whose
                            // saved-status list is observed further down to redraw the grid.
                            AppPaths.folderModel.addSavedStatus(destFile.getAbsolutePath());

                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed copy closes what it opened and removes the partial file, so
                            // the row is not shown as downloaded.
                            try {
                                if (inputStream != null) inputStream.close();
                                if (outputStream != null) outputStream.close();
                            } catch (IOException ignored) {
                            }
                            if (outputStream != null) destFile.delete();
                        }

                        // Runs after both success and failure, so the tapped row is redrawn either
                        // way; the notify is posted because RecyclerView may only be touched from
                        // the main thread.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @SuppressLint("NotifyDataSetChanged")
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                });
                // The thread ends once the copy has run.
                executor.shutdown();
            }
        });

        // Two columns; each cell loads a 250x250 thumbnail in onBindViewHolder.
        this.statusRecyclerView.setAdapter(this.adapter);
        this.statusRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // The permission prompt shows while no folder has been granted.
        if (FolderUriStore.getFolderUri(getContext()).isEmpty()) {
            this.permissionLayout.setVisibility(View.VISIBLE);
        } else {
            this.permissionLayout.setVisibility(View.GONE);
        }

        // Repeats the same check and reads the stored folder a second time; the outcome is
        // unchanged.
        if (FolderUriStore.getFolderUri(getContext()).isEmpty()) {
            this.permissionLayout.setVisibility(View.VISIBLE);
        } else {
            this.permissionLayout.setVisibility(View.GONE);
        }
        
        // Passes this fragment and 1, the same value VideoUpPreviewClickListener passes, while the
        // image counterpart passes 0.
        this.permissionButton.setOnClickListener(new PreviewBackClickListener(this, 1));
        
        // Any exception while checking packages or registering observers is swallowed, which
        // leaves the views as set above and the grid empty.
        try {
            FragmentActivity activity = requireActivity();

            File statusDir = AppPaths.waStatusDir;
            
            boolean isInstalledWA = AppInstallChecker.isInstalled(activity, "com.whatsapp");
            
            // The observers are registered only if at least one of the two checked packages is
            // installed; otherwise the prompt is hidden and the list is never filled.
            if ((AppInstallChecker.isInstalled(requireActivity(), "com.whatsapp.w4b")) || (isInstalledWA)) {
        
                // Observes with the view lifecycle as owner, so updates stop when that lifecycle ends.
                AppPaths.videoModel.getVideoStatusList().observe(getViewLifecycleOwner(),
                    new Observer() {
                        @Override
                        public void onChanged(Object files) {
                            // Rebuilds the display list and drops every entry for which
                            // filterStatusPath returns an empty string; three paths with one
                            // filtered to "" give two rows.
                            ArrayList filePaths = (ArrayList) files;
                            ArrayList displayUris = new ArrayList();
                            Iterator it = filePaths.iterator();
                            while (it.hasNext()) {
                                String fullPath = (String) it.next();
                                String displayUri = AppPaths.filterStatusPath(fullPath);
                                if (!displayUri.isEmpty()) {
                                    displayUris.add(displayUri);
                                }
                            }
                            // With storage access, an empty list shows the no-data view and a
                            // non-empty one shows the grid. Without access the grid is hidden, and
                            // the prompt appears only on Android 11 and up, where folder access
                            // must be granted.
                            if (AppPaths.hasStorageAccess(getContext())) {
                                if (VideoUpFragment.this.adapter != null) {
                                    permissionLayout.setVisibility(View.GONE);
                                    statusRecyclerView.setVisibility(
                                            displayUris.isEmpty() ? View.GONE : View.VISIBLE);
                                    noDataLayout.setVisibility(
                                            displayUris.isEmpty() ? View.VISIBLE : View.GONE);
                                    // The list reference is replaced rather than changed in place;
                                    // a download tap reads adapter.items at the moment of the tap.
                                    adapter.items = displayUris;
                                    adapter.notifyDataSetChanged();
                                } else {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    statusRecyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                statusRecyclerView.setVisibility(View.GONE);
                                if (!AppPaths.isBelowAndroid11()) {
                                    permissionLayout.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                } else {
                                    permissionLayout.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                );
                // Any change to the saved list redraws every row, so the downloaded icons follow
                // newly saved files.
                AppPaths.folderModel.getSavedStatusList().observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object paths) {
                        ArrayList arrayList = (ArrayList) paths;
                        RecyclerView.Adapter adapter = VideoUpFragment.this.adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                permissionLayout.setVisibility(View.GONE);}
        } catch (Exception ignored) {
        }

        return view;
    }

    /**
     * Below Android 11 this is the last path segment ("/a/b/c.mp4" gives "c.mp4"); from Android 11
     * on, the name is taken from the document that the URI points to.
     */
    public String getDisplayName(String fileUri) {
        return AppPaths.isBelowAndroid11() ? new File(fileUri).getName() : DocumentFile.fromSingleUri(requireContext(), Uri.parse(fileUri)).getName();
    }
    
    /**
     * Each item string is either a file path or a content URI, depending on
     * AppPaths.isBelowAndroid11().
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        /**
         * Lets the preview listeners reach the hosting activity through owner.fragment.
         */
        public final VideoUpFragment fragment = VideoUpFragment.this;
        /**
         * The save folder is read once, when the adapter is built; every bind compares item names
         * against this directory.
         */
        public File directory;
        public ArrayList<String> items;
        public OnItemClickListener listener;


        public VideoAdapter(ArrayList<String> arrayList, OnItemClickListener onItemClickListener) {
            this.items = arrayList;
            this.listener = onItemClickListener;
            // requireContext throws unless the fragment is attached, so the adapter must be built
            // while attached, as it is in onCreateView.
            this.directory = AppPaths.getStatusFolder(VideoUpFragment.this.requireContext());
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            return this.items.size();
        }

        @SuppressLint("RecyclerView")
        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(VideoUpFragment.VideoAdapter.VideoViewHolder videoViewHolder,
                final int position) {
            // An exception anywhere in binding is swallowed, so that row keeps whatever the holder
            // last showed.
            try {
                // Glide accepts both the path and the URI form of an item; override limits the
                // decoded thumbnail to 250x250.
                Glide.with(VideoUpFragment.this.getContext()).load(this.items.get(position)).override(250, 250)
                        .into(videoViewHolder.statusImage);
                videoViewHolder.playButton.setVisibility(View.VISIBLE);
                videoViewHolder.shareButton.setVisibility(View.GONE);
                // isDownloaded is passed to the preview listener, while videoExists below decides
                // which of the two icons is shown.
                Boolean isDownloaded = false;
                String displayName = getDisplayName(this.items.get(position));
                if (new File(this.directory, displayName).exists()) {
                    isDownloaded = true;
                }

                // Builds the same name under the directory by string concatenation, and checks
                // only when the directory exists.
                boolean videoExists = false;
                try {
                    if (this.directory.exists()) {
                        File videoFile = new File(
                            this.directory.getAbsolutePath() + "/" + displayName);
                        videoExists = videoFile.exists();
                    }
                } catch (Exception ignored) {
                }

                if (videoExists) {
                    videoViewHolder.downloadedIcon.setVisibility(View.VISIBLE);
                    videoViewHolder.downloadButton.setVisibility(View.GONE);
                } else {
                    videoViewHolder.downloadButton.setVisibility(View.VISIBLE);
                    videoViewHolder.downloadedIcon.setVisibility(View.GONE);
                }
                // Each bind makes new listeners that capture this row's position and downloaded
                // flag.
                videoViewHolder.statusImage.setOnClickListener(new VideoUpPreviewClickListener(this, position, isDownloaded));
                videoViewHolder.downloadButton.setImageResource(R.drawable.videodown);
                videoViewHolder.downloadButton.setOnClickListener(new VideoUpDownloadClickListener(this, position));
            } catch (Exception ignored) {
            }
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The parent is passed so the layout params are resolved, and attach is false because
            // RecyclerView adds the row itself.
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_atsapp_item, viewGroup, false));
        }

        /**
         * Looks up the five row views once when a row is created, so rebinding does not search the
         * layout again.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView statusImage;
            public ImageView playButton;
            public ImageView shareButton;
            public ImageView downloadButton;
            public ImageView downloadedIcon;

            public VideoViewHolder(View itemView) {
                super(itemView);
                this.statusImage = itemView.findViewById(R.id.statusImage);
                this.playButton = itemView.findViewById(R.id.play_button);
                this.shareButton = itemView.findViewById(R.id.share);
                this.downloadButton = itemView.findViewById(R.id.download);
                this.downloadedIcon = itemView.findViewById(R.id.check);
            }
        }
    }
}
