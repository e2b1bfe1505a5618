/*
 * Lists products in a ListView with a banner header and a footer that holds an empty-state label,
 * all loaded through paged LoginManager.getProduct requests. initView inflates the header and
 * footer, sizes the banner from the screen width and attaches ProductAdapter over array before
 * calling initDate and setListeners. A successful response refills the banner, appends its
 * products to array and refreshes the adapter. onFinish shows the footer only while array is
 * empty. Tapping a banner or a product opens WebActivity with that item's url.
 */
package com.evdeno.qqb.ui.home.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.bean.BannerBean;
import com.evdeno.qqb.ui.bean.ProductBean;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.adapter.ProductAdapter;
import com.evdeno.qqb.ui.home.loader.GlideImageLoader;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.BannerLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductActivity extends BaseActivity {


    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.top_image_eye)
    ImageView topImageEye;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    @BindView(R.id.top_relative_right)
    RelativeLayout topRelativeRight;

    private LayoutInflater inflater;
    private LinearLayout footView;
    private LinearLayout headView;
    private RelativeLayout relativeLayout;
    private TextView textView;
    /**
     * Found inside headView rather than the activity layout, so initView looks it up instead of
     * the binder.
     */
    BannerLayout banner;
    /**
     * 1-based page to request next; each response overwrites it with currentPage, refresh resets
     * it to 1 and load-more increments it.
     */
    private int page = 1;
    private int pageSize = 10;

    private ArrayList<ProductBean> array = new ArrayList<>();
    private ProductAdapter adapter;
    /**
     * Total row count from the last response that carried rows; it stays 0 until one does.
     */
    private int total;
    /**
     * Banner entries in display order; a banner click position indexes into this list, so it must
     * stay in step with the urls handed to the banner.
     */
    private ArrayList<BannerBean> list = new ArrayList<>();
    /**
     * Starts true; each tap on the top-right button flips it, and setEyeImage pushes the new value
     * to the adapter and the icon.
     */
    private boolean isEye = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_z;
    }

    @Override
    public void initView() {
        activityName = "产品";
        inflater = LayoutInflater.from(this);
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        headView = (LinearLayout) inflater.inflate(R.layout.product_head_z, null);
        // The header takes list position 0, which the item click handler offsets by one.
        fragListView.addHeaderView(headView);
        fragListView.addFooterView(footView);
        banner = ButterKnife.findById(headView, R.id.banner);
        relativeLayout = ButterKnife.findById(footView, R.id.foot_relative);
        textView = ButterKnife.findById(footView, R.id.foot_view_state);
        textView.setText("暂无产品");
        int width = Utils.getScreenWidth(this);
        // Banner height is 34.7% of screen width; a 1080-pixel screen gives (int)(1080 * 0.347) =
        // 374.
        int height = (int) (width * 0.347);
        // This cast holds only if the banner's parent in the header layout is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.height = height;
        banner.setLayoutParams(params);
        adapter = new ProductAdapter(this, array);
        fragListView.setAdapter(adapter);
        initDate();
        setListeners();
    }

    private void initDate() {
        LoginManager manager = new LoginManager(this);
        // Requests the current page; the callback parses the banner ads and product rows under
        // data and updates the list.
        manager.getProduct(page, pageSize, new ResultCallback() {
            @Override
            public void onResponse(org.json.JSONObject response) {
                try {
                    String strCode = response.getString("code");
                    // Only code "1" is parsed; any other code leaves array, list and the banner as
                    // they were.
                    if (strCode.equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        //总条数
                        if (jo.has("rows")) {
                            total = jo.getInt("rows");
                        }
                        if (jo.has("currentPage")) {
                            page = jo.getInt("currentPage");
                        }
                        //添加加载更多
                        if (pageSize > total) {
                            fragMaterView.setLoadMore(false);
                        } else {
                            fragMaterView.setLoadMore(true);
                        }
                        // If ads or productList is missing, getJSONArray throws and the catch
                        // below skips the rest of the parse, so no products from that response are
                        // added.
                        JSONArray bannerArr = jo.getJSONArray("ads");
                        List<String> urls = new ArrayList<>();
                        // Cleared before refilling so banner positions match the new urls list.
                        list.clear();
                        for (int j = 0; j < bannerArr.length(); j++) {
                            JSONObject banObject = bannerArr.getJSONObject(j);
                            BannerBean bannerBean = new BannerBean();
                            String image = banObject.getString("image");
                            bannerBean.setImage(image);
                            urls.add(image);
                            bannerBean.setUrl(banObject.getString("url"));
                            list.add(bannerBean);
                        }
                        initBanner(urls);
                        JSONArray jsonArray = jo.getJSONArray("productList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ProductBean bean = new ProductBean();
                            JSONObject object = jsonArray.getJSONObject(i);
                            bean.setName(object.getString("name"));
                            bean.setTitle(object.getString("title"));
                            bean.setImage(object.getString("image"));
                            bean.setPrice(object.getString("price"));
                            bean.setReferee(object.getString("referee"));
                            bean.setUrl(object.getString("url"));
                            // Products are appended, so successive pages build one list; refresh
                            // clears array before it reloads.
                            array.add(bean);
                        }
                        adapter.setDateChange(array);
                    }
                } catch (JSONException e) {
                    // A malformed response is printed and otherwise ignored.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                // The footer's empty-state area is shown only when no products are held.
                if (array.size() > 0) {
                    relativeLayout.setVisibility(View.GONE);
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 轮播图
    private void initBanner(List<String> urls) {
        // Runs on every successful response, so the loader, the URL list and the click listener
        // are set again each time.
        banner.setImageLoader(new GlideImageLoader());
        banner.setViewUrls(urls);

        banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.error("===============添加监听事件=========position=========" + position);
                LogUtils.error("=========list==========" + list.size());
                Intent intentZeng = new Intent(ProductActivity.this, WebActivity.class);
                // position indexes list, which was filled in the same order as urls.
                String url = list.get(position).getUrl();
                intentZeng.putExtra("saleUrl", url);
                startActivity(intentZeng);
            }
        });

    }

    @OnClick({R.id.top_relative_left, R.id.top_relative_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_relative_left:
                this.finish();
                break;
            case R.id.top_relative_right:
                if (isEye) {
                    isEye = false;
                } else {
                    isEye = true;
                }
                setEyeImage();
                break;
        }
    }

    private void setEyeImage() {
        // The adapter is updated first, then the icon is switched to match the new state.
        adapter.setIsEye(isEye);
        if (isEye) {
            topImageEye.setImageResource(R.mipmap.eye_open_back);
        } else {
            topImageEye.setImageResource(R.mipmap.eye_close_back);
        }
    }

    private void setListeners() {
        fragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int size = array.size();
                LogUtils.error("=============item======size=======" + size);
                LogUtils.error("=============item======position=======" + position);
                // 位置0为头部，列表项从1开始
                if (size > 0 && position >= 1 && position <= size) {
                    Intent intent = new Intent(ProductActivity.this, WebActivity.class);
                    String url = array.get(position - 1).getUrl();
                    intent.putExtra("saleUrl", url);
                    startActivity(intent);
                }
            }
        });

        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Reset before initDate so the first page is requested and earlier rows are not
                // kept.
                page = 1;
                array.clear();
                initDate();
                // The spinner stops after a fixed 1000 ms, whether or not the request has
                // finished; the null check covers the field having been cleared by then.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束刷新
                        if (fragMaterView != null) {
                            fragMaterView.finishRefresh();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // page is advanced before the check and stays advanced if refused; with total 25
                // and pageSize 10, all = 2 by integer division, so page 3 loads and page 4
                // disables load-more and shows a toast.
                page = page + 1;
                int all = total / pageSize;
                if (page <= all + 1) {
                    initDate();
                } else {
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(ProductActivity.this, "已经拉到最底部了");
                }
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束加载更多
                        fragMaterView.finishRefreshLoadMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the UMeng share SDK so share or login flows started from this
        // activity receive their callbacks.
        UMShareAPI.get(ProductActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through
        // ProductActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
