/*
 * Exercises the home tab of MainActivity and the screens its entries open, driving each through
 * Robolectric against the backend, whose catalogue JSON the tests edit before or during a run.
 * Each test signs in one member first. openHome then builds MainActivity, finds the OneFragment
 * view and waits until the wrapped list adapter holds three groups, so the home, groups and
 * products lookups only work after it. Taps go through click, which idles the main looper, and
 * started screens are read back one at a time with next. Helpers such as pull, openFrom, rows and
 * fragment let the same touch and lookup code serve the product, gift, web and gallery screens.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdeno.qqb.BackendTest;
import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.ui.home.activity.MainActivity;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.activity.about.GalleryUrlActivity;
import com.evdeno.qqb.ui.home.activity.about.MessageActivity;
import com.evdeno.qqb.ui.home.activity.product.AddFlockActivity;
import com.evdeno.qqb.ui.home.activity.product.GiveProductActivity;
import com.evdeno.qqb.ui.home.activity.product.ProductActivity;
import com.evdeno.qqb.ui.home.activity.wallet.MyWalletActivity;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.widget.BannerLayout;
import com.evdeno.qqb.widget.VerticalTextview;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.Member;

import static com.evdeno.qqb.ui.home.fragment.CustomersTabTest.remakeView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (MainActivity's first page) against the backend stand-in.
 */
public class HomeTabTest extends BackendTest {

    /**
     * Signed-in member, set before every test; tests that seed message counts or taken gifts pass
     * it to backend.home.
     */
    private Member member;
    /**
     * Kept so tests can drive MainActivity through pause, resume, stop and destroy after openHome.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Root view of the OneFragment page; null until openHome finds it, and reassigned when a test
     * remakes the fragment's view.
     */
    private View home;

    /**
     * Runs before each test, so every test starts with this phone number signed in.
     */
    @Before
    public void signInMember() throws Exception {
        member = signIn("13800000001");
    }

    /**
     * The home section of the backend catalogue; edits to this object change what later requests
     * return, so tests edit it before openHome or before a pull.
     */
    JSONObject catalogue() throws Exception {
        return backend.catalogue.getJSONObject("home");
    }

    /** Opens the app's main screen and waits for the home page's product groups. */
    void openHome() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // exist before the search below.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // If more than one OneFragment is present the last one wins; if there is none, home stays
        // null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OneFragment) {
                home = f.getView();
            }
        }
        // Three is the group count the home catalogue yields as loaded here, so no test changes
        // its products before calling this.
        waitFor(() -> groups().getCount() == 3);
    }

    ListView list(View root) {
        return (ListView) root.findViewById(R.id.frag_list_view);
    }

    /**
     * The list carries header views, so its adapter is a HeaderViewListAdapter; unwrapping it
     * gives the group adapter, whose positions start at 0 without the header.
     */
    ListAdapter groups() {
        return ((HeaderViewListAdapter) list(home).getAdapter()).getWrappedAdapter();
    }

    /** The product rows of a group as the home list draws them. */
    ViewGroup products(int group) {
        // Builds a fresh row with no recycled view, so the result reflects the adapter's current
        // data and eye state rather than what was drawn earlier.
        View row = groups().getView(group, null, list(home));
        return (ViewGroup) row.findViewById(R.id.home_group_linear_product);
    }

    String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap; ButterKnife's click guard is freed on the main looper. */
    static void click(View view) {
        // performClick runs the listener at once; idling then drains posted work so that a second
        // tap is not swallowed.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent next() {
        // Removes and returns the oldest started intent not yet read, so each call consumes one;
        // null means nothing was started since the last call.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Drags the refresh layout by dy px as a finger would (positive pulls down). */
    static void pull(View layout, float dy) {
        // All events share this down time; each MOVE is 1 ms later so the gesture is ordered.
        long t = SystemClock.uptimeMillis();
        float x = 10, y = 300;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten equal steps: for dy = 600 the moves reach y = 360, 420, up to 900, and the UP lands
        // at 900; a negative dy drags upward instead.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x, y + dy, 0));
        // One second of idling lets the refresh layout's animation and posted callbacks run;
        // callers then wait for the reload's result themselves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void homePageShowsServerContentAndPullReloads() throws Exception {
        openHome();
        BannerLayout banner = (BannerLayout) home.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, with one page per ad.
        ViewPager ads = (ViewPager) banner.getChildAt(0);
        assertEquals(3, ads.getAdapter().getCount());
        // Tapping the first page starts a screen carrying that ad's page as saleUrl.
        ads.getChildAt(0).performClick();
        assertEquals(backend.url("page?id=p1"), next().getStringExtra("saleUrl"));
        // Four header entry icons come from the catalogue.
        assertEquals(4, ((LinearLayout) home.findViewById(R.id.head_linear)).getChildCount());
        VerticalTextview notices = (VerticalTextview) home.findViewById(R.id.head_vertical);
        assertEquals("王先生刚刚投保了安心百万医疗险", ((TextView) notices.getCurrentView()).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.head_linear_welfare).getVisibility());
        assertEquals("健康保障", text(groups().getView(0, null, list(home)), R.id.home_group_view_category));
        assertEquals(4, products(0).getChildCount());
        assertEquals("安心百万医疗险", text(products(0).getChildAt(0), R.id.item_view_name));
        assertEquals(View.GONE, home.findViewById(R.id.foot_relative).getVisibility());

        // Keeps only the fifth product (index 4) and empties the rolling notices, so after the
        // reload there is one group of that product's category and the notice strip is gone.
        catalogue().put("products", new JSONArray().put(catalogue().getJSONArray("products").get(4)));
        catalogue().put("rollmsg", new JSONArray());
        // A 600 px downward drag on the refresh layout triggers the reload.
        pull(home.findViewById(R.id.frag_mater_view), 600);
        waitFor(() -> groups().getCount() == 1);
        assertEquals("意外保障", text(groups().getView(0, null, list(home)), R.id.home_group_view_category));
        assertEquals(View.GONE, home.findViewById(R.id.head_relative_message).getVisibility());
    }

    /** A tall screen shows the product groups under the header. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void remadePageHoldsEachEntryOnceAndAPullEmptiesIt() throws Exception {
        openHome();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OneFragment) {
                // From here on home is the view remakeView returns, so later lookups read the new
                // view, not the first one.
                home = remakeView(f);
            }
        }
        LinearLayout icons = (LinearLayout) home.findViewById(R.id.head_linear);
        // The icons are filled into the new view asynchronously; once they appear, a count of four
        // shows that none was added twice.
        waitFor(() -> icons.getChildCount() > 0);
        assertEquals(4, icons.getChildCount());
        assertEquals(3, groups().getCount());

        // The returned latch keeps the pull's replies back, and the list is checked for rows while
        // they are held; release must be called before the test ends.
        CountDownLatch gate = pullWhileHeld(home);
        assertNoRows(list(home));
        // The banner keeps its pictures until the reload brings new ones; a tap on one opens nothing.
        ((ViewPager) ((BannerLayout) home.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        assertNull(next());
        release(gate);
    }

    @Test
    public void repliesAfterTheScreenIsGoneAreDropped() throws Exception {
        openHome();
        // The messages (asked on resume) and a pull-down answer only after the user has left.
        CountDownLatch gate = holdReplies();
        // The pause and resume plus the pull put two requests behind the gate.
        controller.pause().resume();
        pull(home.findViewById(R.id.frag_mater_view), 600);
        // Destroying before release means every held reply reaches a gone screen; the toast reset
        // makes any later toast detectable.
        controller.pause().stop().destroy();
        ShadowToast.reset();
        release(gate);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eyeShowsAndHidesTheFeeOnEveryProductRow() throws Exception {
        openHome();
        assertEquals("推广费20%", text(products(0).getChildAt(0), R.id.item_view_perent));
        // Fees start INVISIBLE, keeping their space; each tap on the eye flips the fee on every
        // row of every group.
        assertFees(View.INVISIBLE);
        click(home.findViewById(R.id.frag_image_eye));
        assertFees(View.VISIBLE);
        click(home.findViewById(R.id.frag_image_eye));
        assertFees(View.INVISIBLE);

        // A pull-down rebuilds the groups with the eye as the title icon shows it.
        click(home.findViewById(R.id.frag_image_eye));
        // With the eye left open, the reload must keep fees visible and the icon drawn open.
        pull(home.findViewById(R.id.frag_mater_view), 600);
        waitFor(() -> groups().getCount() == 3);
        assertFees(View.VISIBLE);
        assertEquals(R.mipmap.eye_open_back, shadowOf(((ImageView) home.findViewById(R.id.frag_image_eye))
                .getDrawable()).getCreatedFromResId());
    }

    /**
     * Checks the fee view on every product row of every group, each row built afresh through
     * products.
     */
    void assertFees(int visibility) {
        for (int g = 0; g < groups().getCount(); g++) {
            ViewGroup rows = products(g);
            for (int i = 0; i < rows.getChildCount(); i++) {
                assertEquals(visibility, rows.getChildAt(i).findViewById(R.id.item_view_perent).getVisibility());
            }
        }
    }

    @Test
    public void entriesRouteByType() throws Exception {
        openHome();
        LinearLayout icons = (LinearLayout) home.findViewById(R.id.head_linear);
        // The first icon only shows a toast and starts nothing; icons 1 to 3 start the product,
        // group-add and gift screens.
        icons.getChildAt(0).performClick();
        assertEquals("活动即将开始,敬请期待!", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        icons.getChildAt(1).performClick();
        assertEquals(ProductActivity.class.getName(), next().getComponent().getClassName());
        icons.getChildAt(2).performClick();
        assertEquals(AddFlockActivity.class.getName(), next().getComponent().getClassName());
        icons.getChildAt(3).performClick();
        assertEquals(GiveProductActivity.class.getName(), next().getComponent().getClassName());

        // The welfare images route as well: free opens gifts, gift opens the g1 page in
        // WebActivity, friend opens the group-add screen.
        click(home.findViewById(R.id.head_image_free));
        assertEquals(GiveProductActivity.class.getName(), next().getComponent().getClassName());
        click(home.findViewById(R.id.head_image_gift));
        Intent page = next();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.url("page?id=g1"), page.getStringExtra("saleUrl"));
        click(home.findViewById(R.id.head_image_friend));
        assertEquals(AddFlockActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void unknownEntryTypeAndMissingWelfareEntriesDoNothing() throws Exception {
        // Type 4 has no route for icon 1, and keeping only the first activebanner entry leaves the
        // gift and friend images with nothing to open.
        catalogue().getJSONArray("subIcon").getJSONObject(1).put("type", "4");
        catalogue().put("activebanner", new JSONArray().put(catalogue().getJSONArray("activebanner").get(0)));
        openHome();
        // Reset after openHome so that toasts from loading are not counted.
        ShadowToast.reset();
        ((LinearLayout) home.findViewById(R.id.head_linear)).getChildAt(1).performClick();
        click(home.findViewById(R.id.head_image_gift));
        click(home.findViewById(R.id.head_image_friend));
        assertNull(next());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageBadgeSumsTheCountsAndTheBoxCarriesTheFlags() throws Exception {
        // Four per-kind counts: the badge shows their sum, 2 + 0 + 1 + 0 = 3, and the message box
        // gets flag "1" for each nonzero count and "0" for each zero.
        backend.home.setMessages(member, 2, 0, 1, 0);
        openHome();
        TextView badge = (TextView) home.findViewById(R.id.frag_view_num);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        click(home.findViewById(R.id.frag_relative_right));
        Intent box = next();
        assertEquals(MessageActivity.class.getName(), box.getComponent().getClassName());
        assertEquals("1", box.getStringExtra("zcType"));
        assertEquals("0", box.getStringExtra("yqtzType"));
        assertEquals("1", box.getStringExtra("khdtType"));
        assertEquals("0", box.getStringExtra("xtxxType"));

        // With all counts at zero, the next resume hides the badge.
        backend.home.setMessages(member, 0, 0, 0, 0);
        controller.pause().resume();
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void balanceShowsTheStoredAccountAndOpensTheWallet() throws Exception {
        // 12.3456 is shown rounded to two places as 12.35.
        setAccount("12.3456");
        openHome();
        assertEquals("12.35", text(home, R.id.frag_view_money));
        click(home.findViewById(R.id.frag_relative_left));
        assertEquals(MyWalletActivity.class.getName(), next().getComponent().getClassName());

        // Each pair is stored account then expected text, reloaded on resume: zero and empty both
        // show 0.00, 12.5 keeps one decimal, and 2.675 rounds up to 2.68.
        for (String[] c : new String[][]{{"0", "0.00"}, {"", "0.00"}, {"12.5", "12.5"}, {"2.675", "2.68"}}) {
            setAccount(c[0]);
            controller.pause().resume();
            assertEquals(c[1], text(home, R.id.frag_view_money));
        }
    }

    void setAccount(String account) {
        // Reads, edits and writes back the stored user, so the next resume sees the new account.
        UserBean user = ShUtils.getUser(app);
        user.setAccount(account);
        ShUtils.setUser(app, user);
    }

    @Test
    public void productRowOpensItsPageAndSharesReportTheResult() throws Exception {
        openHome();
        // The first row of group 1 is the p5 product; its whole-row area opens its page, and its
        // share button ends in the success toast.
        View row = products(1).getChildAt(0);
        click(row.findViewById(R.id.item_linear_all));
        Intent page = next();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.url("page?id=p5"), page.getStringExtra("saleUrl"));
        click(row.findViewById(R.id.item_view_share));
        waitFor(() -> "分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a home entry and opens the screen it starts. */
    <T extends Activity> T openFrom(View entry, Class<T> screen) throws Exception {
        click(entry);
        Intent intent = next();
        // The class is checked before the screen is built from the same intent, so the new screen
        // receives the extras that the entry set.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    ListAdapter rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    <T extends Fragment> View page(FragmentActivity activity, Class<T> type) {
        // With no fragment of that type, fragment returns null and this call throws.
        return fragment(activity, type).getView();
    }

    <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the requested type, cast, or null when none matches.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void catalogueLoadsMoreToTheEndAndRowsOpenTheirPages() throws Exception {
        openHome();
        ProductActivity screen = openFrom(((ViewGroup) home.findViewById(R.id.head_linear)).getChildAt(1),
                ProductActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.frag_list_view);
        // The catalogue's first page holds ten rows.
        waitFor(() -> rows(list).getCount() == 10);
        BannerLayout banner = (BannerLayout) screen.findViewById(R.id.banner);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        View row = rows(list).getView(0, null, list);
        // On this screen the fee text has a leading slash and is shown by default.
        assertEquals("/推广费20%", text(row, R.id.product_view_tui));
        assertEquals(View.VISIBLE, row.findViewById(R.id.product_view_tui).getVisibility());

        // Item click positions include the list's header; position 1 opens the p1 page.
        list.performItemClick(null, 1, 0);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(backend.url("page?id=p1"), page.getStringExtra("saleUrl"));
        click(row.findViewById(R.id.product_view_share));
        waitFor(() -> "分享成功啦".equals(ShadowToast.getTextOfLatestToast()));

        View refresh = screen.findViewById(R.id.frag_mater_view);
        // Scrolling to the last row first makes the upward drag (dy = -600) a load-more pull
        // rather than a refresh.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refresh, -600);
        // The second page adds two rows, 10 + 2 = 12; the next pull finds no more, shows the end
        // toast and leaves the count at 12.
        waitFor(() -> rows(list).getCount() == 12);
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        pull(refresh, -600);
        assertEquals("已经拉到最底部了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rows(list).getCount());

        // The top-right control hides fees, seen on the last row turning INVISIBLE.
        click(screen.findViewById(R.id.top_relative_right));
        assertEquals(View.INVISIBLE, rows(list).getView(11, null, list).findViewById(R.id.product_view_tui).getVisibility());
    }

    @Test
    public void emptyCatalogueSaysNoProducts() throws Exception {
        openHome();
        // Emptied after openHome, so only the product screen's request sees no products.
        catalogue().put("products", new JSONArray());
        ProductActivity screen = openFrom(((ViewGroup) home.findViewById(R.id.head_linear)).getChildAt(1),
                ProductActivity.class);
        View empty = screen.findViewById(R.id.foot_relative);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The footer text is read from the whole window's decor view.
        assertEquals("暂无产品", text(screen.getWindow().getDecorView(), R.id.foot_view_state));
    }

    @Test
    public void freeGiftsCountDownGiveAndInsure() throws Exception {
        openHome();
        GiveProductActivity screen = openFrom(home.findViewById(R.id.head_image_free), GiveProductActivity.class);
        assertEquals("免费赠险", text(screen.getWindow().getDecorView(), R.id.top_view_title));
        // The not-yet-used gifts live in the UserNoFragment page.
        ListView list = list(page(screen, UserNoFragment.class));
        waitFor(() -> rows(list).getCount() == 3);
        View row = rows(list).getView(0, null, list);
        String left = text(row, R.id.userno_view_time);
        // Days and hours are fixed in the pattern, but minutes and seconds are left free because
        // time passes between loading and reading.
        assertTrue(left, left.matches("剩余2天23时\\d+分\\d+秒"));
        assertEquals("投保年龄:18-65周岁", text(row, R.id.userno_view_age));
        assertEquals("投保期限:30天", text(row, R.id.userno_view_day));
        assertEquals("免费航空意外险", text(row, R.id.userno_view_state));
        // The third gift has already ended.
        assertEquals("免费赠险已结束", text(rows(list).getView(2, null, list), R.id.userno_view_time));
        // Waits until a freshly built first row shows another time, which shows the countdown
        // ticking.
        waitFor(() -> !left.equals(text(rows(list).getView(0, null, list), R.id.userno_view_time)));

        click(row.findViewById(R.id.userno_view_give));
        waitFor(() -> "分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        click(row.findViewById(R.id.userno_view_insure));
        assertEquals(backend.url("page?id=g1"), shadowOf(screen).getNextStartedActivity().getStringExtra("saleUrl"));
    }

    @Test
    public void usedGiftsListTheirTakersAndOpenTheirPages() throws Exception {
        // Records one taken gift (index 1) by the given name and phone; the used list shows it
        // with a time formatted as yyyy-MM-dd HH:mm.
        backend.home.giftTaken(member, 1, "张三", "13900000002");
        openHome();
        GiveProductActivity screen = openFrom(home.findViewById(R.id.head_image_free), GiveProductActivity.class);
        ListView list = list(page(screen, UserYesFragment.class));
        waitFor(() -> rows(list).getCount() == 1);
        View row = rows(list).getView(0, null, list);
        assertEquals("免费少儿意外险", text(row, R.id.useryes_view_product));
        assertEquals("张三", text(row, R.id.useryes_view_name));
        assertEquals("13900000002", text(row, R.id.useryes_view_phone));
        assertTrue(text(row, R.id.useryes_view_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Item position 0 opens the g2 page.
        list.performItemClick(null, 0, 0);
        assertEquals(backend.url("page?id=g2"), shadowOf(screen).getNextStartedActivity().getStringExtra("saleUrl"));
    }

    @Test
    public void emptyGiftListsSayNoGifts() throws Exception {
        // With no gifts, both tabs show their empty footer with the same text.
        catalogue().put("gifts", new JSONArray());
        openHome();
        GiveProductActivity screen = openFrom(home.findViewById(R.id.head_image_free), GiveProductActivity.class);
        for (Class<? extends Fragment> tab : Arrays.asList(UserNoFragment.class, UserYesFragment.class)) {
            View view = page(screen, tab);
            waitFor(() -> view.findViewById(R.id.foot_relative).getVisibility() == View.VISIBLE);
            assertEquals("暂无免费赠品", text(view, R.id.foot_view_state));
        }
    }

    @Test
    public void giftListsLoadTheNextPage() throws Exception {
        JSONArray gifts = catalogue().getJSONArray("gifts");
        // Pads the free gifts to Backend.PAGE + 1 entries by repeating the first, and the loop
        // below records PAGE + 1 taken gifts, so each tab has one item past its first page (for
        // PAGE = 10, 11 each).
        while (gifts.length() <= Backend.PAGE) {
            gifts.put(gifts.get(0));
        }
        for (int i = 0; i <= Backend.PAGE; i++) {
            backend.home.giftTaken(member, 1, "张三", "13900000002");
        }
        openHome();
        GiveProductActivity screen = openFrom(home.findViewById(R.id.head_image_free), GiveProductActivity.class);
        for (Class<? extends Fragment> tab : Arrays.asList(UserNoFragment.class, UserYesFragment.class)) {
            View view = page(screen, tab);
            ListView list = list(view);
            waitFor(() -> rows(list).getCount() == Backend.PAGE);
            list.setSelection(list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            pull(view.findViewById(R.id.frag_mater_view), -600);
            // Waits for any change, then requires exactly PAGE + 1 rows.
            waitFor(() -> rows(list).getCount() != Backend.PAGE);
            assertEquals(Backend.PAGE + 1, rows(list).getCount());
            // A view made again starts over from the first page.
            ListView remade = list(remakeView(fragment(screen, tab)));
            // The remade list must hold exactly one page, PAGE rows.
            waitFor(() -> rows(remade).getCount() != 0);
            assertEquals(Backend.PAGE, rows(remade).getCount());
        }
    }

    @Test
    public void giftCountdownGoesOnInANewViewAndStopsWithTheScreen() throws Exception {
        openHome();
        click(home.findViewById(R.id.head_image_free));
        ActivityController<GiveProductActivity> screen = Robolectric.buildActivity(GiveProductActivity.class, next()).setup();
        UserNoFragment free = fragment(screen.get(), UserNoFragment.class);
        FragmentManager manager = screen.get().getSupportFragmentManager();
        // Detach and attach destroy and rebuild the fragment's view while the same fragment
        // instance lives on.
        manager.beginTransaction().detach(free).commitNow();
        manager.beginTransaction().attach(free).commitNow();
        ListView list = list(free.getView());
        waitFor(() -> rows(list).getCount() > 0);
        String left = text(rows(list).getView(0, null, list), R.id.userno_view_time);
        waitFor(() -> !left.equals(text(rows(list).getView(0, null, list), R.id.userno_view_time)));

        // After destroy, the looper is drained and a real 1.5 s pass; the fragment's handler must
        // then hold no message with what = 1.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1500);
        assertFalse(free.handler.hasMessages(1));
    }

    @Test
    public void giftRepliesDueWhenTheScreenClosesAreDropped() throws Exception {
        openHome();
        CountDownLatch gate = new CountDownLatch(1);
        // Both lists' replies are held until the screen has closed.
        Backend.Handler held = r -> {
            gate.await(20, TimeUnit.SECONDS);
            return Backend.ok(new JSONArray());
        };
        // Both gift endpoints use the held handler.
        backend.open("getFree", held);
        backend.member("getUserFree", held);
        click(home.findViewById(R.id.head_image_free));
        ActivityController<GiveProductActivity> screen = Robolectric.buildActivity(GiveProductActivity.class, next()).setup();
        View[] empty = {page(screen.get(), UserNoFragment.class).findViewById(R.id.foot_relative),
                page(screen.get(), UserYesFragment.class).findViewById(R.id.foot_relative)};
        // Destroy and reset toasts before opening the gate, so any toast after it comes from a
        // late reply.
        screen.pause().stop().destroy();
        ShadowToast.reset();
        gate.countDown();
        // The empty replies still switch both footers on, but no toast may appear.
        waitFor(() -> empty[0].getVisibility() == View.VISIBLE && empty[1].getVisibility() == View.VISIBLE);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageImagesOpenTheGalleryAndLongPressSavesOne() throws Exception {
        openHome();
        WebActivity web = openFrom(products(0).getChildAt(0).findViewById(R.id.item_linear_all), WebActivity.class);
        // Reads the JavaScript interface that the page registered as Ncp and calls lookImages by
        // reflection, as page script would.
        Object ncp = shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("Ncp");
        Method look = ncp.getClass().getMethod("lookImages", String.class);
        look.setAccessible(true);
        // Two image URLs joined by a comma; the gallery intent carries them split back into a
        // list.
        String images = backend.url("img?c=E8443A") + "," + backend.url("img?c=4FA3E0");
        look.invoke(ncp, images);
        Intent intent = shadowOf(web).getNextStartedActivity();
        assertEquals(Arrays.asList(images.split(",")), intent.getSerializableExtra("list_img"));
        GalleryUrlActivity gallery = Robolectric.buildActivity(GalleryUrlActivity.class, intent).setup().get();
        // One child per image.
        assertEquals(2, ((ViewGroup) gallery.findViewById(R.id.linear_start)).getChildCount());

        // Refused storage: the progress dialog and the popup close again.
        ((ViewGroup) gallery.findViewById(R.id.viewer)).getChildAt(0).performLongClick();
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_save_photo));
        // The denial is delivered to every fragment of the gallery, without looking up which one
        // asked.
        for (Fragment asking : gallery.getSupportFragmentManager().getFragments()) {
            asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED});
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());

        // Granting both storage permissions lets the second save go through.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ((ViewGroup) gallery.findViewById(R.id.viewer)).getChildAt(0).performLongClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.btn_save_photo));
        waitFor(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The inserted row's URI, with its trailing numeric id stripped, must equal the external
        // images URI.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(),
                shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri().toString().replaceAll("/\\d+$", ""));
    }
}
