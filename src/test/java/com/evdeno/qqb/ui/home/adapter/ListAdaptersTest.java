/*
 * Robolectric tests that build each list adapter by hand over a few beans and check the rows it
 * inflates. Every row comes from getView with the bare Activity and unattached FrameLayout made in
 * setUp. Each test then reads the text, colour or visibility of views found by id. The order test
 * passes the previous row back as convertView, so a recycled row must be bound again. The product
 * test ends by clicking the share view and idling the main looper before reading the latest toast.
 */
package com.evdeno.qqb.ui.home.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.bean.InviteBean;
import com.evdeno.qqb.ui.bean.KitingBean;
import com.evdeno.qqb.ui.bean.PayNoBean;
import com.evdeno.qqb.ui.bean.ProductBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    private Activity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its resources and theme
        // are ready for inflation; a fresh one is built before every test.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The parent is only handed to getView as the inflation parent; no row is added to it
        // here.
        parent = new FrameLayout(activity);
    }

    /**
     * A missing id gives null, and the caller's getText call then throws.
     */
    private TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    @Test
    public void orderRowsShowTheirStateAndFees() {
        ArrayList<PayNoBean> list = new ArrayList<>();
        // Types "1", "2" and "3" cover the three states; the fee strings are printed between a
        // prefix and 元, so "100" becomes "保费:100元".
        for (String type : new String[]{"1", "2", "3"}) {
            PayNoBean bean = new PayNoBean();
            bean.setType(type);
            bean.setName("李四");
            bean.setBaofee("100");
            bean.setTuiguangfee("8.5");
            list.add(bean);
        }
        MyOrderAdapter adapter = new MyOrderAdapter(activity, list);
        View row = adapter.getView(0, null, parent);
        assertEquals("待支付", text(row, R.id.order_view_state).getText().toString());
        assertEquals("保费:100元", text(row, R.id.order_view_money).getText().toString());
        assertEquals("推广费:8.5元", text(row, R.id.order_view_popu).getText().toString());
        // Row 0's view is passed back as convertView, so the state text and colour must be set
        // again on reuse rather than kept from the earlier position.
        row = adapter.getView(1, row, parent);
        assertEquals("已支付", text(row, R.id.order_view_state).getText().toString());
        assertEquals(Color.parseColor("#00b675"), text(row, R.id.order_view_state).getCurrentTextColor());
        row = adapter.getView(2, row, parent);
        assertEquals("已退保", text(row, R.id.order_view_state).getText().toString());
        assertEquals(Color.parseColor("#ff693a"), text(row, R.id.order_view_state).getCurrentTextColor());
    }

    @Test
    public void inviteRowsColourUnregisteredAndRoundTheSum() {
        ArrayList<InviteBean> list = new ArrayList<>();
        // The name "未注册" makes both name and amount take phone_color; a named row uses
        // bottom_unselect and red_help_color instead.
        list.add(invite("未注册", "0"));
        list.add(invite("王五", "7.126"));
        InviteAdapter adapter = new InviteAdapter(activity, list, "0");
        int phoneColor = activity.getResources().getColor(R.color.phone_color);
        View row = adapter.getView(0, null, parent);
        assertEquals(phoneColor, text(row, R.id.invite_view_name).getCurrentTextColor());
        assertEquals(phoneColor, text(row, R.id.invite_view_money).getCurrentTextColor());
        row = adapter.getView(1, null, parent);
        assertEquals(activity.getResources().getColor(R.color.bottom_unselect),
                text(row, R.id.invite_view_name).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.red_help_color),
                text(row, R.id.invite_view_money).getCurrentTextColor());
        // The sum "7.126" is shown with two decimals, rounded to 7.13, and count "2" gets the
        // suffix 件.
        assertEquals("7.13元", text(row, R.id.invite_view_money).getText().toString());
        assertEquals("2件", text(row, R.id.invite_view_number).getText().toString());
    }

    private static InviteBean invite(String name, String sum) {
        InviteBean bean = new InviteBean();
        bean.setName(name);
        bean.setTel("13800138000");
        bean.setCount("2");
        bean.setSum(sum);
        return bean;
    }

    @Test
    public void withdrawalRowsNameTheirStatus() {
        // codes and labels are parallel arrays: the status at index i must show labels[i].
        String[] codes = {"10", "20", "30", "40"};
        String[] labels = {"提现中", "提现成功", "提现失败", "提现退款"};
        ArrayList<KitingBean> list = new ArrayList<>();
        for (String code : codes) {
            KitingBean bean = new KitingBean();
            bean.setStatus(code);
            bean.setAccount("50");
            list.add(bean);
        }
        KitingAdapter adapter = new KitingAdapter(activity, list);
        for (int i = 0; i < codes.length; i++) {
            View row = adapter.getView(i, null, parent);
            // The status label is read from the view with id kiting_view_money, and the account
            // with a leading minus from kiting_view_name.
            assertEquals(labels[i], text(row, R.id.kiting_view_money).getText().toString());
            assertEquals("-50", text(row, R.id.kiting_view_name).getText().toString());
        }
    }

    @Test
    public void productRowsHideTheFeeAndShare() {
        ProductBean bean = new ProductBean();
        bean.setName("意外险");
        bean.setPrice("99");
        bean.setReferee("20");
        bean.setUrl("http://127.0.0.1/p/1");
        ArrayList<ProductBean> list = new ArrayList<>();
        list.add(bean);
        ProductAdapter adapter = new ProductAdapter(activity, list);
        View row = adapter.getView(0, null, parent);
        // Referee "20" is shown as "/推广费20%".
        assertEquals("/推广费20%", text(row, R.id.product_view_tui).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.product_view_tui).getVisibility());
        // After setIsEye(false) the row is bound again on the same view; INVISIBLE keeps the fee's
        // space in the layout instead of collapsing it.
        adapter.setIsEye(false);
        row = adapter.getView(0, row, parent);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.product_view_tui).getVisibility());

        row.findViewById(R.id.product_view_share).performClick();
        // The toast is posted to the main looper, so idling it runs that work before the latest
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
    }
}
