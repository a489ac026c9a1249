/*
 * Starts StubServer, then boots one activity under Robolectric and reports what its window shows.
 * The activity comes from the start.activity system property, and its string extras come from
 * start.extras. start builds the intent, drives the activity through setup and runs the main
 * looper for a while. It then prints the decor view's tree through the recursive print and saves a
 * PNG of the drawn window.
 */
package com.norteren.happyeasygo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The app's start (README): runs the launcher activity, or the activity named by -Dstart.activity
 * with the string extras of -Dstart.extras (k=v,k=v), under Robolectric with the backend stand-in
 * started, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        StubServer.start();
        // With start.activity unset, Class.forName gets null and the run fails here, before any
        // activity is built.
        Class<?> activityClass = Class.forName(System.getProperty("start.activity"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass);
        // Each comma-separated piece is split at its first '=', so a value may itself hold '=':
        // "a=b=c" gives key "a" and value "b=c". Pieces without '=' are skipped, including the
        // single empty piece left when start.extras is unset.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        Activity activity = Robolectric.buildActivity(activityClass.asSubclass(Activity.class), intent).setup().get();
        // Twenty rounds of a 100 ms real sleep plus a main-looper idle give background work about
        // two seconds to post its results before the screen is read.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        print(root, "");
        // An unlaid-out window has zero width or height, which Bitmap.createBitmap rejects, so the
        // snapshot is skipped then. The relative path needs an existing target directory or
        // FileOutputStream throws.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen written to target/screen.png");
        }
    }

    /**
     * Prints one line per visible view: the simple class name, then "#" and the id's resource
     * entry name, then the quoted text for a non-empty TextView. Children are printed two spaces
     * deeper. A view that is not VISIBLE is skipped together with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
