/*
 * Checks a TLS session's certificate against a fixed expected host name instead of the connected
 * host, delegating the match to the default verifier HttpsURLConnection holds at each call.
 */
package com.netease.yunxin.report.extra;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class ExpectedHostnameVerifier implements HostnameVerifier {

    final String expectedHost;

    ExpectedHostnameVerifier(String expectedHost) {
        this.expectedHost = expectedHost;
    }

    @Override
    public boolean verify(String host, SSLSession sslSession) {
        HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        // A null or empty expected host falls back to verifying the connected host as usual.
        if (TextUtils.isEmpty(expectedHost)) {
            return defaultVerifier.verify(host, sslSession);
        }
        // the certificate must always match the expected host, whatever host was connected to
        return defaultVerifier.verify(expectedHost, sslSession);
    }
}
