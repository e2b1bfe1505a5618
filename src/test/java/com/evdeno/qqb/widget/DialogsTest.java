/*
 * Each test builds one dialog of this package on a plain activity, shows it and taps its views. It
 * then checks the recorded callbacks, the dialog's visibility, the latest toast or the clipboard.
 * JUnit makes a new instance per test, so `calls` starts empty each time.
 */
package com.evdeno.qqb.widget;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evdeno.qqb.R;
import com.evdeno.qqb.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;
    /**
     * Listener callbacks append their names here, and tests compare the printed list to check both
     * the calls and their order.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void cardStateDialogSizesItsActionAndReportsTaps() {
        CardStateDialog dialog = new CardStateDialog.Builder(activity).setMargin(20)
                .setOnClick(new CardStateDialog.Builder.ClickListenerInterface() {
                    @Override
                    public void close() {
                        calls.add("close");
                    }

                    @Override
                    public void set() {
                        calls.add("set");
                    }
                }).create();
        dialog.show();
        ViewGroup.LayoutParams lp = dialog.findViewById(R.id.dialog_image_set).getLayoutParams();
        // The set button is sized to 180 by 40 dp, converted to pixels with `Utils.dip2px`.
        assertEquals(Utils.dip2px(activity, 180), lp.width);
        assertEquals(Utils.dip2px(activity, 40), lp.height);
        dialog.findViewById(R.id.dialog_image_set).performClick();
        dialog.findViewById(R.id.dialog_image_close).performClick();
        // Each tap reaches its own callback, in tap order.
        assertEquals("[set, close]", calls.toString());
    }

    @Test
    public void giveStateDialogLeavesDismissingToItsCaller() {
        GiveStateDialog dialog = new GiveStateDialog.Builder(activity)
                .setOnClick(new GiveStateDialog.Builder.ClickListenerInterface() {
                    @Override
                    public void close() {
                        calls.add("close");
                    }

                    @Override
                    public void set() {
                        calls.add("set");
                    }
                }).create();
        dialog.show();
        dialog.findViewById(R.id.dialog_image_close).performClick();
        // The close callback runs, but the dialog stays open; dismissing it is left to the caller.
        assertEquals("[close]", calls.toString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void remindDialogShowsItsMessageAndCloses() {
        RemindDialog dialog = new RemindDialog.Builder(activity).setNumber("本周还可添加10人").create();
        dialog.show();
        // The text given to `setNumber` shows as the dialog's message.
        assertEquals("本周还可添加10人",
                ((TextView) dialog.findViewById(R.id.dialog_view_message)).getText().toString());
        dialog.findViewById(R.id.dialog_view_know).performClick();
        // The acknowledge button dismisses the dialog by itself.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void upLoadDialogPassesTheTrimmedName() {
        UpLoadDialog dialog = new UpLoadDialog.Builder(activity).setPath("")
                .setOnClick(new UpLoadDialog.Builder.ClickListenerInterface() {
                    @Override
                    public void upload(String name) {
                        calls.add(name);
                    }

                    @Override
                    public void close() {
                        calls.add("close");
                    }
                }).create();
        dialog.show();
        ((EditText) dialog.findViewById(R.id.dialog_edit_upload)).setText("  保险群 ");
        dialog.findViewById(R.id.dialog_view_upload).performClick();
        // Spaces at both ends are trimmed before `upload` gets the name, and `close` is not
        // called.
        assertEquals("[保险群]", calls.toString());
    }

    @Test
    public void saveDialogCopiesOnlyAName() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        SaveDialog empty = new SaveDialog.Builder(activity).setPath("").setName("").create();
        empty.show();
        empty.findViewById(R.id.dialog_view_name).performClick();
        // With an empty name, the tap shows no toast and copies nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard.hasPrimaryClip());

        SaveDialog dialog = new SaveDialog.Builder(activity).setPath("").setName("qqb_group").create();
        dialog.show();
        dialog.findViewById(R.id.dialog_view_name).performClick();
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        // With a name, the tap copies it as the clipboard's first item and shows a toast.
        assertEquals("qqb_group", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void genderDialogReportsTheChoice() {
        // Built directly with a style rather than through a builder.
        GenderDialog dialog = new GenderDialog(activity, R.style.Dialog);
        dialog.setOnClick(new GenderDialog.ClickListenerInterface() {
            @Override
            public void man() {
                calls.add("man");
            }

            @Override
            public void madam() {
                calls.add("madam");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.dialog_view_madam).performClick();
        dialog.findViewById(R.id.dialog_view_man).performClick();
        // Each choice reaches its own callback, in tap order.
        assertEquals("[madam, man]", calls.toString());
    }

    @Test
    public void progressDialogClosesWhenItLosesFocus() {
        ProgressDialog dialog = new ProgressDialog(activity, R.style.CustomProgressDialog);
        dialog.show();
        dialog.startAnim();
        // Losing window focus dismisses the dialog while its animation runs.
        dialog.onWindowFocusChanged(false);
        assertFalse(dialog.isShowing());
    }
}
