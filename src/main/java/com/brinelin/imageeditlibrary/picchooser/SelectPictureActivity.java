package com.brinelin.imageeditlibrary.picchooser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brinelin.imageeditlibrary.R;

/**
 * The picture picker: the folders first, then a folder's images. The picked image's path is the
 * result (RESULT_OK, extra "imgPath").
 */
public class SelectPictureActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.picker_container, new BucketListFragment()).commit();
        }
    }

    void imageSelected(String path) {
        setResult(RESULT_OK, new Intent().putExtra("imgPath", path));
        finish();
    }
}
