/*
 * Shows the library's tag editor in a full flow. A 1×2 PNG is written to a temp folder and given
 * to FakeMedia, the host launches the picker, and the test taps the picker's grid twice and hands
 * the picker's result back to the host. It then adds two tags, types each one's text and presses
 * Back. TagEditorActivity builds its layout only when a picture comes back, so the tag_input and
 * tag_add lookups work only after that result has been delivered.
 */
package com.brinelin.imageeditlibrary.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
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
import com.brinelin.imageeditlibrary.picchooser.SelectPictureActivityTest.FakeMedia;

import java.io.File;
import java.io.FileOutputStream;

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
 * with the AddTagFragment panel, and on Back prints the tags put on the picture. {@link #run} uses
 * it as a user would, on Robolectric: {@code mvn -B test -Dtest=TagEditorExample}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagEditorExample {

    public static class TagEditorActivity extends FragmentActivity {
        /**
         * Set only in onActivityResult; onBackPressed reads it.
         */
        TagStickerView tags;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Request code 1; the picked picture comes back through onActivityResult.
            startActivityForResult(new Intent(this, SelectPictureActivity.class), 1);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A pick that does not return RESULT_OK closes the host without building any layout.
            if (resultCode != RESULT_OK) {
                finish();
                return;
            }
            String path = data.getStringExtra("imgPath");
            Bitmap picture = BitmapFactory.decodeFile(path);
            // For the test's picture this prints "picture: <temp path>/beach.png 1x2".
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
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the panel spans the full width along
            // the bottom, above the picture and the tags.
            root.addView(panelBox, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            setContentView(root);
            // commitNow attaches the panel at once, so its views exist as soon as the result has
            // been handled.
            getSupportFragmentManager().beginTransaction().add(panelBox.getId(), new AddTagFragment()).commitNow();
        }

        /** Back prints the tags and closes. */
        @Override
        public void onBackPressed() {
            for (int i = 0; i < tags.getChildCount(); i++) {
                // Every child is cast to Tag, so the view must hold nothing but tags; they print
                // in the order they were added.
                System.out.println("tag: " + ((Tag) tags.getChildAt(i)).getText());
            }
            super.onBackPressed();
        }
    }

    @Rule
    public TemporaryFolder pictures = new TemporaryFolder();

    @Test
    public void run() throws Exception {
        File picture = pictures.newFile("beach.png");
        // A 1×2 bitmap, blue above yellow, saved as PNG; PNG is lossless, so the quality argument
        // of 100 has no effect.
        Bitmap.createBitmap(new int[]{Color.BLUE, Color.YELLOW}, 1, 2, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        // Gives FakeMedia the picture's path, so the picker has this file to list.
        FakeMedia.serve(new Object[]{picture.getPath(), "Example", 1});

        // the picker: the folder, then its picture
        TagEditorActivity host = Robolectric.buildActivity(TagEditorActivity.class).setup().get();
        // The picker intent that the host's onCreate started for a result.
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        // The picker is built from that same intent, so the result can be matched to it when it is
        // handed back.
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, pick).setup().get();
        ((GridView) picker.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        // Lets the first tap's posted work finish before the second tap picks the picture.
        ShadowLooper.idleMainLooper();
        ((GridView) picker.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        // Delivers the picker's result code and intent to the host, which runs onActivityResult
        // and builds the editor.
        shadowOf(host).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // two tags typed on it, then Back prints them
        EditText input = (EditText) host.findViewById(R.id.tag_input);
        // Each add makes a new current tag, so the text typed after it goes to that tag only.
        host.findViewById(R.id.tag_add).performClick();
        input.setText("Sunday morning");
        host.findViewById(R.id.tag_add).performClick();
        input.setText("at the beach");
        // Prints "tag: Sunday morning" and then "tag: at the beach".
        host.onBackPressed();
    }
}
