package com.z2760165268.nfm;

import android.app.Activity;
import android.app.Application;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import server.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as Android would, under its host (Robolectric), against the replacement
 * server on 127.0.0.1. Robolectric makes MyApplication from the manifest; this starts the manifest's
 * launcher activity, follows the screens it opens, prints the visible texts of the one that shows and
 * writes its picture to target/start.png. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    public static final Server SERVER;

    static {
        try {
            SERVER = Server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("nfm.server.url", SERVER.baseUrl());
    }

    /** Starts the launcher activity and returns the screen that shows once it has opened the next ones. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return follow(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
    }

    /** Creates, starts and resumes the activity that an intent names. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens each activity that was started since, as Android would; returns the last one, or shown when none. */
    public static Activity follow(Activity shown) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {    // the system's permission prompt has no component here
                shown = open(next);
            }
        }
        return shown;
    }

    /** The texts on the screen that a user sees, in layout order. */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint() == null ? "" : text.getHint());
            if (!shown.isEmpty()) {
                out.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(visibleTexts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Draws the activity's window into a PNG file. */
    public static void writePicture(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws IOException {
        Activity shown = launch();
        File picture = new File("target/start.png");
        writePicture(shown, picture);
        System.out.println("Server: " + SERVER.baseUrl());
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        System.out.print(visibleTexts(shown.getWindow().getDecorView()));
        System.out.println("Picture: " + picture.getAbsolutePath());
    }
}
