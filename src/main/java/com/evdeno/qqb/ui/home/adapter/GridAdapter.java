/*
 * Shows ClassRoomGridBean items as square tiles inside the grid section that ClassroomAdapter
 * builds. Each tile shows a title and a source label over a background chosen by its position.
 * Tapping the tile opens WebActivity with the item's url, and tapping the share icon opens a share
 * panel for the same url through the Umeng ShareAction. The single umShareListener field reports
 * how the share ended with a toast. The context must be an Activity, since both the constructor
 * and the share action cast it.
 */
package com.evdeno.qqb.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.bean.ClassRoomGridBean;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.loader.BaseHolder;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

public class GridAdapter extends RecyclerView.Adapter<BaseHolder> {

    private Context context;
    private ArrayList<ClassRoomGridBean> list;

    private int screenWidth;

    public GridAdapter(Context context, ArrayList<ClassRoomGridBean> list) {
        this.context = context;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        // Measured once here and then used by every ItemViewHolder to size its tile.
        screenWidth = Utils.getScreenWidth((Activity) context);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ItemViewHolder(R.layout.item_grid_z, parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Each row binds exactly one bean. The position is passed along as well because it also
        // picks the tile's background.
        holder.refreshData(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    private class ItemViewHolder extends BaseHolder<ClassRoomGridBean> {

        private TextView title;
        private TextView source;
        private ImageView shareImage;
        private RelativeLayout linearLayout;

        public ItemViewHolder(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);

            title = (TextView) itemView.findViewById(R.id.item_view_title);
            source = (TextView) itemView.findViewById(R.id.item_view_name);
            shareImage = (ImageView) itemView.findViewById(R.id.item_image_share);
            linearLayout = (RelativeLayout) itemView.findViewById(R.id.item_linear);

            // Tiles are square: each side is half the screen width minus padding, where padding is
            // 20 passed through Utils.dip2px. For example, a 1080-pixel screen with a padding of
            // 60 pixels gives 480 by 480 tiles, two per line, which matches ClassroomAdapter's two
            // grid columns.
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            int padding = Utils.dip2px(context, 2 * 10);
            layoutParams.width = screenWidth / 2 - padding;
            layoutParams.height = screenWidth / 2 - padding;
            linearLayout.setLayoutParams(layoutParams);
        }

        @Override
        public void refreshData(ClassRoomGridBean data, final int position) {

            // These values are final so that the two listeners created below capture this bind's
            // data. Each rebind replaces both listeners.
            final String url = data.getUrl();
            final String sourceStr = data.getSource();
            final String titleStr = data.getTitle();

            source.setText("        " + sourceStr);
            title.setText(titleStr);

            // cycle through four background images
            int i = position % 4;
            // For example, position 6 gives 6 % 4 = 2 and the red background; the four backgrounds
            // repeat every four items.
            if (i == 0) {
                linearLayout.setBackgroundResource(R.mipmap.grid_item_blur);
            } else if (i == 1) {
                linearLayout.setBackgroundResource(R.mipmap.grid_item_yellow);
            } else if (i == 2) {
                linearLayout.setBackgroundResource(R.mipmap.grid_item_red);
            } else if (i == 3) {
                linearLayout.setBackgroundResource(R.mipmap.grid_item_back);
            }


            shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.error("=========GridAdapter=========shareImage=========");

                    // The share card uses the item's url, its title as the heading and its source
                    // as the description, with a fixed thumbnail image. The panel offers only the
                    // WEIXIN and WEIXIN_CIRCLE targets.
                    UMImage image = new UMImage(context, "https://www.baidu.com/img/bdlogo.png");
                    UMWeb web = new UMWeb(url);
                    web.setTitle(titleStr);//标题
                    web.setDescription(sourceStr);//描述
                    web.setThumb(image);
                    new ShareAction((Activity) context).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener).open();
                }
            });

            // A tap anywhere on the tile except the share icon opens WebActivity. It passes the
            // url under the saleUrl extra, the same key ClassroomAdapter uses for its headers.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.error("=========GridAdapter======url============" + url);


                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("saleUrl", url);
                    context.startActivity(intent);

                }
            });


        }

    }


    /**
     * Created along with the adapter and shared by every tile's share action. onStart does
     * nothing, and each of the other three outcomes shows a short toast for success, failure or
     * cancel.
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
