/*
 * Shows a dialog whose list holds the sub-folders of currentFolder. Tapping a row calls open,
 * which refills the names behind the adapter and retitles the dialog. The positive button copies
 * the folder shown at that moment into chosenFolder. Both the adapter and the dialog are built
 * before the first open call, because open writes to each of them.
 */
package com.drarivio.iphone.camera.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drarivio.iphone.camera.util.CameraSettings;
import com.senju.ios.camera.iphone.icamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user walk the folders of the storage, starting at the current save folder, and pick
 * one. The pick is in chosenFolder when the dialog is dismissed (null when cancelled).
 */
public class FolderChooserFragment extends DialogFragment {

    /** The folder the user picked, or null. */
    protected String chosenFolder;
    File currentFolder;
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private AlertDialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The saved location may not exist yet, so the loop climbs through parents until it finds
        // a real directory; if there is none, the root of external storage is used.
        File start = CameraSettings.getSaveFolder(new CameraSettings(getActivity()).getSaveLocation());
        while (start != null && !start.isDirectory()) {
            start = start.getParentFile();
        }
        currentFolder = start != null ? start : Environment.getExternalStorageDirectory();
        // The adapter reads the names list directly, so open only has to refill that list and
        // notify.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names);
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                // ".." moves one level up; at a root getParentFile gives null, which open ignores.
                String name = names.get(position);
                open(name.equals("..") ? currentFolder.getParentFile() : new File(currentFolder, name));
            }
        });
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(currentFolder.getAbsolutePath())
                .setView(list)
                .setPositiveButton(R.string.folder_chooser_use, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        chosenFolder = currentFolder.getAbsolutePath();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        open(currentFolder);
        return dialog;
    }

    /** Shows the sub-folders of a folder ("..", then the names in order); unreadable folders are not entered. */
    void open(File folder) {
        // A null or unreadable folder leaves both the listing and currentFolder unchanged.
        if (folder == null || !folder.canRead()) {
            return;
        }
        File[] children = folder.listFiles();
        currentFolder = folder;
        names.clear();
        // At the top of the tree there is no parent, so no ".." row is shown.
        if (folder.getParentFile() != null) {
            names.add("..");
        }
        List<String> folders = new ArrayList<>();
        // listFiles may return null, which leaves a listing with at most the ".." row.
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory() && !child.isHidden()) {
                    folders.add(child.getName());
                }
            }
        }
        // Case is ignored here, so "camera" sorts before "DCIM".
        Collections.sort(folders, String.CASE_INSENSITIVE_ORDER);
        names.addAll(folders);
        adapter.notifyDataSetChanged();
        dialog.setTitle(folder.getAbsolutePath());
    }
}
