/*
 * Resolves the app's single launcher activity and starts it with a rear and a front camera
 * registered. It then follows each activity a screen starts and asserts that the chain ends on
 * MainActivity.
 */
package com.drarivio.iphone.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;

import com.drarivio.iphone.camera.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start command: opens the manifest's launcher activity on Robolectric and follows each
 * screen it starts (up to five), printing "screen: <class name>" for each.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherLeadsToTheCameraScreen() throws Exception {
        // the device has a rear and a front camera
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            // Each camera is registered with its facing value as its camera id.
            ShadowCamera.addCameraInfo(facing, info);
        }
        // setPackage limits the query to this app's own activities, and exactly one launcher entry
        // is expected.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        // The same intent object is reused, now with an explicit component naming the launcher
        // activity.
        Intent next = main.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
        List<String> screens = new ArrayList<>();
        // The loop ends when a screen starts nothing or after five screens, so a chain of screens
        // that keep starting one another still stops.
        while (next != null && screens.size() < 5) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("screen: " + type.getName());
            screens.add(type.getName());
            // Running three seconds of main-looper time lets work posted with a delay of up to
            // three seconds run before the next started intent is read.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            next = shadowOf(activity).getNextStartedActivity();
        }
        // Only the last screen reached is checked, so any screens before MainActivity still pass.
        assertEquals(MainActivity.class.getName(), screens.get(screens.size() - 1));
    }
}
