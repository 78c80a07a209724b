/*
 * Holds the pending events of one report type in two lists: addEvent puts new events in onceList,
 * and toJson moves the events that may be reported into retryList and serializes all of retryList.
 * After a report attempt, markRetry either drops retryList or counts one retry per event and
 * removes the events whose retries are used up. nextRetryTime and nextRetryFileTime give the
 * soonest timer value over retryList and over the file events in onceList, or NONE_TIME when there
 * is none. Subclasses only have to supply eventName.
 */
package com.netease.yunxin.report.sdk.tracker;

import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.event.AbsFileEvent;
import com.netease.yunxin.report.sdk.event.IEvent;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class AbsEventTracker {

    //可重传事件列表
    protected ArrayList<AbsEvent> retryList = new ArrayList<>();
    //仅保存一次的事件列表
    protected ArrayList<AbsEvent> onceList = new ArrayList<>();

    /**
     * Sentinel for "no timer pending"; being Integer.MAX_VALUE, any real retry time is smaller and
     * wins the minimum searches below.
     */
    public static final int NONE_TIME = Integer.MAX_VALUE;

    /**
     * 查找当前等待上传的文件
     *
     * @return
     */
    public ArrayList<AbsFileEvent> findAllNeedUploadFileEvent() {
        // Only onceList is scanned, so file events that toJson has already moved to retryList are
        // not returned.
        ArrayList<AbsFileEvent> result = new ArrayList<>();
        for (AbsEvent event : onceList) {
            if (event instanceof AbsFileEvent) {
                result.add((AbsFileEvent) event);
            }
        }
        return result;
    }

    /**
     * 事件名称
     *
     * @return
     */
    public abstract String eventName();

    /**
     * 新增事件
     *
     * @param event
     */
    public void addEvent(IEvent event) {
        // Any IEvent that is not an AbsEvent fails here with a ClassCastException.
        onceList.add((AbsEvent) event);
    }

    /**
     * 标识执行了一次重试
     *
     * @param fileRetry false时清空重试列表，true时标记重试并移除重试次数已用完的事件
     */
    public void markRetry(boolean fileRetry) {
        // With false the whole retryList is dropped and no retry counter is touched.
        if (!fileRetry) {
            retryList.clear();
        } else {
            // Removal goes through the iterator so the list can shrink while it is being walked.
            Iterator<AbsEvent> iterator = retryList.iterator();
            while (iterator.hasNext()) {
                AbsEvent event = iterator.next();
                event.markRetry();
                if (event.retryUseUp()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 重试定时器时间
     * 1.如果存在重试事件，则返回最近的重试时间
     * 2.如果不存在重试事件，返回MaxValue
     *
     * @return
     */
    public int nextRetryTime() {
        if (retryList.isEmpty()) {
            return NONE_TIME;
        }
        int nextTime = NONE_TIME;
        for (AbsEvent retryEvent : retryList) {
            int item = retryEvent.nextRetryTime();
            // Keeps the smallest time, e.g. events reporting 5000 and 2000 give 2000.
            if (nextTime > item) {
                nextTime = item;
            }
        }
        return nextTime;
    }

    /**
     * 文件重试定时器时间，重试次数已用完的事件文件会被移除
     * 1.如果存在可重试的事件文件，则返回最近的文件重试时间
     * 2.如果不存在可重试的事件文件，返回MaxValue
     *
     * @return
     */
    public int nextRetryFileTime() {
        if (onceList.isEmpty()) {
            return NONE_TIME;
        }
        int nextTime = NONE_TIME;
        Iterator<AbsEvent> iterator = onceList.iterator();
        while (iterator.hasNext()) {
            AbsEvent one = iterator.next();
            // Non-file events in onceList neither change the result nor get removed, while
            // exhausted file events are dropped as a side effect of this query.
            if (one instanceof AbsFileEvent) {
                AbsFileEvent fileEvent = (AbsFileEvent) one;
                if (fileEvent.fileRetryUseUp()) {
                    iterator.remove();
                } else {
                    int item = fileEvent.nextRetryFileTime();
                    if (item < nextTime) {
                        nextTime = item;
                    }
                }
            }
        }
        return nextTime;
    }

    /**
     * 清空上报tracker
     */
    public void clear() {
        onceList.clear();
        retryList.clear();
    }

    /**
     * 转化为json可读结构，类型为json或者JSONArray
     *
     * @return
     * @throws JSONException
     */
    public Object toJson() throws JSONException {
        ArrayList<AbsEvent> events = collectAvailableEvents();
        // A null result means neither list held anything to report.
        if (events == null || events.isEmpty()) {
            return null;
        }
        return collectJson(events);
    }

    protected Object collectJson(ArrayList<AbsEvent> list) throws JSONException {
        // A single event is returned as its own toJson value, not wrapped in an array, so callers
        // must handle both shapes.
        if (list.size() == 1) {
            AbsEvent event = list.get(0);
            return event.toJson();
        }
        return convertEventToJsonArray(list);
    }

    protected JSONArray convertEventToJsonArray(ArrayList<AbsEvent> list) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (AbsEvent event : list) {
            jsonArray.put(event.toJson());
        }
        return jsonArray;
    }

    /**
     * 收集可以上报的事件，当eventFile不存在或者已经上报成功则可以上报，会进入重试模式
     *
     * @return
     */
    private ArrayList<AbsEvent> collectAvailableEvents() {
        // File events move only once their file is uploaded and canReport is true. Events not yet
        // uploaded stay unless their file retries are used up, in which case they are dropped.
        Iterator<AbsEvent> iterator = onceList.iterator();
        while (iterator.hasNext()) {
            AbsEvent one = iterator.next();
            if (one instanceof AbsFileEvent) {
                AbsFileEvent fileEvent = (AbsFileEvent) one;
                if (fileEvent.fileUploaded()) {
                    if (one.canReport()) {
                        retryList.add(one);
                        iterator.remove();
                    }
                } else if (fileEvent.fileRetryUseUp()) {
                    iterator.remove();
                }
            } else {
                //非文件事件
                if (one.canReport()) {
                    retryList.add(one);
                    iterator.remove();
                }
            }
        }
        // The retryList field itself is returned, so events still pending from earlier attempts
        // are serialized again together with the newly moved ones.
        return retryList;
    }

    /**
     * 配置基础信息
     *
     * @param cid
     * @param uid
     */
    public void configBaseInfo(long cid, long uid) {
        // Only ids that are zero or negative are filled in, and both lists are covered so queued
        // retries also get the ids.
        for (AbsEvent absEvent : onceList) {
            if (absEvent.getCid() <= 0) {
                absEvent.setCid(cid);
            }
            if (absEvent.getUid() <= 0) {
                absEvent.setUid(uid);
            }
        }
        for (AbsEvent absEvent : retryList) {
            if (absEvent.getCid() <= 0) {
                absEvent.setCid(cid);
            }
            if (absEvent.getUid() <= 0) {
                absEvent.setUid(uid);
            }
        }
    }
}
