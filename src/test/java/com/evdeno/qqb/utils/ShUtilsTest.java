/*
 * Checks that `ShUtils` keeps the user, the session values and the first-launch flag in shared
 * preferences. A stored user must read back field by field without losing the session ids, and
 * clearing the "user" preferences file must not reset the first-launch flag.
 */
package com.evdeno.qqb.utils;

import android.content.Context;

import com.evdeno.qqb.ui.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedUserReadsBackAndKeepsTheSession() {
        ShUtils.setSid(context, "sid-1");
        ShUtils.setToken(context, "token-1");
        UserBean user = new UserBean();
        user.setMobilephone("13800138000");
        user.setName("张三");
        user.setAccount("12.5");
        user.setBankAuth(true);
        user.setFrozentime(1234L);
        // Storing the user after the session ids checks that `setUser` leaves them in place.
        ShUtils.setUser(context, user);

        UserBean back = ShUtils.getUser(context);
        assertEquals("13800138000", back.getMobilephone());
        assertEquals("张三", back.getName());
        assertEquals("12.5", back.getAccount());
        assertTrue(back.isBankAuth());
        assertEquals(1234L, back.getFrozentime());
        // A field that was never set reads back as an empty string, not null.
        assertEquals("", back.getCompany());
        assertEquals("sid-1", ShUtils.getSid(context));
        assertEquals("token-1", ShUtils.getToken(context));
    }

    @Test
    public void firstLaunchFlagSurvivesClearingTheUser() {
        // A fresh application starts with the first-launch flag set.
        assertTrue(ShUtils.isFirst(context));
        ShUtils.setisFirst(context, false);
        // Clears the "user" preferences file directly; the flag still reads false, so clearing
        // that file does not reset it.
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();
        assertFalse(ShUtils.isFirst(context));
    }
}
