/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the progress of a video, given with an ad event. Nothing reads it here, so it keeps neither position nor duration.
 */
package com.ff.ads.internal.view.video.events;

public class VideoProgress {
    public VideoProgress(int position, int duration) {
    }
}
