/*
 * Exposes a single process-wide link engine for direct calls. init creates and initializes a lite
 * link engine on the main thread. directCallStartCall checks a NERtcDirectCallParam and hands it
 * to that engine, directCallHangup ends the call, and release destroys the engine. Each call
 * carries the main RTC channel's room session info when one exists. The linkEngine field is the
 * shared state: start and hangup return the state error 2 while it is null, so init must succeed
 * first, and once it is set init does nothing. Call events come back through the sink wrapper to
 * the callback given to init.
 */
package com.netease.lava.nertc.pstn;

import static com.netease.lava.nertc.pstn.NERtcLinkResult.kNERTCLinkErrorState;
import static com.netease.lava.nertc.pstn.NERtcLinkResult.kNERtcLinkErrorParam;
import static com.netease.lava.nertc.pstn.NERtcLinkResult.kNERtcLinkFatal;
import static com.netease.lava.nertc.pstn.NERtcLinkResult.kNERtcLinkNoError;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.lava.nertc.impl.NERtcCore;
import com.netease.lava.nertc.sdk.NERtcLinkEngine;
import com.netease.lava.nertc.sdk.NERtcLinkEngineCallback;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.LiteEngineCenter;
import com.netease.yunxin.lite.LiteLinkEngine;
import com.netease.yunxin.lite.model.LiteSDKEngineConfig;
import com.netease.yunxin.lite.model.LiteSDKSessionInfo;
import com.netease.yunxin.lite.model.pstn.LinkEngineDirectCallParam;
import com.netease.yunxin.lite.model.pstn.LinkEngineParameter;
import com.netease.yunxin.lite.util.NativeLibLoader;
import com.netease.yunxin.lite.util.SystemInformation;
import com.netease.yunxin.lite.util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NERtcPstnImpl extends NERtcLinkEngine {
    private static final String TAG = "NERtcPstnImpl";
    /**
     * Built on the first getInstance call, when the holder class is loaded; class initialization
     * ensures the JVM creates it only once.
     */
    private static class SingletonHolder{
        static NERtcPstnImpl instance = new NERtcPstnImpl();
    }
    private final NERtcLinkSinkWrapper sinkWrapper = new NERtcLinkSinkWrapper();
    private LiteLinkEngine linkEngine;
    private NERtcLinkEngineCallback mCallback;

    private NERtcPstnImpl(){
        // Loads the native library once, when the single instance is built and before any engine
        // is created.
        NativeLibLoader.loadLibrary("nertc_sdk");
    }

    public static NERtcPstnImpl getInstance(){
        return SingletonHolder.instance;
    }

    @Override
    public int init(Context context, NERtcLinkEngineCallback callback) {
        // Returns success without storing the new callback when an engine already exists; release
        // must run first before a different callback can take effect.
        if (linkEngine != null) {
            return kNERtcLinkNoError;
        }

        int result = kNERtcLinkNoError;

        if (callback == null || context == null) {
            result = kNERtcLinkErrorParam;
        }else{
            // Stored before initPstn runs, because initPstn hands this field to the sink wrapper.
            mCallback = callback;

            if (isMainThread()) {
                result = initPstn();
            } else {
                // Blocks until initPstn has run on the UI thread. Its return value is dropped, but
                // every failure path in initPstn leaves linkEngine null, so a null field here
                // means it failed.
                ThreadUtils.runOnUiThreadBlocking(this::initPstn);
                if (linkEngine == null) {
                    result = kNERtcLinkFatal;
                }
            }
        }

        return result;
    }

    @Override
    public int directCallStartCall(NERtcDirectCallParam callParam) {

        if (linkEngine == null) {
            Logging.e(TAG, "link engine is null.");
            return kNERTCLinkErrorState;
        }

        if (callParam == null) {
            Logging.e(TAG, "callparam is null.");
            return kNERtcLinkErrorParam;
        }

        if (callParam.getCallee() != null && callParam.getCallee().size() > 0) {
            Logging.i(TAG, "direct start call, callee = " + String.valueOf(callParam.getCallee().get(0)) + "channelName = "
                    + callParam.getChannelName() + ", didNumber = " + callParam.getDidNumber()
                    + "uid = " + callParam.getUid() + ", mediaType = " + callParam.getMediaType()
                    + ", isNumberEncrypted = " + callParam.isNumberEncrypted());
        }

        // Example: a callee list of ["12345678901"] with an empty token lands here. The call is
        // not placed, and a masked report is sent instead.
        if (TextUtils.isEmpty(callParam.getChannelName()) || callParam.getCallee() == null
                || callParam.getCallee().size() == 0 || TextUtils.isEmpty(callParam.getAppKey())
                || TextUtils.isEmpty(callParam.getToken())) {
            Logging.w(TAG, "direct start call, param is invaild.");

            linkEngine.setSessionConfig(getRtcSessionConfig());
            JSONObject param = new JSONObject();
            try {
                // Only the first callee goes into the report; an absent or empty list becomes an
                // empty string, which skips the masking.
                String phoneNumber = callParam.getCallee() != null && callParam.getCallee().size() != 0 ?
                        callParam.getCallee().get(0) : "";

                // 手机号隐私数据处理
                if (phoneNumber.length() > 7) {
                    // Keeps the first three and last four word characters: "12345678901" becomes
                    // "123****8901", and the eight characters "12345678" give "123****5678".
                    phoneNumber = phoneNumber.replaceAll("(\\w{3})\\w*(\\w{4})", "$1****$2");
                }

                param.put("callee", phoneNumber);
                param.put("channelName", callParam.getChannelName());
                param.put("uid", callParam.getUid());
                param.put("didNumber", callParam.getDidNumber());
                param.put("mediaType", callParam.getMediaType());
                param.put("traceId", callParam.getTraceId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The token and app key are left out of this report, which carries the parameter error
            // code 4.
            linkEngine.reportApiEvent("directCallStartCallWithParam", kNERtcLinkErrorParam, param.toString());

            return kNERtcLinkErrorParam;
        }

        // The device ID is the only value here not taken from callParam.
        LinkEngineDirectCallParam linkEngineDirectCallParam = new LinkEngineDirectCallParam();
        linkEngineDirectCallParam.setUid(callParam.getUid());
        linkEngineDirectCallParam.setToken(callParam.getToken());
        linkEngineDirectCallParam.setDeviceId(SystemInformation.getDeviceId());
        linkEngineDirectCallParam.setCallee(callParam.getCallee());
        linkEngineDirectCallParam.setCallMediaType(callParam.getMediaType());
        linkEngineDirectCallParam.setChannelName(callParam.getChannelName());
        linkEngineDirectCallParam.setAppKey(callParam.getAppKey());
        linkEngineDirectCallParam.setDidNumber(callParam.getDidNumber());
        linkEngineDirectCallParam.setTraceId(callParam.getTraceId());
        linkEngineDirectCallParam.setNumberEncrypted(callParam.isNumberEncrypted());

        // The engine's own return code is passed back unchanged; call progress then arrives
        // through the sink wrapper's handlers.
        return linkEngine.directCallStartCall(linkEngineDirectCallParam, getRtcSessionConfig());
    }

    @Override
    public int directCallHangup() {
        // Logs even when no engine exists, in which case the state error 2 follows.
        Logging.i(TAG, "direct call hang up.");

        if (linkEngine == null) {
            return kNERTCLinkErrorState;
        }
        return linkEngine.directCallHangup(getRtcSessionConfig());
    }

    /**
     * Falls back to a new, empty session info when there is no main channel or that channel has no
     * lite engine; otherwise it uses the room session info.
     */
    private LiteSDKSessionInfo getRtcSessionConfig() {
        if (NERtcCore.getInstance().getMainChannel() == null ||
                NERtcCore.getInstance().getMainChannel().getLiteEngine() == null) {
            return new LiteSDKSessionInfo();
        } else {
            return NERtcCore.getInstance().getMainChannel().getLiteEngine().getRoomSessionInfo();
        }
    }

    private int initPstn(){
        Logging.i(TAG, "initPstn");
        LiteSDKEngineConfig config = new LiteSDKEngineConfig();
        // link engine mode
        config.mode = 2;

        // The engine is stored before initialize runs. If initialize fails, it is destroyed and
        // this field is cleared.
        linkEngine = LiteEngineCenter.createLinkEngine(config, sinkWrapper);
        // A null result from createLinkEngine leaves the field null and returns the fatal code 1.
        if (linkEngine != null) {
            LinkEngineParameter param = new LinkEngineParameter();
            int initResult = linkEngine.initialize(param);
            // Any non-zero initialize result destroys the engine and clears the field, so init and
            // the start and hangup checks all see no engine.
            if (initResult != 0) {
                LiteEngineCenter.destroyLinkEngine(linkEngine);
                linkEngine = null;
                return kNERtcLinkFatal;
            } else {
                linkEngine.setSessionConfig(getRtcSessionConfig());
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("context_delegate",mCallback != null ? mCallback.toString() : "null");
                }catch (JSONException e) {
                    Logging.e(TAG, "initPstn report put error!");
                }
                linkEngine.reportApiEvent("setUpEngineWithContextInLinkEngine",kNERtcLinkNoError, jsonObject.toString());
            }

            // Reached only after initialize returned 0, so the callback is installed only on a
            // working engine.
            sinkWrapper.setLinkCallback(mCallback);

            return kNERtcLinkNoError;
        }
        return kNERtcLinkFatal;
    }

    @Override
    public void release() {
        Logging.i(TAG, "release start.");
        if (linkEngine == null) {
            return;
        }
        // Destroys the engine and clears the field so that a later init builds a new one; the
        // stored callback and the sink's callback stay as they are.
        LiteEngineCenter.destroyLinkEngine(linkEngine);
        linkEngine = null;
    }

    private boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

}
