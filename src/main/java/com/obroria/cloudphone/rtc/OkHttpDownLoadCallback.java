/*
 * Callback contract for a file download: success with the file, progress updates, or failure.
 */
package com.obroria.cloudphone.rtc;

import java.io.File;

public interface OkHttpDownLoadCallback {
    void onDownloadSuccess(File file);

    void onDownloading(int progress);

    void onDownloadFailed(Exception e);
}
