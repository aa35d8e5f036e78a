/*
 * Shows status images in a two-column grid, where each tile offers a preview and a download. The
 * adapter's item listener copies the chosen image into the app's status folder on a background
 * thread, then refreshes the grid. The image list comes from observing AppPaths.imageModel,
 * filtered through AppPaths.filterStatusPath. Storage access and the Android version decide
 * whether the grid, an empty view or a permission prompt appears. A tile counts as saved when a
 * file with the same name already exists in the status folder, so the copy, the tick icon and
 * getFileName all depend on the same naming.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovo.newdirectchatwa.Activity.DWAB_WAStatusUpActivity;
import com.dalnovo.newdirectchatwa.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.documentfile.provider.DocumentFile;
import listeners.OnItemClickListener;
import listeners.PreviewBackClickListener;
import statussaver.AppPaths;
import statussaver.FolderUriStore;
import utils.AppInstallChecker;

public class ImageUpFragment extends Fragment {
    public RecyclerView recyclerView;
    public ImageUpAdapter adapter;
    public LinearLayout noDataLayout, permissionLayout;
    public CardView permissionButton;


    /**
     * Serves as both the end-of-data test in the copy loop and the write offset.
     */
    public static final int ZERO = 0;

    public ImageUpFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_up_layout, container, false);
        DWAB_WAStatusUpActivity dwab_waStatusUpActivity;
        dwab_waStatusUpActivity = DWAB_WAStatusUpActivity.instance;

        noDataLayout = view.findViewById(R.id.txt_no_data);
        recyclerView = view.findViewById(R.id.recyclerView_ss);
        permissionLayout = view.findViewById(R.id.fragmentUpPermissionLayout);
        permissionButton = view.findViewById(R.id.fragmentUpPermissionBtn);

        // The adapter starts with an empty list; the image observer below replaces its paths
        // later.
        adapter = new ImageUpAdapter(new ArrayList<>(), new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The path is read here, on the main thread at tap time, so a list replaced before
                // the worker runs does not change what is copied.
                final String path = adapter.paths.get(position);
                // A new executor is created on every tap, so each copy runs on its own thread, and
                // two quick taps can copy at the same time.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // The copy is named exactly like the source through getFileName. The
                            // adapter looks for that same name to decide whether to show the tick.
                            File directory = AppPaths.getStatusFolder(requireContext());
                            File file = new File(directory, getFileName(ImageUpFragment.this, path));
                            InputStream inputStream = null;
                            OutputStream outputStream = null;
                            try {
                                // Below Android 11 the paths are plain file paths. From Android 11
                                // on they are content URI strings, which must be opened through
                                // the content resolver.
                                if (AppPaths.isBelowAndroid11()) {
                                    inputStream = new FileInputStream(new File(path));
                                } else {
                                    inputStream = getActivity().getContentResolver().openInputStream(Uri.parse(path));
                                }
                                // FileOutputStream creates the target or truncates it, so saving
                                // the same status again overwrites the earlier copy.
                                outputStream = new FileOutputStream(file);
                                if (inputStream != null) {


                                    // The copy uses a 1 KB buffer. For example, a 2500-byte image
                                    // is read as 1024, 1024 and 452 bytes; read then returns -1
                                    // and the loop ends.
                                    byte[] buffer = new byte[1024];
                                    int length;
                                    while ((length = inputStream.read(buffer)) > ZERO) {
                                        outputStream.write(buffer, ZERO, length);
                                    }
                                    inputStream.close();
                                }
                                outputStream.close();
                                outputStream = null; // copied: a later failure keeps the file

                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppPaths.scanMediaFile(requireContext(), Uri.fromFile(file));
                                    }
                                });
                                FileProvider.getUriForFile(requireContext(), getContext().getPackageName() + ".fileprovider", file);

                                // Records the saved file's absolute path in the shared folder
                                // model, whose saved list both this fragment and SavedUpFragment
                                // observe.
                                AppPaths.folderModel.addSavedStatus(file.getAbsolutePath());
                            } catch (Exception ignored) {
                                // A failed copy closes what it opened and removes the partial
                                // file, so the row is not shown as saved.
                                try {
                                    if (inputStream != null) inputStream.close();
                                    if (outputStream != null) outputStream.close();
                                } catch (Exception e) {
                                }
                                if (outputStream != null) file.delete();
                            }
                            // Posted whether or not the copy succeeded, so every tile rebinds and
                            // its tick reflects whether the file exists now.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @SuppressLint("NotifyDataSetChanged")
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        } catch (Exception ignored) {

                        }
                    }
                });
                // The thread ends once the copy has run.
                executor.shutdown();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The permission prompt starts out visible when no folder URI has been stored. The image
        // observer may hide it again later.
        if (FolderUriStore.getFolderUri(getContext()).isEmpty()) {
            permissionLayout.setVisibility(View.VISIBLE);
        } else {
            permissionLayout.setVisibility(View.GONE);
        }
        try {
            File statusFolder = AppPaths.waStatusDir;
            // The observers are registered only when WhatsApp or WhatsApp Business is installed.
            // Otherwise the prompt is hidden and the grid stays empty.
            boolean wa = AppInstallChecker.isInstalled(requireActivity(), "com.whatsapp");
            boolean wab = AppInstallChecker.isInstalled(requireActivity(), "com.whatsapp.w4b");
            if (wab || wa) {
                AppPaths.imageModel.getImageStatusList().observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        ArrayList<String> imagePaths = new ArrayList<>();
                        for (String path : (ArrayList<String>) (o)) {
                            // Entries for which filterStatusPath returns an empty string are
                            // dropped from the list.
                            String p = AppPaths.filterStatusPath(path);
                            if (!p.isEmpty()) {
                                imagePaths.add(p);
                            }
                        }
                        // With storage access, the grid or the no-data view is shown depending on
                        // whether any images remain. Without access, the grid is hidden. From
                        // Android 11 on the permission prompt appears; below it, the no-data view
                        // does.
                        if (AppPaths.hasStorageAccess(getContext())) {
                            if (adapter != null) {
                                recyclerView.setVisibility(imagePaths.isEmpty() ? View.GONE : View.VISIBLE);
                                noDataLayout.setVisibility(imagePaths.isEmpty() ? View.VISIBLE : View.GONE);
                                permissionLayout.setVisibility(View.GONE);
                                // The list is replaced as a whole, not merged. Taps read the path
                                // from this list at the moment of the tap.
                                adapter.paths = imagePaths;
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            recyclerView.setVisibility(View.GONE);

                            if (!AppPaths.isBelowAndroid11()) {
                                permissionLayout.setVisibility(View.VISIBLE);
                                noDataLayout.setVisibility(View.GONE);
                            } else {
                                permissionLayout.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                });

                // Changes to the saved list only trigger a rebind, so the ticks update; the list
                // contents are not used.
                AppPaths.folderModel.getSavedStatusList().observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        ArrayList<String> folderPath = (ArrayList<String>) o;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                    }
                });

            } else {
                permissionLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }
        permissionButton.setOnClickListener(new PreviewBackClickListener(this, 0));


        return view;
    }

    /**
     * Binds each tile: a thumbnail, hidden play and share buttons, and either a tick or a download
     * button depending on whether a copy exists in the status folder.
     */
    public class ImageUpAdapter extends RecyclerView.Adapter {
        public final ImageUpFragment fragment = ImageUpFragment.this;
        public OnItemClickListener listener;
        public ArrayList<String> paths = new ArrayList<>();
        public File directory;

        public ImageUpAdapter(ArrayList<String> listFiles, OnItemClickListener l) {
            paths = listFiles;
            listener = l;
            // The status folder is resolved once, when the adapter is built in onCreateView, while
            // the fragment is still attached.
            directory = AppPaths.getStatusFolder(requireContext());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_atsapp_item, parent, false);
            return new ImageViewHolder(view);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            try {
                // Glide receives either a file path or a content URI string and decodes the image
                // scaled down to 250x250.
                Glide.with(getContext()).load(paths.get(position)).override(250, 250).into(imageViewHolder.statusImage);
                imageViewHolder.playButton.setVisibility(View.GONE);
                imageViewHolder.shareButton.setVisibility(View.GONE);

                Boolean isSaved = false;
                // The saved state is checked twice against the same folder and name. isSaved is
                // passed to the preview listener, while isExist, which is also false when the
                // folder is missing, decides which icon is shown.
                String fileName = getFileName(ImageUpFragment.this, paths.get(position));
                File file = new File(directory, fileName);
                if (file.exists()) {
                    isSaved = true;
                }
                boolean isExist = false;
                try {
                    if (directory.exists()) {
                        isExist = new File(directory.getAbsolutePath() + "/" + fileName).exists();
                    }
                } catch (Exception e) {

                }
                if (isExist) {
                    imageViewHolder.checkIcon.setVisibility(View.VISIBLE);
                    imageViewHolder.downloadButton.setVisibility(View.GONE);
                } else {
                    imageViewHolder.downloadButton.setVisibility(View.VISIBLE);

                    imageViewHolder.checkIcon.setVisibility(View.GONE);
                }

                imageViewHolder.statusImage.setOnClickListener(new ImageUpPreviewClickListener(this, position, isSaved));
                // The position is captured when the tile is bound, so it stays correct only until
                // the list is replaced and the tiles rebind.
                imageViewHolder.downloadButton.setOnClickListener(new ImageUpDownloadClickListener(this, position));
            } catch (Exception ignored) {

            }


        }


        @Override
        public int getItemCount() {
            // The count follows the current paths list, so any replacement of that list must be
            // followed by a notify call, as the observer does.
            return paths.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView statusImage;
            public ImageView playButton;
            public ImageView shareButton;
            public ImageView downloadButton;

            public ImageView checkIcon;

            public ImageViewHolder(@NonNull View itemView) {
                super(itemView);
                statusImage = itemView.findViewById(R.id.statusImage);
                playButton = itemView.findViewById(R.id.play_button);
                shareButton = itemView.findViewById(R.id.share);
                downloadButton = itemView.findViewById(R.id.download);
                checkIcon = itemView.findViewById(R.id.check);

            }
        }
    }

    /**
     * Below Android 11 the name is the last part of the path; for example, "/a/Statuses/x.jpg"
     * gives "x.jpg". From Android 11 on it is the display name reported for the content URI.
     */
    public static String getFileName(ImageUpFragment fragment, String path) {
        if (AppPaths.isBelowAndroid11()) {
            return new File(path).getName();
        } else {
            return DocumentFile.fromSingleUri(fragment.requireContext(), Uri.parse(path)).getName();
        }
    }
}
