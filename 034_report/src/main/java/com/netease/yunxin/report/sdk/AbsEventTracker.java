/*
 * Keeps one event type's queue in two lists: new events in onceList and events sent but not yet
 * confirmed in retryList. toJson moves ready events into retryList and serializes that list; the
 * reporter then calls markRetry with the server outcome and reads nextRetryTime or
 * nextRetryFileTime to schedule the next pass.
 */
package com.netease.yunxin.report.sdk;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class AbsEventTracker {
  private ArrayList<IEvent> onceList = new ArrayList<>();
  private ArrayList<IEvent> retryList = new ArrayList<>();

  static final int NONE_TIME = Integer.MAX_VALUE;

  /**
   * Includes file events that already have a URL; uploadFile filters those out.
   */
  ArrayList<AbsFileEvent> findAllNeedUploadFileEvent() {
    ArrayList<AbsFileEvent> list = new ArrayList<>();
    for (IEvent event : onceList) {
      if (event instanceof AbsFileEvent) {
        list.add((AbsFileEvent) event);
      }
    }
    return list;
  }

  void addEvent(IEvent event) {
    onceList.add(event);
  }

  /**
   * Called with false when the server answered code 200, emptying retryList. With true, each
   * pending event counts one retry and is removed once past its limit.
   */
  void markRetry(boolean success) {
    if (!success) {
      retryList.clear();
      return;
    }
    Iterator<IEvent> iterator = retryList.iterator();
    while (iterator.hasNext()) {
      IEvent event = iterator.next();
      event.markRetry();
      if (event.retryUseUp()) {
        iterator.remove();
      }
    }
  }

  int nextRetryTime() {
    if (retryList.isEmpty()) {
      return AbsEventTracker.NONE_TIME;
    }
    int minTime = NONE_TIME;
    for (IEvent event : retryList) {
      int time = event.nextRetryTime();
      minTime = minTime > time ? time : minTime;
    }
    return minTime;
  }

  /**
   * Also removes file events whose upload retries are used up, so those are never reported;
   * non-file events do not affect the result.
   */
  int nextRetryFileTime() {
    if (onceList.isEmpty()) {
      return AbsEventTracker.NONE_TIME;
    }
    int minTime = NONE_TIME;
    Iterator<IEvent> iterator = onceList.iterator();
    while (iterator.hasNext()) {
      IEvent event = iterator.next();
      if (event instanceof AbsFileEvent) {
        AbsFileEvent absFileEvent = (AbsFileEvent) event;
        if (absFileEvent.fileRetryUseUp()) {
          iterator.remove();
          continue;
        }
        int time = ((AbsFileEvent) event).nextRetryFileTime();
        minTime = minTime > time ? time : minTime;
      }
    }
    return minTime;
  }

  Object toJson() throws JSONException {
    Object retryJson;
    ArrayList<IEvent> currentList = collectAvailableEvents();
    if (currentList == null || currentList.isEmpty()) {
      return null;
    }
    retryJson = collectJson(currentList);

    return retryJson;
  }

  /**
   * Non-file events and uploaded file events move to retryList, file events with upload retries
   * used up are dropped, and other file events stay in onceList for a later pass. The returned
   * list is retryList itself, so events sent earlier and not yet confirmed are sent again.
   */
  private ArrayList<IEvent> collectAvailableEvents() {
    Iterator<IEvent> iterator = onceList.iterator();
    while (iterator.hasNext()) {
      IEvent event = iterator.next();
      if (!(event instanceof AbsFileEvent)) {
        retryList.add(event);
        iterator.remove();
        continue;
      }
      AbsFileEvent absFileEvent = (AbsFileEvent) event;
      if (absFileEvent.fileUploaded()) {
        retryList.add(absFileEvent);
        iterator.remove();
        continue;
      }
      if (absFileEvent.fileRetryUseUp()) {
        iterator.remove();
      }
    }
    return retryList;
  }

  /**
   * A single event is sent as a JSON object, two or more as an array.
   */
  protected Object collectJson(ArrayList<IEvent> currentList) throws JSONException {
    Object retryJson;
    if (currentList.size() == 1) {
      retryJson = currentList.get(0).toJson();
    } else {
      retryJson = convertEventToJsonArray(currentList);
    }
    return retryJson;
  }

  public void clear() {
    onceList.clear();
    retryList.clear();
  }

  protected abstract String eventName();

  protected static JSONArray convertEventToJsonArray(ArrayList<IEvent> list) throws JSONException {
    JSONArray jsonArray = new JSONArray();
    for (IEvent event : list) {
      jsonArray.put(event.toJson());
    }
    return jsonArray;
  }
}
