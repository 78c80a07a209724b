/*
 * Immutable parameters for starting a one-to-one call: the called user's account id, channel type,
 * extra info, a global extra string and the RTC channel name. It can be built with the constructor
 * or through the nested Builder, whose build logs the result.
 */
package com.netease.yunxin.nertc.nertcvideocall.bean;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.kit.alog.ALog;

public class SingleCallParam {
  /**
   * Log tag used by Builder.build.
   */
  private static final String TAG = "SingleCallParam";
  public final String calledUserAccId;

  public final ChannelType channelType;

  public final String extraInfo;

  public final String globalExtraCopy;

  public final String rtcChannelName;

  /**
   * Values are stored exactly as given, with no validation.
   */
  public SingleCallParam(
      String calledUserAccId,
      ChannelType channelType,
      String extraInfo,
      String globalExtraCopy,
      String rtcChannelName) {
    this.calledUserAccId = calledUserAccId;
    this.channelType = channelType;
    this.extraInfo = extraInfo;
    this.globalExtraCopy = globalExtraCopy;
    this.rtcChannelName = rtcChannelName;
  }

  @NonNull
  @Override
  public String toString() {
    return "SingleCallParam{"
        + "calledUserAccId='"
        + calledUserAccId
        + '\''
        + ", channelType="
        + channelType
        + ", extraInfo='"
        + extraInfo
        + '\''
        + ", globalExtraCopy='"
        + globalExtraCopy
        + '\''
        + ", rtcChannelName='"
        + rtcChannelName
        + '\''
        + '}';
  }

  /**
   * Mutable builder. Any field left unset stays null and is passed to the constructor as null,
   * because build checks nothing.
   */
  public static class Builder {
    private String calledUserAccId;
    private ChannelType channelType;
    private String extraInfo;
    private String globalExtraCopy;
    private String rtcChannelName;

    public Builder calledUserAccId(String id) {
      this.calledUserAccId = id;
      return this;
    }

    public Builder channelType(ChannelType type) {
      this.channelType = type;
      return this;
    }

    public Builder extraInfo(String extraInfo) {
      this.extraInfo = extraInfo;
      return this;
    }

    public Builder globalExtraCopy(String globalExtraCopy) {
      this.globalExtraCopy = globalExtraCopy;
      return this;
    }

    public Builder rtcChannelName(String rtcChannelName) {
      this.rtcChannelName = rtcChannelName;
      return this;
    }

    /**
     * Logs the full toString at debug level through ALog, so every field, extras included, appears
     * in the debug log.
     */
    public SingleCallParam build() {
      SingleCallParam singleCallParam =
          new SingleCallParam(
              calledUserAccId, channelType, extraInfo, globalExtraCopy, rtcChannelName);
      ALog.d(TAG, "SingleCallParam build is " + singleCallParam);
      return singleCallParam;
    }
  }
}
