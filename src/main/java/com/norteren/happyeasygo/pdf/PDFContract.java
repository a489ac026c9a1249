/*
 * Pairs the PDF page's view and presenter: the view shows the loaded file or an error message.
 */
package com.norteren.happyeasygo.pdf;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;

import java.io.File;

public interface PDFContract {

    interface View extends BaseView<Presenter> {
        void showPDFFile(File file);

        void showError(String msg);
    }

    interface Presenter extends BasePresenter {
    }
}
