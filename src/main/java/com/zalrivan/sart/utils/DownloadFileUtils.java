/*
 * Wraps the FileDownloader library to fetch a list of URLs, either one after another or all at
 * once, as one queue with a shared listener and retry count. A single lazily created instance
 * holds the settings. Callers set them through chained setters, then call start or startTogether.
 * setFiles must come first, because both start methods iterate paths. Settings stay on the
 * singleton between uses, so a later caller inherits the earlier list, folder and listener unless
 * it sets them again.
 */
package com.zalrivan.sart.utils;

import android.content.Context;
import android.os.Environment;

import com.zalrivan.sart.core.AppKey;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadFileUtils {
    private List<String> paths;
    private String downloadPath;
    private int autoRetryTime = 1;
    private FileDownloadListener downloadListenner;
    /**
     * Created on the first getInstance call; later calls ignore the context they pass.
     */
    private static DownloadFileUtils downloadFileUtils;

    private DownloadFileUtils(Context context) {
        // FileDownloader is set up once, with the context from the first call.
        FileDownloader.setup(context);
    }

    public static DownloadFileUtils getInstance(Context context) {
        if (downloadFileUtils == null) {
            downloadFileUtils = new DownloadFileUtils(context);
        }
        return downloadFileUtils;
    }

    public DownloadFileUtils setFiles(List<String> paths) {
        this.paths = paths;
        return this;
    }

    public DownloadFileUtils setFileDownloadListenner(FileDownloadListener downloadListenner) {
        this.downloadListenner = downloadListenner;
        return this;
    }

    public DownloadFileUtils setAutoRetryTimes(int autoRetryTime) {
        this.autoRetryTime = autoRetryTime;
        return this;
    }

    public void cancel() {
        // Unbinds the library's download service rather than pausing individual tasks.
        FileDownloader.getImpl().unBindService();
    }

    public void start() {

        List<BaseDownloadTask> tasks = new ArrayList<>();

        for (int i = 0; i < paths.size(); i++) {
            // A set downloadPath is the folder of every task, each file keeping its own name in it.
            BaseDownloadTask mTask = FileDownloader.getImpl().create(paths.get(i))
                    .setPath(com.blankj.utilcode.util.StringUtils.isEmpty(downloadPath) ? getDownloadPath(paths.get(i)) : downloadPath, !com.blankj.utilcode.util.StringUtils.isEmpty(downloadPath))
                    .setForceReDownload(true);

            // Tags are 1-based positions in paths, so a listener can tell which file a callback is
            // for.
            tasks.add(mTask.setTag(i + 1));

        }
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(downloadListenner);
        queueSet.setAutoRetryTimes(autoRetryTime);
        // Sequential mode starts each task after the previous one finishes.
        queueSet.downloadSequentially(tasks);
        queueSet.start();
    }

    public void startTogether() {

        List<BaseDownloadTask> tasks = new ArrayList<>();

        for (int i = 0; i < paths.size(); i++) {
            // Path choice matches start; only the queue mode below differs.
            BaseDownloadTask mTask = FileDownloader.getImpl().create(paths.get(i))
                    .setPath(com.blankj.utilcode.util.StringUtils.isEmpty(downloadPath) ? getDownloadPath(paths.get(i)) : downloadPath, !com.blankj.utilcode.util.StringUtils.isEmpty(downloadPath))
                    .setForceReDownload(true);

            tasks.add(mTask.setTag(i + 1));

        }
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(downloadListenner);
        queueSet.setAutoRetryTimes(autoRetryTime);
        // All tasks run concurrently, so listener callbacks for different files can interleave.
        queueSet.downloadTogether(tasks);
        queueSet.start();
    }

    public DownloadFileUtils setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    private String getDownloadPath(String path) {
        // The suffix is taken from the last path segment; with no "." in it the whole segment is used.
        String name = path.substring(path.lastIndexOf("/") + 1);
        String suffix = name.substring(name.lastIndexOf(".") + 1);
        int random = (int) (Math.random() * 1000);
        // The file name is the current millis followed by a 0–999 random number and the suffix:
        // millis 123456, random 42 and suffix mp4 give "12345642.mp4".
        return Environment.getExternalStorageDirectory() + File.separator + AppKey.STRORAG_ZALRIVAN + File.separator + String.format("%s%s.%s", System.currentTimeMillis(), random, suffix);

    }
}
