/*
 * Immutable parameters for creating a signalling channel: a ChannelType from the NIM signalling
 * SDK, a channel name and an ext string, all fixed in the constructor. toString prints the three
 * values for logging.
 */
package com.netease.yunxin.nertc.nertcvideocall.bean;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

public class CreateParam {
  public final ChannelType channelType;
  public final String channelName;
  public final String ext;

  public CreateParam(ChannelType channelType, String channelName, String ext) {
    this.channelType = channelType;
    this.channelName = channelName;
    this.ext = ext;
  }

  @NonNull
  @Override
  public String toString() {
    return "CreateParam{"
        + "channelType="
        + channelType
        + ", channelName='"
        + channelName
        + '\''
        + ", ext='"
        + ext
        + '\''
        + '}';
  }
}
