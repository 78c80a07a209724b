/*
 * Holds public integer codes that callbacks report, grouped in nested classes.
 */
package com.netease.lava.nertc.sdk;

/**
 * Constants of the public API.
 */
public class NERtcConstants {

    /** Network connection types reported by onConnectionTypeChanged. */
    public static class ConnectionType {
        public static final int CONNECTION_UNKNOWN = 0;
        public static final int CONNECTION_ETHERNET = 1;
        public static final int CONNECTION_WIFI = 2;
        public static final int CONNECTION_2G = 3;
        public static final int CONNECTION_3G = 4;
        public static final int CONNECTION_4G = 5;
        public static final int CONNECTION_BLUETOOTH = 6;
        public static final int CONNECTION_NONE = 7;
        /**
         * CONNECTION_NONE is 7 and CONNECTION_5G is 8, so the codes do not follow network
         * generation; compare by equality, not by range.
         */
        public static final int CONNECTION_5G = 8;
    }
}
