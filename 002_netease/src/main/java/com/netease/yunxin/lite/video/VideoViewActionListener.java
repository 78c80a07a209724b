/*
 * Callback for reporting a change to the mirror setting of the view with a given id.
 */
package com.netease.yunxin.lite.video;

public interface VideoViewActionListener {
  void mirrorChange(int id, boolean mirror);
}
