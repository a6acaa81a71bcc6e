/*
 * Reports the size of Glide's default internal disk cache directory as a readable string, and
 * clears Glide's memory and disk caches. getCacheSize sums the files under that directory
 * recursively and formats the byte count in KB, MB or GB.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.glideUtil;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's picture cache.
 */
public class GlideCacheUtils {

    private static final GlideCacheUtils instance = new GlideCacheUtils();

    public static GlideCacheUtils getInstance() {
        return instance;
    }

    /**
     * The disk cache size as "1.5MB", or "" when it is empty.
     */
    public String getCacheSize(Context context) {
        long size = folderSize(new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR));
        return size == 0 ? "" : formatSize(size);
    }

    /**
     * Clears the memory cache now and the disk cache on a worker thread.
     */
    public void clearImageAllCache(final Context context) {
        final Context app = context.getApplicationContext();
        // Glide allows clearMemory only on the main thread and clearDiskCache only off it, so the
        // memory cache is cleared only when this is called from the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(app).clearDiskCache();
            }
        }).start();
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for directories that cannot be read; those count as 0.
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    private String formatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1024) {
            // For example, 1572864 bytes gives 1536 KB, which is 1024 or more, so it becomes 1.5
            // MB and the string "1.50MB"; 512 bytes gives "0.50KB".
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(mb / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
