/*
 * Shows a pull-to-refresh, vertically scrolling list of course sections fetched through
 * LoginManager.getClassRoom. initView runs from onViewCreated after binding. It attaches a
 * ClassroomAdapter that shares the array list, makes the first request and installs the refresh
 * listener. A response with code "1" becomes one DataInfor per section, each carrying either an
 * image list or a grid list, appended to the shared list. page, pageSize and total decide whether
 * load more is enabled and whether a pull-up fetches again; refresh resets page to 1 and clears
 * the list.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.fragment.BaseFragment;
import com.evdeno.qqb.ui.bean.ClassRoomGridBean;
import com.evdeno.qqb.ui.bean.ClassRoomListBean;
import com.evdeno.qqb.ui.bean.DataInfor;
import com.evdeno.qqb.ui.home.adapter.ClassroomAdapter;
import com.evdeno.qqb.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassroomFragment extends BaseFragment {
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;

    @BindView(R.id.frag_recycler_view)
    RecyclerView fragRecyclerView;

    Unbinder unbinder;

    /**
     * Handed to the adapter in initView; every later change is made in place.
     */
    private ArrayList<DataInfor> array = new ArrayList<>();
    private int page = 1;
    private int pageSize = 10;                         //分页
    /**
     * With total 3 and pageSize 10 as set here, initDate disables load more and the pull-up check
     * allows only page 1.
     */
    private int total = 3;                            //总数

    private ClassroomAdapter adapter;

    /**
     * Reassigned for each section while parsing, together with the two lists below. After parsing,
     * they point at the last section's objects.
     */
    private DataInfor dataInfor;
    ArrayList<ClassRoomListBean> imageList;
    ArrayList<ClassRoomGridBean> resourceList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_class_z, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }

    private void initView() {
        fragName = "产品课堂";
        fragRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // Cleared because this field outlives the view, so a recreated view would otherwise show
        // the old sections twice.
        array.clear();
        adapter = new ClassroomAdapter(getActivity(), array);
        fragRecyclerView.setAdapter(adapter);
        initDate();
        setListeners();
    }

    /*** 初始化接口数据*/
    private void initDate() {
        // Example: pageSize 10 > total 3, so load more is switched off before every request,
        // including the first.
        if (pageSize > total) {
            //判断总页数，禁用加载更多
            fragMaterView.setLoadMore(false);
        } else {
            //启用加载更多
            fragMaterView.setLoadMore(true);
        }
        // Each response is appended to the list as it stands, so a load-more fetch adds sections
        // after the existing ones.
        new LoginManager(getActivity()).getClassRoom(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        JSONArray jsonArray = response.getJSONArray("data");

                            for (int i=0;i<jsonArray.length();i++)
                            {
                                dataInfor = new DataInfor();
                                imageList = new ArrayList<>();
                                resourceList = new ArrayList<>();

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                dataInfor.setImage(jsonObject.getString("image"));
                                dataInfor.setTitle(jsonObject.getString("title"));
                                // more is required and read as a boolean, while url at this level
                                // is optional.
                                dataInfor.setMore(jsonObject.getBoolean("more"));
                                if (jsonObject.has("url")){
                                    dataInfor.setUrl(jsonObject.getString("url"));
                                }

                                ClassRoomListBean classRoomListBean;
                                ClassRoomGridBean classRoomGridBean;
                                // Position decides the layout. The section at index 2 becomes a
                                // 1002 grid of titles and context text, and every other index
                                // becomes a 1001 list of image items. For example, four sections
                                // give types 1001, 1001, 1002, 1001.
                                if (i==2)
                                   {
                                       dataInfor.setType(1002);
                                       JSONArray jsonArray1 = jsonObject.getJSONArray("data");
                                       for (int j=0;j<jsonArray1.length();j++)
                                       {
                                           classRoomGridBean = new ClassRoomGridBean();

                                           JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                           classRoomGridBean.setTitle(jsonObject1.getString("title"));
                                           // The grid item's source comes from the context key;
                                           // title, context and url are all required.
                                           classRoomGridBean.setSource(jsonObject1.getString("context"));
                                           classRoomGridBean.setUrl(jsonObject1.getString("url"));

                                           resourceList.add(classRoomGridBean);
                                       }
                                      

                                }else
                                {
                                    dataInfor.setType(1001);     //图片列表
                                    JSONArray jsonArray1 = jsonObject.getJSONArray("data");
                                    for (int j=0;j<jsonArray1.length();j++)
                                    {
                                        classRoomListBean = new ClassRoomListBean();

                                        // Inner items need image, title and url; a missing one
                                        // throws and stops parsing at this point.
                                        JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                        classRoomListBean.setImage(jsonObject1.getString("image"));
                                        classRoomListBean.setTitle(jsonObject1.getString("title"));
                                        classRoomListBean.setUrl(jsonObject1.getString("url"));
                                        imageList.add(classRoomListBean);
                                    }
                                    


                                }
                                // Both lists are set on every section, so the one its type does
                                // not use is empty rather than null.
                                dataInfor.setImageData(imageList);
                                dataInfor.setGridData(resourceList);
                                array.add(dataInfor);
                            }
                        // A JSONException skips this call, but sections added before it stay in
                        // the list.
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

            }
        });
    }


    /***刷新监听*/
    private void setListeners() {
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting page lets the load-more count start again after a refresh.
                page = 1;
                array.clear();
                adapter.notifyDataSetChanged();
                initDate();
                // Stops the refresh spinner after a fixed 1000 ms, independent of the response.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragMaterView != null) {
                            fragMaterView.finishRefresh();
                        }
                    }
                }, 1000);

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                Log.e("======", "------one-----上拉加载-----------");
                // Example with the fields as set: page goes from 1 to 2, and all = 3 / 10 = 0 by
                // integer division. Since 2 <= 1 fails, load more is disabled and the end-of-list
                // toast shows. With total 25, the same math gives all = 2, allowing pages 2 and 3.
                page++;
                int all = total / pageSize;
                if (page <= all + 1) {
                    initDate();
                } else {
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(getActivity(), "已经拉到最底部了");
                }

                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Guards against the view having been unbound during the 1000 ms delay.
                        if (fragMaterView != null) {
                            fragMaterView.finishRefreshLoadMore();
                        }
                    }
                }, 1000);
            }


        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
