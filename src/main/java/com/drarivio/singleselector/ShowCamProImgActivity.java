package com.drarivio.singleselector;

import android.app.Activity;
import android.os.Bundle;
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
                finish();
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.show_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(ShowCamProImgActivity.this);
                final String path = paths.get(position);
                view.setImageBitmap(ImgCameraProductionActivity.picture(path, 2));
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
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra("select_position", 0);
        pager.setCurrentItem(position, false);
        showIndex(position);
    }

    void showIndex(int position) {
        indexView.setText(paths.isEmpty() ? "" : (position + 1) + " / " + paths.size());
    }
}
