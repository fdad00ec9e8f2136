/*
 * Applies a randomly chosen filter from the first 95 filter types. Subscribers, recognised by
 * either of two stored preference flags, always get the pick applied. Other users get it only when
 * its name is not on a fixed premium list; otherwise a "show_prime_view" broadcast is sent and the
 * current filter stays. Applying updates the renderer, the filter list scroll and selection, panel
 * visibilities and HDR mode, and clears the saved current filter name and type.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.drarivio.iphone.camera.filter.helper.FilterHelper;
import com.drarivio.iphone.camera.filter.helper.FilterType;
import com.drarivio.iphone.camera.util.GuardUtils;
import com.drarivio.iphone.camera.util.CameraSettings;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

final class MainActivity$134 implements View.OnClickListener {
    final MainActivity this$0;

    MainActivity$134(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(this.this$0, "main_click_random_filter");
        // Nothing happens when GuardUtils reports a block, though the analytics event is still
        // logged.
        if (!GuardUtils.isBlocked(CameraApplication.getContext())) {
            // randomFilterPicked is set before the premium check, so it stays true even when the
            // pick is not applied. The filter panel's close handler reads it to scroll the list
            // back.
            this.this$0.randomFilterPicked = true;
            // nextInt(95) yields 0 to 94, used both as the FilterType ordinal and as the list and
            // adapter position, so the enum needs at least 95 constants.
            int nextInt = new Random().nextInt(95);
            if (PreferenceManager.getDefaultSharedPreferences(this.this$0).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(this.this$0).getBoolean("is_prime_month", false)) {
                this.this$0.glRender.setFilterType(FilterType.values()[nextInt]);
                this.this$0.showMessage(FilterHelper.getName(FilterType.values()[nextInt]));
                this.this$0.filterList.smoothScrollToPosition(nextInt);
                this.this$0.filterAdapter.setSelectedPosition(nextInt);
                this.this$0.filterActive = true;
                this.this$0.beautyContainer.setVisibility(0);
                this.this$0.cameraPanel.setVisibility(4);
                this.this$0.filterButton.setImageResource(R.drawable.selector_filter_slt);
                this.this$0.beautyIndicator.setVisibility(0);
                this.this$0.updateHdrMode();
                this.this$0.currentFilterName = null;
                this.this$0.currentFilterType = null;
                return;
            }
            // Premium filters open the prime offer for users without a subscription
            String filterName = FilterHelper.getName(FilterType.values()[nextInt]);
            if (filterName.equals("Nostalgia") || filterName.equals("Pink") || filterName.equals("Oslo") || filterName.equals("Rococo") || filterName.equals("Rise") || filterName.equals("Rosy") || filterName.equals("Romance") || filterName.equals("Skin Whiten") || filterName.equals("Sweets") || filterName.equals("Sakura")) {
                LocalBroadcastManager.getInstance(this.this$0).sendBroadcast(new Intent("show_prime_view"));
                return;
            }
            this.this$0.glRender.setFilterType(FilterType.values()[nextInt]);
            this.this$0.showMessage(FilterHelper.getName(FilterType.values()[nextInt]));
            this.this$0.filterList.smoothScrollToPosition(nextInt);
            this.this$0.filterAdapter.setSelectedPosition(nextInt);
            this.this$0.filterActive = true;
            this.this$0.beautyContainer.setVisibility(0);
            this.this$0.cameraPanel.setVisibility(4);
            this.this$0.filterButton.setImageResource(R.drawable.selector_filter_slt);
            this.this$0.beautyIndicator.setVisibility(0);
            this.this$0.updateHdrMode();
            this.this$0.currentFilterName = null;
            this.this$0.currentFilterType = null;
        }
    }
}
