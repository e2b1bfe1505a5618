/*
 * Builds a scrolling home screen: a ListView whose header holds a banner, a row of icons, a
 * rolling text line and up to three activity images, whose rows are product groups drawn by
 * HomeAdapter, and whose footer shows an empty state. onViewCreated runs initView, which inflates
 * and sizes the header, binds the adapter to the shared array list and calls initDate. initDate's
 * home-page request fills banList, subList, activeList and array and pushes each one into its
 * widget. onResume separately shows the rounded balance and, through getMessage, an unread badge
 * and four per-category flags that are later passed to the message screen. Pull-to-refresh clears
 * the lists in place and calls initDate again, while the eye toggle copies isEye into every
 * product group and redraws the list.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.fragment.BaseFragment;
import com.evdeno.qqb.ui.bean.BannerBean;
import com.evdeno.qqb.ui.bean.ProductBean;
import com.evdeno.qqb.ui.bean.ProductListBean;
import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.activity.about.MessageActivity;
import com.evdeno.qqb.ui.home.activity.card.CardMessActivity;
import com.evdeno.qqb.ui.home.activity.product.AddFlockActivity;
import com.evdeno.qqb.ui.home.activity.product.GiveProductActivity;
import com.evdeno.qqb.ui.home.activity.product.ProductActivity;
import com.evdeno.qqb.ui.home.activity.wallet.MyWalletActivity;
import com.evdeno.qqb.ui.home.adapter.HomeAdapter;
import com.evdeno.qqb.ui.home.loader.GlideImageLoader;
import com.evdeno.qqb.utils.GeneralUtils;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.BannerLayout;
import com.evdeno.qqb.widget.CardStateDialog;
import com.evdeno.qqb.widget.VerticalTextview;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：首页.
 */

public class OneFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * Title bar and list views bound by ButterKnife in onCreateView; unbinder.unbind() in
     * onDestroyView releases them, which is why the delayed refresh callbacks check fragMaterView
     * for null.
     */
    @BindView(R.id.frag_image_left)
    ImageView fragImageLeft;
    @BindView(R.id.frag_view_title)
    TextView fragViewTitle;
    @BindView(R.id.frag_view_num)
    TextView fragViewNum;
    @BindView(R.id.frag_view_money)
    TextView fragViewMoney;
    @BindView(R.id.frag_image_right)
    ImageView fragImageRight;
    @BindView(R.id.frag_relative_left)
    RelativeLayout fragRelativeLeft;
    @BindView(R.id.frag_relative_right)
    FrameLayout fragRelativeRight;
    @BindView(R.id.frag_relative_title)
    RelativeLayout fragRelativeTitle;
    @BindView(R.id.frag_image_eye)
    ImageView fragImageEye;
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    /**
     * Header and footer rows inflated in initView; the header widgets below are looked up inside
     * headView by hand rather than bound by ButterKnife.
     */
    private LinearLayout headView;
    private LinearLayout footView;
    private LayoutInflater inflater;
    //是否查看金额的临时值
    private boolean isEye = false;
    //是否是首页的标题
    private boolean isTitle = true;
    /**
     * Footer widgets: relativeLayout is the empty-state row that initDate's onFinish shows or
     * hides depending on whether array holds any product group.
     */
    private ImageView imageView;
    private RelativeLayout relativeLayout;
    private TextView textView;
    private HomeAdapter adapter;

    /**
     * freeImage, giftImage and friendImage display the first, second and third activeList entries,
     * in that order.
     */
    private TextView nameText;
    private RelativeLayout relativeWelfare;
    private LinearLayout welfare;
    private ImageView freeImage;
    private ImageView friendImage;
    private ImageView giftImage;

    /**
     * Found inside headView in initView: banner shows the ad images, linearLayout holds the
     * generated icons and headVertical rolls the text lines.
     */
    BannerLayout banner;
    LinearLayout linearLayout;

    VerticalTextview headVertical;
    private TextView lineView;
    private TextView lineTwo;
    private RelativeLayout relativeMess;
    /**
     * 初始化Unbinder
     */
    Unbinder unbinder;
    /**
     * Paging state: total is fixed at 2 and pageSize at 10, so initDate turns load-more off on
     * every call, and onRefreshLoadMore computes all = 2 / 10 = 0.
     */
    private int page = 1;
    private int pageSize = 10;
    private int total=2;
    /**
     * Product groups shown by the list; the adapter holds this same list object, so it is cleared
     * and appended in place, never replaced.
     */
    private ArrayList<ProductListBean> array = new ArrayList<>();
    //banner图像
    private ArrayList<BannerBean> banList = new ArrayList<>();
    //三个图像
    private ArrayList<BannerBean> subList = new ArrayList<>();
    //福利活动列表
    private ArrayList<BannerBean> activeList = new ArrayList<>();
    //弹窗
    private CardStateDialog cardStateDialog;
    //小红点
    private String zcType;
    /**
     * Each flag is "1" when its category reported any messages and "0" otherwise; all four stay
     * null until the first successful getMessage response.
     */
    private String yqtzType;
    private String khdtType;
    private String xtxxType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_one_z, null);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so every @BindView field is already set when initView uses
        // fragListView and fragMaterView.
        initView();
    }

    private void initView() {
        fragName = "首页";
        inflater = LayoutInflater.from(getActivity());
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);

        headView = (LinearLayout) inflater.inflate(R.layout.head_view_z, null);
        // Header and footer are attached before the adapter is set further down; the scroll
        // listener registered here has empty callbacks.
        fragListView.addHeaderView(headView);
        fragListView.addFooterView(footView);
        fragListView.setOnScrollListener(this);

        banner = ButterKnife.findById(headView, R.id.banner);
        linearLayout = ButterKnife.findById(headView, R.id.head_linear);
        headVertical = ButterKnife.findById(headView, R.id.head_vertical);
        relativeMess = ButterKnife.findById(headView, R.id.head_relative_message);
        lineView = ButterKnife.findById(headView, R.id.head_view_line);
        lineTwo = ButterKnife.findById(headView, R.id.head_view_line_two);
        nameText = ButterKnife.findById(headView, R.id.head_view_welfare);
        freeImage = ButterKnife.findById(headView, R.id.head_image_free);
        giftImage = ButterKnife.findById(headView, R.id.head_image_gift);
        friendImage = ButterKnife.findById(headView, R.id.head_image_friend);
        relativeWelfare = ButterKnife.findById(headView, R.id.head_relative_welfare);
        welfare = ButterKnife.findById(headView, R.id.head_linear_welfare);
        //改变banner的高度
        int width = Utils.getScreenWidth(getActivity());
        // Banner height is 0.427 of the screen width, e.g. a 1080 px screen gives (int)(1080 *
        // 0.427) = 461 px.
        int height = (int) (width * 0.427);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.height = height;
        banner.setLayoutParams(params);

        // Sizing of the welfare images waits for their first layout pass; see setParams.
        setParams(width);

        //设置垂直滚动的text text字体大小 --滚动条数 --字体颜色
        headVertical.setText(12, 10, R.color.bottom_unselect);
        headVertical.setTextStillTime(3000);
        headVertical.setAnimTime(1000);

        imageView = ButterKnife.findById(footView, R.id.frag_back);
        relativeLayout = ButterKnife.findById(footView, R.id.foot_relative);
        textView = ButterKnife.findById(footView, R.id.foot_view_state);
        // The footer starts in its empty state; it is hidden once a response has added at least
        // one product group.
        textView.setText("暂无内容");
        imageView.setVisibility(View.VISIBLE);
        // The adapter is built on the same array list that initDate fills and refresh clears. A view
        // made again for this fragment starts from empty lists.
        array.clear();
        banList.clear();
        subList.clear();
        adapter = new HomeAdapter(getActivity(), array);
        fragListView.setAdapter(adapter);

        // The welfare click handlers set next read activeList at click time, so they act on
        // whatever initDate has loaded by then.
        initDate();
        setListeners();
        //版本更新
        GeneralUtils generalUtils = new GeneralUtils();
        // Runs on every initView, so once per view creation rather than once per fragment.
        generalUtils.toVersion(getActivity(), 0);
    }

    /**
     * 设置imageview的比例是图片大小
     *
     * @param wid 屏幕宽度
     */
    private void setParams(final int wid) {
        // Each listener removes itself first, so the sizing runs only once, on the first global
        // layout after registration.
        ViewTreeObserver vto = freeImage.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                freeImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Free image width is 0.372 of the screen and its height 1.111 of that width; for
                // 1080 px: (int)(1080 * 0.372) = 401 wide and (int)(401 * 1.111) = 445 high.
                int width = (int) (wid * 0.372);
                int height = (int) (width * 1.111);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) freeImage.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
                freeImage.setLayoutParams(layoutParams);

            }
        });
        ViewTreeObserver vto2 = friendImage.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                friendImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 0.628 is the remainder of the 0.372 used above, so the two columns together span
                // the screen width; 1080 px gives (int)(1080 * 0.628) = 678 wide and (int)(678 *
                // 0.33) = 223 high.
                int width = (int) (wid * 0.628);
                int height = (int) (width * 0.33);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) friendImage.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
                friendImage.setLayoutParams(layoutParams);
                // giftImage receives the very same LayoutParams object as friendImage, so both get
                // 678 x 223 on a 1080 px screen and share any later change made to that object.
                giftImage.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Requests unread counts and turns them into the title badge and four per-category flags;
     * called from onResume, so every return to this screen refreshes them.
     */
    private void getMessage() {
        LoginManager manager = new LoginManager(getActivity());
        manager.getMessage(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // If the response arrives after the view has been destroyed, the bound views are
                // gone, so nothing is updated.
                if (getView() == null) return;
                try {
                    String code = response.getString("code");
                    // Any other code leaves flags and badge as they were, as do onError and
                    // onFinish, which are empty.
                    if (code.equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        JSONObject zc = jo.getJSONObject("messagesZc");
                        int zcSize = zc.getInt("size");
                        if (zcSize > 0) {
                            zcType = "1";
                        } else {
                            zcType = "0";
                        }
                        JSONObject yqtz = jo.getJSONObject("messagesYqtz");
                        int yqtzSize = yqtz.getInt("size");
                        if (yqtzSize > 0) {
                            yqtzType = "1";
                        } else {
                            yqtzType = "0";
                        }

                        JSONObject khdt = jo.getJSONObject("messagesKhdt");
                        int khdtSize = khdt.getInt("size");
                        if (khdtSize > 0) {
                            khdtType = "1";
                        } else {
                            khdtType = "0";
                        }

                        JSONObject xtxx = jo.getJSONObject("messagesXtxx");
                        int xtxxSize = xtxx.getInt("size");
                        if (xtxxSize > 0) {
                            xtxxType = "1";
                        } else {
                            xtxxType = "0";
                        }

                        // The badge shows the sum of the four sizes, e.g. sizes 2, 0, 1, 0 give
                        // "3" with flags "1", "0", "1", "0"; a sum of zero hides the badge.
                        int count = zcSize + yqtzSize + khdtSize + xtxxSize;
                        if (count == 0) {
                            fragViewNum.setVisibility(View.GONE);
                        } else {
                            fragViewNum.setVisibility(View.VISIBLE);
                            fragViewNum.setText(String.valueOf(count));
                        }
                    }
                } catch (JSONException e) {
                    // A missing key stops parsing where it occurs, so flags already set keep their
                    // new values while the badge is not updated.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The balance comes from the stored user read through ShUtils on each resume, not from a
        // network request.
        UserBean userBean = ShUtils.getUser(getActivity());
        String account = userBean.getAccount();
        // null, an empty string and "0" all display "0.00".
        if (account != null && !account.equals("") && !account.equals("0")) {
            BigDecimal accBig = new BigDecimal(account);
            // Rounds half-up to two places and then converts to double, so "12.345" shows 12.35,
            // but "12.5" shows 12.5, because String.valueOf(double) drops trailing zeros.
            double accDou = accBig.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            fragViewMoney.setText(String.valueOf(accDou));
        } else {
            fragViewMoney.setText("0.00");
        }
        getMessage();
    }

    /**
     * 添加中间的图标
     */
    private void addView(ArrayList<BannerBean> subList) {
        //删除所有子View
        linearLayout.removeAllViews();
        // Width 0 with weight 1 gives every icon an equal share of the row after its 15 dp
        // margins, e.g. three icons take a third each.
        for (int i = 0; i < subList.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);//需要用到weight属性，所以使用LinearLayout.LayoutParams，如果是RelativeLayout.LayoutParams则没有这个属性
            int margin = Utils.dip2px(getActivity(), 15);
            int weith = Utils.dip2px(getActivity(), 15);
            lp.setMargins(weith, margin, weith, margin);
            imageView.setLayoutParams(lp);
            // The view id is the icon's index in subList; onClick depends on this mapping, and
            // removeAllViews above means ids always run from 0 to size - 1.
            imageView.setId(i);
            imageView.setOnClickListener(this);
            String imageUrl = subList.get(i).getImage();
            Glide.with(getActivity()).load(imageUrl)
                    .placeholder(R.mipmap.empty_image)
                    .dontAnimate()
                    .into(imageView);
            linearLayout.addView(imageView);
        }
    }

    @OnClick({R.id.frag_relative_left, R.id.frag_relative_right, R.id.frag_image_eye})
    public void onViewClicked(View view) {
        // Handles the three ButterKnife-bound title views: wallet, message box and eye toggle.
        switch (view.getId()) {
            case R.id.frag_relative_left:  //我的钱包
                //友盟统计
                MobclickAgent.onEvent(getActivity(), "money");
                Intent intentWallet = new Intent(getActivity(), MyWalletActivity.class);
                startActivity(intentWallet);
                break;
            case R.id.frag_relative_right:  //消息盒子
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                // The flags come from the latest getMessage response and are null before the first
                // one.
                intent.putExtra("zcType", zcType);
                intent.putExtra("yqtzType", yqtzType);
                intent.putExtra("khdtType", khdtType);
                intent.putExtra("xtxxType", xtxxType);
                startActivity(intent);
                break;
            case R.id.frag_image_eye:  //点击眼睛
                LogUtils.error("============眼睛===========");
                // Flips isEye, then setEyeImage updates the title icon and every product group.
                if (isEye) {
                    isEye = false;
                } else {
                    isEye = true;
                }
                setEyeImage();
                break;
        }
    }

    /**
     * 中间图标的点击事件，id即图标在列表中的位置
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the icons created in addView are registered with this listener.
        int id = v.getId();
        LogUtils.error("=============id============" + id);
        // Ignores a tap whose index is past the end of subList, e.g. after a refresh has cleared
        // it and before the response rebuilds the icons.
        if (id < subList.size()) {
            String type = subList.get(id).getType();
            String url = subList.get(id).getUrl();
            startActivity(type, url);
        }
    }

    /**
     * 首页弹出框
     */
    private void showDialog() {
        // cardStateDialog is stored in the field so the inner callbacks can reach it: close only
        // dismisses, set opens CardMessActivity and then dismisses.
        cardStateDialog = new CardStateDialog.
                Builder(getActivity()).
                setBackImage(R.mipmap.dialog_set_back).
                setImage(R.mipmap.dialog_set_bt).
                setMargin(60).
                setOnClick(new CardStateDialog.Builder.ClickListenerInterface() {
                    @Override
                    public void close() {
                        cardStateDialog.dismiss();
                    }

                    @Override
                    public void set() {
                        startActivity(new Intent(getActivity(), CardMessActivity.class));
                        cardStateDialog.dismiss();
                    }
                }).create();
        cardStateDialog.show();
        // Taps outside the dialog do not close it.
        cardStateDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 加载数据
     */
    private void initDate() {

        // With pageSize 10 and total 2 this branch is always taken, so load-more is switched off
        // on every call.
        if (pageSize > total) {
            fragMaterView.setLoadMore(false);
        }else {
            fragMaterView.setLoadMore(true);
        }

        // One request returns all head sections and the product groups; each section below is
        // parsed and pushed to its widget in turn.
        LoginManager manager = new LoginManager(getActivity());
        manager.getHomePage(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // Nothing is touched if the view was destroyed while the request was pending.
                if (getView() == null) return;
                try {
                    String code = response.getString("code");
                    if (code.equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        //获取头部的轮播和图标
                        JSONObject headJson = jo.getJSONObject("head");
                        //图片的轮播
                        JSONArray adsJson = headJson.getJSONArray("ads");
                        //数组必须放在循环外面，否则最后的数值会一直循环
                        int j;
                        // urls collects the image links for the banner while banList keeps each
                        // click URL at the same index, which the banner click handler relies on.
                        List<String> urls = new ArrayList<>();
                        urls.clear();
                        for (j = 0; j < adsJson.length(); j++) {
                            JSONObject banObject = adsJson.getJSONObject(j);
                            BannerBean bannerBean = new BannerBean();
                            String image = banObject.getString("image");
                            bannerBean.setImage(image);
                            urls.add(image);
                            String url = banObject.getString("url");
                            bannerBean.setUrl(url);
                            // banList is only appended here; it is cleared by initView and by
                            // refresh, so its indexes match urls only when it started empty.
                            banList.add(bannerBean);
                        }
                        initBanner(urls);
                        //中间的三个图片
                        JSONArray subJson = headJson.getJSONArray("subIcon");
                        int l;
                        for (l = 0; l < subJson.length(); l++) {
                            JSONObject subObject = subJson.getJSONObject(l);
                            BannerBean subBean = new BannerBean();
                            String image = subObject.getString("image");
                            subBean.setImage(image);
                            String url = subObject.getString("url");
                            subBean.setUrl(url);
                            String type = subObject.getString("type");
                            subBean.setType(type);
                            subList.add(subBean);
                        }
                        //添加图标
                        addView(subList);

                        //文字滚动
                        JSONArray rollJson = headJson.getJSONArray("rollmsg");
                        int k;
                        ArrayList<String> list = new ArrayList<>();
                        list.clear();
                        for (k = 0; k < rollJson.length(); k++) {
                            String msg = rollJson.getString(k);
                            list.add(msg);
                        }
                        initVertical(list);

                        //获取三个福利图片
                        JSONArray activeJson = headJson.getJSONArray("activebanner");
                        // Unlike the other lists, activeList is cleared here, so each response
                        // replaces it instead of adding to it.
                        activeList.clear();
                        int m;
                        for (m = 0; m < activeJson.length(); m++) {
                            JSONObject activeObject = activeJson.getJSONObject(m);
                            BannerBean activeBean = new BannerBean();
                            String image = activeObject.getString("image");
                            activeBean.setImage(image);
                            String url = activeObject.getString("url");
                            activeBean.setUrl(url);
                            String type = activeObject.getString("type");
                            activeBean.setType(type);
                            activeList.add(activeBean);
                        }
                        setHeadImage(activeList);

                        //获取产品列表
                        JSONArray jsonArray = jo.getJSONArray("productList");
                        int i;
                        for (i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ProductListBean productListBean = new ProductListBean();
                            String category = jsonObject.getString("category");
                            productListBean.setCategory(category);

                            //产品的数组
                            JSONArray proArray = jsonObject.getJSONArray("product");
                            ArrayList<ProductBean> arrayList = new ArrayList<>();
                            int m1;
                            for (m1 = 0; m1 < proArray.length(); m1++) {
                                JSONObject proObject = proArray.getJSONObject(m1);
                                ProductBean bean = new ProductBean();
                                String name = proObject.getString("name");
                                bean.setName(name);
                                String title = proObject.getString("title");
                                bean.setTitle(title);
                                String image = proObject.getString("image");
                                bean.setImage(image);
                                String price = proObject.getString("price");
                                bean.setPrice(price);
                                String referee = proObject.getString("referee");
                                bean.setReferee(referee);
                                String url = proObject.getString("url");
                                bean.setUrl(url);
                                arrayList.add(bean);
                            }
                            productListBean.setArrayList(arrayList);
                            // New groups take the current isEye, so they match the title icon.
                            productListBean.setEye(isEye);
                            array.add(productListBean);
                        }
                        // Groups are appended to array, so a call made without clearing it adds
                        // them after the groups already shown.
                        adapter.setDateChange(array);
                    }
                } catch (JSONException e) {
                    // A missing key abandons the rest: sections already pushed to widgets stay
                    // updated, later sections keep their old contents.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                // Shows the empty-state footer whenever array is still empty when the request
                // finishes.
                if (array.size() > 0) {
                    //隐藏显示的文字
                    relativeLayout.setVisibility(View.GONE);
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 设置福利活动的图片
     */
    private void setHeadImage(ArrayList<BannerBean> activeList) {
        //判断是否显示福利活动的图标
        LogUtils.error("==========activeList.size()========" + activeList.size());
        // An empty list hides both welfare containers; otherwise entries 0, 1 and 2 load into
        // freeImage, giftImage and friendImage, and entries beyond the third are ignored.
        if (activeList.size() > 0) {
            welfare.setVisibility(View.VISIBLE);
            relativeWelfare.setVisibility(View.VISIBLE);
            int i;
            for (i = 0; i < activeList.size(); i++) {
                String imageUrl = activeList.get(i).getImage();
                if (i == 0) {
                    Glide.with(getActivity()).load(imageUrl)
                            .placeholder(R.mipmap.free_insur)
                            .dontAnimate()
                            .into(freeImage);
                } else if (i == 1) {
                    Glide.with(getActivity()).load(imageUrl)
                            .placeholder(R.mipmap.prople_gift)
                            .dontAnimate()
                            .into(giftImage);
                } else if (i == 2) {
                    Glide.with(getActivity()).load(imageUrl)
                            .placeholder(R.mipmap.invite_friend)
                            .dontAnimate()
                            .into(friendImage);
                }
            }
        } else {
            relativeWelfare.setVisibility(View.GONE);
            welfare.setVisibility(View.GONE);
        }
    }

    private void initVertical(ArrayList<String> list) {

        // The message row and both divider lines show only when there is at least one line of
        // text.
        if (list.size() > 0) {
            relativeMess.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            lineTwo.setVisibility(View.VISIBLE);
        } else {
            relativeMess.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            lineTwo.setVisibility(View.GONE);
        }
        //添加数据源
        headVertical.setTextList(list);
        // 设置监听方法
        headVertical.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            // Item taps are only logged.
            @Override
            public void onItemClick(int position) {
                LogUtils.error("============position===========" + position);
            }
        });
        //开启自动滚动
        headVertical.startAutoScroll();
    }

    /**
     * 初始化轮播图
     */
    private void initBanner(List<String> urls) {
        // Loader, URLs and click listener are set again on each load; the clicked position indexes
        // banList, which initDate filled in the same order as urls.
        banner.setImageLoader(new GlideImageLoader());
        //设置图片资源:url
        banner.setViewUrls(urls);
        //点击事件
        banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.error("===============添加监听事件=========position=========" + position);
                // A refresh empties banList before new data arrives, so a tap on an old page in
                // that gap is ignored.
                if (position >= banList.size()) return;
                Intent intentZeng = new Intent(getActivity(), WebActivity.class);
                String url = banList.get(position).getUrl();
                intentZeng.putExtra("saleUrl", url);
                startActivity(intentZeng);
            }
        });
    }

    /**
     * 重新更改图片的背景
     */
    private void setEyeImage() {
        // Updates the title icon first, then pushes the flag to each group.
        setTitleImage();
        LogUtils.error("============setEyeImage=====isEye======" + isEye);
        // Every group gets the same flag, and the adapter is handed the whole list again to
        // redraw.
        for (int i = 0; i < array.size(); i++) {
            array.get(i).setEye(isEye);
        }
        adapter.setDateChange(array);
    }

    /**
     * 首页的图标
     */
    private void setTitleImage() {
        if (isEye) {
            fragImageEye.setImageResource(R.mipmap.eye_open_back);
        } else {
            fragImageEye.setImageResource(R.mipmap.eye_close_back);
        }
    }

    /**
     * 判断type  0活动 --url 跳转活动 1购买  --无 2:   建群   3:送产品  直接跳转
     *
     * @param type
     * @param url
     */
    private void startActivity(String type, String url) {
        // Overloads Fragment.startActivity(Intent) by signature: "0" opens the URL in WebActivity,
        // or shows a coming-soon toast when it is empty; "1", "2" and "3" open fixed screens; any
        // other type does nothing. type must not be null, since equals is called on it.
        if (type.equals("0")) {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("saleUrl", url);
                startActivity(intent);
            } else {
                ToastUtils.showShortToast(getActivity(), "活动即将开始,敬请期待!");
            }
        } else if (type.equals("1")) {
            //友盟统计
            MobclickAgent.onEvent(getActivity(), "productA");
            Intent proIntent = new Intent(getActivity(), ProductActivity.class);
            startActivity(proIntent);
        } else if (type.equals("2")) {
            Intent flockIntent = new Intent(getActivity(), AddFlockActivity.class);
            startActivity(flockIntent);
        } else if (type.equals("3")) {
            Intent giveIntent = new Intent(getActivity(), GiveProductActivity.class);
            startActivity(giveIntent);
        }

    }

    /**
     * 监听事件
     */
    private void setListeners() {
        // Welfare handlers read activeList when tapped, so they follow the latest response.
        freeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = activeList.get(0).getType();
                String url = activeList.get(0).getUrl();
                startActivity(type, url);
            }
        });
        giftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gift and friend taps are ignored until the response has supplied a second or
                // third entry.
                if (activeList.size() < 2) return;
                String type = activeList.get(1).getType();
                String url = activeList.get(1).getUrl();
                startActivity(type, url);
            }
        });
        friendImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activeList.size() < 3) return;
                String type = activeList.get(2).getType();
                String url = activeList.get(2).getUrl();
                startActivity(type, url);
            }
        });
        //下拉刷新
        //设置下拉刷新的监听
        if (fragMaterView != null) {
            fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
                @Override
                public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                    //下拉刷新，重新加载数据
                    page = 1;
                    if (headVertical != null) {
                        headVertical.stopAutoScroll();
                    }
                    // Lists are cleared in place because the adapter and the banner click handler
                    // keep using these same objects; activeList is cleared by initDate itself.
                    array.clear();
                    banList.clear();
                    subList.clear();
                    adapter.notifyDataSetChanged();
                    initDate();
                    // The spinner closes after a fixed 1000 ms, not when the response arrives; the
                    // null check covers views unbound during the delay.
                    fragMaterView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != fragMaterView) {
                                fragMaterView.finishRefresh();
                            }
                        }
                    }, 1000);
                }

                @Override
                public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                    super.onRefreshLoadMore(materialRefreshLayout);
                    Log.e("======", "------one-----上拉加载-----------");
                    // With total 2 and pageSize 10, all = 0, so the first pull makes page 2, fails
                    // page <= 1, and turns load-more off with a toast instead of calling initDate.
                    page++;
                    int all=total/pageSize;
                    if (page<= all+1){
                        initDate();
                    }else {
                        fragMaterView.setLoadMore(false);
                        ToastUtils.showShortToast(getActivity(), "已经拉到最底部了");
                    }
                    // Closes the load-more indicator after the same fixed 1000 ms, whichever
                    // branch ran.
                    fragMaterView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != fragMaterView) {
                                fragMaterView.finishRefreshLoadMore();
                            }
                        }
                    }, 1000);
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除绑定
        unbinder.unbind();
        if (headVertical != null) {
            headVertical.stopAutoScroll();
        }
    }

    /**
     * Required by AbsListView.OnScrollListener, registered in initView; both callbacks are empty.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
