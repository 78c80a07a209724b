/*
 * Carries the room identifier, room name, user identifier and token for one media relay target.
 * Unlike the login parameters, both the setters and the getters carry @CalledByNative and @Keep.
 * Every setter stores its argument unchanged, with no check.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

public class RTCMediaRelayParam {

    private long roomID;
    private String roomName;
    private long userID;
    private String token;

    @CalledByNative
    @Keep
    public void setRoomID(long cid){
        roomID = cid;
    }

    @CalledByNative
    @Keep
    public void setRoomName(String name){
        roomName = name;
    }

    @CalledByNative
    @Keep
    public void setUserID(long uid){
        userID = uid;
    }

    @CalledByNative
    @Keep
    public void setToken(String tok){
        token = tok;
    }

    @CalledByNative
    @Keep
    public long getRoomID(){
        return roomID;
    }

    @CalledByNative
    @Keep
    public String getRoomName(){
        return roomName;
    }

    @CalledByNative
    @Keep
    public long getUserID(){
        return userID;
    }

    /**
     * Returns the value stored by setToken; no other getter exposes the token.
     */
    @CalledByNative
    @Keep
    public String getUserToekn(){
        return token;
    }
}
