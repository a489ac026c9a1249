/*
 * Loads one PDF through PDFRepository when started, keeping the loading indicator on until the
 * repository calls back with a file or a message.
 */
package com.norteren.happyeasygo.pdf;

import android.content.Context;

import com.norteren.happyeasygo.data.pdf.PDFRepository;

import java.io.File;

/**
 * Gets the PDF (cached, else downloaded) and hands it to the view.
 */
public class PDFPresenter implements PDFContract.Presenter {

    private final PDFContract.View view;
    private final PDFRepository pdfRepository;
    private final String fileName;
    private final String downloadUrl;

    public PDFPresenter(Context context, PDFContract.View view, PDFRepository pdfRepository,
                        String fileName, String downloadUrl) {
        this.view = view;
        this.pdfRepository = pdfRepository;
        this.fileName = fileName;
        this.downloadUrl = downloadUrl;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Turned on before the request; each callback turns it off before the view shows the
        // outcome.
        view.setLoadingIndicator(true);
        // fileName and downloadUrl go to the repository unchanged, and the repository decides
        // whether to use the cached file or download it.
        pdfRepository.loadPDF(fileName, downloadUrl, new PDFRepository.LoadPDFCallback() {
            @Override
            public void onLoaded(File file) {
                view.setLoadingIndicator(false);
                view.showPDFFile(file);
            }

            @Override
            public void onFail(String msg) {
                view.setLoadingIndicator(false);
                view.showError(msg);
            }
        });
    }
}
