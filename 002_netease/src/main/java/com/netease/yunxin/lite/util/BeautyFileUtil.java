package com.netease.yunxin.lite.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the beauty model and resources from the app's assets into a private directory.
 */
public class BeautyFileUtil {
    private static final String DIR = "nertc_beauty";

    /** Path of name inside the beauty directory (the directory itself for ""). */
    public static String getFilePath(Context context, String name) {
        File root = new File(context.getFilesDir(), DIR);
        root.mkdirs();
        return new File(root, name).getPath();
    }

    /** Copies the model file when the assets hold it and it was not copied before. */
    public static void copyModelFiles(Context context) {
        File target = new File(getFilePath(context, "model.dat"));
        if (!target.exists()) {
            copyAsset(context.getAssets(), "model.dat", target);
        }
    }

    /** Copies the asset directory dir recursively; existing files are replaced only when overwrite. */
    public static void copyAllFiles(Context context, String dir, boolean overwrite) {
        copyDir(context.getAssets(), dir, new File(getFilePath(context, dir)), overwrite);
    }

    private static void copyDir(AssetManager assets, String assetPath, File target, boolean overwrite) {
        String[] children;
        try {
            children = assets.list(assetPath);
        } catch (Exception e) {
            return;
        }
        if (children == null || children.length == 0) {
            if (overwrite || !target.exists()) {
                copyAsset(assets, assetPath, target);
            }
            return;
        }
        target.mkdirs();
        for (String child : children) {
            copyDir(assets, assetPath + "/" + child, new File(target, child), overwrite);
        }
    }

    private static void copyAsset(AssetManager assets, String assetPath, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assets.open(assetPath);
            target.getParentFile().mkdirs();
            out = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception ignored) {
            // Asset absent: nothing copied.
            if (out != null) {
                FileUtil.closeQuietly(out);
                target.delete();
            }
        } finally {
            FileUtil.closeQuietly(in);
            FileUtil.closeQuietly(out);
        }
    }
}
