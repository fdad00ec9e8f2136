/*
 * Builds the camera settings screen from one of two preference XML layouts and attaches listeners
 * that keep list summaries readable, log analytics events and trigger side effects such as
 * location updates, notification scheduling, store and share intents and activity launches.
 * onCreate seeds summaries and checked states from the default SharedPreferences, and most change
 * listeners recompute the summary and return true so the value is saved. Screen-opening click
 * handlers, including FeedbackClickListener and RemoveAdClickListener, share lastClickTime to drop
 * taps within 500 ms. A geotag permission request started in a listener is completed in onResume,
 * and static helpers choose camera sizes and open the store page.
 */
package com.drarivio.iphone.camera.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;

import com.blankj.utilcode.util.PermissionUtils;
import com.drarivio.iphone.camera.privacy.PrivacyDetailCamActivity;
import com.drarivio.iphone.camera.service.NotificationJobService;
import com.drarivio.iphone.camera.service.NotificationService;
import com.drarivio.iphone.camera.util.GuardUtils;
import com.drarivio.iphone.camera.util.ActiveTestReporter;
import com.drarivio.iphone.camera.util.FileNameUtil;
import com.drarivio.iphone.camera.util.FileUtil;
import com.drarivio.iphone.camera.util.LocationHelper;
import com.ioscamera.common.analytics.RateDialogHelper;
import com.ioscamera.common.dialogs.DialogHelper;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PreferencesFragment extends PreferenceFragment
{
    /**
     * Geotag switch; its change listener refuses every change until coarse location permission is
     * held, and its state decides whether locationWatermarkPref is enabled.
     */
    private SwitchPreference locationTagsPref;
    /**
     * Location watermark switch, kept disabled while geotagging is off: onCreate enables it from
     * the stored tags value, and turning tags off unchecks and disables it.
     */
    private SwitchPreference locationWatermarkPref;
    /**
     * Rear and front picture-quality lists; onCreate gives them placeholder entries, then
     * setupResolutionPrefs replaces entries, values, summary and change listener for each camera.
     */
    private ListPreference rearCameraQualityPref;
    private ListPreference frontCameraQualityPref;
    /**
     * Rear and front video-size lists; their entry arrays and default value depend on stored 4K
     * and square-preview support flags and on total RAM.
     */
    private ListPreference rearVideoSizePref;
    private ListPreference frontVideoSizePref;
    /**
     * Taken from the isCollageMode argument; when true both picture-quality lists are disabled.
     */
    private boolean collageMode;
    // time of the last handled click, used to ignore clicks within 500 ms
    long lastClickTime;
    /**
     * Set when the geotag switch started a permission request; onResume clears it and applies the
     * permission result exactly once.
     */
    private boolean locationPermissionPending;
    /**
     * Static and read at the end of onCreate: while false, the face detection preference is
     * removed from the preference_common category, so it has to be set before the fragment is
     * created to keep that option.
     */
    public static boolean faceDetectionSupported;

    public PreferencesFragment()
    {
    }

    /**
     * Inflates the preference XML, then looks up each preference by key, seeds its summary or
     * checked state from the default SharedPreferences and attaches listeners. getArguments() is
     * dereferenced directly, so the fragment must be created with an arguments bundle.
     * addPreferencesFromResource has to run before any findPreference call, since every lookup
     * result is cast and used without a null check.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        Preference versionPref;
        Preference shareAppPref;
        SwitchPreference notificationPrefFlag;
        ListPreference gridPreference;
        ListPreference volumePreference;
        ListPreference timerPreference;
        super.onCreate(savedInstanceState);
        // Read with a false default, so a bundle without this key means normal mode.
        collageMode = getArguments().getBoolean("isCollageMode", false);
        boolean largeScreen = false;
        if(android.os.Build.VERSION.SDK_INT >= 21)
        {
            // The low four bits of screenLayout hold the screen size class; a value of 3 or more
            // counts as large here. Below SDK 21 this is not read at all.
            int size = getActivity().getResources().getConfiguration().screenLayout & 0xf;
            if(size >= 3)
                largeScreen = true;
        }
        // SDK 21 and up with a smaller screen gets R.xml.preferences; older devices and large
        // screens get R.xml.preferences_4_x. For example an SDK 24 device whose masked size is 3
        // uses the second layout.
        if(Build.VERSION.SDK_INT >= 21 && !largeScreen)
        {
            addPreferencesFromResource(R.xml.preferences);
        } else
        {
            addPreferencesFromResource(R.xml.preferences_4_x);
        }
        locationTagsPref = (SwitchPreference)findPreference("preference_location_tags");
        // Geotag listener. Returning false rejects the change, so the switch keeps its old state
        // while the permission request is out; onResume later sets the switch itself.
        locationTagsPref.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                String value;
                // Checked before the new value is looked at, so without coarse location permission
                // even switching off is rejected and a permission request is started.
                if(!PermissionUtils.isGranted("android.permission.ACCESS_COARSE_LOCATION"))
                {
                    // Marks the request so onResume, reached after the permission prompt, can
                    // finish the change.
                    MainActivity.requestLocationPermission();
                    locationPermissionPending = true;
                    return false;
                }
                value = newValue.toString();
                // A SwitchPreference passes a Boolean, whose string form is "true" or "false".
                if(value.equals("true"))
                {
                    // Location updates start, using the application context, and the watermark
                    // switch is enabled 300 ms after the change, posted on the window's decor
                    // view.
                    getActivity().getWindow().getDecorView().postDelayed(new Runnable() {

                        public void run()
                        {
                            LocationHelper.startLocationUpdates(CameraApplication.getContext());
                            locationWatermarkPref.setEnabled(true);
                        }

                    }
                    , 300L);
                    MobclickAgent.onEvent(getActivity(), "set_click_gpstags_on");
                } else
                {
                    // Turning geotagging off stops updates and forces the watermark off and
                    // disabled, so the watermark can only stay on while geotags are on.
                    LocationHelper.stopLocationUpdates();
                    locationWatermarkPref.setChecked(false);
                    locationWatermarkPref.setEnabled(false);
                    MobclickAgent.onEvent(getActivity(), "set_click_gpstags_off");
                }
                return true;
            }
        }
);
        // Assigned after the geotag listener is registered; that listener reads this field only on
        // a later user change, by which time it is set.
        locationWatermarkPref = (SwitchPreference)findPreference("preference_photo_location_watermark");
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext());
        // The enabled state mirrors the stored geotag flag, false when nothing is stored.
        boolean geoTagging = sharedPref.getBoolean("preference_location_tags", false);
        if(geoTagging)
        {
            locationWatermarkPref.setEnabled(true);
        } else
        {
            locationWatermarkPref.setEnabled(false);
        }
        // Only logs an on or off analytics event; returning true lets the switch save the value.
        locationWatermarkPref.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                if(((Boolean)newValue).booleanValue())
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_location_watermark_on");
                } else
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_location_watermark_off");
                }
                return true;
            }

        }
);
        // Summary seeding pattern used for several lists below: the stored key is mapped to a
        // display string, and a missing or unrecognised value leaves the summary from the XML
        // untouched.
        ListPreference defCamPref = (ListPreference)findPreference("preference_default_camera");
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String defau = pref.getString("preference_default_camera", null);
        if(defau != null)
        {
            if(defau.equals("default_rear_camera"))
            {
                defCamPref.setSummary(getResources().getString(R.string.preference_rear_camera));
            } else
            if(defau.equals("default_front_camera"))
            {
                defCamPref.setSummary(getResources().getString(R.string.preference_front_camera));
            }
        }
        // On change the summary is recomputed from the new value and the choice is reported to
        // ActiveTestReporter under set_click_defaultcam_para; a value matching neither known key
        // changes nothing but is still accepted.
        defCamPref.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                String mode;
                mode = newValue.toString();
                if(mode != null)
                {
                    if(mode.equals("default_rear_camera"))
                    {
                        preference.setSummary(getResources().getString(R.string.preference_rear_camera));
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_defaultcam_para", "Rear camera");
                    } else
                    if(mode.equals("default_front_camera"))
                    {
                        preference.setSummary(getResources().getString(R.string.preference_front_camera));
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_defaultcam_para", "Front camera");
                    }
                }
                return true;
            }

        }
);
        // Logs an analytics event for each tap on the default-camera list; the same tap-logging
        // pattern repeats for the date, time, volume, grid and timer lists.
        defCamPref.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference preference)
            {
                MobclickAgent.onEvent(getActivity(), "set_click_defaultcam");
                return true;
            }
        });
        // Date stamp format: the three numeric patterns get literal summaries, while the default
        // and none entries use translated strings.
        ListPreference stampdatePreference = (ListPreference)findPreference("preference_stamp_dateformat");
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String stampdate = sharedPreference.getString("preference_stamp_dateformat", null);
        if(stampdate != null)
        {
            if(stampdate.equals("preference_stamp_dateformat_default"))
            {
                stampdatePreference.setSummary(getResources().getString(R.string.preference_default));
            } else
            if(stampdate.equals("preference_stamp_dateformat_yyyymmdd"))
            {
                stampdatePreference.setSummary("yyyy/mm/dd");
            } else
            if(stampdate.equals("preference_stamp_dateformat_ddmmyyyy"))
            {
                stampdatePreference.setSummary("dd/mm/yyyy");
            } else
            if(stampdate.equals("preference_stamp_dateformat_mmddyyyy"))
            {
                stampdatePreference.setSummary("mm/dd/yyyy");
            } else
            if(stampdate.equals("preference_stamp_dateformat_none"))
            {
                stampdatePreference.setSummary(getResources().getString(R.string.preference_none));
            }
        }
        // Same mapping as the seeding block above, plus an ActiveTestReporter event whose label
        // matches the shown format, for example "dd/mm/yyyy".
        stampdatePreference.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                String mystamp = newValue.toString();
                if(mystamp != null)
                {
                    if(mystamp.equals("preference_stamp_dateformat_default"))
                    {
                        preference.setSummary(getResources().getString(R.string.preference_default));
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_datestamp_para", "Default");
                    } else
                    if(mystamp.equals("preference_stamp_dateformat_yyyymmdd"))
                    {
                        preference.setSummary("yyyy/mm/dd");
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_datestamp_para", "yyyy/mm/dd");
                    } else
                    if(mystamp.equals("preference_stamp_dateformat_ddmmyyyy"))
                    {
                        preference.setSummary("dd/mm/yyyy");
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_datestamp_para", "dd/mm/yyyy");
                    } else
                    if(mystamp.equals("preference_stamp_dateformat_mmddyyyy"))
                    {
                        preference.setSummary("mm/dd/yyyy");
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_datestamp_para", "mm/dd/yyyy");
                    } else
                    if(mystamp.equals("preference_stamp_dateformat_none"))
                    {
                        preference.setSummary(getResources().getString(R.string.preference_none));
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_datestamp_para", "None");
                    }
                }
                return true;
            }

        }
);
        stampdatePreference.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference preference)
            {
                MobclickAgent.onEvent(getActivity(), "set_click_datestamp");
                return true;
            }
        });
        // Time stamp format; each of the four known values maps to a translated summary, anything
        // else keeps the XML summary.
        ListPreference stamptimePreference = (ListPreference)findPreference("preference_stamp_timeformat");
        SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String stamptime = sharedPrefer.getString("preference_stamp_timeformat", null);
        if(stamptime != null)
        {
            if(stamptime.equals("preference_stamp_timeformat_default"))
            {
                stamptimePreference.setSummary(getResources().getString(R.string.preference_default));
            } else
            if(stamptime.equals("preference_stamp_timeformat_12hour"))
            {
                stamptimePreference.setSummary(getResources().getString(R.string.preference_12_hour));
            } else
            if(stamptime.equals("preference_stamp_timeformat_24hour"))
            {
                stamptimePreference.setSummary(getResources().getString(R.string.preference_24_hour));
            } else
            if(stamptime.equals("preference_stamp_timeformat_none"))
            {
                stamptimePreference.setSummary(getResources().getString(R.string.preference_none));
            }
        }
        // Reports the new time format with labels such as "12 hour"; the summary mapping matches
        // the seeding block.
        stamptimePreference.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                String timeformat = newValue.toString();
                if(timeformat != null)
                {
                    if(timeformat.equals("preference_stamp_timeformat_default"))
                    {
                        preference.setSummary(getResources().getString(R.string.preference_default));
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_timestamp_para", "Default");
                    } else
                    if(timeformat.equals("preference_stamp_timeformat_12hour"))
                    {
                        preference.setSummary(getResources().getString(R.string.preference_12_hour));
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_timestamp_para", "12 hour");
                    } else
                    if(timeformat.equals("preference_stamp_timeformat_24hour"))
                    {
                        preference.setSummary(getResources().getString(R.string.preference_24_hour));
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_timestamp_para", "24 hour");
                    } else
                    if(timeformat.equals("preference_stamp_timeformat_none"))
                    {
                        preference.setSummary(getResources().getString(R.string.preference_none));
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_timestamp_para", "None");
                    }
                }
                return true;
            }

        }
);
        stamptimePreference.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference preference)
            {
                MobclickAgent.onEvent(getActivity(), "set_click_timestamp");
                return true;
            }
        });
        // Volume-key action list; the four known values (take pictures, record video, zoom, system
        // volume) each map to a translated summary.
        volumePreference = (ListPreference)findPreference("preference_volume");
        SharedPreferences voulumeShared = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String volume = voulumeShared.getString("preference_volume", null);
        if(volume != null)
        {
            if(volume.equals("volume_take_pictures"))
            {
                volumePreference.setSummary(getResources().getString(R.string.preference_take_pictures));
            } else
            if(volume.equals("volume_record_video"))
            {
                volumePreference.setSummary(getResources().getString(R.string.preference_record_video));
            } else
            if(volume.equals("volume_zoom"))
            {
                volumePreference.setSummary(getResources().getString(R.string.preference_zoom));
            } else
            if(volume.equals("volume_system_volume"))
            {
                volumePreference.setSummary(getResources().getString(R.string.preference_system_volum));
            }
        }
        // Updates the volume-key summary and reports the chosen action label under
        // set_click_volumekey_para.
        volumePreference.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                String volumeValue = newValue.toString();
                if(volumeValue != null)
                {
                    if(volumeValue.equals("volume_take_pictures"))
                    {
                        preference.setSummary(getResources().getString(R.string.preference_take_pictures));
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_volumekey_para", "Take pictures");
                    } else
                    if(volumeValue.equals("volume_record_video"))
                    {
                        preference.setSummary(getResources().getString(R.string.preference_record_video));
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_volumekey_para", "Record video");
                    } else
                    if(volumeValue.equals("volume_zoom"))
                    {
                        preference.setSummary(getResources().getString(R.string.preference_zoom));
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_volumekey_para", "Zoom");
                    } else
                    if(volumeValue.equals("volume_system_volume"))
                    {
                        preference.setSummary(getResources().getString(R.string.preference_system_volum));
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_volumekey_para", "System volume");
                    }
                }
                return true;
            }

        }
);
        volumePreference.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference preference)
            {
                MobclickAgent.onEvent(getActivity(), "set_click_volumekey");
                return true;
            }
        });
        // Grid overlay list: none and square use translated strings, 3x3 uses a literal summary.
        gridPreference = (ListPreference)findPreference("preference_grid");
        SharedPreferences gridSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String grid = gridSharedPreferences.getString("preference_grid", null);
        if(grid != null)
        {
            if(grid.equals("preference_grid_none"))
            {
                gridPreference.setSummary(getResources().getString(R.string.preference_none));
            } else
            if(grid.equals("preference_grid_3x3"))
            {
                gridPreference.setSummary("3x3");
            } else
            if(grid.equals("preference_grid_square"))
            {
                gridPreference.setSummary(getResources().getString(R.string.preference_square));
            }
        }
        // Mirrors the grid seeding block and reports None, 3x3 or Square.
        gridPreference.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                String gridValue = newValue.toString();
                if(gridValue != null)
                {
                    if(gridValue.equals("preference_grid_none"))
                    {
                        preference.setSummary(getResources().getString(R.string.preference_none));
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_grid_para", "None");
                    } else
                    if(gridValue.equals("preference_grid_3x3"))
                    {
                        preference.setSummary("3x3");
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_grid_para", "3x3");
                    } else
                    if(gridValue.equals("preference_grid_square"))
                    {
                        preference.setSummary(getResources().getString(R.string.preference_square));
                        ActiveTestReporter.reportEvent(getActivity(), "set_click_grid_para", "Square");
                    }
                }
                return true;
            }

        }
);
        gridPreference.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference preference)
            {
                MobclickAgent.onEvent(getActivity(), "set_click_grid");
                return true;
            }
        });
        // Unlike the other lists, any stored timer value is shown: the summary is the raw value
        // followed by the unit string, so a stored "3" gives "3" plus R.string.preference_unit_s.
        timerPreference = (ListPreference)findPreference("preference_timer");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String iconValue = sharedPreferences.getString("preference_timer", null);
        if(iconValue != null)
        {
            timerPreference.setSummary(iconValue + getResources().getString(R.string.preference_unit_s));
        }
        // Builds the summary the same way and reports the value with a literal S appended, for
        // example "10S" for "10".
        timerPreference.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                String value = newValue.toString();
                if(value != null)
                {
                    preference.setSummary(value + getResources().getString(R.string.preference_unit_s));
                    ActiveTestReporter.reportEvent(getActivity(), "set_click_timer_para", value + "S");
                }
                return true;
            }

        }
);
        timerPreference.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference preference)
            {
                MobclickAgent.onEvent(getActivity(), "set_click_timer");
                return true;
            }
        });
        // The version summary is a fixed string; any exception while setting it is ignored.
        versionPref = findPreference("preference_version");
        try
        {
            synchronized(PreferencesFragment.class)
            {
                versionPref.setSummary("v1.1.1(25)");
            }
        }
        catch(Exception e)
        {
        }
        // Store link. A click within 500 ms of the last handled click falls through with false. If
        // GuardUtils reports the app as blocked the method returns true without stamping
        // lastClickTime; otherwise it opens the store page for the fixed package name passed here
        // and stamps the time.
        versionPref.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference arg0)
            {
                if(System.currentTimeMillis() - lastClickTime > 500L)
                {
                    if(GuardUtils.isBlocked(com.blankj.utilcode.util.Utils.getApp()))
                    {
                        return true;
                    }
                    getActivity().getPackageName();
                    openStorePage(getActivity(), "com.senju.ios.camera.iphone.icamera");
                    lastClickTime = System.currentTimeMillis();
                }
                return false;
            }

        }
);
        // Rate dialog: unlike the version item, a blocked check still stamps lastClickTime, so the
        // 500 ms window restarts either way.
        Preference ratePref = findPreference("preference_rate");
        ratePref.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference preference)
            {
                if(System.currentTimeMillis() - lastClickTime > 500L)
                {
                    if(!GuardUtils.isBlocked(com.blankj.utilcode.util.Utils.getApp()))
                    {
                        RateDialogHelper.show(getActivity(), false);
                    }
                    lastClickTime = System.currentTimeMillis();
                }
                return false;
            }

        }
);
        // Share item: builds a plain-text SEND intent with subject and message from resources and
        // shows a chooser; a failure to start it is swallowed, and the click time is stamped
        // whether or not sharing ran.
        shareAppPref = findPreference("preference_share");
        shareAppPref.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference preference)
            {
                if(System.currentTimeMillis() - lastClickTime > 500L)
                {
                    if(!GuardUtils.isBlocked(com.blankj.utilcode.util.Utils.getApp()))
                        try
                        {
                            Intent sharingIntent = new Intent("android.intent.action.SEND");
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.preference_share_subject));
                            sharingIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.preference_share_message));
                            getActivity().startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.preference_share)));
                        }
                        catch(Exception exception) { }
                    lastClickTime = System.currentTimeMillis();
                }
                return false;
            }

        }
);
        // This switch and the ones after it through sleep mode only log an on or off analytics
        // event and return true, so the new value is stored with no other effect here.
        findPreference("preference_photo_zoom_lens").setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                if(((Boolean)newValue).booleanValue())
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_zoom_lens_on");
                } else
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_zoom_lens_off");
                }
                return true;
            }

        }
);
        findPreference("preference_face_detection").setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                if(((Boolean)newValue).booleanValue())
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_facedetection_on");
                } else
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_facedetection_off");
                }
                return true;
            }

        }
);
        findPreference("preference_photo_focus_shoot").setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                if(((Boolean)newValue).booleanValue())
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_photo_focus_shoot_on");
                } else
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_photo_focus_shoot_off");
                }
                return true;
            }

        }
);
        // The review switch is set from the stored value, false when absent, before its listener
        // is attached, so this seeding logs no event.
        SwitchPreference reviewPref = (SwitchPreference)findPreference("preference_review_pictures");
        SharedPreferences preferences_cwr = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext());
        boolean reviewFlag = preferences_cwr.getBoolean("preference_review_pictures", false);
        if(reviewFlag)
        {
            reviewPref.setChecked(true);
        } else
        {
            reviewPref.setChecked(false);
        }
        reviewPref.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                if(((Boolean)newValue).booleanValue())
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_review_on");
                } else
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_review_off");
                }
                return true;
            }

        }
);
        findPreference("preference_f_camera_mirror").setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                if(((Boolean)newValue).booleanValue())
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_mirror_on");
                } else
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_mirror_off");
                }
                return true;
            }

        }
);
        findPreference("preference_shutter_sound").setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                if(((Boolean)newValue).booleanValue())
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_sound_on");
                } else
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_sound_off");
                }
                return true;
            }

        }
);
        findPreference("preference_floating_camera_button").setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                if(((Boolean)newValue).booleanValue())
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_floatbutton_on");
                } else
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_floatbutton_off");
                }
                return true;
            }

        }
);
        findPreference("preference_sleep_mode").setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                if(((Boolean)newValue).booleanValue())
                {
                    MobclickAgent.onEvent(getActivity(), "main_click_sleepmode_on");
                } else
                {
                    MobclickAgent.onEvent(getActivity(), "main_click_sleepmode_off");
                }
                return true;
            }

        }
);
        notificationPrefFlag = (SwitchPreference)findPreference("preference_notification_push");
        SharedPreferences preferences_t = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext());
        // The switch is forced to the stored value, with true (the camera's default) when none is
        // stored.
        boolean notificationFlag = preferences_t.getBoolean("preference_notification_push", true);
        if(notificationFlag)
        {
            notificationPrefFlag.setChecked(true);
        } else
        {
            notificationPrefFlag.setChecked(false);
        }
        // Turning push on schedules NotificationJobService on SDK 21 and up, or starts
        // NotificationService below that; turning it off cancels or stops the matching one.
        // Exceptions from either are swallowed and the change is still accepted.
        notificationPrefFlag.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                if(((Boolean)newValue).booleanValue())
                {
                    try
                    {
                        if(Build.VERSION.SDK_INT >= 21)
                        {
                            NotificationJobService.schedule(CameraApplication.getContext());
                        } else
                        {
                            NotificationService.start(CameraApplication.getContext());
                        }
                    }
                    catch(Exception e) { }
                    MobclickAgent.onEvent(CameraApplication.getContext(), "setting_click_push_on");
                } else
                {
                    try
                    {
                        if(Build.VERSION.SDK_INT >= 21)
                        {
                            NotificationJobService.cancel(CameraApplication.getContext());
                        } else
                        {
                            NotificationService.stop(CameraApplication.getContext());
                        }
                    }
                    catch(Exception e) { }
                    MobclickAgent.onEvent(CameraApplication.getContext(), "setting_click_push_off");
                }
                return true;
            }

        }
);
        // Privacy policy: debounced like the other screen-opening items, then opens
        // PrivacyDetailCamActivity with the activity_in animation.
        findPreference("preference_privacy_policy").setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference preference)
            {
                if(System.currentTimeMillis() - lastClickTime > 500L)
                {
                    Intent intent;
                    intent = new Intent(getActivity(), PrivacyDetailCamActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.activity_in, 0);
                    lastClickTime = System.currentTimeMillis();
                }
                return false;
            }

        }
);
        // These two listeners live in their own classes but hold this fragment and read and write
        // its lastClickTime, so all debounced items share one 500 ms window.
        findPreference("preference_feedback").setOnPreferenceClickListener(new FeedbackClickListener(this));
        findPreference("preference_remove_ad").setOnPreferenceClickListener(new RemoveAdClickListener(this));
        rearCameraQualityPref = (ListPreference)findPreference("rear_camera_resolution");
        frontCameraQualityPref = (ListPreference)findPreference("front_camera_resolution");
        rearVideoSizePref = (ListPreference)findPreference("rear_camera_video_size");
        frontVideoSizePref = (ListPreference)findPreference("front_camera_video_size");
        // Placeholder entries for all four lists; the video branches below always replace the
        // video-size ones, and the quality ones remain only if setupResolutionPrefs fails.
        String values[] = {
            "1", "2", "3"
        };
        rearCameraQualityPref.setEntries(values);
        rearCameraQualityPref.setEntryValues(values);
        rearCameraQualityPref.setDefaultValue("1");
        frontCameraQualityPref.setEntries(values);
        frontCameraQualityPref.setEntryValues(values);
        frontCameraQualityPref.setDefaultValue("1");
        rearVideoSizePref.setEntries(values);
        rearVideoSizePref.setEntryValues(values);
        rearVideoSizePref.setDefaultValue("1");
        frontVideoSizePref.setEntries(values);
        frontVideoSizePref.setEntryValues(values);
        frontVideoSizePref.setDefaultValue("1");
        // Front list first, then rear; each call also attaches that list's change listener.
        setupResolutionPrefs(1);
        setupResolutionPrefs(0);

        SharedPreferences sharedPref1 = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext());
        // Stored capability flags pick the rear entry arrays: with 4K support the
        // preference_video_size_* arrays are used and the listener also handles video_size_uhd,
        // otherwise the preference_rear_video_size_* arrays; in both cases a stored square-preview
        // flag selects the variant with the 1:1 entry.
        boolean is_support_4k_record = sharedPref1.getBoolean("is_support_4k_record", false);
        if(is_support_4k_record)
        {
            SharedPreferences squarePrefs = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext());
            boolean isSupport1_1Square = squarePrefs.getBoolean("is_support_preview_square_1440", false);
            if(isSupport1_1Square)
            {
                rearVideoSizePref.setEntries(R.array.preference_video_size_square_entries);
                rearVideoSizePref.setEntryValues(R.array.preference_video_size_square_values);
            } else
            {
                rearVideoSizePref.setEntries(R.array.preference_video_size_entries);
                rearVideoSizePref.setEntryValues(R.array.preference_video_size_values);
            }
            SharedPreferences videoSizePrefs = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext());
            boolean change_rear_video_size = videoSizePrefs.getBoolean("change_rear_video_size", false);
            // Until the user has picked a rear size, which sets change_rear_video_size in the
            // listener, the value is reset on every onCreate from total RAM: up to 1024 MB gives
            // the VGA default, up to 2048 MB the HD one, above that FHD. For example 1536 MB
            // selects preference_default_front_camera_video_size with summary HD 1280x720.
            if(!change_rear_video_size)
            {
                if(CameraApplication.getTotalMemoryMb() <= 1024L)
                {
                    rearVideoSizePref.setValue(getResources().getString(R.string.preference_default_camera_video_size));
                    rearVideoSizePref.setSummary("VGA 640x480");
                } else
                if(CameraApplication.getTotalMemoryMb() > 1024L && CameraApplication.getTotalMemoryMb() <= 2048L)
                {
                    rearVideoSizePref.setValue(getResources().getString(R.string.preference_default_front_camera_video_size));
                    rearVideoSizePref.setSummary("HD 1280x720");
                } else
                {
                    rearVideoSizePref.setValue(getResources().getString(R.string.preference_default_rear_camera_video_size));
                    rearVideoSizePref.setSummary("FHD 1920x1080");
                }
            } else
            {
                // After a user choice, the summary comes from the stored rear value, and an
                // unknown value keeps the XML summary.
                SharedPreferences videoSizeSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                String videoSize = videoSizeSharedPrefs.getString("rear_camera_video_size", null);
                if(videoSize != null)
                {
                    if(videoSize.equals("video_size_uhd"))
                    {
                        rearVideoSizePref.setSummary("UHD 4K, 3840x2160");
                    } else
                    if(videoSize.equals("video_size_fhd"))
                    {
                        rearVideoSizePref.setSummary("FHD 1920x1080");
                    } else
                    if(videoSize.equals("video_size_1_1"))
                    {
                        rearVideoSizePref.setSummary("1:1 1440x1440");
                    } else
                    if(videoSize.equals("video_size_hd"))
                    {
                        rearVideoSizePref.setSummary("HD 1280x720");
                    } else
                    if(videoSize.equals("video_size_vga"))
                    {
                        rearVideoSizePref.setSummary("VGA 640x480");
                    }
                }
            }
            // 4K-branch listener: UHD shows a toast that 4K may fail; FHD, 1:1 and HD call
            // warnRecordVideo; VGA shows nothing. Whatever the value, it sets
            // CameraApplication.videoSizeChanged and saves change_rear_video_size, which stops the
            // RAM-based reset on later visits.
            rearVideoSizePref.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {


                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue)
                {
                    String videoSize = newValue.toString();
                    if(videoSize != null)
                    {
                        if(videoSize.equals("video_size_uhd"))
                        {
                            preference.setSummary("UHD 4K, 3840x2160");
                            try
                            {
                                // This toast text is a literal rather than a string resource and
                                // appears regardless of RAM.
                                DialogHelper.makeText(getActivity(), "4K video need phone support, it may fail in some cases").show();
                            }
                            catch(Exception e) { }
                        } else
                        if(videoSize.equals("video_size_fhd"))
                        {
                            preference.setSummary("FHD 1920x1080");
                            PreferencesFragment.warnRecordVideo(PreferencesFragment.this);
                        } else
                        if(videoSize.equals("video_size_1_1"))
                        {
                            preference.setSummary("1:1 1440x1440");
                            PreferencesFragment.warnRecordVideo(PreferencesFragment.this);
                        } else
                        if(videoSize.equals("video_size_hd"))
                        {
                            preference.setSummary("HD 1280x720");
                            PreferencesFragment.warnRecordVideo(PreferencesFragment.this);
                        } else
                        if(videoSize.equals("video_size_vga"))
                        {
                            preference.setSummary("VGA 640x480");
                        }
                    }
                    CameraApplication.videoSizeChanged = true;
                    // Saved with apply into the application context's default preferences, the
                    // same store the RAM-default check reads.
                    PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).edit().putBoolean("change_rear_video_size", true).apply();
                    return true;

                }

            }
);
        } else
        {
            // Without 4K support the preference_rear_video_size_* arrays are used; the rest
            // mirrors the 4K branch except that no UHD value is recognised.
            SharedPreferences squarePrefs = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext());
            boolean isSupport1_1Square = squarePrefs.getBoolean("is_support_preview_square_1440", false);
            if(isSupport1_1Square)
            {
                rearVideoSizePref.setEntries(R.array.preference_rear_video_size_square_entries);
                rearVideoSizePref.setEntryValues(R.array.preference_rear_video_size_square_values);
            } else
            {
                rearVideoSizePref.setEntries(R.array.preference_rear_video_size_entries);
                rearVideoSizePref.setEntryValues(R.array.preference_rear_video_size_values);
            }
            SharedPreferences videoSizePrefs = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext());
            boolean change_rear_video_size = videoSizePrefs.getBoolean("change_rear_video_size", false);
            if(!change_rear_video_size)
            {
                if(CameraApplication.getTotalMemoryMb() <= 1024L)
                {
                    rearVideoSizePref.setValue(getResources().getString(R.string.preference_default_camera_video_size));
                    rearVideoSizePref.setSummary("VGA 640x480");
                } else
                if(CameraApplication.getTotalMemoryMb() > 1024L && CameraApplication.getTotalMemoryMb() <= 2048L)
                {
                    rearVideoSizePref.setValue(getResources().getString(R.string.preference_default_front_camera_video_size));
                    rearVideoSizePref.setSummary("HD 1280x720");
                } else
                {
                    rearVideoSizePref.setValue(getResources().getString(R.string.preference_default_rear_camera_video_size));
                    rearVideoSizePref.setSummary("FHD 1920x1080");
                }
            } else
            {
                SharedPreferences videoSizeSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                String videoSize = videoSizeSharedPrefs.getString("rear_camera_video_size", null);
                if(videoSize != null)
                {
                    if(videoSize.equals("video_size_fhd"))
                    {
                        rearVideoSizePref.setSummary("FHD 1920x1080");
                    } else
                    if(videoSize.equals("video_size_1_1"))
                    {
                        rearVideoSizePref.setSummary("1:1 1440x1440");
                    } else
                    if(videoSize.equals("video_size_hd"))
                    {
                        rearVideoSizePref.setSummary("HD 1280x720");
                    } else
                    if(videoSize.equals("video_size_vga"))
                    {
                        rearVideoSizePref.setSummary("VGA 640x480");
                    }
                }
            }
            // Same as the 4K listener without the UHD case.
            rearVideoSizePref.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue)
                {
                    String videoSize = newValue.toString();
                    if(videoSize != null)
                    {
                        if(videoSize.equals("video_size_fhd"))
                        {
                            preference.setSummary("FHD 1920x1080");
                            PreferencesFragment.warnRecordVideo(PreferencesFragment.this);
                        } else
                        if(videoSize.equals("video_size_1_1"))
                        {
                            preference.setSummary("1:1 1440x1440");
                            PreferencesFragment.warnRecordVideo(PreferencesFragment.this);
                        } else
                        if(videoSize.equals("video_size_hd"))
                        {
                            preference.setSummary("HD 1280x720");
                            PreferencesFragment.warnRecordVideo(PreferencesFragment.this);
                        } else
                        if(videoSize.equals("video_size_vga"))
                        {
                            preference.setSummary("VGA 640x480");
                        }
                    }
                    CameraApplication.videoSizeChanged = true;
                    PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).edit().putBoolean("change_rear_video_size", true).apply();
                    return true;
                }

            }
);
        }
        // The front list has its own arrays, switched by the same square-preview flag; there is no
        // 4K branch for it.
        SharedPreferences sharedPref2 = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext());
        boolean isSupportFrontVideoSize1_1Square = sharedPref2.getBoolean("is_support_preview_square_1440", false);
        if(isSupportFrontVideoSize1_1Square)
        {
            frontVideoSizePref.setEntries(R.array.preference_front_video_size_square_entries);
            frontVideoSizePref.setEntryValues(R.array.preference_front_video_size_square_values);
        } else
        {
            frontVideoSizePref.setEntries(R.array.preference_front_video_size_entries);
            frontVideoSizePref.setEntryValues(R.array.preference_front_video_size_values);
        }
        SharedPreferences frontSharedPrefs = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext());
        boolean change_front_video_size = frontSharedPrefs.getBoolean("change_front_video_size", false);
        // Front default until the user picks a size: up to 1024 MB of RAM gives VGA and anything
        // more HD, so the front camera never defaults to FHD here. For example 3072 MB yields HD
        // 1280x720.
        if(!change_front_video_size)
        {
            if(CameraApplication.getTotalMemoryMb() <= 1024L)
            {
                frontVideoSizePref.setValue(getResources().getString(R.string.preference_default_camera_video_size));
                frontVideoSizePref.setSummary("VGA 640x480");
            } else
            {
                frontVideoSizePref.setValue(getResources().getString(R.string.preference_default_front_camera_video_size));
                frontVideoSizePref.setSummary("HD 1280x720");
            }
        } else
        {
            SharedPreferences frontVideoSizeSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String videoSize = frontVideoSizeSharedPrefs.getString("front_camera_video_size", null);
            if(videoSize != null)
            {
                if(videoSize.equals("video_size_fhd"))
                {
                    frontVideoSizePref.setSummary("FHD 1920x1080");
                } else
                if(videoSize.equals("video_size_1_1"))
                {
                    frontVideoSizePref.setSummary("1:1 1440x1440");
                } else
                if(videoSize.equals("video_size_hd"))
                {
                    frontVideoSizePref.setSummary("HD 1280x720");
                } else
                if(videoSize.equals("video_size_vga"))
                {
                    frontVideoSizePref.setSummary("VGA 640x480");
                }
            }
        }
        // Front listener: same warnings as the rear one, and it saves change_front_video_size, a
        // flag separate from the rear one.
        frontVideoSizePref.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                String videoSize = newValue.toString();
                if(videoSize != null)
                {
                    if(videoSize.equals("video_size_fhd"))
                    {
                        preference.setSummary("FHD 1920x1080");
                        PreferencesFragment.warnRecordVideo(PreferencesFragment.this);
                    } else
                    if(videoSize.equals("video_size_1_1"))
                    {
                        preference.setSummary("1:1 1440x1440");
                        PreferencesFragment.warnRecordVideo(PreferencesFragment.this);
                    } else
                    if(videoSize.equals("video_size_hd"))
                    {
                        preference.setSummary("HD 1280x720");
                        PreferencesFragment.warnRecordVideo(PreferencesFragment.this);
                    } else
                    if(videoSize.equals("video_size_vga"))
                    {
                        preference.setSummary("VGA 640x480");
                    }
                }
                CameraApplication.videoSizeChanged = true;
                PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).edit().putBoolean("change_front_video_size", true).apply();
                return true;
            }

        }
);
        // In collage mode both picture-quality lists are disabled; otherwise they are explicitly
        // enabled.
        if(collageMode)
        {
            rearCameraQualityPref.setEnabled(false);
            frontCameraQualityPref.setEnabled(false);
        } else
        {
            rearCameraQualityPref.setEnabled(true);
            frontCameraQualityPref.setEnabled(true);
        }
        // Tap listeners only log which quality list was opened.
        rearCameraQualityPref.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference preference)
            {
                MobclickAgent.onEvent(getActivity(), "set_click_rearratio");
                return true;
            }

        }
);
        frontCameraQualityPref.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference preference)
            {
                MobclickAgent.onEvent(getActivity(), "set_click_forntratio");
                return true;
            }

        }
);
        // Save location opens SaveLocationDialog under the tag FOLDER_FRAGMENT; the chosen folder
        // is saved in its onDismiss. Errors while showing it are ignored.
        findPreference("preference_save_location").setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference arg0)
            {
                try
                {
                    MobclickAgent.onEvent(getActivity(), "set_click_savelocation");
                    SaveLocationDialog fragment = new SaveLocationDialog();
                    fragment.show(getFragmentManager(), "FOLDER_FRAGMENT");
                }
                catch(Exception exception) { }
                return true;
            }

        }
);
        // Sticker management: debounced, opens Cam12CamManageStickerActivity with the slide-in
        // animation and logs the tap.
        findPreference("preference_manage_sticker_res").setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference arg0)
            {
                if(System.currentTimeMillis() - lastClickTime > 500L)
                {
                    Intent intent;
                    intent = new Intent(getActivity(), Cam12CamManageStickerActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.activity_in, 0);
                    MobclickAgent.onEvent(getActivity(), "click_manage_sticker");
                    lastClickTime = System.currentTimeMillis();
                }
                return false;
            }

        }
);
        // Reset asks for confirmation; only the positive button acts, and the negative one just
        // closes the dialog.
        final Preference resetPreference = findPreference("preference_reset");
        resetPreference.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference arg0)
            {
                if(resetPreference.getKey().equals("preference_reset"))
                {
                    try
                    {
                        // Any exception while building or showing the dialog is swallowed and the
                        // click still returns false.
                        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setTitle(R.string.preference_reset).setMessage(R.string.preference_reset_question).setPositiveButton(R.string.answer_yes, new android.content.DialogInterface.OnClickListener() {


                            @Override
                            public void onClick(DialogInterface arg0, int arg1)
                            {
                                // Confirming clears every key in the default SharedPreferences,
                                // including the capability flags and the
                                // change_rear/front_video_size flags, so the video sizes fall back
                                // to their RAM defaults on the next onCreate.
                                MobclickAgent.onEvent(getActivity(), "set_click_reset");
                                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                                android.content.SharedPreferences.Editor editor = sharedPref.edit();
                                editor.clear();
                                editor.apply();
                                // Written after the clear so it survives: apply calls on the same
                                // SharedPreferences update memory in call order.
                                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("show_permission_dialog", false).apply();
                                try {
                                    // The push preference was just cleared to its default of on,
                                    // so the job or service is scheduled to match.
                                    if(Build.VERSION.SDK_INT >= 21)
                                    {
                                        NotificationJobService.schedule(CameraApplication.getContext());
                                    } else
                                    {
                                        NotificationService.start(CameraApplication.getContext());
                                    }
                                } catch (Exception e) {
                                }
                                // Sends the local restart_main_activity broadcast, then finishes
                                // the host activity.
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("restart_main_activity"));
                                getActivity().finish();
                            }

                        }
).setNegativeButton(R.string.answer_no, null);
                        alertDialogBuilder.show();
                    }
                    catch(Exception exception) { }
                }
                return false;

            }

        }
);
        // The face detection item is removed from its category when faceDetectionSupported is
        // false.
        if(!faceDetectionSupported)
        {
            PreferenceCategory prefCat = (PreferenceCategory)findPreference("preference_common");
            Preference faceDetectionPref = findPreference("preference_face_detection");
            prefCat.removePreference(faceDetectionPref);
        }
    }

    // 0 sets up the rear camera quality preference, any other value the front one
    private void setupResolutionPrefs(int facing)
    {
        // Any exception leaves the list with the placeholder entries set in onCreate and without a
        // change listener.
        try
        {
            if(facing == Camera.CameraInfo.CAMERA_FACING_BACK)
            {
                rearCameraQualityPref.setEntries(R.array.preference_camera_quality_entries);
                rearCameraQualityPref.setEntryValues(R.array.preference_rear_camera_quality_values);
                SharedPreferences rearCamQualityPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                String cameraQuality = rearCamQualityPrefs.getString("rear_camera_resolution", null);
                // A stored high, medium or low value maps to the matching summary; an unknown
                // stored value keeps the XML summary.
                if(cameraQuality != null)
                {
                    if(cameraQuality.equals("rear_camera_quality_high"))
                    {
                        rearCameraQualityPref.setSummary(getResources().getString(R.string.picture_quality_high));
                    } else
                    if(cameraQuality.equals("rear_camera_quality_medium"))
                    {
                        rearCameraQualityPref.setSummary(getResources().getString(R.string.picture_quality_medium));
                    } else
                    if(cameraQuality.equals("rear_camera_quality_low"))
                    {
                        rearCameraQualityPref.setSummary(getResources().getString(R.string.picture_quality_low));
                    }
                } else
                {
                    // Nothing stored yet: the value becomes the default rear quality string and
                    // the summary shows medium.
                    rearCameraQualityPref.setValue(getResources().getString(R.string.preference_default_rear_camera_quality));
                    rearCameraQualityPref.setSummary(getResources().getString(R.string.picture_quality_medium));
                }
                // Updates only the summary; quality changes are not logged here, unlike most other
                // lists.
                rearCameraQualityPref.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue)
                    {
                        String newQuality = newValue.toString();
                        if(newQuality != null)
                        {
                            if(newQuality.equals("rear_camera_quality_high"))
                            {
                                preference.setSummary(getResources().getString(R.string.picture_quality_high));
                            } else
                            if(newQuality.equals("rear_camera_quality_medium"))
                            {
                                preference.setSummary(getResources().getString(R.string.picture_quality_medium));
                            } else
                            if(newQuality.equals("rear_camera_quality_low"))
                            {
                                preference.setSummary(getResources().getString(R.string.picture_quality_low));
                            }
                        }
                        return true;
                    }

                }
);
                // Returning here keeps the front setup below from running for the rear call.
                return;
            }
            // Front branch: same logic with the front_* keys, values and default.
            frontCameraQualityPref.setEntries(R.array.preference_camera_quality_entries);
            frontCameraQualityPref.setEntryValues(R.array.preference_front_camera_quality_values);
            SharedPreferences frontCamQualityPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String cameraQuality = frontCamQualityPrefs.getString("front_camera_resolution", null);
            if(cameraQuality != null)
            {
                if(cameraQuality.equals("front_camera_quality_high"))
                {
                    frontCameraQualityPref.setSummary(getResources().getString(R.string.picture_quality_high));
                } else
                if(cameraQuality.equals("front_camera_quality_medium"))
                {
                    frontCameraQualityPref.setSummary(getResources().getString(R.string.picture_quality_medium));
                } else
                if(cameraQuality.equals("front_camera_quality_low"))
                {
                    frontCameraQualityPref.setSummary(getResources().getString(R.string.picture_quality_low));
                }
            } else
            {
                // Nothing stored for the front camera: the default front quality string is set and
                // the summary shows medium.
                frontCameraQualityPref.setValue(getResources().getString(R.string.preference_default_front_camera_quality));
                frontCameraQualityPref.setSummary(getResources().getString(R.string.picture_quality_medium));
            }
            frontCameraQualityPref.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {

                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue)
                {
                    String newQuality = newValue.toString();
                    if(newQuality != null)
                    {
                        if(newQuality.equals("front_camera_quality_high"))
                        {
                            preference.setSummary(getResources().getString(R.string.picture_quality_high));
                        } else
                        if(newQuality.equals("front_camera_quality_medium"))
                        {
                            preference.setSummary(getResources().getString(R.string.picture_quality_medium));
                        } else
                        if(newQuality.equals("front_camera_quality_low"))
                        {
                            preference.setSummary(getResources().getString(R.string.picture_quality_low));
                        }
                    }
                    return true;
                }

            }
);
        }
        catch(Exception exception)
        {
        }
    }

    /**
     * Opens the store listing for packagename, doing nothing when GuardUtils reports the app as
     * blocked. It first tries a market URI restricted to the Play Store app; if no activity
     * handles that, it retries the web listing with no package restriction, and if that also fails
     * it shows the no_google_play_toast text.
     */
    public static void openStorePage(Context context, String packagename)
    {
        if(GuardUtils.isBlocked(com.blankj.utilcode.util.Utils.getApp()))
        {
            return;
        } else
        {
            Intent openStore = new Intent("android.intent.action.VIEW");
            openStore.setFlags(0x10000000);
            openStore.setData(Uri.parse((new StringBuilder()).append("market://details?id=").append(packagename).toString()));
            openStore.setPackage("com.android.vending");
            if(startActivitySafely(context, openStore))
            {
                return;
            }
            openStore.setData(Uri.parse((new StringBuilder()).append("https://play.google.com/store/apps/details?id=").append(packagename).toString()));
            // Clearing the package lets any app that can view the web URL take the intent.
            openStore.setPackage(null);
            if(startActivitySafely(context, openStore))
            {
                return;
            }
            try
            {
                // Reached only when neither intent found a handler; a failure to show the toast is
                // ignored.
                DialogHelper.makeText(context, context.getString(R.string.no_google_play_toast)).show();
            }
            catch(Exception e)
            {
                return;
            }
            return;
        }
    }

    /**
     * Returns false only when no activity matches; any other exception from startActivity
     * propagates to the caller.
     */
    private static boolean startActivitySafely(Context context, Intent intent)
    {
        try
        {
            context.startActivity(intent);
        }
        catch(ActivityNotFoundException e)
        {
            return false;
        }
        return true;
    }

    /**
     * Starts the analytics page and session, styles the list, then finishes a pending geotag
     * permission request.
     */
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("MyPreferenceFragment");
        MobclickAgent.onResume(getActivity());
        // Background, divider, overscroll and scrollbar are set on every resume, on the ListView
        // with id android.R.id.list inside the fragment's view.
        getView().setBackgroundColor(0xffffffff);
        ((ListView)getView().findViewById(android.R.id.list)).setDivider(null);
        ((ListView)getView().findViewById(android.R.id.list)).setOverScrollMode(2);
        ((ListView)getView().findViewById(android.R.id.list)).setVerticalScrollBarEnabled(false);

        // The flag is cleared first so the result is applied once per request, whatever it is.
        if(locationPermissionPending)
        {
            locationPermissionPending = false;
            if(!PermissionUtils.isGranted("android.permission.ACCESS_COARSE_LOCATION"))
            {
                // Denied: both location switches are turned off and the watermark disabled, the
                // same end state as switching geotags off.
                locationTagsPref.setChecked(false);
                locationWatermarkPref.setChecked(false);
                locationWatermarkPref.setEnabled(false);
            } else
            {
                // Granted: the switch is checked and the key saved directly, because the listener
                // rejected the original change; location updates start after the same 300 ms delay
                // as the normal path.
                locationTagsPref.setChecked(true);
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext());
                android.content.SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("preference_location_tags", true);
                editor.apply();
                getActivity().getWindow().getDecorView().postDelayed(new Runnable() {

                    public void run()
                    {
                        LocationHelper.startLocationUpdates(CameraApplication.getContext());
                        locationWatermarkPref.setEnabled(true);
                    }

                }
, 300L);
                return;
            }
        }
    }

    /**
     * Closes the analytics page and session opened in onResume.
     */
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("MyPreferenceFragment");
        MobclickAgent.onPause(getActivity());
    }

    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Returns the size with the greatest height, keeping the earliest on ties, or null for an
     * empty list; width is ignored. For heights 720, 1080, 1080 it returns the first 1080 entry.
     */
    public static Camera.Size getLargestSize(List<Camera.Size> sizes)
    {
        if(sizes.size() == 0)
            return null;
        Camera.Size largestSize = (Camera.Size)sizes.get(0);
        for(int i = 1; i < sizes.size(); i++)
        {
            Camera.Size currentSize = (Camera.Size)sizes.get(i);
            if(currentSize.height > largestSize.height)
                largestSize = currentSize;
        }

        return largestSize;
    }

    /**
     * Picks a size between the screen width and the tallest size. midSize averages the tallest
     * height and the height closest to the screen width; sizes at least as tall as both are tried
     * first, and only if two or more qualify is the one nearest midSize taken. Otherwise sizes
     * from the screen width up to midSize are tried, and closestSize is the last resort. With a
     * 1080 px width and heights 480, 720, 1080, 1440, 2160: midSize is 1620, only 2160 passes the
     * first filter, so the second yields 1080 and 1440 and 1440 is returned.
     */
    public static Camera.Size getOptimalSize(List<Camera.Size> sizes)
    {
        if(sizes.size() == 0)
            return null;
        // Screen width in pixels from ScreenUtils, compared against size heights.
        int MIN_LARGEST_DIMENSION = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        Camera.Size largestSize = getLargestSize(sizes);
        Camera.Size closestSize = getClosestSize(sizes);
        // Integer average: heights 2160 and 1080 give 1620, and 2160 and 1081 also give 1620 since
        // the fraction is dropped.
        int midSize = (largestSize.height + closestSize.height) / 2;
        List closestList = new ArrayList();
        for(int i = 0; i < sizes.size(); i++)
        {
            Camera.Size currentSize = (Camera.Size)sizes.get(i);
            if(currentSize.height >= midSize && currentSize.height >= MIN_LARGEST_DIMENSION)
                closestList.add(currentSize);
        }

        // One candidate is not enough here; with exactly one the method falls through to the lower
        // band.
        if(closestList.size() > 1)
        {
            Camera.Size optimalSize = (Camera.Size)closestList.get(0);
            for(int i = 1; i < closestList.size(); i++)
            {
                Camera.Size currentSize = (Camera.Size)closestList.get(i);
                // Strict less-than keeps the earliest candidate when two are equally far from
                // midSize.
                if(Math.abs(currentSize.height - midSize) < Math.abs(optimalSize.height - midSize))
                    optimalSize = currentSize;
            }

            // On the single model and manufacturer named in this condition, a 3840x2160 pick is
            // swapped for the first candidate whose height is not 2160 and whose width is not
            // 3840; if none exists, the pick stands.
            if(Build.MODEL.equals("MI MAX") && Build.MANUFACTURER.equals("Xiaomi") && optimalSize.height == 2160 && optimalSize.width == 3840)
            {
                for(int i = 0; i < closestList.size(); i++)
                {
                    Camera.Size currentSize = (Camera.Size)closestList.get(i);
                    if(currentSize.height != 2160 && currentSize.width != 3840)
                        return currentSize;
                }

            }
            return optimalSize;
        }
        closestList = new ArrayList();
        for(int i = 0; i < sizes.size(); i++)
        {
            Camera.Size currentSize = (Camera.Size)sizes.get(i);
            // Second band: heights from the screen width up to midSize inclusive.
            if(currentSize.height <= midSize && currentSize.height >= MIN_LARGEST_DIMENSION)
                closestList.add(currentSize);
        }

        if(closestList.size() > 0)
        {
            Camera.Size optimalSize = (Camera.Size)closestList.get(0);
            for(int i = 1; i < closestList.size(); i++)
            {
                Camera.Size currentSize = (Camera.Size)closestList.get(i);
                if(Math.abs(midSize - currentSize.height) < Math.abs(midSize - optimalSize.height))
                    optimalSize = currentSize;
            }

            return optimalSize;
        } else
        {
            // No size in either band: falls back to getClosestSize's result, which can be below
            // the screen width.
            return closestSize;
        }
    }

    /**
     * Returns the size whose height is nearest the screen width among those at least that tall,
     * but starts from the first element without that check, so it keeps the first element when
     * nothing later beats it. With width 1080 and heights 480, 720 it returns 480; with 480, 1080,
     * 1440 it returns 1080. Returns null for an empty list.
     */
    public static Camera.Size getClosestSize(List<Camera.Size> sizes)
    {
        if(sizes.size() == 0)
            return null;
        int MIN_LARGEST_DIMENSION = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        Camera.Size closestSize = (Camera.Size)sizes.get(0);
        for(int i = 1; i < sizes.size(); i++)
        {
            Camera.Size currentSize = (Camera.Size)sizes.get(i);
            if(Math.abs(currentSize.height - MIN_LARGEST_DIMENSION) < Math.abs(closestSize.height - MIN_LARGEST_DIMENSION) && currentSize.height >= MIN_LARGEST_DIMENSION)
                closestSize = currentSize;
        }

        return closestSize;
    }

    /**
     * Shows the might_fail_record_video toast when total RAM is 2048 MB or less, for example on a
     * 2048 MB device but not on 3072 MB; any exception is swallowed so the caller's change still
     * completes.
     */
    static void warnRecordVideo(PreferencesFragment preferences)
    {
        try {
            long totalRam = CameraApplication.getTotalMemoryMb();
            if(totalRam <= 2048L)
            {
                DialogHelper.makeText(preferences.getActivity(), preferences.getResources().getString(R.string.might_fail_record_video)).show();
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Folder chooser whose dismissal saves the chosen folder. onDismiss casts the host to
     * SettingsCamActivity, so the dialog has to be shown from that activity. It writes
     * preference_save_location only when chosenFolder is non-null and differs from the current
     * save location from settingsHelper; super.onDismiss runs in every case.
     */
    public static final class SaveLocationDialog extends FolderChooserFragment
    {

        public void onDismiss(DialogInterface dialog)
        {
            SettingsCamActivity settings = (SettingsCamActivity)getActivity();
            String selectedFolder = chosenFolder;
            if(settings != null && selectedFolder != null)
            {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(settings);
                String oldFolder = settings.settingsHelper.getSaveLocation();
                if(!oldFolder.equals(selectedFolder))
                {
                    android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("preference_save_location", selectedFolder);
                    editor.apply();
                }
            }
            super.onDismiss(dialog);
        }
    }

}
