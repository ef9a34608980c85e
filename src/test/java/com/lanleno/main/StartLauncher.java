/*
 * Each intent that a screen starts is passed to the next built activity, so its extras arrive, and
 * the loop stops when a screen starts nothing more. The last screen's decor view is then drawn
 * into a bitmap, which has real pixels because of native graphics mode, and written out as a PNG.
 */
package com.lanleno.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanleno.server.ClinicServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the stand-in server, then SplashActivity and each screen the app hands on to; prints each
 * screen's visible texts and saves a PNG of the last one under target/start/. Not a test (StartMain runs it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    @Test
    public void start() throws Exception {
        ClinicServer.ensureStarted();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(screen);
        Thread.sleep(3500); // the splash waits on a plain thread
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each one is followed only once,
        // in the order the screens started them.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            show(screen);
        }
        View root = screen.getWindow().getDecorView();
        // By this point the decor view has been laid out, so the bitmap takes the screen's size.
        // PNG is lossless, so the quality value 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory that the launcher is run from.
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /** Lets the screen's background requests finish, then prints its visible texts. */
    private static void show(Activity screen) throws InterruptedException {
        // Twenty rounds of 100 ms, about 2 s, idling the main looper each time so that replies
        // posted back to it run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped along with all of its children, so only what is on screen gets
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
