/*
 * The adapter renders a list of ContactMan rows for a ListView, reusing each row through a tagged
 * ViewHolder. It only reads the click state of each entry. The owner changes those flags and the
 * list, then calls setDateChange to redraw.
 */
package com.evdeno.qqb.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.bean.ContactMan;

import java.util.ArrayList;

/**
 * Leads list: name, number, sex and area per row, with a check mark for the selected ones.
 */
public class AddFansAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ContactMan> list;

    public AddFansAdapter(Context context, ArrayList<ContactMan> list) {
        inflater = LayoutInflater.from(context);
        // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.addfans_item_z, null);
            vh = new ViewHolder(convertView);
            // The holder is kept in the row's tag, so a recycled row skips the findById lookups.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ContactMan man = list.get(position);
        // The mark follows isClick at bind time. Tapping a row changes nothing here until the
        // owner updates the flag and redraws.
        vh.checkImage.setImageResource(man.isClick() ? R.mipmap.sele_yes : R.mipmap.sele_no);
        vh.nameText.setText(man.getName());
        vh.numberText.setText(man.getNumbers());
        // "1" 男, "0" 女
        if ("1".equals(man.getSex())) {
            vh.sexText.setText("男");
        } else if ("0".equals(man.getSex())) {
            vh.sexText.setText("女");
        } else {
            vh.sexText.setText("");
        }
        // Null parts are dropped rather than printed as "null": province "A", city null and
        // district "C" show as "AC".
        vh.areaText.setText(text(man.getProvince()) + text(man.getCity()) + text(man.getDistrict()));
        return convertView;
    }

    private String text(String s) {
        return s == null ? "" : s;
    }

    class ViewHolder {

        private ImageView checkImage;
        private TextView nameText;
        private TextView numberText;
        private TextView sexText;
        private TextView areaText;

        public ViewHolder(View view) {
            checkImage = ButterKnife.findById(view, R.id.addfans_image_check);
            nameText = ButterKnife.findById(view, R.id.addfans_view_name);
            numberText = ButterKnife.findById(view, R.id.addfans_view_number);
            sexText = ButterKnife.findById(view, R.id.addfans_view_sex);
            areaText = ButterKnife.findById(view, R.id.addfans_view_area);
        }
    }

    /**
     * A null list is ignored. Otherwise the given list is kept by reference, not copied, and all
     * rows redraw.
     */
    public void setDateChange(ArrayList<ContactMan> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }
}
