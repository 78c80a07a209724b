/*
 * Loads compatibility settings from a server URL and keeps them in a local file cache. The
 * constructor stores its settings and calls prepareConfig. prepareConfig first applies the cached
 * "default" map and, under narrow conditions, the "extra" map. It then decides whether to refresh
 * based on cache age, the stored version value, the extra-map state, and a device name saved in
 * shared preferences. A refresh runs on a new thread that sends a conditional HTTP request with
 * the cached ETag, rewrites the cache file, and records the device name. In sync mode the caller
 * waits on mLock for up to WAIT_TIME and, after a successful request, runs prepareConfig once more
 * to apply the new file.
 */
package com.netease.lava.nertc.compat.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.lava.api.Trace;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.device.StreamUtils;
import com.netease.lava.nertc.compat.parser.Parser;
import com.netease.lava.nertc.impl.GlobalRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 *  通过远端接口动态获取兼容项
 */
public class RemoteCompatItem extends CompatItem {
    private static final String TAG = "Compat";

    private final String mUrl;
    private final String mCachePath;
    private final long mRefreshIntervalMs;
    private final Parser mParser;
    private final String mInfoKey;
    /**
     * Stays null when GlobalRef has no application context; every use checks for null, so the
     * device-name comparison and saving are skipped in that case.
     */
    private SharedPreferences mSharedPreferences;
    private String mDevice;
    private final String DEVICE_NAME = "device_name";
    /**
     * Written by the worker thread and read by the waiting caller once wait returns.
     */
    private boolean mRequestSuccess;
    /**
     * Guards the handoff between the caller and the worker; the caller holds it while starting the
     * thread and until wait releases it.
     */
    private final Object mLock = new Object();
    private final long WAIT_TIME = 2000;
    private boolean mSync;
    /**
     * Caps the re-run after a successful sync request at one per object, which stops prepareConfig
     * from recursing indefinitely.
     */
    private int mReprepareConfigCount = 0;

    RemoteCompatItem(String url, String cachePath, long refreshIntervalMs, CompatInfo info, String device, boolean sync) {
        super(info);
        mUrl = url;
        mCachePath = cachePath;
        mRefreshIntervalMs = refreshIntervalMs;
        mParser = info.parser;
        mInfoKey = info.key;
        mDevice = device;
        mSync = sync;

        if (GlobalRef.applicationContext != null) {
            mSharedPreferences = GlobalRef.applicationContext.getSharedPreferences(
                    "NERTC_SDK_DEVICE", Context.MODE_PRIVATE);
        }

        prepareConfig();
    }

    @Override
    public void prepareConfig() {
        if (mParser == null) {
            Trace.e(TAG, "prepare " + mInfoKey + " config error: no parser!");
            return;
        }

        if (StringUtils.isBlank(mUrl)) {
            Trace.e(TAG, "prepare " + mInfoKey + " config error: url is blank!");
            return;
        }

        if (StringUtils.isBlank(mCachePath)) {
            Trace.e(TAG, "prepare " + mInfoKey + " config error: cache path is blank!");
            return;
        }

        // For example, the key "official" gives a file named "official_config" inside the cache
        // directory.
        File file = new File(mCachePath, mInfoKey + "_config");
        // These zero defaults stand for "no usable cache": lastModified 0 makes the age huge and
        // version 0 differs from 2318, so either one forces a refresh.
        long lastModified = 0;
        int lastVersionCode = 0;
        String eTag = null;
        boolean inGray = false;

        if (file.exists() && file.isFile() && file.canRead()) {
            // read from cached
            ObjectInputStream ois = null;

            try {
                long start = System.currentTimeMillis();
                ois = new ObjectInputStream(new FileInputStream(file));
                // The read order must be int version, UTF ETag, then the serialized map, which is
                // exactly the order the worker thread writes.
                lastVersionCode = ois.readInt();
                eTag = ois.readUTF();
                Map<String, Object> configs = (Map<String, Object>) ois.readObject();

                if (configs != null) {
                    Map<String, Object> defaultConfigs = (Map<String, Object>) configs.get("default");

                    if (defaultConfigs != null) {
                        notifyConfigChange(defaultConfigs, false);
                    }

                    Map<String, Object> extraConfigs = (Map<String, Object>) configs.get("extra");

                    // Extra settings apply only when the cached version is 2318 and the key is
                    // "official". Applying them sets inGray, which also forces a refresh below.
                    if (extraConfigs != null && !extraConfigs.isEmpty()
                            && lastVersionCode == 2318
                            && mInfoKey.equals("official")) {
                        inGray = true;
                        notifyConfigChange(extraConfigs, true);
                    }
                }

                // The file time is taken only after a successful read; on failure the file is
                // deleted and lastModified stays 0.
                lastModified = file.lastModified();
                Trace.i(TAG, "prepare " + mInfoKey + " config from cache used " + (System.currentTimeMillis() - start) + " ms");
            } catch (Exception e) {
                Trace.e(TAG, "prepare " + mInfoKey + " config from cache error:" + e.getMessage());
                file.delete();
            } finally {
                StreamUtils.closeQuietly(ois);
            }
        }

        // For example, with a 3,600,000 ms interval and a file written 600,000 ms ago, the age
        // check alone does not trigger a refresh.
        long period = System.currentTimeMillis() - lastModified;
        boolean needRefresh = period > mRefreshIntervalMs
                || lastVersionCode != 2318 || inGray;

        if (!needRefresh && mSharedPreferences != null) {
            // A missing stored name reads as "", so a non-empty or null current device counts as
            // changed and forces a refresh.
            String preDevice = mSharedPreferences.getString(DEVICE_NAME, "");
            if (!preDevice.equals(mDevice)) {
                Trace.i(TAG, mInfoKey + " compat device changed so refresh pre device : " + preDevice + "   current: " + mDevice);
                needRefresh = true;
            }
        }

        Trace.i(TAG, mInfoKey + " compat need refresh : " + needRefresh + " (interval="
                + period + ", lastVer=" + lastVersionCode
                + ", currentVer=" + 2318 + ", gray=" + inGray + ")");
        if (needRefresh) {
            // get new config from server side then flush to file
            String finalETag = eTag;
            // Because the caller holds mLock until wait releases it, the worker's notify cannot
            // fire before the caller starts waiting.
            synchronized (mLock) {
                new Thread(() -> {
                    ObjectOutputStream oos = null;
                    HttpURLConnection urlConnection = null;

                    try {
                        URL url = new URL(mUrl);
                        urlConnection = (HttpURLConnection) url.openConnection();
                        urlConnection.setConnectTimeout(5000);

                        // add eTag to header to check if data is modified
                        if (StringUtils.isNotEmpty(finalETag)) {
                            urlConnection.setRequestProperty("If-None-Match", finalETag);
                            Trace.i(TAG, "request new " + mInfoKey + " compat from server(" + finalETag + ")");
                        }

                        int responseCode = urlConnection.getResponseCode();

                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            Trace.i(TAG, "parse server compat response.....");
                            // Only a 200 response is parsed.
                            Map<String, Object> configs = mParser.parse(urlConnection.getInputStream());
                            String newETag = urlConnection.getHeaderField("ETag");
                            urlConnection.disconnect();

                            // An empty parsed map leaves the old cache file in place, yet the
                            // request still counts as successful below.
                            if (!configs.isEmpty()) {
                                if (file.exists() && !file.delete()) {
                                    Trace.e(TAG, "prepare " + mInfoKey + " config from server: delete old config error");
                                }

                                oos = new ObjectOutputStream(new FileOutputStream(file));
                                oos.writeInt(2318);
                                // A missing ETag is stored as "", so a later read succeeds and the
                                // If-None-Match header is skipped next time.
                                oos.writeUTF(newETag == null ? "" : newETag);
                                oos.writeObject(configs);
                                oos.flush();

                                // The device name is saved only after the new cache has been
                                // written, so a failed request leaves the device comparison
                                // unchanged.
                                if (mSharedPreferences != null && !TextUtils.isEmpty(mDevice)) {
                                    SharedPreferences.Editor editor = mSharedPreferences.edit();
                                    editor.putString(DEVICE_NAME, mDevice);
                                    editor.apply();
                                }
                                Trace.i(TAG, "prepare " + mInfoKey + " config from server: updated(" + newETag + ")");
                            } else {
                                Trace.i(TAG, "prepare " + mInfoKey + " config from server: flush error");
                            }
                            mRequestSuccess = true;
                        } else if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                            // data is not modified then reset file is modified
                            file.setLastModified(System.currentTimeMillis());
                            Trace.i(TAG, "prepare " + mInfoKey + " config from server: unmodified");
                        } else {
                            Trace.i(TAG, "prepare " + mInfoKey + " config from server: http error code "
                                    + responseCode);
                        }
                    } catch (Exception e) {
                        Trace.e(TAG, "prepare " + mInfoKey + " config from server: " + e.getMessage());
                    } finally {
                        StreamUtils.closeQuietly(oos);
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                        // The worker notifies only in sync mode, which matches the only case in
                        // which the caller waits.
                        if (mSync) {
                            synchronized (mLock) {
                                Trace.i(TAG, "prepare " + mInfoKey + " config from server notify ");
                                mLock.notify();
                            }
                        }
                    }
                }).start();
                if (mSync) {
                    try {
                        Trace.i(TAG, "prepare " + mInfoKey + " config from server wait: " + WAIT_TIME + " ms");
                        // The wait ends on notify or after 2000 ms. If it times out first,
                        // mRequestSuccess is usually still false, so no re-run happens and the
                        // worker keeps going in the background.
                        mLock.wait(WAIT_TIME);
                        if (mRequestSuccess && mReprepareConfigCount < 1) {
                            mReprepareConfigCount++;
                            // The second call reads the freshly written file. If that call decides
                            // to refresh again, it starts another worker but does not recurse
                            // further, because the count is now 1.
                            prepareConfig();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // No request is made in this branch; only the cached settings applied above are in
            // effect.
            Trace.i(TAG, "onCached");
        }
    }
}
