package com.evdeno.qqb.ui.home.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.evdeno.qqb.BackendTest;
import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.home.activity.card.PhoneActivity;
import com.evdeno.qqb.ui.home.fragment.FourFragment;
import com.evdeno.qqb.ui.home.fragment.OneFragment;
import com.evdeno.qqb.ui.home.fragment.ThreeFragment;
import com.evdeno.qqb.ui.home.fragment.TwoFragment;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.widget.CustomDialog;
import com.google.common.io.ByteStreams;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import backend.Backend;
import backend.Member;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start and login: splash, guide, SMS and WeChat login, the captcha, the main tabs and the forced
 * logout, against the backend stand-in.
 */
public class StartAndLoginTest extends BackendTest {

    /**
     * Eleven digits; the SMS test cuts it to ten to hit the app's own number check.
     */
    static final String PHONE = "13800138000";
    /**
     * Prefix for activities the test does not import, compared with the started intent's component
     * class name.
     */
    static final String PKG = "com.evdeno.qqb.ui.home.activity.";
    /**
     * Read when the class is initialised, before any test overwrites these static fields, so the
     * defaults can be put back.
     */
    static final String UNIONID = UMShareAPI.unionid;
    static final String NAME = UMShareAPI.screenName;

    /**
     * Runs after every test, failed ones too, so a WeChat identity set by one test never reaches
     * the next through the static fields.
     */
    @After
    public void restoreWeixinIdentity() {
        UMShareAPI.unionid = UNIONID;
        UMShareAPI.screenName = NAME;
    }

    /** The activity that `from` started, created from its intent. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // assertStarted consumes the intent, and setup takes the new activity through create,
        // start and resume.
        return Robolectric.buildActivity(type, assertStarted(from, type.getName())).setup();
    }

    /** The next activity `from` started, past permission requests. */
    static Intent started(Activity from) {
        // Permission requests are popped and discarded; peek leaves the first other intent queued,
        // so assertStarted can still take it. An empty queue gives null.
        Intent next;
        while ((next = shadowOf(from).peekNextStartedActivity()) != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    static Intent assertStarted(Activity from, String name) {
        // started only peeks, so the intent is still queued for the next line to take.
        assertNotNull("nothing started from " + from, started(from));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(name, next.getComponent().getClassName());
        return next;
    }

    /** Taps a bound view once the main looper has re-enabled ButterKnife's debounced clicks. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * For tests that need only the activity and not its lifecycle controller.
     */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        return open(from, type).get();
    }

    void waitForStart(Activity from) throws Exception {
        // started drops permission requests as it polls, so the wait ends only when a real screen
        // was started.
        waitFor(() -> started(from) != null);
    }

    void waitForToast(String text) throws Exception {
        // Only the text of the latest toast is compared, and only as an exact match.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The splash with the promotion countdown running. */
    HomeActivity splash() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The skip label becomes visible once the countdown has started.
        waitFor(() -> home.mainDown.getVisibility() == View.VISIBLE);
        return home;
    }

    /** Skips the splash and waits for the screen it routes to. */
    <T extends Activity> ActivityController<T> skipTo(Class<T> type) throws Exception {
        // The route follows the stored state: a fresh install leads to the guide, a stored sid the
        // server knows leads to MainActivity, and otherwise the splash goes to LoginActivity.
        HomeActivity home = splash();
        tap(home.mainDown);
        waitForStart(home);
        return open(home, type);
    }

    /** The login screen, once its sid has arrived. */
    LoginActivity login() throws Exception {
        // With the first-run flag off, the splash skips the guide and routes to login.
        ShUtils.setisFirst(app, false);
        LoginActivity login = skipTo(LoginActivity.class).get();
        waitFor(() -> ReflectionHelpers.getField(login, "sid") != null);
        return login;
    }

    /** Taps a code button and waits for the reply's toast. */
    void tapAndWait(View button) throws Exception {
        // The toast count is compared rather than the text, so a reply with the same text as the
        // last toast still ends the wait; when a captcha is required the dialog appears instead,
        // and that also ends it.
        int toasts = ShadowToast.shownToastCount();
        tap(button);
        waitFor(() -> ShadowToast.shownToastCount() > toasts || captchaDialog() != null);
    }

    static Dialog captchaDialog() {
        // Only a showing dialog with the captcha edit field counts, so the update dialog or a
        // dismissed captcha gives null.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.alert_dialog_edit) != null ? d : null;
    }

    @Test
    public void firstStartGoesThroughTheGuideToLogin() throws Exception {
        // Nothing in this test clears the first-run flag, so skipping the splash leads to the
        // guide.
        LeadActivity lead = skipTo(LeadActivity.class).get();
        assertEquals(View.GONE, lead.leadImageLogin.getVisibility());
        // The login button is hidden on the earlier pages and shows once page 2 is current.
        lead.leadPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, lead.leadImageLogin.getVisibility());
        // The guide's button has its own art with the word, unlike the login screen's bar.
        assertEquals(R.mipmap.lead_image_login, shadowOf(lead.leadImageLogin.getDrawable()).getCreatedFromResId());
        tap(lead.leadImageLogin);
        follow(lead, LoginActivity.class);
        // The guide finishes itself when it opens login, so back cannot return to it.
        assertTrue(lead.isFinishing());
    }

    @Test
    public void storedSessionLogsInAutomaticallyAndUnknownOneGoesToLogin() throws Exception {
        Member member = signIn(PHONE);
        // The name is changed after signing in, so the stored user can only read "张三" if the
        // splash's auto-login fetched it from the server.
        member.name = "张三";
        String oldSid = ShUtils.getSid(app);
        skipTo(MainActivity.class);
        assertEquals("张三", ShUtils.getUser(app).getName());
        // Auto-login replaces the stored sid with a new one that maps to the same member.
        assertNotEquals(oldSid, ShUtils.getSid(app));
        assertSame(member, backend.state.memberOf(ShUtils.getSid(app)));

        // A sid the server does not know sends the splash to login and clears the stored sid to
        // "".
        ShUtils.setSid(app, "unknown");
        skipTo(LoginActivity.class);
        assertEquals("", ShUtils.getSid(app));
    }

    @Test
    public void splashShowsThePromotionFromTheServerAndOpensItsPage() throws Exception {
        ShUtils.setisFirst(app, false);
        HomeActivity home = splash();
        // The skip label shows the remaining seconds, from 1 to 5, as in "跳过5 s".
        assertTrue(home.mainDown.getText().toString().matches("跳过[1-5] s"));
        // The placeholder image is replaced once the promotion image from the server has loaded.
        waitFor(() -> shadowOf(home.mainImage.getDrawable()).getCreatedFromResId() != R.mipmap.home_replace);
        tap(home.mainImage);
        // Tapping the image opens the page straight away, so its intent is taken without waiting.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/promotion", page.getStringExtra("saleUrl"));
        // After opening the promotion the splash can still be skipped, and it still routes to
        // login.
        tap(home.mainDown);
        waitForStart(home);
        follow(home, LoginActivity.class);
    }

    @Test
    public void splashWaitsThreeSecondsWhenTheServerIsDown() throws Exception {
        ShUtils.setisFirst(app, false);
        // With the server stopped, the splash shows the failure toast and still routes to login.
        backend.stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForToast("服务器开小差了");
        waitForStart(home);
        follow(home, LoginActivity.class);
        // Puts a running server on the same fixed port back into the backend field for the rest of
        // the suite.
        backend = new Backend(Backend.PORT).start();
    }

    /** Runs the main looper for this many milliseconds. */
    void idleFor(long millis) throws Exception {
        // A wall-clock deadline; waitFor keeps running the looper until it has passed.
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void splashLeftBeforeItsCountdownEndsOpensNothing() throws Exception {
        ShUtils.setisFirst(app, false);
        ActivityController<HomeActivity> splash = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = splash.get();
        waitFor(() -> home.mainDown.getVisibility() == View.VISIBLE);
        // Backing out and destroying the splash before its countdown ends; 6 s is longer than the
        // 5 s countdown, so any pending route would have fired by the assertion.
        home.onBackPressed();
        splash.pause().stop().destroy();
        idleFor(6000);
        assertNull(started(home));
    }

    @Test
    public void phoneBindingStoresTheUserOfAReplyWithoutBankAuth() throws Exception {
        backend.open("weixinPhoneLogin", r -> {
            Member member = backend.state.member(r.param("phone"));
            JSONObject info = member.toJson();
            info.remove("bankAuth");
            return Backend.ok(new JSONObject().put("sid", backend.state.signIn(member)).put("memberInfo", info));
        });
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        // The binding screen fetches its own sid and must have it before a code is requested.
        waitFor(() -> ReflectionHelpers.getField(phone, "sid") != null);
        ((EditText) phone.findViewById(R.id.phone_edit)).setText(PHONE);
        tapAndWait(phone.findViewById(R.id.phone_view_phone));
        ((EditText) phone.findViewById(R.id.code_edit)).setText(backend.account.lastCode(PHONE));
        tap(phone.findViewById(R.id.phone_view_code));
        waitForStart(phone);
        follow(phone, MainActivity.class);
        assertEquals(PHONE, ShUtils.getUser(app).getMobilephone());
    }

    @Test
    public void smsLoginRefusesWrongCodeAndOpensMainWithTheRightOne() throws Exception {
        LoginActivity login = login();
        // A ten-digit number is refused locally with a toast; the null lastCode proves no request
        // reached the server.
        login.loginEditPhone.setText("1380013800");
        tap(login.loginTextNum);
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(backend.account.lastCode("1380013800"));

        login.loginEditPhone.setText(PHONE);
        tapAndWait(login.loginTextNum);
        assertEquals("验证码发送成功，请注意查收", ShadowToast.getTextOfLatestToast());
        // After a successful send the button counts down, showing a number of seconds followed by
        // "s".
        waitFor(() -> login.loginTextNum.getText().toString().matches("\\d+s"));
        String code = backend.account.lastCode(PHONE);
        assertNotNull(code);

        // Chooses a code sure to differ from the real one: "000000" unless that is the real code,
        // then "111111".
        login.loginEditNote.setText(code.equals("000000") ? "111111" : "000000");
        tap(login.loginImageLogin);
        waitForToast("验证码错误");
        // A refused code leaves the stored sid empty.
        assertEquals("", ShUtils.getSid(app));

        login.loginEditNote.setText(code);
        tap(login.loginImageLogin);
        waitForStart(login);
        follow(login, MainActivity.class);
        // The stored sid maps on the server to the member with this phone.
        assertEquals(PHONE, backend.state.memberOf(ShUtils.getSid(app)).phone);
        assertEquals(PHONE, ShUtils.getUser(app).getMobilephone());
    }

    @Test
    public void captchaIsAskedAfterThreeCodesAndItsTextLetsTheCodeBeSent() throws Exception {
        LoginActivity login = login();
        String sid = ReflectionHelpers.getField(login, "sid");
        login.loginEditPhone.setText(PHONE);
        // The first three sends go through without a captcha; the fourth brings up the dialog.
        for (int i = 0; i < 3; i++) {
            tapAndWait(login.loginTextNum);
            assertNull(captchaDialog());
        }
        String third = backend.account.lastCode(PHONE);

        // An empty entry is refused by the app, a wrong text by the server.
        tapAndWait(login.loginTextNum);
        // Confirming with the field still empty.
        tap(captchaDialog().findViewById(R.id.alert_positiveButton));
        assertEquals("图片验证码无效!", ShadowToast.getTextOfLatestToast());
        tapAndWait(login.loginTextNum);
        // The wrong text is typed only after the server has issued a captcha, so the refusal comes
        // from the server's check.
        waitFor(() -> backend.account.captchaText(sid) != null);
        ((EditText) captchaDialog().findViewById(R.id.alert_dialog_edit)).setText("0000");
        tap(captchaDialog().findViewById(R.id.alert_positiveButton));
        waitForToast("图片验证码错误");
        // assertSame shows the code String was not replaced, so no new code was sent.
        assertSame(third, backend.account.lastCode(PHONE));

        tapAndWait(login.loginTextNum);
        Dialog dialog = captchaDialog();
        waitFor(() -> backend.account.captchaText(sid) != null);
        ((EditText) dialog.findViewById(R.id.alert_dialog_edit)).setText(backend.account.captchaText(sid).toLowerCase());
        tap(dialog.findViewById(R.id.alert_positiveButton));
        waitForToast("验证码发送成功，请注意查收");
        // A new code String shows a fresh code was sent.
        assertNotSame(third, backend.account.lastCode(PHONE));
    }

    @Test
    public void weixinLoginBindsANewAccountToAPhoneThenLogsStraightIn() throws Exception {
        // The identity the WeChat login reports; an unknown unionid has no member yet.
        UMShareAPI.unionid = "wx-new";
        UMShareAPI.screenName = "微信用户";
        LoginActivity login = login();
        // The WeChat login with an unbound unionid leads to the phone-binding screen.
        tap(login.loginTextPhone);
        waitForStart(login);
        PhoneActivity phone = follow(login, PhoneActivity.class);
        waitFor(() -> ReflectionHelpers.getField(phone, "sid") != null);
        ((EditText) phone.findViewById(R.id.phone_edit)).setText(PHONE);
        View send = phone.findViewById(R.id.phone_view_phone);
        assertEquals(View.VISIBLE, send.getVisibility());
        tapAndWait(send);
        ((EditText) phone.findViewById(R.id.code_edit)).setText(backend.account.lastCode(PHONE));
        tap(phone.findViewById(R.id.phone_view_code));
        waitForStart(phone);
        follow(phone, MainActivity.class);
        // Binding created the member under this phone with the WeChat unionid and nickname, and
        // the stored sid belongs to it.
        Member member = backend.state.members.get(PHONE);
        assertEquals("wx-new", member.unionid);
        assertEquals("微信用户", member.name);
        assertSame(member, backend.state.memberOf(ShUtils.getSid(app)));

        // Clearing the sid forces the login screen; the same unionid then signs in without binding
        // again.
        ShUtils.setSid(app, "");
        login = login();
        tap(login.loginTextPhone);
        waitForStart(login);
        follow(login, MainActivity.class);
        assertSame(member, backend.state.memberOf(ShUtils.getSid(app)));
    }

    @Test
    public void eachBottomTabShowsItsPage() throws Exception {
        signIn(PHONE);
        MainActivity main = skipTo(MainActivity.class).get();
        int[] tabs = {R.id.ll_ind_1, R.id.ll_ind_2, R.id.ll_ind_3, R.id.ll_ind_4};
        Class<?>[] pages = {OneFragment.class, TwoFragment.class, ThreeFragment.class, FourFragment.class};
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) main.vpNavigation.getAdapter();
        // Tabs are tapped from last to first so the first tap moves the pager away from page 0,
        // where a ViewPager starts, and every tap changes the page.
        for (int i = 3; i >= 0; i--) {
            tap(main.findViewById(tabs[i]));
            assertEquals(i, main.vpNavigation.getCurrentItem());
            assertSame(pages[i], adapter.getItem(i).getClass());
            // The fragment shown for each tab must be resumed, not only created.
            assertTrue(adapter.getItem(i).isResumed());
            // Only the fourth tab is checked for the title_back_color status bar colour.
            if (i == 3) {
                assertEquals(main.getResources().getColor(R.color.title_back_color), main.getWindow().getStatusBarColor());
            }
        }
    }

    @Test
    public void webPageLoadsWithTheSidAndItsBridgeDrivesTheApp() throws Exception {
        signIn(PHONE);
        String sid = ShUtils.getSid(app);
        HomeActivity home = splash();
        // The web page is opened from the splash before skipping, so it stays alive while the main
        // screen follows.
        tap(home.mainImage);
        WebActivity web = follow(home, WebActivity.class);
        tap(home.mainDown);
        waitForStart(home);
        follow(home, MainActivity.class);
        // The page is loaded with the session's sid added as a query parameter and also appended
        // to the user agent.
        assertEquals("https://example.com/promotion?sid=" + sid, shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(web.webView.getSettings().getUserAgentString().endsWith(" djb_app_andriod " + sid));

        // The bridge object registered under the JavaScript name "Ncp"; its methods are called
        // directly, as the page's script would.
        WebActivity.InJavaScriptLocalObj ncp =
                (WebActivity.InJavaScriptLocalObj) shadowOf(web.webView).getJavascriptInterface("Ncp");
        ncp.toMoneyVC("");
        assertStarted(web, PKG + "wallet.MyWalletActivity");
        ncp.toInviteVC("");
        assertStarted(web, PKG + "about.MyInviteActivity");
        ncp.editCard("");
        assertStarted(web, PKG + "card.CardMessActivity");
        ncp.lookImages("http://a/1.png,http://a/2.png");
        // A comma-separated string of two URLs becomes a list of two images.
        Intent gallery = assertStarted(web, PKG + "about.GalleryUrlActivity");
        assertEquals(2, ((java.util.List<?>) gallery.getSerializableExtra("list_img")).size());
        // Logging out through the bridge clears the sid and user, opens login and finishes the
        // page.
        ncp.loginOut("");
        assertStarted(web, PKG + "LoginActivity");
        assertEquals("", ShUtils.getSid(app));
        assertEquals("", ShUtils.getUser(app).getMobilephone());
        assertTrue(web.isFinishing());
    }

    ActivityController<WebActivity> productPage() throws Exception {
        signIn(PHONE);
        return Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("saleUrl", backend.url("page?id=p1"))).setup();
    }

    @Test
    public void linksToOtherSitesLeaveTheWebViewAndItsBridge() throws Exception {
        WebActivity web = productPage().get();
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        String page = shadowOf(web.webView).getLastLoadedUrl();
        // A link to another host is handled by returning true and opening it in a browser with
        // ACTION_VIEW; the WebView keeps its page.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "https://other.example/offer"));
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/offer", browser.getDataString());

        client.shouldOverrideUrlLoading(web.webView, backend.url("page?id=p2"));
        assertEquals(backend.url("page?id=p2"), shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void leavingThePageWhileItsImageIsSavedShowsNoDialog() throws Exception {
        // Storage permissions are granted first so the save runs without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<WebActivity> page = productPage();
        ((WebActivity.InJavaScriptLocalObj) shadowOf(page.get().webView).getJavascriptInterface("Ncp"))
                .copyTextAndImg("文字", backend.url("img?c=E8443A"));
        // The page is finished and destroyed while the image is still being saved.
        page.get().finish();
        page.pause().stop().destroy();
        // The wait lasts until the save has reached the content resolver, then 300 ms more for any
        // dialog the save would show.
        waitFor(() -> !shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        idleFor(300);
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
    }

    @Test
    public void replyWith250ClearsTheUserAndOpensLogin() throws Exception {
        Member member = signIn(PHONE);
        ActivityController<MainActivity> main = skipTo(MainActivity.class);
        // The member logs in on another device: this session goes stale.
        backend.state.signIn(member);
        // Resuming makes the app send a request with the stale sid, and the reply is the
        // stale-session answer.
        main.pause().resume();
        waitForStart(main.get());
        assertStarted(main.get(), PKG + "LoginActivity");
        waitForToast("系统检测到您的账号在其他设备上登录，请重新登录！");
        // Sid, token and user are all cleared, and the main screen finishes.
        assertEquals("", ShUtils.getSid(app));
        assertEquals("", ShUtils.getToken(app));
        assertEquals("", ShUtils.getUser(app).getMobilephone());
        assertTrue(main.get().isFinishing());
    }

    static Dialog updateDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The update dialog is told apart from the captcha by its title view.
        return d != null && d.isShowing() && d.findViewById(R.id.custom_dialog_title) != null ? d : null;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionIsDownloadedFromTheServerAndInstalled() throws Exception {
        // A version string the app treats as newer than its own.
        backend.account.latestVersion = "1.0.10";
        signIn(PHONE);
        MainActivity main = skipTo(MainActivity.class).get();
        waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("发现新版本v1.0.10", text(dialog, R.id.custom_dialog_title));
        assertEquals("修复已知问题\n优化登录体验", text(dialog, R.id.custom_dialog_message));
        assertEquals("取消", text(dialog, R.id.custom_dialog_negative));
        tap(dialog.findViewById(R.id.custom_dialog_positive));
        // Accepting the update leaves the first-run flag set.
        assertTrue(ShUtils.isFirst(app));
        waitForStart(main);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.evdeno.qqb.fileprovider", install.getData().getAuthority());
        File apk = new File(Environment.getExternalStorageDirectory(), "quanmin/update.apk");
        try (InputStream served = new URL(backend.url("app/update.apk")).openStream()) {
            assertArrayEquals(ByteStreams.toByteArray(served), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void forcedUpdateCanOnlyBeTakenOrLeaveTheApp() throws Exception {
        // A forced update: back does not dismiss the dialog, and its negative button reads "退出"
        // and closes the main screen.
        backend.account.latestVersion = "2.0";
        backend.account.forcedUpdate = true;
        signIn(PHONE);
        MainActivity main = skipTo(MainActivity.class).get();
        waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertEquals("退出", text(dialog, R.id.custom_dialog_negative));
        tap(dialog.findViewById(R.id.custom_dialog_negative));
        assertTrue(main.isFinishing());
    }
}
