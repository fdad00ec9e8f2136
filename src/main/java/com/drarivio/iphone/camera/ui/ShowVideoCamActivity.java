package com.drarivio.iphone.camera.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.senju.ios.camera.iphone.icamera.R;

import java.io.File;
import java.util.Locale;

/**
 * The review of a video just recorded (extras saved_media_file and video_time, its length in
 * whole seconds): it plays at once; keep it, or delete it and go back to the camera.
 */
public class ShowVideoCamActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show);
        final String path = getIntent().getStringExtra("saved_media_file");
        int seconds = getIntent().getIntExtra("video_time", 0);
        ((TextView) findViewById(R.id.video_show_time)).setText(
                String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        VideoView video = (VideoView) findViewById(R.id.video_show_video);
        video.setVideoPath(path);
        video.start();
        findViewById(R.id.video_show_keep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.video_show_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new File(path).delete();
                finish();
            }
        });
    }
}
