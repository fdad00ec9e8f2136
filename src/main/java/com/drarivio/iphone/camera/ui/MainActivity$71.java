/*
 * Routes FilterPanel menu clicks by numeric id to MainActivity. Id 0 opens the settings screen,
 * ids 1 to 12 each call one static MainActivity action, and ids 7 and 8 also log an analytics
 * event after their action.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Intent;

import com.drarivio.iphone.camera.ui.panel.FilterPanel.MenuClickListener;
import com.drarivio.iphone.camera.util.ScreenUtil;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

final class MainActivity$71 implements MenuClickListener {
    final /* synthetic */ MainActivity this$0;

    MainActivity$71(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onMenuItemClick(int menuId) {
        switch (menuId) {
            case 0: {
                MainActivity activity = this.this$0;
                // The popup and more-menu are closed, and the click is logged, before the
                // fast-click check, so even a suppressed repeat click closes them and is counted.
                if (activity.isPopupShowing()) {
                    activity.dismissPopup();
                }
                activity.hideMoreMenu();
                MobclickAgent.onEvent(activity, "main_click_setting");
                // Only a click that ScreenUtil.isFastClick lets through, judged against
                // lastClickTime, starts SettingsCamActivity.
                if (!ScreenUtil.isFastClick(activity.lastClickTime)) {
                    Intent intent = new Intent(activity, SettingsCamActivity.class);
                    // Settings receives which camera faces the user and whether collage mode is
                    // active, read at click time.
                    intent.putExtra("isCameraFacingFront", activity.glRender.isFrontCamera);
                    intent.putExtra("isCollageMode", activity.collageActive);
                    // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an
                    // existing settings instance.
                    intent.setFlags(67108864);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.activity_in, 0);
                }
                return;
            }
            case 1:
                MainActivity.toggleHdr(this.this$0);
                return;
            case 2:
                MainActivity.toggleGrid(this.this$0);
                return;
            case 3:
                MainActivity.toggleTouch(this.this$0);
                return;
            case 4:
                MainActivity.cycleTimer(this.this$0);
                return;
            case 5:
                MainActivity.toggleShutterSound(this.this$0);
                return;
            case 6:
                MainActivity.toggleVignette(this.this$0);
                return;
            case 7:
                MainActivity.toggleTiltShift(this.this$0);
                MobclickAgent.onEvent(this.this$0, "main_click_blur");
                return;
            case 8:
                MainActivity.toggleReduction(this.this$0);
                MobclickAgent.onEvent(this.this$0, "main_click_reduction");
                return;
            case 9:
                MainActivity.openCollage(this.this$0);
                return;
            case 10:
                MainActivity.toggleStraighten(this.this$0);
                return;
            case 11:
                MainActivity.toggleZoomLens(this.this$0);
                return;
            case 12:
                MainActivity.toggleNightScene(this.this$0);
                return;
            // Unknown ids are ignored, so a new menu entry needs its own case.
            default:
                return;
        }
    }
}
