package com.evdeno.qqb;

import android.app.Application;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.utils.ShUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import backend.Backend;
import backend.Member;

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
}
