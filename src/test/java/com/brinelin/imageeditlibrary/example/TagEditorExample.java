package com.brinelin.imageeditlibrary.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.brinelin.imageeditlibrary.R;
import com.brinelin.imageeditlibrary.editimage.fragment.AddTagFragment;
import com.brinelin.imageeditlibrary.editimage.view.tag.Tag;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;
import com.brinelin.imageeditlibrary.picchooser.SelectPictureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Example host of the image-edit library: {@link TagEditorActivity} picks a picture with
 * SelectPictureActivity (result "imgPath"), shows it under a TagStickerView (id tag_sticker_view)
 * with the AddTagFragment panel, shown again on "receiver_show_addtagfragment", and prints the
 * tags put on the picture when it closes. {@link #run} uses it as a user would, on Robolectric:
 * {@code mvn -B test -Dtest=TagEditorExample}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagEditorExample {

    public static class TagEditorActivity extends FragmentActivity {
        final AddTagFragment panel = new AddTagFragment();
        TagStickerView tags;
        final BroadcastReceiver showPanel = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getSupportFragmentManager().beginTransaction().show(panel).commitNow();
            }
        };

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startActivityForResult(new Intent(this, SelectPictureActivity.class), 1);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode != RESULT_OK) {
                finish();
                return;
            }
            String path = data.getStringExtra("imgPath");
            Bitmap picture = BitmapFactory.decodeFile(path);
            System.out.println("picture: " + path + " " + picture.getWidth() + "x" + picture.getHeight());
            FrameLayout root = new FrameLayout(this);
            ImageView pictureView = new ImageView(this);
            pictureView.setImageBitmap(picture);
            root.addView(pictureView);
            tags = new TagStickerView(this);
            tags.setId(R.id.tag_sticker_view);
            root.addView(tags);
            FrameLayout panelBox = new FrameLayout(this);
            panelBox.setId(View.generateViewId());
            root.addView(panelBox, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            setContentView(root);
            getSupportFragmentManager().beginTransaction().add(panelBox.getId(), panel).commitNow();
            LocalBroadcastManager.getInstance(this).registerReceiver(showPanel, new IntentFilter("receiver_show_addtagfragment"));
        }

        /** Back hides the panel; with the panel hidden it prints the tags and closes. */
        @Override
        public void onBackPressed() {
            if (!panel.isHidden()) {
                getSupportFragmentManager().beginTransaction().hide(panel).commitNow();
                return;
            }
            for (String text : tagTexts()) {
                System.out.println("tag: " + text);
            }
            super.onBackPressed();
        }

        @Override
        protected void onDestroy() {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(showPanel);
            super.onDestroy();
        }

        List<String> tagTexts() {
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < tags.getChildCount(); i++) {
                texts.add(((Tag) tags.getChildAt(i)).getText());
            }
            return texts;
        }
    }

    @Rule
    public TemporaryFolder pictures = new TemporaryFolder();

    @Test
    public void run() throws Exception {
        File picture = pictures.newFile("beach.png");
        Bitmap.createBitmap(new int[]{Color.BLUE, Color.YELLOW}, 1, 2, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        OneFolder.path = picture.getPath();
        Robolectric.setupContentProvider(OneFolder.class, MediaStore.AUTHORITY);

        // the picker: the folder, then its picture
        TagEditorActivity host = Robolectric.buildActivity(TagEditorActivity.class).setup().get();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, pick).setup().get();
        ((GridView) picker.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        ((GridView) picker.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        shadowOf(host).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // two tags typed on it
        EditText input = (EditText) host.findViewById(R.id.tag_input);
        host.findViewById(R.id.tag_add).performClick();
        input.setText("Sunday");
        host.findViewById(R.id.tag_add).performClick();
        input.setText("at the beach");
        // Back hides the panel; a tap on the first tag shows it again, to edit that tag
        host.onBackPressed();
        Tag first = (Tag) host.tags.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(host.panel.isHidden());
        input.setText("Sunday morning");
        // Back twice: the panel hides, then the tags are printed
        host.onBackPressed();
        host.onBackPressed();
        assertEquals(Arrays.asList("Sunday morning", "at the beach"), host.tagTexts());
    }

    /** The media store with one folder, "Example", holding the one picture at path. */
    public static final class OneFolder extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(args == null ? new Object[]{path, "Example", 1} : new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
