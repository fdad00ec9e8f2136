package com.drarivio.iphone.camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.drarivio.iphone.camera.billing.BillingHelper.BillingListener;
import com.drarivio.iphone.camera.player.CameraResult;
import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.ui.module.CollageIndicatorView;
import com.drarivio.iphone.camera.util.ScreenUtil;
import com.senju.ios.camera.iphone.icamera.R;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity
		implements SensorEventListener, View.OnClickListener,
		View.OnTouchListener, BillingListener, CameraResult.CameraResultListener {

    String cacheDirPath;

	public GLRender glRender;

	public static float aspectRatio;
	public CameraController cameraController;
	public CircleImageView thumbnailView;
	ImageButton flashButton;

	ImageButton filterButton;
	ScrollView beautyScroll;
	private ImageView beautyIcon, toneButton, faceLiftButton, bigEyesButton;
	private TextView beautyLabel, toneLabel, faceLiftText, bigEyesLabel;
	boolean beautyUpdating;
	boolean isCapturing;
	boolean faceliftMode;
	boolean bigEyesSelected;
	boolean collageActive;
	public ImageButton moreButton, switchCameraButton, modeButton, videoSizeButton;

	CollageIndicatorView collageIndicator;
	CollageLayoutController captureTimer;

	boolean isCameraPaused, isUiVisible;

	boolean fullLayoutVisible;
	boolean fullLayoutPending;
	boolean squareLayoutVisible;
	boolean squareLayoutPending;
	private AnimatorSet barHideAnimator;
	private AnimatorSet galleryAnimSet;
	private AnimatorSet exposureAnimSet;
	private AnimatorSet alphaAnimator;

	public FrameLayout previewContainer;

	/**
	 * Runs on the Timer thread, so it only posts message 274. The null check skips the send once
	 * tickHandler has been cleared.
	 */
	final class MessageTimerTask extends TimerTask {
		private MessageTimerTask() {}

		@Override
		public final void run() {
			if (tickHandler != null) {
				tickHandler.sendEmptyMessage(274);
			}
		}
	}

	/**
	 * Same pattern as MessageTimerTask, posting 273 to sleepHandler when it is present.
	 */
	final class SleepMessageTask extends TimerTask {
		private SleepMessageTask() {}

		@Override
		public final void run() {
			if (sleepHandler != null) {
				sleepHandler.sendEmptyMessage(273);
			}
		}
	}

	/**
	 * Pages are the given views themselves. instantiateItem returns the view as the page key,
	 * which is why isViewFromObject compares by identity.
	 */
	final class ViewPagerAdapter extends PagerAdapter {

		private ArrayList<View> views;

		public ViewPagerAdapter(ArrayList<View> views) {

			this.views = views;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			View view = views.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position,
		                              Object object) {

			// Removes the view by position, so the list must not change while pages are attached.
			container.removeView(views.get(position));
		}

		@Override
		public final int getCount() {
			return views.size();
		}

		@Override
		public final boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	final class CaptionFadeTask
			extends TimerTask {
		private CaptionFadeTask() {}

		@Override
		public final void run() {
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					// Checked again on the UI thread, so clearing hideHintTask before this runs
					// keeps the hint visible. The field is cleared here, so the hint is hidden
					// only once.
					if (hideHintTask != null) {
						hideHintTask = null;
						hintText.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}

	final class ShowPanelTask
			extends TimerTask {

		@Override
		public final void run() {

			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					// The capture tap handler runs only if hideGalleryTimerTask is still set when
					// the UI thread gets to it.
					if (hideGalleryTimerTask != null) {
						handleCaptureTap();
					}
				}
			});
		}
	}

	// Lays out the preview and the square masks for the "1x1", "4x3" or full screen ratio.
	private void updatePreviewLayout(String layout) {
		// While IndicatorState.autoScrollEnabled is set, nothing changes, including the layout
		// flags.
		if (IndicatorState.autoScrollEnabled) {
			return;
		}
		View mask1 = findViewById(R.id.mask_square1);
		View mask2 = findViewById(R.id.mask_square2);
		View indicatorLayoutView = findViewById(R.id.indicator_layout);
		View beautyButton = findViewById(R.id.ib_beauty);
		View galleryView = findViewById(R.id.civ_gallery);
		View topBar = findViewById(R.id.top_bar);
		int tobBarHeight = topBar.getHeight();
		int screenWidth = ScreenUtil.getScreenWidth();
		int screenHeight = ScreenUtil.getScreenHeight();
		RelativeLayout.LayoutParams previewContainerLayoutParams = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();
		RelativeLayout.LayoutParams square1Params = (RelativeLayout.LayoutParams) mask1.getLayoutParams();
		RelativeLayout.LayoutParams square2Params = (RelativeLayout.LayoutParams) mask2.getLayoutParams();
		indicatorLayoutView.getLayoutParams();
		if (layout.equals("1x1")) {
			ObjectAnimator topAni = ObjectAnimator.ofFloat(topBar, "translationY", topBar.getHeight(), 0);
			topAni.setDuration(0);
			topAni.start();
			topBar.setBackgroundColor(getResources().getColor(R.color.primary_background));
			indicatorLayoutView.setBackgroundColor(getResources().getColor(R.color.primary_background));
			mask1.setVisibility(View.VISIBLE);
			mask2.setVisibility(View.VISIBLE);
			// Coming from 4:3, which sets isCameraPaused, or from isUiVisible. Both masks slide in
			// from just off their own edges over 100 ms, and the square geometry is applied only
			// when the animation ends or is cancelled.
			if (isCameraPaused || isUiVisible) {
				ObjectAnimator leftAni = ObjectAnimator.ofFloat(mask1, "translationY", -mask1.getHeight(), 0);
				ObjectAnimator rightAni = ObjectAnimator.ofFloat(mask2, "translationY", mask2.getHeight(), 0);
				alphaAnimator.setDuration(100);
				alphaAnimator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						// Picks where the square preview sits. If twice (gallery half-height plus
						// beauty button height) fits in the space left below a 4:3 preview and the
						// top bar, the square goes below the bar; otherwise it starts at the
						// screen top. Example: width 1080, height 2340, bar 150 leaves 2340 - 1440
						// - 150 = 750 px, and buttons of 120 and 160 need (120 + 80) * 2 = 400, so
						// it fits.
						if ((beautyButton.getHeight() + (galleryView.getHeight() / 2)) * 2 < screenHeight - screenWidth * 4 / 3 - tobBarHeight) {
							// The square is centred inside the 4:3 area. Width 1080 gives 4:3
							// height 1440, an offset of (1440 - 1080) / 2 = 180, so with a 150 px
							// bar the top margin is 330. Multiplying before dividing keeps integer
							// precision: 1000 * 4 / 3 = 1333.
							previewContainerLayoutParams.topMargin = tobBarHeight + (screenWidth * 4 / 3 - screenWidth) / 2;
							previewContainerLayoutParams.height = screenWidth;
						} else {
							previewContainerLayoutParams.topMargin = (screenWidth * 4 / 3 - screenWidth) / 2;
							previewContainerLayoutParams.height = screenWidth;

						}
						// The masks cover the rest of the screen. The upper mask runs from the
						// bar's bottom edge to the square's top, and the lower mask runs from the
						// square's bottom edge to the screen bottom.
						square1Params.topMargin = topBar.getHeight();
						square1Params.height = previewContainerLayoutParams.topMargin - square1Params.topMargin;
						square2Params.topMargin = previewContainerLayoutParams.topMargin + screenWidth;
						square2Params.height = ScreenUtil.getScreenHeight() - square2Params.topMargin;
					}

					@Override
					public void onAnimationCancel(Animator animation) {
						super.onAnimationCancel(animation);
						if ((beautyButton.getHeight() + (galleryView.getHeight() / 2)) * 2 < screenHeight - screenWidth * 4 / 3 - tobBarHeight) {
							previewContainerLayoutParams.topMargin = tobBarHeight + (screenWidth * 4 / 3 - screenWidth) / 2;
							previewContainerLayoutParams.height = screenWidth;
						} else {
							previewContainerLayoutParams.topMargin = (screenWidth * 4 / 3 - screenWidth) / 2;
							previewContainerLayoutParams.height = screenWidth;
						}
						square1Params.topMargin = topBar.getHeight();
						square1Params.height = previewContainerLayoutParams.topMargin - square1Params.topMargin;
						square2Params.topMargin = previewContainerLayoutParams.topMargin + screenWidth;
						square2Params.height = ScreenUtil.getScreenHeight() - square2Params.topMargin;
					}
				});
				alphaAnimator.play(leftAni).with(rightAni);
				alphaAnimator.start();
				isCameraPaused = false;
				isUiVisible = false;
			} else {
				// Coming from full screen, the upper mask also has to travel past the top bar, so
				// its start offset adds the bar height.
				if (fullLayoutVisible || fullLayoutPending) {
					ObjectAnimator leftAni = ObjectAnimator.ofFloat(mask1, "translationY", -(mask1.getHeight() + tobBarHeight), 0);
					ObjectAnimator rightAni = ObjectAnimator.ofFloat(mask2, "translationY", mask2.getHeight(), 0);
					exposureAnimSet.setDuration(100);
					exposureAnimSet.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							if ((beautyButton.getHeight() + (galleryView.getHeight() / 2)) * 2 < screenHeight - screenWidth * 4 / 3 - tobBarHeight) {
								previewContainerLayoutParams.topMargin = tobBarHeight + (screenWidth * 4 / 3 - screenWidth) / 2;
								previewContainerLayoutParams.height = screenWidth;
							} else {
								previewContainerLayoutParams.topMargin = (screenWidth * 4 / 3 - screenWidth) / 2;
								previewContainerLayoutParams.height = screenWidth;
							}
							square1Params.topMargin = topBar.getHeight();
							square1Params.height = previewContainerLayoutParams.topMargin - square1Params.topMargin;
							square2Params.topMargin = previewContainerLayoutParams.topMargin + screenWidth;
							square2Params.height = ScreenUtil.getScreenHeight() - square2Params.topMargin;
						}

						@Override
						public void onAnimationCancel(Animator animation) {
							super.onAnimationCancel(animation);
							if ((beautyButton.getHeight() + (galleryView.getHeight() / 2)) * 2 < screenHeight - screenWidth * 4 / 3 - tobBarHeight) {
								previewContainerLayoutParams.topMargin = tobBarHeight + (screenWidth * 4 / 3 - screenWidth) / 2;
								previewContainerLayoutParams.height = screenWidth;
							} else {
								previewContainerLayoutParams.topMargin = (screenWidth * 4 / 3 - screenWidth) / 2;
								previewContainerLayoutParams.height = screenWidth;
							}
							square1Params.topMargin = topBar.getHeight();
							square1Params.height = previewContainerLayoutParams.topMargin - square1Params.topMargin;
							square2Params.topMargin = previewContainerLayoutParams.topMargin + screenWidth;
							square2Params.height = ScreenUtil.getScreenHeight() - square2Params.topMargin;
						}
					});
					exposureAnimSet.play(leftAni).with(rightAni);
					exposureAnimSet.start();
					fullLayoutVisible = false;
					fullLayoutPending = false;
				}
			}

			// This flag is set on every "1x1" path, even when no animation ran.
			squareLayoutVisible = true;
		} else if (layout.equals("4x3")) {
			ObjectAnimator topAni = ObjectAnimator.ofFloat(topBar, "translationY", topBar.getHeight(), 0);
			topAni.setDuration(0);
			topAni.start();
			if (fullLayoutVisible || fullLayoutPending) {
				mask1.setVisibility(View.GONE);
				mask2.setVisibility(View.GONE);
				// The same fit test as the square layout. When it fails, the preview starts at 0
				// under a translucent bar instead of below an opaque one.
				if ((beautyButton.getHeight() + (galleryView.getHeight() / 2)) * 2 < screenHeight - screenWidth * 4 / 3 - tobBarHeight) {
					previewContainerLayoutParams.topMargin = tobBarHeight;
					previewContainerLayoutParams.height = screenWidth * 4 / 3;
					indicatorLayoutView.setBackgroundColor(getResources().getColor(R.color.primary_background));
					topBar.setBackgroundColor(getResources().getColor(R.color.primary_background));
				} else {
					previewContainerLayoutParams.topMargin = 0;
					previewContainerLayoutParams.height = screenWidth * 4 / 3;
					topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
					indicatorLayoutView.setBackgroundColor(getResources().getColor(R.color.primary_background));
				}
				fullLayoutVisible = false;
				fullLayoutPending = false;
			} else {
				if (squareLayoutVisible || squareLayoutPending) {
					if ((beautyButton.getHeight() + (galleryView.getHeight() / 2)) * 2 < screenHeight - screenWidth * 4 / 3 - tobBarHeight) {
						previewContainerLayoutParams.topMargin = tobBarHeight;
						previewContainerLayoutParams.height = screenWidth * 4 / 3;
						indicatorLayoutView.setBackgroundColor(getResources().getColor(R.color.primary_background));
						topBar.setBackgroundColor(getResources().getColor(R.color.primary_background));
					} else {
						previewContainerLayoutParams.topMargin = 0;
						previewContainerLayoutParams.height = screenWidth * 4 / 3;
						topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
						indicatorLayoutView.setBackgroundColor(getResources().getColor(R.color.primary_background));
					}
					ObjectAnimator leftAni = ObjectAnimator.ofFloat(mask1, "translationY", 0, -mask1.getHeight());
					ObjectAnimator rightAni = ObjectAnimator.ofFloat(mask2, "translationY", 0, mask2.getHeight());
					// A zero duration hides the masks at once, but still through the end or cancel
					// listener.
					galleryAnimSet.setDuration(0);
					galleryAnimSet.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							mask1.setVisibility(View.GONE);
							mask2.setVisibility(View.GONE);
						}

						@Override
						public void onAnimationCancel(Animator animation) {
							super.onAnimationCancel(animation);
							mask1.setVisibility(View.GONE);
							mask2.setVisibility(View.GONE);
						}
					});
					galleryAnimSet.play(leftAni).with(rightAni);
					galleryAnimSet.start();
					squareLayoutVisible = false;
					squareLayoutPending = false;
				}
			}
			// This flag marks the 4:3 layout. The "1x1" and full-screen branches read it to decide
			// how to move the masks, then clear it.
			isCameraPaused = true;
		} else {
			previewContainerLayoutParams.topMargin = 0;
			// Full screen always starts at the top. With a navigation bar and no immersive status
			// bar, the height is the screen height plus the value from c.b().
			if (ScreenUtil.hasNavigationBar(CameraApplication.getContext())) {
				if (ScreenUtil.immersiveStatusBar) {
					previewContainerLayoutParams.height = screenHeight;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						com.blankj.utilcode.util.c.a(this, this.getResources().getColor(R.color.primary_background));
					}
				} else {
					previewContainerLayoutParams.height = screenHeight + com.blankj.utilcode.util.c.b();
				}
			} else {
				previewContainerLayoutParams.height = screenHeight;
			}
			if (isCameraPaused || isUiVisible) {
				mask1.setVisibility(View.GONE);
				mask2.setVisibility(View.GONE);
				topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
				// An ARGB colour with alpha 0x20, so the indicator strip stays mostly transparent
				// over the preview.
				indicatorLayoutView.setBackgroundColor(0x2059524D);
				isCameraPaused = false;
				isUiVisible = false;
			} else {
				if (squareLayoutVisible || squareLayoutPending) {
					ObjectAnimator leftAni = ObjectAnimator.ofFloat(mask1, "translationY", 0, -mask1.getHeight());
					ObjectAnimator rightAni = ObjectAnimator.ofFloat(mask2, "translationY", 0, mask2.getHeight());
					barHideAnimator.setDuration(100);
					barHideAnimator.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							mask1.setVisibility(View.GONE);
							mask2.setVisibility(View.GONE);
							topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
							indicatorLayoutView.setBackgroundColor(0x2059524D);
						}

						@Override
						public void onAnimationCancel(Animator animation) {
							super.onAnimationCancel(animation);
							mask1.setVisibility(View.GONE);
							mask2.setVisibility(View.GONE);
							topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
							indicatorLayoutView.setBackgroundColor(0x2059524D);
						}
					});
					barHideAnimator.play(leftAni).with(rightAni);
					barHideAnimator.start();
					squareLayoutVisible = false;
					squareLayoutPending = false;
				} else {
					if (fullLayoutVisible || fullLayoutPending) {
						mask1.setVisibility(View.GONE);
						mask2.setVisibility(View.GONE);
						topBar.setBackgroundColor(getResources().getColor(R.color.translucent_bar_background));
						indicatorLayoutView.setBackgroundColor(0x2059524D);
						fullLayoutVisible = true;
						fullLayoutPending = false;
					}
				}
			}
			// This flag is set on every full-screen path, whatever the previous layout was.
			fullLayoutVisible = true;
		}
	}

	public final void setCollageLayout(String collageLayout) {
		try {
			// The scenes effect is removed first whenever it is enabled, before any collage mode
			// is applied.
			if (CameraApplication.scenesEffectEnabled) {
				LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(
						new Intent("remove_scenes_effect_when_not_full_mode"));
			}
			// The HDR update runs only when HDR is on, and always before the collage mode is set.
			if (isHdrOn()) {
				updateHdrMode();
			}

			collageActive = true;

			// Layout names map to modes 1 to 6 ("1x2" to 1 through "3x3" to 6), and the same
			// number goes to both cameraController and captureTimer. An unknown name sets neither,
			// but the indicator is still shown and the flash is still disabled. A null name throws
			// here, and the catch swallows it before either step.
			switch (collageLayout) {
				case "1x2":
					if (collageActive) {
						cameraController
								.setCollageMode(1);
					}
					captureTimer.setCollageMode(1);
					break;
				case "2x1":

					if (collageActive) {
						cameraController
								.setCollageMode(2);
					}
					captureTimer.setCollageMode(2);
					break;
				case "2x2":

					if (collageActive) {
						cameraController
								.setCollageMode(3);
					}
					captureTimer.setCollageMode(3);
					break;
				case "1x3":
					if (collageActive) {
						cameraController
								.setCollageMode(4);
					}
					captureTimer.setCollageMode(4);
					break;
				case "3x1":
					if (collageActive) {
						cameraController
								.setCollageMode(5);
					}
					captureTimer.setCollageMode(5);
					break;
				case "3x3":

					if (collageActive) {
						cameraController
								.setCollageMode(6);
					}
					captureTimer.setCollageMode(6);
					break;
			}
			collageIndicator.setVisibility(View.VISIBLE);
			// Flash cannot be used in collage mode: the button shows the disabled icon and stops
			// taking clicks.
			if (flashButton != null) {
				flashButton.setImageResource(R.drawable.ic_flash_useless);
				flashButton.setClickable(false);
				getWindow().getDecorView().postDelayed(new Runnable() {
					@Override
					public final void run() {
					}
				}, 700);
			}
		} catch (Exception ignored) {

		}
	}

	public final void restoreCameraControls() {

		// At index 4 only the switch icon is reset. The switch button and thumbnail are re-enabled
		// only for other indices. The more, mode and video-size buttons are shown again in every
		// case.
		if (IndicatorState.getCurrentIndex() == 4) {
			if (switchCameraButton != null) {
				switchCameraButton.setImageResource(R.drawable.selector_switch_camera);
			}
		} else {
			if (this.switchCameraButton != null) {
				switchCameraButton.setEnabled(true);
			}
			if (this.thumbnailView != null) {
				this.thumbnailView.setEnabled(true);
			}
		}
		if (this.moreButton != null) {
			moreButton.setVisibility(View.VISIBLE);
		}
		if (this.modeButton != null) {
			modeButton.setVisibility(View.VISIBLE);
		}
		if (this.videoSizeButton != null) {
			videoSizeButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Each group maps its "none" button to 0 and its buttons 1 to 5 to levels 1 to 5. All four
		// groups make the same two calls with the level alone, so the level is applied, then
		// saved. Ids outside these groups are ignored.
		int id = v.getId();
		switch (id) {
			case R.id.skin_level_1:
			case R.id.skin_level_2:
			case R.id.skin_level_3:
			case R.id.skin_level_4:
			case R.id.skin_level_5:
			case R.id.skin_level_none: {
				int level;
				if (id == R.id.skin_level_none) {
					level = 0;
				} else if (id == R.id.skin_level_1) {
					level = 1;
				} else if (id == R.id.skin_level_2) {
					level = 2;
				} else if (id == R.id.skin_level_3) {
					level = 3;
				} else if (id == R.id.skin_level_4) {
					level = 4;
				} else {
					level = 5;
				}
				applyBeautyLevel(level);
				saveBeautyLevel(level);
				return;
			}
			case R.id.tone_level_1:
			case R.id.tone_level_2:
			case R.id.tone_level_3:
			case R.id.tone_level_4:
			case R.id.tone_level_5:
			case R.id.tone_level_none: {
				int level;
				if (id == R.id.tone_level_none) {
					level = 0;
				} else if (id == R.id.tone_level_1) {
					level = 1;
				} else if (id == R.id.tone_level_2) {
					level = 2;
				} else if (id == R.id.tone_level_3) {
					level = 3;
				} else if (id == R.id.tone_level_4) {
					level = 4;
				} else {
					level = 5;
				}
				applyBeautyLevel(level);
				saveBeautyLevel(level);
				return;
			}
			case R.id.facelift_level_1:
			case R.id.facelift_level_2:
			case R.id.facelift_level_3:
			case R.id.facelift_level_4:
			case R.id.facelift_level_5:
			case R.id.facelift_level_none: {
				int level;
				if (id == R.id.facelift_level_none) {
					level = 0;
				} else if (id == R.id.facelift_level_1) {
					level = 1;
				} else if (id == R.id.facelift_level_2) {
					level = 2;
				} else if (id == R.id.facelift_level_3) {
					level = 3;
				} else if (id == R.id.facelift_level_4) {
					level = 4;
				} else {
					level = 5;
				}
				applyBeautyLevel(level);
				saveBeautyLevel(level);
				return;
			}
			case R.id.bigeyes_level_1:
			case R.id.bigeyes_level_2:
			case R.id.bigeyes_level_3:
			case R.id.bigeyes_level_4:
			case R.id.bigeyes_level_5:
			case R.id.bigeyes_level_none: {
				int level;
				if (id == R.id.bigeyes_level_none) {
					level = 0;
				} else if (id == R.id.bigeyes_level_1) {
					level = 1;
				} else if (id == R.id.bigeyes_level_2) {
					level = 2;
				} else if (id == R.id.bigeyes_level_3) {
					level = 3;
				} else if (id == R.id.bigeyes_level_4) {
					level = 4;
				} else {
					level = 5;
				}
				applyBeautyLevel(level);
				saveBeautyLevel(level);
				return;
			}
		}
	}

	/**
	 * Every tab is first reset to its unselected icon and white label, then only the first set
	 * flag is highlighted. The order is beautyUpdating, isCapturing, faceliftMode,
	 * bigEyesSelected. If no flag is set, level 0 is applied.
	 */
	final void refreshBeautyTabs() {
		beautyIcon.setImageResource(R.drawable.ic_beauty_smooth);
		toneButton.setImageResource(R.drawable.ic_beauty_tone);
		faceLiftButton.setImageResource(R.drawable.ic_beauty_facelift);
		bigEyesButton.setImageResource(R.drawable.ic_beauty_big_eyes);
		beautyLabel.setTextColor(Color.WHITE);
		toneLabel.setTextColor(Color.WHITE);
		faceLiftText.setTextColor(Color.WHITE);
		bigEyesLabel.setTextColor(Color.WHITE);
		int level = 0;
		if (beautyUpdating) {
			beautyIcon.setImageResource(R.drawable.ic_beauty_smooth_sel);
			beautyLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
			// Smoothing reads a separate level for the front and rear camera, defaulting to 3 and
			// 0. With no glRender, level 0 is applied.
			if (glRender != null) {
				if (glRender.isFrontCamera) {
					level = PreferenceManager.getDefaultSharedPreferences(this)
							.getInt("preference_front_beauty_level", 3);
				} else {
					level = PreferenceManager.getDefaultSharedPreferences(this)
							.getInt("preference_rear_beauty_level", 0);
				}
			}
		} else if (isCapturing) {
			toneButton.setImageResource(R.drawable.ic_beauty_tone_sel);
			toneLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
			level = PreferenceManager.getDefaultSharedPreferences(this)
					.getInt("preference_beauty_tone_level", 0);
		} else if (faceliftMode) {
			faceLiftButton.setImageResource(R.drawable.ic_beauty_facelift_sel);
			faceLiftText.setTextColor(getResources().getColor(R.color.primary_color_blue));
			level = PreferenceManager.getDefaultSharedPreferences(this)
					.getInt("preference_beauty_facelift_level", 0);
		} else if (bigEyesSelected) {
			bigEyesButton.setImageResource(R.drawable.ic_beauty_big_eyes_sel);
			bigEyesLabel.setTextColor(getResources().getColor(R.color.primary_color_blue));
			level = PreferenceManager.getDefaultSharedPreferences(this)
					.getInt("preference_beauty_bigeyes_level", 0);
		}
		applyBeautyLevel(level);
	}
}
