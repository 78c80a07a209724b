/*
 * Makes one blocking HTTP request per call over HttpURLConnection. Both post overloads and get go
 * through request, which sets the timeouts from NosUploadManager's conf, the headers, an optional
 * fixed-length body and an optional hostname check. Callers get an HttpStackResponse, or null on
 * IOException; NosUploader retries on null, and NosLinkLbs falls back to the default host.
 */
package com.netease.yunxin.nos.extra;

import com.netease.yunxin.nos.protocol.NosUploadConf;
import com.netease.yunxin.nos.wrapper2.NosUploadManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import javax.net.ssl.HttpsURLConnection;
import java.util.Map;

/**
 * Plain HTTP requests of the upload SDK, with the timeouts of NosUploadConf.
 */
public final class NosHttpStack {

    /**
     * Without verifyHost the connection's default hostname check applies.
     */
    public static HttpStackResponse post(String url, Map<String, String> headers, byte[] body) {
        return request("POST", url, headers, body, null);
    }

    /**
     * Over https the certificate is checked against verifyHost when one is given.
     */
    public static HttpStackResponse post(String url, Map<String, String> headers, byte[] body, String verifyHost) {
        return request("POST", url, headers, body, verifyHost);
    }

    public static HttpStackResponse get(String url) {
        return request("GET", url, null, null, null);
    }

    /**
     * Null when the request could not be made; otherwise the status and body (also of an error
     * status).
     */
    private static HttpStackResponse request(String method, String url, Map<String, String> headers, byte[] body,
                                              String verifyHost) {
        HttpURLConnection connection = null;
        try {
            NosUploadConf conf = NosUploadManager.getUploadConf();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(conf.connectTimeout);
            connection.setReadTimeout(conf.readTimeout);
            connection.setUseCaches(false);
            // The verifier ignores the host the URL reached and checks the session's certificate
            // against verifyHost, so a URL holding an IP address passes when the certificate names
            // verifyHost.
            if (verifyHost != null && connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setHostnameVerifier((host, session) ->
                        HttpsURLConnection.getDefaultHostnameVerifier().verify(verifyHost, session));
            }
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                // Fixed-length mode sends Content-Length and streams the body without buffering it
                // again.
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream os = connection.getOutputStream()) {
                    os.write(body);
                }
            }
            HttpStackResponse response = new HttpStackResponse();
            // The request is sent here, and any error status comes back as a number, not as an
            // exception.
            response.statusCode = connection.getResponseCode();
            // For a status of 400 or more the error stream is read, and it may be null, which
            // leaves the body null.
            InputStream in = response.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            response.responseBody = in == null ? null : readAll(in);
            return response;
        } catch (IOException e) {
            NosLog.d("NosHttpStack", method + " " + url + " failed: " + e);
            return null;
        } finally {
            // Runs on both success and failure, so no connection stays open.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        // The try block closes the stream that was passed in.
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The body is decoded as UTF-8 whatever charset the server names.
            return out.toString("UTF-8");
        }
    }

    public static class HttpStackResponse {
        public int statusCode;
        public String responseBody;

        @Override
        public String toString() {
            return "HttpStackResponse{statusCode=" + statusCode + ", responseBody=" + responseBody + "}";
        }
    }
}
