/*
 * Exercises several static camera UI helpers under Robolectric. The checks cover turning setting
 * values into display names, formatting zoom text, two fast-click guards, box blur of a bitmap,
 * LocationHelper's stored fix across start and stop, and the button listeners of the "permission
 * denied for good" dialogs. Each test stands alone and uses the shadow application for
 * permissions, started activities and system services.
 */
package com.drarivio.iphone.camera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CameraUiHelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void proLabelsAndZoomText() {
        // Dashes and underscores become spaces and only the first letter is upper-cased; an empty
        // string stays empty.
        assertEquals("Cloudy daylight", FileUtil.toDisplayName("cloudy-daylight"));
        assertEquals("Warm fluorescent", FileUtil.toDisplayName("warm_fluorescent"));
        assertEquals("Auto", FileUtil.toDisplayName("auto"));
        assertEquals("", FileUtil.toDisplayName(""));
        // Zoom is shown with one decimal, so an integer 2 becomes "2.0".
        assertEquals("1.5", FileUtil.formatZoom(1.5f));
        assertEquals("2.0", FileUtil.formatZoom(2));
    }

    @Test
    public void fastClicksAreDropped() {
        // The first call with 1 is not fast and an immediate repeat with 1 is; a different
        // argument right after is not counted as fast.
        assertFalse(ClickGuard.isFastClick(1));
        assertTrue(ClickGuard.isFastClick(1));
        assertFalse(ClickGuard.isFastClick(2));

        // This guard takes the time of the last click: 100 ms ago counts as fast and 600 ms ago
        // does not, so its limit lies between the two.
        assertTrue(ScreenUtil.isFastClick(System.currentTimeMillis() - 100));
        assertFalse(ScreenUtil.isFastClick(System.currentTimeMillis() - 600));
    }

    @Test
    public void blurSoftensAnEdgeAndLeavesTheSource() {
        // A 20×4 image that is black for x below 10 and white from x 10, so the edge falls between
        // columns 9 and 10.
        Bitmap source = Bitmap.createBitmap(20, 4, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 4; y++) {
                source.setPixel(x, y, x < 10 ? Color.BLACK : Color.WHITE);
            }
        }
        Bitmap blurred = BlurUtil.blur(source, 3);
        // With radius 3, the first white column must blend with its black neighbours, so its red
        // value has to land strictly between 40 and 215.
        int edge = Color.red(blurred.getPixel(10, 2));
        assertTrue("edge " + edge, edge > 40 && edge < 215);
        // Column 0 is farther from the edge than the radius, so it stays pure black.
        assertEquals(Color.BLACK, blurred.getPixel(0, 0));
        // The source keeps its pixels, so blur returns a separate bitmap; radius 0 leaves the edge
        // pixel white.
        assertEquals(Color.WHITE, source.getPixel(10, 2));
        assertEquals(Color.WHITE, BlurUtil.blur(source, 0).getPixel(10, 2));
    }

    @Test
    public void locationIsKeptWhileTagsAreOn() {
        // Both location permissions are granted on the shadow application before updates start.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager shadow = Shadows.shadowOf((LocationManager) app.getSystemService(app.LOCATION_SERVICE));
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1);
        fix.setLongitude(11.5);
        fix.setTime(1000L);
        // The seeded last-known GPS fix is what startLocationUpdates makes available at once, as
        // the check of 48.1 shows.
        shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        LocationHelper.startLocationUpdates(app);
        assertEquals(48.1, LocationHelper.getLastLocation().getLatitude(), 1e-9);
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(40.0);
        moved.setTime(2000L);
        // The simulated fix reaches the helper through the main looper, so it is idled before the
        // new latitude is read.
        shadow.simulateLocation(moved);
        ShadowLooper.idleMainLooper();
        assertEquals(40.0, LocationHelper.getLastLocation().getLatitude(), 1e-9);
        // Stopping clears the stored fix, so getLastLocation gives null afterwards.
        LocationHelper.stopLocationUpdates();
        assertNull(LocationHelper.getLastLocation());
    }

    @Test
    public void deniedForeverDialogButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(activity).create();
        // The positive camera listener opens the application-details settings screen for this
        // package.
        new CameraPermissionPositiveListener().onClick(dialog, 0);
        Intent settings = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // The mic negative listener leaves the activity running, while the camera negative
        // listener finishes the activity it was given.
        new MicPermissionNegativeListener().onClick(dialog, 0);
        assertFalse(activity.isFinishing());
        new CameraPermissionNegativeListener(activity).onClick(dialog, 0);
        assertTrue(activity.isFinishing());
    }
}
