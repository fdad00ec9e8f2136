/*
 * Decides whether to show the rate dialog through RateDialogHelper. It acts only after more than
 * 43200 s (12 h) since first_record_enter_app_time, and reads and writes flags in the default
 * SharedPreferences. If is_the_app_had_show_ad is set, it shows nothing and instead restarts the
 * 12-hour clock and clears click_btn_to_rate_back_time_less_10_s.
 */
package com.drarivio.iphone.camera.ui;

import android.preference.PreferenceManager;

import com.ioscamera.common.analytics.RateDialogHelper;

final class MainActivity$5 implements Runnable {
    final /* synthetic */ MainActivity this$0;

    MainActivity$5(MainActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * With no stored start time the default 0 makes the elapsed time huge, so the first run
     * already passes the 12-hour check.
     */
    @Override
    public final void run() {
        // At least 12 hours since the first recorded launch
        if ((System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(this.this$0).getLong("first_record_enter_app_time", 0)) / 1000 > 43200) {
            if (!PreferenceManager.getDefaultSharedPreferences(this.this$0).getBoolean("is_the_app_had_show_ad", false)) {
                // first_show_mix_rate_dialog is written before the dialog opens, so later runs
                // skip this branch.
                if (!PreferenceManager.getDefaultSharedPreferences(this.this$0).getBoolean("first_show_mix_rate_dialog", false)) {
                    PreferenceManager.getDefaultSharedPreferences(this.this$0).edit().putBoolean("first_show_mix_rate_dialog", true).apply();
                    RateDialogHelper.show(this.this$0, true);
                    return;
                }
                // While click_btn_to_rate_back_time_less_10_s is false, the dialog opens on every
                // run that reaches here.
                if (!PreferenceManager.getDefaultSharedPreferences(this.this$0).getBoolean("click_btn_to_rate_back_time_less_10_s", false)) {
                    PreferenceManager.getDefaultSharedPreferences(this.this$0).edit().putBoolean("other_show_mix_rate_dialog", true).apply();
                    RateDialogHelper.show(this.this$0, true);
                    return;
                }
                // Ask again once 48 hours have passed since the user came back too quickly from rating
                if ((System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(this.this$0).getLong("click_btn_to_rate_back_time", System.currentTimeMillis())) / 1000 > 172800) {
                    // Reached only when the flag is set and the stored click_btn_to_rate_back_time
                    // is more than 172800 s (48 h) old. A missing time defaults to now, which
                    // gives 0 s, so it never qualifies.
                    PreferenceManager.getDefaultSharedPreferences(this.this$0).edit().putBoolean("other_show_mix_rate_dialog", true).apply();
                    RateDialogHelper.show(this.this$0, true);
                    PreferenceManager.getDefaultSharedPreferences(this.this$0).edit().putBoolean("click_btn_to_rate_back_time_less_10_s", false).apply();
                    PreferenceManager.getDefaultSharedPreferences(this.this$0).edit().putLong("click_btn_to_rate_back_time", System.currentTimeMillis()).apply();
                    return;
                }
                return;
            }
            PreferenceManager.getDefaultSharedPreferences(this.this$0).edit().putLong("first_record_enter_app_time", System.currentTimeMillis()).apply();
            PreferenceManager.getDefaultSharedPreferences(this.this$0).edit().putBoolean("click_btn_to_rate_back_time_less_10_s", false).apply();
        }
    }
}
