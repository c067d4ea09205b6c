package com.z2760165268.nfm;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.z2760165268.nfm.activity.LoginActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the app from its start (AppStart) against the replacement server, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobTest {
    protected static final Server SERVER = AppStart.SERVER;
    private static final AtomicInteger PHONES = new AtomicInteger();

    /** A phone number no other test has used. */
    protected static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet() + (System.nanoTime() / 1000 % 1000) * 10000);
    }

    /** Runs the main looper's due tasks until the condition holds (server answers arrive on other threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
    }

    /** Lets the app's clock run on, firing its timers and delayed tasks. */
    protected static void passTime(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the app starts another activity, and opens it as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        waitFor("start of " + type.getSimpleName(), () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return intent != null;
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return (T) AppStart.open(intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the start, logs in with a new phone through the login screen; returns the main screen. */
    protected static MainActivity login() {
        return login(newPhone());
    }

    protected static MainActivity login(String phone) {
        LoginActivity login = (LoginActivity) AppStart.launch();
        type(login, R.id.etPhone, phone);
        click(login, R.id.tvVerify);
        waitForToast("发送成功");
        type(login, R.id.etVertify, SERVER.lastCode(phone));
        click(login, R.id.linearCheck);
        click(login, R.id.imgLogin);
        return next(MainActivity.class);
    }

    /** The uid the app keeps for the logged-in user. */
    protected static int uid() {
        return (Integer) com.z2760165268.nfm.util.SharedPreferencesUtil.getValue("UID", 0);
    }
}
