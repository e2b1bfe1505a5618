/*
 * Shows a customer statistics screen. Once its view is created, it binds the layout views, asks
 * LoginManager.getCustomer for counts and links, writes each value it receives into its text view,
 * and stores the links in fields. Tapping a statistics row opens WebActivity with the stored link
 * under the "saleUrl" extra. Each of the two order rows opens MyOrderActivity with an "order"
 * flag, and the right-hand row shows an image dialog. Pull-to-refresh repeats the same request.
 * onDestroyView releases the bindings and any open dialog, so callbacks that land later must check
 * that the view still exists.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.fragment.BaseFragment;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.activity.about.MyOrderActivity;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.CardStateDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeFragment extends BaseFragment {

    @BindView(R.id.frag_view_mess_num)
    TextView fragViewMessNum;
    @BindView(R.id.frag_relative_message)
    RelativeLayout fragRelativeMessage;
    @BindView(R.id.frag_view_give_num)
    TextView fragViewGiveNum;
    @BindView(R.id.frag_relative_give)
    RelativeLayout fragRelativeGive;
    @BindView(R.id.frag_view_product_num)
    TextView fragViewProductNum;
    @BindView(R.id.frag_relative_product)
    RelativeLayout fragRelativeProduct;
    @BindView(R.id.frag_view_pay_no)
    TextView fragViewPayNo;
    @BindView(R.id.frag_view_pay_yes)
    TextView fragViewPayYes;
    @BindView(R.id.frag_mater_refresh)
    MaterialRefreshLayout fragMaterRefresh;
    Unbinder unbinder;
    @BindView(R.id.frag_relative_right)
    RelativeLayout fragRelativeRight;
    @BindView(R.id.frag_relative_accre)
    RelativeLayout fragRelativeAccre;
    @BindView(R.id.frag_relative_touri)
    RelativeLayout fragRelativeTouri;
    @BindView(R.id.frag_relative_pay_no)
    RelativeLayout fragRelativePayNo;
    @BindView(R.id.frag_relative_pay_yes)
    RelativeLayout fragRelativePayYes;
    @BindView(R.id.frag_view_accre)
    TextView fragViewAccre;
    @BindView(R.id.frag_view_touri)
    TextView fragViewTouri;

    /**
     * Kept so the dialog's own buttons and onDestroyView can dismiss it; each showClient call
     * replaces it with a new dialog.
     */
    private CardStateDialog cardStateDialog;
    /**
     * Link targets filled from the last successful getCustomer response. Each stays null until its
     * key appears and keeps its old value if a later response omits the key. onViewClicked opens a
     * page only for a non-empty value.
     */
    private String zengUrl;
    private String productUrl;
    private String articleUrl;
    private String todayUrl;
    private String totalUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout_ attributes on the root element of frag_three_z
        // are not applied.
        View view = inflater.inflate(R.layout.frag_three_z, null);
        // Binding must follow inflation and come before any use of the view fields; initView and
        // setListeners run later in onViewCreated, when the fields are already filled.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListeners();
    }

    private void initView() {
        initDate();
        fragName = "客户";
    }

    /**
     * Requests the customer stats asynchronously. Only a response whose code is the string "1"
     * changes anything, and onError and onFinish do nothing, so a failed request leaves the
     * current texts and links as they were.
     */
    private void initDate() {
        LoginManager loginManager = new LoginManager(getActivity());
        loginManager.getCustomer(new ResultCallback() {
            @Override
            public void onError(String error, boolean isRequest) {
            }

            @Override
            public void onResponse(JSONObject response) {
                // The response may arrive after onDestroyView, when unbind has nulled the text
                // views; a null root view means there is nothing to update, so the callback stops
                // here.
                if (getView() == null) return;
                try {
                    // getString throws JSONException when code is absent; the catch below only
                    // logs it, and the screen stays unchanged.
                    if (response.getString("code").equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        // Each count is written only if its key is present, with a unit suffix
                        // added; for example, todayCount 5 shows as 5 followed by the suffix. A
                        // missing key leaves the view's previous text.
                        if(jo.has("todayCount"))
                            fragViewAccre.setText(jo.getString("todayCount")+"次");
                        if(jo.has("totalCount"))
                            fragViewTouri.setText(jo.getString("totalCount")+"人");
                        if (jo.has("articleCount"))
                            fragViewMessNum.setText(jo.getString("articleCount") + "次");
                        if (jo.has("zengCount"))
                            fragViewGiveNum.setText(jo.getString("zengCount") + "次");
                        if (jo.has("productCount"))
                            fragViewProductNum.setText(jo.getString("productCount") + "次");
                        if (jo.has("payOrder")) {
                            // Values are read as strings, so a numeric payOrder of 3 ends up as
                            // "3" between the label prefix and the order suffix.
                            String payYes = jo.getString("payOrder");
                            fragViewPayYes.setText("已支付订单：" + payYes + "单");
                        }
                        if (jo.has("unpayOrder")) {
                            String payNo = jo.getString("unpayOrder");
                            fragViewPayNo.setText("未支付订单：" + payNo + "单");
                        }
                        // The URLs are not displayed; they are kept for onViewClicked to open.
                        if (jo.has("zengUrl"))
                            zengUrl = jo.getString("zengUrl");
                        if (jo.has("productUrl"))
                            productUrl = jo.getString("productUrl");
                        if (jo.has("todayUrl"))
                            todayUrl = jo.getString("todayUrl");
                        if (jo.has("totalUrl"))
                            totalUrl = jo.getString("totalUrl");
                        if (jo.has("articleUrl"))
                            articleUrl = jo.getString("articleUrl");
                    }
                } catch (JSONException e) {
                    // A missing or non-object data field ends here with only a log, and nothing on
                    // screen changes.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Routes every bound row click by view id. The five link rows open WebActivity only when their
     * link has been loaded and is non-empty, otherwise the tap does nothing. The shared intent
     * local is used only by the give row.
     */
    @OnClick({R.id.frag_relative_right, R.id.frag_relative_accre, R.id.frag_relative_touri, R.id.frag_relative_message, R.id.frag_relative_give, R.id.frag_relative_product, R.id.frag_relative_pay_no, R.id.frag_relative_pay_yes})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.frag_relative_right:
                showClient();
                break;
            case R.id.frag_relative_accre:
                // A null link and an empty link both count as not loaded.
                if (todayUrl != null && !todayUrl.equals("")) {
                    Intent interTo = new Intent(getActivity(), WebActivity.class);
                    interTo.putExtra("saleUrl", todayUrl);
                    startActivity(interTo);
                }
                break;
            case R.id.frag_relative_touri:
                if (totalUrl != null && !totalUrl.equals("")) {
                    Intent inter = new Intent(getActivity(), WebActivity.class);
                    inter.putExtra("saleUrl", totalUrl);
                    startActivity(inter);
                }
                break;
            case R.id.frag_relative_message:
                if (articleUrl != null && !articleUrl.equals("")) {
                    Intent interMessage = new Intent(getActivity(), WebActivity.class);
                    interMessage.putExtra("saleUrl", articleUrl);
                    startActivity(interMessage);
                }
                break;
            case R.id.frag_relative_give:
                if (zengUrl != null && !zengUrl.equals("")) {
                    intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("saleUrl", zengUrl);
                    startActivity(intent);
                }
                break;
            case R.id.frag_relative_product:
                if (productUrl != null && !productUrl.equals("")) {
                    Intent interProduct = new Intent(getActivity(), WebActivity.class);
                    interProduct.putExtra("saleUrl", productUrl);
                    startActivity(interProduct);
                }
                break;
            case R.id.frag_relative_pay_no:
                Intent interNo = new Intent(getActivity(), MyOrderActivity.class);
                // The order rows need no loaded data: the unpaid row passes "0" and the paid row
                // passes "1" under the "order" extra.
                interNo.putExtra("order", "0");
                startActivity(interNo);
                break;
            case R.id.frag_relative_pay_yes:
                Intent interYes = new Intent(getActivity(), MyOrderActivity.class);
                interYes.putExtra("order", "1");
                startActivity(interYes);
                break;
        }

    }

    /**
     * Builds a new image dialog on each call. Its close and set callbacks both just dismiss it.
     * The dialog window is sized before it is shown.
     */
    private void showClient() {
        cardStateDialog = new CardStateDialog.Builder(getActivity())
                .setBackImage(R.mipmap.dialog_client)
                .setOnClick(new CardStateDialog.Builder.ClickListenerInterface() {
                    @Override
                    public void close() {
                        cardStateDialog.dismiss();
                    }

                    @Override
                    public void set() {
                        cardStateDialog.dismiss();
                    }
                }).create();
        Window dialogWindow = cardStateDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int widthA = Utils.getScreenWidth(getActivity());
        // Width is 80% of the screen and height keeps a fixed ratio to the width. On a
        // 1080-pixel-wide screen, 1080 * 0.8 = 864 and 864 * 1.277 = 1103.3, which is truncated to
        // 1103.
        int width = (int) (widthA * 0.8);
        int height = (int) (width * 1.277);
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);
        cardStateDialog.show();
        // Set after show, so touching outside the dialog does not close it.
        cardStateDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Pull-to-refresh fires a fresh initDate and hides the spinner after a fixed 1000 ms, whether
     * or not the response has arrived by then.
     */
    private void setListeners() {
        fragMaterRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                initDate();
                fragMaterRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delay can end after onDestroyView, when unbind has nulled this
                        // field, so the field is checked first.
                        if (fragMaterRefresh != null)
                            fragMaterRefresh.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field and clears the click listeners; a second call would
        // throw, so this must run once per onCreateView.
        unbinder.unbind();
        // Dismissing the dialog here keeps it from outliving the view it was shown over.
        if (cardStateDialog != null)
            cardStateDialog.dismiss();
    }
}
