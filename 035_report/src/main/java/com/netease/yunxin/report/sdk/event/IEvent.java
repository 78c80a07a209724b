package com.netease.yunxin.report.sdk.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contract for every reportable event. AbsEvent gives defaults for all but extraJson and
 * reportClass.
 */
public interface IEvent {
    /**
     * 事件能否被上报
     *
     * @return false-不上报
     */
    boolean canReport();

    /**
     * 向json对象写入事件的详细属性
     *
     * @param json 事件的json对象
     * @throws JSONException 可能会抛出
     */
    void extraJson(JSONObject json) throws JSONException;

    /**
     * 事件唯一标识key
     *
     * @return key
     */
    String uniqueKey();

    /**
     * 获取该事件的重试次数
     *
     * @return 重试次数
     */
    int retryCount();

    Class reportClass();
}
