/*
 * Shows red-packet records in a ListView, one row per bean. getView inflates a row only when no
 * recycled view is passed in and keeps its three TextViews in a ViewHolder stored as the view tag.
 * It then writes the type, the amount behind a plus sign and the formatted time. setDateChange
 * swaps in a new list and triggers a redraw.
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
import com.evdeno.qqb.ui.bean.PacketBean;
import com.evdeno.qqb.utils.Utils;

import java.util.ArrayList;

/**
 * List adapter for red-packet records: what the packet was for, its amount and its time.
 */
public class PacketAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Set by the constructor, which replaces null with an empty list, and by setDateChange, which
     * skips null.
     */
    private ArrayList<PacketBean> list;

    public PacketAdapter(Context context, ArrayList<PacketBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list != null ? list : new ArrayList<PacketBean>();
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
        ViewHolder vh;
        // A recycled row reuses the holder set here, so findById runs once per row view rather
        // than once per bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.packet_item_z, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        PacketBean bean = list.get(position);
        vh.typeText.setText(bean.getType());
        // The amount is concatenated after a plus sign, so an amount of 5 shows as +5.
        vh.accountText.setText("+" + bean.getAccount());
        // Utils.timeToDate builds a new SimpleDateFormat on each call, so the millisecond time is
        // shown to the minute in the device's default time zone.
        vh.timeText.setText(Utils.timeToDate(bean.getTime(), "yyyy-MM-dd HH:mm"));
        return convertView;
    }

    class ViewHolder {

        private TextView typeText;
        private TextView accountText;
        private TextView timeText;

        public ViewHolder(View view) {
            typeText = ButterKnife.findById(view, R.id.packet_item_type);
            accountText = ButterKnife.findById(view, R.id.packet_item_account);
            timeText = ButterKnife.findById(view, R.id.packet_item_time);
        }
    }

    /**
     * A null list is ignored; otherwise the list is swapped and redrawn.
     */
    public void setDateChange(ArrayList<PacketBean> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }
}
