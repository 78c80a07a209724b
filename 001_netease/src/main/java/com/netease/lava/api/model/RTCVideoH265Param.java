package com.netease.lava.api.model;

/**
 * h265 param
 */
public interface RTCVideoH265Param {
    /**
     * default h265 encode switch
     */
    String default_h265_enc_switch = "0";
    /**
     * default h265 decode switch
     */
    String default_h265_dec_switch = "0";
    /**
     * default nevc encode switch
     */
    String default_nevc_enc_switch = "0";
    /**
     * default nevc decode switch
     */
    String default_nevc_dec_switch = "0";
}
