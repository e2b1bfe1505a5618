/*
 * Inflates the main layout's bottom bar and checks its labels, the visible fourth tab, and how the
 * selected colour and the listener follow a tap. The selected colour is taken from the first tab's
 * start state and compared after a tap on the third tab.
 */
package com.evdeno.qqb.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evdeno.qqb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class BtmIndViewTest {

    @Test
    public void tabsComeFromTheLayoutAndFollowTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated with no parent, so only the layout's own views are used.
        View main = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        BtmIndView tabs = (BtmIndView) main.findViewById(R.id.bottom_navigation);
        final List<Integer> picked = new ArrayList<>();
        tabs.setListener(new BtmIndView.IndicatorChangerListener() {
            @Override
            public void changer(int index) {
                picked.add(index);
            }
        });
        TextView first = (TextView) tabs.findViewById(R.id.tv_text1);
        TextView third = (TextView) tabs.findViewById(R.id.tv_text3);
        assertEquals("首页", first.getText().toString());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.ll_ind_4).getVisibility());
        // The first tab starts selected, so its colour serves as the selected colour.
        int selected = first.getCurrentTextColor();
        assertNotEquals(selected, third.getCurrentTextColor());

        // The listener gets a zero-based index: the third tab reports 2.
        tabs.findViewById(R.id.ll_ind_3).performClick();
        assertEquals("[2]", picked.toString());
        assertEquals(selected, third.getCurrentTextColor());
        assertNotEquals(selected, first.getCurrentTextColor());
    }
}
