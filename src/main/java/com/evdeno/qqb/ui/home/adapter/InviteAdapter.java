/*
 * Fills a list of invited people from InviteBean items, showing each person's name, phone, an item
 * count and an amount. getView reuses recycled rows through a tagged ViewHolder. It then colours
 * the row by whether the person is registered and by the adapter's type, and formats the count and
 * amount. setDateChange swaps the backing list and asks the list to redraw.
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
import com.evdeno.qqb.ui.bean.InviteBean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class InviteAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<InviteBean> list;
    /**
     * getView compares this only to "0" and "1". It decides the colour of the count and the amount
     * for registered people.
     */
    private String type;

    public InviteAdapter(Context context, ArrayList<InviteBean> list, String type) {

        this.type = type;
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
        // A new row is inflated only when none is recycled. The ViewHolder is stored as the view's
        // tag, so a reused row skips the findById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.invite_item_z, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        String name = list.get(position).getName();

        // Rows whose name equals the literal 未注册 (unregistered) show every text in phone_color.
        // The name must be non-null, or equals throws a NullPointerException.
        if(name.equals("未注册")){
            vh.nameText.setTextColor(context.getResources().getColor(R.color.phone_color));
            vh.phoneText.setTextColor(context.getResources().getColor(R.color.phone_color));
            vh.numberText.setTextColor(context.getResources().getColor(R.color.phone_color));
            vh.numView.setTextColor(context.getResources().getColor(R.color.phone_color));
            vh.moneyView.setTextColor(context.getResources().getColor(R.color.phone_color));
            vh.moneyText.setTextColor(context.getResources().getColor(R.color.phone_color));
        }else{
            vh.nameText.setTextColor(context.getResources().getColor(R.color.bottom_unselect));
            vh.phoneText.setTextColor(context.getResources().getColor(R.color.bottom_unselect));
            vh.numView.setTextColor(context.getResources().getColor(R.color.bottom_unselect));
            vh.moneyView.setTextColor(context.getResources().getColor(R.color.bottom_unselect));
            // For registered rows, type "0" shows the count and amount in red_help_color and type
            // "1" shows them in bottom_unselect. Any other type leaves those two colours
            // unchanged, which on a recycled row means the previous row's colours.
            if(type.equals("0")){
                vh.moneyText.setTextColor(context.getResources().getColor(R.color.red_help_color));
                vh.numberText.setTextColor(context.getResources().getColor(R.color.red_help_color));
            }else if(type.equals("1")){
                vh.moneyText.setTextColor(context.getResources().getColor(R.color.bottom_unselect));
                vh.numberText.setTextColor(context.getResources().getColor(R.color.bottom_unselect));
            }
        }

        vh.nameText.setText(name);
        vh.phoneText.setText(list.get(position).getTel());
        String count = list.get(position).getCount();
        vh.numberText.setText(count+"件");
        String sum = list.get(position).getSum();

        // sum must be a decimal string, or BigDecimal throws. It is rounded half up to two places
        // and then turned back into a double, so "12.345" shows as 12.35元 and "12.3" shows as
        // 12.3元, without the trailing zero.
        double accDou = new BigDecimal(sum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        vh.moneyText.setText(String.valueOf(accDou) + "元");

        return convertView;
    }

    class ViewHolder{

        private TextView phoneText;
        private TextView nameText;
        private TextView numberText;
        private TextView moneyText;
        private TextView numView;
        private TextView moneyView;

        public ViewHolder(View view) {
            phoneText = ButterKnife.findById(view, R.id.invite_view_phone);
            nameText = ButterKnife.findById(view, R.id.invite_view_name);
            numberText = ButterKnife.findById(view, R.id.invite_view_number);
            moneyText = ButterKnife.findById(view, R.id.invite_view_money);
            numView = ButterKnife.findById(view, R.id.invite_text_num);
            moneyView = ButterKnife.findById(view, R.id.invite_text_money);
        }
    }

    /**
     * Takes a raw ArrayList and stores it as the backing list. A null argument is ignored and the
     * current rows stay.
     */
    public void setDateChange(ArrayList list) {

        if (list != null) {

            this.list = list;
            notifyDataSetChanged();
        }
    }
}
