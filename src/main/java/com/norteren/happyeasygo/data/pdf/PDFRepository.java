/*
 * Gives callers a local PDF for a name and a URL. An existing copy under the app cache's pdf
 * folder is used as it is; otherwise the file is downloaded there first. Callers get onLoaded with
 * the file, either at once or when the download finishes. They get onFail with "download failed"
 * for a blank name or URL, or for a failed download.
 */
package com.norteren.happyeasygo.data.pdf;

import android.content.Context;
import android.text.TextUtils;

import com.norteren.heglibrary.common.FileUtil;
import com.norteren.heglibrary.http.HttpUtil;
import com.norteren.heglibrary.http.ProgressCallback;

import java.io.File;

/**
 * PDFs kept in the cache directory under their file name; one not there yet is downloaded first.
 */
public class PDFRepository {

    private final Context context;

    public PDFRepository(Context context) {
        // Only the application context is kept, so the repository does not hold an activity alive
        // for the length of a download.
        this.context = context.getApplicationContext();
    }

    public void loadPDF(String fileName, String downloadUrl, final LoadPDFCallback callback) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(downloadUrl)) {
            callback.onFail("download failed");
            return;
        }
        String dirPath = context.getCacheDir() + "/pdf";
        final File file = new File(dirPath, fileName + ".pdf");
        // Any file already at this path counts as loaded, with no size or content check, and is
        // not downloaded again.
        if (file.exists()) {
            callback.onLoaded(file);
            return;
        }
        // The folder has to exist before the download writes into it. The target file name is the
        // same name plus ".pdf" that the existence check used.
        FileUtil.createDir(dirPath);
        HttpUtil.getInstance(context).downLoad(downloadUrl, dirPath, file.getName(), context, new ProgressCallback() {
            @Override
            public void onProgress(int progress, long total) {
            }

            @Override
            public void onFinish() {
                callback.onLoaded(file);
            }

            @Override
            public void onFailure() {
                callback.onFail("download failed");
            }
        });
    }

    public interface LoadPDFCallback {
        void onLoaded(File file);

        void onFail(String msg);
    }
}
