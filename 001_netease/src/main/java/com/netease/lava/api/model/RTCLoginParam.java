/*
 * Holds the settings for joining one room as one user: room and user identifiers with their names,
 * mode flags, a role and a media priority. Callers fill it through the setters, and each getter
 * returns the field as last set or its default. Every getter carries @CalledByNative and @Keep,
 * and no setter does. No value is checked, so null names and any integer role or priority are
 * stored as given.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

public class RTCLoginParam {
    private long roomID;
    private String roomName;
    private long userID;
    private String userName;
    /**
     * Defaults: p2pMode, enable1V1Mode and isPreemptiveMode start false, userRole starts at 0,
     * mediaPriority at 100 and aslStreamEnable true. An object that is built and never set reports
     * these values.
     */
    private boolean p2pMode = false;
    private int userRole = 0;
    private boolean enable1V1Mode = false;
    private int mediaPriority = 100;
    private boolean isPreemptiveMode = false;
    private boolean aslStreamEnable = true;

    @CalledByNative
    @Keep
    public long getRoomID() {
        return roomID;
    }

    @CalledByNative
    @Keep
    public String getRoomName() {
        return roomName;
    }

    @CalledByNative
    @Keep
    public long getUserID() {
        return userID;
    }

    @CalledByNative
    @Keep
    public String getUserName() {
        return userName;
    }

    @CalledByNative
    @Keep
    public boolean isP2pMode() {
        return p2pMode;
    }

    @CalledByNative
    @Keep
    public int getUserRole() {
        return this.userRole;
    }

    @CalledByNative
    @Keep
    public boolean isEnable1V1Mode() {
        return this.enable1V1Mode;
    }

    @CalledByNative
    @Keep
    public int getMediaPriority() {
        return this.mediaPriority;
    }

    @CalledByNative
    @Keep
    public boolean isPreemptiveMode() {
        return isPreemptiveMode;
    }

    @CalledByNative
    @Keep
    public boolean isAslStreamEnable() {
        return aslStreamEnable;
    }

    public void setRoomID(long roomID) {
        this.roomID = roomID;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setP2pMode(boolean p2pMode) {
        this.p2pMode = p2pMode;
    }
    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }
    public void setEnable1V1Mode(boolean enable1V1Mode) {
        this.enable1V1Mode = enable1V1Mode;
    }
    /**
     * Stores the priority unchanged; a negative or very large value is not clamped or rejected.
     */
    public void setMediaPriority(int priority)
    {
        this.mediaPriority = priority;
    }
    public void setPreemptiveMode(boolean mode)
    {
        this.isPreemptiveMode = mode;
    }

    public void setAslStreamEnable(boolean enable) {
        this.aslStreamEnable = enable;
    }

    /**
     * Builds a one-line debug text with the two name fields in quotes. String concatenation turns
     * a null name into the word null, so an unset name prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "RTCLoginParam{" +
                "roomID=" + roomID +
                ", roomName='" + roomName + '\'' +
                ", userID=" + userID +
                ", userName='" + userName + '\'' +
                ", p2pMode=" + p2pMode +
                ", userRole=" + userRole +
                ", enable1V1Mode=" + enable1V1Mode +
                ", mediaPriority=" + mediaPriority +
                ", isPreemptiveMode=" + isPreemptiveMode +
                '}';
    }
}
