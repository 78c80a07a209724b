package com.netease.yunxin.nos.core;

import android.content.Context;
import android.text.TextUtils;

import com.netease.yunxin.nos.extra.NosHttpStack;
import com.netease.yunxin.nos.extra.NosLog;
import com.netease.yunxin.nos.protocol.NosUploadConf;
import com.netease.yunxin.nos.sdk.NosComponent;
import com.netease.yunxin.nos.sdk.NosFacade;

import org.json.JSONObject;

/**
 * Picks the upload host of a bucket: the one stored from the last LBS answer, else a fresh LBS
 * query ("?version=1.0&bucketname=", answer {"upload":[host, ...]}), else the component's default
 * upload link. A host without a scheme gets https or http after NosUploadConf.useHttps.
 */
public final class NosLinkLbs {

    private static final String TAG = "NosLinkLbs";
    private static final NosLinkLbs INSTANCE = new NosLinkLbs();

    public static NosLinkLbs getInstance() {
        return INSTANCE;
    }

    /**
     * Forgets the stored hosts, so the next upload asks the LBS of the component now installed.
     */
    public void init() {
        NosLbsStorage.clear(NosFacade.getNosComponent().getContext());
    }

    String getUploadLink(String bucket) {
        NosComponent component = NosFacade.getNosComponent();
        Context context = component.getContext();
        String host = NosLbsStorage.getUploadHost(context, bucket);
        if (host == null && !TextUtils.isEmpty(component.getLbsLink())) {
            NosHttpStack.HttpStackResponse response =
                    NosHttpStack.get(component.getLbsLink() + "?version=1.0&bucketname=" + bucket);
            try {
                if (response != null && response.statusCode == 200) {
                    host = new JSONObject(response.responseBody).getJSONArray("upload").getString(0);
                    NosLbsStorage.saveUploadHost(context, bucket, host);
                }
            } catch (Exception e) {
                NosLog.d(TAG, "bad lbs answer: " + response);
            }
        }
        if (host == null) {
            host = component.getUploadDefaultLink();
        }
        if (host == null || host.contains("://")) {
            return host;
        }
        return (NosUploadConf.useHttps ? "https://" : "http://") + host;
    }
}
