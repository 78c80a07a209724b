package com.netease.lava.nertc.sdk.video;

/**
 * What replaces the background behind the person: a colour, an image or a blur.
 */
public class NERtcVirtualBackgroundSource {
    public static final int BACKGROUND_COLOR = 1;
    public static final int BACKGROUND_IMG = 2;
    public static final int BACKGROUND_BLUR = 3;

    public static final int BLUR_DEGREE_LOW = 1;
    public static final int BLUR_DEGREE_MEDIUM = 2;
    public static final int BLUR_DEGREE_HIGH = 3;

    public int backgroundSourceType = BACKGROUND_COLOR;
    /** 0xRRGGBB. */
    public int color = 0xFFFFFF;
    /** Path of the image. */
    public String source;
    public int blur_degree = BLUR_DEGREE_HIGH;

    public NERtcVirtualBackgroundSource(int backgroundSourceType, int color, String source, int blurDegree) {
        this.backgroundSourceType = backgroundSourceType;
        this.color = color;
        this.source = source;
        this.blur_degree = blurDegree;
    }
}
