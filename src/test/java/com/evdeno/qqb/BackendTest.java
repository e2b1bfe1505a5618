package com.evdeno.qqb;

import android.app.Application;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.utils.ShUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the backend stand-in, started in-process on the
 * port of the app's server_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected Backend backend;
    protected Application app;

    public interface Condition {
        boolean holds() throws Exception;
    }

    @Before
    public void startBackend() throws Exception {
        // Library state that a phone starts anew with each process but these tests share: ButterKnife
        // drops clicks until a runnable it posts has run, and FileProvider keeps the roots it
        // found under the first test's storage folder.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        app = RuntimeEnvironment.getApplication();
        backend = new Backend(Backend.PORT).start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Signs a member in on the server and stores the session as a past login would have. */
    protected Member signIn(String phone) throws Exception {
        Member member = backend.state.member(phone);
        ShUtils.setisFirst(app, false);
        ShUtils.setSid(app, backend.state.signIn(member));
        ShUtils.setToken(app, member.ryToken);
        UserBean user = new UserBean();
        user.setMobilephone(phone);
        ShUtils.setUser(app, user);
        return member;
    }

    /** Runs the main looper (where xUtils delivers replies) until the condition holds. */
    protected void waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached in 20 s");
    }

    /** Keeps the stand-in, which answers one call at a time, from answering until the gate opens. */
    protected CountDownLatch holdReplies() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch held = new CountDownLatch(1);
        backend.open("hold", r -> {
            held.countDown();
            gate.await(20, TimeUnit.SECONDS);
            return Backend.ok(null);
        });
        new Thread(() -> {
            try {
                new URL(backend.url("hold")).openStream().close();
            } catch (Exception e) {
                // the stand-in stopped
            }
        }).start();
        held.await();
        return gate;
    }

    /** Pulls the page down and lets the next frames draw while the stand-in holds its replies. */
    protected CountDownLatch pullWhileHeld(View page) throws Exception {
        CountDownLatch gate = holdReplies();
        // A page placed by a layout's fragment tag takes the tag's id on its root, the refresh layout.
        ((MaterialRefreshLayout) (page instanceof MaterialRefreshLayout ? page
                : page.findViewById(R.id.frag_mater_view))).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return gate;
    }

    /** The list shows no rows, nothing but its header and footer views. */
    protected static void assertNoRows(View list) {
        int shown = ((ViewGroup) list).getChildCount();
        if (list instanceof ListView) {
            // A header or footer is the adapter's own view at its position; a row is made anew.
            ListView l = (ListView) list;
            for (int i = 0; i < shown; i++) {
                assertSame(l.getChildAt(i), l.getAdapter().getView(l.getFirstVisiblePosition() + i, null, l));
            }
        } else {
            assertEquals(0, shown);
        }
    }

    /** Opens the gate and runs the main looper while the held replies arrive. */
    protected void release(CountDownLatch gate) throws Exception {
        gate.countDown();
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
