package com.drarivio.iphone.camera.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.drarivio.iphone.camera.billing.PrimeCamActivity;
import com.drarivio.iphone.camera.billing.PrimeDialogCamActivity;
import com.drarivio.iphone.camera.billing.callback.BillingListener;
import com.drarivio.iphone.camera.effect.EffectPanel;
import com.drarivio.iphone.camera.effect.ExposureController;
import com.drarivio.iphone.camera.effect.FilterDownloader;
import com.drarivio.iphone.camera.effect.FilterPackDownloader;
import com.drarivio.iphone.camera.effect.FrameDownloader;
import com.drarivio.iphone.camera.effect.Sticker3ListAdapter;
import com.drarivio.iphone.camera.effect.camera.state.CameraError;
import com.drarivio.iphone.camera.effect.camera.state.CameraEvent;
import com.drarivio.iphone.camera.effect.camera.state.CameraState;
import com.drarivio.iphone.camera.player.CameraResult;

import com.drarivio.iphone.camera.feedback.FeedBackCamMoreActivity;
import com.drarivio.iphone.camera.filter.helper.FilterType;
import com.drarivio.iphone.camera.glessential.CameraController;
import com.drarivio.iphone.camera.glessential.GLRender;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.indicator.IndicatorView;
import com.drarivio.iphone.camera.ui.adapter.FilterPanelController;
import com.drarivio.iphone.camera.ui.module.CircleProgressBar;
import com.drarivio.iphone.camera.ui.module.CollageIndicatorView;
import com.drarivio.iphone.camera.ui.module.TakePhotoButton;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.drarivio.iphone.camera.util.FileNameUtil;
import com.ioscamera.common.stats.EventTracker;
import com.ioscamera.common.toast.CustomToast;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements
		SensorEventListener, View.OnClickListener,
		View.OnTouchListener, BillingListener, CameraResult.CameraResultListener {

	public static float screenScale;
	/**
	 * These are static, so every instance of this activity shares them. The record broadcasts
	 * reset them.
	 */
	public static boolean cameraPaused;
	public static boolean cameraStopped;

	public BeautifyPanelController cameraHelper;
	ExposureController exposureState;
	public FilterPanelController bottomAdapter;
	RecyclerView effectList;
	FrameDownloader frameAdapter;
	RecyclerView effectRecycler;
	FilterDownloader effectAdapter;
	RecyclerView effectDetailList;
	FilterPackDownloader borderAdapter;
	Sticker3ListAdapter edgeFilter;
	FilterAdapter filterAdapter;
	StickerAdapter bottomPanelController;
	EffectPanel effectAdapter2;
	StickerTabAdapter emojiDownloader;
	private TextView hintTextView;
	ScrollView beautyScroll;
	public boolean isBillingReady = false;
	public boolean busy = false;
	public CameraSettings cameraSettings2;
	TakePhotoButton takePhotoButton;
	ImageButton flashButton, flashButton2, ratioButton;
	protected CameraResult currentEffect;
	private final String TAG = "MainActivity";
	private boolean checklogmovhdintent = false;
	public boolean isRecording = false;
	RelativeLayout bottomBar;

	public CircleImageView thumbnailView;

	public CameraController cameraController;
	public GLRender glRender;

	CircleProgressBar progressBar;
	FrameLayout captureLayout;
	boolean fastSwitching;

	ObjectAnimator recordAnimator;

	FrameLayout cameraPanel;
	File emojiDirectory;
	ArrayList<String> emojiPaths = new ArrayList<>();
	List<String> cameraSettings;
	IndicatorView indicatorView;

	TextView countdownText;

	CollageIndicatorView collageIndicator;

	FilterType currentFilter = FilterType.NONE;
	CameraState currentLocalEffect = null;
	CameraError currentFilter2 = null;
	CameraEvent currentFilterConfig = null;
	CameraState currentBeauty = null;
	boolean isFirstLaunch = true;
	public boolean burstEnabled = false;
	/**
	 * Separate flash mode strings for the back camera and the front camera.
	 */
	String flashMode = "flash_off";
	String flashMode2 = "front_flash_off";

	private int currentIndicatorIndex = 0;
	boolean filterActive = false;
	boolean beautyActive = false;

	TextView sleepHintView;

	/**
	 * These timer state fields are volatile because timer threads and the UI thread both access
	 * them.
	 */
	private volatile int galleryTimerState = 0;
	/**
	 * Each Timer owns its own background thread.
	 */
	private final Timer sleepTimer = new Timer();
	private double lastSensorX = 0.0;
	private double lastSensorY = 0.0;

	private final Timer hideTimer = new Timer();
	private volatile int hideTimerState = 0;
	private boolean isBillingInit = false;
	private int lastScreenHeight = 0;
	private final Timer controlsTimer = new Timer();
	private volatile int controlsTimerState = 0;
	private final Timer overlayTimer = new Timer();
	private volatile int overlayTimerState = 0;
	boolean isBusySaving = false;
	boolean isCameraReady = true;
	long lastRotateTime = 0L;
	int captureMode = 2;
	private final float[] gravityValues = new float[3];
	RectF previewRect = new RectF();
	boolean filterDirty = false;

	ArrayList<String> stickerPaths = new ArrayList<>();
	ArrayList<String> effectPaths = new ArrayList<>();
	boolean isFilterVisible = true;
	boolean galleryIdle = true;
	ArrayList<String> isoValues = new ArrayList<>();
	Random random = new Random();
	boolean exiting = false;
	ArrayList<String> pendingPaths = new ArrayList<>();
	int countdownValue = 0;
	Handler cleanupHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only message 0 drives the countdown. Other codes are ignored.
			if (msg.what == 0) {
				cleanupHandler.post(countdownRunnable);
			}
		}
	};
	private Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			// Each run takes at most one photo. Runs happen only when a 0 message reaches
			// cleanupHandler. The counter shows 1 to 5 after each shot, so a burst ends after five
			// photos or once isBusySaving is cleared.
			if (isBusySaving && countdownValue < 5) {
				capturePhoto();
				countdownValue++;
				countdownText.setText(String.valueOf(countdownValue));
				countdownText.setVisibility(View.VISIBLE);
			} else {
				stopCountdown();
				CameraApplication.isCountdownActive = false;
				countdownText.setText("");
				countdownText.setVisibility(View.GONE);
				// Pending 0 messages are removed so a late message cannot restart a finished
				// countdown.
				cleanupHandler.removeMessages(0);
			}
		}
	};
	private long lastTapTime = 0L;
	boolean isUiVisible = true;
	boolean isPreviewActive = true;

	long lastInteractionTime;
	Handler sleepHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 273) {
				// Sleep mode starts only after 85000 ms (85 s) with no interaction. An earlier 273
				// only clears pending 273 messages.
				if ((System.currentTimeMillis() - lastInteractionTime) > 85000) {
					if (cameraController != null) {
						com.drarivio.iphone.camera.engine.CameraController engine = cameraController.engine;
						if (engine != null) {
							// The engine is paused and then resumed in that order, with both steps
							// inside the null checks.
							engine.pause();
							engine.resume();
						}
					}
					if (sleepHintView != null) {
						sleepHintView.setVisibility(View.VISIBLE);
					}
					MobclickAgent.onEvent(MainActivity.this, "enter_sleepmode");
				} else {
					sleepHandler.removeMessages(273);
				}
			}

		}
	};
	private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				String path = intent.getStringExtra("path");
				if (action.equals("close_gallery_animation")) {
					animateGalleryButton(false);
				} else if (action.equals("show_online_sticker")) {
					// Paths containing "emojis" select tab 8. Paths containing "other" select tab
					// 9. Any other path keeps the current tab.
					if (path.contains("emojis")) {
						emojiDownloader.selectTab(8);
					} else if (path.contains("other")) {
						emojiDownloader.selectTab(9);
					}
					effectRecycler.setVisibility(View.VISIBLE);
					beautyScroll.setVisibility(View.INVISIBLE);
					effectList.setVisibility(View.INVISIBLE);
					effectDetailList.setVisibility(View.INVISIBLE);
					// The list is cleared before refilling, and the same list object is then given
					// to the sticker controller. An empty or missing directory leaves it empty.
					emojiPaths.clear();
					emojiDirectory = new File(path);
					if (emojiDirectory != null && emojiDirectory.exists()
							&& emojiDirectory.isDirectory()) {
						File[] listFiles = emojiDirectory.listFiles();
						if (listFiles != null && listFiles.length > 0) {
							for (File emojiFile : listFiles) {
								String text = emojiFile.getAbsolutePath();
								emojiPaths.add(text);
							}
						}
					}
					bottomPanelController.fromAssets = false;
					bottomPanelController.onlineStickers = emojiPaths;
					bottomPanelController.adapter.refresh();
					bottomPanelController.clearSelection();
				} else if (action.equals("restart_main_activity")) {
					Intent restartIntent = new Intent(
							CameraApplication.getContext(), MainActivity.class);
					// NEW_TASK goes with an intent built on the application context.
					restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(restartIntent);
				} else if (action.equals("is_not_support_flash")) {
					if (flashButton != null) {
						flashButton.setVisibility(View.INVISIBLE);
					}
					if (flashButton2 != null) {
						flashButton2.setVisibility(View.VISIBLE);
					}
				} else if (action.equals("reset_enter_production_activity_count")) {
					launchGallery();
				} else if ("all_download_successful".equals(action)) {
					// Favorites are reset before reloading so entries from the earlier filter set
					// are not kept.
					if (FilterAdapter.favoriteNames.size() > 0) {
						FilterAdapter.favoriteNames.clear();
						FilterAdapter.favoriteKeys.clear();
						FilterAdapter.favoriteCount = 0;
					}
					filterAdapter.loadFilters();
					filterAdapter.adapter.refresh();
				} else if (action.equals("remove_scenes_effect_when_not_full_mode")) {
					// No action needed here.
				} else if (action.equals("start_sleep_timer")) {
					startSleepTimer();
				} else if (action.equals("stop_sleep_timer")) {
					stopSleepTimer();
				} else if (action.equals("show_camera_preview")) {
					boolean value = PreferenceManager.getDefaultSharedPreferences(
							MainActivity.this).getBoolean("first_get_indicator_select_index", false);
					if (value) {
						getWindow().getDecorView().postDelayed(new Runnable() {
							@Override
							public void run() {
								// This runs 500 ms later, reading currentIndicatorIndex at that
								// time. Case 3 selects no index. It only applies a saved
								// fullscreen ratio once and then clears that preference.
								switch (currentIndicatorIndex) {
									case 0:
										indicatorView.selectIndex(0);
										break;
									case 1:
										indicatorView.selectIndex(1);
										break;
									case 2:
										indicatorView.selectIndex(2);
										if (cameraController.isRatioSupported("1x1")) {
											CameraApplication.is1x1Ratio = true;
										} else {
											CameraApplication.is1x1Ratio = false;
										}
										break;
									case 3:
										boolean toFullscreen = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean(
												"is_ratio_fs_when_exit_app", false);
										if (toFullscreen) {
											if (ratioButton != null) {
												ratioButton.performClick();
											}
											PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean(
													"is_ratio_fs_when_exit_app", false).apply();
										}
										break;
									case 4:
										indicatorView.selectIndex(4);
										break;
									case 5:
										indicatorView.selectIndex(5);
										break;
								}
							}
						}, 500);
						// The flag is cleared right away, so this restore is scheduled at most
						// once per time the flag is set.
						PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().
								putBoolean("first_get_indicator_select_index", false).apply();
					}
				} else if (action.equals("send_email")) {
					try {
						Intent intent1 = new Intent(MainActivity.this, FeedBackCamMoreActivity.class);
						intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// The activity starts only if something resolves the intent. Any exception
						// is ignored.
						if (getPackageManager().resolveActivity(intent1, 0) != null) {
							startActivity(intent1);

							overridePendingTransition(com.senju.ios.camera.iphone.icamera.R.anim.activity_in, 0);
						}
					} catch (Exception localException) {
					}
				} else if (action.equals("show_review_picture")) {
					try {
						File file = cameraSettings2.createFile(FileNameUtil.getFileName());
						String path1 = file.getAbsolutePath();
						showReviewIfNeeded(path1);
					} catch (Exception e) {
					}
				} else if (action.equals("show_camera_exposure")) {
					// No action needed here.
				} else if (action.equals("cancel_collage_mode")) {
					// Order: hide the indicator, stop the collage, set collage mode 0, then
					// re-enable capture.
					if (collageActive) {
						collageIndicator.setVisibility(View.GONE);
						stopCollage();
						cameraController.setCollageMode(0);
						enableCaptureButton();
					}
				} else if (action.equals("click_indicator_btn")) {
					if (IndicatorState.userSwitching) {
						// fastSwitching is cleared before the click is handled. Clicks are handled
						// only while IndicatorState.userSwitching is set.
						fastSwitching = false;
						handleIndicatorClick();
					}
				} else if (action.equals("show_goto_filter_first_item_layout")) {
					if (filterHintLayout != null) {
						filterHintLayout.setVisibility(View.VISIBLE);
					}
					// The hint layout is shown for 2000 ms and then hidden, if it still exists.
					getWindow().getDecorView().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (filterHintLayout != null)
								filterHintLayout.setVisibility(View.GONE);
						}
					}, 2000);
				} else if (action.equals("update_sticker_state")) {
					if (effectAdapter != null) {
						effectAdapter.adapter.refresh();
					}
					if (effectAdapter2 != null) {
						effectAdapter2.adapter.refresh();
					}
					if (exposureState != null) {
						exposureState.adapter.refresh();
					}
					if (frameAdapter != null) {
						frameAdapter.adapter.refresh();
					}
					if (borderAdapter != null) {
						borderAdapter.adapter.refresh();
					}
					if (edgeFilter != null) {
						edgeFilter.adapter.refresh();
					}
				} else if (action.equals("show_prime_view")) {
					// Requests less than 500 ms after the last prime dialog are dropped.
					// lastPrimeDialogTime is shared with the ad-close dialogs.
					if (System.currentTimeMillis() - lastPrimeDialogTime > 500) {
						boolean state = PreferenceManager.getDefaultSharedPreferences(
								MainActivity.this).getBoolean("is_remove_ad", false)
								|| PreferenceManager.getDefaultSharedPreferences(
								MainActivity.this).getBoolean("is_prime_month", false);
						if (!state) {
							try {
								Intent intent2 = new Intent(MainActivity.this, PrimeCamActivity.class);
								intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								if (getPackageManager().resolveActivity(intent2, 0) != null) {
									startActivity(intent2);
									overridePendingTransition(com.senju.ios.camera.iphone.icamera.R.anim.activity_in, 0);
								}
							} catch (Exception localException) {
							}
						} else {
							CustomToast.makeText(MainActivity.this,
									getResources().getString(com.senju.ios.camera.iphone.icamera.R.string.prime_user_toast))
									.show();
						}
						lastPrimeDialogTime = System.currentTimeMillis();
					}
				} else if (action.equals("face_detector_failed")) {
					// The panel click runs before the toast. The toast's own failure is ignored.
					if (cameraPanel != null) {
						cameraPanel.performClick();
					}
					try {
						String tips = "Identification failed, try to re-enter the app";
						CustomToast.makeText(MainActivity.this, tips).show();
					} catch (Exception e) {
					}
				} else if (action.equals("update_hdr_state")) {
					try {
						// Index 1 of cameraSettings holds the HDR state. Once it is "hdr_on" it is
						// left alone. Any exception, such as a short or null list, is swallowed.
						String currentValue = cameraSettings.get(1);
						if (!currentValue.equals("hdr_on")) {
							boolean support = isHdrSupported();
							if (support) {
								// Indicator indexes 0, 4 and 5 get "hdr_useless" even on
								// HDR-capable devices.
								if (IndicatorState.getCurrentIndex() == 0
										|| IndicatorState.getCurrentIndex() == 4
										|| IndicatorState.getCurrentIndex() == 5) {
									cameraSettings.set(1, "hdr_useless");
								} else {
									cameraSettings.set(1, "hdr_off");
								}
							} else {
								cameraSettings.set(1, "hdr_useless");
							}
							bottomAdapter.adapter.refresh();
						}
					} catch (Exception e) {
					}
				} else if (action.equals("ad_close")) {
					boolean remove_ad = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("is_remove_ad", false)
							|| PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("is_prime_month", false);
					if (remove_ad) {
						// Users with either the remove-ad or the monthly flag never reach the
						// counter.
						return;
					}
					PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean(
							"is_the_app_had_show_ad", true).apply();
					boolean is_not_need_show_prime_dialog = PreferenceManager.getDefaultSharedPreferences(
							MainActivity.this).getBoolean("is_not_need_show_prime_dialog", false);
					if (is_not_need_show_prime_dialog) {
						return;
					}
					// Close count cycles 1 to 10 and back to 0. The dialog can show on the first
					// close, but only once, through a persisted flag. After that it shows on every
					// tenth close.
					EventTracker.closeCount++;
					if (EventTracker.closeCount == 1) {
						boolean first_show_prime_dialog_when_close_ad = PreferenceManager.getDefaultSharedPreferences(
								MainActivity.this).getBoolean("first_show_prime_dialog_when_close_ad", false);
						if (!first_show_prime_dialog_when_close_ad) {
							PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean(
									"first_show_prime_dialog_when_close_ad", true).apply();
							if (System.currentTimeMillis() - lastPrimeDialogTime > 500) {
								try {
									Intent intent2 = new Intent(MainActivity.this, PrimeDialogCamActivity.class);
									intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent2);
									overridePendingTransition(com.senju.ios.camera.iphone.icamera.R.anim.activity_alpha_in, 0);
								} catch (Exception localException) {
								}
								lastPrimeDialogTime = System.currentTimeMillis();
							}
						}
					} else if (EventTracker.closeCount == 10) {
						EventTracker.closeCount = 0;
						PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean(
								"other_show_prime_dialog_when_close_ad", true).apply();
						if (System.currentTimeMillis() - lastPrimeDialogTime > 500) {
							try {
								Intent intent2 = new Intent(MainActivity.this, PrimeDialogCamActivity.class);
								intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent2);
								overridePendingTransition(com.senju.ios.camera.iphone.icamera.R.anim.activity_alpha_in, 0);
							} catch (Exception localException) {
							}
							lastPrimeDialogTime = System.currentTimeMillis();
						}
					}
				} else if (action.equals("enable_pause_record_video")) {
					// Pause and end events take effect only when indicator index 4 is current.
					if (IndicatorState.getCurrentIndex() == 4) {
						thumbnailView.setImageResource(com.senju.ios.camera.iphone.icamera.R.drawable.ic_video_play);
						cameraPaused = true;
					}
				} else if (action.equals("end_record_video")) {
					if (IndicatorState.getCurrentIndex() == 4) {
						if (recordAnimator != null) {
							recordAnimator.cancel();
						}
						cameraPaused = false;
						cameraStopped = false;
					}
				} else if (action.equals("show_prime_full_dialog_view")) {
					try {
						Intent intent1 = new Intent(MainActivity.this, SplashCamActivity.class);
						intent1.putExtra("enter_from", "enter_from_gallery");
						intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						if (getPackageManager().resolveActivity(intent1, 0) != null) {
							startActivity(intent1);
							overridePendingTransition(com.senju.ios.camera.iphone.icamera.R.anim.activity_in, 0);
						}
					} catch (Exception e) {
					}
				}
			}
		}
	};
	public AnimatorSet animatorSet;
	boolean collageActive;
	private ArrayList<View> beautyPanels = new ArrayList<>();
	boolean beautyUpdating = true;

	boolean faceliftMode = false;
	boolean bigEyesSelected = false;
	boolean isCapturing = false;

	private Vibrator vibrator;
	private FrameLayout filterHintLayout;

	boolean isMediaCodecSupported;

	/**
	 * Pair with animatorListener. The shutter is disabled when the animation starts. Only
	 * onAnimationEnd re-enables it, and a cancel leaves it as is.
	 */
	private Animator.AnimatorListener shutterDisableListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {
			takePhotoButton.setShutterEnabled(false);
		}

		@Override
		public void onAnimationEnd(Animator animation) {
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}
	};
	private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			takePhotoButton.setShutterEnabled(true);
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}
	};
	long lastPrimeDialogTime;
	int cameraPreset = 1;
	Handler tickHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 274) {
				// True while at most 11000 ms have passed since recording began. In that window
				// each tick only advances the ring and drops queued 274 ticks so they do not pile
				// up. Past 11 s, recording is stopped and the button and progress are reset.
				boolean timeout = ((System.currentTimeMillis() - captureStartTime) <= 11000);
				if (timeout) {
					setCircleProgress();
					tickHandler.removeMessages(274);
				} else {
					CameraApplication.isLongPressActive = false;
					resetLongPressRecord();
					resetCircleProgress();
					resetRecordButton();
					if (cameraController != null) {
						cameraController.stopRecording();
						enableMoreButton();
					}
				}

			} else if (msg.what == 275) {
				// Both flags are raised before MediaCodec support is checked, so the unsupported
				// branch must clear them again.
				CameraApplication.isSaveInProgress = true;
				CameraApplication.isLongPressActive = true;
				if (isMediaCodecSupported) {
					if (glRender != null) {
						// The listener clears isSaveInProgress whether or not a file name comes
						// back, so a failed save does not leave the flag stuck on.
						glRender.recordingListener = new FileNameUtil.OnFileSavedListener() {
							@Override
							public void onFileSaved(String savedFileName) {
								if (savedFileName != null) {
									disableViewThumb(savedFileName);
									CameraApplication.isSaveInProgress = false;
									resetLongPressRecord();
								} else {
									CameraApplication.isSaveInProgress = false;
									resetLongPressRecord();
								}
							}
						};
					}

					if (cameraController != null) {
						// Pattern: wait 20 ms, then vibrate 250 ms. -1 means it does not repeat.
						vibrator.vibrate(new long[]{20, 250}, -1);
						captureLayout.setVisibility(View.GONE);
						progressBar.setVisibility(View.VISIBLE);
						// captureStartTime must be set before the progress ticks start, because
						// the 274 handler measures the 11 s limit from it.
						captureStartTime = System.currentTimeMillis();
						cameraController.startRecording();
						disableMoreButton();
						startCircleProgress();
						PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("is_long_press_record", true).apply();
					}
				} else {
					showMessage2(getString(com.senju.ios.camera.iphone.icamera.R.string.not_support_media_codec));
					CameraApplication.isSaveInProgress = false;
					CameraApplication.isLongPressActive = false;
					resetLongPressRecord();
				}
			}
		}
	};

	long captureStartTime;
	private long cameramain11newAdslimitTime = 30;
	private long cameramain11newfbltsInterstitial = -999000;
	public boolean check_isremovead = false;

	/**
	 * Same body as HideHintTask: it hides hintText on the UI thread.
	 */
	final class HideOverlayTask extends TimerTask {
		private HideOverlayTask() {
		}

		@Override
		final public void run() {
			// TimerTask runs on the Timer's background thread, so views are changed only through
			// runOnUiThread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// This does nothing unless a hide-hint task is still registered.
					if (hideHintTask != null) {
						cancelHideHintTask();
						hintText.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}

	final class HideHintTask extends TimerTask {
		private HideHintTask() {
		}

		@Override
		final public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (hideHintTask != null) {
						cancelHideHintTask();
						hintText.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
	}

	final class MessageTimerTask extends TimerTask {
		private MessageTimerTask() {
		}

		@Override
		public void run() {
			// Posts tick 274 from the timer thread to tickHandler, which runs the progress logic
			// on the thread that created it.
			if (tickHandler != null) {
				tickHandler.sendEmptyMessage(274);
			}
		}
	}

	/**
	 * Pages are fixed, already-built views. Each page's key object is its own view, so
	 * isViewFromObject compares identity.
	 */
	final class ViewPagerAdapter extends PagerAdapter {

		private ArrayList<View> views;

		public ViewPagerAdapter(ArrayList<View> views) {
			this.views = views;
		}

		// 显示view
		@Override
		public Object instantiateItem(ViewGroup group, int position) {
			// The same view instance is added each time. It must not still have a parent, which
			// destroyItem ensures by removing it.
			View v = views.get(position);
			group.addView(v);
			return v;
		}

		// 销毁view
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object obj) {
			return arg0 == obj;
		}
	}
}
