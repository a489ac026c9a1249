/*
 * Robolectric tests for the PDF screen, which downloads a file from a URL into the app cache and
 * shows it. open passes a title, a file name and a download URL as extras. The tests check that a
 * first download lands in the cache and is shown, that a second open with an unreachable URL shows
 * the cached copy, and that a failed download shows a toast and leaves no file. A further test
 * checks that the terms link built by LicenseText starts this screen with the international terms
 * file name and URL.
 */
package com.norteren.happyeasygo.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norteren.happyeasygo.BuildConfig;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.util.LicenseText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PDFActivityTest {

    /**
     * Where the first download is expected to land: the cache dir, then "pdf/", the file name, and
     * ".pdf".
     */
    private final File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pdf/international_terms.pdf");

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    /**
     * Same polling as PaymentActivityTest.until, except there is no final idle after the loop.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private PDFActivity open(String fileName, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class)
                .putExtra(PDFActivity.TITLE, "Terms & Conditions")
                .putExtra(PDFActivity.FILE_NAME, fileName)
                .putExtra(PDFActivity.DOWNLOAD_URL, url);
        return Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
    }

    /**
     * Returns "" when the pdf view has no children; otherwise it returns the text of its first
     * child, cast to TextView.
     */
    private static String shown(PDFActivity activity) {
        ViewGroup pdfView = activity.findViewById(R.id.pdfView);
        return pdfView.getChildCount() == 0 ? "" : ((TextView) pdfView.getChildAt(0)).getText().toString();
    }

    @Test
    public void downloadsTheTermsThenOpensTheCachedCopy() throws Exception {
        PDFActivity first = open("international_terms", Constants.WebUrl.INSURANCE_INTERNATIONAL_TERM_CONDITION);
        until(() -> !shown(first).isEmpty());
        assertTrue(cached.length() > 0);
        assertEquals("Terms & Conditions", first.getTitle().toString());
        // the platform's PdfRenderer does not run under Robolectric: the plain view shows name and pages
        assertTrue(shown(first), shown(first).matches("international_terms\\.pdf\\n[1-9]\\d* pages"));

        // nothing listens here, so only the cached copy can be shown
        PDFActivity second = open("international_terms", "http://127.0.0.1:9/none.pdf");
        // A single idle with no polling, so the cached copy must be shown without waiting on any
        // download.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown(first), shown(second));
    }

    @Test
    public void failedDownloadShowsTheError() throws Exception {
        PDFActivity activity = open("missing_terms", BuildConfig.BASE_URL + "h5/insurance/missing.pdf");
        // The failure is detected only through the toast text "download failed".
        until(() -> "download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", shown(activity));
        // A failed download must leave no file behind in the cache.
        assertTrue(!new File(RuntimeEnvironment.getApplication().getCacheDir(), "pdf/missing_terms.pdf").exists());
    }

    @Test
    public void termsLinkOpensThePdfScreen() {
        PDFActivity host = open("international_terms", Constants.WebUrl.INSURANCE_INTERNATIONAL_TERM_CONDITION);
        TextView text = new TextView(host);
        LicenseText.addText(host, text, "I agree to the ", "Terms & Conditions");
        Spannable spans = (Spannable) text.getText();
        // The first ClickableSpan's onClick is called directly, not through a touch event.
        spans.getSpans(0, spans.length(), ClickableSpan.class)[0].onClick(text);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("international_terms", intent.getStringExtra(PDFActivity.FILE_NAME));
        // The link must carry both the international terms file name and its URL constant.
        assertEquals(Constants.WebUrl.INSURANCE_INTERNATIONAL_TERM_CONDITION, intent.getStringExtra(PDFActivity.DOWNLOAD_URL));
    }
}
