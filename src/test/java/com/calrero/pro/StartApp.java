/*
 * Runs the app from its launcher intent and follows it screen by screen. start opens each intent
 * through Screens.open, and nextScreen moves the main looper's clock until that screen starts
 * another activity, whose intent is opened next. The run ends when a screen starts nothing within
 * 20 s of clock or cannot be opened, and the server is stopped in every case. Along the way show
 * prints each screen's visible text and saves a PNG of it, and act logs in with a code given as
 * system properties.
 */
package com.calrero.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrero.pro.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app from SplashActivity as the launcher starts it, with the
 * stand-in server up, and follows every screen the app opens itself. Each screen's name and visible
 * text are printed and its picture saved under target/screens/. With -Dstart.type and -Dstart.code it
 * logs in with that code where the app waits for a user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartApp {
    /**
     * Counts saved pictures across the whole run, so file names sort in the order they were taken.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        StubServer server = Screens.startServer();
        try {
            Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
            while (next != null) {
                Activity activity = open(next);
                if (activity == null) {
                    break;
                }
                next = nextScreen(activity);
            }
        } finally {
            server.stop();
        }
    }

    private Activity open(Intent intent) {
        try {
            return Screens.open(intent);
        } catch (Throwable e) {
            System.out.println("== " + intent.getComponent().getClassName() + " can't open: " + e);
            return null;
        }
    }

    /** Waits (up to 20 s of clock) for the screen to start another, then shows it and acts as a user. */
    private Intent nextScreen(Activity activity) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean acted = false;
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                show(activity);
                return started;
            }
            // After 2 s of clock with nothing started, the screen is pictured and act gets its one
            // try; a screen that later starts another is pictured again.
            if (i == 20 && !acted) {
                show(activity);
                acted = act(activity);
            }
            Thread.sleep(20);
        }
        // null ends the loop in start.
        return null;
    }

    /** Where the app waits for a user: follows the code login with -Dstart.type/-Dstart.code. */
    private boolean act(Activity activity) {
        String type = System.getProperty("start.type");
        String code = System.getProperty("start.code");
        // Without both properties the run only watches and never logs in.
        if (type == null || code == null) {
            return false;
        }
        if (activity instanceof LoginTypeLXtreamActivity) {
            activity.findViewById(R.id.tv_loginCode).performClick();
        } else if (activity instanceof LoginActivity) {
            Screens.enterCode((LoginActivity) activity, type, code);
        } else {
            return false;
        }
        return true;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + text);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter is bumped first, so the third picture, if taken of LoginActivity, is saved
        // as 03-LoginActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder text) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
