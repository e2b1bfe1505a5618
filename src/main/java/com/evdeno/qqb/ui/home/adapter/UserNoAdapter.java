/*
 * Adapter for UserNoBean rows: getView reuses a cached holder, sizes the image from the screen
 * width, reloads the image only when its url differs from the one last shown, and fills a
 * countdown, age, term, title and a hidden price. The give text opens a WEIXIN/WEIXIN_CIRCLE share
 * sheet titled with the row's title and described with its intro. The insure text opens
 * WebActivity with the row's url under "saleUrl". umShareListener toasts share outcomes. The
 * Context must be an Activity because it is cast for the screen width and the share action.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.bean.UserNoBean;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

public class UserNoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing rows, held by reference. This is never null after construction.
     */
    private ArrayList<UserNoBean> list;

    public UserNoAdapter(Context context, ArrayList<UserNoBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        // A null argument becomes an empty list, so getCount returns 0.
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<UserNoBean>();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // The holder is built once per inflated view and kept in the root view's tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.userno_item_z, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }


        // The height is 0.414 of the screen width, truncated: 720 px wide gives 298 px. The cast
        // requires the image's parent to be a RelativeLayout.
        int width = Utils.getScreenWidth((Activity) context);
        int height = (int) (width * 0.414);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vh.imageView.getLayoutParams();
        params.height = height;
        vh.imageView.setLayoutParams(params);



        // The ImageView's own tag records the url last requested for it. A recycled row whose url
        // matches skips the Glide call and the flicker of the placeholder.
        final String imageUrl = list.get(position).getImage();
        // only reload when the recycled view shows a different image
        if (!imageUrl.equals(vh.imageView.getTag())) {
            Glide.with(context).load(imageUrl).placeholder(R.mipmap.user_no_item_one).dontAnimate().into(vh.imageView);
            vh.imageView.setTag(imageUrl);
        }


        // nowtime is stored in the adapter field, so it always holds the value from the row bound
        // most recently.
        nowtime = list.get(position).getNowtime();
        long endtime = list.get(position).getEndTime();
        String remainTime = Utils.getRemainTime(nowtime, endtime);
        // A result of exactly "0" swaps the countdown for the fixed ended message; any other
        // result is shown as returned.
        if (!remainTime.equals("0")) {
            vh.timeText.setText(remainTime);
        } else {
            vh.timeText.setText("免费赠险已结束");
        }
        vh.ageText.setText("投保年龄:" + list.get(position).getAge() );
        String time = list.get(position).getTime();
        vh.dayText.setText("投保期限:" + time + "天");

        final String title = list.get(position).getTitle();
        vh.stateText.setText(title);
        // The price text is filled but then made INVISIBLE, so it keeps its space in the layout
        // while never showing.
        vh.moneyText.setText(list.get(position).getPrice() + "元");
        vh.moneyText.setVisibility(View.INVISIBLE);


        // The url and intro are captured at bind time for both click listeners below.
        final String url = list.get(position).getUrl();
        final String subStr = list.get(position).getIntro();

        // Listeners are reassigned on every bind so that a recycled view acts on the row it
        // currently shows.
        vh.giveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(context, imageUrl);//网络图片
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                LogUtils.error("=======subStr=========" + subStr);
                web.setDescription(subStr);
                web.setThumb(image);  //缩略图

                new ShareAction((Activity) context).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).open();
            }
        });


        // Opens the offer page in WebActivity, passing the url under the same "saleUrl" key the
        // other adapters use.
        vh.insureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentArticle = new Intent(context, WebActivity.class);
                intentArticle.putExtra("saleUrl", url);
                context.startActivity(intentArticle);
            }
        });


        return convertView;
    }

    /**
     * Replaces the list by reference and redraws. A null argument is ignored.
     */
    public void setDateChange(ArrayList list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }

    }

    /**
     * Written during each bind and read only in getView.
     */
    private long nowtime;

    class ViewHolder {
        private ImageView imageView;
        private TextView timeText;
        private TextView ageText;
        private TextView dayText;
        private TextView stateText;
        private TextView moneyText;
        private TextView giveText;
        private TextView insureText;


        public ViewHolder(View view) {
            imageView = ButterKnife.findById(view, R.id.userno_image);
            timeText = ButterKnife.findById(view, R.id.userno_view_time);
            ageText = ButterKnife.findById(view, R.id.userno_view_age);
            dayText = ButterKnife.findById(view, R.id.userno_view_day);
            stateText = ButterKnife.findById(view, R.id.userno_view_state);
            moneyText = ButterKnife.findById(view, R.id.userno_view_money);
            giveText = ButterKnife.findById(view, R.id.userno_view_give);
            insureText = ButterKnife.findById(view, R.id.userno_view_insure);

        }
    }


    /**
     * onStart does nothing; result, error and cancel each show a short toast without logging.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast(context, "分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShortToast(context, "分享失败啦");

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast(context, "分享取消了");
        }
    };
}
