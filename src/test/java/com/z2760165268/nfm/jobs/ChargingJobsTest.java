/*
 * Drives the app's charging screens end to end under Robolectric against the in-process SERVER
 * model. Each test logs in with cars, scans a charger QR code and picks a charge time, then
 * inspects or steers the detail screen. The step helpers chain together: scan, then timeDialog,
 * then customTime or the sixty-minute button, all inside chargeStarted, which waits until a server
 * order is CHARGING; startCharging then opens the detail. Tests mimic the pile by changing order
 * fields under the SERVER monitor, and advance the clock with passTime so the app's periodic
 * checks fire.
 */
package com.z2760165268.nfm.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.z2760165268.nfm.JobTest;
import com.z2760165268.nfm.MainActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.CharDetailActivity;
import com.z2760165268.nfm.activity.ConfirmSpaceActivity;
import com.z2760165268.nfm.activity.UnPaidInfoActivity;
import com.z2760165268.nfm.qrcode.WeChatCaptureActivity;
import com.z2760165268.nfm.util.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import server.Model;
import server.Model.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Charging: scan a charger, charge, watch, stop, extend, call an attendant. */
public class ChargingJobsTest extends JobTest {
    /** Seeded charger at 科技园停车场 (park 1), pile KJY-01, 7 kW. */
    private static final String CHARGER = "NFM-SZ-KJY-01";

    @Test
    public void scanChargerAndStartCharging() {
        // Two cars give the list a second row, so picking row 1 proves that the dialog and the
        // order carry the chosen car's plate rather than the first car's.
        MainActivity main = loginWithCars("粤B3A101", "粤B3A102");
        ConfirmSpaceActivity confirm = scan(main, CHARGER);
        RecyclerView cars = confirm.findViewById(R.id.recyclerView);
        // The car list fills asynchronously, so the adapter count is awaited before any row is
        // read.
        waitFor("the cars at the charger", () -> cars.getAdapter().getItemCount() == 2);
        View second = row(cars, 1);
        assertEquals("KJY-01", text(second, R.id.tvCode));
        second.findViewById(R.id.linearItem).performClick();

        AlertDialog dialog = timeDialog(confirm);
        assertEquals("粤B3A102", text(dialog.getWindow().getDecorView(), R.id.tvLicense));
        // The empty time and then the zero time are each rejected by a toast, and the check after
        // them proves that neither reached the server as an order.
        customTime(dialog, "");
        waitForToast("请填写充电时间");
        customTime(dialog, "0");
        waitForToast("请填写大于0的充电时间");
        assertTrue(SERVER.orders(uid()).isEmpty());
        customTime(dialog, "45");

        Order order = awaitCharge("粤B3A102", Model.CHARGING);
        // Every direct change to an order in this class is made while holding the SERVER monitor.
        synchronized (SERVER) {
            order.charge = Model.START_ASKED;   // the pile has not answered yet
        }
        // While the order is START_ASKED, one poll leaves the confirm screen open. Only after the
        // state is back to CHARGING does the next poll finish it and start the detail.
        poll();
        assertFalse(confirm.isFinishing());
        synchronized (SERVER) {
            order.charge = Model.CHARGING;
        }
        poll();
        assertTrue(confirm.isFinishing());
        CharDetailActivity detail = next(CharDetailActivity.class);
        settle();
        assertEquals("粤B3A102", text(detail, R.id.tvLicense));
        // 45 is the custom time typed in above, stored as minutes on the order.
        assertEquals(45, order.chargeMinutes);
        assertEquals(CHARGER, order.macno);
    }

    @Test
    public void watchChargingSession() {
        MainActivity main = loginWithCars("粤B3B201", "粤B3B202");
        Order order = SERVER.addOrder(uid(), "粤B3B201", 1, 1.5);
        Order other = SERVER.addOrder(uid(), "粤B3B202", 1, 0.2);
        CharDetailActivity detail = startCharging(main, "NFM-SZ-KJY-02", "1");
        assertEquals("广东省深圳市南山区科技南十二路2号", text(detail, R.id.tvAddress));
        // Both sides are divided down to whole seconds because the screen shows no milliseconds;
        // parse turns the day and hour fields back into epoch milliseconds.
        assertEquals(order.createTime / 1000, parse(text(detail, R.id.tvTimeDay) + " " + text(detail, R.id.tvTimeHour)) / 1000);
        passTime(Duration.ofSeconds(2));
        assertEquals("01", text(detail, R.id.tvHour));
        assertEquals("30", text(detail, R.id.tvMinuter));

        // Opening the license info lists the user's other cars: the one row is the second order's
        // plate, so the car on screen is left out.
        click(detail, R.id.linearLicenseInfo);
        RecyclerView others = detail.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, others.getVisibility());
        assertEquals(1, others.getAdapter().getItemCount());
        assertEquals("粤B3B202", text(row(others, 0), R.id.tvTitle));

        // On the charging tab the start time fields switch from the order's createTime to its
        // chargeStart.
        click(detail, R.id.tvCharg);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linearChargTime).getVisibility());
        assertEquals(order.chargeStart / 1000, parse(text(detail, R.id.tvTimeDay) + " " + text(detail, R.id.tvTimeHour)) / 1000);
        passTime(Duration.ofSeconds(30));
        assertEquals("00", text(detail, R.id.tvHour_char));
        assertTrue(Integer.parseInt(text(detail, R.id.tvSeconds_char)) >= 30);
        // The charge asked for one minute ends: the charging clock stops there, the parking clock runs on.
        passTime(Duration.ofSeconds(40));
        // The charge asked for "1" minute and 70 s have passed, yet the charging clock reads
        // exactly 00:01:00, and the linearYanChangCharg control becomes visible.
        assertEquals("00:01:00", text(detail, R.id.tvHour_char) + ":" + text(detail, R.id.tvMinuter_char) + ":" + text(detail, R.id.tvSeconds_char));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linearYanChangCharg).getVisibility());
        // The parking seconds are sampled and compared after 3 s to prove that this clock is still
        // running.
        String parked = text(detail, R.id.tvSeconds);
        passTime(Duration.ofSeconds(3));
        assertFalse(parked.equals(text(detail, R.id.tvSeconds)));
        assertEquals(1, order.chargeMinutes);

        // The other car has charged for 20 s: switched to on the charging tab, it shows its own charge running.
        synchronized (SERVER) {
            other.charge = Model.CHARGING;
            // Starting both chargeStart and segStart 20 000 ms back, with plannedEnd 600 000 ms
            // after the start, puts this charge mid-run with time left.
            other.chargeStart = other.segStart = System.currentTimeMillis() - 20_000;
            other.plannedEnd = other.chargeStart + 600_000;
        }
        row(others, 0).findViewById(R.id.linearItem).performClick();
        settle();
        assertEquals("粤B3B202", text(detail, R.id.tvLicense));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linearStopCharg).getVisibility());
        // Only the first seven characters are compared, so any elapsed time from 20 to 29 seconds
        // passes.
        assertEquals("00:00:2", (text(detail, R.id.tvHour_char) + ":" + text(detail, R.id.tvMinuter_char) + ":" + text(detail, R.id.tvSeconds_char)).substring(0, 7));
        click(detail, R.id.tvStop);
        // Tapping tvStop leaves this row's order number in Utils.orderNo.
        assertEquals(other.orderno, Utils.orderNo);

        // Back hands MainActivity result 15; the detail must not open again.
        click(detail, R.id.imgBack);
        // Robolectric does not deliver activity results by itself, so the detail's result code is
        // handed to main by hand; afterwards every started intent is drained and none may name
        // CharDetailActivity.
        shadowOf(main).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        settle();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(CharDetailActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void stopCharging() {
        MainActivity main = loginWithCars("粤B3C301");
        // "60" takes the preset-button path in chargeStarted.
        CharDetailActivity detail = startCharging(main, "NFM-SZ-FT-01", "60");
        click(detail, R.id.tvCharg);
        // Paying is refused with a toast while the charge is still running.
        click(detail, R.id.imgPayChar);
        waitForToast("请停止充电后再支付费用");

        click(detail, R.id.linearStopCharg);
        settle();
        // The stop is seen through the app's own checks: at most six polls, 12 simulated seconds.
        pollUntil("the end of charging", () -> detail.findViewById(R.id.linearYanChangCharg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.linearStopCharg).getVisibility());
        Order order = SERVER.order(Utils.orderNo);
        assertEquals(Model.ENDED, order.charge);
        assertTrue(order.chargeEnd > 0);
        // After the stop, the charging seconds must read the same 3 s later.
        String stopped = text(detail, R.id.tvSeconds_char);
        passTime(Duration.ofSeconds(3));
        assertEquals(stopped, text(detail, R.id.tvSeconds_char));

        click(detail, R.id.imgPayChar);
        UnPaidInfoActivity pay = next(UnPaidInfoActivity.class);
        // The pay screen receives the stopped order's number as the "orderNo" extra.
        assertEquals(order.orderno, pay.getIntent().getStringExtra("orderNo"));
    }

    @Test
    public void extendCharging() {
        MainActivity main = loginWithCars("粤B3D401");
        CharDetailActivity detail = startCharging(main, "NFM-SZ-FT-02", "1");
        click(detail, R.id.tvCharg);
        // 61 s into a one-minute charge, the minutes field shows 01.
        passTime(Duration.ofSeconds(61));
        assertEquals("01", text(detail, R.id.tvMinuter_char));

        click(detail, R.id.linearYanChangCharg);
        // The thirty button adds to the ordered time on the server: 1 + 30 gives the 31 asserted
        // below.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvThirty).performClick();
        settle();
        poll();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linearStopCharg).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.linearYanChangCharg).getVisibility());
        // The latest dialog shown, the loading one, must be dismissed once the extension succeeds.
        assertFalse("loading dialog left", ShadowDialog.getLatestDialog().isShowing());
        String restarted = text(detail, R.id.tvSeconds_char);
        passTime(Duration.ofSeconds(3));
        // The clock runs again from where it stood: exactly 3 s more after 3 s, with the minutes
        // still at 01.
        assertEquals(Integer.parseInt(restarted) + 3, Integer.parseInt(text(detail, R.id.tvSeconds_char)));
        assertEquals("01", text(detail, R.id.tvMinuter_char));
        Order order = SERVER.order(Utils.orderNo);
        assertEquals(Model.CHARGING, order.charge);
        assertEquals(31, order.chargeMinutes);
    }

    @Test
    public void callAttendant() {
        MainActivity main = loginWithCars("粤B3E501");
        CharDetailActivity detail = startCharging(main, "NFM-GZ-TH-01", "60");
        click(detail, R.id.relativePhone);
        waitForToast("已通知天河城停车场的管理员，请稍候");
        // The order from charger NFM-GZ-TH-01 is tied to park 4, the park the toast names.
        assertEquals(4, SERVER.order(Utils.orderNo).parkId);
    }

    /** A code that is no charger's, and a pile that never confirms the start: the server's message shows. */
    @Test
    public void failedChargeStartShowsServerMessage() {
        MainActivity main = loginWithCars("粤B3F601");
        // A code the server does not know raises the server's alert message and leaves the car
        // list empty.
        ConfirmSpaceActivity unknown = scan(main, "NFM-NO-SUCH-PILE");
        settle();
        assertEquals("无效的充电桩二维码", alertMessage());
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        ConfirmSpaceActivity confirm = scan(main, "NFM-GZ-ZJ-01");
        waitFor("the car at the charger", () -> ((RecyclerView) confirm.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        AlertDialog times = timeDialog(confirm);
        times.findViewById(R.id.tvThirty).performClick();
        Order order = awaitCharge("粤B3F601", Model.CHARGING);
        synchronized (SERVER) {
            order.charge = Model.START_ASKED;   // the pile never answers
        }
        // For four polls, 8 simulated seconds, the confirm screen stays open and the same time
        // dialog is still the latest alert.
        for (int i = 0; i < 4; i++) {
            poll();
            assertFalse(confirm.isFinishing());
            assertSame(times, ShadowAlertDialog.getLatestAlertDialog());
        }
        // The fifth poll gives up: the server's message shows, the screen stays open, and the
        // order is left START_ASKED.
        poll();
        assertEquals("充电桩尚未响应，请稍后重试", alertMessage());
        assertFalse(confirm.isFinishing());
        assertEquals(Model.START_ASKED, order.charge);
    }

    /** The pile stops by itself (battery full): the detail's five-second check shows it. */
    @Test
    public void pileStoppingByItselfShowsOnDetail() {
        MainActivity main = loginWithCars("粤B3G701");
        CharDetailActivity detail = startCharging(main, "NFM-GZ-ZJ-02", "60");
        click(detail, R.id.tvCharg);
        Order order = SERVER.order(Utils.orderNo);
        synchronized (SERVER) {
            // Setting plannedEnd to now lets the server end the charge; the detail's five-second
            // check then shows the extend control and freezes the clock.
            order.plannedEnd = System.currentTimeMillis();
        }
        passTime(Duration.ofSeconds(5));
        settle();
        assertEquals(Model.ENDED, order.charge);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linearYanChangCharg).getVisibility());
        String stopped = text(detail, R.id.tvSeconds_char);
        passTime(Duration.ofSeconds(3));
        assertEquals(stopped, text(detail, R.id.tvSeconds_char));
    }

    @Test
    public void confirmScreenWithoutCarList() {
        MainActivity main = loginWithCars("粤B3H801");
        // answerNext makes the next car-select request return NO_DATA; the confirm screen still
        // opens, with an empty list.
        answerNext("H5/app_car_select", NO_DATA);
        ConfirmSpaceActivity confirm = scan(main, CHARGER);
        settle();
        assertEquals(0, ((RecyclerView) confirm.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void chargeDetailWhoseOrderDidNotLoad() {
        MainActivity main = loginWithCars("粤B3H802");
        chargeStarted(main, "NFM-SZ-FT-01", "60");
        // The detail's order request returns NO_DATA, so the taps on tvCharg, tvStop and imgPay
        // below must start no screen; endCharge then releases the pile.
        answerNext("order/app_detail", NO_DATA);
        CharDetailActivity detail = next(CharDetailActivity.class);
        settle();
        click(detail, R.id.tvCharg);
        click(detail, R.id.tvStop);
        click(detail, R.id.imgPay);
        noScreenStarted();
        endCharge();
    }

    /** The charging tab opened half-way through a one-minute charge: its clock stops at one minute. */
    @Test
    public void chargingClockOpenedLateStopsAtAskedTime() {
        MainActivity main = loginWithCars("粤B3H803");
        chargeStarted(main, "NFM-GZ-ZJ-02", "1");
        synchronized (SERVER) {
            // Moving chargeStart back 30 s means the next 31 s take the charge to 61 s, past the
            // one minute asked for, so the clock must stop at 00:01:00.
            SERVER.order(Utils.orderNo).chargeStart -= 30_000;   // the charge began half a minute ago
        }
        CharDetailActivity detail = next(CharDetailActivity.class);
        settle();
        click(detail, R.id.tvCharg);
        passTime(Duration.ofSeconds(31));
        assertEquals("00:01:00", text(detail, R.id.tvHour_char) + ":" + text(detail, R.id.tvMinuter_char) + ":" + text(detail, R.id.tvSeconds_char));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linearYanChangCharg).getVisibility());
        endCharge();
    }

    // ---------------------------------------------------------------- steps

    /** From the charging tab, scans a QR code holding text; returns the confirm screen it leads to. */
    private static ConfirmSpaceActivity scan(MainActivity main, String text) {
        // The scan icon lives on the charging tab, so that tab is opened first.
        click(main, R.id.tab_charging);
        click(main, R.id.imgSao);
        WeChatCaptureActivity capture = next(WeChatCaptureActivity.class);
        showQrCode(capture, text);
        // The capture screen finishes once it has decoded a code; returnTo hands its result to
        // main, which opens the confirm screen.
        waitFor("the code read", capture::isFinishing);
        returnTo(main, capture);
        return next(ConfirmSpaceActivity.class);
    }

    /** Scans a charger, confirms the first car with the given minutes (a time button's text or a custom time) and opens the detail. */
    private static CharDetailActivity startCharging(MainActivity main, String charger, String minutes) {
        chargeStarted(main, charger, minutes);
        CharDetailActivity detail = next(CharDetailActivity.class);
        settle();
        return detail;
    }

    /** Scans a charger and confirms the first car with the given minutes, until the app asks for the detail. */
    private static void chargeStarted(MainActivity main, String charger, String minutes) {
        ConfirmSpaceActivity confirm = scan(main, charger);
        RecyclerView cars = confirm.findViewById(R.id.recyclerView);
        waitFor("the cars at the charger", () -> cars.getAdapter().getItemCount() > 0);
        AlertDialog dialog = timeDialog(confirm);
        // Only the exact text "60" uses the preset button; any other string is typed into etTime.
        if (minutes.equals("60")) {
            dialog.findViewById(R.id.tvSixTy).performClick();
        } else {
            customTime(dialog, minutes);
        }
        // Any of the user's orders in CHARGING satisfies the wait, not only one for this charger.
        // The poll after it lets the confirm screen's check see the state and ask for the detail.
        waitFor("charging on the server", () -> SERVER.orders(uid()).stream().anyMatch(o -> o.charge == Model.CHARGING));
        poll();
    }

    /** The pile lets go of the app's charge, so that other tests may use it. */
    private static void endCharge() {
        synchronized (SERVER) {
            SERVER.order(Utils.orderNo).charge = Model.ENDED;
        }
    }

    /** The device's camera shows a QR code of text to the capture screen (an NV21 preview frame). */
    private static void showQrCode(Activity capture, String text) {
        try {
            // The capture screen keeps its Camera in a private field, read here by reflection to
            // get the preview size and feed it a frame.
            Field field = WeChatCaptureActivity.class.getDeclaredField("camera");
            field.setAccessible(true);
            Camera camera = (Camera) field.get(capture);
            Camera.Size size = camera.getParameters().getPreviewSize();
            // The code is drawn as a side×side square in the top-left corner, where side is the
            // shorter preview edge.
            int w = size.width, h = size.height, side = Math.min(w, h);
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            // An NV21 frame is w*h luma bytes followed by w*h/2 interleaved chroma bytes; 640×480,
            // for example, gives 307 200 + 153 600 = 460 800.
            byte[] frame = new byte[w * h * 3 / 2];
            // Luma 0xff makes the frame white, and chroma 0x80 makes it colourless. Each dark
            // module then sets its pixel's luma to 0.
            Arrays.fill(frame, (byte) 0xff);
            Arrays.fill(frame, w * h, frame.length, (byte) 0x80);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        frame[y * w + x] = 0;
                    }
                }
            }
            shadowOf(camera).invokePreviewCallback(frame);
        } catch (Exception e) {
            // Reflection and encoding failures are rethrown unchecked, so the calling test fails
            // at once.
            throw new IllegalStateException(e);
        }
    }

    /**
     * imgConfirm opens the time dialog; the latest alert dialog Robolectric recorded is taken to
     * be that dialog.
     */
    private static AlertDialog timeDialog(Activity activity) {
        click(activity, R.id.imgConfirm);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Sets etTime and confirms. The app's toast or server call happens during settle.
     */
    private static void customTime(AlertDialog dialog, String minutes) {
        ((EditText) dialog.findViewById(R.id.etTime)).setText(minutes);
        dialog.findViewById(R.id.tvConfirm).performClick();
        settle();
    }

    private static Order awaitCharge(String plate, int state) {
        // Waits until the plate has an order in the given state, then returns the first order of
        // that plate in list order, whatever its state.
        waitFor("charge state " + state, () -> SERVER.orders(uid()).stream().anyMatch(o -> o.plate.equals(plate) && o.charge == state));
        return SERVER.orders(uid()).stream().filter(o -> o.plate.equals(plate)).findFirst().get();
    }

    /** The app's 2-second check runs once. */
    private static void poll() {
        passTime(Duration.ofSeconds(2));
        settle();
    }

    /** The app's 2-second checks run until the condition holds, at most six times. */
    private static void pollUntil(String what, BooleanSupplier condition) {
        // The condition is checked before each poll, so no poll runs if it already holds; the
        // final assert reports the label.
        for (int i = 0; i < 6 && !condition.getAsBoolean(); i++) {
            poll();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static long parse(String time) {
        try {
            // A new SimpleDateFormat is built on each call; it reads in the default time zone,
            // which matches the screen's text only if the app formats in that zone too.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
