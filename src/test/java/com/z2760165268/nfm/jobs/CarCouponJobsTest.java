/*
 * Robolectric tests for the coupon and car screens reached from the Mine tab. They cover coupon
 * tabs, the car list, adding, completing and unbinding cars, authorisation requests and their
 * management, replies without data, and plate checks. Each test builds server state through
 * SERVER, such as coupons, orders and several users bound to one plate. It logs in with
 * loginWithCars or login from JobTest, opens the screen through fromMine, and checks rows against
 * the server's model. The server's usingStatus values are asserted as 0 for not asked, 2 for asked
 * and 1 for granted.
 */
package com.z2760165268.nfm.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lwkandroid.imagepicker.ImagePickerActivity;
import com.z2760165268.nfm.JobTest;
import com.z2760165268.nfm.MainActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.AddCarActivity;
import com.z2760165268.nfm.activity.CarManageActivity;
import com.z2760165268.nfm.activity.CouponActivity;
import com.z2760165268.nfm.activity.ManagerOtherShouQuanActivity;
import com.z2760165268.nfm.activity.MineOrderDetailActivity;
import com.z2760165268.nfm.activity.PerfactCarInfoActivity;
import com.z2760165268.nfm.adapter.CouponAdapter;
import com.z2760165268.nfm.fragment.CouponExpiredFragment;
import com.z2760165268.nfm.fragment.CouponNoUserFragment;
import com.z2760165268.nfm.fragment.CouponRecordFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons and cars, reached from the Mine tab. */
public class CarCouponJobsTest extends JobTest {
    // My coupons: unused, used and expired
    @Test
    public void viewMyCoupons() {
        MainActivity main = loginWithCars("粤" + newPlate());
        int uid = uid();                                   // a new user holds the new-user coupon
        // Besides the new-user coupon: a type-2 coupon left unused, a type-3 one marked used, and
        // a type-4 one ending 86,400,000 ms (one day) ago. That gives 2 unused, 1 used and 1
        // expired, 4 in all.
        SERVER.giveCoupon(uid, 2);
        Model.UserCoupon used = SERVER.giveCoupon(uid, 3);
        Model.UserCoupon expired = SERVER.giveCoupon(uid, 4);
        synchronized (SERVER) {
            used.used = true;
            expired.end = System.currentTimeMillis() - 86_400_000L;
        }
        CouponActivity coupons = fromMine(main, R.id.linearCoupon, CouponActivity.class);
        waitFor("counts", () -> text(coupons, R.id.tvOne).equals("未使用(2)")
                && text(coupons, R.id.tvTwo).equals("使用记录(1)") && text(coupons, R.id.tvThree).equals("已过期(1)"));
        // The unused tab lists the new-user coupon first, then the parking coupon.
        assertEquals("新人专享券", text(row(list(fragment(coupons, CouponNoUserFragment.class)), 0), R.id.tvType));
        assertEquals("停车满20减5", text(row(list(fragment(coupons, CouponNoUserFragment.class)), 1), R.id.tvType));
        assertEquals("充电立减3元", text(row(list(fragment(coupons, CouponRecordFragment.class)), 0), R.id.tvType));
        // Tapping the third tab moves the pager to page 2 and shows that tab's marker.
        click(coupons, R.id.linearThree);
        assertEquals(2, ((ViewPager) coupons.findViewById(R.id.mine_order_vp)).getCurrentItem());
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.imgThree).getVisibility());
        assertEquals("免单券", text(row(list(fragment(coupons, CouponExpiredFragment.class)), 0), R.id.tvType));
        assertEquals(4, SERVER.coupons(uid).size());
    }

    // My cars: an owned plate and one another user owns
    @Test
    public void seeMyCars() {
        String one = newPlate(), two = newPlate();
        // The second plate is bound first by another user, and the first plate gets a second
        // binder only after this login.
        SERVER.addCar(SERVER.addUser(newPhone()), "粤", two);
        MainActivity main = loginWithCars("粤" + one, "粤" + two);   // another user owns the second plate
        int uid = uid();
        SERVER.addCar(SERVER.addUser(newPhone()), "粤", one);
        synchronized (SERVER) {
            Model.Car shared = SERVER.cars(uid).get(0);
            shared.color = "蓝色";
            shared.autoPay = 1;
        }
        // Row one is the plate this user bound first. It shows 2 binders, 开通 for autoPay 1, and
        // both unbind and authorisation entries. Row two shows 关闭, no unbind and a prompt to ask
        // for authorisation.
        RecyclerView list = listOf(myCars(main), 2);
        View first = row(list, 0);
        assertEquals("粤" + one, text(first, R.id.tvPai));
        assertEquals("蓝色", text(first, R.id.tvState));
        assertEquals("2", text(first, R.id.tvCount));
        assertEquals("开通", text(first, R.id.tvSwitch));
        assertEquals(View.VISIBLE, first.findViewById(R.id.lienarUntied).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.linearShowShouquan).getVisibility());
        View second = row(list, 1);
        assertEquals("粤" + two, text(second, R.id.tvPai));
        assertEquals("关闭", text(second, R.id.tvSwitch));
        assertEquals(View.GONE, second.findViewById(R.id.lienarUntied).getVisibility());
        assertEquals("点击申请授权", text(second, R.id.tvShouQuan));
        assertEquals("0", SERVER.cars(uid).get(1).usingStatus);
    }

    // Add a car, up to the server's limit of 3
    @Test
    public void addCar() {
        // Two cars, one short of the server's limit of three.
        MainActivity main = loginWithCars("粤" + newPlate(), "粤" + newPlate());
        int uid = uid();
        CarManageActivity cars = myCars(main);
        listOf(cars, 2);
        click(cars, R.id.imgAddCar);
        AddCarActivity add = next(AddCarActivity.class);
        click(add, R.id.tvProvince);
        // Picks 京 in the province list dialog.
        chooseItem("京");
        // Typed in lower case; the next screen shows the plate as 京A12345.
        type(add, R.id.etLicense, "a12345");
        ((RadioGroup) add.findViewById(R.id.rgColor)).getChildAt(1).performClick();   // 黄色
        click(add, R.id.tvNext);
        PerfactCarInfoActivity info = next(PerfactCarInfoActivity.class);
        assertEquals("京A12345", text(info, R.id.tvLicense));
        assertEquals("黄色", text(info, R.id.tvColor));
        type(info, R.id.etName, "卡罗拉");
        type(info, R.id.etBrand, "丰田");
        click(info, R.id.imgConfirm);
        waitForToast("提交成功");
        // Submitting closes all three screens and opens a fresh car list, where the new car is the
        // third row.
        assertTrue(add.isFinishing() && cars.isFinishing() && info.isFinishing());
        CarManageActivity again = next(CarManageActivity.class);
        assertEquals("京A12345", text(row(listOf(again, 3), 2), R.id.tvPai));
        Model.Car car = SERVER.cars(uid).get(2);
        assertEquals("京A12345 黄色 卡罗拉 丰田", car.plate() + " " + car.color + " " + car.name + " " + car.brand);

        // Clears the submit toast so the wait below matches only the limit's toast.
        ShadowToast.reset();
        click(again, R.id.imgAddCar);                       // at the server's limit of 3 cars
        waitForToast("您已达到车辆最大限制");
        noScreenStarted();
        assertEquals(3, SERVER.cars(uid).size());
    }

    // Complete a car's info with a licence photo
    @Test
    public void completeCarInfo() throws IOException {
        devicePhoto("licence.png");
        String plate = newPlate();
        MainActivity main = loginWithCars("粤" + plate);
        int uid = uid();
        CarManageActivity cars = myCars(main);
        // Opens the complete-info screen from the only car's row.
        row(listOf(cars, 1), 0).findViewById(R.id.linearPerfactCarInfo).performClick();
        PerfactCarInfoActivity info = next(PerfactCarInfoActivity.class);
        assertEquals("粤" + plate, text(info, R.id.tvLicense));
        type(info, R.id.etName, "Model 3");
        type(info, R.id.etBrand, "特斯拉");
        click(info, R.id.linearPhoto);
        pickFirstPicture(info, next(ImagePickerActivity.class));
        click(info, R.id.imgConfirm);
        waitForToast("提交成功");
        returnTo(cars, info);
        // The info screen returns RESULT_OK. The server keeps a non-empty licence photo and still
        // holds a single car.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        Model.Car car = SERVER.cars(uid).get(0);
        assertEquals("Model 3 特斯拉", car.name + " " + car.brand);
        assertFalse(car.drivingPic.isEmpty());
        assertEquals(1, SERVER.cars(uid).size());
    }

    // Unbind a car: refused while it has an unpaid order
    @Test
    public void unbindCar() {
        String unpaid = newPlate();
        MainActivity main = loginWithCars("粤" + unpaid, "粤" + newPlate());
        int uid = uid();
        // The order on the first plate is ended but not paid, which blocks its unbind.
        SERVER.endParking(SERVER.addOrder(uid, "粤" + unpaid, 1, 2).orderno, 1);
        CarManageActivity cars = myCars(main);
        RecyclerView list = listOf(cars, 2);

        // Unbind asks for confirmation first. The refusal then comes as a second dialog whose pay
        // button opens the order detail, and both cars remain.
        row(list, 0).findViewById(R.id.lienarUntied).performClick();
        confirm(R.id.tvConfirm);
        Dialog dialog = dialogWith(R.id.tvContentOne);
        assertEquals("此车牌尚有未支付的订单", ((TextView) dialog.findViewById(R.id.tvContentOne)).getText().toString());
        dialog.findViewById(R.id.imgPay).performClick();
        next(MineOrderDetailActivity.class);
        assertEquals(2, SERVER.cars(uid).size());

        // The second plate has no order, so it unbinds and the list shrinks to the first plate.
        row(list, 1).findViewById(R.id.lienarUntied).performClick();
        confirm(R.id.tvConfirm);
        waitForToast("解绑成功");
        waitFor("one car left", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("粤" + unpaid, text(row(list, 0), R.id.tvPai));
        assertEquals(1, SERVER.cars(uid).size());
    }

    // Ask a plate's owner for authorisation
    @Test
    public void askOwnerForAuthorisation() {
        String plate = newPlate();
        int owner = SERVER.addUser(newPhone());
        // Another user binds the plate first, so this user's row offers to ask for authorisation.
        SERVER.addCar(owner, "粤", plate);
        MainActivity main = loginWithCars("粤" + plate);
        int uid = uid();
        RecyclerView list = listOf(myCars(main), 1);
        TextView ask = row(list, 0).findViewById(R.id.tvShouQuan);
        assertEquals("点击申请授权", ask.getText().toString());
        ask.performClick();
        // After asking, the row waits for the owner, the server status is 2, and the owner gets an
        // 授权申请 message.
        waitFor("waiting row", () -> "等待车主审批".equals(text(row(list, 0), R.id.tvShouQuan)));
        assertEquals("2", SERVER.cars(uid).get(0).usingStatus);
        assertEquals("授权申请", SERVER.messages(owner).get(0).title);
    }

    // Manage the authorisations of my car: ignore, agree, grant
    @Test
    public void manageAuthorisationsOfMyCar() {
        String plate = newPlate();
        MainActivity main = loginWithCars("粤" + plate);
        String phoneB = newPhone(), phoneC = newPhone(), phoneD = newPhone();
        // This user owns the plate and B, C and D bind it too, so the row counts 4.
        Model.Car b = SERVER.addCar(SERVER.addUser(phoneB), "粤", plate);   // bound, has not asked
        Model.Car c = SERVER.addCar(SERVER.addUser(phoneC), "粤", plate);
        Model.Car d = SERVER.addCar(SERVER.addUser(phoneD), "粤", plate);
        synchronized (SERVER) {
            c.usingStatus = "2";                              // C and D have asked
            d.usingStatus = "2";
        }
        CarManageActivity cars = myCars(main);
        RecyclerView list = listOf(cars, 1);
        assertEquals("4", text(row(list, 0), R.id.tvCount));
        ManagerOtherShouQuanActivity manage = authorisations(list);
        assertEquals("粤" + plate, text(manage, R.id.tvLicense));
        RecyclerView grants = manage.findViewById(R.id.recyclerview);
        RecyclerView asks = manage.findViewById(R.id.recyclerShouQuan);
        // All three others are in the grant list, and only C and D in the list of asks.
        waitFor("both lists", () -> grants.getAdapter().getItemCount() == 3 && asks.getAdapter().getItemCount() == 2);
        assertEquals(masked(phoneB), text(row(grants, 0), R.id.tvPhone));
        assertEquals("授权", text(row(grants, 0), R.id.tvState));
        assertEquals("申请授权手机号：" + masked(phoneC), text(row(asks, 0), R.id.tvPhone));

        // Ignoring C removes its ask and D moves to row 0; agreeing to D closes the screen.
        row(asks, 0).findViewById(R.id.tvHulue).performClick();           // ignore C
        waitFor("C's application gone", () -> asks.getAdapter().getItemCount() == 1);
        assertEquals("申请授权手机号：" + masked(phoneD), text(row(asks, 0), R.id.tvPhone));
        row(asks, 0).findViewById(R.id.tvAgree).performClick();            // agree to D
        waitFor("screen closed", manage::isFinishing);

        manage = authorisations(list);
        RecyclerView grants2 = manage.findViewById(R.id.recyclerview);
        waitFor("grant list", () -> grants2.getAdapter().getItemCount() == 3);
        // On reopening, D, third in the grant list, is shown as granted.
        assertEquals("已授权", text(row(grants2, 2), R.id.tvState));
        // Tapping B's state opens a dialog with B's full phone; confirming grants it and closes
        // the screen.
        row(grants2, 0).findViewById(R.id.tvState).performClick();         // grant B's phone
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(phoneB, ((TextView) dialog.findViewById(R.id.tvPhone)).getText().toString());
        confirm(R.id.tvConfirm);
        waitFor("screen closed", manage::isFinishing);
        synchronized (SERVER) {
            assertEquals("1 0 1", b.usingStatus + " " + c.usingStatus + " " + d.usingStatus);
        }
    }

    /** Coupon, car and authorisation lists whose reply lacks its data: each shows none, and the lists work on after. */
    @Test
    public void listsWithoutData() {
        String plate = newPlate();
        MainActivity main = loginWithCars("粤" + plate);
        settle();
        // the three coupon tabs ask the same route at once: one answer for each
        for (String route : new String[] {"coupon/app_lists", "index/coupon/app_lists", "echarge/index/coupon/app_lists"}) {
            // Each of the three routes gets its own reply without data, so all three tabs count 0.
            answerNext(route, NO_DATA);
        }
        CouponActivity coupons = fromMine(main, R.id.linearCoupon, CouponActivity.class);
        settle();
        assertEquals("未使用(0) 使用记录(0) 已过期(0)",
                text(coupons, R.id.tvOne) + " " + text(coupons, R.id.tvTwo) + " " + text(coupons, R.id.tvThree));

        // Opened again, the tabs get real data.
        coupons = fromMine(main, R.id.linearCoupon, CouponActivity.class);
        RecyclerView unused = list(fragment(coupons, CouponNoUserFragment.class));
        List<Integer> tapped = new ArrayList<>();
        ((CouponAdapter) unused.getAdapter()).setOnItemActionListener(tapped::add);
        click(row(unused, 0));
        assertEquals(List.of(0), tapped);

        // The car list gets a reply without data and shows no rows.
        answerNext("car/app_lists", NO_DATA);
        CarManageActivity cars = myCars(main);
        settle();
        assertEquals(0, ((RecyclerView) cars.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        Model.Car c = SERVER.addCar(SERVER.addUser(newPhone()), "粤", plate);
        // substring(5) keeps the last six digits, e.g. 13812345678 becomes 345678, which is too
        // short for the three-digits, stars and index-7 mask; that row later shows an empty phone.
        Model.Car d = SERVER.addCar(SERVER.addUser(newPhone().substring(5)), "粤", plate);   // a number too short to mask
        synchronized (SERVER) {
            c.usingStatus = "2";
            d.usingStatus = "2";
        }
        RecyclerView list = listOf(myCars(main), 1);
        // Both lists on the authorisation screen get replies without data, so together they show 0
        // rows.
        answerNext("car/app_grantdetail", NO_DATA);
        answerNext("car/app_applylist", NO_DATA);
        ManagerOtherShouQuanActivity manage = authorisations(list);
        settle();
        RecyclerView grants = manage.findViewById(R.id.recyclerview);
        RecyclerView asks = manage.findViewById(R.id.recyclerShouQuan);
        assertEquals(0, grants.getAdapter().getItemCount() + asks.getAdapter().getItemCount());

        // Reopened, the screen gets real data, and both asks are listed.
        ManagerOtherShouQuanActivity again = authorisations(list);
        RecyclerView asks2 = again.findViewById(R.id.recyclerShouQuan);
        waitFor("both asks", () -> asks2.getAdapter().getItemCount() == 2);
        row(asks2, 0).findViewById(R.id.tvHulue).performClick();          // ignore C: D's row takes its place
        waitFor("C's application gone", () -> asks2.getAdapter().getItemCount() == 1);
        assertEquals("", text(row(asks2, 0), R.id.tvPhone));
    }

    /** Rules of the add-car screen: the plate's form, and a new-energy plate is green. */
    @Test
    public void addCarChecksThePlate() {
        // A user with no car is sent straight to the add-car screen after login.
        login();                                             // a user with no car is sent to add one
        int uid = uid();
        AddCarActivity add = next(AddCarActivity.class);
        refused(add, "B1234");                              // one character short
        refused(add, "BI2345");                             // I is not used on plates
        ((CheckBox) add.findViewById(R.id.cbNew)).setChecked(true);
        refused(add, "B12345");                             // a new-energy plate has 6 after the letter
        // A letter then six characters is a valid new-energy plate, and the colour is set to 绿色.
        type(add, R.id.etLicense, "BD12345");
        click(add, R.id.tvNext);
        PerfactCarInfoActivity info = next(PerfactCarInfoActivity.class);
        assertEquals("绿色", text(info, R.id.tvColor));
        // Confirming with no name or brand still saves the car, with isNew 1 and colour 绿色.
        click(info, R.id.imgConfirm);
        CarManageActivity again = next(CarManageActivity.class);
        assertEquals("绿色", text(row(listOf(again, 1), 0), R.id.tvState));
        Model.Car car = SERVER.cars(uid).get(0);
        assertEquals("粤BD12345 1 绿色", car.plate() + " " + car.isNew + " " + car.color);
    }

    // ---------------------------------------------------------------- steps

    private static CarManageActivity myCars(MainActivity main) {
        return fromMine(main, R.id.linearMyCar, CarManageActivity.class);
    }

    private static ManagerOtherShouQuanActivity authorisations(RecyclerView cars) {
        // Opens the authorisation screen from the first car row.
        row(cars, 0).findViewById(R.id.linearShouquan).performClick();
        return next(ManagerOtherShouQuanActivity.class);
    }

    /** The add-car screen refuses the plate and stays. */
    private static void refused(AddCarActivity add, String plate) {
        // Resets the toast record so the check reads this attempt's toast; the screen must start
        // nothing.
        ShadowToast.reset();
        type(add, R.id.etLicense, plate);
        click(add, R.id.tvNext);
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        noScreenStarted();
    }

    private static String masked(String phone) {
        // Same mask as the app's, e.g. 13812345678 becomes 138****5678; it needs at least seven
        // characters.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Taps the item with this text in the latest list dialog. */
    private static void chooseItem(String item) {
        // Compares each item's String.valueOf with the text and clicks the first match through the
        // dialog's shadow; no match fails with an AssertionError.
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        ListAdapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.equals(String.valueOf(adapter.getItem(i)))) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    private static RecyclerView list(Fragment fragment) {
        // Reads the list inside the fragment's view, so the fragment's view must already exist.
        return fragment.getView().findViewById(R.id.recyclerView);
    }
}
