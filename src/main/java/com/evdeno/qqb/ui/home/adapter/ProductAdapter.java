/*
 * Adapter for a product list: getView reuses a cached holder per row, loads the image through
 * Glide with a placeholder, and fills the name, title, price and a fee label. One adapter-wide
 * isEye flag, changed through setIsEye, shows or hides the fee label on every row at once. The
 * share text opens a WEIXIN/WEIXIN_CIRCLE share sheet for the row's url, titled with the name and
 * described with the title, and umShareListener toasts the outcome. The Context must be an
 * Activity because the share action casts it.
 */
package com.evdeno.qqb.ui.home.adapter;

import android.app.Activity;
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
import com.evdeno.qqb.ui.bean.ProductBean;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

public class ProductAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ProductBean> list;

    /**
     * Defaults to showing fees, and applies to all rows alike rather than per item.
     */
    private boolean isEye = true;

    public ProductAdapter(Context context, ArrayList<ProductBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        // A null argument becomes an empty list, so getCount returns 0 instead of throwing.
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
        // The position is used as the id, so ids are not stable across setDateChange.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new view builds its holder once and stores it in the tag; recycled views read it back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.product_item_z, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final String imageUrl = list.get(position).getImage();
        // The placeholder covers the image while the request loads, so a recycled row does not
        // keep its old picture in the meantime.
        Glide.with(context).load(imageUrl).placeholder(R.mipmap.empty_image).into(vh.imageView);

        final String name = list.get(position).getName();
        vh.nameText.setText(name);

        final String title = list.get(position).getTitle();
        vh.stateText.setText(title);

        vh.moneyText.setText(list.get(position).getPrice());

        String referee = list.get(position).getReferee();
        // The label is "/" plus the fixed text plus referee plus "%", so a referee of "5" ends in
        // "5%".
        vh.tuiText.setText("/推广费" + referee + "%");

        // The url is captured at bind time for the share click; after setDateChange, rows pick up
        // new urls when they rebind.
        final String url = list.get(position).getUrl();

        // INVISIBLE keeps the label's space, so rows line up the same whether fees are shown or
        // not.
        if (isEye) {
            vh.tuiText.setVisibility(View.VISIBLE);
        } else {
            vh.tuiText.setVisibility(View.INVISIBLE);
        }


        // The listener is replaced on every bind so that a recycled view shares the row it now
        // shows.
        vh.shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.error("=============去赚钱=============");

                UMImage image = new UMImage(context, imageUrl);//网络图片
                UMWeb web = new UMWeb(url);
                web.setTitle(name);//标题
                web.setDescription(title);//描述
                web.setThumb(image);  //缩略图
                new ShareAction((Activity) context).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).open();
            }
        });


        return convertView;
    }


    /**
     * Replaces the list by reference and redraws. A null argument leaves the current rows in
     * place.
     */
    public void setDateChange(ArrayList list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }

    }

    /**
     * notifyDataSetChanged makes the visible rows rebind, which is what makes getView apply the
     * new flag to them.
     */
    public void setIsEye(boolean isEye) {
        this.isEye = isEye;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private ImageView imageView;
        private TextView nameText;
        private TextView stateText;
        private TextView moneyText;
        private TextView shareText;
        private TextView tuiText;

        public ViewHolder(View view) {
            imageView = ButterKnife.findById(view, R.id.product_image);
            nameText = ButterKnife.findById(view, R.id.product_view_name);
            stateText = ButterKnife.findById(view, R.id.product_view_state);
            moneyText = ButterKnife.findById(view, R.id.product_view_money);
            shareText = ButterKnife.findById(view, R.id.product_view_share);
            tuiText = ButterKnife.findById(view, R.id.product_view_tui);

        }
    }

    /**
     * success, failure and cancel each toast and log; onStart only logs.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.error("===========share_media=============" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast(context, "分享成功啦");
            LogUtils.error("===========分享成功啦=============" + share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShortToast(context, "分享失败啦");
            LogUtils.error("===========分享失败啦=============" + share_media);
            LogUtils.error("===========分享失败啦=============" + throwable);

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast(context, "分享取消了");
            LogUtils.error("===========分享取消了=============" + share_media);
        }
    };
}
