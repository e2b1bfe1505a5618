/*
 * Exercises the profile tab of MainActivity, the FourFragment page, for a signed-in member: the
 * stored user shown and refreshed, WeChat binding, replies that come after the screen has closed,
 * and the screen each row opens. openProfileTab builds MainActivity and taps the fourth tab
 * indicator, and profile then finds the FourFragment view, which the tests search instead of the
 * whole activity. Taps go through click, which idles the main looper after each one.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.qqb.BackendTest;
import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.home.activity.MainActivity;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.activity.about.AboutMeActivity;
import com.evdeno.qqb.ui.home.activity.about.BackSetActivity;
import com.evdeno.qqb.ui.home.activity.about.MyInviteActivity;
import com.evdeno.qqb.ui.home.activity.about.MyOrderActivity;
import com.evdeno.qqb.ui.home.activity.card.CardMessActivity;
import com.evdeno.qqb.ui.home.activity.wallet.MyWalletActivity;
import com.evdeno.qqb.utils.ShUtils;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab (MainActivity's fourth tab) and the screens it opens. */
public class ProfileTabTest extends BackendTest {

    /**
     * Public and static so other tests can call it; setup() runs first, then a tap on the fourth
     * indicator.
     */
    public static MainActivity openProfileTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_ind_4);
        return main;
    }

    /** The profile tab's view (other tabs use some of the same ids). */
    public static View profile(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FourFragment) {
                return fragment.getView();
            }
        }
        // Having no FourFragment fails the test instead of returning null.
        throw new AssertionError("no profile tab");
    }

    /** A tap; the binders' click debouncing lets the next one through once the main looper idles. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks the id up on the whole activity, not on one tab's view.
     */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * The resource id the drawable was created from, as Robolectric records it, so icons can be
     * compared by id.
     */
    private static int drawnFrom(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheStoredUserAndReloadsOnPull() throws Exception {
        Member member = signIn("13800000001");
        // The changed status shows only after a reload: the badge starts unlit, lights after the
        // refresh, and the stored user then holds the new status.
        member.authstatus = "authed";
        View tab = profile(openProfileTab());
        final ImageView badge = (ImageView) tab.findViewById(R.id.frag_image_lighten);
        final TextView weixin = (TextView) tab.findViewById(R.id.frag_view_binding);
        assertEquals("13800000001", ((TextView) tab.findViewById(R.id.frag_view_phone)).getText().toString());
        ImageView avatar = (ImageView) tab.findViewById(R.id.frag_image_tou);
        assertEquals(R.mipmap.head_big, drawnFrom(avatar));
        // The whole avatar lies inside the header's padding, none of it clipped.
        View header = tab.findViewById(R.id.frag_relative_tou);
        assertTrue(avatar.getTop() >= header.getPaddingTop()
                && avatar.getBottom() <= header.getHeight() - header.getPaddingBottom());
        assertEquals(R.mipmap.v_lighten_no, drawnFrom(badge));

        ((MaterialRefreshLayout) tab.findViewById(R.id.frag_mater_refresh)).autoRefresh();
        // Waits for the refresh reply to light the badge.
        waitFor(() -> drawnFrom(badge) == R.mipmap.v_lighten);
        assertEquals("未绑定", weixin.getText().toString());
        assertEquals("authed", ShUtils.getUser(app).getAuthstatus());
    }

    @Test
    public void repliesAfterTheScreenIsGoneAreDropped() throws Exception {
        signIn("13800000002");
        // The controller is kept so that the activity can be destroyed while replies are held.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = profile(controller.get());
        // The WeChat binding and a pull-down answer only after the user has left.
        CountDownLatch gate = holdReplies();
        // Both the binding tap and the refresh request go out while replies are held.
        click(tab.findViewById(R.id.frag_relative_weixin));
        ((MaterialRefreshLayout) tab.findViewById(R.id.frag_mater_refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroy, reset toasts, then release, so any toast after this point would come from a
        // late reply reaching a gone screen.
        controller.pause().stop().destroy();
        ShadowToast.reset();
        release(gate);
        // One second of idling lets the released replies be delivered before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingWeixinMarksTheRowBound() throws Exception {
        Member member = signIn("13800000002");
        View tab = profile(openProfileTab());
        final TextView weixin = (TextView) tab.findViewById(R.id.frag_view_binding);
        View row = tab.findViewById(R.id.frag_relative_weixin);
        click(row);
        waitFor(() -> "已绑定".equals(weixin.getText().toString()));
        // Once bound, the row is disabled, its arrow hidden, and the member's unionid equals the
        // share library's.
        assertFalse(row.isEnabled());
        assertEquals(View.GONE, tab.findViewById(R.id.frag_image_weixin_right).getVisibility());
        assertEquals(UMShareAPI.unionid, member.unionid);
        assertEquals("true", ShUtils.getUser(app).getWeixinauth());
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        signIn("13800000003");
        MainActivity main = openProfileTab();
        View tab = profile(main);
        // Each row gives a view id, the expected screen, and the expected saleUrl extra; null
        // expects no such extra.
        Object[][] rows = {
                {R.id.frag_relative_tou, CardMessActivity.class, null},
                {R.id.frag_relative_mess, CardMessActivity.class, null},
                {R.id.frag_view_order, MyOrderActivity.class, null},
                {R.id.frag_view_money, MyWalletActivity.class, null},
                {R.id.frag_relative_invite, MyInviteActivity.class, null},
                {R.id.frag_relative_friend, WebActivity.class, "http://app.example/sns/wap/redpack/invite"},
                {R.id.frag_relative_problem, WebActivity.class, "http://app.example/sns/wap/qa/index"},
                {R.id.frag_relative_me, AboutMeActivity.class, null},
                {R.id.frag_image_right, BackSetActivity.class, null},
        };
        for (Object[] row : rows) {
            click(tab.findViewById((Integer) row[0]));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            // getStringExtra gives null for a missing extra, so null rows check that none was set.
            assertEquals(row[2], started.getStringExtra("saleUrl"));
        }
        // The order entry also passes order "0".
        click(tab.findViewById(R.id.frag_view_order));
        assertEquals("0", shadowOf(main).getNextStartedActivity().getStringExtra("order"));
    }

}
