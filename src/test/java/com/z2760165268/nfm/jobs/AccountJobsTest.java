/*
 * Robolectric tests that drive the app's account screens against a test server held in SERVER,
 * inherited from JobTest. They cover SMS, QQ and WeChat login, the terms page, the Mine tab's
 * summary, profile editing, the points history, contact info, logout and the pay notice. Each test
 * starts the app through AppStart.launch or the logIn helper and acts through helpers such as
 * click, type and touch. It then waits for toasts or conditions and checks both the screen's text
 * and the server's stored model. Edits to the server's model objects are made while holding
 * SERVER's monitor. The step helpers at the end chain together: logIn grants permissions and calls
 * login, and phoneLogin reuses any code the server already issued.
 */
package com.z2760165268.nfm.jobs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lwkandroid.imagepicker.ImagePickerActivity;
import com.z2760165268.nfm.AppStart;
import com.z2760165268.nfm.JobTest;
import com.z2760165268.nfm.MainActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.LoginActivity;
import com.z2760165268.nfm.activity.MineInfoActivity;
import com.z2760165268.nfm.activity.MineIntegralActivity;
import com.z2760165268.nfm.activity.TealMeActivity;
import com.z2760165268.nfm.activity.WebViewActivity;
import com.z2760165268.nfm.fragment.MineFragment;
import com.z2760165268.nfm.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends JobTest {
    // Log in with an SMS code; the resend button counts down
    @Test
    public void logInWithPhoneAndSmsCode() {
        // newPhone gives a number the server has no user for, so this login is what creates the
        // user looked up by phone below.
        String phone = newPhone();
        LoginActivity login = (LoginActivity) AppStart.launch();
        TextView verify = login.findViewById(R.id.tvVerify);
        type(login, R.id.etPhone, phone);
        click(login, R.id.tvVerify);
        waitForToast("发送成功");
        // One second into the countdown the button must read 5 plus one digit plus 秒, that is 50
        // to 59 seconds left, so the check holds whichever side of a tick the clock landed.
        passTime(Duration.ofSeconds(1));
        assertTrue(verify.getText().toString().matches("5\\d秒"));
        assertFalse(verify.isClickable());
        // Another 60 seconds, 61 in all, runs past the countdown, so the button must be back to
        // 重新发送 and tappable.
        passTime(Duration.ofSeconds(60));
        assertEquals("重新发送", verify.getText().toString());
        assertTrue(verify.isClickable());

        MainActivity main = phoneLogin(login, phone);
        assertNotNull(main);
        assertEquals(SERVER.userByTel(phone).uid, uid());
        assertEquals(phone, SharedPreferencesUtil.getValue("MOBILE", ""));
    }

    // Login refusals: each gives its toast (or the server's message) and logs nobody in
    @Test
    public void loginRefusals() {
        LoginActivity login = (LoginActivity) AppStart.launch();
        // With the phone field empty, both the code button and the login button give the same
        // toast.
        click(login, R.id.tvVerify);
        assertToast("请输入手机号码");
        click(login, R.id.imgLogin);
        assertToast("请输入手机号码");
        // An eleven-digit number the app's format check rejects; the server must never have issued
        // a code for it.
        String bad = "12345678901";
        type(login, R.id.etPhone, bad);
        click(login, R.id.tvVerify);
        assertToast("请输入正确的手机号码");
        click(login, R.id.imgLogin);
        assertToast("请输入正确的手机号码");
        assertNull(SERVER.lastCode(bad));

        String phone = newPhone();
        type(login, R.id.etPhone, phone);
        click(login, R.id.tvVerify);
        waitForToast("发送成功");
        // A code was requested but not typed, so login stops at the code check.
        click(login, R.id.imgLogin);
        assertToast("请输入验证码");
        String code = SERVER.lastCode(phone);
        type(login, R.id.etVertify, code);
        click(login, R.id.imgLogin);
        // The terms are not ticked, so nothing reaches the server: the issued code is unchanged
        // and no user exists.
        assertToast("您需同意条款才能登陆");
        assertEquals(code, SERVER.lastCode(phone));
        assertNull(SERVER.userByTel(phone));

        // Picks a code sure to differ from the issued one: 111111 when the server issued 000000,
        // otherwise 000000.
        type(login, R.id.etVertify, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.linearCheck);
        click(login, R.id.imgLogin);
        // With the terms ticked the wrong code does reach the server, whose refusal comes back as
        // an alert with its own message.
        waitFor("the server's refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("验证码错误或已过期", alertMessage());
        assertNull(SERVER.userByTel(phone));
        // No screen is started and nobody is logged in, since uid() stays 0.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, uid());
    }

    // Login, Mine tab, profile and points with a reply that lacks its data: each screen stays up and shows none
    @Test
    public void repliesWithoutData() {
        String phone = userWithCar();
        synchronized (SERVER) {
            // Gives the user one type-1 entry of 30 points, which the points screen later lists as
            // +30.
            addPoint(SERVER.user(SERVER.addUser(phone)), 1, 30);
        }
        LoginActivity login = (LoginActivity) AppStart.launch();
        // answerNext makes the next reply on this route lack its data; the QQ tap must then leave
        // the login screen open.
        answerNext("user/app_third_login", NO_DATA);
        click(login, R.id.linearqq);
        settle();
        assertFalse(login.isFinishing());
        type(login, R.id.etPhone, phone);
        click(login, R.id.tvVerify);
        waitForToast("发送成功");
        type(login, R.id.etVertify, SERVER.lastCode(phone));
        click(login, R.id.linearCheck);
        // The login submit gets a reply without data, so the screen must stay and uid() stay 0.
        answerNext("user/app_login_submit", NO_DATA);
        click(login, R.id.imgLogin);
        settle();
        assertFalse(login.isFinishing());
        assertEquals(0, uid());

        click(login, R.id.imgLogin);                          // the next try logs in
        // Queued before the main screen starts, so the Mine tab's first summary request gets no
        // data.
        answerNext("user/app_api_detail", NO_DATA);            // the Mine tab's summary
        MainActivity main = next(MainActivity.class);
        settle();
        MineFragment mine = mineTab(main);
        assertEquals(SERVER.userByTel(phone).uid, uid());

        answerNext("user/app_api_detail", NO_DATA);
        click(mine.getView(), R.id.linearInfo);
        MineInfoActivity info = next(MineInfoActivity.class);
        settle();
        // With no profile data the phone field stays empty rather than the screen closing.
        assertEquals("", text(info, R.id.tvMobile));

        answerNext("user/app_api_detail", NO_DATA);
        click(mine.getView(), R.id.linearIntegral);
        MineIntegralActivity points = next(MineIntegralActivity.class);
        // The first points list comes from real data. The next request on app_user_integral2 is
        // then answered without data, and picking a filter must clear the list.
        waitFor("the points", () -> rows(points).equals(List.of("+30")));
        answerNext("user/app_user_integral2", NO_DATA);
        // Opens the filter; the next tap picks its second option.
        click(points, R.id.linearTypeOne);
        click(points, R.id.linearTypeTwo);
        settle();
        assertEquals(List.of(), rows(points));
    }

    // Log in with QQ once the QQ account is bound to a phone
    @Test
    public void logInWithQq() {
        grantPermissions();
        LoginActivity login = (LoginActivity) AppStart.launch();
        click(login, R.id.linearqq);
        waitFor("the server's answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A QQ account bound to no phone is refused with this alert, which is dismissed so later
        // checks see fresh dialogs.
        assertEquals("该账号尚未绑定手机号，请使用手机号登录", alertMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        String phone = userWithCar();
        MainActivity main = phoneLogin(login, phone);
        // After the phone login the server record carries an openid and openType 2.
        String openid = SERVER.userByTel(phone).openid;
        assertNotNull(openid);
        assertEquals(2, SERVER.userByTel(phone).openType);

        login = logOut(main);
        // Now that the account is bound, the QQ tap goes straight to the main screen as the same
        // user, keeping the same openid.
        click(login, R.id.linearqq);
        next(MainActivity.class);
        assertEquals(SERVER.userByTel(phone).uid, uid());
        assertEquals(openid, SERVER.userByTel(phone).openid);
    }

    // WeChat login is refused without the WeChat app; the phone login still works
    @Test
    public void logInWithWeChat() {
        LoginActivity login = (LoginActivity) AppStart.launch();
        click(login, R.id.linearWeiXin);
        // with no WeChat app on the device the SDK refuses the auth request
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        // The refused request starts no screen and leaves the login screen up.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
        String phone = newPhone();
        phoneLogin(login, phone);
        assertEquals(SERVER.userByTel(phone).uid, uid());
    }

    // Read the service terms from the login screen
    @Test
    public void readServiceTerms() throws IOException {
        LoginActivity login = (LoginActivity) AppStart.launch();
        click(login, R.id.tvPro);
        WebViewActivity terms = next(WebViewActivity.class);
        assertEquals("万物互联服务条款", ((TextView) terms.findViewById(R.id.tvTitle)).getText().toString());
        String url = shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl();
        // A WebView reads file: URLs with any number of slashes but two as a path: /android_asset/...
        assertTrue(url, url.matches("file:(/|/{3,})android_asset/.+"));
        String page = asset(url.replaceFirst("^file:/+android_asset/", ""));
        assertTrue(page, page.contains("万物互联服务条款") && page.contains("登录即表示您同意本条款"));
    }

    // The Mine tab's summary: points, unused coupons, masked phone, avatar
    @Test
    public void seeMineSummary() {
        String phone = userWithCar();
        int id = SERVER.addUser(phone);
        SERVER.giveCoupon(id, 2);
        synchronized (SERVER) {
            Model.User user = SERVER.user(id);
            // The avatar URL is the server's base URL with /index/ turned into /upload/, pointing
            // at banner_1.png.
            user.headimg = SERVER.baseUrl().replace("/index/", "/upload/") + "banner_1.png";
            // One earned entry of 120 and one spent entry of 20 give the balance of 100 that the
            // summary waits for.
            addPoint(user, 1, 120);
            addPoint(user, 2, 20);
        }
        MainActivity main = logIn(phone);
        MineFragment mine = mineTab(main);
        View view = mine.getView();
        waitFor("the summary", () -> "100".equals(text(view, R.id.tvIntegrayNum)));
        long unused = SERVER.coupons(id).stream().filter(c -> !c.used).count();
        assertEquals(2, unused);
        assertEquals(String.valueOf(unused), text(view, R.id.tvCouponNum));
        // The summary masks the phone as its first three digits, four stars and the digits from
        // index 7, e.g. 13812345678 shows as 138****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(view, R.id.tvPhone));
        waitForPicture(view.findViewById(R.id.imgAvatar));
    }

    // Edit the profile: avatar, nickname, gender and birthday
    @Test
    public void editProfile() throws IOException {
        // devicePhoto puts me.png where the image picker will list it first.
        devicePhoto("me.png");
        MainActivity main = logIn(userWithCar());
        MineFragment mine = mineTab(main);
        MineInfoActivity info = openProfile(mine);

        touch(info, R.id.linearAvatar);
        latestPopup().getContentView().findViewById(R.id.layout_camera).performClick();   // "本地图片"
        pickFirstPicture(info, next(ImagePickerActivity.class));

        type(info, R.id.etNickName, "小王");
        touch(info, R.id.linearGender);
        latestPopup().getContentView().findViewById(R.id.layout_choose).performClick();      // "女"
        touch(info, R.id.linearBirthday);
        PopupWindow date = latestPopup();
        ((DatePicker) date.getContentView().findViewById(R.id.datePicker)).updateDate(1990, 4, 6);
        date.getContentView().findViewById(R.id.tv_ok).performClick();
        touch(info, R.id.imgSave);
        waitForToast("保存成功");
        returnTo(main, info);

        Model.User user = SERVER.user(uid());
        assertEquals("小王", user.nickname);
        // The 女 option is stored as sex 2.
        assertEquals(2, user.sex);
        assertEquals("1990-05-06", user.birthday);
        // The uploaded avatar is stored under a .jpg name even though the picked file was a PNG.
        assertTrue(user.headimg, user.headimg.endsWith(".jpg"));
        waitForPicture(mine.getView().findViewById(R.id.imgAvatar));

        // Reopening the profile must read every saved field back from the server.
        MineInfoActivity again = openProfile(mine);
        assertEquals("小王", text(again.getWindow().getDecorView(), R.id.etNickName));
        assertEquals("女", text(again.getWindow().getDecorView(), R.id.tvGender));
        assertEquals("1990-05-06", text(again.getWindow().getDecorView(), R.id.tvDate));
        waitForPicture(again.findViewById(R.id.circleImg));
    }

    // The points history and its filter
    @Test
    public void viewPointsHistory() {
        String phone = userWithCar();
        int id = SERVER.addUser(phone);
        synchronized (SERVER) {
            // The ledger is +30 earned, 10 spent and +5 earned: 35 earned, 10 used, and a balance
            // of 35 - 10 = 25. Rows list newest first: +5, -10, +30.
            addPoint(SERVER.user(id), 1, 30);
            addPoint(SERVER.user(id), 2, 10);
            addPoint(SERVER.user(id), 1, 5);
        }
        MainActivity main = logIn(phone);
        click(mineTab(main).getView(), R.id.linearIntegral);
        MineIntegralActivity points = next(MineIntegralActivity.class);
        waitFor("the points", () -> "25".equals(text(points.getWindow().getDecorView(), R.id.tvIntegray))
                && rows(points).size() == 3);
        assertEquals("35", text(points.getWindow().getDecorView(), R.id.tvHuoTotalNum));
        assertEquals("10", text(points.getWindow().getDecorView(), R.id.tvUserTotalNum));
        assertEquals(List.of("+5", "-10", "+30"), rows(points));

        // As these calls require, the two option slots show the filters not in effect: after 获取
        // the third slot still offers 使用, and once 使用 is chosen the second slot offers 全部.
        choose(points, R.id.linearTypeTwo, "获取", List.of("+5", "+30"));
        choose(points, R.id.linearTypeThree, "使用", List.of("-10"));
        choose(points, R.id.linearTypeTwo, "全部", List.of("+5", "-10", "+30"));
        assertEquals(3, SERVER.user(id).points.size());   // filtering leaves the ledger as it is
    }

    // Contact us shows the app's version
    @Test
    public void contactUsShowsVersion() throws Exception {
        MainActivity main = logIn(userWithCar());
        click(mineTab(main).getView(), R.id.mine_linear_tealme);
        TealMeActivity contact = next(TealMeActivity.class);
        // The version comes from the package manager and is shown with a leading v.
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertNotNull(version);
        assertEquals("v" + version, text(contact.getWindow().getDecorView(), R.id.tealme_tv_version));
    }

    // Log out from the Mine tab
    @Test
    public void logOutFromMine() {
        MainActivity main = logIn(userWithCar());
        int id = uid();
        LoginActivity login = logOut(main);
        assertTrue(main.isFinishing());
        // The default true makes the check fail if the IFLOGIN flag was never written.
        assertFalse((Boolean) SharedPreferencesUtil.getValue("IFLOGIN", true));
        assertEquals("", text(login.getWindow().getDecorView(), R.id.etPhone));
        // Logging out keeps the server's user, and the next launch opens the login screen.
        assertNotNull(SERVER.user(id));
        assertTrue(AppStart.launch() instanceof LoginActivity);
    }

    // The Mine tab's pay entry shows a not-yet-open notice
    @Test
    public void payEntryShowsNotice() {
        MainActivity main = logIn(userWithCar());
        click(mineTab(main).getView(), R.id.linearPay);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The notice's text is looked up among the dialog's visible texts, and its confirm button
        // must close it without starting a screen.
        assertTrue(AppStart.visibleTexts(notice.getWindow().getDecorView()).contains("该功能暂未开放，敬请期待"));
        notice.findViewById(R.id.tvConfirm).performClick();
        assertFalse(notice.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ steps

    /** Logs in from the start, with what the main screen asks for and the avatar's storage granted. */
    private static MainActivity logIn(String phone) {
        // Storage write is granted too, which the avatar needs, before login from JobTest runs the
        // sign-in.
        grantPermissions();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return login(phone);
    }

    /** Asks for a code unless one was sent, enters it, ticks the terms if needed and logs in. */
    private static MainActivity phoneLogin(LoginActivity login, String phone) {
        type(login, R.id.etPhone, phone);
        // Reuses a code the server already issued, e.g. after an earlier refused attempt on the
        // same screen, instead of requesting another.
        if (SERVER.lastCode(phone) == null) {
            click(login, R.id.tvVerify);
            waitForToast("发送成功");
        }
        type(login, R.id.etVertify, SERVER.lastCode(phone));
        // The checkState preference records whether the terms box is ticked; the box is tapped
        // only when it reads false.
        if (!(Boolean) SharedPreferencesUtil.getValue("checkState", false)) {
            click(login, R.id.linearCheck);
        }
        click(login, R.id.imgLogin);
        return next(MainActivity.class);
    }

    private static LoginActivity logOut(MainActivity main) {
        // Taps logout, checks the confirm dialog's question, confirms, and returns the login
        // screen that opens.
        click(mineTab(main).getView(), R.id.linearLogout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定退出登录吗？", ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());
        dialog.findViewById(R.id.btConfirm).performClick();
        return next(LoginActivity.class);
    }

    private static MineInfoActivity openProfile(MineFragment mine) {
        click(mine.getView(), R.id.linearInfo);
        MineInfoActivity info = next(MineInfoActivity.class);
        // The profile counts as loaded once its phone field has text.
        waitFor("the profile", () -> text(info.getWindow().getDecorView(), R.id.tvMobile).length() > 0);
        return info;
    }

    /** Opens the filter, picks the option that shows this label and waits for the list it shows. */
    private static void choose(MineIntegralActivity points, int option, String label, List<String> shown) {
        // Opens the filter, checks the option is shown with this label, picks it, and waits for
        // the header to take the label and the list to match.
        click(points, R.id.linearTypeOne);
        assertEquals(View.VISIBLE, points.findViewById(option).getVisibility());
        // Only the second and third options are handled: the second option's label sits in
        // tvTypeTwo, any other in tvTypeThree.
        assertEquals(label, text(points.findViewById(option), option == R.id.linearTypeTwo ? R.id.tvTypeTwo : R.id.tvTypeThree));
        click(points, option);
        assertEquals(label, text(points.getWindow().getDecorView(), R.id.tvTypeOne));
        waitFor("the " + label + " list", () -> rows(points).equals(shown));
    }

    /** The counts of the points list's rows, as laid out. */
    private static List<String> rows(MineIntegralActivity points) {
        // Runs pending work and forces a layout so the RecyclerView's children match its adapter;
        // only children laid out are read.
        idle();
        RecyclerView list = points.findViewById(R.id.recyclerView);
        layOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.item_tv_count)).getText().toString());
        }
        return out;
    }

    /** Waits until the image shows a picture that Glide loaded (the layouts' placeholders are not Glide's). */
    private static void waitForPicture(ImageView image) {
        // Glide's drawables are in com.bumptech packages, which tells a loaded picture from a
        // layout placeholder.
        waitFor("the picture", () -> image.getDrawable() != null && image.getDrawable().getClass().getName().startsWith("com.bumptech."));
    }

    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // Resets the toast record so the next check sees only toasts shown after this one.
        ShadowToast.reset();
    }

    private static void addPoint(Model.User user, int type, int amount) {
        // Each entry is stamped with the current time. Type 1 gets the parking-charge description
        // and is listed as earned; any other type gets the deduction description. Callers hold
        // SERVER's monitor while adding.
        Model.Point p = new Model.Point();
        p.time = System.currentTimeMillis();
        p.type = type;
        p.amount = amount;
        p.description = type == 1 ? "停车充电缴费" : "积分抵扣";
        user.points.add(p);
    }

    private static String asset(String name) throws IOException {
        // Reads the whole asset and decodes it as UTF-8; try-with-resources closes the stream.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
