/*
 * Binds ProductBean rows into a list: getView reuses a cached ViewHolder per row, loads the image
 * with Glide, sizes it from the screen width, and fills the name, fee, price and a stack of tag
 * rows built from the title. Tapping the row opens WebActivity with the row's url under the
 * "saleUrl" extra. Tapping the share text opens a share sheet for the WEIXIN and WEIXIN_CIRCLE
 * targets, and umShareListener reports the result. The Context must be an Activity, because it is
 * cast to one for the screen width and for the share action. setDateChange swaps the backing list
 * and redraws.
 */
package com.evdeno.qqb.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.bean.ProductBean;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

public class OneAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing rows, held by reference and not copied. This is never null after construction.
     */
    private ArrayList<ProductBean> list;

    public OneAdapter(Context context, ArrayList<ProductBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        // Replacing a null argument with an empty list lets getCount return 0 instead of throwing.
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
        // The position doubles as the id, so ids do not follow a row when setDateChange replaces
        // the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Child views are looked up once per newly inflated row. A recycled row gets its holder
        // back from the tag, which works because every row comes from the same layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.one_item_z, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final String imageUrl = list.get(position).getImage();
        Glide.with(context).load(imageUrl).dontAnimate().into(vh.imageView);
        // The height is 0.414 of the screen width, truncated: a 1080 px wide screen gives 447 px.
        // The cast only succeeds while the image's parent in the item layout is a LinearLayout.
        int width = Utils.getScreenWidth((Activity) context);
        int height = (int) (width * 0.414);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vh.imageView.getLayoutParams();
        params.height = height;
        vh.imageView.setLayoutParams(params);
        final String name = list.get(position).getName();
        vh.nameText.setText(name);
        String perent = list.get(position).getReferee();
        // The label is the fixed text plus referee plus a percent sign, so a referee of "5" ends
        // in "5%".
        vh.perentText.setText("推广费" + perent + "%");
        vh.moneyText.setText(list.get(position).getPrice());
        final String state = list.get(position).getTitle();
        // The title holds comma-separated tags: "a,b,c" adds three one_item_add rows, and "a"
        // takes the else branch and adds one.
        boolean isSta= state.contains(",");
        // This clears the tag rows added the last time this recycled view was bound; without it,
        // rows would pile up on every rebind.
        vh.addLayout.removeAllViews();
        if (isSta) {
            String[] strings = state.split(",");

            for (int i1 = 0; i1 < strings.length; i1++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                View viewAdd = LayoutInflater.from(context).inflate(R.layout.one_item_add, null);
                viewAdd.setLayoutParams(lp);
                vh.addLayout.addView(viewAdd);
                TextView addText = ButterKnife.findById(viewAdd, R.id.item_view_state);
                addText.setText(strings[i1]);
            }
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View viewAdd = LayoutInflater.from(context).inflate(R.layout.one_item_add, null);
            viewAdd.setLayoutParams(lp);
            vh.addLayout.addView(viewAdd);
            TextView addText = ButterKnife.findById(viewAdd, R.id.item_view_state);
            addText.setText(state);
        }

        // INVISIBLE instead of GONE keeps the fee label's space, so the row layout does not shift.
        if (list.get(position).isEye()) {
            vh.perentText.setVisibility(View.VISIBLE);
        } else {
            vh.perentText.setVisibility(View.INVISIBLE);
        }

        // Listeners are set on every bind so that the captured position, name and state match the
        // row a recycled view now shows.
        vh.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only positions 0 and 1 send an analytics event, named "productM" and "productB";
                // other rows go straight to the web page.
                if (position == 0) {
                    MobclickAgent.onEvent(context, "productM");
                } else if (position == 1) {
                    MobclickAgent.onEvent(context, "productB");
                }
                Intent intent = new Intent(context, WebActivity.class);
                // The url is read from the list at click time, so after setDateChange it comes
                // from the new list at the same position.
                String url = list.get(position).getUrl();
                intent.putExtra("saleUrl", url);
                context.startActivity(intent);
            }
        });

        vh.shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share card uses the image url, name and title captured when the row was
                // bound, with the url read at click time.
                UMImage image = new UMImage(context, imageUrl);//网络图片
                String url = list.get(position).getUrl();
                UMWeb web = new UMWeb(url);
                web.setTitle(name);//标题
                web.setDescription(state);//描述
                web.setThumb(image);  //缩略图

                new ShareAction((Activity) context).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).open();
            }
        });
        return convertView;
    }

    /**
     * Replaces the backing list by reference and redraws. A null argument is ignored and the old
     * rows stay.
     */
    public void setDateChange(ArrayList list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }

    }

    /**
     * Caches the row's child views so that getView does no lookups for recycled rows.
     */
    class ViewHolder {
        private ImageView imageView;
        private TextView nameText;
        private TextView perentText;
        private TextView moneyText;


        private LinearLayout linearLayout;  //item  点击事件
        private LinearLayout addLayout;
        private TextView shareText;  //分享


        public ViewHolder(View view) {
            imageView = ButterKnife.findById(view, R.id.item_image);
            nameText = ButterKnife.findById(view, R.id.item_view_name);
            perentText = ButterKnife.findById(view, R.id.item_view_perent);
            moneyText = ButterKnife.findById(view, R.id.item_view_money);


            linearLayout = ButterKnife.findById(view, R.id.item_linear_all);
            addLayout = ButterKnife.findById(view, R.id.item_linear_add);
            shareText = ButterKnife.findById(view, R.id.item_view_share);

        }
    }

    /**
     * Shared by every row's share action. Success, failure and cancel each show a short toast, and
     * all four callbacks log.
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
