/*
 * Lists saved statuses in a two-column grid through SavedStatusAdapter. The adapter is built on an
 * empty list. When WhatsApp or WhatsApp Business is installed, the fragment observes the shared
 * saved-status list and feeds each new list to the adapter, switching between the grid and the
 * no-data view. Item clicks reach this fragment as its StatusListener, where they do nothing. If
 * neither app is installed, no observer is registered and the grid stays empty.
 */
package com.dalnovo.newdirectchatwa.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.statussaver.SavedStatusAdapter;

import com.dalnovo.newdirectchatwa.Activity.DWAB_WAStatusUpActivity;
import com.dalnovo.newdirectchatwa.R;

import java.io.File;
import java.util.ArrayList;

import binding.FragmentSavedBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import listeners.StatusListener;
import statussaver.AppPaths;
import utils.AppInstallChecker;

public class SavedUpFragment extends Fragment implements StatusListener {
    public FragmentSavedBinding binding;
    public SavedStatusAdapter adapter;
    public ArrayList<String> savedItems;

    public SavedUpFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved, container, false);
        DWAB_WAStatusUpActivity dwab_waStatusUpActivity;
        dwab_waStatusUpActivity = DWAB_WAStatusUpActivity.instance;
        savedItems = new ArrayList<>();
        new SavedUpFragment();
        // The fragment passes itself as the StatusListener, so item callbacks arrive at
        // onItemClick below.
        adapter = new SavedStatusAdapter(savedItems, getActivity(), this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        try {
            File statusFolder = AppPaths.waStatusDir;
            boolean wa = AppInstallChecker.isInstalled(requireActivity(), "com.whatsapp");
            boolean wab = AppInstallChecker.isInstalled(requireActivity(), "com.whatsapp.w4b");
            if (wab || wa) {

                AppPaths.folderModel.getSavedStatusList().observe(getViewLifecycleOwner(), new Observer() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onChanged(Object o) {
                        ArrayList<String> files = (ArrayList<String>) o;
                        // An empty list shows the no-data view; any other list shows the grid.
                        if (files.isEmpty()) {
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.noDataView.setVisibility(View.VISIBLE);

                        } else {
                            binding.noDataView.setVisibility(View.GONE);
                            binding.recyclerView.setVisibility(View.VISIBLE);
                        }
                        // The adapter always receives the new list, even an empty one, so stale
                        // tiles are cleared. From this point adapter.paths no longer refers to
                        // savedItems.
                        adapter.paths = files;
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        } catch (Exception ignored) {

        }

        return binding.getRoot();
    }

    @Override
    public void onItemClick(int position) {

    }

}
