/*
 * Shows a list of income records in a ListView, one row per bean in the held list. getView reuses
 * a recycled row when one is passed in, reads its cached ViewHolder from the view tag, and fills
 * the five text fields from the bean at that position. setDateChange replaces the held list and
 * asks the list view to redraw. The constructor and setDateChange both keep the list non-null, so
 * getCount can call size without a check.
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
import com.evdeno.qqb.ui.bean.IncomeBean;
import com.evdeno.qqb.utils.Utils;

import java.util.ArrayList;

/**
 * List adapter for promotion income records, one row per IncomeBean. Absent fields show as empty.
 */
public class IncomeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Never null: the constructor swaps null for an empty list and setDateChange skips null, so
     * the size and get calls below need no guard.
     */
    private ArrayList<IncomeBean> list;

    public IncomeAdapter(Context context, ArrayList<IncomeBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list != null ? list : new ArrayList<IncomeBean>();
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
        // The row index serves as the id, so an id only names the same record while the list is
        // not replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Only a freshly inflated row gets a ViewHolder; a recycled row already carries one in its
        // tag from this same branch, so the cast below holds.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.income_item_z, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        IncomeBean bean = list.get(position);
        // Every field is written on each call, because a recycled row still shows the values of
        // whatever bean it held before.
        vh.productText.setText(text(bean.getProductname()));
        vh.nameText.setText("投保人：" + text(bean.getName()));
        vh.rateText.setText("推广费率：" + text(bean.getRate()));
        vh.priceText.setText("+" + text(bean.getPrice()));
        // A time of zero or below counts as unset and shows empty rather than a date at the start
        // of the epoch.
        vh.timeText.setText(bean.getTime() > 0 ? Utils.timeToDate(bean.getTime(), "yyyy-MM-dd HH:mm") : "");
        return convertView;
    }

    /**
     * Maps null to "", so a missing field shows blank, while the label prefixes above still
     * appear: a null name gives "投保人：".
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    class ViewHolder {

        private TextView productText;
        private TextView nameText;
        private TextView rateText;
        private TextView priceText;
        private TextView timeText;

        public ViewHolder(View view) {
            productText = ButterKnife.findById(view, R.id.income_view_product);
            nameText = ButterKnife.findById(view, R.id.income_view_name);
            rateText = ButterKnife.findById(view, R.id.income_view_rate);
            priceText = ButterKnife.findById(view, R.id.income_view_price);
            timeText = ButterKnife.findById(view, R.id.income_view_time);
        }
    }

    /**
     * A null list is ignored; otherwise the list is swapped and redrawn.
     */
    public void setDateChange(ArrayList<IncomeBean> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }
}
