/*
 * Lists withdrawal records from KitingBean items. Each row shows a status label, the account with
 * a leading minus sign and a formatted time. getView reuses recycled rows through a tagged
 * ViewHolder, and setDateChange replaces the list and redraws it.
 */
package com.evdeno.qqb.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.bean.KitingBean;
import com.evdeno.qqb.utils.Utils;

import java.util.ArrayList;

public class KitingAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<KitingBean> list;


    public KitingAdapter(Context context, ArrayList<KitingBean> list) {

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
        // A new row is inflated only when none is recycled; the tagged ViewHolder lets reused rows
        // skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kiting_item_z, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Status codes 10, 20, 30 and 40 map to the labels for withdrawal in progress, succeeded,
        // failed and refunded. Any other code sets no text, so a recycled row keeps the previous
        // row's label. A null status throws at equals.
        String state = list.get(position).getStatus();
        if(state.equals("10")){
            vh.moneyText.setText("提现中");
        }else if(state.equals("20")){
            vh.moneyText.setText("提现成功");
        }else if(state.equals("30")){
            vh.moneyText.setText("提现失败");
        }else if(state.equals("40")){
            vh.moneyText.setText("提现退款");
        }

        String account = list.get(position).getAccount();
        vh.nameText.setText("-"+account);


        // The long time is passed to Utils.timeToDate with a pattern down to the minute, so
        // seconds are not shown.
        long time = list.get(position).getTime();
        vh.timeText.setText(Utils.timeToDate(time,"yyyy-MM-dd HH:mm"));

        return convertView;
    }

    class ViewHolder{

        private TextView nameText;
        private TextView timeText;
        private TextView moneyText;

        public ViewHolder(View view) {
            nameText = ButterKnife.findById(view, R.id.kiting_view_name);
            timeText = ButterKnife.findById(view, R.id.kiting_view_time);
            moneyText = ButterKnife.findById(view, R.id.kiting_view_money);
        }
    }

    /**
     * A null argument is ignored. Otherwise the list is stored as given and every row is redrawn.
     */
    public void setDateChange(ArrayList<KitingBean> list) {

        if (list != null) {

            this.list = list;
            notifyDataSetChanged();
        }
    }
}
