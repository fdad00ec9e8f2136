/*
 * Shows a just-saved photo from the path in saved_image_file, turned by saved_image_rotation
 * degrees, and lets the user keep it by closing the screen, or delete the file and close.
 */
package com.drarivio.iphone.camera.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.senju.ios.camera.iphone.icamera.R;

import java.io.File;

/**
 * The review of a photo just taken (extras saved_image_file and saved_image_rotation, the
 * camera's rotation in degrees): keep it, or delete it and go back to the camera.
 */
public class CamPhotoShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_show);
        final String path = getIntent().getStringExtra("saved_image_file");
        ImageView image = (ImageView) findViewById(R.id.photo_show_image);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at half width and half height, a quarter of the pixels, which is enough for the
        // preview and lighter on memory.
        options.inSampleSize = 2;
        image.setImageBitmap(BitmapFactory.decodeFile(path, options));
        // The view is rotated rather than the bitmap, so the file on disk stays as it was saved.
        image.setRotation(getIntent().getIntExtra("saved_image_rotation", 0));
        findViewById(R.id.photo_show_keep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.photo_show_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new File(path).delete();
                finish();
            }
        });
    }
}
