/*
 * Compares landmark distances of the first tracked face to flag blinks across frames and mouth
 * shapes within one frame. Callers fill faceCount and landmarks. detectBlink keeps the previous
 * frame's ratio between calls, and release clears it.
 */
package com.drarivio.iphone.camera.core.util.detect;

import android.graphics.PointF;

/*
 * Track face landmark changes between frames
 */
public final class FaceTracker {

	public int faceCount = 0;
	public PointF[][] landmarks = null;
	
	double previousRatio = 0;
	boolean blinked = false;
	
	/**
	 * Forgets the tracked faces, so the next frame starts without a previous one.
	 */
	public final void release() {
		faceCount = 0;
		landmarks = null;
		previousRatio = 0;
		blinked = false;
	}

	public final boolean detectBlink() {
		blinked = false;
		
		if (faceCount > 0) {
			//get the center point
			PointF[] points = landmarks[0];
	        double leftCenter = Math.pow(0.5 * (points[39].x + points[36].x) - points[43].x, 2);
	        leftCenter = Math.sqrt(leftCenter + Math.pow(0.5 * (points[39].y + points[36].y) - points[43].y, 2));
	        
	        double rightCenter = Math.pow(points[46].x - points[43].x, 2);
	        rightCenter = Math.sqrt(rightCenter + Math.pow(points[46].y - points[43].y, 2));

	        double curRatio = leftCenter / rightCenter;
	        // A rise of more than 15% over the last ratio counts as a blink, so 1.0 followed by
	        // 1.2 gives 0.2 and is a blink. Right after release there is no previous ratio, so no
	        // blink is reported.
	        if (previousRatio != 0 && (curRatio - previousRatio) / previousRatio > 0.15)
	            blinked = true;
	        previousRatio = curRatio;
		}
		
		
		return blinked;
	}
	
	public final boolean isMouthOpen() {
		if (landmarks == null || landmarks[0] == null)
			return false;
		
	    double upHorz = distance(93, 87);
	    double downHorz = distance(90, 84);
	    // For example, distances 7 and 10 give 7 > 6, so the mouth counts as open.
	    return upHorz > 0.6 * downHorz;
	}
	
	private double distance(int a, int b) {
		return Math.sqrt(Math.pow(landmarks[0][a].x - landmarks[0][b].x, 2) +
				Math.pow(landmarks[0][a].y - landmarks[0][b].y, 2));
	}
	
	public final boolean isMouthNarrow() {
		if (landmarks == null || landmarks[0] == null)
			return false;
		
		double upHorz = distance(93, 87);
		double downHorz = distance(90, 84);
		double ratio = (float)upHorz / (float)downHorz;
		
		// Both bounds are exclusive: distances 4 and 10 give 0.4, which is narrow, while 5 and 10
		// give exactly 0.5, which is not.
		return (ratio > 0.3 && ratio < 0.5);
	}
}
