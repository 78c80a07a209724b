/*
 * Holds quality-of-service switches and limits, each with a default, and keeps separate rtc and
 * live values for the red levels, the video FEC maximum and the audio and video jitter buffer
 * delays. Every getter and setter carries @Keep and @CalledByNative, and each pair reads or writes
 * one field with no check or cross-field rule. Callers change only the fields they need, and
 * untouched fields keep the defaults set at their declarations.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

public class RTCQosCompatParam {

    private static String TAG = "RTCQosCompatParam";
    /**
     * Switches default on for red, dtx, asl, pd, quic, inband FEC, the new allocation mode and
     * extra pacing. They default off for the loss-based gcc optimization and rps.
     */
    private boolean turnOnRed = true;
    private boolean turnOnDtx = true;
    private boolean turnOnLossbasedGccOptimize = false;
    private boolean turnOnAsl = true;
    private boolean turnOnRps = false;
    private boolean turnOnPd = true;
    /**
     * Both maximum red levels start at 4, and the default red levels further down start at 0.
     * Nothing here keeps a default at or below its maximum.
     */
    private int rtcMaxRedLevel =4;
    private int liveMaxRedLevel =4;
    /**
     * The video FEC maximum differs by mode: 512 for rtc and 256 for live, so live starts at half
     * the rtc value.
     */
    private int rtcVideoFecMaxRed = 512;
    private int liveVideoFecMaxRed = 256;
    /**
     * Both video jitter buffer max loss delays start at -1, and both audio ones start at 3000. The
     * getters pass -1 through unchanged.
     */
    private int rtcVideoJbMaxLossDelay = -1;
    private int liveVideoJbMaxLossDelay = -1;
    private int rtcAudioJbMaxLossDelay = 3000;
    private int liveAudioJbMaxLossDelay = 3000;
    /**
     * The audio jitter buffer minimum delay is 80 for rtc and 160 for live, so live starts at
     * twice the rtc value.
     */
    private int rtcAudioJbMinDelay =80;
    private int liveAudioJbMinDelay =160;
    /**
     * Default value returned by getRpsMaxRefDistance. It keeps this value even while turnOnRps is
     * false, because no setter touches another field.
     */
    private int rpsMaxRefDistance = 8;
    private boolean turnOnQuic = true;
    private boolean turnOnInbandFec = true;
    private int rtcDefaultRedLevel =0;
    private int liveDefaultRedLevel =0;
    private boolean useNewAllocationMode = true;
    private boolean turnOnExtraPacing = true;


    @Keep
    @CalledByNative
    public boolean isTurnOnPd() {
        return turnOnPd;
    }

    @Keep
    @CalledByNative
    public void setTurnOnPd(boolean turnOnPd) {
        this.turnOnPd = turnOnPd;
    }

    @Keep
    @CalledByNative
    public boolean isTurnOnRps() {
        return turnOnRps;
    }

    @Keep
    @CalledByNative
    public void setTurnOnRps(boolean turnOnRps) {
        this.turnOnRps = turnOnRps;
    }

    @Keep
    @CalledByNative
    public int getRpsMaxRefDistance() {
        return rpsMaxRefDistance;
    }

    /**
     * Stores any int, including zero and negative values; nothing ties this value to turnOnRps.
     */
    @Keep
    @CalledByNative
    public void setRpsMaxRefDistance(int rpsMaxRefDistance) {
        this.rpsMaxRefDistance = rpsMaxRefDistance;
    }

    @Keep
    @CalledByNative
    public boolean getTurnOnRed() {
        return turnOnRed;
    }

    @Keep
    @CalledByNative
    public void setTurnOnRed(boolean turnOnRed) {
        this.turnOnRed = turnOnRed;
    }

    @Keep
    @CalledByNative
    public boolean getTurnOnDtx() {
        return turnOnDtx;
    }

    @Keep
    @CalledByNative
    public void setTurnOnDtx(boolean turnOnDtx) {
        this.turnOnDtx = turnOnDtx;
    }

    @Keep
    @CalledByNative
    public boolean getTurnOnLossbasedGccOptimize() {
        return turnOnLossbasedGccOptimize;
    }

    @Keep
    @CalledByNative
    public void setTurnOnLossbasedGccOptimize(boolean turnOnLossbasedGccOptimize) {
        this.turnOnLossbasedGccOptimize = turnOnLossbasedGccOptimize;
    }

    @Keep
    @CalledByNative
    public int getRtcMaxRedLevel(){
        return rtcMaxRedLevel;
    }

    /**
     * Accepts a value below rtcDefaultRedLevel without complaint. Keeping the default at or under
     * the maximum is up to the caller.
     */
    @Keep
    @CalledByNative
    public void setRtcMaxRedLevel(int rtcMaxRedLevel) {
        this.rtcMaxRedLevel = rtcMaxRedLevel;
    }

    @Keep
    @CalledByNative
    public int getLiveMaxRedLevel(){
        return liveMaxRedLevel;
    }

    @Keep
    @CalledByNative
    public void setLiveMaxRedLevel(int liveMaxRedLevel) {
        this.liveMaxRedLevel = liveMaxRedLevel;
    }

    @Keep
    @CalledByNative
    public int getRtcVideoFecMaxRed(){
        return rtcVideoFecMaxRed;
    }

    @Keep
    @CalledByNative
    public void setRtcVideoFecMaxRed(int rtcVideoFecMaxRed) {
        this.rtcVideoFecMaxRed = rtcVideoFecMaxRed;
    }

    @Keep
    @CalledByNative
    public int getLiveVideoFecMaxRed(){
        return liveVideoFecMaxRed;
    }

    @Keep
    @CalledByNative
    public void setLiveVideoFecMaxRed(int liveVideoFecMaxRed) {
        this.liveVideoFecMaxRed = liveVideoFecMaxRed;
    }


    @Keep
    @CalledByNative
    public int getRtcVideoJbMaxLossDelay(){
        return rtcVideoJbMaxLossDelay;
    }

    @Keep
    @CalledByNative
    public void setRtcVideoJbMaxLossDelay(int rtcVideoJbMaxLossDelay) {
        this.rtcVideoJbMaxLossDelay = rtcVideoJbMaxLossDelay;
    }


    @Keep
    @CalledByNative
    public int getLiveVideoJbMaxLossDelay(){
        return liveVideoJbMaxLossDelay;
    }

    @Keep
    @CalledByNative
    public void setLiveVideoJbMaxLossDelay(int liveVideoJbMaxLossDelay) {
        this.liveVideoJbMaxLossDelay = liveVideoJbMaxLossDelay;
    }

    @Keep
    @CalledByNative
    public int getRtcAudioJbMaxLossDelay(){
        return rtcAudioJbMaxLossDelay;
    }

    @Keep
    @CalledByNative
    public void setRtcAudioJbMaxLossDelay(int rtcAudioJbMaxLossDelay) {
        this.rtcAudioJbMaxLossDelay = rtcAudioJbMaxLossDelay;
    }

    @Keep
    @CalledByNative
    public int getLiveAudioJbMaxLossDelay(){
        return liveAudioJbMaxLossDelay;
    }

    @Keep
    @CalledByNative
    public void setLiveAudioJbMaxLossDelay(int liveAudioJbMaxLossDelay) {
        this.liveAudioJbMaxLossDelay = liveAudioJbMaxLossDelay;
    }

    @Keep
    @CalledByNative
    public int getRtcAudioJbMinDelay(){
        return rtcAudioJbMinDelay;
    }

    @Keep
    @CalledByNative
    public void setRtcAudioJbMinDelay(int rtcAudioJbMinDelay){
        this.rtcAudioJbMinDelay = rtcAudioJbMinDelay;
    }

    @Keep
    @CalledByNative
    public int getliveAudioJbMinDelay(){
        return liveAudioJbMinDelay;
    }

    /**
     * Writes only the live minimum and leaves rtcAudioJbMinDelay and both audio max loss delays
     * unchanged, so a minimum above a max loss delay can be stored.
     */
    @Keep
    @CalledByNative
    public void setliveAudioJbMinDelay(int liveAudioJbMinDelay){
        this.liveAudioJbMinDelay = liveAudioJbMinDelay;
    }

    @Keep
    @CalledByNative
    public boolean isTurnOnAsl() {
        return turnOnAsl;
    }

    @Keep
    @CalledByNative
    public void setTurnOnAsl(boolean turnOnAsl) {
        this.turnOnAsl = turnOnAsl;
    }

    @Keep
    @CalledByNative
    public boolean isTurnOnQuic() {
        return turnOnQuic;
    }

    @Keep
    @CalledByNative
    public void setTurnOnQuic(boolean turnOnQuic) {
        this.turnOnQuic = turnOnQuic;
    }
    @Keep
    @CalledByNative
    public boolean isTurnOnInbandFec() {
        return turnOnInbandFec;
    }

    @Keep
    @CalledByNative
    public void setTurnOnInbandFec(boolean turnOnInbandFec) {
        this.turnOnInbandFec = turnOnInbandFec;
    }

    @Keep
    @CalledByNative
    public int getRtcDefaultRedLevel() {
        return rtcDefaultRedLevel;
    }

    /**
     * Stores the rtc default red level; with the defaults this is 0 against a maximum of 4.
     */
    @Keep
    @CalledByNative
    public void setRtcDefaultRedLevel(int rtcDefaultRedLevel) {
        this.rtcDefaultRedLevel = rtcDefaultRedLevel;
    }

    @Keep
    @CalledByNative
    public int getLiveDefaultRedLevel() {
        return liveDefaultRedLevel;
    }

    /**
     * Works like the rtc default red level but for live; the two are independent fields.
     */
    @Keep
    @CalledByNative
    public void setLiveDefaultRedLevel(int liveDefaultRedLevel) {
        this.liveDefaultRedLevel = liveDefaultRedLevel;
    }

    @Keep
    @CalledByNative
    public boolean isUseNewAllocationMode() {
        return useNewAllocationMode;
    }

    /**
     * Changes only the flag and runs no other step, so values a reader has already fetched are not
     * affected.
     */
    @Keep
    @CalledByNative
    public void setUseNewAllocationMode(boolean useNewAllocationMode) {
        this.useNewAllocationMode = useNewAllocationMode;
    }

    @Keep
    @CalledByNative
    public boolean isTurnOnExtraPacing() {
        return turnOnExtraPacing;
    }

    @Keep
    @CalledByNative
    public void setTurnOnExtraPacing(boolean turnOnExtraPacing) {
        this.turnOnExtraPacing = turnOnExtraPacing;
    }

}
