/*
 * Sends report payloads with HttpURLConnection. openConnection sets timeouts, TLS and headers,
 * then writes the body. post reads the status code, and readStream drains the response into a
 * string. These are returned in an HttpStackResponse. post catches every exception and returns
 * null, so callers get a response object only when the body was read.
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
     * The same timeout applies to both connect and read. The body is written inside this method,
     * so it is already sent on return. Gzip compression applies only when headers contain
     * Content-Encoding exactly "gzip".
     */
    private static HttpURLConnection openConnection(URL url, String method, Map<String, String> headers,
                                                   byte[] postParams, int timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        connection.setRequestMethod(method);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);

        connection.setUseCaches(false);
        connection.setDoInput(true);

        setupTlsContext(connection);

        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }

        // Null and zero-length bodies both skip setDoOutput, so no output stream is opened.
        boolean empty = postParams == null || postParams.length == 0;
        if (!empty) {
            connection.setDoOutput(true);
            OutputStream os = connection.getOutputStream();
            if (headers != null && "gzip".equals(headers.get("Content-Encoding"))) {
                os = new GZIPOutputStream(new BufferedOutputStream(os));
            }
            os.write(postParams);
            os.flush();
            // For gzip, the trailer is written only when the stream is finished or closed, not by
            // the flush above.
            ReportUtil.close(os);
        }
        return connection;
    }

    /**
     * Any failure yields null, including an HTTP error status, because getInputStream throws for
     * error codes. The connection is disconnected in finally on every path once it was opened.
     */
    public static HttpStackResponse post(String url, Map<String, String> headers,
                                           byte[] postParams, int timeout) {
        HttpURLConnection urlConnection  = null;
        try {
            urlConnection =  openConnection(new URL(url), "POST", headers,
                    postParams, timeout);
            int statusCode = urlConnection.getResponseCode();

            urlConnection.getLastModified();

            String body = readStream(urlConnection.getInputStream());

            HttpStackResponse response = new HttpStackResponse();
            response.statusCode = statusCode;
            response.body = body;
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Returns "" for a null stream. Otherwise it reads 1024-byte chunks until read returns -1 and
     * decodes them with the platform default charset.
     */
    private static String readStream(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }

        BufferedInputStream stream = null;
        try {
            stream = new BufferedInputStream(in);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = stream.read(buffer)) >= 0) {
                outStream.write(buffer, 0, len);
            }
            return outStream.toString();
        } finally {
            ReportUtil.close(stream);
        }
    }

    /**
     * Only HTTPS connections are changed. A TLS context initialised with null arguments uses the
     * default key and trust managers. If creating it fails, the connection keeps its existing
     * socket factory.
     */
    private static void setupTlsContext(final HttpURLConnection conn) {
        if (conn instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
            try {
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, null, null);
                httpsConn.setSSLSocketFactory(sc.getSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Result holder: statusCode is the HTTP code and body the full response text.
     */
    public static class HttpStackResponse {

        public int statusCode;
        public String body;

        @Override
        public String toString() {
            return "code:" + statusCode + ", res:" + body;
        }
    }

}
