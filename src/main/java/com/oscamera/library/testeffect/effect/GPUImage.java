package com.oscamera.library.testeffect.effect;

/**
 * Holds how an image is fitted into its view.
 */
public class GPUImage {

    public enum ScaleType {
        /** The whole image is shown, with bars where the ratios differ. */
        CENTER_INSIDE,
        /** The view is filled and the image is cropped where the ratios differ. */
        CENTER_CROP
    }
}
