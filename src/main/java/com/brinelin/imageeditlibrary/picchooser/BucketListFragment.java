/*
 * Queries MediaStore for the path, bucket name and bucket id of every external image, and merges
 * consecutive rows of the same bucket into one BucketItem. It shows the buckets in a grid. When no
 * bucket results, a no-images message is shown and the activity finishes. Tapping a bucket
 * replaces picker_container with a BucketImagesFragment whose arguments hold the bucket id under
 * "bucket". The host activity must be a SelectPictureActivity.
 */
package com.brinelin.imageeditlibrary.picchooser;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brinelin.imageeditlibrary.R;
import com.ioscamera.common.dialogs.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public final class BucketListFragment extends Fragment {

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		View view = paramLayoutInflater.inflate(R.layout.gallery, null);

		String[] projection = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.BUCKET_ID };

		// Sorting by bucket name, then bucket id, keeps each bucket's rows together. Newest first
		// makes the first row of each bucket its cover image.
		Cursor cursor = getActivity().getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
				null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME
						+ " ASC, " + MediaStore.Images.Media.BUCKET_ID
						+ " ASC, " + MediaStore.Images.Media.DATE_MODIFIED
						+ " DESC");

		BucketItem last = null;
		List items = new ArrayList();
		if (cursor != null) {
			// The move results are ignored, and the loop ends only through isAfterLast. On an
			// empty cursor, isAfterLast is true at once, so no items are made.
			for (boolean ref = cursor.moveToFirst();; ref = cursor.moveToNext()) {
				if (cursor.isAfterLast()) {
					break;
				}

				// Only consecutive rows are compared, by display name and bucket id. Two buckets
				// with the same name but different ids stay separate items.
				if ((last != null)
						&& (last.name.equals(cursor.getString(1)))
						&& (last.id == cursor.getInt(2))) {
					// Three rows from one bucket yield a single item: one creation followed by two
					// increments.
					++last.imageCount;
				} else {
					// Column indexes follow the projection: 0 is the path, 1 the bucket name and 2
					// the bucket id. The first row of a bucket, which is its newest image,
					// supplies the path.
					last = new BucketItem(cursor.getString(1),
							cursor.getString(0), "",
							cursor.getInt(2));
					items.add(last);
				}
			}

			cursor.close();
		}

		if (items.isEmpty()) {
			if (getActivity() != null) {
				try {
					// A failure while showing the message is ignored, so finish still runs.
					DialogHelper.makeText(getActivity(), R.string.no_images).show();
				} catch (Exception e) {
					// no-op
				}
			}
			getActivity().finish();
		} else {
			GridView gridView = (GridView) view.findViewById(R.id.grid);
			gridView.setAdapter(new BucketAdapter(getActivity(), items));

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public final void onItemClick(AdapterView<?> adapter,
								View v, int position, long id) {
							// The adapter is built from this same list, so the clicked position
							// indexes the matching BucketItem.
							int bucket = ((BucketItem) items.get(position)).id;

							SelectPictureActivity localSelectPictureActivity = ((SelectPictureActivity) getActivity());
							Bundle localBundle = new Bundle();

							localBundle.putInt("bucket", bucket);
							Fragment localObject = new BucketImagesFragment();

							((Fragment) (localObject)).setArguments(localBundle);
							// addToBackStack lets the back button return from the image grid to
							// this bucket list.
							localSelectPictureActivity.getSupportFragmentManager().beginTransaction()
								.replace(R.id.picker_container, localObject)
								.addToBackStack(null)
								.commit();
						}

					});
		}
		return view;
	}
}
