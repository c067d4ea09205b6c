package com.z2760165268.nfm;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.lwkandroid.imagepicker.ImagePickerActivity;
import com.z2760165268.nfm.activity.LoginActivity;
import com.z2760165268.nfm.fragment.MineFragment;
import com.z2760165268.nfm.http.KHttpManager;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the app from its start (AppStart) against the replacement server, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobTest {
    protected static final Server SERVER = AppStart.SERVER;
    private static final AtomicInteger PHONES = new AtomicInteger();
    private static final AtomicInteger PLATES = new AtomicInteger((int) (System.nanoTime() / 1000 % 90000));

    /** A phone number no other test has used. */
    protected static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet() + (System.nanoTime() / 1000 % 1000) * 10000);
    }

    /** A plate number (the part after the province) that no other test has used. */
    protected static String newPlate() {
        return String.format("Q%05d", PLATES.incrementAndGet());
    }

    // ------------------------------------------------------------------ time and waiting

    /** Runs the main looper's tasks that are due now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's due tasks until the condition holds (server answers arrive on other threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                idle();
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

    /** Waits until the app's requests, and those their answers send, are answered and handled. */
    protected static void settle() {
        Dispatcher calls = KHttpManager.getInstance().getOkHttpClient().dispatcher();
        do {
            waitFor("the app's requests", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    private static final Map<String, String> ANSWERS = Collections.synchronizedMap(new HashMap<>());
    private static final Interceptor ANSWER = chain -> {
        String path = chain.request().url().encodedPath();
        for (String route : ANSWERS.keySet().toArray(new String[0])) {
            if (path.endsWith("/" + route)) {
                String body = ANSWERS.remove(route);
                if (body == null) {
                    throw new IOException("connection lost");
                }
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
            }
        }
        return chain.proceed(chain.request());
    };

    /** A reply that the server accepts but that carries no data, as for an empty result. */
    protected static final String NO_DATA = "{\"status\":0,\"msg\":\"ok\",\"data\":null}";

    /**
     * The app's next request to this route (such as "order/app_order_list") gets this answer in place of the
     * server's; a null answer fails it as a lost connection does.
     */
    protected static void answerNext(String route, String body) {
        try {
            KHttpManager manager = KHttpManager.getInstance();
            if (!manager.getOkHttpClient().interceptors().contains(ANSWER)) {
                Field client = KHttpManager.class.getDeclaredField("mOkHttpClient");
                client.setAccessible(true);
                client.set(manager, manager.getOkHttpClient().newBuilder().addInterceptor(ANSWER).build());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ANSWERS.put(route, body);
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ screens

    /** Waits until the app starts another activity, and opens it as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        waitFor("start of " + type.getSimpleName(), () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {    // the system's permission prompt
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return intent != null;
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return (T) AppStart.open(intent);
    }

    /** Hands the result of a finished screen back to the one that started it, as Android would. */
    protected static void returnTo(Activity caller, Activity shown) {
        assertTrue(shown.isFinishing());
        shadowOf(caller).receiveResult(shown.getIntent(), shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        idle();
    }

    /** No screen was started (a runtime-permission request is no screen). */
    protected static void noScreenStarted() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNull("started " + started, started.getComponent());
        }
    }

    /** The fragment of this type that a screen holds. */
    protected static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Opens the Mine tab; returns it. */
    protected static MineFragment mineTab(MainActivity main) {
        click(main, R.id.tab_mine);
        return fragment(main, MineFragment.class);
    }

    /** On the Mine tab, taps the row that opens a screen; returns that screen. */
    protected static <T extends Activity> T fromMine(MainActivity main, int row, Class<T> screen) {
        click(mineTab(main).getView(), row);
        return next(screen);
    }

    /** The Baidu map of a tab that shows one (home, parking). */
    protected static BaiduMap map(Fragment tab) {
        return ((MapView) tab.getView().findViewById(R.id.mapView)).getMap();
    }

    // ------------------------------------------------------------------ views

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the view with this id under root, and runs what the tap posts. */
    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** Taps a view, and runs what the tap posts. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps the view with this id where the screen shows it, as a finger would; fails if it is not wholly on the screen. */
    protected static void touch(Activity screen, int id) {
        View view = screen.findViewById(id);
        Rect shown = new Rect();
        assertTrue("not on the screen: " + view, view.isShown() && view.getGlobalVisibleRect(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight());
        View window = screen.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        idle();
    }

    /** Lays a view out as the screen would, tall enough for all its rows. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** A row of a list, laid out (scrolled to if need be); waits for it while the list fills. */
    protected static View row(RecyclerView list, int position) {
        if (laidOutRow(list, position) == null) {
            waitFor("row " + position, () -> laidOutRow(list, position) != null);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView.ViewHolder laidOutRow(RecyclerView list, int position) {
        layOut(list);
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The view of a row of a list or grid, laid out. */
    protected static View child(AdapterView<?> list, int position) {
        layOut(list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps a row of a list or grid. */
    protected static void tap(AdapterView<?> list, int position) {
        list.performItemClick(child(list, position), position, list.getItemIdAtPosition(position));
        idle();
    }

    /** A screen's list (R.id.recyclerView) once it holds count rows. */
    protected static RecyclerView listOf(Activity screen, int count) {
        return listOf(screen.getWindow().getDecorView(), count);
    }

    /** A fragment's list (R.id.recyclerView) once it holds count rows. */
    protected static RecyclerView listOf(Fragment part, int count) {
        return listOf(part.getView(), count);
    }

    private static RecyclerView listOf(View root, int count) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The first view of this type in the tree under root, or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text a TextView shows. */
    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the TextView with this id under root. */
    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The text of the TextView with this id on a screen. */
    protected static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    /** The drawable resource that the ImageView with this id under root shows. */
    protected static int drawableRes(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    // ------------------------------------------------------------------ dialogs and popups

    /** The latest popup window shown. */
    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The latest showing dialog that holds a view with this id, or null. */
    protected static Dialog shownDialog(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    /** Waits for a dialog that holds a view with this id to show; returns it. */
    protected static Dialog dialogWith(int viewId) {
        waitFor("dialog", () -> shownDialog(viewId) != null);
        return shownDialog(viewId);
    }

    /** Taps a view of the latest alert dialog. */
    protected static void confirm(int id) {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(id).performClick();
        idle();
    }

    /** The message of the latest alert dialog. */
    protected static String alertMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    // ------------------------------------------------------------------ the device

    /** Grants what MainActivity asks for at its start, as if the user had granted it before. */
    protected static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The device's position: a GPS fix, as the location service reads it. */
    protected static void placeAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Writes a small PNG picture into the device's camera folder; returns its file. */
    protected static File devicePhoto(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The pictures that the ImagePicker stand-in lists. */
    protected static ListView pictures(ImagePickerActivity picker) {
        return find(picker.getWindow().getDecorView(), ListView.class);
    }

    /** Picks the first picture on the ImagePicker stand-in and hands it back to the caller. */
    protected static void pickFirstPicture(Activity caller, ImagePickerActivity picker) {
        tap(pictures(picker), 0);
        Button ok = find(picker.getWindow().getDecorView(), Button.class);
        if (ok.getVisibility() == View.VISIBLE) {    // it takes several: 确定
            click(ok);
        }
        returnTo(caller, picker);
    }

    /** Adds the photo through a screen's photo grid (report, appeal) and the image picker. */
    protected static void addPhoto(Activity screen, File photo) {
        AdapterView<?> photos = screen.findViewById(R.id.gridview);
        click(child(photos, 0).findViewById(R.id.img));
        ImagePickerActivity picker = next(ImagePickerActivity.class);
        assertEquals(photo.getName(), pictures(picker).getAdapter().getItem(0));
        pickFirstPicture(screen, picker);
        waitFor("photo added", () -> photos.getAdapter().getCount() == 2);
    }

    // ------------------------------------------------------------------ users

    /** A new user on the server who has bound these cars (as "粤B12345"); returns the phone. */
    protected static String userWithCars(String... plates) {
        String phone = newPhone();
        int uid = SERVER.addUser(phone);
        for (String plate : plates) {
            SERVER.addCar(uid, plate.substring(0, 1), plate.substring(1));
        }
        return phone;
    }

    /** A new user on the server with one car, of a plate no one else has; returns the phone. */
    protected static String userWithCar() {
        return userWithCars("粤" + newPlate());
    }

    /** A new user with these cars (so no add-car screen) logs in from the start; returns the main screen. */
    protected static MainActivity loginWithCars(String... plates) {
        return login(userWithCars(plates));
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
