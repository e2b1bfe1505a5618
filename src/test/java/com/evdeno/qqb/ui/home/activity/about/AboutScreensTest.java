/*
 * Opens the message centre, customer service chat, about page, settings and the switch screen from
 * the main screen or directly, each test signing in with its own phone number. next takes the
 * intent an activity started, checks its class and builds it through setup; opensPage clicks a row
 * and checks it started WebActivity with the expected URL. Clicks go through ProfileTabTest.click,
 * and server replies are awaited with waitFor.
 */
package com.evdeno.qqb.ui.home.activity.about;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evdeno.qqb.BackendTest;
import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.home.activity.LoginActivity;
import com.evdeno.qqb.ui.home.activity.MainActivity;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.fragment.ProfileTabTest;
import com.evdeno.qqb.utils.ShUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import backend.Member;

import static com.evdeno.qqb.ui.home.fragment.ProfileTabTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, customer service, about and settings. */
public class AboutScreensTest extends BackendTest {

    /**
     * Takes the queued intent, so each call consumes the next started activity.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The row must start WebActivity at once, so the intent is taken without waiting.
     */
    private void opensPage(Activity activity, int row, String url) {
        click(activity, row);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("saleUrl"));
    }

    private MessageActivity openMessages(Member member) throws Exception {
        // Message counts per type; the main screen's badge shows their total, 2 + 0 + 1 + 0 = 3.
        backend.home.setMessages(member, 2, 0, 1, 0);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The badge reads "3" only once the server's counts have arrived.
        waitFor(() -> "3".equals(((TextView) main.findViewById(R.id.frag_view_num)).getText().toString()));
        click(main, R.id.frag_relative_right);
        return next(main, MessageActivity.class);
    }

    @Test
    public void messageDotsFollowTheFlagsAndRowsOpenTheirLists() throws Exception {
        MessageActivity messages = openMessages(signIn("13800000021"));
        // A row's red dot shows only where its count is not zero: 2 and 1 show, the two zeros
        // hide.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.proper_view_red).getVisibility());
        assertEquals(View.GONE, messages.findViewById(R.id.invite_view_red).getVisibility());
        assertEquals(View.VISIBLE, messages.findViewById(R.id.client_view_red).getVisibility());
        assertEquals(View.GONE, messages.findViewById(R.id.system_view_red).getVisibility());
        // Each row opens the message list with its own type, 10, 20, 30 and 40.
        opensPage(messages, R.id.mess_relative_proper, "http://app.example/message/list?type=10");
        opensPage(messages, R.id.mess_relative_invite, "http://app.example/message/list?type=20");
        opensPage(messages, R.id.mess_relative_client, "http://app.example/message/list?type=30");
        opensPage(messages, R.id.mess_relative_system, "http://app.example/message/list?type=40");
    }

    @Test
    public void customerServiceGetsATokenAndOpensTheChat() throws Exception {
        final Member member = signIn("13800000022");
        final MessageActivity messages = openMessages(member);
        final String stale = member.ryToken;
        // With no stored token the service row must fetch one; the server issues a new ryToken,
        // which is then stored.
        ShUtils.setToken(app, "");
        click(messages, R.id.mess_relative_service);
        waitFor(() -> shadowOf(messages).peekNextStartedActivity() != null);
        assertNotEquals(stale, member.ryToken);
        assertEquals(member.ryToken, ShUtils.getToken(app));
        Intent chat = shadowOf(messages).getNextStartedActivity();
        // The chat intent is resolved through the manifest, and the match must be
        // ConversationActivity.
        ResolveInfo target = app.getPackageManager().resolveActivity(chat, 0);
        assertEquals(ConversationActivity.class.getName(), target.activityInfo.name);

        Activity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        // The close button hides the title bar, and the left button finishes the chat.
        click(conversation, R.id.rong_image_close);
        assertEquals(View.GONE, conversation.findViewById(R.id.rong_relative_title).getVisibility());
        click(conversation, R.id.set_layout_left);
        assertTrue(conversation.isFinishing());
    }

    @Test
    public void aboutRowsOpenTheirPages() throws Exception {
        signIn("13800000023");
        MainActivity main = ProfileTabTest.openProfileTab();
        click(main, R.id.frag_relative_me);
        AboutMeActivity about = next(main, AboutMeActivity.class);
        opensPage(about, R.id.about_relative_com, "http://app.example/sns/wap/aboutus");
        opensPage(about, R.id.about_relative_feedback, "http://app.example/sns/wap/aboutalk");
    }

    @Test
    public void settingsClearTheCacheRateAndLogOut() throws Exception {
        signIn("13800000024");
        // A 3 KB file in the cache shows as "3K"; after clearing and 3 s of looper time it shows
        // "0M" and the file is gone.
        Files.write(new File(app.getCacheDir(), "old").toPath(), new byte[3 * 1024]);
        MainActivity main = ProfileTabTest.openProfileTab();
        click(ProfileTabTest.profile(main).findViewById(R.id.frag_image_right));
        BackSetActivity settings = next(main, BackSetActivity.class);
        TextView cache = (TextView) settings.findViewById(R.id.set_view_cache);
        assertEquals("3K", cache.getText().toString());
        click(settings, R.id.set_relative_cache);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals("0M", cache.getText().toString());
        assertFalse(new File(app.getCacheDir(), "old").exists());

        // With no store app installed, rating shows a toast.
        click(settings, R.id.set_relative_score);
        assertEquals("暂时无法评分!", ShadowToast.getTextOfLatestToast());
        // Once a store activity is registered for the market intent, the click starts it with the
        // app's own package id.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "market.app";
        store.activityInfo.name = "market.app.Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=")), store);
        click(settings, R.id.set_relative_score);
        assertEquals(Uri.parse("market://details?id=com.evdeno.qqb"),
                shadowOf(settings).getNextStartedActivity().getData());

        // The logout dialog's negative button confirms; sid, token and user are cleared, and both
        // settings and the main screen finish.
        click(settings, R.id.set_view_exit);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) dialog.findViewById(R.id.custom_dialog_negative)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", ShUtils.getSid(app));
        assertEquals("", ShUtils.getToken(app));
        assertEquals("", ShUtils.getUser(app).getMobilephone());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void setSwitchLabelsFollowTheSwitches() {
        // Needs no sign-in: each switch toggles its label between "已开启" and "已关闭", the exit view
        // does not close the screen, and the top left button does.
        Intent intent = new Intent(app, SetActivity.class);
        SetActivity set = Robolectric.buildActivity(SetActivity.class, intent).setup().get();
        TextView show = (TextView) set.findViewById(R.id.set_view_show);
        TextView message = (TextView) set.findViewById(R.id.set_view_message);
        click(set, R.id.set_switch_show);
        assertEquals("已开启", show.getText().toString());
        click(set, R.id.set_switch_message);
        assertEquals("已开启", message.getText().toString());
        click(set, R.id.set_switch_show);
        assertEquals("已关闭", show.getText().toString());
        click(set, R.id.set_view_exit);
        assertFalse(set.isFinishing());
        click(set, R.id.top_relative_left);
        assertTrue(set.isFinishing());
    }
}
