/*
 * The adapter feeds BankBean entries to a ListView, reusing rows through a tagged ViewHolder and
 * loading each logo with Glide. The list is held by reference and is replaced only through
 * setDateChange.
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

import com.bumptech.glide.Glide;
import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.bean.BankBean;

import java.util.ArrayList;

/**
 * List adapter for the banks a card can be bound to: logo and name.
 */
public class BankAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<BankBean> list;

    public BankAdapter(Context context, ArrayList<BankBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount is 0 and getItem is never reached before
        // setDateChange supplies data.
        this.list = list != null ? list : new ArrayList<BankBean>();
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
        // A new row gets its holder stored as the tag. A recycled row reads it back instead of
        // searching the layout again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bank_item_z, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        BankBean bean = list.get(position);
        vh.nameText.setText(bean.getName());
        // Each bind starts a new load into the row's image, with the placeholder shown until it
        // arrives and no fade when it does.
        Glide.with(context)
                .load(bean.getLogo())
                .placeholder(R.mipmap.empty_image)
                .dontAnimate()
                .into(vh.logoImage);
        return convertView;
    }

    class ViewHolder {

        private ImageView logoImage;
        private TextView nameText;

        public ViewHolder(View view) {
            logoImage = ButterKnife.findById(view, R.id.bank_item_logo);
            nameText = ButterKnife.findById(view, R.id.bank_item_name);
        }
    }

    /**
     * A null list is ignored; otherwise the list is swapped and redrawn.
     */
    public void setDateChange(ArrayList<BankBean> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }
}
