package com.norteren.heglibrary.http;

/** Download progress, delivered on the main thread. */
public interface ProgressCallback {

    /** progress in percent of total bytes (total -1 when unknown). */
    void onProgress(int progress, long total);

    void onFinish();

    void onFailure();
}
