/*
 * Sends POST requests through HttpURLConnection and returns the status code and body text. post
 * opens the connection through openConnection, which sets timeouts, an HTTPS socket factory and
 * the headers, then writes the body, gzip-compressed when asked. post then reads the whole
 * response with readStream and always disconnects. Failures are printed and turn into a null
 * result, never an exception.
 */
package com.netease.yunxin.report.extra;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class ReportHttpStack {

    /**
     * The same `timeout` in milliseconds is used for both connecting and reading.
     */
    private static HttpURLConnection openConnection(URL url, String method, Map<String, String> headers, byte[] postBody, int timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        connection.setRequestMethod(method);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null arguments make the TLS context use the default key managers, trust managers
                // and random source. If setup fails the connection keeps its default socket
                // factory.
                sslContext.init(null, null, null);
                httpsURLConnection.setSSLSocketFactory(sslContext.getSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        // A null or empty body writes nothing, so no output stream is opened.
        if (postBody != null && postBody.length != 0) {
            connection.setDoOutput(true);
            OutputStream os = null;
            try {
                os = connection.getOutputStream();
                // The header lookup is case-sensitive on both key and value: only
                // "Content-Encoding" mapped to exactly "gzip" turns compression on.
                if (headers != null && "gzip".equals(headers.get("Content-Encoding"))) {
                    // 包裹为支持gzip的输出流
                    os = new GZIPOutputStream(new BufferedOutputStream(os));
                }
                os.write(postBody);
                os.flush();
            } catch (IOException e) {
                // On a write failure the stream is closed and the connection dropped before
                // rethrowing, so nothing is left open.
                if (os != null) {
                    ReportUtil.closeQuietly(os);
                }
                connection.disconnect();
                throw e;
            }
            // Closing matters for gzip: GZIPOutputStream writes its trailer only on finish or
            // close, and flush alone leaves the body incomplete.
            ReportUtil.closeQuietly(os);
        }
        return connection;
    }

    /**
     * Returns null on any failure. This includes a status of 400 or more, because getInputStream
     * then throws, so callers see no error body.
     */
    public static HttpStackResponse post(String url, Map<String, String> headers, byte[] body, int timeout) {
        HttpStackResponse response = null;
        HttpURLConnection connection = null;
        try {
            connection = openConnection(new URL(url), "POST", headers, body, timeout);

            int statusCode = connection.getResponseCode();
            connection.getLastModified();
            String res = readStream(connection.getInputStream());

            response = new HttpStackResponse();
            response.statusCode = statusCode;
            response.body = res;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect(); // 释放资源，有可能因为异常导致资源未关闭导致泄露
            }
        }
        return response;
    }

    /**
     * Reads the stream to its end in 1 KB chunks and decodes it with the platform default charset.
     * A null stream gives "".
     */
    private static String readStream(InputStream is) throws IOException {
        if (is == null)
            return "";
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(is);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int c;
            while ((c = bis.read(buf)) >= 0) {
                baos.write(buf, 0, c);
            }
            return baos.toString();
        } finally {
            ReportUtil.closeQuietly(bis);
        }
    }

    public static class HttpStackResponse {
        public int statusCode;
        public String body;

        @Override
        public String toString() {
            return "code:" + statusCode + ", res:" + body;
        }
    }
}
