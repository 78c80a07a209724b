/*
 * Wraps the platform's default X.509 trust manager and forwards every client check, server check
 * and issuer query to it unchanged, so an SSL context built with it judges certificates as the
 * default trust manager does. The constructor must succeed before any check is made, and it throws
 * NoSuchAlgorithmException when the factory yields no trust manager.
 */
package com.netease.yunxin.report.internal;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class DefaultTrustManager implements X509TrustManager {
    private X509TrustManager defaultTrustManager;

    public DefaultTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default set of trusted certificates.
        factory.init((KeyStore) null);
        TrustManager[] trustManagers = factory.getTrustManagers();
        if (trustManagers.length == 0) {
            throw new NoSuchAlgorithmException("no trust manager found");
        } else {
            defaultTrustManager = (X509TrustManager) trustManagers[0];
        }
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String s) throws CertificateException {
        defaultTrustManager.checkClientTrusted(chain, s);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String s) throws CertificateException {
        defaultTrustManager.checkServerTrusted(chain, s);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return defaultTrustManager.getAcceptedIssuers();
    }
}
