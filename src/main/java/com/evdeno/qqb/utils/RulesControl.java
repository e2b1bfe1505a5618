/*
 * Loads a province and city list from an asset file on an AsyncTask and passes it to a callback.
 * The constructor starts the task at once, so the callback can fire any time after construction.
 * doInBackground reads and parses the JSON; onPostExecute turns each citylist entry into a
 * ProvinceBean with its CitysBean list and appends it to pList, then reports success or failure.
 */
package com.evdeno.qqb.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.evdeno.qqb.ui.bean.CitysBean;
import com.evdeno.qqb.ui.bean.ProvinceBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RulesControl extends BaseControl {
	private Activity context;
	private IOAuthCallBack callback;
	private static final String fileName = "pro_city.txt";
	/**
	 * This list is filled by the single task that each instance starts and is passed whole to the
	 * callback.
	 */
	private ArrayList<ProvinceBean> pList = new ArrayList<ProvinceBean>();
	/**
	 * These three fields are scratch values, replaced for each entry in onPostExecute.
	 */
	private ArrayList<CitysBean> sList;
	private CitysBean citysBean;
	private ProvinceBean provinceBean;
	private String url;

	public interface IOAuthCallBack {
		public void isSuccess(boolean success, ArrayList<ProvinceBean> pList);
	}

	public RulesControl(Activity context, IOAuthCallBack callback) {
		this.context = context;
		this.callback = callback;
		// AsyncTask.execute must be called on the UI thread, so this constructor has the same
		// requirement.
		new BaseAsyncTask().execute();
	}

	class BaseAsyncTask extends AsyncTask<Void, Void, JSONObject> {
		private InputStream is;

		@Override
		protected JSONObject doInBackground(Void... params) {
			JSONObject jsonObject = null;
			String jsonString;
			try {
				// 读取assets下的省市数据
				InputStream is = context.getResources().getAssets()
						.open(fileName);
				// The whole asset is read in one call into a buffer sized by available(), then
				// decoded as UTF-8.
				int size = is.available();
				byte[] buffer = new byte[size];
				is.read(buffer);
				is.close();
				jsonString = new String(buffer, "utf-8");
				jsonObject = new JSONObject(jsonString);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The result is null on any I/O or JSON failure, which onPostExecute reports as a
			// failure.
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			try {
				if (result != null) {
					JSONArray citylist = result.getJSONArray("citylist");
					int size = citylist.length();
					for (int i = 0; i < size; i++) {
						JSONObject city = citylist.getJSONObject(i);
						String p = city.getString("p");
						provinceBean = new ProvinceBean();
						sList = new ArrayList<CitysBean>();
						// Entries whose p equals one of these four names are skipped entirely.
						if (!p.equals("国外") && !p.equals("香港") && !p.equals("澳门")
								&& !p.equals("台湾")) {
							JSONArray c = null;
							try {
								// An entry without a c array is skipped through continue, and no
								// bean is added for it.
								c = city.getJSONArray("c");
							} catch (Exception e) {
								continue;
							}
							// For these five names the list holds one city instead of the contents
							// of c; for 不限 that city is named 全国, and for the others it repeats p.
							if (p.equals("不限")) {
								citysBean = new CitysBean();
								citysBean.setCityName("全国");
								sList.add(citysBean);
							} else if (p.equals("北京")){
								citysBean = new CitysBean();
								citysBean.setCityName("北京");
								sList.add(citysBean);
							} else if (p.equals("上海")) {
								citysBean = new CitysBean();
								citysBean.setCityName("上海");
								sList.add(citysBean);
							} else if (p.equals("天津")) {
								citysBean = new CitysBean();
								citysBean.setCityName("天津");
								sList.add(citysBean);
							} else if (p.equals("重庆")) {
								citysBean = new CitysBean();
								citysBean.setCityName("重庆");
								sList.add(citysBean);
							} else {
								// Every other entry gets one CitysBean per element of c, named
								// from its n field.
								for (int j = 0; j < c.length(); j++) {
									JSONObject c1 = c.getJSONObject(j);
									String n = c1.getString("n");
									citysBean = new CitysBean();
									citysBean.setCityName(n);
									sList.add(citysBean);
								}
							}
							provinceBean.setProvince(p);
							provinceBean.setCitys(sList);
							pList.add(provinceBean);
						}
					}
					// Success is reported even when pList ends up empty.
					callback.isSuccess(true, pList);
				}else {
					callback.isSuccess(false, null);
				}
			} catch (JSONException e) {
				// A JSON error partway through reports false with null, even though pList may
				// already hold some entries.
				callback.isSuccess(false, null);
				e.printStackTrace();
			}
		}
	}

}
