/*
 * Draws a bottom bar of up to four tabs, each an icon over a label inside a RippleView, configured
 * from XML attributes. initView inflates the layout into this LinearLayout, reads a normal and a
 * selected icon, a label and two colours per tab, hides any tab that lacks either icon, and
 * highlights the starting index. A tab click goes through onClick to selectIndex, which notifies
 * the listener, restores the previous tab's normal icon and colour, applies the selected ones to
 * the new tab, and records the new index. Indexes 0 to 3 map to tabs 1 to 4; other values
 * highlight nothing.
 */
package com.evdeno.qqb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdeno.qqb.R;

public class BtmIndView extends LinearLayout implements View.OnClickListener{
    private View rootView;
    private RippleView llInd1;
    private RippleView llInd2;
    private RippleView llInd3;
    private RippleView llInd4;
    private ImageView iView1;
    private ImageView iView2;
    private ImageView iView3;
    private ImageView iView4;
    private TextView tView1;
    private TextView tView2;
    private TextView tView3;
    private TextView tView4;
    private View line;
    /**
     * -1 marks an icon that was not supplied. Without attributes these stay -1 and every tab is
     * hidden, even though the imageSelect fields start at 0.
     */
    private int image1 = -1;
    private int image2 = -1;
    private int image3 = -1;
    private int image4 = -1;
    private int imageSelect1;
    private int imageSelect2;
    private int imageSelect3;
    private int imageSelect4;
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private int color;
    private int selectColor;
    /**
     * Highlighted tab, 0 to 3, or -1 for none; selectIndex compares against it to find the tab to
     * restore.
     */
    private int index = -1;
    private IndicatorChangerListener mListener;

    public interface IndicatorChangerListener {
        void changer(int index);
    }

    /**
     * Returns this so the call can be chained. The listener can only be set after construction, so
     * it never hears the highlight that initView applies.
     */
    public BtmIndView setListener(IndicatorChangerListener listener) {
        mListener = listener;
        return this;
    }

    public BtmIndView(Context context) {
        super(context);
        initView(context, null,-1,-1);
    }

    public BtmIndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs,-1,-1);
    }

    public BtmIndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs,-defStyleAttr,-1);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BtmIndView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs,-defStyleAttr,defStyleRes);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below can find them directly.
        rootView = LayoutInflater.from(context).inflate(R.layout.bottom_indicator_view, this);
        iView1 = (ImageView)findViewById(R.id.iv_indicator1);
        iView2 = (ImageView)findViewById(R.id.iv_indicator2);
        iView3 = (ImageView)findViewById(R.id.iv_indicator3);
        iView4 = (ImageView)findViewById(R.id.iv_indicator4);
        tView1 = (TextView) findViewById(R.id.tv_text1);
        tView2 = (TextView)findViewById(R.id.tv_text2);
        tView3 = (TextView)findViewById(R.id.tv_text3);
        tView4 = (TextView)findViewById(R.id.tv_text4);
        llInd1 = (RippleView)findViewById(R.id.ll_ind_1);
        llInd2 = (RippleView)findViewById(R.id.ll_ind_2);
        llInd3 = (RippleView)findViewById(R.id.ll_ind_3);
        llInd4 = (RippleView)findViewById(R.id.ll_ind_4);
        line = findViewById(R.id.bottom_line);
        // The bottom line view is shown only below Lollipop and hidden from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            line.setVisibility(GONE);
        }else {
            line.setVisibility(VISIBLE);
        }
        llInd1.setOnClickListener(this);
        llInd2.setOnClickListener(this);
        llInd3.setOnClickListener(this);
        llInd4.setOnClickListener(this);
        if(null != attrs){
            TypedArray ta  = context.obtainStyledAttributes(attrs, R.styleable.bottom_indicator);
            // getResourceId returns -1 when an attribute is absent, and the visibility checks
            // below rely on that.
            image1 = ta.getResourceId(R.styleable.bottom_indicator_a_image1, -1);
            imageSelect1 = ta.getResourceId(R.styleable.bottom_indicator_b_imageSelect1, -1);
            image2 = ta.getResourceId(R.styleable.bottom_indicator_c_image2, -1);
            imageSelect2 = ta.getResourceId(R.styleable.bottom_indicator_d_imageSelect2, -1);
            image3 = ta.getResourceId(R.styleable.bottom_indicator_e_image3, -1);
            imageSelect3 = ta.getResourceId(R.styleable.bottom_indicator_f_imageSelect3, -1);
            image4 = ta.getResourceId(R.styleable.bottom_indicator_g_image4, -1);
            imageSelect4 = ta.getResourceId(R.styleable.bottom_indicator_h_imageSelect4, -1);
            text1 = ta.getString(R.styleable.bottom_indicator_i_text1);
            text2 = ta.getString(R.styleable.bottom_indicator_j_text2);
            text3 = ta.getString(R.styleable.bottom_indicator_k_text3);
            text4 = ta.getString(R.styleable.bottom_indicator_l_text4);
            color = ta.getColor(R.styleable.bottom_indicator_m_color,-1);
            selectColor = ta.getColor(R.styleable.bottom_indicator_n_selectColor,-1);
            index = ta.getInteger(R.styleable.bottom_indicator_o_index,-1);
        }
        // A tab is shown only if both its normal and selected icons were given. The label and
        // colour are set only in that case, and a missing label alone does not hide the tab.
        if(!(image1 == -1  || imageSelect1 == -1)){
            iView1.setImageResource(image1);
            tView1.setText(text1);
            tView1.setTextColor(color);
        }else {
            llInd1.setVisibility(GONE);
        }
        if(!(image2 == -1  || imageSelect2 == -1)){
            iView2.setImageResource(image2);
            tView2.setText(text2);
            tView2.setTextColor(color);
        }else {
            llInd2.setVisibility(GONE);
        }
        if(!(image3 == -1  || imageSelect3 == -1)){
            tView3.setText(text3);
            iView3.setImageResource(image3);
            tView3.setTextColor(color);
        }else {
            llInd3.setVisibility(GONE);
        }
        if(!(image4 == -1  || imageSelect4 == -1)){
            iView4.setImageResource(image4);
            tView4.setText(text4);
            tView4.setTextColor(color);
        }else {
            llInd4.setVisibility(GONE);
        }
        // The index field was just read from the attributes, so it equals the argument: the
        // restore step is skipped and only the selected look is applied. For example, index 2 in
        // XML shows imageSelect3 and selectColor on the third tab. Without attributes the value is
        // -1 and no tab is highlighted.
        selectIndex(index);
    }

    private void selectIndex(int index) {
        // The listener hears every call, including a click on the tab that is already selected.
        if (null != mListener){
            mListener.changer(index);
        }
        // Restoring is skipped when the same tab is chosen again, because it is reselected right
        // after. Example: moving from 1 to 3 first puts image2 and color back on the second tab.
        if(index != this.index){
            switch (this.index){
                case 0:
                    iView1.setImageResource(image1);
                    tView1.setTextColor(color);
                    break;
                case 1:
                    iView2.setImageResource(image2);
                    tView2.setTextColor(color);
                    break;
                case 2:
                    iView3.setImageResource(image3);
                    tView3.setTextColor(color);
                    break;
                case 3:
                    iView4.setImageResource(image4);
                    tView4.setTextColor(color);
                    break;
            }
        }
        // An index outside 0 to 3 matches no case, so nothing is highlighted, but it is still
        // stored below.
        switch (index){
            case 0:
                iView1.setImageResource(imageSelect1);
                tView1.setTextColor(selectColor);
                break;
            case 1:
                iView2.setImageResource(imageSelect2);
                tView2.setTextColor(selectColor);
                break;
            case 2:
                iView3.setImageResource(imageSelect3);
                tView3.setTextColor(selectColor);
                break;
            case 3:
                iView4.setImageResource(imageSelect4);
                tView4.setTextColor(selectColor);
                break;
        }
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Maps each tab container's id to its 0-based index.
        switch (v.getId()){
            case R.id.ll_ind_1:
                selectIndex(0);
                break;
            case R.id.ll_ind_2:
                selectIndex(1);
                break;
            case R.id.ll_ind_3:
                selectIndex(2);
                break;
            case R.id.ll_ind_4:
                selectIndex(3);
                break;
        }
    }
}
