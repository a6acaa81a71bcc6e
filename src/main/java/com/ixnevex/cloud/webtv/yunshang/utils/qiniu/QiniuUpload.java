/*
 * Uploads local files to Qiniu storage strictly one at a time, using a caller-supplied upload
 * token and naming each object with a random key. next() sends the file at one index, and its
 * completion handler reports the key through a Step and then starts index + 1. The chain therefore
 * ends after the last file or at the first failure. Progress from each file is scaled into an
 * overall percentage, and the public methods turn each finished key into prefix + key. The
 * UploadManager is built once, on first use.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.qiniu;

import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Uploads files to Qiniu one after another with the upload token the app's server gave. The
 * setting (system property) "qiniu.upload.host" replaces Qiniu's upload host (host[:port], plain
 * HTTP), e.g. to point uploads at the server stand-in.
 */
public class QiniuUpload {

    public static final String UPLOAD_HOST = "qiniu.upload.host";

    private static QiniuUpload instance;
    /**
     * Created lazily by manager() and reused for every later upload.
     */
    private UploadManager uploadManager;

    public static synchronized QiniuUpload getQiniuUpload() {
        if (instance == null) {
            instance = new QiniuUpload();
        }
        return instance;
    }

    private interface Step {
        /**
         * One file is up under key; false stops the run.
         */
        void done(int index, String key);
    }

    /**
     * Each bean's path goes up; its URL becomes prefix + key.
     */
    public void UploadFiles(final List<UploadBean> list, String token, final String prefix, final UploadResultListener listener) {
        List<String> paths = new ArrayList<>();
        for (UploadBean bean : list) {
            paths.add(bean.getPath());
        }
        // An empty list starts nothing, and no listener method is called.
        upload(paths, token, "", new ProgressOrError() {
            @Override
            public void progress(double percent) {
                listener.uploadPre(percent);
            }

            @Override
            public void error() {
                listener.uplaodError();
            }
        }, new Step() {
            @Override
            public void done(int index, String key) {
                // The index matches list order because paths were built from list in order.
                list.get(index).setUrl(prefix + key);
                // Success fires only after the last file, since a failure stops the chain earlier.
                if (index == list.size() - 1) {
                    listener.uploadSuccess(list);
                }
            }
        });
    }

    /**
     * Images go up; uploadType is the callers' link prefix, so results are uploadType + key.
     */
    public void upLoadImages(List<String> paths, String token, String uploadType, UpImageLoadResultListener listener) {
        images(paths, token, "", uploadType, listener);
    }

    /**
     * Images go up; results are prefix + key.
     */
    public void upLoadImages2(List<String> paths, String token, String prefix, UpImageLoadResultListener listener) {
        images(paths, token, "", prefix, listener);
    }

    private void images(final List<String> paths, String token, String folder, final String prefix, final UpImageLoadResultListener listener) {
        // URLs are collected in upload order; after a failure the full-list callback never fires,
        // though the per-file callbacks already did.
        final List<String> urls = new ArrayList<>();
        upload(paths, token, folder, new ProgressOrError() {
            @Override
            public void progress(double percent) {
                listener.uploadPre(percent);
            }

            @Override
            public void error() {
                listener.uplaodError();
            }
        }, new Step() {
            @Override
            public void done(int index, String key) {
                String url = prefix + key;
                urls.add(url);
                // Each file is reported twice, with and without its index, before the final list.
                listener.uploadSuccess(url, index);
                listener.uploadSingleSuccess(url);
                if (index == paths.size() - 1) {
                    listener.uploadSuccess(urls);
                }
            }
        });
    }

    private interface ProgressOrError {
        void progress(double percent);

        void error();
    }

    private void upload(final List<String> paths, final String token, final String folder, final ProgressOrError progress, final Step step) {
        next(0, paths, token, folder, progress, step);
    }

    private void next(final int index, final List<String> paths, final String token, final String folder, final ProgressOrError progress, final Step step) {
        if (index >= paths.size()) {
            return;
        }
        final String path = paths.get(index);
        // The key is the folder, then the 32 hex digits of a random UUID, then the file extension,
        // e.g. "" + 32 hex chars + ".jpg".
        String key = folder + UUID.randomUUID().toString().replace("-", "") + extension(path);
        // No extra params, no mime type, no CRC check and no cancellation; only the progress
        // handler is given.
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // percent is this file's share from 0 to 1, so with 4 files, index 1 at 0.5
                // reports (1 + 0.5) * 100 / 4 = 37.5.
                progress.progress((index + percent) * 100 / paths.size());
            }
        }, null);
        manager().put(path, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On failure the error is reported and the chain stops; later files are not sent.
                if (!info.isOK()) {
                    progress.error();
                    return;
                }
                step.done(index, key);
                // Started from the completion callback, so files never upload in parallel.
                next(index + 1, paths, token, folder, progress, step);
            }
        }, options);
    }

    private static String extension(String path) {
        int dot = path.lastIndexOf('.');
        // Returns an extension only if the last dot lies after the last slash: "/a/b.jpg" gives
        // ".jpg", while "/a.b/c" and "file" give "".
        return dot > path.lastIndexOf('/') && dot >= 0 ? path.substring(dot) : "";
    }

    private synchronized UploadManager manager() {
        if (uploadManager == null) {
            Configuration.Builder builder = new Configuration.Builder();
            // Read only on the first call; changing the property later has no effect on the cached
            // manager.
            String host = System.getProperty(UPLOAD_HOST);
            if (host != null && host.length() > 0) {
                // A fixed zone with the single given host replaces Qiniu's zone lookup, and
                // uploads use plain HTTP.
                builder.zone(new FixedZone(new String[]{host})).useHttps(false);
            }
            uploadManager = new UploadManager(builder.build());
        }
        return uploadManager;
    }
}
