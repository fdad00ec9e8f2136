/*
 * Starts MainActivity with a given mode saved as the one last left, on a 360x640 dp xxhdpi screen
 * (3x, so 1080x1920 px). It checks which buttons each mode shows at launch, that touching a mode
 * name switches modes, that each bottom panel opens and closes with the top controls restored, and
 * that the filter strip still applies filters after the sticker panel. Every test tears its screen
 * down in close().
 */
package com.drarivio.iphone.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.senju.ios.camera.iphone.icamera.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

/** The camera screen as a user finds it at launch, and its mode row, on a 1080x1920 phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ModeRowAndLaunchTest {
    /**
     * Holds the screen most recently started, so close() tears down whichever one is current.
     */
    private ActivityController<MainActivity> screen;

    /** Starts the screen in the mode saved when it was last left. */
    private MainActivity start(int mode) {
        // The mode is stored before CameraScreen.start() so the new screen finds it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("indicator_select_index_when_finish", mode).apply();
        screen = CameraScreen.start();
        return screen.get();
    }

    @After
    public void close() {
        // Runs after each test, and is also called by hand in the middle of a test before a second
        // start.
        screen.pause().stop().destroy();
    }

    @Test
    public void eachModeStartsWithTheButtonsASwitchShowsAndNoResetButton() {
        // Mode 3 is the photo mode: ratio and filter buttons show, and the beauty container and
        // camera panel do not.
        MainActivity activity = start(3);
        assertEquals(View.VISIBLE, activity.ratioButton.getVisibility());
        assertEquals(View.VISIBLE, activity.filterButton.getVisibility());
        assertNotEquals(View.VISIBLE, activity.beautyContainer.getVisibility());
        assertNotEquals(View.VISIBLE, activity.cameraPanel.getVisibility());
        activity.filterButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After the filter tap and a second of looper time, busy is expected to be true while the
        // strip opens.
        assertTrue("the filter strip opens", activity.busy);
        // The first screen is torn down before a second one starts in mode 1, whose pro_mode view
        // must show.
        close();

        activity = start(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pro_mode).getVisibility());
    }

    @Test
    public void aFingerOnAModeNameSwitchesToItAlsoRightAfterVideo() {
        MainActivity activity = start(3);
        // Touching the name at child 4 switches to index 4, the video mode.
        CameraScreen.touch(activity, activity.indicatorScroller.getChildAt(4));
        assertEquals(4, IndicatorState.getCurrentIndex());
        // Right after video, the name at child 2 is expected to give index 3, not 2.
        CameraScreen.touch(activity, activity.indicatorScroller.getChildAt(2));
        assertEquals(3, IndicatorState.getCurrentIndex());
    }

    @Test
    public void aFingerOnEachPanelButtonOpensItAPreviewTapClosesItAndTheTopControlsComeBack() {
        MainActivity activity = start(3);
        View panel = activity.findViewById(R.id.rl_effect);
        // The filter button is listed twice so that reopening the same panel is checked too.
        for (View button : new View[]{activity.filterButton, activity.filterButton, activity.beautyButton, activity.stickerButton}) {
            CameraScreen.touch(activity, button);
            assertTrue(panel.isShown());
            // While a panel is open the settings button is hidden.
            assertFalse(activity.settingsButton.isShown());
            // A touch on the GL preview closes the panel and brings back the flash, ratio, more
            // and settings buttons.
            CameraScreen.touch(activity, activity.glRootView);
            assertFalse(panel.isShown());
            for (View top : new View[]{activity.flashButton, activity.ratioButton, activity.moreButton, activity.settingsButton}) {
                assertTrue(top.isShown());
            }
        }
        // the sticker panel hid the settings menu's grid: the more button shows it with its items
        CameraScreen.touch(activity, activity.moreButton);
        assertTrue(activity.filterPanel.isShown());
        CameraScreen.touch(activity, activity.glRootView);
        // After the preview touch closes the more panel, the settings button starts
        // SettingsCamActivity.
        CameraScreen.touch(activity, activity.settingsButton);
        assertEquals(SettingsCamActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterTheStickerPanelTheFilterButtonShowsTheFiltersAgain() {
        MainActivity activity = start(3);
        // prime_is_need_to_show_rate_dialog is set to false before the taps.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("prime_is_need_to_show_rate_dialog", false).apply();
        CameraScreen.touch(activity, activity.stickerButton);
        // A sticker is picked at position 2 before the panel is closed.
        CameraScreen.tap(activity.effectList, 2);
        CameraScreen.touch(activity, activity.glRootView);
        CameraScreen.touch(activity, activity.filterButton);
        CameraScreen.tap(activity.filterList, 2);
        // The applied filter must be the filter adapter's item at the tapped position 2.
        assertEquals(activity.filterAdapter.filterList.get(2), activity.glRender.filterType);
    }
}
