package com.netease.lava.nertc.sdk;

import java.util.Arrays;

/**
 * Settings of speech recognition captions: the spoken languages and the languages to translate to.
 */
public class NERtcASRCaptionConfig {
    public String srcLanguage;
    public String[] srcLanguageArr;
    public String[] dstLanguageArr;
    public boolean needTranslateSameLanguage;

    @Override
    public String toString() {
        return "srcLanguage=" + srcLanguage + ", srcLanguageArr=" + Arrays.toString(srcLanguageArr)
                + ", dstLanguageArr=" + Arrays.toString(dstLanguageArr) + ", needTranslateSameLanguage="
                + needTranslateSameLanguage;
    }
}
