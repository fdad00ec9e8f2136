// Small working replacement for AndroidUtilCode's PermissionUtils: checks runtime permissions
// and requests missing ones from the foreground activity through a headless fragment, then
// reports granted / denied / denied-forever lists to a FullCallback.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {

    private static final int REQUEST_CODE = 0x7E57;
    private static final String FRAGMENT_TAG = "PermissionUtils.request";

    /** The request waiting for the system's answer; only one at a time. */
    private static PermissionUtils sPending;

    private final List<String> mPermissions;
    private OnRationaleListener mOnRationaleListener;
    private FullCallback mFullCallback;
    private ThemeCallback mThemeCallback;

    private final List<String> mPermissionsRequest = new ArrayList<String>();
    private final List<String> mPermissionsGranted = new ArrayList<String>();
    private final List<String> mPermissionsDenied = new ArrayList<String>();
    private final List<String> mPermissionsDeniedForever = new ArrayList<String>();

    private PermissionUtils(String... permissions) {
        Set<String> expanded = new LinkedHashSet<String>();
        for (String permission : permissions) {
            expanded.addAll(Arrays.asList(expandGroup(permission)));
        }
        // A permission the manifest does not declare can never be granted, so it is not asked.
        List<String> declared = getDeclaredPermissions();
        mPermissions = new ArrayList<String>();
        for (String permission : expanded) {
            if (declared == null || declared.contains(permission)) {
                mPermissions.add(permission);
            }
        }
    }

    /** True when every given permission is granted to this app. */
    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(Utils.getApp(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Starts a request for permissions; permission-group names stand for their members. */
    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        mOnRationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    /**
     * Kept for the request chain. The theme callback is meant for a separate activity that hosts
     * the request; this version asks from the current activity, so it is not called.
     */
    public PermissionUtils theme(ThemeCallback callback) {
        mThemeCallback = callback;
        return this;
    }

    /** Checks each permission and asks the user for the missing ones. Call on the main thread. */
    public void request() {
        mPermissionsGranted.clear();
        mPermissionsRequest.clear();
        mPermissionsDenied.clear();
        mPermissionsDeniedForever.clear();
        for (String permission : mPermissions) {
            if (isGranted(permission)) {
                mPermissionsGranted.add(permission);
            } else {
                mPermissionsRequest.add(permission);
            }
        }
        if (mPermissionsRequest.isEmpty()) {
            deliver();
            return;
        }
        final Activity activity = ActivityUtils.getTopActivity();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity == null) {
            // Nothing can ask the user: the missing permissions are simply denied.
            mPermissionsDenied.addAll(mPermissionsRequest);
            deliver();
            return;
        }
        if (mOnRationaleListener != null && needsRationale(activity)) {
            mOnRationaleListener.rationale(new OnRationaleListener.ShouldRequest() {
                @Override
                public void again(boolean again) {
                    if (again) {
                        startRequest(activity);
                    } else {
                        onRequestFinished(activity);
                    }
                }
            });
            return;
        }
        startRequest(activity);
    }

    private boolean needsRationale(Activity activity) {
        for (String permission : mPermissionsRequest) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    private void startRequest(Activity activity) {
        if (activity.isFinishing()) {
            onRequestFinished(null);
            return;
        }
        sPending = this;
        FragmentManager fm = activity.getFragmentManager();
        Fragment old = fm.findFragmentByTag(FRAGMENT_TAG);
        android.app.FragmentTransaction transaction = fm.beginTransaction();
        if (old != null) {
            transaction.remove(old);
        }
        transaction.add(new PermissionFragment(), FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Sorts the asked permissions by their state now and reports to the callback. */
    private void onRequestFinished(Activity activity) {
        mPermissionsDenied.clear();
        mPermissionsDeniedForever.clear();
        for (String permission : mPermissionsRequest) {
            if (isGranted(permission)) {
                mPermissionsGranted.add(permission);
            } else {
                mPermissionsDenied.add(permission);
                // Denied and no rationale to show any more: the user chose "don't ask again".
                if (activity != null
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    mPermissionsDeniedForever.add(permission);
                }
            }
        }
        deliver();
    }

    private void deliver() {
        if (mFullCallback == null) {
            return;
        }
        if (mPermissionsDenied.isEmpty()) {
            mFullCallback.onGranted(new ArrayList<String>(mPermissionsGranted));
        } else {
            mFullCallback.onDenied(new ArrayList<String>(mPermissionsDeniedForever),
                    new ArrayList<String>(mPermissionsDenied));
        }
    }

    private static List<String> getDeclaredPermissions() {
        try {
            PackageManager pm = Utils.getApp().getPackageManager();
            PackageInfo info = pm.getPackageInfo(Utils.getApp().getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) {
                return new ArrayList<String>();
            }
            return Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The dangerous permissions behind the permission groups the app asks for. */
    private static String[] expandGroup(String permission) {
        if ("android.permission-group.CAMERA".equals(permission)) {
            return new String[]{"android.permission.CAMERA"};
        }
        if ("android.permission-group.STORAGE".equals(permission)) {
            return new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        if ("android.permission-group.MICROPHONE".equals(permission)) {
            return new String[]{"android.permission.RECORD_AUDIO"};
        }
        if ("android.permission-group.LOCATION".equals(permission)) {
            return new String[]{"android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"};
        }
        return new String[]{permission};
    }

    /** Headless fragment that asks the system and receives its answer. */
    public static final class PermissionFragment extends Fragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            PermissionUtils pending = sPending;
            if (pending == null) {
                // Restored after the process died: nobody waits for an answer any more.
                removeSelf();
                return;
            }
            if (savedInstanceState == null) {
                requestPermissions(pending.mPermissionsRequest.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            PermissionUtils pending = sPending;
            sPending = null;
            Activity activity = getActivity();
            removeSelf();
            if (pending != null) {
                pending.onRequestFinished(activity);
            }
        }

        private void removeSelf() {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    public interface OnRationaleListener {

        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {

        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public interface ThemeCallback {

        void onActivityCreate(Activity activity);
    }
}
