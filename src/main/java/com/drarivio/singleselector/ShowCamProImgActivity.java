/*
 * A photo viewer that takes its list from ImageStore and shows one ImageView per page of a
 * ViewPager. Each page is made when the pager asks for it, at half size, and is dropped when the
 * pager removes it. A page change updates the "n / total" label; the first label is set directly
 * after the jump to select_position. When the viewer is left, default preferences decide whether
 * two local broadcasts go out before the activity finishes.
 */
package com.drarivio.singleselector;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivio.singleselector.entry.ImageStore;
import com.senju.ios.camera.iphone.icamera.R;

import java.util.ArrayList;

/**
 * The photo viewer: pages through the paths in ImageStore, starting at the extra
 * select_position, with "n / total" above. A video shows its first frame; a tap on it opens the
 * video review.
 */
public class ShowCamProImgActivity extends Activity {
    /**
     * Compared with >=, so a count of 3 or more qualifies.
     */
    static final int OFFER_AFTER_VISITS = 3;
    /**
     * The list from ImageStore; the adapter's count and each page's content come from it.
     */
    ArrayList<String> paths;
    TextView indexView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pro_img);
        paths = ImageStore.getPaths();
        indexView = (TextView) findViewById(R.id.show_index);
        findViewById(R.id.show_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.show_pager);
        // No view reuse: every instantiateItem builds a fresh ImageView and decodes it again.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its view itself, so identity is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(ShowCamProImgActivity.this);
                final String path = paths.get(position);
                // Sample 2 halves each side: a 4000x3000 photo decodes to 2000x1500.
                view.setImageBitmap(ImgCameraProductionActivity.picture(path, 2));
                // Only video pages get a click listener; photo pages ignore taps.
                if (ImgCameraProductionActivity.isVideo(path)) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImgCameraProductionActivity.openVideo(ShowCamProImgActivity.this, path);
                        }
                    });
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Takes the page's view off the pager when the pager drops that page.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // With no extra this is 0. For a position that is already current, ViewPager reports no
        // page change, so showIndex is called here instead of waiting for the listener.
        int position = getIntent().getIntExtra("select_position", 0);
        pager.setCurrentItem(position, false);
        showIndex(position);
    }

    /**
     * Leaving the viewer: an unpaid user who has opened it from the camera OFFER_AFTER_VISITS
     * times (enter_production_activity_count, counted by the camera) is shown the full prime offer
     * by the camera screen, and the camera starts the count again.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // All three must hold: the visit count is at least the threshold, is_remove_ad is false
        // and is_prime_month is false; missing keys read as 0 and false.
        if (prefs.getInt("enter_production_activity_count", 0) >= OFFER_AFTER_VISITS
                && !prefs.getBoolean("is_remove_ad", false) && !prefs.getBoolean("is_prime_month", false)) {
            // The reset broadcast goes out before the offer broadcast, and both stay inside this
            // app's process.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("reset_enter_production_activity_count"));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("show_prime_full_dialog_view"));
        }
        // Called in every case, after any broadcasts, so the viewer always closes.
        super.onBackPressed();
    }

    void showIndex(int position) {
        // Positions count from 0 but the label from 1: position 0 of 12 shows "1 / 12"; an empty
        // list shows nothing.
        indexView.setText(paths.isEmpty() ? "" : (position + 1) + " / " + paths.size());
    }
}
