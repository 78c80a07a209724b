/*
 * Abstract engine with init, start-call, hangup and release members. getInstance forwards to
 * NERtcPstnImpl.getInstance() and holds no state itself. init takes an application Context and the
 * NERtcLinkEngineCallback that receives call events.
 */
package com.netease.lava.nertc.sdk;

import android.content.Context;

import com.netease.lava.nertc.pstn.NERtcDirectCallParam;
import com.netease.lava.nertc.pstn.NERtcPstnImpl;

/**
 * 初始化，直接呼叫功能。
 */
public abstract class NERtcLinkEngine {

    public static NERtcLinkEngine getInstance(){
        return NERtcPstnImpl.getInstance();
    }

    public abstract int init(Context applicationContext, NERtcLinkEngineCallback callback);

    public abstract int directCallStartCall(NERtcDirectCallParam param);

    public abstract int directCallHangup();

    public abstract void release();
}
