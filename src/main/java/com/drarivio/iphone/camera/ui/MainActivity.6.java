package com.drarivio.iphone.camera.ui;

import android.animation.Animator;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.SensorEventListener;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.drarivio.iphone.camera.billing.BillingHelper;
import com.drarivio.iphone.camera.database.DatabaseHelper;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.player.CameraResult;
import com.drarivio.iphone.camera.ui.module.CircleProgressBar;
import com.drarivio.iphone.camera.ui.module.TakePhotoButton;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.drarivio.iphone.camera.util.ScreenUtil;
import com.senju.ios.camera.iphone.icamera.R;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener,
        View.OnTouchListener, BillingHelper.BillingListener, CameraResult.CameraResultListener {

    /**
     * This is static, so every instance shares it. The layout offset band is chosen from it.
     */
    public static float aspectRatio;
    public boolean busy;
    public CameraSettings cameraSettings2;
    public boolean cameraReady;
    public GLRender glRender;
    public ImageButton switchCameraButton;
    public CircleImageView thumbnailView;
    public static float brightnessLevel;
    ImageButton stickerButton;
    TakePhotoButton takePhotoButton;
    ImageButton autoCollageButton;
    FilterAdapter filterAdapter;
    StickerAdapter bottomPanelController;
    TextView countdownText;
    ImageView bottomIcon;
    CircleProgressBar progressBar;
    ImageButton colorTemperatureButton;
    RelativeLayout controlsLayout;
    private FrameLayout bottomContainer;
    ImageButton extraButton;
    ImageButton beautyButton;
    ImageButton filterButton;
    FrameLayout cameraPanel;
    FrameLayout beautyContainer;
    ImageButton flashButton2;
    ImageButton exposureButton2;
    SeekBar exposureSeekBar;
    ImageView exposureMinIcon;
    boolean filterDirty;
    boolean collageActive;
    public FrameLayout previewContainer;

    final void hideFilterPanel() {

        // This does nothing unless busy is set. Busy is cleared further down, and the layout
        // update near the end only runs while it is false.
        if (!busy) {
            return;
        }
        if (isReviewTimerActive()) {
            cancelReviewTimer();
        }
        // Controls come back only when the layout exists, flashButton2 is not selected and the
        // indicator index is not 0.
        if (controlsLayout != null && !flashButton2.isSelected() && IndicatorState.getCurrentIndex() != 0) {
            controlsLayout.setVisibility(View.VISIBLE);
        }
        bottomContainer.animate().setDuration(250).translationY(ScreenUtil.getScreenHeight());
        bottomContainer.setVisibility(View.GONE);
        busy = false;
        if (colorTemperatureButton.isSelected()) {
            findViewById(R.id.sb_color_temperature).setVisibility(View.VISIBLE);
        }

        if (MainActivity.isBackCamera()) {
            colorTemperatureButton.setVisibility(View.VISIBLE);
        } else {
            beautyButton.setVisibility(View.VISIBLE);
        }
        // The exposure slider and its icons are restored only for the front camera with
        // flashButton2 selected.
        if (glRender != null && glRender.isFrontCamera) {
            if (flashButton2 != null) {
                if (flashButton2.isSelected()) {
                    exposureSeekBar.setVisibility(View.VISIBLE);
                    exposureButton2.setVisibility(View.INVISIBLE);
                    exposureMinIcon.setVisibility(View.VISIBLE);
                    bottomIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        filterButton.setVisibility(View.VISIBLE);
        switchCameraButton.setVisibility(View.VISIBLE);

        // The sticker button stays hidden once the camera is ready or when the back camera is in
        // use.
        if (cameraReady || MainActivity.isBackCamera()) {
            stickerButton.setVisibility(View.INVISIBLE);
        } else {
            stickerButton.setVisibility(View.VISIBLE);
        }
        thumbnailView.setVisibility(View.VISIBLE);
        if (collageActive && autoCollageButton != null) {
            autoCollageButton.setVisibility(View.VISIBLE);
        }
        cameraPanel.setVisibility(View.INVISIBLE);
        beautyContainer.setVisibility(View.INVISIBLE);

        extraButton.setVisibility(View.INVISIBLE);

        // Any running animation is stopped first, so the new one starts from the button's current
        // position and scale.
        takePhotoButton.animate().cancel();
        // The same listener is attached to both the button and the progress bar, so it receives
        // events from both animations.
        takePhotoButton.animate().setListener(animatorListener).translationY(0.0F).scaleX(1f).scaleY(1f).setDuration(250).start();
        progressBar.animate().setListener(animatorListener).translationY(0.0F).scaleX(1f).scaleY(1f).setDuration(250).start();
        countdownText.animate().translationY(0.0F).setDuration(250).start();
        thumbnailView.animate().translationY(0.0F).setDuration(0).start();
        bottomPanelController.clearSelection();
        findViewById(R.id.indicator_layout).setVisibility(View.VISIBLE);

        updateFilterLayoutPosition();
        // The table is dropped and recreated, so it ends up holding exactly the current
        // favourites. If either list is null or empty, it is left empty.
        if (filterDirty) {
            try {
                if (FilterAdapter.favoriteNames != null && FilterAdapter.favoriteNames.size() > 0 && FilterAdapter.favoriteKeys != null && FilterAdapter.favoriteKeys.size() > 0) {
                    SQLiteDatabase database = DatabaseHelper.getInstance(this).getWritableDatabase();
                    database.execSQL("DROP TABLE IF EXISTS filter_table");
                    database.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
                    int index = 0;

                    // The loop counts names but reads keys at the same index, so both lists must
                    // be the same length. If they are not, the exception is swallowed below and
                    // the table keeps only the rows inserted before it.
                    int i = FilterAdapter.favoriteNames.size();
                    while (index < i) {
                        ContentValues values = new ContentValues();
                        values.put("filter_favorite_name", FilterAdapter.favoriteNames.get(index));
                        values.put("filter_type_name", FilterAdapter.favoriteKeys.get(index));
                        database.insert("filter_table", null, values);
                        ++index;
                    }
                } else {
                    SQLiteDatabase database = DatabaseHelper.getInstance(this).getWritableDatabase();
                    database.execSQL("DROP TABLE IF EXISTS filter_table");
                    database.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");
                }
            } catch (Exception e) {
                // Saving the favourite filters is best effort.
            }

            // This runs even when the write above threw, so the dirty flag is cleared and
            // listeners are told either way.
            this.filterDirty = false;
            this.filterAdapter.favoritesListener.onFavoritesChanged();
        }
    }

    final void updateFilterLayoutPosition() {

        // The layout is positioned only while busy is false. hideFilterPanel clears busy before
        // calling this, so the move happens there.
        if (!busy) {
            RelativeLayout.LayoutParams bottomBarParams = (RelativeLayout.LayoutParams) findViewById(R.id.bottom_bar).getLayoutParams();
            RelativeLayout.LayoutParams takePhotoParams = (RelativeLayout.LayoutParams) findViewById(R.id.tpb).getLayoutParams();
            float offsetY = 0.0F;
            // Offset bands by aspect ratio: above 2.05, above 1.9 up to 2.05, above 1.8 up to 1.9,
            // and anything lower. Each uses -(tpb topMargin - bottom_bar topMargin) minus a
            // band-specific value. For example, margins of 1600 and 1400 give -200 minus that
            // value.
            if (aspectRatio > 2.05) {
                if (ScreenUtil.hasNavigationBar(this)) {

                    if (ScreenUtil.navigationBarVisible) {
                        offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.d.a(61.0F));
                    } else {
                        offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.d.a(60.0F));
                    }
                } else {
                    offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.d.a(61.0F));
                }
            } else if (aspectRatio > 1.9 && aspectRatio <= 2.05) {
                if (ScreenUtil.hasNavigationBar(this)) {
                    if (ScreenUtil.navigationBarVisible) {
                        offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.d.a(61.0F));
                    } else {
                        offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.d.a(60.0F));
                    }
                } else {
                    offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.d.a(61.0F));
                }
            } else if (aspectRatio > 1.8) {
                if (ScreenUtil.navigationBarVisible) {
                    offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.d.a(68.0F));
                } else {
                    offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.d.a(68.0F));
                }
            } else {
                offsetY = (float) (-(takePhotoParams.topMargin - bottomBarParams.topMargin) - com.blankj.utilcode.util.d.a(52.0F));
            }

            findViewById(R.id.filter_auxiliary_layout).animate().translationY(offsetY).setDuration(0).start();
        }
    }

    /**
     * Pages are the views in the given list, indexed by position. The list is kept by reference,
     * so changing it alters getCount.
     */
    final class ViewPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;


        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view = this.views.get(position);
            container.addView(view);
            return view;
        }


        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(this.views.get(position));
        }

        @Override
        public final int getCount() {
            return this.views.size();
        }


        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }
    }

    final class CaptionFadeTask extends TimerTask {
        private CaptionFadeTask() {
        }

        CaptionFadeTask(byte unused) {
            this();
        }


        /**
         * TimerTask runs on the timer thread, so view changes are posted to the UI thread.
         */
        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Skipped if hideHintTask was cleared before the posted runnable ran.
                    if (MainActivity.this.hideHintTask != null) {
                        MainActivity.access$5100(MainActivity.this);
                        MainActivity.this.hintText.setVisibility(View.INVISIBLE);
                    }

                }
            });
        }
    }

    private Animator.AnimatorListener animatorListener;

    final class ShowPanelTask extends TimerTask {


        @Override
        public final void run() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The capture tap runs only while hideGalleryTimerTask is still set when the
                    // runnable executes.
                    if (MainActivity.this.hideGalleryTimerTask != null) {
                        MainActivity.this.handleCaptureTap();
                    }
                }
            });
        }
    }
}
