/*
 * Converts a public NERtcLiveStreamTaskInfo into the lite engine's LiteSDKLiveStreamTaskInfo field
 * by field. It rebuilds the layout, background images, per-user transcoding entries and audio
 * config as new lite objects, and maps each public enum to its lite counterpart. Strings and other
 * field values are assigned directly. The helper keeps no state, and a null result means the input
 * or its live mode was missing.
 */
package com.netease.lava.nertc.impl.live;

import com.netease.lava.nertc.sdk.live.NERtcLiveStreamImageInfo;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.model.live.LiteSDKLiveConfig;
import com.netease.yunxin.lite.model.live.LiteSDKLiveStreamImageInfo;
import com.netease.yunxin.lite.model.live.LiteSDKLiveStreamLayout;
import com.netease.yunxin.lite.model.live.LiteSDKLiveStreamTaskInfo;
import com.netease.yunxin.lite.model.live.LiteSDKLiveStreamUserTranscoding;

public class NERtcLiveStreamHelper {
    private static final String TAG = "NERtcLiveStreamHelper";

    /**
     * Returns null when taskInfo or its liveMode is null. A null layout or config leaves the
     * matching lite field unassigned, and an unmatched enum value leaves the lite field at the
     * default that LiteSDKLiveStreamTaskInfo gives it.
     */
    public static LiteSDKLiveStreamTaskInfo convertLiveStreamTaskInfo(NERtcLiveStreamTaskInfo taskInfo) {
        if (taskInfo == null) {
            Logging.e(TAG, "convertLiveStreamTaskInfo: task info is null");
            return null;
        }
        LiteSDKLiveStreamTaskInfo info = new LiteSDKLiveStreamTaskInfo();
        info.taskId = taskInfo.taskId;
        info.url = taskInfo.url;
        info.serverRecordEnabled = taskInfo.serverRecordEnabled;
        // liveMode is required: when it is null the method logs and returns null, even though
        // taskId, url and serverRecordEnabled were already copied into the discarded object.
        if (taskInfo.liveMode != null) {
            switch (taskInfo.liveMode) {
                case kNERtcLsModeAudio:
                    info.liveMode = LiteSDKLiveStreamTaskInfo.LiteSDKLiveStreamMode.kLiteSDKLsModeAudio;
                    break;
                case kNERtcLsModeVideo:
                    info.liveMode = LiteSDKLiveStreamTaskInfo.LiteSDKLiveStreamMode.kLiteSDKLsModeVideo;
                    break;
                default:
                    break;
            }
        } else {
            Logging.e(TAG, "convertLiveStreamTaskInfo: liveMode is null");
            return null;
        }
        if (taskInfo.layout != null) {
            info.layout = new LiteSDKLiveStreamLayout();
            info.layout.width = taskInfo.layout.width;
            info.layout.height = taskInfo.layout.height;
            // Keeps only the low 24 RGB bits and drops any top byte: 0xFF336699 becomes 0x336699,
            // and 0x80FFFFFF becomes 0xFFFFFF.
            info.layout.backgroundColor = (taskInfo.layout.backgroundColor & (0xFFFFFF));
            // A non-empty backgroundImgList takes precedence. The single backgroundImg is used
            // only when the list is null or empty, so the two are never merged.
            if (taskInfo.layout.backgroundImgList != null && !taskInfo.layout.backgroundImgList.isEmpty()) {
                info.layout.backgroundImgArray = new LiteSDKLiveStreamImageInfo[taskInfo.layout.backgroundImgList.size()];
                for (int i = 0; i < taskInfo.layout.backgroundImgList.size(); i++) {
                    LiteSDKLiveStreamImageInfo backgroundImg = new LiteSDKLiveStreamImageInfo();
                    // List entries are read without a null check, keep their list order in the
                    // array, and are copied with their zOrder.
                    NERtcLiveStreamImageInfo imageInfo = taskInfo.layout.backgroundImgList.get(i);
                    backgroundImg.url = imageInfo.url;
                    backgroundImg.x = imageInfo.x;
                    backgroundImg.y = imageInfo.y;
                    backgroundImg.width = imageInfo.width;
                    backgroundImg.height = imageInfo.height;
                    backgroundImg.zOrder = imageInfo.zOrder;
                    info.layout.backgroundImgArray[i] = backgroundImg;
                }

            } else if (taskInfo.layout.backgroundImg != null) {
                // The single-image fallback becomes a one-element array; it copies url, position
                // and size, and no zOrder is assigned here.
                info.layout.backgroundImgArray = new LiteSDKLiveStreamImageInfo[1];
                LiteSDKLiveStreamImageInfo backgroundImg = new LiteSDKLiveStreamImageInfo();
                backgroundImg.url = taskInfo.layout.backgroundImg.url;
                backgroundImg.x = taskInfo.layout.backgroundImg.x;
                backgroundImg.y = taskInfo.layout.backgroundImg.y;
                backgroundImg.width = taskInfo.layout.backgroundImg.width;
                backgroundImg.height = taskInfo.layout.backgroundImg.height;
                info.layout.backgroundImgArray[0] = backgroundImg;
            }

                // Unlike the background list, an empty userTranscodingList still yields a
                // zero-length array, while a null list leaves userTranscodingArray unassigned.
                if (taskInfo.layout.userTranscodingList != null) {
                info.layout.userTranscodingArray = new LiteSDKLiveStreamUserTranscoding[taskInfo.layout.userTranscodingList.size()];
                for (int i = 0; i < info.layout.userTranscodingArray.length; i++) {
                    info.layout.userTranscodingArray[i] = new LiteSDKLiveStreamUserTranscoding();
                    info.layout.userTranscodingArray[i].uid = taskInfo.layout.userTranscodingList.get(i).uid;
                    info.layout.userTranscodingArray[i].videoPush = taskInfo.layout.userTranscodingList.get(i).videoPush;
                    info.layout.userTranscodingArray[i].audioPush = taskInfo.layout.userTranscodingList.get(i).audioPush;
                    // Fit is written first as the default, so a null adaption, or a value matching
                    // neither case, ends as Fit; only CropFill changes it.
                    info.layout.userTranscodingArray[i].adaption = LiteSDKLiveStreamUserTranscoding.LiteSDKLiveStreamVideoScaleMode.kLiteSDKLsModeVideoScaleFit;
                    if (taskInfo.layout.userTranscodingList.get(i).adaption != null) {
                        switch (taskInfo.layout.userTranscodingList.get(i).adaption) {
                            case kNERtcLsModeVideoScaleFit:
                                info.layout.userTranscodingArray[i].adaption = LiteSDKLiveStreamUserTranscoding.LiteSDKLiveStreamVideoScaleMode.kLiteSDKLsModeVideoScaleFit;
                                break;
                            case kNERtcLsModeVideoScaleCropFill:
                                info.layout.userTranscodingArray[i].adaption = LiteSDKLiveStreamUserTranscoding.LiteSDKLiveStreamVideoScaleMode.kLiteSDKLsModeVideoScaleCropFill;
                                break;
                            default:
                                break;
                        }
                    }
                    // Position, size and zOrder are copied as given, with no clamping to the
                    // layout's width or height.
                    info.layout.userTranscodingArray[i].x = taskInfo.layout.userTranscodingList.get(i).x;
                    info.layout.userTranscodingArray[i].y = taskInfo.layout.userTranscodingList.get(i).y;
                    info.layout.userTranscodingArray[i].width = taskInfo.layout.userTranscodingList.get(i).width;
                    info.layout.userTranscodingArray[i].height = taskInfo.layout.userTranscodingList.get(i).height;
                    info.layout.userTranscodingArray[i].zOrder = taskInfo.layout.userTranscodingList.get(i).zOrder;
                }
            }
        }
        // A null config leaves info.config unassigned; otherwise bitrate and channel count are
        // copied as raw numbers.
        if (taskInfo.config != null) {
            info.config = new LiteSDKLiveConfig();
            info.config.singleVideoPassThrough = taskInfo.config.singleVideoPassThrough;
            info.config.audioBitrate = taskInfo.config.audioBitrate;
            // Only the 32000, 44100 and 48000 Hz values are mapped; null or any other value leaves
            // the lite sampleRate at its default.
            if (taskInfo.config.sampleRate != null) {
                switch (taskInfo.config.sampleRate) {
                    case NERtcLiveStreamAudioSampleRate32000:
                        info.config.sampleRate = LiteSDKLiveConfig.LiteSDKLiveStreamAudioSampleRate.LiteSDKLiveStreamAudioSampleRate32000;
                        break;
                    case NERtcLiveStreamAudioSampleRate44100:
                        info.config.sampleRate = LiteSDKLiveConfig.LiteSDKLiveStreamAudioSampleRate.LiteSDKLiveStreamAudioSampleRate44100;
                        break;
                    case NERtcLiveStreamAudioSampleRate48000:
                        info.config.sampleRate = LiteSDKLiveConfig.LiteSDKLiveStreamAudioSampleRate.LiteSDKLiveStreamAudioSampleRate48000;
                        break;
                    default:
                        break;
                }
            }
            info.config.channels = taskInfo.config.channels;
            // LC-AAC and HE-AAC map one to one; null or another profile leaves audioCodecProfile
            // at its default.
            if (taskInfo.config.audioCodecProfile != null) {
                    switch (taskInfo.config.audioCodecProfile) {
                        case NERtcLiveStreamAudioCodecProfileLCAAC:
                            info.config.audioCodecProfile = LiteSDKLiveConfig.LiteSDKLiveStreamAudioCodecProfile.LiteSDKLiveStreamAudioCodecProfileLCAAC;
                            break;
                        case NERtcLiveStreamAudioCodecProfileHEAAC:
                            info.config.audioCodecProfile = LiteSDKLiveConfig.LiteSDKLiveStreamAudioCodecProfile.LiteSDKLiveStreamAudioCodecProfileHEAAC;
                            break;
                        default:
                            break;
                    }
            }
            info.config.interruptedPlaceImage = taskInfo.config.interruptedPlaceImage;
        }
        // extraInfo is copied whether or not a layout or config was present.
        info.extraInfo = taskInfo.extraInfo;
        return info;
    }
}
