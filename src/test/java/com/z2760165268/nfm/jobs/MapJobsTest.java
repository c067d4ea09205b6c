/*
 * Robolectric tests drive the parking tab of MainActivity through its map, park card, search,
 * nearby list, navigation popup and bill screens, checking both the widgets and the records held
 * by SERVER. Each test seeds users, cars and orders on SERVER first, then logs in at a fixed
 * position through mapTab, because the tab reads the server when it opens. The private steps at
 * the bottom turn map overlays into park beans, replay touches and activity results, and register
 * a fake navigation app. freeSpaces recomputes free spaces from SERVER's orders, so expected
 * counts follow whatever orders earlier steps have left open.
 */
package com.z2760165268.nfm.jobs;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.z2760165268.nfm.JobTest;
import com.z2760165268.nfm.MainActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.JiFeiDetailActivity;
import com.z2760165268.nfm.activity.SearcbActivity;
import com.z2760165268.nfm.activity.StopDetailActivity;
import com.z2760165268.nfm.activity.UnPaidInfoActivity;
import com.z2760165268.nfm.bean.ParkLotBean;
import com.z2760165268.nfm.fragment.HomeFragment;
import com.z2760165268.nfm.fragment.StopBIkeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Extends JobTest, which supplies SERVER, login, waitFor, settle, idle, answerNext and the other
 * helpers used unqualified here.
 */
public class MapJobsTest extends JobTest {
    /** A few hundred metres west of 科技园停车场 (park 1), Shenzhen; and beside 天河城停车场 (park 4), Guangzhou. */
    private static final double SZ_LAT = 22.5400, SZ_LNG = 113.9500, GZ_LAT = 23.1320, GZ_LNG = 113.3230;

    @Test
    public void seeCarParksOnTheMap() {
        // A separate user fills one park with 80 open orders so the free-spaces filter has a full
        // park to hide.
        int filler = SERVER.addUser(newPhone());
        List<Model.Order> full = new ArrayList<>();
        for (int i = 0; i < 80; i++) full.add(SERVER.addOrder(filler, "粤Z" + (10000 + i), 3, 0.5)); // 东门老街: 80 of 80 taken
        // The finally block ends every filler order even when an assertion fails, so later work
        // against SERVER doesn't see that park full.
        try {
            StopBIkeFragment stop = stopFragment(mapTab(userWithCars("粤B00001"), SZ_LAT, SZ_LNG));
            // Markers arrive after the server answers, so the test waits for all six parks before
            // reading them.
            waitFor("park markers", () -> parks(stop).size() == 6);
            assertEquals("科技园停车场", parks(stop).get(0).getName());

            click(stop, R.id.imgEye);                                 // only parks with free spaces
            // With the eye filter on, the park filled at the top drops out, leaving 5 of 6.
            assertEquals(5, parks(stop).size());
            assertFalse(parkNames(stop).contains("东门老街停车场"));
            click(stop, R.id.imgCanStop);                             // charging parks only
            assertEquals(List.of("科技园停车场", "福田中心区地下停车场", "珠江新城充电站", "天河城停车场"), parkNames(stop));
            // Toggling charging off and the eye off again must restore the full set of six, so the
            // filters can be switched back.
            click(stop, R.id.imgCanCharg);                            // back to all parking
            click(stop, R.id.imgEye);
            assertEquals(6, parks(stop).size());

            map(stop).performMarkerClick(parkMarkers(stop).get(0));
            // The card is shown after a delay, so two seconds pass before its visibility is read.
            passTime(Duration.ofSeconds(2));
            View card = stop.getView().findViewById(R.id.linearOne);
            assertEquals(View.VISIBLE, card.getVisibility());
            assertEquals("科技园停车场", text(card, R.id.tvNewParkName));
            assertEquals("广东省深圳市南山区科技南十二路2号", text(card, R.id.tvNewPlaceName));
            assertEquals("313m", text(card, R.id.tvNewJuli));
            // The expected count is recomputed from SERVER, so it stays right whatever open orders
            // other steps left in park 1; with none it reads 120.
            assertEquals("空闲车位 " + freeSpaces(1, 120) + " 个", text(card, R.id.tvNewKongxian));
        } finally {
            for (Model.Order o : full) SERVER.endParking(o.orderno, 1);
        }
    }

    @Test
    public void viewCarParkDetail() {
        // Index 1 is the second-nearest marker from the Shenzhen position, which the assertions
        // show is park 2.
        StopDetailActivity detail = parkDetailFromMap(1);
        assertEquals("福田中心区地下停车场", text(detail, R.id.tvName));
        assertEquals("广东省深圳市福田区福华三路88号", text(detail, R.id.tvAddress));
        // Park 2 has 200 spaces; one open unpaid order there would make the expected text 199.
        assertEquals(String.valueOf(freeSpaces(2, 200)), text(detail, R.id.tvKongNum));
        assertEquals("/200", text(detail, R.id.tvKongTotalNum));
        assertEquals("/2", text(detail, R.id.tvCharTotalNum));
        assertEquals("停车30分钟内免费，超出后每小时8.00元，不足1小时的部分不计费", text(detail, R.id.tv_parking_rules));
        // This park has chargers, so the charging-rule line must be visible as well as filled.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_charging_rules).getVisibility());
        assertEquals("充电费1.50元/度，按实际充电量计费，停车费另计", text(detail, R.id.tv_charging_rules));
    }

    /** A detail answer without data, or none at all, shows nothing and offers no navigation to an unknown place. */
    @Test
    public void carParkDetailWithoutData() {
        StopBIkeFragment stop = stopFragment(mapTab(userWithCars("粤B00001"), SZ_LAT, SZ_LNG));
        waitFor("park markers", () -> parks(stop).size() == 6);
        map(stop).performMarkerClick(parkMarkers(stop).get(0));
        // answerNext scripts only the next answer from that endpoint, here one without data.
        answerNext("park/app_detail", NO_DATA);
        click(stop, R.id.imgWatchStopDetail);
        StopDetailActivity detail = next(StopDetailActivity.class);
        settle();
        // A detail answer without data must leave the name empty rather than fail.
        assertEquals("", text(detail, R.id.tvName));

        // A null answer stands for no answer at all; tapping navigation afterwards must not open
        // the app-choice popup.
        answerNext("park/app_detail", null);                          // the connection is lost
        click(stop, R.id.imgWatchStopDetail);
        StopDetailActivity failed = next(StopDetailActivity.class);
        settle();
        click(failed, R.id.imgDao);
        assertNull(latestPopup());
    }

    @Test
    public void navigateToCarPark() {
        // Registers the Gaode app only, so the Baidu choice finds nothing to start while the Gaode
        // choice does.
        installGaode();
        StopDetailActivity detail = parkDetailFromMap(0);
        click(detail, R.id.imgDao);
        click(latestPopup(), R.id.layout_baidu);
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast());
        // The refused choice must show the install toast and start no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(detail, R.id.imgDao);
        click(latestPopup(), R.id.layout_gaode);
        Intent navi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        // The full data string is the assertion message, so a failure shows the whole URI.
        assertTrue(navi.getDataString(), navi.getDataString().startsWith("androidamap://navi?"));
        assertEquals("广东省深圳市南山区科技南十二路2号", navi.getData().getQueryParameter("poiname"));
        // After a choice is made the popup closes.
        assertFalse(latestPopup().isShowing());
    }

    @Test
    public void searchCarParksByKeyword() {
        String phone = userWithCars("粤B00002");
        // The history is read back from SERVER under this id to check that the chosen park was
        // stored.
        int uid = SERVER.addUser(phone);
        MainActivity main = mapTab(phone, SZ_LAT, SZ_LNG);
        StopBIkeFragment stop = stopFragment(main);
        waitFor("park markers", () -> parks(stop).size() == 6);

        SearcbActivity search = openSearch(stop);
        assertEquals(View.VISIBLE, search.findViewById(R.id.imgTag).getVisibility());   // no history yet
        ((TextView) search.findViewById(R.id.etContent)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("请填写内容后搜索");                                   // an empty keyword is not searched
        type(search, R.id.etContent, "福田");
        RecyclerView results = search.findViewById(R.id.recyclerViewResult);
        waitFor("suggestions", () -> results.getVisibility() == View.VISIBLE);
        // Row 0 is the matching park and row 1 a district, so suggestions mix parks and places.
        assertEquals("福田中心区地下停车场", text(row(results, 0), R.id.tvTitleAddress));
        assertEquals("福田区", text(row(results, 1), R.id.tvTitleAddress));
        click(row(results, 0), R.id.linearItem);
        // The search screen returns its choice as an activity result, which the test must hand
        // over by hand.
        backToMap(main, search);
        assertEquals(List.of("福田中心区地下停车场"), SERVER.user(uid).history);
        waitFor("the found park", () -> parkNames(stop).equals(List.of("福田中心区地下停车场")));
        // The map has moved to the found park's latitude; the tolerance absorbs rounding in the
        // map target.
        assertEquals(22.5370, map(stop).getTarget().latitude, 1e-6);

        // Reopening search must list the stored history row; deleting it clears both the screen
        // and the server record.
        search = openSearch(stop);                                    // kept: the history, then cleared
        RecyclerView history = search.findViewById(R.id.recyclerViewHistory);
        waitFor("history", () -> history.getVisibility() == View.VISIBLE);
        assertEquals("福田中心区地下停车场", text(row(history, 0), R.id.tvContent));
        click(row(history, 0), R.id.tvDelete);
        // A fresh effectively final variable is needed because search is reassigned and the lambda
        // can't capture it.
        SearcbActivity shown = search;
        waitFor("history cleared", () -> shown.findViewById(R.id.imgTag).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(SERVER.user(uid).history.isEmpty());
    }

    /** Answers without data are empty results: no history, no suggestions, no park found. */
    @Test
    public void searchAnswersWithoutData() {
        MainActivity main = mapTab(userWithCars("粤B00004"), SZ_LAT, SZ_LNG);
        StopBIkeFragment stop = stopFragment(main);
        // The history answer is scripted empty before the screen opens, since openSearch waits for
        // it.
        answerNext("user/app_search_history", NO_DATA);
        SearcbActivity search = openSearch(stop);
        assertEquals(View.VISIBLE, search.findViewById(R.id.imgTag).getVisibility());

        // A suggestion answer without data keeps the empty-state image and hides the result list.
        answerNext("index/app_addrlist", NO_DATA);
        type(search, R.id.etContent, "福田");
        settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.imgTag).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.recyclerViewResult).getVisibility());

        // A longer keyword makes a fresh request that the server answers normally, so a suggestion
        // row appears to click.
        type(search, R.id.etContent, "福田中心");
        RecyclerView results = search.findViewById(R.id.recyclerViewResult);
        waitFor("suggestions", () -> results.getVisibility() == View.VISIBLE);
        answerNext("park/app_search", NO_DATA);
        click(row(results, 0), R.id.linearItem);
        backToMap(main, search);
        settle();
        // A park search answer without data ends in the not-found toast after returning to the
        // map.
        assertEquals("没有搜寻到停车场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nearbySpacesList() {
        installGaode();
        grantPermissions();
        placeAt(SZ_LAT, SZ_LNG);
        MainActivity main = login(userWithCars("粤B00003"));
        StopBIkeFragment stop = stopFragment(main);
        // The six markers show the first location fix has been handled before the home grid is
        // used.
        waitFor("first fix", () -> parks(stop).size() == 6);
        GridView grid = fragment(main, HomeFragment.class).getView().findViewById(R.id.gridview);
        // performItemClick needs the child view, position and id, taken here from the grid's own
        // adapter at position 2.
        grid.performItemClick(grid.getChildAt(2), 2, grid.getItemIdAtPosition(2));   // 附近车位
        RecyclerView list = stop.getView().findViewById(R.id.stopRecyclerView);
        // The nearby list is filled from a server answer, so the test waits for all six rows.
        waitFor("nearby rows", () -> list.getAdapter().getItemCount() == 6);
        View first = row(list, 0);
        assertEquals("科技园停车场", text(first, R.id.tvPlaceName));
        assertEquals("313m", text(first, R.id.tvDistance));
        assertEquals(String.valueOf(freeSpaces(1, 120)), text(first, R.id.tvNum));

        // A tap on the row body opens the park detail; the navigation icon in the next row opens
        // the app-choice popup instead.
        click(first, R.id.linearItem);
        StopDetailActivity detail = next(StopDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.tvName).equals("科技园停车场"));

        click(row(list, 1), R.id.imgNavigation);
        click(latestPopup(), R.id.layout_gaode);
        Intent navi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        // Row 1 is the 福田 park, so the destination name ends with its street address.
        assertTrue(navi.getData().getQueryParameter("poiname").endsWith("福华三路88号"));

        View handle = stop.getView().findViewById(R.id.linearTouch);
        // Dragging the handle 300 pixels down hides the list and shows the map layout again.
        swipe(handle, 60, 200, 60, 500);                                 // a swipe down
        assertEquals(View.GONE, stop.getView().findViewById(R.id.linearAll).getVisibility());
        assertEquals(View.VISIBLE, stop.getView().findViewById(R.id.myCoordinatorLayout).getVisibility());
    }

    /** A nearby-parks answer without data is an empty list. */
    @Test
    public void nearbySpacesWithoutData() {
        grantPermissions();
        placeAt(SZ_LAT, SZ_LNG);
        MainActivity main = login(userWithCars("粤B00003"));
        StopBIkeFragment stop = stopFragment(main);
        waitFor("first fix", () -> parks(stop).size() == 6);
        // Scripted after the first fix so that only the nearby-list request gets the empty answer.
        answerNext("park/app_datas", NO_DATA);
        GridView grid = fragment(main, HomeFragment.class).getView().findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(2), 2, grid.getItemIdAtPosition(2));   // 附近车位
        settle();
        assertEquals(0, ((RecyclerView) stop.getView().findViewById(R.id.stopRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void recentreOnMyPosition() {
        StopBIkeFragment stop = stopFragment(mapTab(userWithCars("粤B00001"), SZ_LAT, SZ_LNG));
        waitFor("park markers", () -> parks(stop).size() == 6);
        // The order is added after the markers loaded, so the free count seen later proves the tab
        // asked the server again on recentring.
        int car = SERVER.addUser(newPhone());
        SERVER.addOrder(car, "粤A00001", 4, 1);                       // one more car in 天河城 since the map loaded

        placeAt(GZ_LAT, GZ_LNG);                                       // the user has moved to Guangzhou
        click(stop, R.id.imgDingwei);
        // Exact equality holds because the map is expected to move to the very value given to
        // placeAt.
        waitFor("re-centred", () -> map(stop).getTarget().latitude == GZ_LAT && parks(stop).size() == 6);
        assertEquals(GZ_LNG, map(stop).getTarget().longitude, 0);
        // The location data drawn for the user must also move, not only the camera.
        assertEquals(GZ_LAT, map(stop).getLocationData().latitude, 0);
        Marker tianhe = parkMarkers(stop).get(0);
        assertEquals("天河城停车场", ((ParkLotBean) tianhe.getExtraInfo().getSerializable("info")).getName());
        map(stop).performMarkerClick(tianhe);
        // freeSpaces for park 4 counts the order added above, so the card must show one space
        // fewer than before it.
        assertEquals("空闲车位 " + freeSpaces(4, 300) + " 个", text(stop.getView(), R.id.tvNewKongxian));
        assertEquals("116m", text(stop.getView(), R.id.tvNewJuli));
    }

    /** The park card stays on a slight move of the finger and closes on a swipe down. */
    @Test
    public void parkCardSwipeDown() {
        StopBIkeFragment stop = stopFragment(mapTab(userWithCars("粤B00001"), SZ_LAT, SZ_LNG));
        waitFor("park markers", () -> parks(stop).size() == 6);
        map(stop).performMarkerClick(parkMarkers(stop).get(0));
        passTime(Duration.ofSeconds(2));
        View card = stop.getView().findViewById(R.id.scardViewTag);
        // A 2-pixel move keeps the card open, while the 200-pixel move below closes it.
        swipe(card, 60, 100, 60, 102);
        assertEquals(View.VISIBLE, card.getVisibility());
        swipe(card, 60, 100, 60, 300);
        assertEquals(View.GONE, card.getVisibility());
    }

    /** The map view is destroyed with the tab's view: its markers are released. */
    @Test
    public void mapReleasedWithTheTab() {
        MainActivity main = mapTab(userWithCars("粤B00001"), SZ_LAT, SZ_LNG);
        StopBIkeFragment stop = stopFragment(main);
        waitFor("park markers", () -> parks(stop).size() == 6);
        BaiduMap map = map(stop);
        // commitNow removes the fragment and destroys its view at once, so the overlays can be
        // checked straight after.
        main.getSupportFragmentManager().beginTransaction().remove(stop).commitNow();
        assertTrue(map.getOverlays().isEmpty());
    }

    /** The ended-charge circle lies wholly inside the view: its stroke shows at the bottom as at the top. */
    @Test
    public void stoppedChargeCircleInsideItsView() {
        StopBIkeFragment stop = stopFragment(mapTab(userWithCars("粤B00001"), SZ_LAT, SZ_LNG));
        View circle = stop.getView().findViewById(R.id.custom_char_detail_stopCountdownProgress);
        // The view is measured with no size limit and laid out at that size, so the drawing uses
        // its own preferred bounds.
        circle.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        circle.layout(0, 0, circle.getMeasuredWidth(), circle.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(circle.getWidth(), circle.getHeight(), Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(bitmap));
        int x = circle.getWidth() / 2;
        // Pixels one row inside the top and bottom edges must both be stroke; a circle drawn too
        // low would lose the bottom one.
        assertEquals(Color.BLUE, bitmap.getPixel(x, 1));
        assertEquals(Color.BLUE, bitmap.getPixel(x, circle.getHeight() - 2));
    }

    @Test
    public void trackCurrentParkingOrder() {
        String phone = userWithCars("粤B10001");
        int uid = SERVER.addUser(phone);
        // A second car gives the plate list two rows; its order is added last, so it is the
        // newest.
        SERVER.addCar(uid, "粤", "B10002");
        SERVER.addOrder(uid, "粤B10001", 1, 2);                       // 2 h at 6 yuan/h
        SERVER.addOrder(uid, "粤B10002", 2, 1.5);                     // 1.5 h at 8 yuan/h, the newest
        MainActivity main = mapTab(phone, SZ_LAT, SZ_LNG);
        StopBIkeFragment stop = stopFragment(main);
        View card = stop.getView().findViewById(R.id.scardView);
        waitFor("order card", () -> card.getVisibility() == View.VISIBLE);
        assertEquals("粤B10002", text(card, R.id.tvNewLicense));
        assertEquals("广东省深圳市福田区福华三路88号", text(card, R.id.tvNewStopParkName));
        // Under the 福田 rule a part hour isn't billed, so 1.5 h counts as 1 h at 8 yuan, giving
        // ￥8.00.
        assertEquals("￥8.00", text(card, R.id.tvNewStopMoney));

        click(card, R.id.new_card_inner);                              // the plate list
        RecyclerView plates = stop.getView().findViewById(R.id.myRecycler);
        assertEquals(2, plates.getAdapter().getItemCount());
        assertEquals("粤B10001", text(row(plates, 0), R.id.tvTitle));
        assertEquals("粤B10002", text(row(plates, 1), R.id.tvTitle));
        click(row(plates, 0), R.id.linearItem);
        assertEquals("粤B10001", text(card, R.id.tvNewLicense));
        assertEquals("广东省深圳市南山区科技南十二路2号", text(card, R.id.tvNewStopParkName));
        // 2 h at 6 yuan an hour gives ￥12.00.
        assertEquals("￥12.00", text(card, R.id.tvNewStopMoney));
        // Switching plates only changes what the card shows; both orders stay open and unpaid on
        // the server.
        assertEquals(2, SERVER.orders(uid).stream().filter(o -> o.status == 0 && !o.paid).count());

        click(card, R.id.imgNewConfirm);
        JiFeiDetailActivity bill = next(JiFeiDetailActivity.class);
        // The bill opens for the plate the card shows after the switch, not for the newest order.
        assertEquals("粤B10001", text(bill, R.id.tvLicense));
    }

    @Test
    public void parkingBillDetail() {
        // Park 1, parked two hours ago.
        JiFeiDetailActivity bill = billOf("粤B20001", 1, 2);
        assertEquals("广东省深圳市南山区科技南十二路2号", text(bill, R.id.tvAddress));
        passTime(Duration.ofSeconds(3));
        // Two hours have passed since the order started, so the timer reads 02 hours and 00
        // minutes.
        assertEquals("02", text(bill, R.id.tvHour));
        assertEquals("00", text(bill, R.id.tvMinuter));
        String seconds = text(bill, R.id.tvSeconds);
        passTime(Duration.ofSeconds(2));
        // Two more seconds must change the seconds field, proving the timer ticks.
        assertNotEquals(seconds, text(bill, R.id.tvSeconds));          // the clock runs

        click(bill, R.id.relativePhone);
        waitForToast("已通知科技园停车场的管理员，请稍候");

        click(bill, R.id.imgPay);
        UnPaidInfoActivity pay = next(UnPaidInfoActivity.class);
        // The pay screen gets the order number as an extra; opening it must not end or pay the
        // order.
        String orderno = pay.getIntent().getStringExtra("orderNo");
        Model.Order order = SERVER.order(orderno);
        assertEquals("粤B20001", order.plate);
        assertEquals(0, order.status);
        assertFalse(order.paid);
    }

    /** Pay is refused inside each park's own free time; an empty custom extension time is asked for, not sent. */
    @Test
    public void billDetailFreeTimeAndExtensionInput() {
        // 0.25 h is 15 minutes, under park 2's 30 free minutes, so pay is refused with a toast and
        // no screen opens.
        JiFeiDetailActivity bill = billOf("粤B30001", 2, 0.25);        // 15 min in 福田 (30 min free)
        click(bill, R.id.imgPay);
        assertEquals("30分钟内停车免费", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(bill, R.id.linearYanChangCharg);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etTime)).setText("");
        dialog.findViewById(R.id.tvConfirm).performClick();
        // idle runs the queued main-thread work so the toast from the click exists before it is
        // read.
        idle();
        assertEquals("请填写充电时间", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etTime)).setText("12345678901");   // more minutes than an int holds
        dialog.findViewById(R.id.tvConfirm).performClick();
        idle();
        assertEquals("请填写大于0的充电时间", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    /** Stop and extend charging act on the order the bill shows, also after another is picked from its list. */
    @Test
    public void billDetailStopsAndExtendsTheShownOrder() {
        String phone = userWithCars("粤B40001", "粤B40002");
        int uid = SERVER.addUser(phone);
        // Both orders are in park 2 and charging; charging() gives each 60 planned minutes.
        Model.Order first = charging(SERVER.addOrder(uid, "粤B40001", 2, 2));
        Model.Order second = charging(SERVER.addOrder(uid, "粤B40002", 2, 1));
        StopBIkeFragment stop = stopFragment(mapTab(phone, SZ_LAT, SZ_LNG));
        View card = stop.getView().findViewById(R.id.scardView);
        waitFor("order card", () -> card.getVisibility() == View.VISIBLE);
        click(card, R.id.imgNewConfirm);
        JiFeiDetailActivity bill = next(JiFeiDetailActivity.class);
        // Which order the bill shows first isn't fixed here, so picked is set to the one not
        // shown, and other to the shown one.
        Model.Order picked = text(bill, R.id.tvLicense).equals(first.plate) ? second : first;
        Model.Order other = picked == first ? second : first;

        click(bill, R.id.linearLicenseInfo);                          // the other orders
        // Row 0 of the other-orders list is expected to be picked, so tapping it switches the bill
        // to that plate.
        click(row(bill.findViewById(R.id.recyclerView), 0), R.id.linearItem);
        assertEquals(picked.plate, text(bill, R.id.tvLicense));
        click(bill, R.id.linearStopCharg);
        settle();
        // Stop must act only on the shown order: picked is asked to end while the other keeps
        // charging.
        assertEquals(Model.END_ASKED, picked.charge);
        assertEquals(Model.CHARGING, other.charge);

        click(bill, R.id.linearYanChangCharg);
        confirm(R.id.tvThirty);
        settle();
        assertEquals(Model.CHARGING, picked.charge);
        // The thirty-minute option adds to the planned 60, giving 90, resumes charging, and leaves
        // the other order at 60.
        assertEquals(90, picked.chargeMinutes);
        assertEquals(60, other.chargeMinutes);
    }

    // ---------------------------------------------------------------- steps

    /**
     * Logs in at a position and opens the parking tab (the middle button), once the tab has its first
     * answers (a late one would put the newest order back on the order card).
     */
    private static MainActivity mapTab(String phone, double lat, double lng) {
        // Permissions and position are set before login so the first location fix lands at lat and
        // lng.
        grantPermissions();
        placeAt(lat, lng);
        MainActivity main = login(phone);
        click(main, R.id.tab_middle);
        settle();
        return main;
    }

    /** From the map, the marker of the index-th nearest park, its card, then its detail screen. */
    private static StopDetailActivity parkDetailFromMap(int index) {
        StopBIkeFragment stop = stopFragment(mapTab(userWithCars("粤B00001"), SZ_LAT, SZ_LNG));
        waitFor("park markers", () -> parks(stop).size() == 6);
        map(stop).performMarkerClick(parkMarkers(stop).get(index));
        click(stop, R.id.imgWatchStopDetail);
        StopDetailActivity detail = next(StopDetailActivity.class);
        // The detail's name is filled from a later answer, so an empty name means it has not
        // arrived yet.
        waitFor("park detail", () -> text(detail, R.id.tvName).length() > 0);
        return detail;
    }

    /** A user with one car parked hoursAgo in a park, from the map's order card to the bill detail. */
    private static JiFeiDetailActivity billOf(String plate, long parkId, double hoursAgo) {
        String phone = userWithCars(plate);
        // addOrder gets parkId and hoursAgo as given; billOf("粤B30001", 2, 0.25) parks 15 minutes
        // in park 2.
        SERVER.addOrder(SERVER.addUser(phone), plate, parkId, hoursAgo);
        MainActivity main = mapTab(phone, SZ_LAT, SZ_LNG);
        StopBIkeFragment stop = stopFragment(main);
        View card = stop.getView().findViewById(R.id.scardView);
        waitFor("order card", () -> card.getVisibility() == View.VISIBLE);
        click(card, R.id.imgNewConfirm);
        JiFeiDetailActivity bill = next(JiFeiDetailActivity.class);
        // Checks the bill belongs to this plate before callers read its other fields.
        assertEquals(plate, text(bill, R.id.tvLicense));
        return bill;
    }

    /** Opens the search screen and waits for its history (a late answer would hide the suggestions). */
    private static SearcbActivity openSearch(StopBIkeFragment stop) {
        click(stop, R.id.linearSearch);
        SearcbActivity search = next(SearcbActivity.class);
        settle();
        return search;
    }

    /** The search screen has finished with its result: Android hands it to the main screen, which started it for result. */
    private static void backToMap(MainActivity main, SearcbActivity search) {
        waitFor("search closed", search::isFinishing);
        // The shadow records the start of the search screen; requestCode 33 must match or the main
        // screen would ignore the result.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(33, started.requestCode);
        // Robolectric does not deliver a finished activity's result on its own, so it is replayed
        // here with the search screen's code and intent.
        shadowOf(main).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
    }

    /** The order's car charges at its park's charger, for an hour from now. */
    private static Model.Order charging(Model.Order o) {
        // Sets the order's fields directly, so the change is seen by the next server answer
        // without any request.
        o.charge = Model.CHARGING;
        o.chargeStart = o.segStart = System.currentTimeMillis();
        // 3,600,000 ms is one hour, matching the 60 charge minutes.
        o.plannedEnd = o.segStart + 3_600_000L;
        o.chargeMinutes = 60;
        return o;
    }

    private static void installGaode() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // An activity is added under the Gaode package and given a VIEW filter for the androidamap
        // scheme, so navigation intents to it resolve.
        ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.NewMapActivity");
        pm.addActivityIfNotPresent(amap);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("androidamap");
        try {
            pm.addIntentFilterForActivity(amap, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // With activity checks on, starting an intent that nothing resolves throws, so the missing
        // Baidu app shows its toast and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    private static void click(PopupWindow popup, int id) {
        click(popup.getContentView(), id);
    }

    private static void click(Fragment fragment, int id) {
        click(fragment.getView(), id);
    }

    private static void swipe(View view, float x1, float y1, float x2, float y2) {
        // Down, move and up share one down time and are 50 ms apart, so the view sees one
        // continuous gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
        // idle lets animations or posted visibility changes run before the caller asserts.
        idle();
    }

    private static StopBIkeFragment stopFragment(MainActivity main) {
        return fragment(main, StopBIkeFragment.class);
    }

    /** The car parks whose markers are on the map, in the order they were put there. */
    private static List<ParkLotBean> parks(StopBIkeFragment stop) {
        List<ParkLotBean> out = new ArrayList<>();
        for (Marker m : parkMarkers(stop)) out.add((ParkLotBean) m.getExtraInfo().getSerializable("info"));
        return out;
    }

    private static List<String> parkNames(StopBIkeFragment stop) {
        List<String> out = new ArrayList<>();
        for (ParkLotBean p : parks(stop)) out.add(p.getName());
        return out;
    }

    /**
     * Keeps overlays that carry a park bean whose my-info value is null; other overlays, and those
     * without extra info, are left out.
     */
    private static List<Marker> parkMarkers(StopBIkeFragment stop) {
        List<Marker> out = new ArrayList<>();
        for (Overlay o : map(stop).getOverlays()) {
            if (o.getExtraInfo() != null && ((ParkLotBean) o.getExtraInfo().getSerializable("info")).getMyInfo() == null) {
                // The cast assumes every overlay that passes the filter is a Marker.
                out.add((Marker) o);
            }
        }
        return out;
    }

    /** Free spaces of a park as the server keeps them: its spaces less its open, unpaid orders. */
    private static int freeSpaces(long parkId, int spaces) {
        int taken = 0;
        for (int uid = 10001; SERVER.user(uid) != null; uid++) {
            for (Model.Order o : SERVER.orders(uid)) {
                // An order counts while it has no end time and is unpaid; park 1 with 120 spaces
                // and three such orders gives 117.
                if (o.parkId == parkId && o.endTime == 0 && !o.paid) taken++;
            }
        }
        return spaces - taken;
    }
}
