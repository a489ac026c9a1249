/*
 * Renders a PDF as a scrollable strip of page images. fromFile returns a Configurator that
 * collects the start page, antialiasing and direction; load then calls show, which draws every
 * page with PdfRenderer. If that throws or yields no pages, show falls back to centred text with
 * the file name and a page count found by scanning the raw bytes.
 */
package com.norteren.happyeasygo.pdf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a PDF file: its pages drawn by the platform's PdfRenderer where that runs, else a plain
 * text with the file's name and page count.
 */
public class PDFView extends FrameLayout {

    /**
     * The lookahead rejects a letter after "Page", so "/Type /Pages" is not counted, while
     * "/Type/Page" and "/Type /Page>>" are.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        /**
         * Unset options stay at 0, false and false: the first page, no antialiasing, a vertical
         * strip.
         */
        private int defaultPage;
        private boolean antialiasing;
        private boolean swipeHorizontal;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public void load() {
            show(this);
        }
    }

    private void show(Configurator c) {
        // Clears any earlier load, so calling load again replaces the content.
        removeAllViews();
        LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(c.swipeHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Both resources close after the loop, the renderer first, even on failure.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(c.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Each page becomes a bitmap at its own width and height, so memory grows with
                    // the number and size of pages.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    // Pages are drawn over white because a new bitmap starts transparent.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                    drawable.setAntiAlias(c.antialiasing);
                    drawable.setFilterBitmap(c.antialiasing);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageDrawable(drawable);
                    pages.addView(image);
                }
            }
        } catch (Exception | LinkageError e) {
            // Pages drawn before the failure are dropped, so a half-rendered file shows the text
            // fallback instead.
            pages.removeAllViews();
        }
        if (pages.getChildCount() == 0) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            // Example: "ticket.pdf" with two page objects reads "ticket.pdf", a new line, then "2
            // pages".
            text.setText(c.file.getName() + "\n" + countPages(c.file) + " pages");
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return;
        }
        FrameLayout scroll = c.swipeHorizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scroll.addView(pages);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Clamped to the pages present: defaultPage 5 with 3 pages starts at index 2, and -1
        // starts at 0.
        int first = Math.max(0, Math.min(c.defaultPage, pages.getChildCount() - 1));
        // Child positions are known only after layout, so the scroll is posted to run later.
        scroll.post(() -> {
            View page = pages.getChildAt(first);
            scroll.scrollTo(page.getLeft(), page.getTop());
        });
    }

    /** The number of page objects in the file. */
    private static int countPages(File file) {
        int count = 0;
        try (FileInputStream in = new FileInputStream(file)) {
            // The whole file is read into memory at once.
            byte[] data = new byte[(int) file.length()];
            new DataInputStream(in).readFully(data);
            // ISO-8859-1 maps each byte to one character, so binary parts cannot break the text
            // the pattern runs on.
            Matcher m = PAGE.matcher(new String(data, StandardCharsets.ISO_8859_1));
            while (m.find()) {
                count++;
            }
        } catch (Exception e) {
            // A read failure is logged and 0 is returned, since matching only starts after a full
            // read.
            e.printStackTrace();
        }
        return count;
    }
}
