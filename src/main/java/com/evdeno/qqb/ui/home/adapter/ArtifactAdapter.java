/*
 * The adapter binds ArtifactBean rows to a ListView through a tagged ViewHolder and sets each
 * row's tap target during getView. Rows are recycled, so the click listener is replaced on every
 * bind and a reused row opens the target of the entry it now shows.
 */
package com.evdeno.qqb.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.bean.ArtifactBean;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.activity.product.SuperGainActivity;

import java.util.ArrayList;

/**
 * Tools list: image, title and info per row. A row with a url opens it in WebActivity; a row
 * without one opens SuperGainActivity.
 */
public class ArtifactAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ArtifactBean> list;

    public ArtifactAdapter(Context context, ArrayList<ArtifactBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (list != null) {
            this.list = list;
        } else {
            // A null list becomes empty, so the list shows no rows and getCount returns 0.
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
            convertView = inflater.inflate(R.layout.artifact_item_z, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ArtifactBean bean = list.get(position);
        // The placeholder fills the image until Glide finishes, and dontAnimate shows the result
        // without a fade.
        Glide.with(context).load(bean.getImage()).placeholder(R.mipmap.empty_image).dontAnimate().into(vh.image);
        vh.titleText.setText(bean.getTitle());
        vh.infoText.setText(bean.getInfo());

        // The url is captured when the row is bound. A later change to the bean is not seen until
        // the row is bound again.
        final String url = bean.getUrl();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // TextUtils.isEmpty treats null and "" alike, so both open SuperGainActivity with
                // no extras.
                if (TextUtils.isEmpty(url)) {
                    intent = new Intent(context, SuperGainActivity.class);
                } else {
                    intent = new Intent(context, WebActivity.class);
                    intent.putExtra("saleUrl", url);
                }
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {

        private ImageView image;
        private TextView titleText;
        private TextView infoText;

        /**
         * The lookups are done once per inflated row, so recycled rows reuse these references.
         */
        public ViewHolder(View view) {
            image = ButterKnife.findById(view, R.id.artifact_image);
            titleText = ButterKnife.findById(view, R.id.artifact_view_title);
            infoText = ButterKnife.findById(view, R.id.artifact_view_info);
        }
    }

    /**
     * A null list is ignored. Any other list is kept by reference, and every row is redrawn.
     */
    public void setDateChange(ArrayList<ArtifactBean> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }
}
