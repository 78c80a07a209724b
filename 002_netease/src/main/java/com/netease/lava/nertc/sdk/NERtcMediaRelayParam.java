/*
 * Describes a media relay: one source channel and any number of destination channels, each given
 * by token, name and uid.
 */
package com.netease.lava.nertc.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of relaying the local media into other channels.
 */
public class NERtcMediaRelayParam {

    /** One channel: its name, token and the uid used there. */
    public static class ChannelMediaRelayInfo {
        /**
         * All three fields are final and set only in the constructor, so an info object cannot
         * change after creation.
         */
        private final String channelToken;
        private final String channelName;
        private final long channelUid;

        public ChannelMediaRelayInfo(String channelToken, String channelName, long channelUid) {
            this.channelToken = channelToken;
            this.channelName = channelName;
            this.channelUid = channelUid;
        }

        public String getChannelToken() {
            return channelToken;
        }

        public String getChannelName() {
            return channelName;
        }

        public long getChannelUid() {
            return channelUid;
        }

        @Override
        public String toString() {
            // The token is left out of the printed form; only name and uid appear.
            return "channelName=" + channelName + ", channelUid=" + channelUid;
        }
    }

    /** The source channel and the destination channels, keyed by channel name. */
    public static class ChannelMediaRelayConfiguration {
        private ChannelMediaRelayInfo srcInfo;
        /**
         * Destinations are keyed by channel name, so relaying to two channels needs two different
         * names.
         */
        private final Map<String, ChannelMediaRelayInfo> dstInfos = new HashMap<>();

        public void setSrcChannelInfo(ChannelMediaRelayInfo srcInfo) {
            this.srcInfo = srcInfo;
        }

        public void setDestChannelInfo(ChannelMediaRelayInfo destInfo) {
            // A second info with a name already present replaces the first; a null destInfo throws
            // NullPointerException when getChannelName() is called on it.
            dstInfos.put(destInfo.getChannelName(), destInfo);
        }

        public Map<String, ChannelMediaRelayInfo> getDstMediaInfo() {
            // Returns the live map, so changes made through it alter this configuration.
            return dstInfos;
        }

        @Override
        public String toString() {
            // Prints null for the source until setSrcChannelInfo has been called.
            return "src={" + srcInfo + "}, dst=" + dstInfos.values();
        }
    }
}
