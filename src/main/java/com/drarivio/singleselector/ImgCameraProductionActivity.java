/*
 * Each time the screen resumes, it lists the configured save folder. It keeps files ending in
 * .jpg, .jpeg, .png or .mp4, orders them with the Image comparator, and rebuilds the shared path
 * list the grid adapter reads. The grid shows each entry as a downsampled photo or a video's first
 * frame. A tap on a video opens the video review through openVideo. A tap on a photo hands the
 * whole list to ImageStore and opens the viewer at that index. picture and openVideo are static,
 * so the viewer uses them as well.
 */
package com.drarivio.singleselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.drarivio.iphone.camera.ui.ShowVideoCamActivity;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.drarivio.singleselector.entry.Image;
import com.drarivio.singleselector.entry.ImageStore;
import com.senju.ios.camera.iphone.icamera.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * The app's own output gallery: the photos and videos in the save folder, newest first, a video
 * by its first frame. A tap opens the viewer on a photo, the video review on a video; with nothing
 * saved yet the empty notice shows.
 */
public class ImgCameraProductionActivity extends Activity {
    /**
     * One list is shared by the adapter, the click listener and onResume; it is cleared and
     * refilled in place, so positions always index the list the grid last drew.
     */
    final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_production);
        findViewById(R.id.production_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridView grid = (GridView) findViewById(R.id.production_grid);
        grid.setAdapter(new ThumbAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Videos skip the viewer and go straight to the review screen.
                if (isVideo(paths.get(position))) {
                    openVideo(ImgCameraProductionActivity.this, paths.get(position));
                    return;
                }
                // The viewer reads this list back through ImageStore, and select_position indexes
                // into it.
                ImageStore.setPaths(paths);
                Intent intent = new Intent(ImgCameraProductionActivity.this, ShowCamProImgActivity.class);
                intent.putExtra("select_image_from_where", "select_image_from_production");
                intent.putExtra("select_position", position);
                startActivity(intent);
                // Enter animation for the viewer; 0 means no exit animation for this screen.
                overridePendingTransition(R.anim.activity_in, 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, so a photo deleted or taken meanwhile is shown as it is now.
        ArrayList<Image> list = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable; the list then stays empty
        // and the empty notice shows.
        File[] files = CameraSettings.getSaveFolder(new CameraSettings(this).getSaveLocation()).listFiles();
        if (files != null) {
            for (File file : files) {
                // Lower-casing with Locale.US keeps the extension test independent of the device
                // language.
                String name = file.getName().toLowerCase(Locale.US);
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || isVideo(name)) {
                    list.add(new Image(file.getPath(), file.lastModified(), file.getName(), 0L));
                }
            }
        }
        // A new Image acts as the comparator, so the grid order is whatever Image's compare
        // defines.
        Collections.sort(list, new Image());
        paths.clear();
        for (Image image : list) {
            paths.add(image.path);
        }
        ((BaseAdapter) ((GridView) findViewById(R.id.production_grid)).getAdapter()).notifyDataSetChanged();
        findViewById(R.id.production_empty).setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    final class ThumbAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is an ImageView; the production_item layout's
            // root must itself be an ImageView for the cast to hold.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView
                    : (ImageView) getLayoutInflater().inflate(R.layout.production_item, parent, false);
            // Each cell is decoded again on the UI thread at 1/8 size, with no cache.
            view.setImageBitmap(picture(paths.get(position), 8));
            return view;
        }
    }

    static boolean isVideo(String path) {
        return path.toLowerCase(Locale.US).endsWith(".mp4");
    }

    /** A photo decoded at 1/sample of its size, or a video's first frame; null if unreadable. */
    static Bitmap picture(String path, int sample) {
        // inSampleSize divides each side: a 4000x3000 photo with sample 8 decodes to 500x375.
        if (!isVideo(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, options);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // A frame at or near the start of the video.
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Runs after the return value is computed, so the retriever is released on success and
            // on failure alike.
            release(retriever);
        }
    }

    /** Opens the video review on a video with its length, as the camera screen does after recording. */
    static void openVideo(Activity activity, String path) {
        Intent intent = new Intent(activity, ShowVideoCamActivity.class);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The duration is in milliseconds and is cut to whole seconds, for example "12500"
            // gives 12. A missing duration makes parseInt throw, which the catch below handles,
            // and then the extra is not set.
            intent.putExtra("video_time", Integer.parseInt(
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
        } catch (RuntimeException e) {
            // an unreadable length: the review shows 00:00
        } finally {
            release(retriever);
        }
        // The path is sent even when the length could not be read.
        intent.putExtra("saved_media_file", path);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in, 0);
    }

    /**
     * release() is declared to throw IOException, so it is caught here and ignored.
     */
    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException e) {
            // nothing is held any more
        }
    }
}
