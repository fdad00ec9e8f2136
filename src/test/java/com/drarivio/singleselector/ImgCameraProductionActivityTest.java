package com.drarivio.singleselector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.drarivio.singleselector.entry.ImageStore;
import com.senju.ios.camera.iphone.icamera.R;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ImgCameraProductionActivityTest {

    @Rule
    public TemporaryFolder saveFolder = new TemporaryFolder();

    @Test
    public void theGalleryListsTheSavedPhotosNewestFirstAndOpensTheViewerOnOne() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("preference_save_location", saveFolder.getRoot().getAbsolutePath()).apply();
        ActivityController<ImgCameraProductionActivity> controller = Robolectric.buildActivity(ImgCameraProductionActivity.class).setup();
        ImgCameraProductionActivity gallery = controller.get();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.production_empty).getVisibility());

        File older = saveFolder.newFile("IMG_1.jpg");
        older.setLastModified(1000000L);
        File newer = saveFolder.newFile("VID_2.mp4");
        newer.setLastModified(2000000L);
        saveFolder.newFile("notes.txt");
        controller.pause().resume();
        GridView grid = (GridView) gallery.findViewById(R.id.production_grid);
        assertEquals(View.GONE, gallery.findViewById(R.id.production_empty).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newer.getPath(), grid.getAdapter().getItem(0));

        grid.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ShowCamProImgActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(older.getPath(), ImageStore.getPaths().get(viewer.getIntExtra("select_position", -1)));
        ShowCamProImgActivity shown = Robolectric.buildActivity(ShowCamProImgActivity.class, viewer).setup().get();
        assertEquals("2 / 2", ((TextView) shown.findViewById(R.id.show_index)).getText().toString());
    }
}
