/*
 * Value object shaped like one download_file_info row: the byte range from startPos to endPos
 * handled by one thread, how many of its bytes are done, and the URL and save path it belongs to.
 * Its fields are package-private, and toString() omits the URL and path.
 */
package com.fc.tjcpl.sdk.download;

public final class DownloadInfo {
    long threadId;//线程Id
    long startPos;//开始位置
    long endPos;//结束位置
    long completedSize;//完成度
    String url;//下载链接
    String savePath;//保存路径

    public DownloadInfo(long threadId, long startPos, long endPos, long completedSize, String url, String savePath) {
        this.threadId = threadId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.completedSize = completedSize;
        this.url = url;
        this.savePath = savePath;
    }

    @Override
    public final String toString() {
        return "DownloadInfo [threadId=" + threadId + ", startPos=" + startPos +
                ", endPos=" + endPos + ", compeleteSize=" + completedSize + "]";
    }
}
