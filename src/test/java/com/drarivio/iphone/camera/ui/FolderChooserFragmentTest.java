/*
 * Checks under Robolectric that the folder chooser dialog opens at DCIM/Camera, lists that
 * folder's subfolders after a ".." entry, moves between folders on taps and records a choice only
 * when the positive button is pressed.
 */
package com.drarivio.iphone.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FolderChooserFragmentTest {

    @Test
    public void walksFromTheSaveFolderAndPicksOne() {
        // Three subfolders are made: the test expects "A" and "b" to be listed, in that order, and
        // ".hidden" to be left out.
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        new File(camera, "b").mkdirs();
        new File(camera, "A").mkdirs();
        new File(camera, ".hidden").mkdirs();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        FolderChooserFragment chooser = new FolderChooserFragment();
        chooser.show(activity.getFragmentManager(), "FOLDER_FRAGMENT");
        // The dialog is built while the looper runs, so getDialog is only read after idling.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) chooser.getDialog();
        ListView list = findList(dialog);
        // The count of 3 means ".." plus the two visible folders, with ".hidden" missing.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("..", list.getAdapter().getItem(0));
        assertEquals("A", list.getAdapter().getItem(1));
        assertEquals("b", list.getAdapter().getItem(2));

        // Position 2 holds "b", so the tap moves currentFolder down into it.
        list.performItemClick(null, 2, 2);
        assertEquals(new File(camera, "b"), chooser.currentFolder);
        // Position 0 is "..", which goes back up to the Camera folder.
        list.performItemClick(null, 0, 0);
        assertEquals(camera, chooser.currentFolder);
        // Moving through folders alone sets no choice.
        assertNull(chooser.chosenFolder);
        list.performItemClick(null, 1, 1);
        // The choice is made on the positive button, after tapping "A" at position 1 of the
        // relisted Camera folder.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // chosenFolder holds an absolute path string, not a File.
        assertEquals(new File(camera, "A").getAbsolutePath(), chooser.chosenFolder);
    }

    /**
     * The dialog's list is the first child of the android.R.id.custom container.
     */
    private static ListView findList(AlertDialog dialog) {
        return (ListView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
    }
}
