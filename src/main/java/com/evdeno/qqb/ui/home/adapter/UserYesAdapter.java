/*
 * Shows used free-gift records in a ListView, with the product, name, phone and time on each row.
 * getView reuses recycled rows through a ViewHolder kept in the view tag and rewrites all four
 * fields each time. setDateChange replaces the backing list and redraws. The list is never null,
 * because the constructor swaps null for an empty list.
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
import com.evdeno.qqb.ui.bean.UserYesBean;
import com.evdeno.qqb.utils.Utils;

import java.util.ArrayList;

/**
 * List adapter for used free gifts: the product, who took it and when. Row clicks are handled by
 * the fragment.
 */
public class UserYesAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and not copied, so passing the same list back to setDateChange after
     * editing it redraws the edited rows.
     */
    private ArrayList<UserYesBean> list;

    public UserYesAdapter(Context context, ArrayList<UserYesBean> list) {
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
        ViewHolder vh;
        // The inflated row stores its ViewHolder as its tag, and the else branch depends on every
        // row view having come through here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.useryes_item_z, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        UserYesBean bean = list.get(position);
        // All four fields are set on every bind, so a recycled row never keeps text from the
        // record it showed before.
        vh.productText.setText(bean.getProductName());
        vh.nameText.setText(bean.getName());
        vh.phoneText.setText(bean.getMobilephone());
        // time is in milliseconds, shown to the minute.
        vh.timeText.setText(Utils.timeToDate(bean.getTime(), "yyyy-MM-dd HH:mm"));
        return convertView;
    }

    /**
     * A null list is ignored and the current rows stay.
     */
    public void setDateChange(ArrayList<UserYesBean> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the four TextViews, looked up once per inflated row view.
     */
    class ViewHolder {
        private TextView productText;
        private TextView nameText;
        private TextView phoneText;
        private TextView timeText;

        public ViewHolder(View view) {
            productText = ButterKnife.findById(view, R.id.useryes_view_product);
            nameText = ButterKnife.findById(view, R.id.useryes_view_name);
            phoneText = ButterKnife.findById(view, R.id.useryes_view_phone);
            timeText = ButterKnife.findById(view, R.id.useryes_view_time);
        }
    }
}
