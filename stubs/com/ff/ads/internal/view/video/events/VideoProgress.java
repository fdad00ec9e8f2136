/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the progress of a video (position and duration).
 */
package com.ff.ads.internal.view.video.events;

public class VideoProgress {
    public final int position;
    public final int duration;

    public VideoProgress(int position, int duration) {
        this.position = position;
        this.duration = duration;
    }
}
