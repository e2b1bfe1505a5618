/*
 * Supplies province names to a list, one text row per bean, and takes replacement lists through
 * setDateChange, which also triggers a redraw. Rows are reused when the list view passes one back.
 */
package com.evdeno.qqb.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.bean.ProvinceBean;

import java.util.ArrayList;

/**
 * Province column of the region popup.
 */
public class ProAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Never null after construction, because setDateChange ignores null.
     */
    private ArrayList<ProvinceBean> list;

    public ProAdapter(Context context, ArrayList<ProvinceBean> list) {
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
        // The row layout must have a TextView as its root, since the whole row is cast to
        // TextView. No holder is needed because the row is the only view to fill.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.region_item_z, null);
        }
        ((TextView) convertView).setText(list.get(position).getProvince());
        return convertView;
    }

    /**
     * A null list keeps the current rows; any other list replaces them and redraws.
     */
    public void setDateChange(ArrayList<ProvinceBean> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }
}
