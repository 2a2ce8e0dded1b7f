package com.telderel.artizstudio.ui.widget.dialog.progress;

/**
 * 下载进度回调，在读取响应体的线程上调用
 */
public abstract class DownloadProgressHandler {

    /**
     * @param progress 已读取的字节数
     * @param total    总字节数，未知时为 -1
     * @param done     是否读取完毕
     */
    protected abstract void onProgress(long progress, long total, boolean done);
}
