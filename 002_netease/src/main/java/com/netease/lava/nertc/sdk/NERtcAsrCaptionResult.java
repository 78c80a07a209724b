package com.netease.lava.nertc.sdk;

/**
 * One speech recognition caption: who spoke, the text and, when asked for, its translation.
 */
public class NERtcAsrCaptionResult {
    public long uid;
    public long timestamp;
    public String content;
    public String language;
    public String translatedText;
    public String translationLanguage;
    public boolean isFinal;
}
