package com.netease.lava.api.model;

/**
 * The audio device hardware error code.
 */
public interface RTCAudioDeviceHWErrorCode {

    /**
     * no permission
     */
    int ERR_ADM_NO_PERMISSION = 40000;

    /**
     * 40601: jni null pointer
     */
    int ERR_ADM_ANDROID_JNI_JAVA_RESOURCE = 40601;

    /**
     * 40602: Init audio engine, set samplerate error
     */
    int ERR_ADM_ANDROID_JNI_INIT_SAMPLE_RATE = 40602;

    /**
     * 40603: Create record thread error
     */
    int ERR_ADM_ANDROID_JNI_CREATE_RECORD_THREAD = 40603;

    /**
     * 40604: Create playout thread error
     */
    int ERR_ADM_ANDROID_JNI_CREATE_PLAYBACK_THREAD = 40604;

    /**
     * 40605: Start record thread error
     */
    int ERR_ADM_ANDROID_JNI_START_RECORD_THREAD = 40605;

    /**
     * 40606: Start playout thread error
     */
    int ERR_ADM_ANDROID_JNI_START_PLAYBACK_THREAD = 40606;

    /**
     * 40607: not support recording frequency
     */
    int ERR_ADM_ANDROID_JNI_NO_RECORD_FREQUENCY = 40607;

    /**
     * 40608: not support playout frequency
     */
    int ERR_ADM_ANDROID_JNI_NO_PLAYBACK_FREQUENCY = 40608;

    /**
     * 40621: Init playout error
     */
    int ERR_ADM_ANDROID_JNI_JAVA_INIT_PLAYBACK = 40621;

    /**
     * 40622: playout start error
     */
    int ERR_ADM_ANDROID_JNI_JAVA_START_PLAYBACK = 40622;

    /**
     * 40623: playout android exception
     */
    int ERR_ADM_ANDROID_JNI_JAVA_PLAY_ERROR = 40623;

    /**
     * 40624: stop playout error
     */
    int ERR_ADM_ANDROID_JNI_JAVA_STOP_PLAYBACK = 40624;

    /**
     * 40631: Init record error
     */
    int ERR_ADM_ANDROID_JNI_JAVA_INIT_RECORD = 40631;

    /**
     * 40632: Record start error
     */
    int ERR_ADM_ANDROID_JNI_JAVA_START_RECORD = 40632;

    /**
     * 40633: Recording android exception
     */
    int ERR_ADM_ANDROID_JNI_JAVA_RECORD_ERROR = 40633;

    /**
     * 40634: stop recording error
     */
    int ERR_ADM_ANDROID_JNI_JAVA_STOP_RECORD = 40634;

    /**
     * 40651: Create OpenSL engine error
     */
    int ERR_ADM_ANDROID_OPENSL_CREATE_ENGINE = 40651;

    /**
     * 40652: Init audio engine, set samplerate error
     */
    int ERR_ADM_ANDROID_OPENSL_INIT_SAMPLE_RATE = 40652;

    /**
     * 40653: Open AudioRecorder error
     */
    int ERR_ADM_ANDROID_OPENSL_CREATE_AUDIO_RECORDER = 40653;

    /**
     * 40654: Register AudioRecorder error
     */
    int ERR_ADM_ANDROID_OPENSL_REGISTER_AUDIO_RECORDER = 40654;

    /**
     * 40655: Enqueue Recording data error
     */
    int ERR_ADM_ANDROID_OPENSL_ENQUEUE_RECORDER_BUFFER = 40655;

    /**
     * 40656: Start Recording Thread error
     */
    int ERR_ADM_ANDROID_OPENSL_START_RECORDER_THREAD = 40656;

    /**
     * 40657: Open AudioPlayer error
     */
    int ERR_ADM_ANDROID_OPENSL_CREATE_AUDIO_PLAYER = 40657;

    /**
     * 40658: Register AudioPlayer error
     */
    int ERR_ADM_ANDROID_OPENSL_REGISTER_AUDIO_PLAYER = 40658;

    /**
     * 40659: Enqueue Playing data error
     */
    int ERR_ADM_ANDROID_OPENSL_ENQUEUE_PLAYER_BUFFER = 40659;

    /**
     * 40660: Start Playing Thread error
     */
    int ERR_ADM_ANDROID_OPENSL_START_PLAYER_THREAD = 40660;

    /**
     * 40661: Recording frequency error
     */
    int ERR_ADM_ANDROID_OPENSL_RECORD_FREQ = 40661;

    /**
     * 40662: Playout frequency error
     */
    int ERR_ADM_ANDROID_OPENSL_PLAYOUT_FREQ = 40662;

    /**
     * audio mode not suitable
     */
    int ERR_ADM_ANDROID_AUDIO_MODE_NOT_SUITABLE = 40670;
}
