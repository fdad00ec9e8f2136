/*
 * Handles a scene pick from SceneAdapter. The scene string at the index in sceneItems is saved as
 * preference_scene with the captured editor and reported. Its display name is then shown in
 * sceneLabel and hintText, a hint hide is scheduled, and the engine re-applies scene parameters.
 */
package com.drarivio.iphone.camera.ui;

import android.content.SharedPreferences;

import com.drarivio.iphone.camera.ui.adapter.SceneAdapter.SceneSelectListener;
import com.drarivio.iphone.camera.util.ActiveTestReporter;
import com.drarivio.iphone.camera.util.FileUtil;

final class MainActivity$74 implements SceneSelectListener {
    final /* synthetic */ MainActivity this$0;
    final /* synthetic */ SharedPreferences.Editor val$editor;

    MainActivity$74(MainActivity this$0, SharedPreferences.Editor val$editor) {
        this.this$0 = this$0;
        this.val$editor = val$editor;
    }

    @Override
    public final void onSceneSelected(int index) {
        // index must lie within sceneItems, and the element is cast to String.
        String scene = (String) this.this$0.sceneItems.get(index);
        this.val$editor.putString("preference_scene", scene);
        this.val$editor.apply();
        ActiveTestReporter.reportEvent(this.this$0, "pro_click_scn_para", scene);
        String displayName = FileUtil.toDisplayName(scene);
        this.this$0.sceneLabel.setText(displayName);
        this.this$0.hintText.setText(displayName);
        this.this$0.scheduleSeekBarHide(this.this$0.new HideHintTask());
        // preference_scene has already been applied when applySceneParameters runs.
        this.this$0.cameraController.engine.applySceneParameters();
    }
}
