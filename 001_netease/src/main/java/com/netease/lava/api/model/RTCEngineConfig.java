package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.VideoDecoderFactory;
import com.netease.lava.webrtc.VideoEncoderFactory;

/**
 * This class contains the configurable settings of the RTC engine.
 */
public class RTCEngineConfig {
    /**
     * Value meaning no audio compatibility setting is applied.
     */
    public static final int AUDIO_NO_COMPAT = -1;
    /**
     * Default value for initial frames dropped after Hardware Codec initialization.
     */
    public static final int INIT_HW_CODER_DROP_FRAME_COUNT = 2;
    /**
     * Option for initializing a trace file.
     */
    public boolean needCreateTrace = true;
    /**
     * Every field here is plain, with no volatile and no synchronization. A value written on one
     * thread is guaranteed visible to another thread only through some other happens-before edge.
     * No setter validates its argument: nulls, negatives and unknown codes are stored exactly as
     * given, and only the reader decides what they mean.
     */
    private int serverType = 0;
    private String serverURI;
    private String stunServerURI;
    private String stunServerUsername;
    private String stunServerPassword;
    private String token;
    /**
     * Encryption, H.265, NEVC and texture output for hardware decoding default to on. Hardware
     * encode, hardware decode and H.264 high profile default to false because they have no
     * initializer.
     */
    private boolean encryptEnabled = true;
    private EglBase.Context eglSharedContext;
    private CameraVideoCapturer.CameraEventsHandler cameraEventsHandler;
    private int cameraType;
    private boolean highQuality = false;
    private boolean videoHwEncode;
    private boolean videoHwDecode;
    private boolean h265Enabled = true;
    private boolean NEVCEnabled = true;
    private boolean compatConfigForVideoH265HWEncode = false;
    private boolean compatConfigForVideoH265HWDecode = false;
    private boolean compatConfigForVideoH264HWEncode = false;
    private boolean compatConfigForVideoH264HWDecode = false;
    private VideoEncoderFactory encoderFactory;
    private VideoDecoderFactory decoderFactory;
    private boolean enableH264HighProfile;
    private int audioLayer = 0;
    /**
     * These audio processing codes default to 2, 1, 2, 2 and 1. Their setters store whatever int
     * is passed.
     */
    private int audioAecType = 2;
    private int audioAgcType = 1;
    private int audioNsType = 2;
    private int audioNsLevel = 2;
    private int noiseinType = 1;
    private boolean audio3ASubmodules = false;
    /**
     * Both noise gate thresholds start at 0.
     */
    private int noiseGateThresholdNear = 0;
    private int noiseGateThresholdFar = 0;
    /**
     * Both gain fields default to 1, while audioApmAecNlpValue defaults to 0. Float setters accept
     * any value, including NaN and negatives.
     */
    private float preProcessGainNear = 1;
    /**
     * Sample rate and max bitrate start at 0, and the audio encode mode also starts at 0.
     */
    private int audioEncodeSamplerate = 0;
    private int audioEncodeMaxbitrate = 0;
    private boolean audioUseStereoSender = false;
    private boolean audioUseStereoReceiver = false;
    private int audioEncodeMode = 0;
    /**
     * audioSource, audioStreamType and audioModeType start at -1, the same value as
     * AUDIO_NO_COMPAT. They keep it until their setters run, so a reader sees -1 whenever the
     * caller never chose a value.
     */
    private int audioSource = -1;
    private int audioStreamType = -1;
    private int audioModeType = -1;
    private float audioApmAecNlpValue = 0;
    private float audioFarFixedGain = 1;
    private int audioApmSagcType = 1;
    private int audioApmCngLevel = 1;
    /**
     * The two drop counts start out different. The encoder count takes
     * INIT_HW_CODER_DROP_FRAME_COUNT, so 2 frames, while the decoder count starts at 0. With no
     * setters called, getInitHwEncoderDropFrame returns 2 and getInitHwDecoderDropFrame returns 0.
     */
    private int initHwEncoderDropFrame = INIT_HW_CODER_DROP_FRAME_COUNT;
    private int initHwDecoderDropFrame = 0;
    private boolean hwDecoderUseTexture = true;
    /**
     * Profile and preset are free-form strings stored as given, defaulting to "baseline" and
     * "quality1". Nothing in this class checks them against a list of accepted values.
     */
    private String videoEncoderProfile = "baseline";
    private String videoEncoderPreset = "quality1";
    /**
     * The encoder name, decoder name and decoder type name start null. Their getters return null
     * until the matching setter runs.
     */
    private String encoderName = null;
    /**
     * The hardware codec overrides from here down all start at -1 and keep that value until their
     * setters are called. Readers therefore get -1, not a real format, profile, level or interval,
     * when nothing was configured.
     */
    private int yuvEnColorFormat = -1;
    private int surfaceEnColorFormat = -1;
    private int hwProfile = -1;
    private int hwLevel = -1;
    private int keyFrameIntervalSec = -1;
    private int forceKeyFrameIntervalMs = -1;
    private boolean mtkVideoTalk = false;
    private String decoderName = null;
    private String decoderTypeName = null;
    private int deColorForamt = -1;
    private int decoderFlag = -1;
    private String logPath;
    /**
     * The log level starts at 3 unless setLogLevel is called.
     */
    private int logLevel = 3;
    private boolean howlingEnable;
    private String fpsPerRes;
    private int videoFaceBeautyProcessorType = 0;
    private boolean is1V1Mode = false;
    private String baseVideoDataDumpDirectory;
    /**
     * The dump switches are ints, not booleans, and all start at 0. Each YUV dump pairs a size cap
     * of 1024 MB with an interval of 10. The encoded and decoded video dumps have only a 512 MB
     * cap and no interval field.
     */
    private int enableDumpCapturedYUV = 0;
    private int maxSpaceForDumpCapturedYUVMB = 1024;
    private int dumpCapturedYUVInterval = 10;
    private int enableDumpEncodeYUV = 0;
    private int maxSpaceForDumpEncodeYUVMB = 1024;
    private int dumpEncodeYUVInterval = 10;
    private int enableDumpEncodedVideo = 0;
    private int maxSpaceForDumpEncodedVideoMB = 512;
    private int enableDumpDecodeVideo = 0;
    private int maxSpaceForDumpDecodeVideoMB = 512;
    private int enableDumpDecodedYUV = 0;
    private int maxSpaceForDumpDecodedYUVMB = 1024;
    private int dumpDecodedYUVInterval = 10;
    private int enableDumpPostProcessedYUV = 0;
    private int maxSpaceForDumpPostProcessedYUVMB = 1024;
    private int dumpPostProcessedYUVInterval = 10;
    private String deviceModel;

    /**
     * This getter, like every one carrying Keep and CalledByNative, is read from native code by
     * method name and signature. Renaming it, changing its return type or dropping the marks
     * breaks that lookup even when no Java caller changes.
     */
    @Keep
    @CalledByNative
    /**
     * This method returns the server type.
     * @return ServerType.
     */
    public int getServerType() {
        return serverType;
    }

    @Keep
    @CalledByNative
    /**
     * This method returns the server address URI.
     * @return Server URI.
     */
    public String getServerURI() {
        return serverURI;
    }

    @Keep
    @CalledByNative
    /**
     * This method returns the STUN server address.
     * @return STUN Server URI.
     */
    public String getStunServerURI() {
        return stunServerURI;
    }

    @Keep
    @CalledByNative
    /**
     * This method retrieves the STUN Server Username.
     * @return STUN Server Username
     */
    public String getStunServerUsername() {
        return stunServerUsername;
    }

    @Keep
    @CalledByNative
    /**
     * This method retrieves the STUN Server Password.
     * @return STUN Server Password
     */
    public String getStunServerPassword() {
        return stunServerPassword;
    }

    @Keep
    @CalledByNative
    /**
     * This method returns the audio layer to use in media communication.
     * @return Audio layer.
     */
    public int getAudioLayer() {
        return audioLayer;
    }

    @Keep
    @CalledByNative
    /**
     * This method returns the level of logs required during SDK execution.
     * @return debug log level.
     */
    public int getLogLevel() {
        return logLevel;
    }

    @Keep
    @CalledByNative
    /**
     * This method returns the token.
     * @return token.
     */
    public String getToken() {
        return token;
    }

    @Keep
    @CalledByNative
    /**
     * Indicates if the encryption option is turned on.
     * @return true - Enable encryption.
     * @return false - Disable encryption.
     */
    public boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    @Keep
    @CalledByNative
    /**
     * Shared EGL context.
     * @return EglBase.Context.
     */
    public EglBase.Context getEglSharedContext() {
        return eglSharedContext;
    }

    @Keep
    @CalledByNative
    public CameraVideoCapturer.CameraEventsHandler getCameraEventsHandler() {
        return cameraEventsHandler;
    }

    @Keep
    @CalledByNative
    /**
     * Indicates the camera type used for Video Capture.
     * @return CameraType.
     */
    public int getCameraType() {
        return cameraType;
    }

    @Keep
    @CalledByNative
    /**
     * Indicates if Video H265 encoding hardware compatibility mode is enabled.
     */
    public boolean getCompatConfigForVideoH265HWEncode() {
        return compatConfigForVideoH265HWEncode;
    }

    @Keep
    @CalledByNative
    /**
     * Indicates if H265 video hardware decoding compatibility mode is enabled.
     */
    public boolean getCompatConfigForVideoH265HWDecode() {
        return compatConfigForVideoH265HWDecode;
    }

    @Keep
    @CalledByNative
    /**
     * Indicates if H264 video hardware encoding compatibility mode is enabled.
     */
    public boolean getCompatConfigForVideoH264HWEncode() {
        return compatConfigForVideoH264HWEncode;
    }

    @Keep
    @CalledByNative
    /**
     * Indicates if H264 video hardware decoding compatibility mode is enabled.
     */
    public boolean getCompatConfigForVideoH264HWDecode() {
        return compatConfigForVideoH264HWDecode;
    }

    @Keep
    @CalledByNative
    /**
     * Indicates if Video hardware encoding ability is enabled.
     * @return true - Enable Hardware encoding capability.
     * @return false - Enable Software encoding capability.
     */
    public boolean isVideoHwEncode() {
        return videoHwEncode;
    }

    @Keep
    @CalledByNative
    /**
     * Indicates if Video hardware decoding ability is enabled.
     * @return true - Enable Hardware decoding capability.
     * @return false - Enable Software decoding capability.
     */
    public boolean isVideoHwDecode() {
        return videoHwDecode;
    }

    @Keep
    @CalledByNative
    /**
     * Indicates if h265 codec is enabled.
     * @return true - Enable h265.
     * @return false - Disable h265.
     */
    public boolean isH265Enabled() {
        return h265Enabled;
    }

    @Keep
    @CalledByNative
    /**
     * Indicates if NEVC is enabled.
     * @return true - NEVC enabled.
     * @return false - NEVC disabled.
     */
    public boolean isNEVCEnabled() {
        return NEVCEnabled;
    }

    @Keep
    @CalledByNative
    /**
     * Get the VideoEncoderFactory instance.
     * @return VideoEncoderFactory.
     */
    public VideoEncoderFactory getEncoderFactory() {
        return encoderFactory;
    }

    @Keep
    @CalledByNative
    /**
     * Get the VideoDecoderFactory instance.
     * @return VideoDecoderFactory.
     */
    public VideoDecoderFactory getDecoderFactory() {
        return decoderFactory;
    }

    @Keep
    @CalledByNative
    /**
     * Indicates if H264 High Profile is enabled.
     * @return true - Enable high profile
     * @return false - Disable high profile
     */
    public boolean isEnableH264HighProfile() {
        return enableH264HighProfile;
    }

    @Keep
    @CalledByNative
    /**
     * Get AEC type.
     * @return AEC type.
     */
    public int getAudioAecType() {
        return audioAecType;
    }

    @Keep
    @CalledByNative
    /**
     * Get Audio Source for recording.
     * @return audioSource.
     */
    public int getAudioSource() {
        return audioSource;
    }

    @Keep
    @CalledByNative
    /**
     * Get Audio Stream type used for playback.
     * @return audioStreamType.
     */
    public int getAudioStreamType() {
        return audioStreamType;
    }

    @Keep
    @CalledByNative
    /**
     * Get Audio Mode type.
     * @return audioModeType.
     */
    public int getAudioModeType() {
        return audioModeType;
    }

    @Keep
    @CalledByNative
    /**
     * Get AGC type.
     * @return AGC type.
     */
    public int getAudioAgcType() {
        return audioAgcType;
    }

    @Keep
    @CalledByNative
    /**
     * Get Type of noise suppression model.
     * @return Noise Suppression model type.
     */
    public int getAudioNsType() {
        return audioNsType;
    }

    @Keep
    @CalledByNative
    /**
     * Get the noise suppression level.
     * @return Noise suppression level.
     */
    public int getAudioNsLevel() {
        return audioNsLevel;
    }

    @Keep
    @CalledByNative
    /**
     * Get the noisein type.
     * @return Noisein type.
     */
    public int getNoiseinType() {
        return noiseinType;
    }

    @Keep
    @CalledByNative
    /**
     * Get the near-end noise gate threshold.
     * @return Near-end noise gate threshold.
     */
    public int getNoiseGateThresholdNear() {
        return noiseGateThresholdNear;
    }

    @Keep
    @CalledByNative
    /**
     * Get the far-end noise gate threshold.
     * @return Far-end noise gate threshold.
     */
    public int getNoiseGateThresholdFar() {
        return noiseGateThresholdFar;
    }

    @Keep
    @CalledByNative
    /**
     * Get gain value to be added before pre-processing.
     * @return Pre-Process Gain.
     */
    public float getPreProcessGainNear() {
        return preProcessGainNear;
    }

    @Keep
    @CalledByNative
    /**
     * Get the audio encoding sample rate.
     * @return Audio Encode Sampling Rate.
     */
    public int getAudioEncodeSamplerate() {
        return audioEncodeSamplerate;
    }

    @Keep
    @CalledByNative
    /**
     * Get the maximum audio encoding bitrate.
     * @return Max Audio Encode Bitrate.
     */
    public int getAudioEncodeMaxbitrate() {
        return audioEncodeMaxbitrate;
    }

    @Keep
    @CalledByNative
    /**
     * Indicates if the sender uses stereo audio.
     * @return true - Enable audio stereo mode.
     * @return false - Disable audio stereo mode.
     */
    public boolean isAudioUseStereoSender() {
        return audioUseStereoSender;
    }

    @Keep
    @CalledByNative
    /**
     * Indicates if the receiver uses stereo audio.
     */
    public boolean isAudioUseStereoReceiver() {
        return audioUseStereoReceiver;
    }

    @Keep
    @CalledByNative
    /**
     * Get the encoding mode for the audio codec.
     * @return Audio encoding mode.
     */
    public int getAudioEncodeMode() {
        return audioEncodeMode;
    }

    @Keep
    @CalledByNative
    public boolean isAudio3ASubmodules() {
        return audio3ASubmodules;
    }

    @Keep
    @CalledByNative
    public float getAudioApmAecNlpValue() {
        return audioApmAecNlpValue;
    }

    @Keep
    @CalledByNative
    public float getAudioFarFixedGain() {
        return audioFarFixedGain;
    }

    @Keep
    @CalledByNative
    public int getAudioApmSagcType() {
        return audioApmSagcType;
    }

    @Keep
    @CalledByNative
    public int getAudioApmCngLevel() {
        return audioApmCngLevel;
    }

    @Keep
    @CalledByNative
    public boolean isHwDecoderUseTexture() {
        return hwDecoderUseTexture;
    }

    /**
     * Unlike the native-read getters around it, this one carries no Keep or CalledByNative marks.
     * A native reader of this value would need those marks added.
     */
    public String getFpsPerRes() {
        return fpsPerRes;
    }

    @Keep
    @CalledByNative
    public boolean isHowlingEnable() {
        return howlingEnable;
    }

    @Keep
    @CalledByNative
    /**
     * Get the device model.
     * @return Device model.
     */
    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * The model string is stored as given, and getDeviceModel returns it to native code unchanged.
     */
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * Set the server type.
     * @param serverType Server type.
     */
    public void setServerType(int serverType) {
        // Any int is accepted here; serverType defaults to 0.
        this.serverType = serverType;
    }

    /**
     * Enable or disable the 3A submodules.
     */
    public void setAudio3ASubmodules(boolean audio3ASubmodules) {
        this.audio3ASubmodules = audio3ASubmodules;
    }

    /**
     * Set AEC type.
     * @param audioAecType Audio Echo Cancellation(AEC) Type.
     */
    public void setAudioAecType(int audioAecType) {
        this.audioAecType = audioAecType;
    }

    /**
     * Set the server address URI.
     * @param serverURI Server URI.
     */
    public void setServerURI(String serverURI) {
        // The URI string is stored without parsing, so a malformed value surfaces only where it is
        // read.
        this.serverURI = serverURI;
    }

    /**
     * Set address of STUN server.
     * @param stunServerURI URI for STUN Server, used for NAT traversal.
     */
    public void setStunServerURI(String stunServerURI) {
        this.stunServerURI = stunServerURI;
    }

    /**
     * Set username for STUN server authentication.
     * @param stunServerUsername STUN Server authorization username.
     */
    public void setStunServerUsername(String stunServerUsername) {
        // The username is stored as given and returned unchanged by getStunServerUsername.
        this.stunServerUsername = stunServerUsername;
    }

    /**
     * Set password for STUN server authentication.
     * @param stunServerPassword STUN Server authorization password.
     */
    public void setStunServerPassword(String stunServerPassword) {
        // The password is held as a plain String field and returned unchanged by
        // getStunServerPassword.
        this.stunServerPassword = stunServerPassword;
    }

    /**
     * Set audio layer to use in media communication.
     * @param audioLayer Audio layer.
     */
    public void setAudioLayer(int audioLayer) {
        this.audioLayer = audioLayer;
    }

    /**
     * Set the level of logs to be printed while SDK runs.
     *
     * @param logLevel Log level.
     */

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Get directory path for log file creation
     */

    public String getLogPath() {
        return logPath;
    }

    /**
     * Set the directory path for log file creation
     */
    public void setLogPath(String logPath) {
        // The path is stored as given; nothing here checks that it exists or is writable.
        this.logPath = logPath;
    }

    /**
     * Set the token.
     * @param token Token.
     */
    public void setToken(String token) {
        // The token is stored as given; null is accepted and is also the default.
        this.token = token;
    }

    /**
     * Enable/disable media encryption.
     * @param encryptEnabled true - Enable media encryption.
     *                       false - Disable media encryption.
     */
    public void setEncryptEnabled(boolean encryptEnabled) {
        // Encryption is on by default, so this setter is only needed to turn it off.
        this.encryptEnabled = encryptEnabled;
    }

    /**
     * Enable/disable H264 high profile.
     * @param enableH264HighProfile true - Enable high profile
     *                              false - Disable high profile
     */
    public void setEnableH264HighProfile(boolean enableH264HighProfile) {
        this.enableH264HighProfile = enableH264HighProfile;
    }

    /**
     * Set the camera type used for Video Capture.
     * @param cameraType The camera device type.
     */
    public void setCameraType(int cameraType) {
        // Any int is stored; the default is 0, the Java default for an int field.
        this.cameraType = cameraType;
    }

    /**
     * The setter and its native-read getter are named for camera high quality, but both use the
     * field highQuality. getCameraHighQuality is the name native code looks up, so a rename must
     * cover the getter, not only the field.
     */
    public void setCameraHighQuality(boolean highQuality) {
        this.highQuality = highQuality;
    }

    /**
     * This returns false unless setCameraHighQuality(true) was called.
     */
    @Keep
    @CalledByNative
    public boolean getCameraHighQuality() {
        return this.highQuality;
    }

    /**
     * Any int is stored; the default is 0.
     */
    public void setVideoFaceBeautyProcessorType(int processorType) {
        this.videoFaceBeautyProcessorType = processorType;
    }

    /**
     * This getter has no native-call marks, so it is not part of the contract the annotated
     * getters form.
     */
    public int getVideoFaceBeautyProcessorType() {
        return this.videoFaceBeautyProcessorType;
    }

    /**
     * The compatibility flags all default to false and are read by the native-marked getters.
     */
    public void setCompatConfigForVideoH265HWEncode(boolean compatConfigForVideoH265HWEncode) {
        this.compatConfigForVideoH265HWEncode = compatConfigForVideoH265HWEncode;
    }

    public void setCompatConfigForVideoH264HWEncode(boolean compatConfigForVideoH264HWEncode) {
        this.compatConfigForVideoH264HWEncode = compatConfigForVideoH264HWEncode;
    }

    /**
     * Enabling Hardware encoding capability of device.
     * @param videoHwEncode true - Enable hardware encoding capability.
     *                      false - Disable hardware encoding capability.
     */
    public void setVideoHwEncode(boolean videoHwEncode) {
        this.videoHwEncode = videoHwEncode;
    }

    /**
     * Set the name of the hardware video encoder.
     * @param encoderName Name of video encoder device when using HW encoding.
     */
    public void setHwEncoderName(String encoderName) {
        this.encoderName = encoderName;
    }

    /**
     * Set the color format for hardware encoding with YUV (byte buffer) input.
     */
    public void setHwYuvEnColorFormat(int yuvEnColorFormat) {
        this.yuvEnColorFormat = yuvEnColorFormat;
    }

    /**
     * Set the color format for hardware encoding with surface input.
     */
    public void setHwSurfaceEnColorFormat(int surfaceEnColorFormat) {
        this.surfaceEnColorFormat = surfaceEnColorFormat;
    }

    /**
     * Set the hardware codec profile, relevant only while using hardware encoding.
     * @param hwProfile Hardware encoder profile.
     */
    public void setHwProfile(int hwProfile) {
        this.hwProfile = hwProfile;
    }

    /**
     * Set the hardware codec level, relevant only while using hardware encoding.
     * @param hwLevel Hardware encoder level.
     */
    public void setHwLevel(int hwLevel) {
        this.hwLevel = hwLevel;
    }

    /**
     * Set the decoding color format to be used by MediaCodec.
     */
    public void setHwDeColorForamt(int colorForamt) {
        // The field and method names keep the spelling shown, and callers must use it as is.
        this.deColorForamt = colorForamt;
    }

    /**
     * Set the key frame interval in seconds.
     */
    public void setHwKeyFrameIntervalSec(int keyFrameIntervalSec) {
        // The value is stored as given; -1 stays the default until this runs.
        this.keyFrameIntervalSec = keyFrameIntervalSec;
    }

    /**
     * Set the force I-frame interval.
     */
    public void setHwForceKeyFrameIntervalMs(int forceKeyFrameIntervalMs) {
        // The value is stored as given; -1 stays the default until this runs.
        this.forceKeyFrameIntervalMs = forceKeyFrameIntervalMs;
    }

    /**
     * Set initial frames dropped after Hardware Encoder initialization.
     */
    public void setInitHwEncoderDropFrame(int initHwEncoderDropFrame) {
        // Overrides the default of 2. The value is stored as given, so 0 and negative counts are
        // not rejected here.
        this.initHwEncoderDropFrame = initHwEncoderDropFrame;
    }

    /**
     * Get the name of the hardware video encoder.
     * @return Video Encoder name
     */
    public String getHwEncoderName() {
        return this.encoderName;
    }

    /**
     * Get the color format for hardware encoding with YUV (byte buffer) input.
     * @return YUV color format for hardware encoding.
     */
    public int getHwYuvEnColorFormat() {
        return this.yuvEnColorFormat;
    }

    /**
     * Get the color format for hardware encoding with surface input.
     * @return Surface color format for hardware encoding.
     */
    public int getHwSurfaceEnColorFormat() {
        return this.surfaceEnColorFormat;
    }

    /**
     * Get the hardware codec profile used while encoding.
     */
    public int getHwProfile() {
        return this.hwProfile;
    }

    /**
     * Get the hardware codec level used while encoding.
     */
    public int getHwLevel() {
        return this.hwLevel;
    }

    /**
     * Get the key frame interval in seconds.
     */
    public int getHwKeyFrameIntervalSec() {
        return this.keyFrameIntervalSec;
    }

    /**
     * Get the force I-frame interval.
     * @return I-frame interval in milli-seconds.
     */
    public int getHwForceKeyFrameIntervalMs() {
        return this.forceKeyFrameIntervalMs;
    }

    /**
     * This returns 2 unless setInitHwEncoderDropFrame was called.
     */
    @Keep
    @CalledByNative
    public int getInitHwEncoderDropFrame() {
        return this.initHwEncoderDropFrame;
    }

    /**
     * Enable or disable 1v1 mode.
     */
    public void set1V1Mode(boolean is1V1Mode) {
        this.is1V1Mode = is1V1Mode;
    }

    /**
     * Check if 1v1 mode option is enabled.
     */
    public boolean get1V1Mode() {
        // get1V1Mode has no native-call marks; the flag defaults to false.
        return is1V1Mode;
    }

    /**
     * Base folder for video data dumps.
     */
    public String getBaseVideoDataDumpDirectory() {
        return this.baseVideoDataDumpDirectory;
    }

    /**
     * Indicate if captured YUV dump on local client is enabled.
     * @see #setDumpCapturedYUVEnabled(int)
     * @see #setMaxSpaceForDumpCapturedYUVMB(int)
     * @see #setDumpCapturedYUVInterval(int)
     */
    public int getDumpCapturedYUVEnabled() {
        return this.enableDumpCapturedYUV;
    }

    /**
     * Max space in MB for the captured YUV dump.
     * @see #setDumpCapturedYUVEnabled(int)
     * @see #setMaxSpaceForDumpCapturedYUVMB(int)
     * @see #setDumpCapturedYUVInterval(int)
     */
    public int getMaxSpaceForDumpCapturedYUVMB() {
        return this.maxSpaceForDumpCapturedYUVMB;
    }

    /**
     * Interval for the captured YUV dump.
     * @see #setDumpCapturedYUVEnabled(int)
     * @see #setMaxSpaceForDumpCapturedYUVMB(int)
     * @see #setDumpCapturedYUVInterval(int)
     */
    public int getDumpCapturedYUVInterval() {
        return this.dumpCapturedYUVInterval;
    }

    /**
     * Indicate if encode YUV dump on local client is enabled.
     * @see #setDumpEncodeYUVEnabled(int)
     * @see #setMaxSpaceForDumpEncodeYUVMB(int)
     * @see #setDumpEncodeYUVInterval(int)
     */
    public int getDumpEncodeYUVEnabled() {
        return this.enableDumpEncodeYUV;
    }

    /**
     * Max space in MB for the encode YUV dump.
     * @see #setDumpEncodeYUVEnabled(int)
     * @see #setMaxSpaceForDumpEncodeYUVMB(int)
     * @see #setDumpEncodeYUVInterval(int)
     */
    public int getMaxSpaceForDumpEncodeYUVMB() {
        return this.maxSpaceForDumpEncodeYUVMB;
    }

    /**
     * Interval for the encode YUV dump.
     * @see #setDumpEncodeYUVEnabled(int)
     * @see #setMaxSpaceForDumpEncodeYUVMB(int)
     * @see #setDumpEncodeYUVInterval(int)
     */
    public int getDumpEncodeYUVInterval() {
        return this.dumpEncodeYUVInterval;
    }

    /**
     * Indicate if encoded video dump on local client is enabled.
     * @see #setDumpEncodedVideoEnabled(int)
     * @see #setMaxSpaceForDumpEncodedVideoMB(int)
     */
    public int getDumpEncodedVideoEnabled() {
        return this.enableDumpEncodedVideo;
    }

    /**
     * Max space in MB for the encoded video dump.
     * @see #setDumpEncodedVideoEnabled(int)
     * @see #setMaxSpaceForDumpEncodedVideoMB(int)
     */
    public int getMaxSpaceForDumpEncodedVideoMB() {
        return this.maxSpaceForDumpEncodedVideoMB;
    }

    /**
     * Indicate if decode video dump on local client is enabled.
     * @see #setDumpDecodeVideoEnabled(int)
     * @see #setMaxSpaceForDumpDecodeVideoMB(int)
     */
    public int getDumpDecodeVideoEnabled() {
        return this.enableDumpDecodeVideo;
    }

    /**
     * Max space in MB for the decode video dump.
     * @see #setDumpDecodeVideoEnabled(int)
     * @see #setMaxSpaceForDumpDecodeVideoMB(int)
     */
    public int getMaxSpaceForDumpDecodeVideoMB() {
        return this.maxSpaceForDumpDecodeVideoMB;
    }

    /**
     * Indicate if decoded YUV dump on local client is enabled.
     * @see #setDumpDecodedYUVEnabled(int)
     * @see #setMaxSpaceForDumpDecodedYUVMB(int)
     * @see #setDumpDecodedYUVInterval(int)
     */
    public int getDumpDecodedYUVEnabled() {
        return this.enableDumpDecodedYUV;
    }

    /**
     * Max space in MB for the decoded YUV dump.
     * @see #setDumpDecodedYUVEnabled(int)
     * @see #setMaxSpaceForDumpDecodedYUVMB(int)
     * @see #setDumpDecodedYUVInterval(int)
     */
    public int getMaxSpaceForDumpDecodedYUVMB() {
        return this.maxSpaceForDumpDecodedYUVMB;
    }

    /**
     * Interval for the decoded YUV dump.
     * @see #setDumpDecodedYUVEnabled(int)
     * @see #setMaxSpaceForDumpDecodedYUVMB(int)
     * @see #setDumpDecodedYUVInterval(int)
     */
    public int getDumpDecodedYUVInterval() {
        return this.dumpDecodedYUVInterval;
    }

    /**
     * Indicate if post processed YUV dump on local client is enabled.
     * @see #setDumpPostProcessedYUVEnabled(int)
     * @see #setMaxSpaceForDumpPostProcessedYUVMB(int)
     * @see #setDumpPostProcessedYUVInterval(int)
     */
    public int getDumpPostProcessedYUVEnabled() {
        return this.enableDumpPostProcessedYUV;
    }

    /**
     * Max space in MB for the post processed YUV dump.
     * @see #setDumpPostProcessedYUVEnabled(int)
     * @see #setMaxSpaceForDumpPostProcessedYUVMB(int)
     * @see #setDumpPostProcessedYUVInterval(int)
     */
    public int getMaxSpaceForDumpPostProcessedYUVMB() {
        return this.maxSpaceForDumpPostProcessedYUVMB;
    }

    /**
     * Interval for the post processed YUV dump.
     * @see #setDumpPostProcessedYUVEnabled(int)
     * @see #setMaxSpaceForDumpPostProcessedYUVMB(int)
     * @see #setDumpPostProcessedYUVInterval(int)
     */
    public int getDumpPostProcessedYUVInterval() {
        return this.dumpPostProcessedYUVInterval;
    }

    /**
     * Enable hardware H.265 decoding compatibility mode.
     */
    public void setCompatConfigForVideoH265HWDecode(boolean compatConfigForVideoH265HWDecode) {
        // The compatibility flags all default to false and are read by the native-marked getters.
        this.compatConfigForVideoH265HWDecode = compatConfigForVideoH265HWDecode;
    }

    /**
     * Enable hardware H.264 decoding compatibility mode.
     */
    public void setCompatConfigForVideoH264HWDecode(boolean compatConfigForVideoH264HWDecode) {
        this.compatConfigForVideoH264HWDecode = compatConfigForVideoH264HWDecode;
    }

    /**
     * Enable video hardware decoding.
     * @param videoHwDecode Enable/Disable video hardware decoding.
     */
    public void setVideoHwDecode(boolean videoHwDecode) {
        this.videoHwDecode = videoHwDecode;
    }

    /**
     * Enable H.265 support.
     * @param h265Enabled Enable/Disable H.265 support.
     */
    public void setH265Enabled(boolean h265Enabled) {
        // H.265 is on by default, so this setter is only needed to turn it off.
        this.h265Enabled = h265Enabled;
    }

    /**
     * Enable NEVC support.
     */
    public void setNEVCEnabled(boolean nevcEnabled) {
        // The parameter is written to the field NEVCEnabled, which isNEVCEnabled returns.
        this.NEVCEnabled = nevcEnabled;
    }

    /**
     * Name of video decoder device when using HW decoding.
     * @param decoderName Hardware video decoder to be used while receiving.
     */
    public void setHwDecoderName(String decoderName) {
        this.decoderName = decoderName;
    }

    /**
     * Set the hardware decoder flag.
     */
    public void setHwDecoderFlag(int decoderFlag) {
        // The flag is stored as given; -1 is the default.
        this.decoderFlag = decoderFlag;
    }

    /**
     * Option to set if hardware video decoding should use a texture.
     */
    public void setHwDecoderUseTexture(boolean hwDecoderUseTexture) {
        // Default is true; passing false changes only this field.
        this.hwDecoderUseTexture = hwDecoderUseTexture;
    }

    /**
     * Initial frames dropped after Hardware Decoder initialization.
     */
    public void setInitHwDecoderDropFrame(int initHwDecoderDropFrame) {
        // Overrides the default of 0. The value is stored as given, so negative counts are not
        // rejected here.
        this.initHwDecoderDropFrame = initHwDecoderDropFrame;
    }

    /**
     * Set the decoder type name.
     * @param decoderTypeName Decoder type name.
     */
    public void setDecoderTypeName(String decoderTypeName) {
        this.decoderTypeName = decoderTypeName;
    }

    /**
     * Get the decoder type name.
     * @return Decoder type name.
     */
    public String getDecoderTypeName() {
        return this.decoderTypeName;
    }

    /**
     * Color format for HW decoding.
     */
    public int getHwDeColorForamt() {
        return this.deColorForamt;
    }

    /**
     * This returns 0 unless setInitHwDecoderDropFrame was called.
     */
    @Keep
    @CalledByNative
    /**
     * Get the initial frames dropped after Hardware Decoder initialization.
     * @return Initial Hardware decoder dropped frames.
     */
    public int getInitHwDecoderDropFrame() {
        return this.initHwDecoderDropFrame;
    }

    /**
     * Name of video decoder device when using HW decoding.
     * @return Hardware decoder name.
     */
    public String getHwDecoderName() {
        return this.decoderName;
    }

    /**
     * Get the decoder flag option.
     * @return decoder flag options.
     */
    public int getHwDecoderFlag() {
        return this.decoderFlag;
    }

    /**
     * Enable MTK video talk option.
     */
    public void setMTKVideoTalk(boolean enable) {
        // This sets mtkVideoTalk, which defaults to false.
        this.mtkVideoTalk = enable;
    }

    /**
     * Get the MTK video talk flag.
     * @return MTK talk flag.
     */
    public boolean getMTKVideoTalk() {
        return this.mtkVideoTalk;
    }

    /**
     * Set the preset for video encoding.
     *
     * @param encoderPreset Encoder preset.
     */
    public void setVideoEncoderPreset(String encoderPreset) {
        this.videoEncoderPreset = encoderPreset;
    }

    /**
     * Set the profile for video encoding.
     *
     * @param encoderProfile Encoder profile.
     */
    public void setVideoEncoderProfile(String encoderProfile) {
        this.videoEncoderProfile = encoderProfile;
    }

    /**
     * Get the profile for video encoding.
     * @return Video Encoder profile.
     */
    public String getVideoEncoderProfile() {
        return this.videoEncoderProfile;
    }

    /**
     * Get the preset for video encoding.
     * @return Encoder preset.
     */
    public String getVideoEncoderPreset() {
        return this.videoEncoderPreset;
    }

    /**
     * Set the video encoder factory.
     * @param encoderFactory Video encoder factory.
     */
    public void setEncoderFactory(VideoEncoderFactory encoderFactory) {
        // The factory reference is stored as given; this class never creates or closes it, and
        // null is accepted.
        this.encoderFactory = encoderFactory;
    }

    /**
     * Set the video decoder factory.
     * @param decoderFactory Video decoder factory.
     */
    public void setDecoderFactory(VideoDecoderFactory decoderFactory) {
        // The factory reference is stored as given; this class never creates or closes it, and
        // null is accepted.
        this.decoderFactory = decoderFactory;
    }

    /**
     * Set the shared EGL context.
     */
    public void setEglSharedContext(EglBase.Context eglSharedContext) {
        // The context is stored by reference, not copied. This class never releases it, so whoever
        // set it keeps responsibility for its lifetime, and null is accepted.
        this.eglSharedContext = eglSharedContext;
    }

    /**
     * Set a handler that will be used to respond to camera events.
     *
     * @param cameraEventsHandler If not null, this will be called for camera events
     */
    public void setCameraEventsHandler(CameraVideoCapturer.CameraEventsHandler cameraEventsHandler) {
        // The handler reference is stored as given. Null is accepted and is also the default, so
        // getCameraEventsHandler returns null until a handler is set.
        this.cameraEventsHandler = cameraEventsHandler;
    }

    /**
     * Set the audio source used while recording data.
     */
    public void setAudioSource(int audioSource) {
        // Any int is stored, overriding the -1 default.
        this.audioSource = audioSource;
    }

    /**
     * Set the audio stream type used for playback.
     */
    public void setAudioStreamType(int audioStreamType) {
        // Any int is stored, overriding the -1 default.
        this.audioStreamType = audioStreamType;
    }

    /**
     * Set the audio mode type.
     */
    public void setAudioModeType(int audioModeType) {
        // Any int is stored, overriding the -1 default.
        this.audioModeType = audioModeType;
    }

    /**
     * Set the AGC type.
     * @param audioAgcType Automatic Gain Control(AGC) Option.
     */
    public void setAudioAgcType(int audioAgcType) {
        this.audioAgcType = audioAgcType;
    }

    /**
     * Set The type of noise suppression model.
     */
    public void setAudioNsType(int audioNsType) {
        this.audioNsType = audioNsType;
    }

    /**
     * Set the level of noise suppression.
     */
    public void setAudioNsLevel(int audioNsLevel) {
        this.audioNsLevel = audioNsLevel;
    }

    /**
     * Set the noisein type.
     */
    public void setNoiseinType(int noiseinType) {
        this.noiseinType = noiseinType;
    }

    /**
     * Set the near-end noise gate threshold.
     */
    public void setNoiseGateThresholdNear(int noiseGateThresholdNear) {
        this.noiseGateThresholdNear = noiseGateThresholdNear;
    }

    /**
     * Set the far-end noise gate threshold.
     */
    public void setNoiseGateThresholdFar(int noiseGateThresholdFar) {
        this.noiseGateThresholdFar = noiseGateThresholdFar;
    }

    /**
     * Set gain value to be added before pre-processing.
     */
    public void setPreProcessGainNear(float preProcessGainNear) {
        this.preProcessGainNear = preProcessGainNear;
    }

    /**
     * Set the audio encoding sample rate.
     */
    public void setAudioEncodeSamplerate(int audioEncodeSamplerate) {
        this.audioEncodeSamplerate = audioEncodeSamplerate;
    }

    /**
     * Set the maximum audio encoding bitrate.
     */
    public void setAudioEncodeMaxbitrate(int audioEncodeMaxbitrate) {
        this.audioEncodeMaxbitrate = audioEncodeMaxbitrate;
    }

    /**
     * Set whether the sender uses stereo audio.
     * @param audioUseStereoSender force audio sending to be stereo
     */
    public void setAudioUseStereoSender(boolean audioUseStereoSender) {
        // Sender and receiver stereo are set independently, and both default to false.
        this.audioUseStereoSender = audioUseStereoSender;
    }

    /**
     * Set whether the receiver uses stereo audio.
     * @param audioUseStereoReceiver force audio reception to be stereo
     */
    public void setAudioUseStereoReceiver(boolean audioUseStereoReceiver) {
        // Sender and receiver stereo are set independently, and both default to false.
        this.audioUseStereoReceiver = audioUseStereoReceiver;
    }

    /**
     * Set the encoding mode for the audio codec.
     */
    public void setAudioEncodeMode(int audioEncodeMode) {
        this.audioEncodeMode = audioEncodeMode;
    }

    /**
     * Set the AEC NLP value of the audio APM.
     */
    public void setAudioApmAecNlpValue(float audioApmAecNlpValue) {
        this.audioApmAecNlpValue = audioApmAecNlpValue;
    }

    /**
     * Set the far-end fixed gain.
     */
    public void setAudioFarFixedGain(float audioFarFixedGain) {
        this.audioFarFixedGain = audioFarFixedGain;
    }

    /**
     * Set the audio APM SAGC type.
     */
    public void setAudioApmSagcType(int audioApmSagcType) {
        this.audioApmSagcType = audioApmSagcType;
    }

    /**
     * Set the audio APM CNG level.
     */
    public void setAudioApmCngLevel(int audioApmCngLevel) {
        this.audioApmCngLevel = audioApmCngLevel;
    }

    /**
     * Enable or disable howling handling.
     */
    public void setHowlingEnable(boolean howlingEnable) {
        // The flag defaults to false and is read by the native-marked isHowlingEnable.
        this.howlingEnable = howlingEnable;
    }

    /**
     * Set the frame rate per resolution setting.
     */
    public void setFpsPerRes(String fpsPerRes) {
        // The string is stored without parsing, so a malformed value surfaces only where it is
        // read.
        this.fpsPerRes = fpsPerRes;
    }

    /**
     * Set folder path for video data dumps.
     * @param path Base Directory to store dump data.
     */
    public void setBaseVideoDataDumpDirectory(String path) {
        // The path is stored as given; nothing here checks that it exists or is writable.
        this.baseVideoDataDumpDirectory = path;
    }

    /**
     * Enable or disable the captured YUV dump.
     * @param enable Enables to retrieve captured YUV dump on local client.
     */
    public void setDumpCapturedYUVEnabled(int enable) {
        // Any int is stored. The getter returns it unchanged, and 0 is the default.
        this.enableDumpCapturedYUV = enable;
    }

    /**
     * Max space in MB for the captured YUV dump.
     */
    public void setMaxSpaceForDumpCapturedYUVMB(int mb) {
        // The cap is stored as given with no lower bound, so 0 or a negative value reaches the
        // reader unchanged.
        this.maxSpaceForDumpCapturedYUVMB = mb;
    }

    /**
     * Interval for the captured YUV dump.
     */
    public void setDumpCapturedYUVInterval(int ms) {
        // The interval is stored as given; 0 and negative values are not rejected here.
        this.dumpCapturedYUVInterval = ms;
    }

    /**
     * Enable or disable the encode YUV dump.
     * @param enable Enables to retrieve encode YUV dump on local client.
     */
    public void setDumpEncodeYUVEnabled(int enable) {
        this.enableDumpEncodeYUV = enable;
    }

    /**
     * Max space in MB for the encode YUV dump.
     */
    public void setMaxSpaceForDumpEncodeYUVMB(int mb) {
        this.maxSpaceForDumpEncodeYUVMB = mb;
    }

    /**
     * Interval for the encode YUV dump.
     */
    public void setDumpEncodeYUVInterval(int ms) {
        this.dumpEncodeYUVInterval = ms;
    }

    /**
     * Enable or disable the encoded video dump.
     * @param enable Enables to retrieve encoded video dump on local client.
     */
    public void setDumpEncodedVideoEnabled(int enable) {
        // Any int is stored. The getter returns it unchanged, and 0 is the default.
        this.enableDumpEncodedVideo = enable;
    }

    /**
     * Max space in MB for the encoded video dump.
     */
    public void setMaxSpaceForDumpEncodedVideoMB(int mb) {
        // The cap is stored as given with no lower bound; the default is 512.
        this.maxSpaceForDumpEncodedVideoMB = mb;
    }

    /**
     * Enable or disable the decode video dump.
     * @param enable  Enables to retrieve decode video dump on local client.
     */
    public void setDumpDecodeVideoEnabled(int enable) {
        this.enableDumpDecodeVideo = enable;
    }

    /**
     * Max space in MB for the decode video dump.
     */
    public void setMaxSpaceForDumpDecodeVideoMB(int mb) {
        // The cap is stored as given with no lower bound; the default is 512.
        this.maxSpaceForDumpDecodeVideoMB = mb;
    }

    /**
     * Enable or disable the decoded YUV dump.
     * @param enable Enables to retrieve decoded YUV dump on local client.
     */
    public void setDumpDecodedYUVEnabled(int enable) {
        this.enableDumpDecodedYUV = enable;
    }

    /**
     * Max space in MB for the decoded YUV dump.
     */
    public void setMaxSpaceForDumpDecodedYUVMB(int mb) {
        this.maxSpaceForDumpDecodedYUVMB = mb;
    }

    /**
     * Interval for the decoded YUV dump.
     */
    public void setDumpDecodedYUVInterval(int ms) {
        this.dumpDecodedYUVInterval = ms;
    }

    /**
     * Enable or disable the post processed YUV dump.
     */
    public void setDumpPostProcessedYUVEnabled(int enable) {
        this.enableDumpPostProcessedYUV = enable;
    }

    /**
     * Max space in MB for the post processed YUV dump.
     */
    public void setMaxSpaceForDumpPostProcessedYUVMB(int mb) {
        this.maxSpaceForDumpPostProcessedYUVMB = mb;
    }

    /**
     * Interval for the post processed YUV dump.
     */
    public void setDumpPostProcessedYUVInterval(int ms) {
        this.dumpPostProcessedYUVInterval = ms;
    }
}
