/*
 * Shows prospective contacts from the server in a pull-to-refresh list, one page at a time,
 * filtered by sex and by province and city chosen from two popups, and lets the user pick some and
 * write them into the device's contacts. The list `array` backs the adapter. Row taps and the
 * select-all toggle rebuild `nameList` and a comma-joined id buffer from each row's click flag.
 * Adding needs contact permissions and enough weekly quota (`total`). On success the picks are
 * saved to the local database, their ids are sent to the server, they are removed from the list,
 * and they are kept in `clearList` so the clear button can delete them again. initView must build
 * both popups before it wires listeners or loads provinces, because those steps use the popup
 * views and adapters.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.evdeno.qqb.ui.Dao.DbHelper;
import com.evdeno.qqb.ui.base.fragment.BaseFragment;
import com.evdeno.qqb.ui.bean.CitysBean;
import com.evdeno.qqb.ui.bean.ContactMan;
import com.evdeno.qqb.ui.bean.NumberBean;
import com.evdeno.qqb.ui.bean.ProvinceBean;
import com.evdeno.qqb.ui.home.adapter.AddFansAdapter;
import com.evdeno.qqb.ui.home.adapter.CityAdapter;
import com.evdeno.qqb.ui.home.adapter.ProAdapter;
import com.evdeno.qqb.ui.home.loader.ContentProviderHelper;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.RulesControl;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.RemindDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import rx.functions.Action1;

/**
 * 描述:  添加客户
 */

public class AddFansFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.fans_image_all)
    ImageView fansImageAll;
    @BindView(R.id.fans_view_people)
    TextView fansViewPeople;
    @BindView(R.id.fans_view_clear)
    TextView fansViewClear;
    @BindView(R.id.fans_view_line)
    TextView fansViewLine;
    @BindView(R.id.fans_view_sex)
    TextView fansViewSex;
    @BindView(R.id.fans_view_address)
    TextView fansViewAddress;
    @BindView(R.id.fans_image_sex)
    ImageView fansImageSex;
    @BindView(R.id.fans_image_address)
    ImageView fansImageAddress;
    @BindView(R.id.fans_view_add)
    TextView fansViewAdd;
    @BindView(R.id.fans_linear_state)
    LinearLayout fansLinearState;
    @BindView(R.id.fans_linear)
    LinearLayout fansLinear;
    @BindView(R.id.fans_relative_sex)
    RelativeLayout fansRelativeSex;
    @BindView(R.id.fans_relative_address)
    RelativeLayout fansRelativeAddress;
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    private DbManager db;

    private AddFansAdapter adapter;
    private LayoutInflater inflater;
    /**
     * One-based page number sent with each fans request; reset to 1 on refresh and raised by
     * load-more.
     */
    private int page = 1;
    /**
     * Rows expected per page; used only to decide whether load-more is offered and when it stops.
     */
    private int pageSize = 11;
    private LinearLayout footView;
    private TextView textView;
    private RelativeLayout relativeLayout;
    /**
     * Rows shown by the adapter; requests append to it, refresh clears it, and a successful add
     * removes the added rows.
     */
    private ArrayList<ContactMan> array = new ArrayList<>();
    /**
     * Current selection built from the rows' click flags, rebuilt in full on each change; emptied
     * after an add attempt.
     */
    private ArrayList<NumberBean> nameList = new ArrayList<>();

    private PopupWindow addWin;
    private PopupWindow popWin;
    private ListView proList;
    private ProAdapter proAdapter;
    private ListView cityList;
    private CityAdapter cityAdapter;
    ArrayList<ProvinceBean> arrayList = new ArrayList<>();
    ArrayList<CitysBean> cityArry = new ArrayList<>();
    private ImageView limitImage;
    private ImageView manImage;
    private ImageView madamImage;

    private String sexStr = "";
    private boolean add;
    private View addView;
    private View popView;

    private RelativeLayout limitRelative;
    private RelativeLayout manRelative;
    private RelativeLayout madamRelative;
    private TextView limitText;
    private TextView manText;
    private TextView madamText;

    private String province = "";
    private String city = "";
    private NumberBean bean;
    private String contactsid = "";
    /**
     * Ids of the selected rows, each followed by a comma, kept in step with nameList; addressBook
     * trims the last comma before sending.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private RxPermissions rxPermissions;
    private RemindDialog dialog;
    private int nameSize;
    /**
     * Static, so every instance of this fragment shares it and it outlives the view. A successful
     * add fills it with the contacts it wrote, for the clear button; a new selection leaves it.
     */
    private static ArrayList<NumberBean> clearList = new ArrayList<>();
    /**
     * Holds only the result of the last device deletion in a clear run, and that result decides
     * the message shown.
     */
    private boolean dele;
    /**
     * The "count" from the last response: shown as remaining weekly quota, used as the paging
     * total, and reduced locally after each successful add.
     */
    private int total;
    private boolean isAll = false;
    /**
     * True only after a successful add (or a failed clear); the clear button does nothing but show
     * a dialog unless it is set.
     */
    private boolean isClear = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_fans_z, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    private void initView() {

        fragName = "客源";
        db = x.getDb(DbHelper.getConfig(getActivity()));
        rxPermissions = new RxPermissions(getActivity());
        inflater = LayoutInflater.from(getActivity());
        // The footer holds the "no data" notice; onFinish of each request shows it only while the
        // list is empty.
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        fragListView.addFooterView(footView);
        relativeLayout = ButterKnife.findById(footView, R.id.foot_relative);
        textView = ButterKnife.findById(footView, R.id.foot_view_state);
        textView.setText("暂时没有数据");
        // The adapter is given the same list that the request and selection code modify. A view
        // made again for this fragment starts over from the first page.
        page = 1;
        array.clear();
        adapter = new AddFansAdapter(getActivity(), array);
        fragListView.setAdapter(adapter);

        // Popups are built first because setListeners and initAddress use their views, lists and
        // adapters; calling them after would fail on null fields.
        setSex();
        setAddress();
        initDate();
        setAll();
        initAddress();
        setListeners();
    }

    /**
     * @Describe:数据
     */
    private void initDate() {
        // Sends the current filters and page. An empty province, city or sexStr means that filter
        // is not applied ("全国" and "不限" both map to empty strings).
        LogUtils.error("===========initDate========province=======" + province);
        LogUtils.error("===========initDate========city=======" + city);
        LogUtils.error("===========initDate========sexStr=======" + sexStr);
        new LoginManager(getActivity()).getFans(province, city, sexStr, page, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // A response that arrives after the view is gone is dropped, since the bound views
                // would no longer be valid.
                if (getView() == null) return;

                try {
                    // Only code "1" is handled; any other code leaves the list as it was, and
                    // onFinish still updates the footer.
                    if (response.getString("code").equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        if (jo.has("count")) {
                            total = jo.getInt("count");
                        } else {
                            total = 0;
                        }

                        if (total > 0) {
                            fansViewPeople.setText("您的本周获客名额为" + total + "人，尚未使用");
                        } else {
                            fansViewPeople.setText("您的本周获客名额已用完，请下周再来");
                        }

                        // With fewer rows than a page in total there is nothing more to load, e.g.
                        // count 8 and pageSize 11 turns load-more off.
                        if (pageSize > total) {
                            fragMaterView.setLoadMore(false);
                        } else {
                            fragMaterView.setLoadMore(true);
                        }

                        //数据
                        JSONArray ja = jo.getJSONArray("contacts");
                        // Rows are appended, not replaced, so load-more pages add below earlier
                        // ones; a missing field leaves that property at the ContactMan default,
                        // and each row starts unselected.
                        for (int i = 0; i < ja.length(); i++) {
                            ContactMan contactMan = new ContactMan();
                            JSONObject jo1 = ja.getJSONObject(i);
                            contactMan.setClick(false);
                            if (jo1.has("id")) {
                                contactMan.setId(jo1.getString("id"));
                            }
                            if (jo1.has("name")) {
                                contactMan.setName(jo1.getString("name"));
                            }
                            if (jo1.has("mobilephone")) {
                                contactMan.setNumbers(jo1.getString("mobilephone"));
                            }
                            if (jo1.has("sex")) {
                                contactMan.setSex(jo1.getString("sex"));
                            }
                            if (jo1.has("province")) {
                                contactMan.setProvince(jo1.getString("province"));
                            }
                            if (jo1.has("district")) {
                                contactMan.setDistrict(jo1.getString("district"));
                            }
                            if (jo1.has("city")) {
                                contactMan.setCity(jo1.getString("city"));
                            }
                            array.add(contactMan);
                        }
                        adapter.setDateChange(array);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                if (array.size() > 0) {
                    relativeLayout.setVisibility(View.GONE);
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initAddress() {

        // Loads the province list asynchronously; the adapters it touches must already exist from
        // setAddress.
        new RulesControl(getActivity(), new RulesControl.IOAuthCallBack() {
            @Override
            public void isSuccess(boolean result, ArrayList<ProvinceBean> list) {

                LogUtils.error("============result==========" + result);

                if (result) {
                    // The first province's cities fill the city list until the user taps another
                    // province.
                    arrayList = list;
                    proAdapter.setDateChange(arrayList);
                    cityArry = arrayList.get(0).getCitys();
                    cityAdapter = new CityAdapter(getActivity(), cityArry);
                    cityList.setAdapter(cityAdapter);
                }
            }
        });
    }

    /**
     * @Describe:事件处理
     */
    private void setListeners() {
        // Picking a province only sets the filter and swaps the city list; nothing reloads until a
        // city is picked.
        proList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (arrayList.size() > 0) {
                    province = arrayList.get(position).getProvince();
                    LogUtils.error("===========arrayList======province======" + province);
                    cityArry = arrayList.get(position).getCitys();
                    cityAdapter.setDateChange(cityArry);
                }
            }
        });

        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (cityArry.size() > 0) {
                    city = cityArry.get(position).getCityName();
                    fansViewAddress.setText(city);
                    LogUtils.error("===========cityArry=======city=====" + city);
                    if (addWin != null) {
                        addWin.dismiss();
                    }

                    // The nationwide choice clears both filters after its label is shown, so the
                    // request goes out unfiltered.
                    if (city.equals("全国")) {
                        province = "";
                        city = "";
                    }
                    // autoRefresh runs onRefresh below, which reloads from page one with the new
                    // filters.
                    fragMaterView.autoRefresh();

                }
            }
        });

        limitRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sex codes: "" for no limit, "1" for male, "0" for female; each choice updates
                // the popup highlight and reloads.
                sexStr = "";
                popWin.dismiss();
                setPop(sexStr);
                fragMaterView.autoRefresh();
            }
        });

        manRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexStr = "1";
                popWin.dismiss();
                setPop(sexStr);
                fragMaterView.autoRefresh();
            }
        });

        madamRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexStr = "0";
                popWin.dismiss();
                setPop(sexStr);
                fragMaterView.autoRefresh();
            }
        });

        //添加取消监听事件
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied when the sex popup opens and turns the arrow
                // back.
                Utils.backgroundAlpha(1f, getActivity());
                fansImageSex.setImageResource(R.mipmap.fans_up);
            }
        });

        addWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                fansImageAddress.setImageResource(R.mipmap.fans_up);
            }
        });

        fragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                int size = array.size();
                // The position check skips the footer row, whose position equals the number of
                // data rows.
                if (size > 0 && position < size) {
                    if (array.get(position).isClick()) {
                        array.get(position).setClick(false);
                    } else {
                        array.get(position).setClick(true);
                    }
                    adapter.notifyDataSetChanged();
                    // The selection is rebuilt from all click flags, so the count label and
                    // select-all icon follow every tap.
                    addNameList();
                }
            }
        });

        //下拉刷新
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Page and rows are reset before the request so its response refills the list from
                // the start.
                page = 1;
                array.clear();
                initDate();

                //设置一秒的数据加载时间，然后才停止刷新，
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragMaterView != null) {      //停止加载
                            fragMaterView.finishRefresh();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                page = page + 1;
                // Pages allowed are 1 to total / pageSize + 1; e.g. total 25 gives all 2, so pages
                // 1 to 3 load and a fourth pull shows the bottom toast.
                int all = total / pageSize;

                if (page <= all + 1) {
                    initDate();
                } else {
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(getActivity(), "已经拉到最底部了");
                }

                //设置一秒的数据加载时间，然后才停止刷新，
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragMaterView != null) {      //停止加载
                            fragMaterView.finishRefreshLoadMore();
                        }
                    }
                }, 1000);
            }
        });
    }

    @OnClick({R.id.fans_relative_sex, R.id.fans_relative_address, R.id.fans_image_all, R.id.fans_view_add, R.id.fans_view_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fans_relative_sex:
                if (popWin != null) {
                    // The popup hangs below the divider line; the background is dimmed and the
                    // current choice highlighted each time it opens.
                    popWin.showAsDropDown(fansViewLine);
                    fansImageSex.setImageResource(R.mipmap.fans_down);
                    Utils.backgroundAlpha(0.5f, getActivity());
                    setPop(sexStr);
                }
                break;
            case R.id.fans_relative_address:
                if (addWin != null) {
                    addWin.showAsDropDown(fansViewLine);
                    fansImageAddress.setImageResource(R.mipmap.fans_down);
                }
                break;
            case R.id.fans_image_all:
                if (isAll) {
                    isAll = false;
                } else {
                    isAll = true;
                }
                setAll();
                break;
            case R.id.fans_view_clear:
                LogUtils.error("====click=====nameList==========" + nameList);
                LogUtils.error("====click=====clearList==========" + clearList);

                // Clearing applies only to the contacts written by the last successful add, held
                // in the static clearList.
                if (clearList != null && clearList.size() > 0 && isClear) {

                    // RxPermissions emits true only when all three contact permissions are
                    // granted; otherwise nothing happens.
                    rxPermissions.request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        // Replaces nameList with every saved NumberBean; it is
                                        // emptied again after the deletions.
                                        getDbName();
                                        int naSize = clearList.size();
                                        for (int i = 0; i < naSize; i++) {
                                            // Each added contact is removed from the device by
                                            // phone number, and the matching rows in the local
                                            // database are removed too.
                                            dele = ContentProviderHelper.deleteZX(getActivity(), clearList.get(i).getNumbers());

                                            try {
                                                db.delete(db.selector(NumberBean.class).where("numbers", "=", clearList.get(i).getNumbers()).findAll());
                                            } catch (DbException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        nameList.clear();
                                        if (dele) {
                                            clearList.clear();
                                            fansViewAdd.setText("立即获客(0人)");
                                            showDialog("本次成功删除" + String.valueOf(naSize) + "个联系人");
                                            isClear = false;
                                        } else {
                                            isClear = true;
                                            showDialog("本次删除失败");
                                        }
                                    }
                                }
                            });

                } else {
                    showDialog("尚未添加联系人");
                }

                break;
            case R.id.fans_view_add:
                //统计
                MobclickAgent.onEvent(getActivity(), "get_my_guest");
                LogUtils.error("==========nameList===========" + nameList);
                LogUtils.error("==========clearList===========" + clearList);

                // The selection must be non-empty, the permissions granted, the quota above zero
                // and the selection no larger than it; e.g. quota 5 with 6 picked shows a toast
                // and keeps the selection.
                if (nameList != null && nameList.size() > 0) {

                    rxPermissions.request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {

                                        if (total > 0) {
                                            LogUtils.error("=======total=========" + total);
                                            LogUtils.error("=======nameList.size()=========" + nameList.size());
                                            if (nameList.size() <= total) {

                                                // Contacts are written to the device first; the
                                                // database save, the server report and the list
                                                // update run only if that insert reports success.
                                                add = ContentProviderHelper.insertContactMen(getActivity(), nameList);
                                                nameSize = nameList.size();
                                                if (add) {

                                                    try {
                                                        db.save(nameList);
                                                    } catch (DbException e) {
                                                        e.printStackTrace();
                                                    }

                                                    addressBook();
                                                    clearList.clear();
                                                    // clearList becomes a copy of this add's picks, so
                                                    // the clear button undoes only the latest add.
                                                    clearList.addAll(nameList);
                                                    isClear = true;
                                                    showDialog("本次成功添加" + String.valueOf(nameSize) + "个联系人");
                                                    fansViewAdd.setText("立即获客(0人)");
                                                    //数据
                                                    for (int i = nameSize - 1; i >= 0; i--) {
                                                        String sid = nameList.get(i).getSid();
                                                        int arrSize = array.size();
                                                        for (int j = arrSize - 1; j >= 0; j--) {
                                                            String id = array.get(j).getId();
                                                            if (sid.equals(id)) {
                                                                array.remove(j);
                                                            }
                                                        }
                                                        adapter.setDateChange(array);
                                                    }
                                                    // Quota drops locally by the number added, e.g. 5
                                                    // minus 3 leaves 2, without asking the server again.
                                                    total = total - nameSize;
                                                    if (total > 0) {
                                                        fansViewPeople.setText("您的本周获客名额为" + total + "人，尚未使用");
                                                    } else {
                                                        fansViewPeople.setText("您的本周获客名额已用完，请下周再来");
                                                    }
                                                } else {
                                                    clearList.clear();
                                                    isClear = false;
                                                    showDialog("本次添加失败");
                                                }

                                                // The selection is emptied after success or failure,
                                                // but it is kept when the quota check fails.
                                                nameList.clear();
                                            } else {
                                                ToastUtils.showShortToast(getActivity(), "所选人数大于本周剩余人数");
                                            }

                                        } else {
                                            ToastUtils.showShortToast(getActivity(), "您的本周获客名额已用完，请下周再来");
                                            nameList.clear();
                                        }
                                    }
                                }
                            });

                } else {
                    showDialog("请选择客户");
                }
                break;
        }
    }

    /**
     * @Describe:添加数据段到服务器
     */
    private void addressBook() {
        // Trims the trailing comma, e.g. "12,34," becomes "12,34", and keeps the result in
        // contactsid.
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            contactsid = stringBuffer.toString();
        }

        LogUtils.error("============contactsid=============" + contactsid);

        if (contactsid != null && !contactsid.equals("")) {
            // Reports the added ids to the server; the response is read but changes nothing here.
            new LoginManager(getActivity()).addBook(contactsid, new ResultCallback() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        if (response.getString("code").equals("1")) {

                        }
                    } catch (JSONException e) {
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
        } else {
            ToastUtils.showShortToast(getActivity(), "尚未添加联系人");
        }
    }

    private void setAll() {
        // Rebuilds the selection from scratch so that toggling never leaves duplicate entries or
        // stale ids in the buffer.
        nameList.clear();
        stringBuffer.delete(0, stringBuffer.length());

        if (isAll) {
            fansImageAll.setImageResource(R.mipmap.sele_yes);
            for (int i = 0; i < array.size(); i++) {
                array.get(i).setClick(true);
                bean = new NumberBean();
                bean.setNumbers(array.get(i).getNumbers());
                bean.setName(array.get(i).getName());
                String id = array.get(i).getId();
                bean.setSid(id);
                stringBuffer.append(id + ",");

                nameList.add(bean);
            }
        } else {
            fansImageAll.setImageResource(R.mipmap.sele_no);
            for (int i = 0; i < array.size(); i++) {
                array.get(i).setClick(false);
            }
        }
        adapter.setDateChange(array);
        // The button label always shows the selection size, e.g. "立即获客(3人)".
        fansViewAdd.setText("立即获客(" + nameList.size() + "人)");
    }

    private void addNameList() {
        nameList.clear();
        stringBuffer.delete(0, stringBuffer.length());

        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).isClick()) {
                bean = new NumberBean();
                bean.setNumbers(array.get(i).getNumbers());
                bean.setName(array.get(i).getName());
                String id = array.get(i).getId();
                bean.setSid(id);
                stringBuffer.append(id + ",");
                nameList.add(bean);
            }
        }

        int arraySize = array.size();
        int nameSize = nameList.size();
        // Selecting every row by hand switches the select-all icon and flag on; deselecting any
        // one switches them off.
        if (nameSize == arraySize) {
            fansImageAll.setImageResource(R.mipmap.sele_yes);
            isAll = true;
        } else {
            fansImageAll.setImageResource(R.mipmap.sele_no);
            isAll = false;
        }
        fansViewAdd.setText("立即获客(" + nameList.size() + "人)");
    }

    private void setSex() {
        // The popup is created once and reused if the fragment's view is rebuilt, but its inner
        // views are looked up again each time.
        if (popWin == null) {
            popView = inflater.inflate(R.layout.pop_fans_z, null);
            popWin = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }

        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        // A background drawable with outside touch and focus lets a touch outside the popup close
        // it, which runs the dismiss listener.
        popWin.setBackgroundDrawable(dw);
        popWin.setOutsideTouchable(true);
        popWin.setFocusable(true);

        limitRelative = ButterKnife.findById(popView, R.id.pop_relative_limit);
        manRelative = ButterKnife.findById(popView, R.id.pop_relative_man);
        madamRelative = ButterKnife.findById(popView, R.id.pop_relative_madam);

        limitText = ButterKnife.findById(popView, R.id.pop_view_limit);
        manText = ButterKnife.findById(popView, R.id.pop_view_man);
        madamText = ButterKnife.findById(popView, R.id.pop_view_madam);

        limitImage = ButterKnife.findById(popView, R.id.pop_image_limit);
        manImage = ButterKnife.findById(popView, R.id.pop_image_man);
        madamImage = ButterKnife.findById(popView, R.id.pop_image_madam);
    }

    private void setAddress() {
        if (addWin == null) {
            addView = inflater.inflate(R.layout.add_pop_z, null);
            addWin = new PopupWindow(addView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }

        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.back_color));
        addWin.setBackgroundDrawable(dw);
        addWin.setOutsideTouchable(true);
        addWin.setFocusable(true);

        proList = ButterKnife.findById(addView, R.id.pop_view_province);
        cityList = ButterKnife.findById(addView, R.id.pop_view_city);
        // The province adapter starts with whatever province list is held, empty until initAddress
        // gets a result.
        proAdapter = new ProAdapter(getActivity(), arrayList);
        proList.setAdapter(proAdapter);
    }

    private void getDbName() {

        try {
            // Reads every saved NumberBean row; the log is guarded because the query may give null
            // when none are found.
            nameList = (ArrayList) db.selector(NumberBean.class).findAll();
            if (nameList != null) {
                LogUtils.error("==========nameList=======111=====" + nameList.size());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void showDialog(String number) {
        // A new dialog is built for each message and cannot be closed by touching outside it.
        dialog = new RemindDialog
                .Builder(getActivity())
                .setNumber(number)
                .create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    // "0" 女, "1" 男, "" 不限
    private void setPop(String sexStr) {
        // Highlights the chosen option in red, shows only its check image and sets the header
        // label; any other value leaves the popup unchanged.
        if (sexStr.equals("0")) {
            limitText.setTextColor(getResources().getColor(R.color.text_color));
            manText.setTextColor(getResources().getColor(R.color.text_color));
            madamText.setTextColor(getResources().getColor(R.color.main_red_color));

            limitImage.setVisibility(View.INVISIBLE);
            manImage.setVisibility(View.INVISIBLE);
            madamImage.setVisibility(View.VISIBLE);
            fansViewSex.setText("女");
        } else if (sexStr.equals("1")) {
            limitText.setTextColor(getResources().getColor(R.color.text_color));
            manText.setTextColor(getResources().getColor(R.color.main_red_color));
            madamText.setTextColor(getResources().getColor(R.color.text_color));

            limitImage.setVisibility(View.INVISIBLE);
            manImage.setVisibility(View.VISIBLE);
            madamImage.setVisibility(View.INVISIBLE);
            fansViewSex.setText("男");
        } else if (sexStr.equals("")) {
            limitText.setTextColor(getResources().getColor(R.color.main_red_color));
            manText.setTextColor(getResources().getColor(R.color.text_color));
            madamText.setTextColor(getResources().getColor(R.color.text_color));

            limitImage.setVisibility(View.VISIBLE);
            manImage.setVisibility(View.INVISIBLE);
            madamImage.setVisibility(View.INVISIBLE);
            fansViewSex.setText("不限");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Popups are dismissed so they do not stay attached after their anchor view is destroyed,
        // and before unbind, since their dismiss listeners set the bound arrow icons.
        if (popWin != null) {
            popWin.dismiss();
        }

        if (addWin != null) {
            addWin.dismiss();
        }
        unbinder.unbind();
    }
}
