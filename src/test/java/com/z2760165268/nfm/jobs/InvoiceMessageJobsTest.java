/*
 * Robolectric tests for three areas. The invoice flow covers picking and merging paid orders,
 * saved titles, history and an issued invoice's detail. The message tab covers the badge, reading
 * and swipe deletion. The remaining tests cover screens the app never starts, which are started
 * here directly with the extras they read. Orders are created on SERVER and changed in place,
 * under its lock, to paid or invoiced before the screens load them; assertions then compare what
 * the screens show with what SERVER holds. The helpers at the end wrap shared steps: making a
 * settled paid order, opening a screen and waiting for a given number of rows, and starting a
 * screen from name/value pairs.
 */
package com.z2760165268.nfm.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.z2760165268.nfm.JobTest;
import com.z2760165268.nfm.MainActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.AddInvoiceActivity;
import com.z2760165268.nfm.activity.InvoiceDetailActivity;
import com.z2760165268.nfm.activity.InvoiceHistoryActivity;
import com.z2760165268.nfm.activity.InvoiceInfoActivity;
import com.z2760165268.nfm.activity.InvoiceRequestActivity;
import com.z2760165268.nfm.activity.ManagerShouQuanActivity;
import com.z2760165268.nfm.activity.MsgDetailActivity;
import com.z2760165268.nfm.activity.PaidInfoActivity;
import com.z2760165268.nfm.activity.PayActivity;
import com.z2760165268.nfm.activity.SelectInvoiceActivity;
import com.z2760165268.nfm.activity.StopParkListActivity;
import com.z2760165268.nfm.activity.WalletActivity;
import com.z2760165268.nfm.fragment.MsgFragment;
import com.z2760165268.nfm.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Invoices and messages; and the screens that nothing in the app starts. */
public class InvoiceMessageJobsTest extends JobTest {
    // Request one invoice for two merged orders
    @Test
    public void requestInvoice() {
        MainActivity main = login(userWithCar());
        int uid = uid();
        // Three paid orders, started 3, 2 and 1 hours ago, with fees of 10, 6.5 and 8. The list
        // shows the newest, c, first.
        Model.Order a = paidOrder(uid, 3, 10), b = paidOrder(uid, 2, 6.5), c = paidOrder(uid, 1, 8);
        InvoiceRequestActivity request = invoiceRequest(main, 3);
        RecyclerView orders = request.findViewById(R.id.recyclerView);
        assertEquals(c.orderno, text(row(orders, 0), R.id.tvCode));
        assertEquals("8.00", text(row(orders, 0), R.id.tvMoney));
        row(orders, 0).findViewById(R.id.linearItem).performClick();
        // Choosing a second order brings up the merge prompt, confirmed with tvMerge. The two
        // chosen orders are c (8.00) and b (6.50), which total 14.50.
        row(orders, 1).findViewById(R.id.linearItem).performClick();           // a second one: merge?
        confirm(R.id.tvMerge);
        click(request, R.id.imgReqInvoice);
        InvoiceInfoActivity info = next(InvoiceInfoActivity.class);
        assertEquals("14.50", text(info, R.id.tvMoney));
        // tvGeren picks a personal title, so the confirmation dialog hides the tax-number row.
        click(info, R.id.tvGeren);
        type(info, R.id.etTaitou2, "张三");
        type(info, R.id.etContent, "停车费");
        type(info, R.id.etEmail, "zhang@example.com");
        click(info, R.id.imgCommit);
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("张三", ((TextView) sure.findViewById(R.id.tvTaitou)).getText().toString());
        assertEquals(View.GONE, sure.findViewById(R.id.linearShuihao).getVisibility());
        confirm(R.id.commit);
        waitForToast("开票成功");
        // Back on the request list, the list reloads. b and c are now invoiced, which leaves only
        // a.
        returnTo(request, info);
        waitFor("the invoiced orders gone", () -> orders.getAdapter().getItemCount() == 1);
        assertEquals(a.orderno, text(row(orders, 0), R.id.tvCode));

        click(request, R.id.tvRight);
        RecyclerView history = listOf(next(InvoiceHistoryActivity.class), 1);
        assertEquals("张三", text(row(history, 0), R.id.tvTaitou));
        assertEquals("待审核", text(row(history, 0), R.id.tvState));
        assertEquals("14.50", text(row(history, 0), R.id.tvMoney));
        Model.Invoice kept = SERVER.invoices(uid).get(0);
        // The server keeps type 1 for a personal title, money 14.5, and the order ids in the order
        // they were chosen: c then b.
        assertEquals("1 张三 zhang@example.com 14.5 " + c.id + "," + b.id,
                kept.type + " " + kept.taitou + " " + kept.email + " " + kept.money + " " + kept.oids);
        assertTrue(SERVER.order(b.orderno).invoiced && !SERVER.order(a.orderno).invoiced);
    }

    // Saved invoice titles: add, edit, delete, pick
    @Test
    public void savedInvoiceTitles() {
        MainActivity main = login(userWithCar());
        int uid = uid();
        Model.Order order = paidOrder(uid, 1, 12);
        InvoiceRequestActivity request = invoiceRequest(main, 1);
        row(request.findViewById(R.id.recyclerView), 0).findViewById(R.id.linearItem).performClick();
        click(request, R.id.imgReqInvoice);
        InvoiceInfoActivity info = next(InvoiceInfoActivity.class);
        click(info, R.id.linearAdd);
        SelectInvoiceActivity select = next(SelectInvoiceActivity.class);
        RecyclerView titles = select.findViewById(R.id.recyclerView);

        // Each title goes through the add dialog, and the row count is awaited between additions.
        addTitle(select, "甲公司", "91440300AAAA");
        waitFor("one title", () -> titles.getAdapter().getItemCount() == 1);
        addTitle(select, "乙公司", "91440300BBBB");
        waitFor("two titles", () -> titles.getAdapter().getItemCount() == 2);
        // Row 0 holds 甲公司. Its edit dialog opens with that title filled in, and the edited title
        // must replace it in the list.
        row(titles, 0).findViewById(R.id.relativeEdit).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("甲公司", ((TextView) edit.findViewById(R.id.etTaitou)).getText().toString());
        ((TextView) edit.findViewById(R.id.etTaitou)).setText("甲公司深圳分公司");
        confirm(R.id.commit);
        waitFor("edited title", () -> "甲公司深圳分公司".equals(text(row(titles, 0), R.id.tvTaitou)));
        // Deleting row 1 (乙公司) needs a second confirmation with btConfirm.
        row(titles, 1).findViewById(R.id.relativeDelete).performClick();
        confirm(R.id.btConfirm);
        waitFor("one title left", () -> titles.getAdapter().getItemCount() == 1);
        List<Model.InvoiceTitle> kept = SERVER.titles(uid);
        assertEquals(1, kept.size());
        assertEquals("甲公司深圳分公司 91440300AAAA", kept.get(0).taitou + " " + kept.get(0).suihao);

        // Tapping a title row returns to the info screen with the title and tax number filled in.
        row(titles, 0).findViewById(R.id.linearItem).performClick();           // pick it
        returnTo(info, select);
        assertEquals("甲公司深圳分公司", text(info, R.id.tvTaitou));
        assertEquals("91440300AAAA", text(info, R.id.tvShuihao));
        type(info, R.id.etEmail, "fin@example.com");
        click(info, R.id.imgCommit);
        confirm(R.id.commit);
        waitForToast("开票成功");
        Model.Invoice invoice = SERVER.invoices(uid).get(0);
        // A company title is stored with type 2, together with its tax number and the single
        // order's id.
        assertEquals("2 甲公司深圳分公司 91440300AAAA " + order.id, invoice.type + " " + invoice.taitou + " " + invoice.suihao + " " + invoice.oids);
    }

    // Invoice history and an issued invoice's detail
    @Test
    public void invoiceHistoryAndDetail() {
        MainActivity main = login(userWithCar());
        int uid = uid();
        paidOrder(uid, 1, 20);
        InvoiceRequestActivity request = invoiceRequest(main, 1);
        row(request.findViewById(R.id.recyclerView), 0).findViewById(R.id.linearItem).performClick();
        click(request, R.id.imgReqInvoice);
        InvoiceInfoActivity info = next(InvoiceInfoActivity.class);
        // Typing straight into tvTaitou and tvShuihao, without tvGeren, makes a company invoice
        // with a tax number.
        type(info, R.id.tvTaitou, "丙公司");
        type(info, R.id.tvShuihao, "91440300CCCC");
        type(info, R.id.etContent, "停车费");
        type(info, R.id.etEmail, "bing@example.com");
        click(info, R.id.imgCommit);
        confirm(R.id.commit);
        waitForToast("开票成功");
        returnTo(request, info);
        Model.Invoice invoice = SERVER.invoices(uid).get(0);
        synchronized (SERVER) {
            invoice.status = 1;                                                // the operator issues it
        }

        // The history shows the status set on the server: status 1 appears as 已开票.
        click(request, R.id.tvRight);
        RecyclerView history = listOf(next(InvoiceHistoryActivity.class), 1);
        assertEquals("已开票", text(row(history, 0), R.id.tvState));
        assertEquals("停车费", text(row(history, 0), R.id.tvContent));
        row(history, 0).findViewById(R.id.linearItem).performClick();
        InvoiceDetailActivity detail = next(InvoiceDetailActivity.class);
        waitFor("the detail", () -> "已开票".equals(text(detail, R.id.tvState)));
        assertEquals("丙公司", text(detail, R.id.tvTaitou));
        assertEquals("91440300CCCC", text(detail, R.id.tvShuihao));
        assertEquals("20.00", text(detail, R.id.tvMoney));
        assertEquals("bing@example.com", text(detail, R.id.tvEmail));
        assertEquals(View.GONE, detail.findViewById(R.id.imgEmail).getVisibility());
        // The server keeps the order's fee of 20 as the invoice amount.
        assertEquals(20.0, invoice.money, 0);
    }

    // Read messages: the badge, the detail and the order it names
    @Test
    public void readMessages() {
        String phone = userWithCar();
        int uid = SERVER.addUser(phone);
        Model.Order paid = paidOrder(uid, 1, 9);
        // The first message names the paid order; the second names none.
        SERVER.addMessage(uid, "账单提醒", "您的订单已支付9.00元", paid.orderno);
        SERVER.addMessage(uid, "停车提醒", "您的车辆已入场", "");
        MainActivity main = login(phone);
        // The badge on the main screen must show 2 unread.
        waitFor("the badge", () -> main.tvMsgNum.getVisibility() == View.VISIBLE && "2".equals(main.tvMsgNum.getText().toString()));
        ListView list = messages(main, 2);
        // Rows are newest first: the later 停车提醒 is at 0, and 账单提醒 is at 1 with its unread dot.
        assertEquals("停车提醒", text(child(list, 0), R.id.tvTag));
        assertEquals("账单提醒", text(child(list, 1), R.id.tvTag));
        assertEquals(View.VISIBLE, child(list, 1).findViewById(R.id.imgDu).getVisibility());

        // Clicking position 1 with its id opens that message's detail, which marks it (the first
        // one added) read on the server.
        list.performItemClick(child(list, 1), 1, list.getItemIdAtPosition(1));
        MsgDetailActivity detail = next(MsgDetailActivity.class);
        assertEquals("您的订单已支付9.00元", text(detail, R.id.tvContent));
        waitFor("read on the server", () -> SERVER.messages(uid).get(0).read);
        // tvClick opens the order the message names.
        click(detail, R.id.tvClick);
        PaidInfoActivity order = next(PaidInfoActivity.class);
        waitFor("the paid order", () -> paid.orderno.equals(text(order, R.id.tvOrderNo)));

        // Finishing both screens, then pausing and resuming main, lets main refresh. The badge
        // drops to 1 and row 1 loses its dot, while the other message stays unread.
        backTo(main, order, detail);
        waitFor("the badge follows", () -> "1".equals(main.tvMsgNum.getText().toString()));
        waitFor("no unread dot", () -> child(list, 1).findViewById(R.id.imgDu).getVisibility() == View.GONE);
        assertFalse(SERVER.messages(uid).get(1).read);
    }

    // Delete a message by swiping it
    @Test
    public void deleteMessageBySwiping() {
        String phone = userWithCar();
        int uid = SERVER.addUser(phone);
        SERVER.addMessage(uid, "账单提醒", "较早的消息", "");
        SERVER.addMessage(uid, "停车提醒", "较新的消息", "");
        MainActivity main = login(phone);
        ListView list = messages(main, 2);
        waitFor("the badge", () -> "2".equals(main.tvMsgNum.getText().toString()));

        // Swiping row 0 left, which is the newer message, reveals its delete button.
        swipeLeft(list, 0);
        View delete = withText(child(list, 0), "删除");
        assertTrue(delete.isShown());
        delete.performClick();
        waitFor("row removed", () -> list.getAdapter().getCount() == 1);
        waitFor("the badge follows", () -> "1".equals(main.tvMsgNum.getText().toString()));
        // The older message is left both on screen and on the server.
        assertEquals("较早的消息", text(child(list, 0), R.id.tvContent));
        assertEquals(1, SERVER.messages(uid).size());
        assertEquals("较早的消息", SERVER.messages(uid).get(0).content);
    }

    /** Invoice screens given a reply without data: nothing to show, and the screen stays open. */
    @Test
    public void invoiceRepliesWithoutData() {
        MainActivity main = login(userWithCar());
        // NO_DATA for the order list leaves linearState shown.
        answerNext("order/app_lists", NO_DATA);
        InvoiceRequestActivity request = invoiceRequest(main, 0);
        settle();
        assertEquals(View.VISIBLE, request.findViewById(R.id.linearState).getVisibility());
        answerNext("user/app_piao_history", NO_DATA);
        click(request, R.id.tvRight);
        InvoiceHistoryActivity history = next(InvoiceHistoryActivity.class);
        settle();
        assertEquals(View.VISIBLE, history.findViewById(R.id.linearState).getVisibility());

        answerNext("user/app_piao_detail", NO_DATA);
        // The detail screen is started directly with id 1L. Given NO_DATA, its state text stays
        // empty.
        InvoiceDetailActivity detail = (InvoiceDetailActivity) start(history, InvoiceDetailActivity.class, "id", 1L);
        settle();
        assertEquals("", text(detail, R.id.tvState));

        answerNext("user/app_piaolist", NO_DATA);
        SelectInvoiceActivity select = (SelectInvoiceActivity) start(main, SelectInvoiceActivity.class);
        settle();
        assertEquals(0, ((RecyclerView) select.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** The message tab: a reply without data empties the list; a reply after its view is gone is dropped. */
    @Test
    public void messagesWithoutDataOrView() {
        String phone = userWithCar();
        SERVER.addMessage(SERVER.addUser(phone), "停车提醒", "您的车辆已入场", "");
        MainActivity main = login(phone);
        ListView list = messages(main, 1);
        settle();
        MsgFragment tab = fragment(main, MsgFragment.class);
        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.refresh_layout);
        answerNext("usermessage/app_lists", NO_DATA);
        // autoRefresh starts a reload that is answered with NO_DATA. The list must empty and the
        // refresh must stop.
        refresh.autoRefresh();
        settle();
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(refresh.isRefreshing());

        // A second refresh is started, and the activity is destroyed before the reply is handled.
        // The reply must not bring the fragment's view back.
        refresh.autoRefresh();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);  // the user leaves first
        settle();
        assertNull(tab.getView());
    }

    /** The invoice screen's rules: which orders it offers, that one must be chosen, a refused request. */
    @Test
    public void invoiceRequestRules() {
        MainActivity main = login(userWithCar());
        int uid = uid();
        paidOrder(uid, 4, 0);                                                    // nothing to invoice
        Model.Order done = paidOrder(uid, 3, 5);
        synchronized (SERVER) {
            done.invoiced = true;
        }
        SERVER.endParking(SERVER.addOrder(uid, "粤Q00000", 1, 2).orderno, 1);     // unpaid
        Model.Order open = paidOrder(uid, 1, 8);
        // Of the four orders only open is offered: one has a zero fee, one is already invoiced and
        // one is unpaid.
        InvoiceRequestActivity request = invoiceRequest(main, 1);
        RecyclerView orders = request.findViewById(R.id.recyclerView);
        assertEquals(open.orderno, text(row(orders, 0), R.id.tvCode));

        // With no order chosen, the toast asks for at least one and no screen starts.
        click(request, R.id.imgReqInvoice);
        assertEquals("最少选择一个订单", ShadowToast.getTextOfLatestToast());
        noScreenStarted();
        row(orders, 0).findViewById(R.id.linearItem).performClick();
        // The check icon switches between gou_checked and gou_normal with each tap.
        assertEquals(R.drawable.gou_checked, drawableRes(row(orders, 0), R.id.imgCheck));
        row(orders, 0).findViewById(R.id.linearItem).performClick();           // a second tap unselects
        assertEquals(R.drawable.gou_normal, drawableRes(row(orders, 0), R.id.imgCheck));
        row(orders, 0).findViewById(R.id.linearItem).performClick();

        click(request, R.id.imgReqInvoice);
        InvoiceInfoActivity info = next(InvoiceInfoActivity.class);
        type(info, R.id.tvTaitou, "丁公司");                                      // a company, no tax number
        type(info, R.id.etEmail, "ding@example.com");
        click(info, R.id.imgCommit);
        confirm(R.id.commit);
        // The server refuses the company request for lacking suihao. The refusal shows in an
        // alert, the info screen stays open, and no invoice is made or order marked.
        waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "缺少参数 suihao".equals(alertMessage()));
        assertFalse(info.isFinishing());
        assertTrue(SERVER.invoices(uid).isEmpty());
        assertFalse(SERVER.order(open.orderno).invoiced);
    }

    /** The screens nothing starts open with their layouts when started with the extras they read. */
    @Test
    public void unreachedScreensOpen() {
        grantPermissions();
        placeAt(22.5431, 114.0579);
        String plate = newPlate();
        String phone = newPhone();
        int uid = SERVER.addUser(phone);
        // The same plate is bound to a second user, whose phone must then appear in this car's
        // grant list.
        Model.Car car = SERVER.addCar(uid, "粤", plate);
        String other = newPhone();
        SERVER.addCar(SERVER.addUser(other), "粤", plate);
        MainActivity main = login(phone);
        click(main, R.id.tab_middle);
        // Opening tab_middle is what sets Utils.latLng, which the test awaits before starting the
        // screens.
        waitFor("a position", () -> Utils.latLng != null);

        AddInvoiceActivity add = (AddInvoiceActivity) start(main, AddInvoiceActivity.class);
        assertTrue(add.findViewById(R.id.tvConfirm).isShown());
        ManagerShouQuanActivity grants = (ManagerShouQuanActivity) start(main, ManagerShouQuanActivity.class,
                "carId", car.id, "license", "粤" + plate);
        assertEquals("粤" + plate, text(grants, R.id.tvLicense));
        RecyclerView phones = grants.findViewById(R.id.recyclerview);
        waitFor("the bound phone", () -> phones.getAdapter().getItemCount() == 1);
        // The phone is masked as its first three digits, four stars, then everything from index 7.
        // For example, 13812345678 becomes 138****5678.
        assertEquals(other.substring(0, 3) + "****" + other.substring(7), text(row(phones, 0), R.id.tvPhone));
        PayActivity pay = (PayActivity) start(main, PayActivity.class);
        assertTrue(pay.findViewById(R.id.mapView).isShown());
        WalletActivity wallet = (WalletActivity) start(main, WalletActivity.class);
        assertEquals("------", text(wallet, R.id.tvTitle));
        StopParkListActivity parks = (StopParkListActivity) start(main, StopParkListActivity.class, "content", "停车");
        assertEquals("附近停车场", text(parks, R.id.tvTitle));
        RecyclerView found = parks.findViewById(R.id.recyclerView);
        waitFor("parks found", () -> found.getAdapter().getItemCount() > 0);
    }

    /** The screens nothing starts, given a reply without data, show an empty list. */
    @Test
    public void unreachedScreensWithoutData() {
        grantPermissions();
        placeAt(22.5431, 114.0579);
        MainActivity main = login(userWithCar());
        click(main, R.id.tab_middle);
        waitFor("a position", () -> Utils.latLng != null);
        answerNext("car/app_grantdetail", NO_DATA);
        ManagerShouQuanActivity grants = (ManagerShouQuanActivity) start(main, ManagerShouQuanActivity.class,
                "carId", 1L, "license", "粤Q00000");
        settle();
        assertEquals(0, ((RecyclerView) grants.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        answerNext("park/app_search", NO_DATA);
        StopParkListActivity parks = (StopParkListActivity) start(main, StopParkListActivity.class, "content", "停车");
        settle();
        assertEquals(0, ((RecyclerView) parks.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- steps


    /** A parking order of the user's, ended and paid (by Alipay) with this parking fee. */
    private static Model.Order paidOrder(int uid, double hoursAgo, double fee) {
        // Plate 粤Q00000, started hoursAgo before now and ended with 1. The paid fields are then
        // set while holding the SERVER lock: paid, payType 2, money1 = fee and payTime = now.
        Model.Order o = SERVER.addOrder(uid, "粤Q00000", 1, hoursAgo);
        SERVER.endParking(o.orderno, 1);
        synchronized (SERVER) {
            o.paid = true;
            o.payType = 2;
            o.money1 = fee;
            o.payTime = System.currentTimeMillis();
        }
        return o;
    }

    /** Mine tab → 发票; waits for the invoiceable orders. */
    private static InvoiceRequestActivity invoiceRequest(MainActivity main, int count) {
        // fromMine opens the screen from the Mine tab's linearInvoice. A count of 0 serves the
        // case where no rows are expected.
        InvoiceRequestActivity request = fromMine(main, R.id.linearInvoice, InvoiceRequestActivity.class);
        listOf(request, count);
        return request;
    }

    private static void addTitle(SelectInvoiceActivity select, String taitou, String suihao) {
        // tvRight opens the add dialog. The title and tax number are typed in and committed;
        // callers wait for the new row themselves.
        click(select, R.id.tvRight);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.etTaitou)).setText(taitou);
        ((TextView) dialog.findViewById(R.id.etShuihao)).setText(suihao);
        confirm(R.id.commit);
    }

    /** Tab 消息; waits for its rows. */
    private static ListView messages(MainActivity main, int count) {
        click(main, R.id.tab_msg);
        ListView list = fragment(main, MsgFragment.class).getView().findViewById(R.id.listView);
        // The wait is labelled with the expected count, for example "2 messages".
        waitFor(count + " messages", () -> list.getAdapter().getCount() == count);
        return list;
    }

    /** A finger drags the row leftwards across the list. */
    private static void swipeLeft(ListView list, int position) {
        View row = child(list, position);
        // y is the middle of the row in list coordinates. Events go 600 → 560 → 400 → 200 as DOWN,
        // MOVE, MOVE, UP, 20 ms apart from one down time: a 400-pixel drag leftwards over 60 ms.
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        float[] xs = {600, 560, 400, 200};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 20 * i, action, xs[i], y, 0);
            list.dispatchTouchEvent(event);
            // Each event goes back to the MotionEvent pool once dispatched.
            event.recycle();
        }
        idle();
    }

    /** Back from the screens above to the main screen: they finish, and it resumes as Android would. */
    private static void backTo(MainActivity main, Activity... shown) {
        // Finishing the shown screens, then pausing and resuming main, replays the callbacks main
        // would get on returning, so work it does on resume runs.
        for (Activity activity : shown) activity.finish();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        idle();
    }

    /** Starts a screen with these extras (name, value pairs) as a caller would. */
    private static Activity start(Activity from, Class<? extends Activity> type, Object... extras) {
        Intent intent = new Intent(from, type);
        // extras alternate name and value. A Long goes in as a long extra, and any other value is
        // cast to String, so other types throw ClassCastException. An odd number of extras runs
        // past the end of the array.
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Long) intent.putExtra((String) extras[i], (long) (Long) value);
            else intent.putExtra((String) extras[i], (String) value);
        }
        // Starts the screen from the given activity; next then returns the started screen as the
        // requested type.
        from.startActivity(intent);
        return next(type);
    }

    private static View withText(View root, String text) {
        // Depth-first search that returns the first TextView, including subclasses such as Button,
        // whose text equals text. It returns null if none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
