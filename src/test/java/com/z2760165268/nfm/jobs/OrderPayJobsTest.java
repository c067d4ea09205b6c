/*
 * Drives the parking-order screens under Robolectric against the test's SERVER. A driver logs in
 * with a car and SERVER is given ended unpaid orders and coupons. The tests then walk the unpaid
 * and paid lists, the order detail, coupon choice, the pay screen with Alipay or WeChat, the
 * pay-result screens and appeals, and check both the views and SERVER's records. Alipay's outcome
 * follows the static PayTask.paid flag, which a test sets true before tapping pay and the
 * after-method resets. Failure cases queue one canned answer for an endpoint with answerNext, then
 * check that the screen stays put and nothing new opens.
 */
package com.z2760165268.nfm.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.alipay.sdk.app.PayTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.z2760165268.nfm.JobTest;
import com.z2760165268.nfm.MainActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.AppealOverActivity;
import com.z2760165268.nfm.activity.MineOrderDetailActivity;
import com.z2760165268.nfm.activity.OrderPayActivity;
import com.z2760165268.nfm.activity.PaidInfoActivity;
import com.z2760165268.nfm.activity.PayFailedActivity;
import com.z2760165268.nfm.activity.PaySuccessActivity;
import com.z2760165268.nfm.activity.SelectCouponActivity;
import com.z2760165268.nfm.activity.ToAppealActivity;
import com.z2760165268.nfm.activity.UnPaidInfoActivity;
import com.z2760165268.nfm.fragment.PaidFragment;
import com.z2760165268.nfm.fragment.UnPaidFragment;
import com.z2760165268.nfm.pay.AliPayActivity;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.CustomProgress;
import com.z2760165268.nfm.wxapi.WxPayActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import server.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Inherits SERVER and the screen helpers (next, waitFor, listOf, row, text, click) from JobTest;
 * the private steps at the bottom chain these helpers into the paths that most tests share.
 */
public class OrderPayJobsTest extends JobTest {
    /**
     * Both the login and every order use this plate, so the orders belong to the logged-in
     * driver's car.
     */
    private static final String PLATE = "粤B12345";

    /**
     * PayTask.paid is static and outlives a test, so a test that set it true would otherwise make
     * the next test's Alipay step succeed.
     */
    @After
    public void unpaidAgain() {
        PayTask.paid = false;
    }

    @Test
    public void seeMyOrders() {
        MainActivity main = loginWithCar();
        int uid = uid();
        for (int i = 0; i < 11; i++) {
            // Start times run from 11 hours ago down to 1 hour ago, giving 11 orders, one more
            // than the 10 rows the first page shows.
            unpaidOrder(uid, 1, 11 - i);
        }
        MineOrderDetailActivity orders = myOrders(main);
        UnPaidFragment unpaid = fragment(orders, UnPaidFragment.class);
        RecyclerView list = listOf(unpaid, 10);
        SmartRefreshLayout refresh = unpaid.getView().findViewById(R.id.refresh_layout);
        // The first load-more fetches the 11th row; the second finds nothing and must end with the
        // toast rather than keep loading.
        refresh.autoLoadmore();
        listOf(unpaid, 11);
        refresh.autoLoadmore();
        waitForToast("没有更多了");
        // At 0.5 hours old this order is newer than the other 11, so after the refresh resets to
        // page one it is row 0. The 1-hour order at park 1 moves to row 1, which is why that row
        // shows park 1's name.
        String newest = unpaidOrder(uid, 2, 0.5);
        refresh.autoRefresh();
        waitFor("first page again", () -> list.getAdapter().getItemCount() == 10);
        assertEquals(newest, text(row(list, 0), R.id.tvCode));
        assertEquals("科技园停车场", text(row(list, 1), R.id.tvPlace));

        click(orders, R.id.linearPay);
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.mine_order_vp)).getCurrentItem());
        // No order has been paid yet, so the 已付款 tab opened by linearPay must list nothing.
        assertEquals(0, listOf(fragment(orders, PaidFragment.class), 0).getAdapter().getItemCount());
    }

    @Test
    public void payOneUnpaidOrder() {
        MainActivity main = loginWithCar();
        // 2.5 hours at park 1 bills 2 hours: the rules dialog below says hours are 6.00 each and a
        // part hour is not charged, so 2 × 6.00 = 12.00.
        String no = unpaidOrder(uid(), 1, 2.5);
        UnPaidInfoActivity info = orderDetail(myOrders(main), 0);
        assertEquals(no, text(info, R.id.tvOrderNo));
        assertEquals("停车费(2小时)", text(info, R.id.tvStopTime));
        assertEquals("12.00元", text(info, R.id.tvStopPrice));
        assertEquals("6.00/小时", text(info, R.id.tvSingleStopPrice));
        assertEquals("合计12.00元", text(info, R.id.tvTotalPrice));
        assertEquals("￥12.00", text(info, R.id.tvUnPayMoney));
        assertTimes(info);
        click(info, R.id.linearWatchRuler);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertEquals("停车15分钟内免费，超出后每小时6.00元，不足1小时的部分不计费", text(rules.findViewById(R.id.tv_parking_rules)));
        rules.findViewById(R.id.imgConfirm).performClick();
        assertFalse(rules.isShowing());

        click(info, R.id.imgPay);
        OrderPayActivity pay = next(OrderPayActivity.class);
        assertEquals("支付宝支付12.00元", text(pay, R.id.tvMoney));
        click(pay, R.id.linearWx);
        assertEquals("微信支付12.00元", text(pay, R.id.tvMoney));
        click(pay, R.id.linearAli);
        // PayTask.paid is still false here, so the Alipay step fails, PayFailedActivity opens, and
        // the order stays unpaid on SERVER.
        click(pay, R.id.tvMoney);
        next(AliPayActivity.class);
        next(PayFailedActivity.class);
        assertFalse(SERVER.order(no).paid);
    }

    @Test
    public void chooseCouponForOrder() {
        MainActivity main = loginWithCar();
        int uid = uid();
        // 3 hours at park 2 shows a total of 24.00, so each hour there costs 8.00.
        unpaidOrder(uid, 2, 3);
        // Template 2 is the 满20减5 coupon and template 3 the 立减3元 coupon, going by the titles
        // chosen below.
        Model.UserCoupon manjian = SERVER.giveCoupon(uid, 2), lijian = SERVER.giveCoupon(uid, 3);
        UnPaidInfoActivity info = orderDetail(myOrders(main), 0);
        assertEquals("合计24.00元", text(info, R.id.tvTotalPrice));
        // 24.00 meets the 20 threshold, so 5 comes off and leaves 19.00. Choosing no coupon
        // restores 24.00, and the 3 off coupon gives 21.00.
        chooseCoupon(info, "停车满20减5");
        assertEquals("-5.00元", text(info, R.id.tvYouhuiMoney));
        assertEquals("￥19.00", text(info, R.id.tvUnPayMoney));
        chooseCoupon(info, null);
        assertEquals("-0.00元", text(info, R.id.tvYouhuiMoney));
        assertEquals("￥24.00", text(info, R.id.tvUnPayMoney));
        chooseCoupon(info, "充电立减3元");
        assertEquals("￥21.00", text(info, R.id.tvUnPayMoney));
        click(info, R.id.imgPay);
        assertEquals("支付宝支付21.00元", text(next(OrderPayActivity.class), R.id.tvMoney));
        // Choosing a coupon only changes the amount shown; neither coupon is marked used until an
        // order is actually paid.
        assertFalse(manjian.used || lijian.used);
    }

    @Test
    public void paySeveralOrdersAtOnce() {
        MainActivity main = loginWithCar();
        int uid = uid();
        // The charges are 24.00 for a (3 h at park 2), 12.00 for b (2.5 h at park 1, billed 2 h)
        // and 6.00 for c (1 h at park 1).
        String a = unpaidOrder(uid, 2, 3), b = unpaidOrder(uid, 1, 2.5), c = unpaidOrder(uid, 1, 1);
        MineOrderDetailActivity orders = myOrders(main);
        UnPaidFragment unpaid = fragment(orders, UnPaidFragment.class);
        RecyclerView list = listOf(unpaid, 3);
        // Rows 0 and 2 are the 24.00 and 6.00 orders, whose sum is ¥30.00. Check-all then adds the
        // 12.00 order in row 1, giving ¥42.00.
        row(list, 0).findViewById(R.id.cb_check_item).performClick();
        row(list, 2).findViewById(R.id.cb_check_item).performClick();
        assertEquals("2", text(unpaid.getView().findViewById(R.id.tv_order_count)));
        assertEquals("¥30.00", text(unpaid.getView().findViewById(R.id.tv_order_money)));
        unpaid.getView().findViewById(R.id.cb_check_all).performClick();
        assertEquals("3", text(unpaid.getView().findViewById(R.id.tv_order_count)));
        assertEquals("¥42.00", text(unpaid.getView().findViewById(R.id.tv_order_money)));
        unpaid.getView().findViewById(R.id.iv_pay_all).performClick();
        OrderPayActivity pay = next(OrderPayActivity.class);
        assertEquals("支付宝支付42.00元", text(pay, R.id.tvMoney));
        PayTask.paid = true;
        click(pay, R.id.tvMoney);
        next(AliPayActivity.class);
        next(PaySuccessActivity.class);
        for (String no : new String[]{a, b, c}) {
            assertTrue(SERVER.order(no).paid);
            // A successful Alipay payment records pay type 2 on each order in the batch, not only
            // the first.
            assertEquals(2, SERVER.order(no).payType);
        }
    }

    @Test
    public void payByAlipay() {
        MainActivity main = loginWithCar();
        String no = unpaidOrder(uid(), 1, 2.5);
        UnPaidInfoActivity info = orderDetail(myOrders(main), 0);
        click(info, R.id.imgPay);
        PayTask.paid = true;
        click(next(OrderPayActivity.class), R.id.tvMoney);
        next(AliPayActivity.class);
        PaySuccessActivity success = next(PaySuccessActivity.class);
        click(success, R.id.iv_confirm);
        MineOrderDetailActivity orders = next(MineOrderDetailActivity.class);
        click(orders, R.id.linearPay);
        RecyclerView paid = listOf(fragment(orders, PaidFragment.class), 1);
        assertEquals(no, text(row(paid, 0), R.id.tvCode));
        assertEquals("12.00", text(row(paid, 0), R.id.textMoney));
        assertTrue(SERVER.order(no).paid);
        assertEquals(2, SERVER.order(no).payType);
        // money1 holds the 12.00 charged, matching the 12.00 shown on the paid row.
        assertEquals(12.0, SERVER.order(no).money1, 0.001);
    }

    @Test
    public void payByWeChat() {
        MainActivity main = loginWithCar();
        String no = unpaidOrder(uid(), 1, 2.5);
        UnPaidInfoActivity info = orderDetail(myOrders(main), 0);
        click(info, R.id.imgPay);
        OrderPayActivity pay = next(OrderPayActivity.class);
        click(pay, R.id.linearWx);
        click(pay, R.id.tvMoney);
        next(WxPayActivity.class);
        // The test device has no WeChat, so the app shows this toast and moves to
        // PayFailedActivity. Utils.wxOrderNo still holds the order number that was sent to be
        // paid.
        waitForToast("无法调起微信支付，请确认已安装微信");
        next(PayFailedActivity.class);
        assertEquals(no, Utils.wxOrderNo);
        assertFalse(SERVER.order(no).paid);
    }

    @Test
    public void settleOrderCoveredByCoupon() {
        MainActivity main = loginWithCar();
        int uid = uid();
        String no = unpaidOrder(uid, 1, 2.5);
        // The order costs 12.00 and the 免单 coupon covers all of it. The order is settled without a
        // pay screen, and SERVER records pay type 3, redmoney 12.00 and the coupon's id.
        MineOrderDetailActivity paidTab = settleWithFreeCoupon(myOrders(main));
        // The coupon from template 4 is the one settleWithFreeCoupon handed out; it is looked up
        // after settling so its used flag reflects the payment.
        Model.UserCoupon free = SERVER.coupons(uid).stream().filter(c -> c.tpl.id == 4).findFirst().get();
        assertEquals(1, ((ViewPager) paidTab.findViewById(R.id.mine_order_vp)).getCurrentItem());
        RecyclerView paid = listOf(fragment(paidTab, PaidFragment.class), 1);
        assertEquals(no, text(row(paid, 0), R.id.tvCode));
        Model.Order order = SERVER.order(no);
        assertTrue(order.paid);
        assertEquals(3, order.payType);
        assertEquals(12.0, order.redmoney, 0.001);
        assertTrue(free.used);
        assertEquals(free.id, order.userCouponId);
    }

    @Test
    public void seePayResult() {
        MainActivity main = loginWithCar();
        String no = unpaidOrder(uid(), 1, 2.5);
        UnPaidInfoActivity info = orderDetail(myOrders(main), 0);
        click(info, R.id.imgPay);
        click(next(OrderPayActivity.class), R.id.tvMoney);
        next(AliPayActivity.class);
        PayFailedActivity failed = next(PayFailedActivity.class);
        assertEquals("支付失败", text(failed, R.id.tvTitle));
        // Back on the failure screen only finishes it; the order detail below is still open and is
        // used again for the retry.
        back(failed);
        assertTrue(failed.isFinishing());
        // try again from the order's detail, this time paid
        PayTask.paid = true;
        click(info, R.id.imgPay);
        click(next(OrderPayActivity.class), R.id.tvMoney);
        next(AliPayActivity.class);
        PaySuccessActivity success = next(PaySuccessActivity.class);
        // Back on the success screen finishes it and opens the order list, unlike the failure
        // screen, which returns to the detail.
        back(success);
        assertTrue(success.isFinishing());
        next(MineOrderDetailActivity.class);
        assertTrue(SERVER.order(no).paid);
    }

    @Test
    public void viewPaidOrder() {
        MainActivity main = loginWithCar();
        int uid = uid();
        // 3.2 hours at park 2 bills 3 whole hours at 8.00, which is 24.00. The 3 off coupon leaves
        // 21.00, and SERVER stores the 3.00 discount as redmoney.
        String no = unpaidOrder(uid, 2, 3.2);
        Model.UserCoupon lijian = SERVER.giveCoupon(uid, 3);
        UnPaidInfoActivity info = orderDetail(myOrders(main), 0);
        chooseCoupon(info, "充电立减3元");
        click(info, R.id.imgPay);
        PayTask.paid = true;
        click(next(OrderPayActivity.class), R.id.tvMoney);
        next(AliPayActivity.class);
        click(next(PaySuccessActivity.class), R.id.iv_confirm);
        MineOrderDetailActivity orders = next(MineOrderDetailActivity.class);
        click(orders, R.id.linearPay);
        row(listOf(fragment(orders, PaidFragment.class), 1), 0).findViewById(R.id.linearItem).performClick();
        PaidInfoActivity detail = next(PaidInfoActivity.class);
        // The paid detail fills its fields from a request, so the order number is awaited before
        // any field is read.
        waitFor("paid order detail", () -> no.equals(text(detail, R.id.tvOrderNo)));
        assertEquals("停车费(3小时)", text(detail, R.id.tvStopTime));
        assertEquals("24.00元", text(detail, R.id.tvStopPrice));
        assertTimes(detail);
        assertEquals("合计24.00元", text(detail, R.id.tvTotalPrice));
        assertEquals("-￥3.00元", text(detail, R.id.tv_coupon_money));
        assertEquals("￥21.00", text(detail, R.id.tvUnPayMoney));
        assertEquals("支付宝支付", text(detail, R.id.tvPayName));
        assertEquals(3.0, SERVER.order(no).redmoney, 0.001);
        assertTrue(lijian.used);
    }

    @Test
    public void fileAppeal() throws IOException {
        File photo = devicePhoto("ticket.png");
        MainActivity main = loginWithCar();
        String no = unpaidOrder(uid(), 1, 2.5);
        MineOrderDetailActivity orders = settleWithFreeCoupon(myOrders(main));
        RecyclerView paid = listOf(fragment(orders, PaidFragment.class), 1);
        ToAppealActivity appeal = appeal(paid);
        // Grid position 2 is stored on SERVER as appeal type 3, as the assertion at the end shows.
        tap(appeal.findViewById(R.id.gridType), 2);
        type(appeal, R.id.etContent, "我只停了十分钟");
        ((android.widget.CheckBox) appeal.findViewById(R.id.cb_need_refund)).setChecked(true);
        addPhoto(appeal, photo);
        click(appeal, R.id.imgConfirm);
        waitForToast("提交成功");
        assertTrue(appeal.isFinishing());
        // Returning to the orders screen reloads it behind a loading dialog. answered waits for
        // that reload, so the paid row clicked next is current.
        answered(() -> returnTo(orders, appeal));
        AppealOverActivity over = openAppeal(paid);
        assertEquals("处理中", text(over, R.id.tvStates));
        assertEquals("我只停了十分钟", text(over, R.id.tvContent));
        Model.Appeal sent = SERVER.order(no).appeal;
        assertEquals(3, sent.type);
        assertEquals("我只停了十分钟", sent.content);
        assertEquals(1, sent.needRefund);
        // One added photo gives a pics value with exactly one comma-separated entry.
        assertEquals(1, sent.pics.split(",").length);
    }

    @Test
    public void rateAppealResult() {
        MainActivity main = loginWithCar();
        String no = unpaidOrder(uid(), 1, 2.5);
        MineOrderDetailActivity orders = settleWithFreeCoupon(myOrders(main));
        PaidFragment paidTab = fragment(orders, PaidFragment.class);
        RecyclerView paid = listOf(paidTab, 1);
        ToAppealActivity appeal = appeal(paid);
        tap(appeal.findViewById(R.id.gridType), 0);
        // performClick toggles the refund box, turning it on here, just as setChecked(true) does
        // in fileAppeal.
        appeal.findViewById(R.id.cb_need_refund).performClick();
        click(appeal, R.id.imgConfirm);
        waitForToast("提交成功");
        answered(() -> returnTo(orders, appeal));
        // SERVER settles the appeal with a reply and refund agreed (true). The paid list only
        // shows this after the pull-to-refresh below.
        SERVER.handleAppeal(no, "已核实，退还停车费", true);

        SmartRefreshLayout refresh = paidTab.getView().findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        waitFor("pull-to-refresh", () -> !refresh.isRefreshing());
        AppealOverActivity over = openAppeal(paid);
        assertEquals("已处理", text(over, R.id.tvStates));
        // Agreeing to refund shows 同意退款, two spaces, and then SERVER's reply text.
        assertEquals("同意退款  已核实，退还停车费", text(over, R.id.tvResult));
        // Choosing 不满意 and confirming its dialog closes the screen and records feedback 2 on
        // SERVER.
        click(over, R.id.tvBuManyi);
        Dialog sorry = dialogWith(R.id.tvConfirm);
        sorry.findViewById(R.id.tvConfirm).performClick();
        assertTrue(over.isFinishing());
        assertEquals(2, SERVER.order(no).appeal.feedback);
        // back on the paid list, the appeal no longer asks for a rating
        answered(() -> returnTo(orders, over));
        AppealOverActivity again = openAppeal(paid);
        assertEquals(View.GONE, again.findViewById(R.id.tvManyi).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tvBuManyi).getVisibility());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void couponsOfferedByOrderTotal() {
        MainActivity main = loginWithCar();
        int uid = uid();
        // This 1-hour order costs 6.00, below 20, so the 满20减5 coupon given next is left off the
        // usable list. Of the two rows, 新人专享券 was not given by this test, and the other is the 3
        // off coupon.
        unpaidOrder(uid, 1, 1);
        SERVER.giveCoupon(uid, 2);
        SERVER.giveCoupon(uid, 3);
        UnPaidInfoActivity info = orderDetail(myOrders(main), 0);
        click(info, R.id.linearConpon);
        SelectCouponActivity select = next(SelectCouponActivity.class);
        RecyclerView list = select.findViewById(R.id.recyclerView);
        waitFor("usable coupons", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("新人专享券", text(row(list, 0), R.id.tvType));
        assertEquals("充电立减3元", text(row(list, 1), R.id.tvType));
    }

    @Test
    public void batchPayNeedsOrdersAndSettlesFreeOnes() {
        MainActivity main = loginWithCar();
        int uid = uid();
        // 6 and 12 minutes are both within the 15 free minutes, so each order costs 0.00.
        String a = unpaidOrder(uid, 1, 0.1), b = unpaidOrder(uid, 2, 0.2);
        MineOrderDetailActivity orders = myOrders(main);
        UnPaidFragment unpaid = fragment(orders, UnPaidFragment.class);
        listOf(unpaid, 2);
        // With nothing checked, pay-all only toasts and opens nothing.
        unpaid.getView().findViewById(R.id.iv_pay_all).performClick();
        waitForToast("请选择订单");
        unpaid.getView().findViewById(R.id.cb_check_all).performClick();
        assertEquals("¥0.00", text(unpaid.getView().findViewById(R.id.tv_order_money)));
        // A 0.00 batch skips the pay screen, settles on SERVER with pay type 3 and opens the
        // orders screen with both orders on 已付款.
        unpaid.getView().findViewById(R.id.iv_pay_all).performClick();
        MineOrderDetailActivity paidTab = next(MineOrderDetailActivity.class);
        listOf(fragment(paidTab, PaidFragment.class), 2);
        assertTrue(SERVER.order(a).paid && SERVER.order(b).paid);
        assertEquals(3, SERVER.order(a).payType);
    }

    @Test
    public void appealOfTypeOtherNeedsText() {
        MainActivity main = loginWithCar();
        String no = unpaidOrder(uid(), 1, 2.5);
        MineOrderDetailActivity orders = settleWithFreeCoupon(myOrders(main));
        ToAppealActivity appeal = appeal(listOf(fragment(orders, PaidFragment.class), 1));
        click(appeal, R.id.imgConfirm);
        waitForToast("请选择报错类型");
        // Position 2 is accepted as a type, but the form still needs text, so submitting with
        // empty content is refused and SERVER gets no appeal.
        tap(appeal.findViewById(R.id.gridType), 2);
        click(appeal, R.id.imgConfirm);
        waitForToast("输入不能为空，最大输入200个字符");
        assertFalse(appeal.isFinishing());
        assertNull(SERVER.order(no).appeal);
    }

    // ------------------------------------------------------------------ failed and empty answers

    @Test
    public void orderListsEndRefreshOnFailedOrEmptyAnswers() {
        MainActivity main = loginWithCar();
        unpaidOrder(uid(), 1, 2.5);
        MineOrderDetailActivity orders = myOrders(main);
        UnPaidFragment unpaid = fragment(orders, UnPaidFragment.class);
        listOf(unpaid, 1);
        SmartRefreshLayout refresh = unpaid.getView().findViewById(R.id.refresh_layout);
        // Each answer is tried in turn: no answer, a status-1 reply with empty data, and NO_DATA.
        // Each refresh must stop spinning, or waitFor gives up.
        for (String answer : new String[]{null, "{\"status\":1,\"msg\":\"x\",\"data\":{}}", NO_DATA}) {
            answerNext("order/app_lists", answer);
            refresh.autoRefresh();
            waitFor("pull-to-refresh", () -> !refresh.isRefreshing());
        }
        // After these answers the unpaid list holds no rows, though SERVER still has the order.
        listOf(unpaid, 0);
        PaidFragment paid = fragment(orders, PaidFragment.class);
        SmartRefreshLayout paidRefresh = paid.getView().findViewById(R.id.refresh_layout);
        answerNext("order/app_lists", NO_DATA);
        paidRefresh.autoRefresh();
        waitFor("pull-to-refresh", () -> !paidRefresh.isRefreshing());
        listOf(paid, 0);
    }

    @Test
    public void unpaidDetailThatDidNotLoad() {
        MainActivity main = loginWithCar();
        String no = unpaidOrder(uid(), 1, 2.5);
        MineOrderDetailActivity orders = myOrders(main);
        // The detail is opened once with no answer and once with NO_DATA; in both cases the screen
        // must not crash on taps and must not pay.
        for (String answer : new String[]{null, NO_DATA}) {
            answerNext("order/app_detail", answer);
            row(listOf(fragment(orders, UnPaidFragment.class), 1), 0).findViewById(R.id.imgPay).performClick();
            UnPaidInfoActivity info = next(UnPaidInfoActivity.class);
            settle();
            click(info, R.id.linearWatchRuler);
            // Whatever alert is latest after the rules tap is kept, so the pay tap can be shown to
            // add no alert of its own.
            Dialog shown = ShadowAlertDialog.getLatestAlertDialog();
            click(info, R.id.imgPay);
            settle();
            assertSame("no pay notice sent", shown, ShadowAlertDialog.getLatestAlertDialog());
            noScreenStarted();
            assertFalse(SERVER.order(no).paid);
        }
    }

    @Test
    public void paidDetailThatDidNotLoadOrLacksDiscount() {
        MainActivity main = loginWithCar();
        String no = unpaidOrder(uid(), 1, 2.5);
        RecyclerView paid = listOf(fragment(settleWithFreeCoupon(myOrders(main)), PaidFragment.class), 1);
        // This answer carries the order with money1 12.00 and money2 0.00 but no discount field.
        String noDiscount = "{\"status\":0,\"msg\":\"ok\",\"data\":{\"orderno\":\"" + no + "\",\"money1\":\"12.00\","
                + "\"money2\":\"0.00\",\"pay_type\":3,\"park_detail\":{\"name\":\"科技园停车场\",\"park_price\":\"6.00\"}}}";
        for (String answer : new String[]{null, NO_DATA, noDiscount}) {
            answerNext("order/app_detail", answer);
            row(paid, 0).findViewById(R.id.linearItem).performClick();
            PaidInfoActivity detail = next(PaidInfoActivity.class);
            settle();
            // Reference comparison is enough because answer is the same String object taken from
            // the array.
            if (answer == noDiscount) {
                // With no discount in the answer the detail shows 0.00 off and pays the full
                // 12.00.
                assertEquals("-￥0.00元", text(detail, R.id.tv_coupon_money));
                assertEquals("￥12.00", text(detail, R.id.tvUnPayMoney));
            } else {
                // For a missing answer the rules tap must not crash and the order number stays
                // empty.
                click(detail, R.id.linearWatchRuler);
                assertEquals("", text(detail, R.id.tvOrderNo));
            }
        }
    }

    @Test
    public void couponsAndWeChatPayWithoutData() {
        MainActivity main = loginWithCar();
        unpaidOrder(uid(), 1, 2.5);
        UnPaidInfoActivity info = orderDetail(myOrders(main), 0);
        answerNext("coupon/app_can_use_list", NO_DATA);
        click(info, R.id.linearConpon);
        SelectCouponActivity select = next(SelectCouponActivity.class);
        settle();
        // With NO_DATA for the usable-coupon request, the list stays empty instead of failing.
        assertEquals(0, ((RecyclerView) select.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(info, R.id.imgPay);
        OrderPayActivity pay = next(OrderPayActivity.class);
        click(pay, R.id.linearWx);
        answerNext("Weixinsign/wx_pay", NO_DATA);
        click(pay, R.id.tvMoney);
        settle();
        // An empty WeChat signing answer keeps the pay screen open and starts no WeChat or result
        // screen.
        assertFalse(pay.isFinishing());
        noScreenStarted();
    }

    @Test
    public void appealFormWithoutTypes() {
        MainActivity main = loginWithCar();
        unpaidOrder(uid(), 1, 2.5);
        MineOrderDetailActivity orders = settleWithFreeCoupon(myOrders(main));
        answerNext("appeal/app_types", NO_DATA);
        row(listOf(fragment(orders, PaidFragment.class), 1), 0).findViewById(R.id.imgPay).performClick();
        ToAppealActivity appeal = next(ToAppealActivity.class);
        settle();
        // With NO_DATA for the types request, the grid has no cells to tap.
        assertEquals(0, ((AdapterView<?>) appeal.findViewById(R.id.gridType)).getAdapter().getCount());
    }

    @Test
    public void leavingBeforeFreeOrderIsSettled() {
        MainActivity main = loginWithCar();
        String no = unpaidOrder(uid(), 1, 0.1);
        MineOrderDetailActivity orders = myOrders(main);
        UnPaidFragment unpaid = fragment(orders, UnPaidFragment.class);
        listOf(unpaid, 1);
        unpaid.getView().findViewById(R.id.cb_check_all).performClick();
        unpaid.getView().findViewById(R.id.iv_pay_all).performClick();
        // Recreating the screen right after pay-all must not stop the free settlement; SERVER
        // still marks the 6-minute order paid.
        orders.recreate();
        settle();
        assertTrue(SERVER.order(no).paid);
    }

    // ------------------------------------------------------------------ shared steps

    /**
     * A driver with a car (else the home screen asks for one), on a phone where the app's permissions
     * were granted before (else the main screen asks for them), logged in from the start.
     */
    private static MainActivity loginWithCar() {
        // Permissions are granted before login so that no permission prompt covers the main
        // screen.
        grantPermissions();
        return loginWithCars(PLATE);
    }

    /** An ended, unpaid parking order of PLATE at a park, started hoursAgo hours ago. */
    private static String unpaidOrder(int uid, long park, double hoursAgo) {
        // addOrder gives the new order's number. endParking then ends it, so it is listed as
        // unpaid with a charge based on hoursAgo.
        String no = SERVER.addOrder(uid, PLATE, park, hoursAgo).orderno;
        SERVER.endParking(no, 1);
        return no;
    }

    /** The detail of an ended parking order that never charged: its parking times, and no charging times. */
    private static void assertTimes(Activity detail) {
        // Matches a yyyy-MM-dd HH:mm:ss timestamp such as 2000-01-01 08:30:00. The charging fields
        // must hold only their labels.
        String time = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
        assertTrue(text(detail, R.id.tvStopStartTime).matches("开始时间:" + time));
        assertTrue(text(detail, R.id.tvStopEndTime).matches("结束时间:" + time));
        assertEquals("开始时间:", text(detail, R.id.tvCharStartTime));
        assertEquals("结束时间:", text(detail, R.id.tvCharEndTime));
    }

    /** Mine tab → 我的订单. */
    private static MineOrderDetailActivity myOrders(MainActivity main) {
        // fromMine taps the given item on the Mine tab and returns the screen it opens.
        return fromMine(main, R.id.linerOrder, MineOrderDetailActivity.class);
    }

    /** The unpaid row's pay button → the order's detail, loaded. */
    private static UnPaidInfoActivity orderDetail(MineOrderDetailActivity orders, int position) {
        UnPaidFragment unpaid = fragment(orders, UnPaidFragment.class);
        RecyclerView list = unpaid.getView().findViewById(R.id.recyclerView);
        // The list loads after the screen opens, so the row at position must exist before its pay
        // button is tapped.
        waitFor("unpaid orders", () -> list.getAdapter().getItemCount() > position);
        row(list, position).findViewById(R.id.imgPay).performClick();
        UnPaidInfoActivity info = next(UnPaidInfoActivity.class);
        // The order number is the last field checked as a sign that the detail request has been
        // answered.
        waitFor("order detail", () -> !text(info, R.id.tvOrderNo).isEmpty());
        return info;
    }

    /** 优惠券 → the coupon with this title, or 不使用优惠券 when null; its result goes back to the detail. */
    private static void chooseCoupon(UnPaidInfoActivity info, String title) {
        click(info, R.id.linearConpon);
        SelectCouponActivity select = next(SelectCouponActivity.class);
        RecyclerView list = select.findViewById(R.id.recyclerView);
        // At least one coupon must be usable even when title is null. If no row matches title,
        // nothing is picked and the finishing check fails.
        waitFor("usable coupons", () -> list.getAdapter().getItemCount() > 0);
        if (title == null) {
            click(select, R.id.linearNoUser);
        } else {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (title.equals(text(row(list, i), R.id.tvType))) {
                    row(list, i).findViewById(R.id.linearItem).performClick();
                    break;
                }
            }
        }
        assertTrue(select.isFinishing());
        // returnTo brings the detail back so it can apply the coupon chosen on the finished
        // screen.
        returnTo(info, select);
    }

    /** Settles the first unpaid order with a 免单 coupon given now; returns the orders screen it opens on 已付款. */
    private static MineOrderDetailActivity settleWithFreeCoupon(MineOrderDetailActivity orders) {
        // Template 4 is the 免单券 chosen below; it is given just before the detail opens so the
        // coupon list includes it.
        SERVER.giveCoupon(uid(), 4);
        UnPaidInfoActivity info = orderDetail(orders, 0);
        chooseCoupon(info, "免单券");
        assertEquals("￥0.00", text(info, R.id.tvUnPayMoney));
        click(info, R.id.imgPay);
        // A total of 0.00 makes the pay tap settle at once and open the orders screen, with no
        // OrderPayActivity in between.
        return next(MineOrderDetailActivity.class);
    }

    /** The first paid row's appeal button → the appeal form, its types loaded. */
    private static ToAppealActivity appeal(RecyclerView paid) {
        row(paid, 0).findViewById(R.id.imgPay).performClick();
        ToAppealActivity appeal = next(ToAppealActivity.class);
        AdapterView<?> types = appeal.findViewById(R.id.gridType);
        // The appeal form must show three types before a test taps by position; a different count
        // fails here.
        waitFor("appeal types", () -> types.getAdapter().getCount() == 3);
        return appeal;
    }

    /** The first paid row's appeal button → the appeal's detail. */
    private static AppealOverActivity openAppeal(RecyclerView paid) {
        row(paid, 0).findViewById(R.id.imgPay).performClick();
        return next(AppealOverActivity.class);
    }

    /** Does what sends a request under the app's loading dialog, and waits until its answer is handled. */
    private static void answered(Runnable action) {
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        // The new dialog must differ from the one seen before the action and must be a
        // CustomProgress, so an old or unrelated dialog is not mistaken for the request's.
        waitFor("loading dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof CustomProgress);
        Dialog loading = ShadowDialog.getLatestDialog();
        // Beyond the dialog closing, at least 200 ms more must pass after it was seen before the
        // answer counts as handled.
        long handled = System.currentTimeMillis() + 200;
        waitFor("answer", () -> !loading.isShowing() && System.currentTimeMillis() > handled);
    }

    private static void back(Activity activity) {
        // A down and an up event together make one full press of the back key.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
