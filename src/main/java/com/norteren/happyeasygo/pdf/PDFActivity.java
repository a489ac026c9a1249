/*
 * Hosts the PDF screen. The download URL, file name and title arrive as intent extras and are kept
 * across state saves. init() places a PDFFragment in the container and builds a PDFPresenter that
 * connects it to a PDFRepository.
 */
package com.norteren.happyeasygo.pdf;

import android.os.Bundle;
import android.text.TextUtils;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.pdf.PDFRepository;
import com.norteren.happyeasygo.util.ActivityUtils;

public class PDFActivity extends BaseContentActivity {

  public static final String DOWNLOAD_URL = "downloadUrl";
  public static final String FILE_NAME = "fileName";
  public static final String TITLE = "title";
  private String downloadUrl;
  private String fileName;
  private String title;
  private PDFContract.Presenter presenter;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_pdf_view;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(DOWNLOAD_URL, downloadUrl);
    outState.putString(FILE_NAME, fileName);
    outState.putString(TITLE, title);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    downloadUrl = savedInstanceState.getString(DOWNLOAD_URL);
    fileName = savedInstanceState.getString(FILE_NAME);
    title = savedInstanceState.getString(TITLE);
  }

  @Override
  protected void init() {

    // Intent extras overwrite the fields; the title is applied only when non-empty.
    if(null != getIntent() && null != getIntent().getExtras()){
      downloadUrl = getIntent().getStringExtra(DOWNLOAD_URL);
      fileName = getIntent().getStringExtra(FILE_NAME);
      title = getIntent().getStringExtra(TITLE);
      if(!TextUtils.isEmpty(title)){
        setTitle(title);
      }
    }

    // An existing fragment is reused after recreation, so a second copy is not added to the same
    // container.
    PDFFragment pdfFragment = (PDFFragment) getSupportFragmentManager().findFragmentById(R.id.containerFrame);
    if(pdfFragment == null){
      pdfFragment = PDFFragment.newInstance();
      ActivityUtils.showFragment(getSupportFragmentManager(), R.id.containerFrame, pdfFragment);
    }

    // PDFFragment.onActivityCreated starts its presenter, so the fragment must receive this
    // presenter through setPresenter before that point.
    presenter = new PDFPresenter(this, pdfFragment, new PDFRepository(this), fileName, downloadUrl);
  }
}
