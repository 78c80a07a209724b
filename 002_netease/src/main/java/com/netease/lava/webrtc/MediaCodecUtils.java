/*
 * Static helpers that pick a codec color format from preference lists and check a codec's
 * capabilities against a requested size, bitrate and frame rate. They also keep per-name counts of
 * open encoder and decoder instances. The capability checks read a
 * MediaCodecInfo.CodecCapabilities, and mostly let the request through when the running SDK cannot
 * report the limit. The instance counts live in two static maps behind one shared lock. A count
 * only stays accurate if each addCodecInstances is matched by one removeCodecInstances, because
 * checkCodecInstances compares that count with the codec's maximum.
 */
package com.netease.lava.webrtc;

import android.media.MediaCodecInfo;
import android.os.Build;
import android.util.Range;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

@SuppressWarnings("deprecation")
class MediaCodecUtils {
    private static final String TAG = "MediaCodecUtils";

    /**
     * Codec-name prefixes; within this class only IMG_PREFIX, HISI_PREFIX and K3_PREFIX are read,
     * by selectColorFormat through startsWith.
     */
    static final String QCOM_PREFIX = "OMX.qcom.";
    static final String EXYNOS_PREFIX = "OMX.Exynos.";
    static final String MTK_PREFIX = "OMX.MTK.";
    static final String IMG_PREFIX = "OMX.IMG.TOPAZ.";
    static final String HISI_PREFIX = "OMX.hisi.";
    static final String K3_PREFIX = "OMX.k3.";
    static final String AMLOGIC_PREFIX = "OMX.amlogic.";
    static final String INTEL_PREFIX = "OMX.Intel.";
    static final String RK_PREFIX = "OMX.rk.";
    static final String NVIDIA_PREFIX = "OMX.Nvidia.";
    static final String MS_PREFIX = "OMX.MS.";
    /**
     * Package-visible prefixes of software codec names; this class itself does not read them.
     */
    static final String[] SOFTWARE_IMPLEMENTATION_PREFIXES = {
            "OMX.google.",
            "OMX.SEC.",
    };

    // Vendor-specific color formats that are not declared in MediaCodecInfo.
    static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar32m4ka = 0x7FA30C01;
    static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar16m4ka = 0x7FA30C02;
    static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar64x32Tile2m8ka = 0x7FA30C03;
    static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m = 0x7FA30C04; // NV12
    /**
     * Declared as plain decimal 47 and listed only in DECODER_COLOR_FORMATS.
     */
    static final int COLOR_HISENSE_S7_FormatYUV420SemiPlanar_NV21 = 47;   // NV21
    /**
     * Maps a codec name to the number of instances currently recorded as open, kept separately for
     * encoders and decoders; these are plain HashMaps, so every read and write below goes through
     * codecInstanceLock.
     */
    static Map<String, Integer> currentEncodeInstancesMap  = new HashMap<>();
    static Map<String, Integer> currentDecodeInstancesMap  = new HashMap<>();
    /**
     * One monitor guards both maps; checkCodecInstances holds it while calling getCodecInstances,
     * which enters it again, and this works because Java monitors are reentrant.
     */
    static Object              codecInstanceLock           = new Object();
    // Color formats supported by hardware decoder - in order of preference.
    static final int[] DECODER_COLOR_FORMATS = new int[] {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            0x7FA30C00,
            COLOR_HISENSE_S7_FormatYUV420SemiPlanar_NV21,
            COLOR_QCOM_FORMATYVU420PackedSemiPlanar32m4ka,
            COLOR_QCOM_FORMATYVU420PackedSemiPlanar16m4ka,
            COLOR_QCOM_FORMATYVU420PackedSemiPlanar64x32Tile2m8ka,
            COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m
    };

    // Color formats supported by hardware encoder - in order of preference.
    static final int[] ENCODER_COLOR_FORMATS = {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            0x7FA30C00,
            COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m,
    };

    // Color formats supported by texture mode encoding - in order of preference.
    static final int[] TEXTURE_COLOR_FORMATS = getTextureColorFormats();

    /**
     * Runs once during class initialization to fill TEXTURE_COLOR_FORMATS; below API 18 the array
     * is empty, so selectColorFormat given it always returns null.
     */
    private static int[] getTextureColorFormats() {
        if (Build.VERSION.SDK_INT >= 18) {
            return new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface};
        } else {
            return new int[] {}; // Empty array
        }
    }

    // Returns the best supported color format.
    // A special conversion is made from YUV420Planar -> YUV420SemiPlanar
    // for specific chips.
    @Nullable
    static Integer selectColorFormat(String codecName, int[] supportedColorFormats, MediaCodecInfo.CodecCapabilities capabilities) {

        // Pre-scan: the Planar-to-SemiPlanar swap below is allowed only when the codec also lists
        // SemiPlanar.
        boolean YUV420SemiPlanarOk = false;

        for (int format : capabilities.colorFormats) {
            if (MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar == format) {
                YUV420SemiPlanarOk = true;
            }
        }
        // The caller's preference list drives the outer loop, so its order decides the winner, not
        // the codec's; preferences {Planar, SemiPlanar} against codec formats {SemiPlanar, Planar}
        // yield Planar unless the prefix rule applies.
        for (int supportedFormat : supportedColorFormats) {
            for (int codecFormat : capabilities.colorFormats) {
                if (codecFormat == supportedFormat) {
                    // Example: a name starting "OMX.hisi." with formats {Planar, SemiPlanar}
                    // matches Planar first but returns SemiPlanar; without SemiPlanar listed it
                    // returns Planar.
                    if (MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar == codecFormat && YUV420SemiPlanarOk &&
                        (codecName.startsWith(IMG_PREFIX) || codecName.startsWith(HISI_PREFIX) || codecName.startsWith(K3_PREFIX))) {
                         return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
                    }
                    return codecFormat;
                }
            }
        }
        // Null when no preferred format is offered, including an empty preference list.
        return null;
    }

    /**
     * Logs width, height, fps and bitrate ranges, alignments and the max instance count at debug
     * level; below API 23 it does nothing.
     */
    static void printMetadata(MediaCodecInfo.CodecCapabilities capabilities) {
        // only works for SDK_INT >= 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Range<Integer> supportedWidthsRange = capabilities.getVideoCapabilities().getSupportedWidths();
            Range<Integer> supportedHeightsRange = capabilities.getVideoCapabilities().getSupportedHeights();
            Range<Integer> supportedFrameRatesRange = capabilities.getVideoCapabilities().getSupportedFrameRates();
            Range<Integer> bitrateRange = capabilities.getVideoCapabilities().getBitrateRange();

            // Any null range aborts with a warning before the ranges are formatted.
            if (supportedWidthsRange == null || supportedHeightsRange == null || supportedFrameRatesRange == null || bitrateRange == null) {
                Logging.w(TAG, "null mediacodec metadata.");
                return;
            }

            int widthAlignment = capabilities.getVideoCapabilities().getWidthAlignment();
            int heightAlignment = capabilities.getVideoCapabilities().getHeightAlignment();
            int maxEncoderInstance = capabilities.getMaxSupportedInstances();

            StringBuilder metadata = new StringBuilder();
            metadata.append("supported widths Range:[");
            metadata.append(supportedWidthsRange.getLower()).append(",").append(supportedWidthsRange.getUpper());
            metadata.append("], height Range:[");
            metadata.append(supportedHeightsRange.getLower()).append(",").append(supportedHeightsRange.getUpper());
            metadata.append("], fps range:[");
            metadata.append(supportedFrameRatesRange.getLower()).append(",").append(supportedFrameRatesRange.getUpper());
            metadata.append("], bitrate range: [");
            metadata.append(bitrateRange.getLower()).append(",").append(bitrateRange.getUpper());
            metadata.append("], widthAlignment:").append(widthAlignment).append(" heightAlignment:").append(heightAlignment);
            metadata.append(" maxEncoderInstance:").append(maxEncoderInstance);
            Logging.d(TAG, metadata.toString());
        }
    }

    /**
     * True when the size is acceptable or cannot be judged; on API 21+ it asks VideoCapabilities,
     * below that it only compares the pixel count with mediacodecMaxResolution when that value is
     * positive.
     */
    static boolean checkSize(MediaCodecInfo.CodecCapabilities capabilities,
                             int width, int height, int mediacodecMaxResolution) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MediaCodecInfo.VideoCapabilities videoCaps = capabilities.getVideoCapabilities();

            if (videoCaps == null) {
                Logging.w(TAG, "VideoCapabilities is NULL");
                return false;
            }

            // Trying swapped dimensions lets 720x1280 pass on a codec that reports only 1280x720
            // as supported.
            boolean isSizeSupported = videoCaps.isSizeSupported(width, height)
                    || videoCaps.isSizeSupported(height, width);

            if (!isSizeSupported) {
                Logging.w(TAG, "checkSize：Size not Supported width:" + width + " height:" + height +" SDK_INT: " + Build.VERSION.SDK_INT);
                return false;
            }
        } else {
            if (mediacodecMaxResolution > 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                //only support for SDK < 21
                int count = width * height;
                // Rejects when the pixel count is below the threshold: with 921600, a 640x480
                // request (307200) returns false while 1920x1080 (2073600) passes.
                if (count < mediacodecMaxResolution) {
                    Logging.w(TAG, " checkSize: Size not Supported:"
                            + width +" x " + height + " fallbackResolution "
                            + mediacodecMaxResolution + " SDK_INT: " + Build.VERSION.SDK_INT);
                    return false;
                }
            } else {
                Logging.w(TAG, "checkSize: Can not check Size,because:SDK_INT < 21 or fallbackResolution <= 0 SDK_INT: "
                        + Build.VERSION.SDK_INT + " fallbackResolution: " +  mediacodecMaxResolution);
            }
        }
        return true;
    }

    /**
     * Returns false when the API 21+ bitrate range excludes targetBitrate or VideoCapabilities is
     * null; a null range or an older SDK passes.
     */
    static boolean checkBitrate(MediaCodecInfo.CodecCapabilities capabilities, int targetBitrate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MediaCodecInfo.VideoCapabilities videoCaps = capabilities.getVideoCapabilities();

            if (videoCaps == null) {
                Logging.w(TAG, "VideoCapabilities is NULL");
                return false;
            }

            Range<Integer> bitrateRange = videoCaps.getBitrateRange();
            if (bitrateRange == null) {
                Logging.w(TAG, "bitrateRange is NULL");
                return true;
            }

            // Range.contains includes both bounds, so a target equal to the upper limit is
            // accepted.
            if (!bitrateRange.contains(targetBitrate)) {
                return false;
            }
        } else {
            Logging.w(TAG, "checkBitrate: Can not get bitrateRange,because:SDK_INT < 21  SDK_INT: " + Build.VERSION.SDK_INT);
        }

        return true;
    }

    /**
     * Same outcomes as checkBitrate, using the supported frame-rate range: null VideoCapabilities
     * fails, a null range or SDK below 21 passes.
     */
    static boolean checkFrameRate(MediaCodecInfo.CodecCapabilities capabilities, int targetFrameRate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MediaCodecInfo.VideoCapabilities videoCaps = capabilities.getVideoCapabilities();

            if (videoCaps == null) {
                Logging.w(TAG, "VideoCapabilities is NULL");
                return false;
            }

            Range<Integer> frameRateRange = videoCaps.getSupportedFrameRates();
            if (frameRateRange == null) {
                Logging.w(TAG, "frameRateRange is NULL");
                return true;
            }

            if (!frameRateRange.contains(targetFrameRate)) {
                return false;
            }
        } else {
            Logging.w(TAG, "checkFrameRate: Can not get frameRateRange,because:SDK_INT < 21  SDK_INT: " + Build.VERSION.SDK_INT);
        }

        return true;
    }

    /**
     * Integer.MAX_VALUE stands for no known limit when the SDK is below 23 or capabilities is
     * null.
     */
    static int getMaxSupportedInstances(MediaCodecInfo.CodecCapabilities capabilities) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && capabilities != null) {
            return capabilities.getMaxSupportedInstances();
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Increments the count for name under the lock, storing 1 on the first call for that name; a
     * null name changes nothing.
     */
    static void addCodecInstances(boolean isEncoderCodec, String name) {
        synchronized (codecInstanceLock) {
            String log = isEncoderCodec ? "[encoder] " : "[decoder] ";
            Map<String, Integer> codecInstances = isEncoderCodec ? currentEncodeInstancesMap : currentDecodeInstancesMap;
            if (codecInstances != null && name != null) {
                // Checking containsKey first avoids unboxing a null Integer for a name not seen
                // yet.
                int currentCodecInstances = codecInstances.containsKey(name) ? codecInstances.get(name) : 0;
                codecInstances.put(name, currentCodecInstances + 1);
                Logging.i(TAG, log + "addCodecInstances-done: currentCodecInstancesCount: " +  (currentCodecInstances + 1));
            }
        }
    }

    /**
     * Decrements the count for name; if it is already 0 or absent, the entry is removed instead,
     * so stored counts never drop below zero.
     */
    static void removeCodecInstances(boolean isEncoderCodec, String name) {
        synchronized (codecInstanceLock) {
            String log = isEncoderCodec ? "[encoder] " : "[decoder] ";
            Map<String, Integer> codecInstances = isEncoderCodec ? currentEncodeInstancesMap : currentDecodeInstancesMap;
            if (codecInstances != null && name != null) {
                int currentCodecInstances = codecInstances.containsKey(name) ? codecInstances.get(name) : 0;
                if (currentCodecInstances < 1) {
                    Logging.w(TAG, log + "Can not remove Codec Instance,because currentCodecInstancesCount: " +  currentCodecInstances);
                    codecInstances.remove(name);
                } else {
                    codecInstances.put(name, currentCodecInstances - 1);
                }
                Logging.i(TAG, log + "removeCodecInstances-done: currentCodecInstancesCount: " +  (currentCodecInstances - 1));
            }
        }
    }

    /**
     * Returns 0 for a null or unknown name.
     */
    static int getCodecInstances(boolean isEncoderCodec, String name) {
        synchronized (codecInstanceLock) {
            int currentCodeInstances = 0;
            Map<String, Integer> codecInstances = isEncoderCodec ? currentEncodeInstancesMap : currentDecodeInstancesMap;
            if (codecInstances != null && name != null) {
                currentCodeInstances = codecInstances.containsKey(name) ? codecInstances.get(name) : 0;
            }
            return currentCodeInstances;
        }
    }

    /**
     * Drops every count of one kind at once, all encoder counts when isEncodeCodec is true.
     */
    static void cleanCodecInstances(boolean isEncodeCodec) {
        synchronized (codecInstanceLock) {
            Map<String, Integer> codecInstances = isEncodeCodec ? currentEncodeInstancesMap : currentDecodeInstancesMap;
            if (codecInstances != null) {
                codecInstances.clear();
            }
        }
    }

    /**
     * Only reads the count: on API 23+ with non-null capabilities it returns false once the count
     * for name reaches getMaxSupportedInstances, e.g. max 2 with two recorded rejects a third;
     * every other case returns true.
     */
    static boolean checkCodecInstances(MediaCodecInfo.CodecCapabilities capabilities, boolean isEncoderCodec, String name) {
        synchronized (codecInstanceLock) {
            String log = isEncoderCodec ? "[encoder] " : "[decoder] ";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (capabilities != null) {
                    int maxCodeInstances = -1;
                    Map<String, Integer> codecInstances = isEncoderCodec ? currentEncodeInstancesMap : currentDecodeInstancesMap;
                    maxCodeInstances = capabilities.getMaxSupportedInstances();
                    int currentCodeInstances = getCodecInstances(isEncoderCodec, name);
                    if (currentCodeInstances >= maxCodeInstances) {
                        Logging.w(TAG, log + "checkCodecInstances: currentInstances: " + currentCodeInstances +
                                " is out of range, maxInstances is " + maxCodeInstances);
                        return false;
                    }
                }
            } else {
                Logging.w(TAG, log + "checkCodecInstances: Can not get maxCodecInstances,because:SDK_INT < 23  SDK_INT: " + Build.VERSION.SDK_INT);
            }
            return true;
        }
    }

    static boolean codecSupportsType(MediaCodecInfo info, VideoCodecType type) {
        for (String mimeType : info.getSupportedTypes()) {
            if (type.mimeType().equals(mimeType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * H264 gets H264Utils defaults chosen by highProfile, VP8, VP9 and H265 get a new empty map,
     * and any other type throws IllegalArgumentException.
     */
    static Map<String, String> getCodecProperties(VideoCodecType type, boolean highProfile) {
        switch (type) {
            case VP8:
            case VP9:
            case H265:
                return new HashMap<String, String>();
            case H264:
                return H264Utils.getDefaultH264Params(highProfile);
            default:
                throw new IllegalArgumentException("Unsupported codec: " + type);
        }
    }

    private MediaCodecUtils() {
        // This class should not be instantiated.
    }
}
