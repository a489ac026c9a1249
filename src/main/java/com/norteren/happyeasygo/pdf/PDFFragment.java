/*
 * Displays the PDF for the presenter. It inflates a PDFView, starts the presenter once the
 * activity is created, renders the file it is given and shows errors as toasts. The loading
 * indicator is shown and hidden as a dialog.
 */
package com.norteren.happyeasygo.pdf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.pdf.view.PDFView;

import java.io.File;

public class PDFFragment extends BaseFragment implements PDFContract.View{

  private PDFView pdfView;
  private PDFContract.Presenter presenter;

  public static PDFFragment newInstance(){
    return new PDFFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_pdf, container, false);
    pdfView = (PDFView) view.findViewById(R.id.pdfView);

    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The presenter must already have been set through setPresenter, or this call fails.
    presenter.start();
  }

  @Override
  public void showPDFFile(File file) {
    try {
      // Opens at the first page with vertical scrolling. Load errors are printed and reported to
      // the user.
      pdfView.fromFile(file)
          .defaultPage(0)
          .enableAntialiasing(true)
          .swipeHorizontal(false)
          .load();
    }catch (Exception e){
      e.printStackTrace();
      showError("Unable to open the PDF file.");
    }
  }

  @Override
  public void showError(String msg) {
    showToast(msg);
  }

  @Override
  public void setPresenter(PDFContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void setLoadingIndicator(boolean active) {
    // true shows the loading dialog and false dismisses it.
    if(active){
      showLoadingDl();
    }else{
      dismissLoadingDl();
    }
  }
}
