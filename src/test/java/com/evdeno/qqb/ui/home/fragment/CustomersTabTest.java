/*
 * Robolectric tests of the customers tab (ThreeFragment), the order screen MyOrderActivity and the
 * invite screen MyInviteActivity, run against the BackendTest backend. setUp signs a member in and
 * empties its visit, order and invite records. Each test then seeds records with row and order,
 * opens a screen from MainActivity or from an intent, and waits for asynchronous replies before
 * reading views. The reload tests add a record, remake a page's view on the same fragment, and
 * check that rows are neither lost nor repeated; they then check that a held pull empties the
 * list. ClassroomTabTest imports rows and remakeView from here.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.qqb.BackendTest;
import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.home.activity.MainActivity;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.activity.about.MyInviteActivity;
import com.evdeno.qqb.ui.home.activity.about.MyOrderActivity;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.CustomViewPager;



import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import backend.Backend;
import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customers tab and the order and invite lists it and the profile tab open.
 */
public class CustomersTabTest extends BackendTest {

    /**
     * One hour in milliseconds; records are dated at now minus multiples of it, e.g. 48 * HOUR for
     * a visit two days old.
     */
    private static final long HOUR = 3600000L;
    private Member member;
    /**
     * Captured once in setUp, so all records of a test share one reference time.
     */
    private long now;

    /** Clicks as a user would, after the app has handled what came before. */
    public static void click(View view) {
        // Idling first runs work queued by earlier steps before the click is handled.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    @Before
    public void setUp() throws Exception {
        member = signIn("13800000003");
        now = System.currentTimeMillis();
        String[] kinds = {"visits", "orders", "invites"};
        for (String kind : kinds) {
            // Each kind is reset to an empty array, so every test starts with no records of these
            // kinds and sets or appends its own.
            backend.wallet.setRecords(member, kind, new JSONArray());
        }
    }

    /**
     * Takes keys and values alternately, e.g. row("a", 1, "b", 2) gives {"a":1,"b":2}. An odd
     * count throws ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, and
     * a repeated key keeps the last value.
     */
    public static JSONObject row(Object... pairs) throws Exception {
        JSONObject row = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /**
     * Orders differ only by state, name and time; the policy number comes from the name's
     * hashCode, so the expected row text can be rebuilt the same way.
     */
    private JSONObject order(String state, String name, long time) throws Exception {
        return row("state", state, "name", name, "createtime", time, "productname", "安心意外险",
                "policyno", "P" + name.hashCode(), "baofee", "120.00", "tuiguangfee", "12.00");
    }

    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Only the activity's top-level fragments are searched; the first match is returned, and
        // if none is found the test fails with an AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** The texts of the list's data rows, one line a row. */
    public static String rows(View page) {
        ListView list = (ListView) page.findViewById(R.id.frag_list_view);
        // The cast holds only if the list has a header or footer, since ListView then wraps its
        // adapter in a HeaderViewListAdapter; unwrapping it keeps the footer out of the rows.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with a null convertView, so the result follows the adapter's
            // data, not the views on screen; an empty adapter gives the empty string.
            texts(adapter.getView(i, null, list), s);
            s.append('\n');
        }
        return s.toString();
    }

    private static void texts(View view, StringBuilder s) {
        // Depth-first in child order, each text followed by one space, so a row with texts "a" and
        // "b" becomes "a b " before its newline.
        if (view instanceof TextView) {
            s.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), s);
            }
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Destroys the page's view and makes it anew on the same fragment, as a return from the back
     * stack does. */
    public static View remakeView(Fragment f) {
        // detach destroys the view but keeps the fragment instance, and attach builds a new view;
        // commitNow runs each step at once, so the returned view is the new one. The fragment must
        // already be added, or getFragmentManager gives null.
        f.getFragmentManager().beginTransaction().detach(f).commitNow();
        f.getFragmentManager().beginTransaction().attach(f).commitNow();
        return f.getView();
    }

    private MainActivity mainOnTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(tab));
        return main;
    }

    @Test
    public void customersTabShowsCountsOpensLinksAndReloads() throws Exception {
        // Three visits with a repeated visitor, two kinds and one entry 48 hours old, so totals,
        // distinct visitors and recent counts are not all equal.
        backend.wallet.setRecords(member, "visits", new JSONArray()
                .put(row("visitor", "王先生", "kind", "article", "time", now))
                .put(row("visitor", "李女士", "kind", "product", "time", now))
                .put(row("visitor", "王先生", "kind", "article", "time", now - 48 * HOUR)));
        // One unpaid and two paid orders give the 1单 and 2单 labels.
        backend.wallet.setRecords(member, "orders", new JSONArray().put(order("unpaid", "李女士", now))
                .put(order("paid", "王先生", now)).put(order("paid", "赵先生", now)));
        MainActivity main = mainOnTab(R.id.ll_ind_3);
        final View tab = fragment(main, ThreeFragment.class).getView();
        // The summary arrives asynchronously; the other labels are read only once the paid count
        // has appeared.
        waitFor(() -> text(tab, R.id.frag_view_pay_yes).equals("已支付订单：2单"));
        assertEquals("未支付订单：1单", text(tab, R.id.frag_view_pay_no));
        assertEquals("2次", text(tab, R.id.frag_view_accre));
        assertEquals("2人", text(tab, R.id.frag_view_touri));
        assertEquals("2次", text(tab, R.id.frag_view_mess_num));
        assertEquals("0次", text(tab, R.id.frag_view_give_num));
        assertEquals("1次", text(tab, R.id.frag_view_product_num));

        click(tab.findViewById(R.id.frag_relative_message));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The message row opens WebActivity with a url ending in kind=article.
        assertTrue(web.getStringExtra("saleUrl").endsWith("kind=article"));

        // The order is appended to the records this test set, and a pull-down must refresh the
        // counts so that unpaid goes from 1 to 2.
        backend.wallet.records(member, "orders").put(order("unpaid", "孙女士", now));
        ((MaterialRefreshLayout) tab.findViewById(R.id.frag_mater_refresh)).autoRefresh();
        waitFor(() -> text(tab, R.id.frag_view_pay_no).equals("未支付订单：2单"));
    }

    @Test
    public void summaryAnsweringAfterTheScreenIsGoneIsDropped() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = fragment(controller.get(), ThreeFragment.class).getView();
        // setUp left no orders, so the first summary reads 0单.
        waitFor(() -> text(tab, R.id.frag_view_pay_yes).equals("已支付订单：0单"));
        // A pull-down answers only after the user has left.
        CountDownLatch gate = holdReplies();
        ((MaterialRefreshLayout) tab.findViewById(R.id.frag_mater_refresh)).autoRefresh();
        // Idling sends the refresh request while the gate holds its reply back.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        // Earlier toasts are cleared, so only a reply handled after destroy could set one; null
        // shows the late reply was dropped.
        ShadowToast.reset();
        release(gate);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderRowsOpenTheirTabWithItsOrders() throws Exception {
        // The same time is formatted with Utils.timeToDate to build the expected paid row.
        final long time = now - 5 * HOUR;
        backend.wallet.setRecords(member, "orders", new JSONArray().put(order("unpaid", "李女士", time))
                .put(order("paid", "王先生", time)));
        MainActivity main = mainOnTab(R.id.ll_ind_3);
        View tab = fragment(main, ThreeFragment.class).getView();
        click(tab.findViewById(R.id.frag_relative_pay_yes));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The paid row passes "1" as the "order" extra, and that extra selects pager page 1.
        assertEquals("1", intent.getStringExtra("order"));
        // Robolectric records the started intent without launching it, so the screen is built from
        // that intent by hand.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        assertEquals(1, ((CustomViewPager) orders.findViewById(R.id.vp_pager)).getCurrentItem());
        final View paid = fragment(orders, PayYesFragment.class).getView();
        waitFor(() -> !rows(paid).isEmpty());
        // Exactly one paid row; its texts are joined in view order, each followed by a space, and
        // the row ends with a newline.
        assertEquals(Utils.timeToDate(time, "yyyy-MM-dd HH:mm") + " 已支付 投保人姓名:王先生 产品名称:安心意外险 "
                + "保单号:P" + "王先生".hashCode() + " 保费:120.00元 推广费:12.00元 \n", rows(paid));
        final View surrender = fragment(orders, SurrenderFragment.class).getView();
        // With no surrendered orders the footer becomes visible with the empty-list message.
        waitFor(() -> surrender.findViewById(R.id.foot_relative).getVisibility() == View.VISIBLE);
        assertEquals("暂无订单，加油去出单吧！", text(surrender, R.id.foot_view_state));

        click(tab.findViewById(R.id.frag_relative_pay_no));
        intent = shadowOf(main).getNextStartedActivity();
        orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        assertEquals(0, ((CustomViewPager) orders.findViewById(R.id.vp_pager)).getCurrentItem());
        final View unpaid = fragment(orders, PayNoFragment.class).getView();
        waitFor(() -> rows(unpaid).contains("待支付 投保人姓名:李女士"));
        // With rows present, the unpaid page keeps its footer hidden.
        assertEquals(View.GONE, unpaid.findViewById(R.id.foot_relative).getVisibility());
    }

    @Test
    public void orderListsHoldEachOrderOnceAndEmptyOnAPull() throws Exception {
        // One order per state; the pages are visited in the same order as states, so states[i++]
        // adds a second order to the page under test.
        String[] states = {"unpaid", "paid", "surrend"};
        for (String state : states) {
            backend.wallet.records(member, "orders").put(order(state, "李女士", now));
        }
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(app, MyOrderActivity.class).putExtra("order", "0")).setup().get();
        int i = 0;
        for (Class<? extends Fragment> type : Arrays.asList(PayNoFragment.class, PayYesFragment.class, SurrenderFragment.class)) {
            Fragment page = fragment(orders, type);
            waitFor(() -> !rows(page.getView()).isEmpty());
            backend.wallet.records(member, "orders").put(order(states[i++], "孙女士", now));
            View view = remakeView(page);
            waitFor(() -> rows(view).contains("孙女士"));
            // Two lines after the remake, the first order and the new one, each shown once.
            assertEquals(2, rows(view).split("\n").length);
            // The list must already be empty while the pull's reply is held; release opens the
            // gate before the next page.
            CountDownLatch gate = pullWhileHeld(view);
            assertNoRows(view.findViewById(R.id.frag_list_view));
            release(gate);
        }
    }

    @Test
    public void invitesShowMonthAndAllWithUnregisteredRowsColoured() throws Exception {
        // Two invites dated now and one 40 days earlier, so the month page lists 2 and the all
        // page 3.
        backend.wallet.setRecords(member, "invites", new JSONArray()
                .put(row("tel", "138****1234", "name", "王先生", "count", "2", "sum", "65.455", "time", now))
                .put(row("tel", "139****5678", "name", "未注册", "count", "0", "sum", "0", "time", now))
                .put(row("tel", "137****0000", "name", "赵先生", "count", "1", "sum", "30", "time", now - 40 * 24 * HOUR)));
        MainActivity main = mainOnTab(R.id.ll_ind_4);
        click(main.findViewById(R.id.frag_relative_invite));
        MyInviteActivity invite = Robolectric.buildActivity(MyInviteActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final View month = fragment(invite, InviteMontyFragment.class).getView();
        final View all = fragment(invite, InviteAllFragment.class).getView();
        waitFor(() -> !rows(month).isEmpty() && !rows(all).isEmpty());
        // The month header shows 2, 1 and the sum rounded to two places, 65.46; the all header
        // below shows 95.455 unrounded.
        assertEquals("2 1 65.46", text(month, R.id.invite_head_view_people) + " "
                + text(month, R.id.invite_head_view_number) + " " + text(month, R.id.invite_head_view_money));
        assertEquals("3 2 95.455", text(all, R.id.invite_head_view_people) + " "
                + text(all, R.id.invite_head_view_number) + " " + text(all, R.id.invite_head_view_money));
        assertTrue(rows(all).contains("赵先生 137****0000"));
        assertEquals(2, rows(month).split("\n").length);

        ListView list = (ListView) month.findViewById(R.id.frag_list_view);
        // Rows are built straight from the wrapped adapter: index 1 is the unregistered invite and
        // index 0 a registered one.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        int unregistered = app.getResources().getColor(R.color.phone_color);
        TextView name = (TextView) rows.getView(1, null, list).findViewById(R.id.invite_view_name);
        assertEquals("未注册", name.getText().toString());
        assertEquals(unregistered, name.getCurrentTextColor());
        name = (TextView) rows.getView(0, null, list).findViewById(R.id.invite_view_name);
        assertTrue(name.getCurrentTextColor() != unregistered);
        assertEquals("65.46元", text(rows.getView(0, null, list), R.id.invite_view_money));

        // A new invite dated now; the remade month page must show all three rows, each once.
        backend.wallet.records(member, "invites").put(row("tel", "136****1111", "name", "孙女士", "count", "0", "sum", "0", "time", now));
        View remade = remakeView(fragment(invite, InviteMontyFragment.class));
        waitFor(() -> rows(remade).contains("孙女士"));
        assertEquals(3, rows(remade).split("\n").length);
        CountDownLatch gate = pullWhileHeld(remade);
        assertNoRows(remade.findViewById(R.id.frag_list_view));
        release(gate);
    }

    @Test
    public void monthWithoutProfitShowsZero() throws Exception {
        // Replaces the getMonthInvite reply with one whose sumprofit is null; the header must
        // still show 0.00.
        backend.member("getMonthInvite", r -> Backend.ok(new JSONObject().put("inviteCount", "1")
                .put("successCount", "0").put("sumprofit", JSONObject.NULL).put("data", new JSONArray()
                        .put(row("tel", "139****5678", "name", "未注册", "count", "0", "sum", "0")))));
        MainActivity main = mainOnTab(R.id.ll_ind_4);
        click(main.findViewById(R.id.frag_relative_invite));
        MyInviteActivity invite = Robolectric.buildActivity(MyInviteActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final View month = fragment(invite, InviteMontyFragment.class).getView();
        waitFor(() -> text(month, R.id.invite_head_view_people).equals("1"));
        assertEquals("0.00", text(month, R.id.invite_head_view_money));
        // The row text starts with the name, so the name is the first text in the row's hierarchy.
        assertTrue(rows(month).startsWith("未注册 "));
    }

    @Test
    public void noInvitesHideTheHeaderAndSaySo() throws Exception {
        MainActivity main = mainOnTab(R.id.ll_ind_4);
        click(main.findViewById(R.id.frag_relative_invite));
        MyInviteActivity invite = Robolectric.buildActivity(MyInviteActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final View month = fragment(invite, InviteMontyFragment.class).getView();
        // setUp left no invites, so the footer shows the empty message and the summary header is
        // gone.
        waitFor(() -> month.findViewById(R.id.foot_relative).getVisibility() == View.VISIBLE);
        assertEquals("暂无邀请", text(month, R.id.foot_view_state));
        assertEquals(View.GONE, month.findViewById(R.id.invite_head_linear).getVisibility());
    }
}
