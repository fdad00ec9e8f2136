/*
 * Lists one bucket's images in a grid. onCreateView queries MediaStore for the file paths in the
 * bucket given by the integer argument "bucket", newest first. Each cell is a thumbnail decoded at
 * 1/8 scale. A tap passes the path to the host, which must be a SelectPictureActivity.
 */
package com.brinelin.imageeditlibrary.picchooser;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.brinelin.imageeditlibrary.R;

import java.util.ArrayList;

/**
 * The images of one bucket (argument "bucket", its id), newest first; a tap picks one.
 */
public final class BucketImagesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery, null);
        final ArrayList<String> paths = new ArrayList<>();
        // Asks only for the DATA column, which holds the file path, filtered by bucket id and
        // sorted by DATE_MODIFIED descending, so index 0 in the cursor is that path.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.BUCKET_ID + " = ?",
                new String[]{String.valueOf(getArguments().getInt("bucket"))},
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves the list empty, and the grid then shows nothing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        GridView grid = (GridView) view.findViewById(R.id.grid);
        grid.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.bucket_image_item, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused only if it is an ImageView. Otherwise a new cell is
                // inflated.
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView
                        : (ImageView) getLayoutInflater().inflate(R.layout.bucket_image_item, parent, false);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 8;
                image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
                return image;
            }
        });
        // The position indexes the same paths list the adapter shows, so the tapped cell's path is
        // the one handed to the host's imageSelected.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ((SelectPictureActivity) getActivity()).imageSelected(paths.get(position));
            }
        });
        return view;
    }
}
