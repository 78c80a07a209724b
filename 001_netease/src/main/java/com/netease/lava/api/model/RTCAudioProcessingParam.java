/*
 * Holds one bundle of audio processing settings as plain fields with accessors, in two parallel
 * sets: a base set, and a set whose names end in "Earphone". Each set starts with its own
 * defaults. Nearly every accessor is marked @Keep and @CalledByNative. Apart from setAudioMode,
 * which also logs, no accessor validates, converts or links fields, so the next read returns
 * whatever a caller last stored. The class is Serializable and its instance fields are all
 * primitives, which lets copy() build an independent instance by writing the object to a byte
 * array and reading it back. No state is shared between instances, and no call order is required.
 */
package com.netease.lava.api.model;

import android.util.Log;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

@Keep
public class RTCAudioProcessingParam implements Serializable {

    /**
     * Fixed stream identifier for the serialized form. copy() writes and reads the same class in
     * the same process, so copy() works with any value here. The number only matters if serialized
     * bytes are kept and later read by a class that declares a different value.
     */
    private static final long serialVersionUID = -8834559347461591191L;

    /**
     * Log tag, used only by setAudioMode. It is static, so it is not part of the serialized state
     * that copy() duplicates.
     */
    private static final String TAG = "RTCAudioProcessingParam";

    // 用于目前
    private int aecType = 1;
    /**
     * The base-set processing types differ from the earphone set from the start: aecType is 1
     * against 2, agcType 1 against 0, nsType 1 against 2, and noiseinType 1 against 0. A freshly
     * built object therefore already holds distinct values for the two sets.
     */
    private int agcType = 1;
    private int nsType = 1;
    private int nsLevel = 3;
    private int noiseinType = 1;
    private boolean audio3ASubmodules = false;
    private boolean earphone = false;
    private boolean audioMix = false;
    /**
     * The noise gate thresholds start at 0 and the near pre-processing gain at 1.0f. The setters
     * do not bound them, so negative or zero values are stored as given.
     */
    private int noiseGateThresholdNear = 0;
    private int noiseGateThresholdFar = 0;
    private float preProcessGainNear = 1.0f;

    /**
     * audioSource and audioStreamType start at -1, unlike their earphone counterparts
     * sourceEarphone (1) and steamtypeEarphone (3). Nothing in this class treats -1 specially;
     * only code that reads the getters gives it a meaning.
     */
    private int audioSource = -1;
    private int audioStreamType = -1;
    private int audioIOMode = 0;
    private int audioMode = 0;
    private int audioBluetoothChange = 0;
    private int audioAECDelay = 0;
    private int audioChangeAECType = 0;
    private int audioBluetoothMode = -1;
    private int auduiBluetoothModeEarphone = -1;
    private int audioHeadsetMode = -1;
    // 用于目前
    private float audioApmAecNlpValue = 0.0f;
    /**
     * The gain fields are floats that default to 1.0f. No setter bounds them, so 0 or negative
     * values pass straight through.
     */
    private float audioFarFixedGain = 1.0f;
    private int audioApmSagcType = 1;
    private int audioApmCngLevel = 1;
    /**
     * dtdEnabled defaults to true in both sets. nsRapidModeEnable defaults to true here, but
     * nsRapidModeEnableEarphone defaults to false.
     */
    private boolean dtdEnabled = true;
    private int outputDevice = 0;
    private boolean howlingEnable = false;
    private boolean ainsEnable = false;
    private float nearFixedGain = 1.0f;
    private int txAgcTargetDbov = 14;
    private int txAgcDigitalCompressionGain = 12;
    private boolean txAgcLimiter = false;
    private boolean nsRapidModeEnable = true;
    /**
     * aecEarphoneModeEnable is an int, not a boolean. Its getter keeps the is-prefix but returns
     * that int, so callers compare it against a number instead of testing a flag.
     */
    private int aecEarphoneModeEnable = 0;
    private boolean aecVoipModeEnable = false;
    private int ansVoipMode = 0;

    /**
     * Base-set stream format: 48000 Hz in and out, one channel each. The channel accessors are
     * named getAudioOutChannels and getAudioInChannels, but they read outChannels and inChannels.
     * Nothing enforces a positive rate or channel count.
     */
    private int  audioOutSampleRate = 48000;
    private int  audioInSampleRate = 48000;
    private int outChannels = 1;
    private int inChannels = 1;

    //=========================耳机=================================
    // 用于耳机
    private int aecTypeEarphone = 2;
    private int agcTypeEarphone = 0;
    private int nsTypeEarphone = 2;
    private int nsLevelEarphone = 3;
    private int noiseinTypeEarphone = 0;
    private boolean audio3ASubmodulesEarphone = false;
    private boolean earphoneEarphone = false;
    private boolean audioMixEarphone = false;
    private int noiseGateThresholdNearEarphone = 0;
    private int noiseGateThresholdFarEarphone = 0;
    private float preProcessGainNearEarphone = 1.0f;

    /**
     * These names differ from their base counterparts: sourceEarphone pairs with audioSource,
     * audiomodeEarphone with audioMode, and steamtypeEarphone with audioStreamType. The accessor
     * names follow these spellings (getSourceEarphone, getAudiomodeEarphone,
     * getSteamtypeEarphone).
     */
    private int sourceEarphone = 1;
    private int audiomodeEarphone = 0;
    private int steamtypeEarphone  = 3;
    private int audioAECDelayEarphone = 0;
    private int audioChangeAECTypeEarphone = 0;
    private float audioApmAecNlpValueEarphone = 0.0f;
    private float audioFarFixedGainEarphone = 1.0f;
    /**
     * audioApmSagcTypeEarphone defaults to 3, where the base audioApmSagcType defaults to 1.
     */
    private int audioApmSagcTypeEarphone = 3;
    private int audioApmCngLevelEarphone = 1;
    private boolean dtdEnabledEarphone = true;
    private boolean howlingEnableEarphone = false;
    private boolean ainsEnableEarphone = false;
    private float nearFixedGainEarphone = 1.0f;
    private int txAgcTargetDbovEarphone = 14;
    private int txAgcDigitalCompressionGainEarphone = 12;
    private boolean txAgcLimiterEarphone = false;
    private boolean nsRapidModeEnableEarphone = false;
    private int aecEarphoneModeEnableEarphone = 0;
    private boolean aecVoipModeEnableEarphone = false;
    private int ansVoipModeEarphone = 0;

    /**
     * Earphone stream format, with the same 48000 Hz and one-channel defaults as the base set. The
     * two sets are stored separately, so changing one leaves the other untouched.
     */
    private int  audioOutSampleRateEarphone = 48000;
    private int  audioInSampleRateEarphone = 48000;
    private int outChannelsEarphone = 1;
    private int inChannelsEarphone = 1;

    /**
     * Plain accessor pair: the getter returns the field, and the setter overwrites it without a
     * range check, so any int, including a negative one, is stored as given. The same holds for
     * every getter and setter below except setAudioMode.
     */
    @Keep
    @CalledByNative
    public int getAecType() {
        return aecType;
    }

    @Keep
    @CalledByNative
    public void setAecType(int aecType) {
        this.aecType = aecType;
    }

    @Keep
    @CalledByNative
    public int getAgcType() {
        return agcType;
    }

    @Keep
    @CalledByNative
    public void setAgcType(int agcType) {
        this.agcType = agcType;
    }

    @Keep
    @CalledByNative
    public int getNsType() {
        return nsType;
    }

    @Keep
    @CalledByNative
    public void setNsType(int nsType) {
        this.nsType = nsType;
    }

    /**
     * earphone is only a stored flag and no getter consults it. Setting it to true does not make
     * the base getters return the earphone-set values; both sets stay readable at all times.
     */
    @Keep
    @CalledByNative
    public boolean isEarphone() {
        return earphone;
    }

    @Keep
    @CalledByNative
    public void setEarphone(boolean earphone) {
        this.earphone = earphone;
    }

    @Keep
    @CalledByNative
    public boolean isAudioMix() {
        return audioMix;
    }

    @Keep
    @CalledByNative
    public void setAudioMix(boolean audioMix) {
        this.audioMix = audioMix;
    }

    @Keep
    @CalledByNative
    public int getAudioSource() {
        return audioSource;
    }

    @Keep
    @CalledByNative
    public void setAudioSource(int audioSource) {
        this.audioSource = audioSource;
    }

    @Keep
    @CalledByNative
    public int getAudioStreamType() {
        return audioStreamType;
    }

    @Keep
    @CalledByNative
    public void setAudioStreamType(int audioStreamType) {
        this.audioStreamType = audioStreamType;
    }

    @Keep
    @CalledByNative
    public int getNsLevel() {
        return nsLevel;
    }

    @Keep
    @CalledByNative
    public void setNsLevel(int nsLevel) {
        this.nsLevel = nsLevel;
    }

    @Keep
    @CalledByNative
    public int getNoiseinType() {
        return noiseinType;
    }

    @Keep
    @CalledByNative
    public void setNoiseinType(int noiseinType) {
        this.noiseinType = noiseinType;
    }

    @Keep
    @CalledByNative
    public boolean isAudio3ASubmodules() {
        return audio3ASubmodules;
    }

    @Keep
    @CalledByNative
    public void setAudio3ASubmodules(boolean audio3ASubmodules) {
        this.audio3ASubmodules = audio3ASubmodules;
    }

    @Keep
    @CalledByNative
    public int getNoiseGateThresholdNear() {
        return noiseGateThresholdNear;
    }

    @Keep
    @CalledByNative
    public void setNoiseGateThresholdNear(int noiseGateThresholdNear) {
        this.noiseGateThresholdNear = noiseGateThresholdNear;
    }

    @Keep
    @CalledByNative
    public int getNoiseGateThresholdFar() {
        return noiseGateThresholdFar;
    }

    @Keep
    @CalledByNative
    public void setNoiseGateThresholdFar(int noiseGateThresholdFar) {
        this.noiseGateThresholdFar = noiseGateThresholdFar;
    }

    @Keep
    @CalledByNative
    public float getPreProcessGainNear() {
        return preProcessGainNear;
    }

    @Keep
    @CalledByNative
    public void setPreProcessGainNear(float preProcessGainNear) {
        this.preProcessGainNear = preProcessGainNear;
    }

    @Keep
    @CalledByNative
    public int getAudioIOMode() {
        return audioIOMode;
    }

    @Keep
    @CalledByNative
    public void setAudioIOMode(int audioIOMode) {
        this.audioIOMode = audioIOMode;
    }

    @Keep
    @CalledByNative
    public int getAudioMode() {
        return audioMode;
    }

    /**
     * The only setter with a side effect. After storing the value it writes an info-level entry to
     * the Android log, once per call, including repeated calls with an unchanged value.
     */
    @Keep
    @CalledByNative
    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
        Log.i(TAG,"audioMode : " + audioMode);
    }

    @Keep
    @CalledByNative
    public int getAudioBluetoothChange() {
        return audioBluetoothChange;
    }

    @Keep
    @CalledByNative
    public void setAudioBluetoothChange(int audioBluetoothChange) {
        this.audioBluetoothChange = audioBluetoothChange;
    }

    @Keep
    @CalledByNative
    public void setAudioBluetoothMode(int audioBluetoothMode) {
        this.audioBluetoothMode = audioBluetoothMode;
    }

    @Keep
    @CalledByNative
    public void setAudioBluetoothModeEarphone(int auduiBluetoothModeEarphone) {
        this.auduiBluetoothModeEarphone = auduiBluetoothModeEarphone;
    }

    @Keep
    @CalledByNative
    public void setAudioHeadsetMode(int audioHeadsetMode) {
        this.audioHeadsetMode = audioHeadsetMode;
    }

    @Keep
    public int getAudioBluetoothMode() {
        return audioBluetoothMode;
    }

    @Keep
    public int getAudioBluetoothModeEarphone() {
        return auduiBluetoothModeEarphone;
    }

    @Keep
    public int getAudioHeadsetMode() {
        return audioHeadsetMode;
    }

    @Keep
    @CalledByNative
    public int getAudioAECDelay() {
        return audioAECDelay;
    }

    @Keep
    @CalledByNative
    public void setAudioAECDelay(int audioAECDelay) {
        this.audioAECDelay = audioAECDelay;
    }


    @Keep
    @CalledByNative
    public int getAudioChangeAECType() {
        return audioChangeAECType;
    }

    @Keep
    @CalledByNative
    public void setAudioChangeAECType(int audioChangeAECType) {
        this.audioChangeAECType = audioChangeAECType;
    }

    @Keep
    @CalledByNative
    public float getAudioApmAecNlpValue() {
        return audioApmAecNlpValue;
    }

    @Keep
    @CalledByNative
    public void setAudioApmAecNlpValue(float audioApmAecNlpValue) {
        this.audioApmAecNlpValue = audioApmAecNlpValue;
    }

    @Keep
    @CalledByNative
    public float getAudioFarFixedGain() {
        return audioFarFixedGain;
    }

    @Keep
    @CalledByNative
    public void setAudioFarFixedGain(float audioFarFixedGain) {
        this.audioFarFixedGain = audioFarFixedGain;
    }

    @Keep
    @CalledByNative
    public int getAudioApmSagcType() {
        return audioApmSagcType;
    }

    @Keep
    @CalledByNative
    public void setAudioApmSagcType(int audioApmSagcType) {
        this.audioApmSagcType = audioApmSagcType;
    }

    @Keep
    @CalledByNative
    public int getAudioApmCngLevel() {
        return audioApmCngLevel;
    }

    @Keep
    @CalledByNative
    public void setAudioApmCngLevel(int audioApmCngLevel) {
        this.audioApmCngLevel = audioApmCngLevel;
    }

    @Keep
    @CalledByNative
    public int getOutputDevice() {
        return outputDevice;
    }

    @Keep
    @CalledByNative
    public void setOutputDevice(int outputDevice) {
        this.outputDevice = outputDevice;
    }

    @Keep
    @CalledByNative
    public boolean isDtdEnabled() {
        return dtdEnabled;
    }

    @Keep
    @CalledByNative
    public void setDtdEnabled(boolean dtdEnabled) {
        this.dtdEnabled = dtdEnabled;
    }

    @Keep
    @CalledByNative
    public boolean isHowlingEnable() {
        return howlingEnable;
    }

    @Keep
    @CalledByNative
    public void setHowlingEnable(boolean howlingEnable) {
        this.howlingEnable = howlingEnable;
    }

    @Keep
    @CalledByNative
    public boolean isAinsEnable() {
        return ainsEnable;
    }

    @Keep
    @CalledByNative
    public void setAinsEnable(boolean ainsEnable) {
        this.ainsEnable = ainsEnable;
    }

    @Keep
    @CalledByNative
    public float getNearFixedGain() {
        return nearFixedGain;
    }

    @Keep
    @CalledByNative
    public void setNearFixedGain(float nearFixedGain) {
        this.nearFixedGain = nearFixedGain;
    }

    @Keep
    @CalledByNative
    public int getTxAgcTargetDbov() {
        return txAgcTargetDbov;
    }

    @Keep
    @CalledByNative
    public void setTxAgcTargetDbov(int txAgcTargetDbov) {
        this.txAgcTargetDbov = txAgcTargetDbov;
    }

    @Keep
    @CalledByNative
    public int getTxAgcDigitalCompressionGain() {
        return txAgcDigitalCompressionGain;
    }

    @Keep
    @CalledByNative
    public void setTxAgcDigitalCompressionGain(int txAgcDigitalCompressionGain) {
        this.txAgcDigitalCompressionGain = txAgcDigitalCompressionGain;
    }

    @Keep
    @CalledByNative
    public boolean isTxAgcLimiter() {
        return txAgcLimiter;
    }

    @Keep
    @CalledByNative
    public void setTxAgcLimiter(boolean txAgcLimiter) {
        this.txAgcLimiter = txAgcLimiter;
    }

    @Keep
    @CalledByNative
    public boolean isNsRapidModeEnable() {
        return nsRapidModeEnable;
    }

    @Keep
    @CalledByNative
    public void setNsRapidModeEnable(boolean nsRapidModeEnable) {
        this.nsRapidModeEnable = nsRapidModeEnable;
    }

    /**
     * Returns an int despite the is-prefix, matching the int field, which defaults to 0.
     */
    @Keep
    @CalledByNative
    public int isAecEarphoneModeEnable() {
        return aecEarphoneModeEnable;
    }

    @Keep
    @CalledByNative
    public void setAecEarphoneModeEnable(int aecEarphoneModeEnable) {
        this.aecEarphoneModeEnable = aecEarphoneModeEnable;
    }

    @Keep
    @CalledByNative
    public boolean isAecVoipModeEnable() {
        return aecVoipModeEnable;
    }

    @Keep
    @CalledByNative
    public void setAecVoipModeEnable(boolean aecVoipModeEnable) {
        this.aecVoipModeEnable = aecVoipModeEnable;
    }

    @Keep
    @CalledByNative
    public int getAnsVoipMode() {
        return ansVoipMode;
    }

    @Keep
    @CalledByNative
    public void setAnsVoipMode(int ansVoipMode) {
        this.ansVoipMode = ansVoipMode;
    }

    /**
     * The earphone accessors take parameters named after base fields (aecType, agcType, nsType and
     * so on), but they write only the Earphone field. The base field with the same name stays as
     * it was.
     */
    @Keep
    @CalledByNative
    public int getAecTypeEarphone() {
        return  aecTypeEarphone;
    }

    @Keep
    @CalledByNative
    public void setAecTypeEarphone(int aecType) {
        this.aecTypeEarphone = aecType;
    }

    @Keep
    @CalledByNative
    public int getAgcTypeEarphone() {
        return  agcTypeEarphone;
    }

    @Keep
    @CalledByNative
    public void setAgcTypeEarphone(int agcType) {
        this.agcTypeEarphone = agcType;
    }

    @Keep
    @CalledByNative
    public int getNsTypeEarphone() {
        return  nsTypeEarphone;
    }

    @Keep
    @CalledByNative
    public void setNsTypeEarphone(int nsType) {
        this.nsTypeEarphone = nsType;
    }

    /**
     * earphoneEarphone is a separate flag from earphone; setting one leaves the other unchanged.
     */
    @Keep
    @CalledByNative
    public boolean isEarphoneEarphone() {
        return earphoneEarphone;
    }

    @Keep
    @CalledByNative
    public void setEarphoneEarphone(boolean earphone) {
        this.earphoneEarphone = earphone;
    }

    @Keep
    @CalledByNative
    public boolean isAudioMixEarphone() {
        return audioMixEarphone;
    }

    @Keep
    @CalledByNative
    public void setAudioMixEarphone(boolean audioMix) {
        this.audioMixEarphone = audioMix;
    }

    @Keep
    @CalledByNative
    public int getNsLevelEarphone() {
        return nsLevelEarphone;
    }

    @Keep
    @CalledByNative
    public void setNsLevelEarphone(int nsLevel) {
        this.nsLevelEarphone = nsLevel;
    }

    @Keep
    @CalledByNative
    public int getNoiseinTypeEarphone() {
        return noiseinTypeEarphone;
    }

    @Keep
    @CalledByNative
    public void setNoiseinTypeEarphone(int noiseinType) {
        this.noiseinTypeEarphone = noiseinType;
    }

    @Keep
    @CalledByNative
    public boolean isAudio3ASubmodulesEarphone() {
        return audio3ASubmodulesEarphone;
    }

    @Keep
    @CalledByNative
    public void setAudio3ASubmodulesEarphone(boolean audio3ASubmodules) {
        this.audio3ASubmodulesEarphone = audio3ASubmodules;
    }

    @Keep
    @CalledByNative
    public int getNoiseGateThresholdNearEarphone() {
        return noiseGateThresholdNearEarphone;
    }

    @Keep
    @CalledByNative
    public void setNoiseGateThresholdNearEarphone(int noiseGateThresholdNear) {
        this.noiseGateThresholdNearEarphone = noiseGateThresholdNear;
    }

    @Keep
    @CalledByNative
    public int getNoiseGateThresholdFarEarphone() {
        return noiseGateThresholdFarEarphone;
    }

    @Keep
    @CalledByNative
    public void setNoiseGateThresholdFarEarphone(int noiseGateThresholdFar) {
        this.noiseGateThresholdFarEarphone = noiseGateThresholdFar;
    }

    @Keep
    @CalledByNative
    public float getPreProcessGainNearEarphone() {
        return preProcessGainNearEarphone;
    }

    @Keep
    @CalledByNative
    public void setPreProcessGainNearEarphone(float preProcessGainNear) {
        this.preProcessGainNearEarphone = preProcessGainNear;
    }


    @Keep
    @CalledByNative
    public int getAudioAECDelayEarphone() {
        return audioAECDelayEarphone;
    }

    @Keep
    @CalledByNative
    public void setAudioAECDelayEarphone(int audioAECDelay) {
        this.audioAECDelayEarphone = audioAECDelay;
    }


    @Keep
    @CalledByNative
    public int getAudioChangeAECTypeEarphone() {
        return audioChangeAECTypeEarphone;
    }

    @Keep
    @CalledByNative
    public void setAudioChangeAECTypeEarphone(int audioChangeAECType) {
        this.audioChangeAECTypeEarphone = audioChangeAECType;
    }

    @Keep
    @CalledByNative
    public float getAudioApmAecNlpValueEarphone() {
        return audioApmAecNlpValueEarphone;
    }

    @Keep
    @CalledByNative
    public void setAudioApmAecNlpValueEarphone(float audioApmAecNlpValue) {
        this.audioApmAecNlpValueEarphone = audioApmAecNlpValue;
    }

    @Keep
    @CalledByNative
    public float getAudioFarFixedGainEarphone() {
        return audioFarFixedGainEarphone;
    }

    @Keep
    @CalledByNative
    public void setAudioFarFixedGainEarphone(float audioFarFixedGain) {
        this.audioFarFixedGainEarphone = audioFarFixedGain;
    }

    @Keep
    @CalledByNative
    public int getAudioApmSagcTypeEarphone() {
        return audioApmSagcTypeEarphone;
    }

    @Keep
    @CalledByNative
    public void setAudioApmSagcTypeEarphone(int audioApmSagcType) {
        this.audioApmSagcTypeEarphone = audioApmSagcType;
    }

    @Keep
    @CalledByNative
    public int getAudioApmCngLevelEarphone() {
        return audioApmCngLevelEarphone;
    }

    @Keep
    @CalledByNative
    public void setAudioApmCngLevelEarphone(int audioApmCngLevel) {
        this.audioApmCngLevelEarphone = audioApmCngLevel;
    }

    @Keep
    @CalledByNative
    public boolean isDtdEnabledEarphone() {
        return dtdEnabledEarphone;
    }

    @Keep
    @CalledByNative
    public void setDtdEnabledEarphone(boolean dtdEnabled) {
        this.dtdEnabledEarphone = dtdEnabled;
    }

    @Keep
    @CalledByNative
    public boolean isHowlingEnableEarphone() {
        return howlingEnableEarphone;
    }

    @Keep
    @CalledByNative
    public void setHowlingEnableEarphone(boolean howlingEnable) {
        this.howlingEnableEarphone = howlingEnable;
    }

    @Keep
    @CalledByNative
    public boolean isAinsEnableEarphone() {
        return ainsEnableEarphone;
    }

    @Keep
    @CalledByNative
    public void setAinsEnableEarphone(boolean ainsEnable) {
        this.ainsEnableEarphone = ainsEnable;
    }

    @Keep
    @CalledByNative
    public float getNearFixedGainEarphone() {
        return nearFixedGainEarphone;
    }

    @Keep
    @CalledByNative
    public void setNearFixedGainEarphone(float nearFixedGain) {
        this.nearFixedGainEarphone = nearFixedGain;
    }

    @Keep
    @CalledByNative
    public int getTxAgcTargetDbovEarphone() {
        return txAgcTargetDbovEarphone;
    }

    @Keep
    @CalledByNative
    public void setTxAgcTargetDbovEarphone(int txAgcTargetDbov) {
        this.txAgcTargetDbovEarphone = txAgcTargetDbov;
    }

    @Keep
    @CalledByNative
    public int getTxAgcDigitalCompressionGainEarphone() {
        return txAgcDigitalCompressionGainEarphone;
    }

    @Keep
    @CalledByNative
    public void setTxAgcDigitalCompressionGainEarphone(int txAgcDigitalCompressionGain) {
        this.txAgcDigitalCompressionGainEarphone = txAgcDigitalCompressionGain;
    }

    @Keep
    @CalledByNative
    public boolean isTxAgcLimiterEarphone() {
        return txAgcLimiterEarphone;
    }

    @Keep
    @CalledByNative
    public void setTxAgcLimiterEarphone(boolean txAgcLimiter) {
        this.txAgcLimiterEarphone = txAgcLimiter;
    }

    @Keep
    @CalledByNative
    public boolean isNsRapidModeEnableEarphone() {
        return nsRapidModeEnableEarphone;
    }

    @Keep
    @CalledByNative
    public void setNsRapidModeEnableEarphone(boolean nsRapidModeEnable) {
        this.nsRapidModeEnableEarphone = nsRapidModeEnable;
    }

    /**
     * Same int-returning, is-prefixed pattern as isAecEarphoneModeEnable, applied to the earphone
     * set.
     */
    @Keep
    @CalledByNative
    public int isAecEarphoneModeEnableEarphone() {
        return aecEarphoneModeEnableEarphone;
    }

    @Keep
    @CalledByNative
    public void setAecEarphoneModeEnableEarphone(int aecEarphoneModeEnableEarphone) {
        this.aecEarphoneModeEnableEarphone = aecEarphoneModeEnableEarphone;
    }

    @Keep
    @CalledByNative
    public boolean isAecVoipModeEnableEarphone() {
        return aecVoipModeEnableEarphone;
    }

    @Keep
    @CalledByNative
    public void setAecVoipModeEnableEarphone(boolean aecVoipModeEnableEarphone) {
        this.aecVoipModeEnableEarphone = aecVoipModeEnableEarphone;
    }

    @Keep
    @CalledByNative
    public int getAnsVoipModeEarphone() {
        return ansVoipModeEarphone;
    }

    @Keep
    @CalledByNative
    public void setAnsVoipModeEarphone(int ansVoipModeEarphone) {
        this.ansVoipModeEarphone = ansVoipModeEarphone;
    }

    /**
     * Here the setter comes before its getter. The pair still reads and writes only
     * audiomodeEarphone, and unlike setAudioMode this setter does not log.
     */
    @Keep
    @CalledByNative
    public void setAudiomodeEarphone(int audiomodeEarphone) {
        this.audiomodeEarphone = audiomodeEarphone;
    }

    @Keep
    @CalledByNative
    public int getAudiomodeEarphone() {
        return audiomodeEarphone;
    }

    /**
     * The name follows the field spelling steamtypeEarphone, so callers must use this exact name.
     */
    @Keep
    @CalledByNative
    public int getSteamtypeEarphone() {
        return  steamtypeEarphone;
    }

    @Keep
    @CalledByNative
    public void setSteamtypeEarphone(int steamtypeEarphone) {
        this.steamtypeEarphone = steamtypeEarphone;
    }

    @Keep
    @CalledByNative
    public int getSourceEarphone() {
        return  sourceEarphone;
    }

    @Keep
    @CalledByNative
    public void setSourceEarphone(int source) {
        this.sourceEarphone = source;
    }

    /**
     * Compact one-line accessors with the same unchecked store-and-return behaviour as the others.
     */
    @Keep
    @CalledByNative
    public int getAudioOutSampleRate() {return audioOutSampleRate;}
    @Keep
    @CalledByNative
    public void setAudioOutSampleRate(int audioOutSampleRate) {this.audioOutSampleRate = audioOutSampleRate;}

    @Keep
    @CalledByNative
    public int getAudioInSampleRate() {return audioInSampleRate;}
    @Keep
    @CalledByNative
    public void setAudioInSampleRate(int audioInSampleRate) {this.audioInSampleRate = audioInSampleRate;}

    /**
     * The channel accessors map to fields named without the Audio prefix: getAudioOutChannels
     * reads outChannels, and setAudioInChannels writes inChannels.
     */
    @Keep
    @CalledByNative
    public int getAudioOutChannels() {return outChannels;}
    @Keep
    @CalledByNative
    public void setAudioOutChannels(int outChannels) {this.outChannels = outChannels;}

    @Keep
    @CalledByNative
    public int getAudioInChannels() {return inChannels;}
    @Keep
    @CalledByNative
    public void setAudioInChannels(int inChannels) {this.inChannels = inChannels;}


    /**
     * Earphone stream-format accessors; each one touches only its Earphone field, never the base
     * rate or channel count.
     */
    @Keep
    @CalledByNative
    public int getAudioOutSampleRateEarphone() {return audioOutSampleRateEarphone;}
    @Keep
    @CalledByNative
    public void setAudioOutSampleRateEarphone(int audioOutSampleRateEarphone) {this.audioOutSampleRateEarphone = audioOutSampleRateEarphone;}

    @Keep
    @CalledByNative
    public int getAudioInSampleRateEarphone() {return audioInSampleRateEarphone;}
    @Keep
    @CalledByNative
    public void setAudioInSampleRateEarphone(int audioInSampleRateEarphone) {this.audioInSampleRateEarphone = audioInSampleRateEarphone;}

    @Keep
    @CalledByNative
    public int getAudioOutChannelsEarphone() {return outChannelsEarphone;}
    @Keep
    @CalledByNative
    public void setAudioOutChannelsEarphone(int outChannelsEarphone) {this.outChannelsEarphone = outChannelsEarphone;}

    @Keep
    @CalledByNative
    public int getAudioInChannelsEarphone() {return inChannelsEarphone;}
    @Keep
    @CalledByNative
    public void setAudioInChannelsEarphone(int inChannelsEarphone) {this.inChannelsEarphone = inChannelsEarphone;}

    public RTCAudioProcessingParam copy() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // Serializes every non-static instance field. All of them are primitives, so there are
            // no nested objects that would also have to be Serializable for this to succeed.
            oos.writeObject(this);

            // toByteArray returns a copy of the bytes written so far, and the input stream reads
            // from that copy rather than from bos itself.
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            // Deserialization does not run this class's field initializers, so the defaults
            // declared above are not applied again; every field takes its value from the stream.
            // The stream holds an object of this class, so the cast matches.
            return (RTCAudioProcessingParam) ois.readObject();
        } catch (Exception e) {
            // Any failure, whether a checked exception from the streams or a runtime exception, is
            // only printed as a stack trace and is not rethrown.
            e.printStackTrace();
        }
        // Fallback on failure: the caller gets this same instance instead of a copy, so later
        // changes to the returned object also change the original. Comparing the result with the
        // receiver by identity tells the two cases apart.
        return this;
    }
}
