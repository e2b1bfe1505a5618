/*
 * Lists insurance orders from PayNoBean items. Each row shows the creation time, the policy
 * holder's name, the product name, the policy number, the premium, a promotion fee and a payment
 * state. getView reuses recycled rows through a tagged ViewHolder and puts a Chinese label in
 * front of each value. setDateChange swaps the list and redraws it.
 */
package com.evdeno.qqb.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.bean.PayNoBean;
import com.evdeno.qqb.utils.Utils;

import java.util.ArrayList;

public class MyOrderAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<PayNoBean> list;


    public MyOrderAdapter(Context context, ArrayList<PayNoBean> list) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_item_z, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Formatted with Utils.timeToDate down to the minute, the same pattern KitingAdapter uses.
        long time = list.get(position).getCreatetime();
        vh.timeText.setText(Utils.timeToDate(time,"yyyy-MM-dd HH:mm"));

        String name = list.get(position).getName();
        vh.nameText.setText("投保人姓名:"+name);

        String product = list.get(position).getProductname();
        vh.productText.setText("产品名称:"+product);

        String policyno = list.get(position).getPolicyno();
        vh.numberText.setText("保单号:"+policyno);

        // The premium and the promotion fee are shown as received, with no rounding, followed by
        // the yuan unit. A null value is shown as the text null by string concatenation.
        String baofee = list.get(position).getBaofee();
        vh.moneyText.setText("保费:"+baofee+"元");

        String tuifee = list.get(position).getTuiguangfee();
        vh.popuText.setText("推广费:"+tuifee+"元");


        // Type 1 means awaiting payment, 2 means paid and 3 means surrendered, and each gets its
        // own text and colour. Any other type leaves the state text and colour as they were on the
        // recycled row. A null type throws at equals.
        String type = list.get(position).getType();

        if(type.equals("1")){
            vh.stateText.setText("待支付");
            vh.stateText.setTextColor(Color.parseColor("#ff693a"));
        }else if(type.equals("2")){
            vh.stateText.setText("已支付");
            vh.stateText.setTextColor(Color.parseColor("#00b675"));
        }else if(type.equals("3")){
            vh.stateText.setText("已退保");
            vh.stateText.setTextColor(Color.parseColor("#ff693a"));
        }

        return convertView;
    }

    class ViewHolder{

        private TextView timeText;
        private TextView stateText;
        private TextView nameText;
        private TextView productText;
        private TextView numberText;
        private TextView popuText;
        private TextView moneyText;

        public ViewHolder(View view) {
            timeText = ButterKnife.findById(view, R.id.order_view_time);
            stateText = ButterKnife.findById(view, R.id.order_view_state);
            nameText = ButterKnife.findById(view, R.id.order_view_name);
            productText = ButterKnife.findById(view, R.id.order_view_product);
            numberText = ButterKnife.findById(view, R.id.order_view_number);
            popuText = ButterKnife.findById(view, R.id.order_view_popu);
            moneyText = ButterKnife.findById(view, R.id.order_view_money);
        }
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise the new list replaces the
     * old one and every row is redrawn.
     */
    public void setDateChange(ArrayList<PayNoBean> list) {

        if (list != null) {

            this.list = list;
            notifyDataSetChanged();
        }
    }
}
