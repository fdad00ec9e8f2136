package com.drarivio.iphone.camera.hdr;

/**
 * Why an HDR merge could not be done; getCode() tells which.
 */
public class HDRProcessorException extends Exception {

    /** Not two or three pictures. */
    public static final int INVALID_N_IMAGES = 0;
    /** The pictures are not all of one size. */
    public static final int UNEQUAL_SIZES = 1;

    private final int code;

    public HDRProcessorException(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
