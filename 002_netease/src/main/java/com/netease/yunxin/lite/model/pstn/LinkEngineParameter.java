/*
 * Holds one integer, test, which callers set directly and native code reads through the annotated
 * getter.
 */
package com.netease.yunxin.lite.model.pstn;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LinkEngineParameter {

    /**
     * 测试参数
     */
    public int test;

    @CalledByNative
    public int getTest() {
        return test;
    }

}
