/*
 * Robolectric tests that drive the home tab of the main screen and the screens it leads to: the
 * park map, the banner, the coupon and warning dialogs, the shortcut grid, the auto-pay intro, the
 * FAQ and the error report. Each test checks both what is shown and what SERVER then holds. Most
 * tests log in a user who already has a car with PLATE, so login does not divert to adding a car.
 * For map checks, allowLocation places the device and grants the asked permissions first. Through
 * @Config, CityGeocoder stands in for the platform Geocoder for the whole class, so every
 * geocoding answer is one of its three cities. Tests that call answerNext with NO_DATA before a
 * screen loads check how that screen handles a reply with no data.
 */
package com.z2760165268.nfm.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.z2760165268.nfm.AppStart;
import com.z2760165268.nfm.JobTest;
import com.z2760165268.nfm.MainActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.AddCarActivity;
import com.z2760165268.nfm.activity.CarManageActivity;
import com.z2760165268.nfm.activity.CouponActivity;
import com.z2760165268.nfm.activity.MineOrderDetailActivity;
import com.z2760165268.nfm.activity.QuestionCenterActivity;
import com.z2760165268.nfm.activity.QuestionDetailActivity;
import com.z2760165268.nfm.activity.QuestionListActivity;
import com.z2760165268.nfm.activity.StopDetailActivity;
import com.z2760165268.nfm.activity.ToReportActivity;
import com.z2760165268.nfm.activity.WuGanActivity;
import com.z2760165268.nfm.city.citylist.CityList;
import com.z2760165268.nfm.fragment.HomeFragment;
import com.z2760165268.nfm.fragment.MineFragment;
import com.z2760165268.nfm.fragment.StopBIkeFragment;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.widget.TabButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import server.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab and the screens it leads to. The device is in Shenzhen; its geocoder knows three cities. */
@Config(shadows = HomeJobsTest.CityGeocoder.class)
public class HomeJobsTest extends JobTest {
    /** The plate of each user's car (a user who has a car is not sent to add one). */
    private static final String PLATE = "粤B12345";

    @Test
    public void recommendedParksOnTheHomeMap() {
        // userWithCars gives back the phone number. SERVER.addUser(phone) then supplies the uid
        // for a parking order, which is made before login so the app finds it.
        String phone = userWithCars(PLATE);
        SERVER.addOrder(SERVER.addUser(phone), PLATE, 2, 1);
        MainActivity main = login(phone);
        HomeFragment home = allowLocation(main);
        BaiduMap map = map(home);
        // Three overlays are awaited before any check. The title must read 深圳市, because
        // CityGeocoder resolves the device position 22.5431,114.0579 to its first city.
        waitFor("three Shenzhen markers", () -> map.getOverlays().size() == 3);
        assertEquals("深圳市", text(home.getView(), R.id.tvCityTitle));
        Marker first = (Marker) map.getOverlays().get(0);
        // The first marker sits at latitude 22.5370 (within 1e-6), which sets it apart from the
        // device position 22.5431.
        assertEquals(22.5370, first.getPosition().latitude, 1e-6);
        // Tapping the marker must open StopDetailActivity, which shows that park's name and a
        // free-space count of 199.
        map.performMarkerClick(first);
        StopDetailActivity detail = next(StopDetailActivity.class);
        waitFor("park detail", () -> text(detail, R.id.tvName).equals("福田中心区地下停车场"));
        assertEquals("199", text(detail, R.id.tvKongNum));
    }

    @Test
    public void homeMapIsReleasedWithItsView() {
        MainActivity main = loginWithCars(PLATE);
        HomeFragment home = allowLocation(main);
        BaiduMap map = map(home);
        waitFor("three Shenzhen markers", () -> map.getOverlays().size() == 3);
        // commitNow removes the fragment synchronously, so its view teardown has already run when
        // the next line checks that the map's overlays were cleared.
        main.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        assertTrue(map.getOverlays().isEmpty());
    }

    @Test
    public void homeRepliesWithoutData() {
        // All three home requests (banners, offered coupons and recommended parks) get NO_DATA,
        // queued before login so the first loads receive it.
        answerNext("adbanner/app_lists", NO_DATA);
        answerNext("coupon/app_receive_list", NO_DATA);
        answerNext("park/app_recommend", NO_DATA);
        MainActivity main = loginWithCars(PLATE);
        HomeFragment home = allowLocation(main);
        // With no banners, no dots are added and no markers are drawn. The map stays centred on
        // the device latitude 22.5431.
        assertEquals(0, ((LinearLayout) home.getView().findViewById(R.id.viewGroup)).getChildCount());
        assertTrue(map(home).getOverlays().isEmpty());
        assertEquals(22.5431, map(home).getTarget().latitude, 1e-6);
    }

    @Test
    public void bannerShowsServerBannersAndScrolls() {
        MainActivity main = loginWithCars(PLATE);
        View banner = home(main).getView().findViewById(R.id.srcollBanner);
        ViewPager pager = banner.findViewById(R.id.adv_pager);
        LinearLayout dots = banner.findViewById(R.id.viewGroup);
        // The dot count equals the banner count.
        waitFor("three banners", () -> dots.getChildCount() == 3);
        // The pager item taken modulo 3 gives the image shown. Each 3-second step moves it by one:
        // 0, then 1, then 2.
        assertEquals(0, pager.getCurrentItem() % 3);
        passTime(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem() % 3);
        passTime(Duration.ofSeconds(3));
        assertEquals(2, pager.getCurrentItem() % 3);
    }

    @Test
    public void bannerOfSevenKeepsTheLastPagesImage() {
        // Builds seven banner objects with ids 1 to 7, separated by commas, with no comma before
        // the first.
        StringBuilder seven = new StringBuilder();
        for (int id = 1; id <= 7; id++) {
            seven.append(id > 1 ? "," : "").append("{\"id\":").append(id).append(",\"pic\":\"\"}");
        }
        answerNext("adbanner/app_lists", "{\"status\":0,\"msg\":\"ok\",\"data\":[" + seven + "]}");
        MainActivity main = loginWithCars(PLATE);
        ViewPager pager = home(main).getView().findViewById(R.id.adv_pager);
        waitFor("seven banners", () -> ((LinearLayout) home(main).getView().findViewById(R.id.viewGroup)).getChildCount() == 7);
        // Steps the auto-scroll through the pages up to 58. Each 3-second tick must move the shown
        // image from k to (k + 1) % 7. For example, page 55 shows 55 % 7 = 6 and page 56 shows 0.
        while (pager.getCurrentItem() < 58) {
            int shown = pager.getCurrentItem() % 7;
            passTime(Duration.ofSeconds(3));
            assertEquals((shown + 1) % 7, pager.getCurrentItem() % 7);
        }
        passTime(Duration.ofSeconds(3));    // to the last page, 59, which shows image 59 % 7 = 3
        assertEquals(3, pager.getCurrentItem() % 7);
    }

    @Test
    public void tabRowWithoutBackgroundColourIsWhite() {
        // The TabButton is built from code alone, with no attributes, so no background colour is
        // given. It is measured and laid out at exactly 720x88 before it is drawn into a bitmap of
        // the same size.
        TabButton tabs = new TabButton(RuntimeEnvironment.getApplication());
        tabs.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(88, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 720, 88);
        Bitmap drawn = Bitmap.createBitmap(720, 88, Bitmap.Config.ARGB_8888);
        tabs.draw(new Canvas(drawn));
        // Pixel (360, 10) lies in the top middle of the row and must be white.
        assertEquals(Color.WHITE, drawn.getPixel(360, 10));
    }

    @Test
    public void chargeTimerNeedsTypedMinutes() {
        MainActivity main = loginWithCars(PLATE);
        // The charging-time dialog is opened directly, and its confirm is clicked with the minutes
        // field left empty.
        main.showSelectTimeDialog();
        Dialog timer = dialogWith(R.id.etTime);
        click(timer.findViewById(R.id.tvConfirm));
        waitForToast("请填写充电时间");
        // The refusal is a toast only: the dialog must stay open.
        assertTrue(timer.isShowing());
    }

    @Test
    public void chooseCity() {
        MainActivity main = loginWithCars(PLATE);
        HomeFragment home = allowLocation(main);
        waitFor("Shenzhen markers", () -> map(home).getOverlays().size() == 3);
        // Typing gz must put 广州 first in the city list; chooseCity checks the first item and taps
        // it.
        chooseCity(home, "gz", "广州");
        waitFor("home in Guangzhou", () -> text(home.getView(), R.id.tvCityTitle).equals("广州"));
        // Guangzhou markers are told apart from the earlier Shenzhen ones by the first marker's
        // latitude, which must be above 23.
        waitFor("Guangzhou markers", () -> map(home).getOverlays().size() == 3
                && ((Marker) map(home).getOverlays().get(0)).getPosition().latitude > 23);
        // The chosen city must also reach the parking tab's fragment, whose title follows it.
        StopBIkeFragment stop = fragment(main, StopBIkeFragment.class);
        waitFor("map tab in Guangzhou", () -> text(stop.getView(), R.id.tvCityTitle).equals("广州"));
    }

    @Test
    public void cityWithoutParksCentresTheMapOnIt() {
        MainActivity main = loginWithCars(PLATE);
        HomeFragment home = allowLocation(main);
        waitFor("Shenzhen markers", () -> map(home).getOverlays().size() == 3);
        // With no parks for 北京, the home map shows no markers. It is centred on the geocoded city
        // instead: CityGeocoder gives latitude 39.9042, which is above 39.
        chooseCity(home, "北京", "北京");
        waitFor("map centred on Beijing", () -> map(home).getTarget().latitude > 39);
        assertEquals("北京", text(home.getView(), R.id.tvCityTitle));
        assertTrue(map(home).getOverlays().isEmpty());
    }

    @Test
    public void claimOfferedCoupons() {
        String phone = userWithCars(PLATE);
        MainActivity main = login(phone);
        // For a user with cars, login brings up the coupon offer dialog, whose list holds two
        // offered coupons.
        Dialog offer = dialogWith(R.id.imgLingqu);
        assertEquals(2, ((ListView) offer.findViewById(R.id.youListView)).getAdapter().getCount());
        click(offer.findViewById(R.id.imgLingqu));
        waitForToast("领取成功");
        // After claiming, the user holds three coupons. The same count must show on the Mine tab
        // and as 未使用(3) in the coupon screen, reached through grid position 5.
        assertEquals(3, SERVER.coupons(uid()).size());
        View mine = fragment(main, MineFragment.class).getView();
        waitFor("Mine shows three coupons", () -> text(mine, R.id.tvCouponNum).equals("3"));
        tap(grid(main), 5);
        CouponActivity coupons = next(CouponActivity.class);
        waitFor("three unused coupons", () -> text(coupons, R.id.tvOne).equals("未使用(3)"));
    }

    @Test
    public void offerDialogStaysAwayForTheDayOnceClosed() {
        grantAsked(loginWithCars(PLATE));
        // relativeDelete closes the offer without claiming; the dialog must not come back on a
        // relaunch the same day.
        click(dialogWith(R.id.imgLingqu).findViewById(R.id.relativeDelete));
        assertNull(shownDialog(R.id.imgLingqu));
        AppStart.launch();   // the app opened again the same day
        settle();
        assertNull(shownDialog(R.id.imgLingqu));
        // Moving the stored CURRENTTIME back 86 400 000 ms (one day) makes the next launch count
        // the close as yesterday's, so the offer shows again.
        SharedPreferencesUtil.putValue("CURRENTTIME", System.currentTimeMillis() - 86_400_000L);   // as if closed yesterday
        AppStart.launch();
        dialogWith(R.id.imgLingqu);
        // Closing the dialog claimed none of the offered coupons, so the user still holds one.
        assertEquals(1, SERVER.coupons(uid()).size());
    }

    @Test
    public void newUserCouponNotice() {
        login();
        // A user without a car is sent to AddCarActivity. Backing out of it brings up the new-user
        // coupon notice.
        click(next(AddCarActivity.class), R.id.tvBack);
        Dialog notice = dialogWith(R.id.imgChakan);
        Model.UserCoupon first = SERVER.coupons(uid()).get(0);
        // The notice shows the first coupon's value with two decimals under Locale.ROOT; for
        // example, a val of 5 shows as 5.00.
        assertEquals(String.format(Locale.ROOT, "%.2f", first.tpl.val), text(notice.findViewById(R.id.tvMoney)));
        click(notice.findViewById(R.id.imgChakan));
        CouponActivity coupons = next(CouponActivity.class);
        waitFor("the coupon listed", () -> text(coupons, R.id.tvOne).equals("未使用(1)"));
    }

    @Test
    public void unpaidAndOvertimeWarnings() {
        String phone = userWithCars(PLATE);
        int uid = SERVER.addUser(phone);
        // Sets up two cases: an unpaid order begun 13 hours ago, and an order ended with -1 whose
        // end time is then set 13 × 3 600 000 = 46 800 000 ms back. The end time is written while
        // holding the SERVER lock.
        SERVER.addOrder(uid, PLATE, 1, 13);
        Model.Order fled = SERVER.addOrder(uid, PLATE, 3, 20);
        SERVER.endParking(fled.orderno, -1);
        synchronized (SERVER) {
            fled.endTime = System.currentTimeMillis() - 13 * 3600_000L;
        }
        login(phone);
        // The overtime dialog and the pay dialog show together. Dismissing the first leaves the
        // second to be tapped.
        Dialog over = dialogWith(R.id.imgKonw);
        Dialog pay = dialogWith(R.id.imgPay);
        click(over.findViewById(R.id.imgKonw));
        assertFalse(over.isShowing());
        click(pay.findViewById(R.id.imgPay));
        MineOrderDetailActivity orders = next(MineOrderDetailActivity.class);
        RecyclerView unpaid = orders.findViewById(R.id.recyclerView);
        // The unpaid list must hold both orders, matching the two unpaid orders on the server.
        waitFor("two unpaid orders", () -> unpaid.getAdapter() != null && unpaid.getAdapter().getItemCount() == 2);
        assertEquals(2, SERVER.orders(uid).stream().filter(o -> !o.paid).count());
    }

    @Test
    public void warningsOnlyPastTwelveHours() {
        // Same setup as unpaidAndOvertimeWarnings, but with 11 hours instead of 13, so both orders
        // are under twelve hours.
        String phone = userWithCars(PLATE);
        int uid = SERVER.addUser(phone);
        SERVER.addOrder(uid, PLATE, 1, 11);
        Model.Order fled = SERVER.addOrder(uid, PLATE, 3, 20);
        SERVER.endParking(fled.orderno, -1);
        synchronized (SERVER) {
            fled.endTime = System.currentTimeMillis() - 11 * 3600_000L;
        }
        login(phone);
        // Waiting for the coupon offer and then settling gives the warnings the same chance to
        // appear before the test asserts that neither did.
        dialogWith(R.id.imgLingqu);
        settle();
        assertNull(shownDialog(R.id.imgKonw));
        assertNull(shownDialog(R.id.imgPay));
    }

    @Test
    public void userWithoutCarIsSentToAddCar() {
        login();
        AddCarActivity add = next(AddCarActivity.class);
        // Login diverts to AddCarActivity with the extra tag set to "0", and the server holds no
        // car for the user.
        assertEquals("0", add.getIntent().getStringExtra("tag"));
        assertTrue(SERVER.cars(uid()).isEmpty());
    }

    @Test
    public void shortcutsReachTheirScreens() {
        MainActivity main = loginWithCars(PLATE);
        allowLocation(main);
        StopBIkeFragment stop = fragment(main, StopBIkeFragment.class);
        View map = stop.getView();
        // Grid positions 0 to 2 switch the main pager to item 2 with a filter applied: the
        // can-park icon, the can-charge icon, or the all-parks panel. tab_home is clicked in
        // between to return.
        tap(grid(main), 0);
        assertEquals(2, MainActivity.mMainViewPager.getCurrentItem());
        assertEquals(R.drawable.tag_stop_yes, drawableRes(map, R.id.imgCanStop));
        click(main, R.id.tab_home);
        tap(grid(main), 1);
        assertEquals(2, MainActivity.mMainViewPager.getCurrentItem());
        assertEquals(R.drawable.tag_charging_yes, drawableRes(map, R.id.imgCanCharg));
        click(main, R.id.tab_home);
        tap(grid(main), 2);
        assertEquals(2, MainActivity.mMainViewPager.getCurrentItem());
        assertEquals(View.VISIBLE, map.findViewById(R.id.linearAll).getVisibility());
        click(main, R.id.tab_home);
        tap(grid(main), 3);
        // Grid positions 3, 4 and 5 open orders, car management and coupons as separate screens.
        next(MineOrderDetailActivity.class);
        tap(grid(main), 4);
        CarManageActivity cars = next(CarManageActivity.class);
        // The car list must contain the B12345 part of PLATE among its visible texts.
        waitFor("my car listed", () -> AppStart.visibleTexts(cars.getWindow().getDecorView()).contains("B12345"));
        tap(grid(main), 5);
        next(CouponActivity.class);
    }

    @Test
    public void autoPayIntro() {
        MainActivity main = loginWithCars(PLATE);
        click(home(main).getView(), R.id.tvPay);
        WuGanActivity intro = next(WuGanActivity.class);
        ViewPager pager = intro.findViewById(R.id.viewpager);
        // The intro has three pages. Each page is selected in turn, and a second passes before its
        // text is checked.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(screen(intro).contains("无感支付"));
        pager.setCurrentItem(1);
        passTime(Duration.ofSeconds(1));
        assertTrue(screen(intro).contains("自动识别车牌"));
        pager.setCurrentItem(2);
        passTime(Duration.ofSeconds(1));
        assertTrue(screen(intro).contains("离场自动扣费"));
        // relativeWuGan closes the intro.
        click(intro, R.id.relativeWuGan);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void browseFaq() {
        MainActivity main = loginWithCars(PLATE);
        QuestionCenterActivity centre = openFaq(main);
        RecyclerView top = centre.findViewById(R.id.recyclerView);
        // The centre loads four top questions and four question types. Type 1 lists three
        // questions, and the first of these has two related ones.
        waitFor("top questions", () -> top.getAdapter().getItemCount() == 4);
        AdapterView<?> types = centre.findViewById(R.id.gridview);
        waitFor("question types", () -> types.getAdapter().getCount() == 4);
        tap(types, 1);
        QuestionListActivity list = next(QuestionListActivity.class);
        RecyclerView questions = list.findViewById(R.id.recyclerView);
        waitFor("charging questions", () -> questions.getAdapter().getItemCount() == 3);
        click(row(questions, 0).findViewById(R.id.linearItem));
        QuestionDetailActivity detail = next(QuestionDetailActivity.class);
        assertEquals("如何开始充电？", text(detail, R.id.tvQuestion));
        RecyclerView related = detail.findViewById(R.id.recyclerView);
        waitFor("related questions", () -> related.getAdapter().getItemCount() == 2);
        click(row(related, 0).findViewById(R.id.linearItem));
        QuestionDetailActivity second = next(QuestionDetailActivity.class);
        assertEquals("充电费用如何计算？", text(second, R.id.tvQuestion));
        // Opening a related question replaces the detail screen: the first detail finishes, so
        // back does not return to it.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void faqRepliesWithoutData() {
        MainActivity main = loginWithCars(PLATE);
        // NO_DATA is queued after login, so it answers the FAQ centre's own two loads.
        answerNext("commonproblem/app_lists", NO_DATA);
        answerNext("commonproblem/app_commonproblem_type", NO_DATA);
        QuestionCenterActivity centre = openFaq(main);
        settle();
        RecyclerView top = centre.findViewById(R.id.recyclerView);
        AdapterView<?> types = centre.findViewById(R.id.gridview);
        assertEquals(0, top.getAdapter().getItemCount());
        assertEquals(0, types.getAdapter().getCount());
        answerNext("commonproblem/app_relevant_lists", NO_DATA);
        // requestDatas reloads with normal replies so that four top rows exist to tap. Only the
        // related-questions request of the opened detail then gets NO_DATA.
        centre.requestDatas();
        click(row(listOf(centre, 4), 0).findViewById(R.id.linearItem));
        QuestionDetailActivity detail = next(QuestionDetailActivity.class);
        settle();
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        answerNext("user_report/app_types", NO_DATA);
        // The report screen reached from the centre, given NO_DATA for its types, shows an empty
        // type grid.
        click(centre, R.id.linearJianyi);
        ToReportActivity report = next(ToReportActivity.class);
        settle();
        assertEquals(0, ((AdapterView<?>) report.findViewById(R.id.gridType)).getAdapter().getCount());
    }

    @Test
    public void faqTypeWithoutData() {
        MainActivity main = loginWithCars(PLATE);
        QuestionCenterActivity centre = openFaq(main);
        AdapterView<?> types = centre.findViewById(R.id.gridview);
        waitFor("question types", () -> types.getAdapter().getCount() == 4);
        // NO_DATA is queued only after the types have loaded, so it answers the list request made
        // when type 1 is tapped.
        answerNext("commonproblem/app_type_lists", NO_DATA);
        tap(types, 1);
        QuestionListActivity list = next(QuestionListActivity.class);
        settle();
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void callCustomerService() {
        MainActivity main = loginWithCars(PLATE);
        QuestionCenterActivity centre = openFaq(main);
        AdapterView<?> types = centre.findViewById(R.id.gridview);
        waitFor("question types", () -> types.getAdapter().getCount() == 4);
        tap(types, 0);
        QuestionListActivity list = next(QuestionListActivity.class);
        // Opening the list starts no screen. It asks for a permission, and that request is kept so
        // the test can later see a new one.
        noScreenStarted();
        ShadowActivity.PermissionsRequest refused = shadowOf(list).getLastRequestedPermission();
        click(list, R.id.linearKefu);
        Dialog phone = dialogWith(R.id.imgPhone);
        click(phone.findViewById(R.id.imgPhone));     // the grant was refused: asks again, calls no one
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A different request object shows that the tap asked for the permission again.
        assertNotSame(refused, shadowOf(list).getLastRequestedPermission());
        assertTrue(phone.isShowing());
        grantAsked(list);
        click(phone.findViewById(R.id.imgPhone));
        // Once granted, the same tap starts an ACTION_CALL intent with the number as a tel: URI.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-00000000", call.getDataString());
    }

    @Test
    public void reportAnError() throws IOException {
        // devicePhoto gives a picture file, which addPhoto attaches to the report before it is
        // sent.
        File photo = devicePhoto("charger.png");
        MainActivity main = loginWithCars(PLATE);
        click(openFaq(main), R.id.linearJianyi);
        ToReportActivity report = next(ToReportActivity.class);
        AdapterView<?> types = report.findViewById(R.id.gridType);
        waitFor("report types", () -> types.getAdapter().getCount() == 4);
        tap(types, 1);
        type(report, R.id.etContent, "科技园2号桩无法充电");
        addPhoto(report, photo);
        click(report, R.id.imgConfirm);
        waitForToast("提交成功");
        assertTrue(report.isFinishing());
        List<Model.Report> sent = SERVER.reports(uid());
        assertEquals(1, sent.size());
        // Grid position 1 reaches the server as type 2.
        assertEquals(2, sent.get(0).type);
        assertEquals("科技园2号桩无法充电", sent.get(0).content);
        // pics is a comma-joined list, so one photo gives one entry.
        assertEquals(1, sent.get(0).pics.split(",").length);
    }

    @Test
    public void reportNeedsTypeAndText() {
        MainActivity main = loginWithCars(PLATE);
        click(openFaq(main), R.id.linearJianyi);
        ToReportActivity report = next(ToReportActivity.class);
        AdapterView<?> types = report.findViewById(R.id.gridType);
        waitFor("report types", () -> types.getAdapter().getCount() == 4);
        // Text without a type is refused first. Then the text is cleared and a type is chosen,
        // which is refused for lack of text.
        type(report, R.id.etContent, "无法充电");
        click(report, R.id.imgConfirm);
        waitForToast("请选择报错类型");
        type(report, R.id.etContent, "");
        tap(types, 0);
        click(report, R.id.imgConfirm);
        waitForToast("请选择报错内容");
        // A second passes before the checks, so any delayed finish or upload would have happened:
        // the screen stays open and no report reaches the server.
        passTime(Duration.ofSeconds(1));
        assertFalse(report.isFinishing());
        assertTrue(SERVER.reports(uid()).isEmpty());
    }

    // ------------------------------------------------------------------ shared steps

    /**
     * The user grants the location (and other) permissions that the main screen asks for; waits for the
     * answers about the place (a late one would reset the parking tab's filters).
     */
    private static HomeFragment allowLocation(MainActivity main) {
        // The position is set before the grant, so the location reported afterwards resolves
        // through CityGeocoder to 深圳市.
        placeAt(22.5431, 114.0579);
        grantAsked(main);
        settle();
        return home(main);
    }

    private static void grantAsked(Activity activity) {
        // Takes the most recent permission request the activity made. If it made none, asked is
        // null and the next line throws.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Grants the permissions at the application level. It then builds a matching result array
        // of the same length, every entry PERMISSION_GRANTED; for example, two permissions give
        // two entries.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // If the request left the system permission prompt as the next started activity, the
        // prompt is taken off that queue. Later started-screen checks then see only screens the
        // app starts.
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (prompt != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(prompt.getAction())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The result callback is invoked by hand with the original request code, as the platform
        // would do after the user answers. Then 10 ms pass for any work it posts.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        passTime(Duration.ofMillis(10));
    }

    private static void chooseCity(HomeFragment home, String typed, String city) {
        // Opens the city list from the home title and types the search. The first result must
        // equal city; it is tapped, and the list screen must then finish.
        click(home.getView(), R.id.linearLitle);
        CityList cities = next(CityList.class);
        type(cities, R.id.etSearch, typed);
        ListView list = cities.findViewById(R.id.listView);
        assertEquals(city, list.getAdapter().getItem(0));
        tap(list, 0);
        assertTrue(cities.isFinishing());
    }

    private static HomeFragment home(MainActivity main) {
        return fragment(main, HomeFragment.class);
    }

    private static AdapterView<?> grid(MainActivity main) {
        return home(main).getView().findViewById(R.id.gridview);
    }

    private static QuestionCenterActivity openFaq(MainActivity main) {
        click(home(main).getView(), R.id.linearQuestion);
        return next(QuestionCenterActivity.class);
    }

    private static String screen(Activity activity) {
        return AppStart.visibleTexts(activity.getWindow().getDecorView());
    }

    /** The device's geocoder, as far as these jobs need it: three cities. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Each row holds a city name, a latitude and a longitude. Shenzhen comes first and is the
         * starting candidate in the nearest search.
         */
        private static final Object[][] CITIES = {
                {"深圳市", 22.5431, 114.0579}, {"广州市", 23.1291, 113.2644}, {"北京市", 39.9042, 116.4074}};

        @Implementation
        protected static boolean isPresent() {
            // Reports the geocoder as present, so code that checks isPresent goes on to call it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // Picks the city nearest in plain degree distance; a tie keeps the earlier row,
            // because the test is strict <. For example, 23.0,113.3 is about 0.13 from Guangzhou
            // and 0.88 from Shenzhen, so Guangzhou wins. max is ignored, and the list has one
            // entry.
            Object[] nearest = CITIES[0];
            for (Object[] c : CITIES) {
                if (Math.hypot(lat - (double) c[1], lng - (double) c[2])
                        < Math.hypot(lat - (double) nearest[1], lng - (double) nearest[2])) nearest = c;
            }
            return address(nearest);
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            for (Object[] c : CITIES) {
                // Compares against the name with 市 removed, so both 北京 and 北京市 match Beijing. An
                // unknown name gives an empty list, and a null name throws.
                if (name.contains(((String) c[0]).replace("市", ""))) return address(c);
            }
            return new ArrayList<>();
        }

        private static List<Address> address(Object[] city) {
            // Builds a one-element list holding a Locale.CHINA address with only the locality and
            // the coordinates set.
            Address a = new Address(Locale.CHINA);
            a.setLocality((String) city[0]);
            a.setLatitude((double) city[1]);
            a.setLongitude((double) city[2]);
            List<Address> list = new ArrayList<>();
            list.add(a);
            return list;
        }
    }
}
