/*
 * Holds how to reach the server: a server type, the server address, the STUN address and
 * credentials, a token, and a flag for refreshing the server address. The getters carry
 * @CalledByNative and @Keep, while the setters are plain and store their values unchecked.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

public class RTCServerParam {

    /**
     * These are the two named values for serverType, which defaults to WS_SERVER_TYPE.
     * setServerType takes any int, so a value other than these two is stored as given.
     */
    public static final int WS_SERVER_TYPE = 0;
    public static final int QUIC_SERVER_TYPE = 1;

    //服务器类型，ws or quic
    private int serverType = WS_SERVER_TYPE;

    //服务器地址
    private String serverURI;

    //stun服务器地址
    private String stunServerURI;

    //stun服务器用户名
    private String stunServerUsername;

    //stun服务器密码
    private String stunServerPassword;

    private String token;

    /**
     * Starts true. It is written by setForceUpdateServerURI and read back by
     * isNeedUpdateServerURI, so the setter and getter have different names.
     */
    private boolean needUpdateServerURI = true;

    @CalledByNative
    @Keep
    public int getServerType() {
        return serverType;
    }

    @CalledByNative
    @Keep
    public String getServerURI() {
        return serverURI;
    }

    @CalledByNative
    @Keep
    public String getStunServerURI() {
        return stunServerURI;
    }

    @CalledByNative
    @Keep
    public String getStunServerUsername() {
        return stunServerUsername;
    }

    @CalledByNative
    @Keep
    public String getStunServerPassword() {
        return stunServerPassword;
    }

    @CalledByNative
    @Keep
    public String getToken() {
        return token;
    }

    @CalledByNative
    @Keep
    public boolean isNeedUpdateServerURI() {
        return needUpdateServerURI;
    }

    public void setServerURI(String serverURI) {
        this.serverURI = serverURI;
    }

    public void setStunServerURI(String stunServerURI) {
        this.stunServerURI = stunServerURI;
    }

    public void setStunServerUsername(String stunServerUsername) {
        this.stunServerUsername = stunServerUsername;
    }

    public void setStunServerPassword(String stunServerPassword) {
        this.stunServerPassword = stunServerPassword;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    /**
     * This is the only setter for needUpdateServerURI; passing false turns off the default of
     * true.
     */
    public void setForceUpdateServerURI(boolean needUpdateServerURI) {
        this.needUpdateServerURI = needUpdateServerURI;
    }

    /**
     * Builds debug text with the type, the addresses, the STUN username and password, and the
     * token. Each null string prints as null inside quotes.
     */
    @Override
    public String toString() {
        return "RTCServerParam{" +
                "serverType=" + serverType +
                ", serverURI='" + serverURI + '\'' +
                ", stunServerURI='" + stunServerURI + '\'' +
                ", stunServerUsername='" + stunServerUsername + '\'' +
                ", stunServerPassword='" + stunServerPassword + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
