/*
 * Sends one POST request over HttpURLConnection and returns its status, body and Last-Modified
 * value as a Response. openConnection sets timeouts and caching, installs an SSL context backed by
 * DefaultTrustManager for HTTPS, copies the headers and writes the body, gzip-compressing it when
 * the Content-Encoding header is exactly gzip. post drives the exchange, reads the body through
 * readStream and disconnects in a finally block.
 */
package com.netease.yunxin.report.internal;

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
import javax.net.ssl.TrustManager;

public final class HttpRequester {

    private static String ifModifiedSinceHeader = "If-Modified-Since";
    private static String ifNoneMatchHeader = "If-None-Match";
    private static String etagHeader = "ETag";
    private static String contentEncodingHeader = "Content-Encoding";

    private static HttpURLConnection openConnection(URL url, String method, Map<String, String> headers, byte[] requestBody) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        boolean followRedirects = HttpURLConnection.getFollowRedirects();
        connection.setInstanceFollowRedirects(followRedirects);

        connection.setRequestMethod(method);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setUseCaches(false);
        connection.setDoInput(true);

        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;
            // If building the SSL context fails, the error is only printed and the connection
            // keeps its default socket factory.
            try {
                TrustManager[] trustManagers = {new DefaultTrustManager()};
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, null);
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

        // A null or empty body skips output entirely.
        if (requestBody != null && requestBody.length != 0) {
            connection.setDoOutput(true);

            OutputStream os = null;
            try {
                os = connection.getOutputStream();
                // The lookup is case-sensitive for both the header key and the gzip value.
                if (headers != null && headers.containsKey(contentEncodingHeader) && "gzip".equals(headers.get(contentEncodingHeader))) {
                    BufferedOutputStream bos = new BufferedOutputStream(os);
                    os = new GZIPOutputStream(bos);
                }
                os.write(requestBody);

                os.flush();
            } catch (IOException e) {
                FileUtils.closeQuietly(os);
                connection.disconnect();
                throw e;
            }
            // Closing does more than release the stream: for the gzip wrapper, close writes the
            // gzip trailer that flush does not, which completes the body.
            FileUtils.closeQuietly(os);
        }

        return connection;
    }

    /**
     * Returns null on any failure, such as a malformed URL or an I/O error. HttpURLConnection's
     * getInputStream throws for a status of 400 or above, so those responses also yield null
     * rather than a Response carrying that code.
     */
    public static Response post(String urlStr, Map<String, String> headers, byte[] requestBody) {
        HttpURLConnection connection = null;
        Response Response = null;
        try {
            URL url = new URL(urlStr);
            connection = openConnection(url, "POST", headers, requestBody);
            int responseCode = connection.getResponseCode();
            // getLastModified is 0 when the response has no Last-Modified header.
            long lastModified = connection.getLastModified();
            InputStream is = connection.getInputStream();
            String resStr = readStream(is);

            Response = new Response();
            Response.code = responseCode;
            Response.content = resStr;
            Response.lastModified = lastModified;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return Response;
    }

    private static String readStream(InputStream is) throws IOException {
        if (is == null) {
            return "";
        }
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(is);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 only at end of stream, which ends the loop. toString then decodes
            // the bytes with the platform default charset.
            while ((len = bis.read(buf)) >= 0) {
                baos.write(buf, 0, len);
            }

            return baos.toString();
        } finally {
            FileUtils.closeQuietly(bis);
        }
    }

    public static final class Response {
        public int code;
        public String content;
        public long lastModified;

        @Override
        public String toString() {
            return "code:" + code + ", res:" + content;
        }
    }
}
