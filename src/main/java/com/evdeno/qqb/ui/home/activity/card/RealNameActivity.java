/*
 * Gathers a real name, an ID number and three ID photos (front, back and a photo holding the
 * card), then uploads them for verification. Text changes and camera results both end in setImage.
 * setImage shows or hides the clear icons and enables the save button only when all five inputs
 * are present. Save checks the inputs again and calls upImage. After a response with code "1",
 * upImage stores the returned user profile and acts on the "state" extra and the returned
 * authstatus. It may show a toast or open a follow-up screen, then finishes.
 */
package com.evdeno.qqb.ui.home.activity.card;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.activity.camera.MyCameraActivity;
import com.evdeno.qqb.ui.home.activity.wallet.AddBankActivity;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.ProgressDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class RealNameActivity extends BaseActivity {

	@BindView(R.id.top_relative_left)
	RelativeLayout topRelativeLeft;

	@BindView(R.id.real_edit_name)
	EditText realEditName;

	@BindView(R.id.real_image_name)
	ImageView realImageName;

	@BindView(R.id.real_edit_card)
	EditText realEditCard;

	@BindView(R.id.real_image_card)
	ImageView realImageCard;

	@BindView(R.id.real_view_save)
	TextView realViewSave;

	@BindView(R.id.real_image_front)
	ImageView realImageFront;

	@BindView(R.id.real_image_front_water)
	ImageView realImageFrontWater;

	@BindView(R.id.real_image_verso)
	ImageView realImageVerso;

	@BindView(R.id.real_image_verso_water)
	ImageView realImageVersoWater;

	@BindView(R.id.real_image_half)
	ImageView realImageHalf;

	@BindView(R.id.real_image_half_water)
	ImageView realImageHalfWater;

	@BindView(R.id.real_image_example_click)
	ImageView realImageExampleClick;

	@BindView(R.id.real_image_example)
	ImageView realImageExample;

	/**
	 * Both flags are set only by setImage: isName tracks a non-empty name and isCard a non-empty
	 * ID number.
	 */
	private boolean isName;
	private boolean isCard;
	/**
	 * Trimmed text of the name and ID edits, refreshed on every keystroke by textWatcher; null
	 * until the first edit.
	 */
	private String nameStr;
	private String cardStr;
	/**
	 * File paths returned by the camera screen for the front (request 0), back (1) and hand-held
	 * (2) photos. All three must be non-empty before an upload.
	 */
	private String image;
	private String imageT;
	private String imageH;
	/**
	 * The one progress dialog shown during requests. showDialog replaces it, and onFinish and
	 * onDestroy dismiss it.
	 */
	private ProgressDialog dialog;
	// 范例是否收起
	private boolean isClick = true;
	private RxPermissions rxPermissions;
	/**
	 * Read from the launching intent. After a successful upload, "0" only shows a toast, while "1"
	 * leads on to a bank or web screen.
	 */
	private String state;
	/**
	 * Filled from the upload response and read only in the state "1" branch.
	 */
	private String authstatus;
	// 是否绑定银行卡
	private boolean bankAuth;

	@Override
	public int getLayoutId() {
		return R.layout.activity_real_z;
	}

	@Override
	public void initView() {
		activityName = "实名认证";
		UserBean user = ShUtils.getUser(this);
		bankAuth = user.isBankAuth();
		// Created here so that each of the three photo buttons can ask for camera and storage
		// permission before opening the camera.
		rxPermissions = new RxPermissions(this);
		state = getIntent().getStringExtra("state");
		// Both edits share one watcher, which re-reads both fields whichever one changed.
		realEditName.addTextChangedListener(textWatcher);
		realEditCard.addTextChangedListener(textWatcher);
		setImageParams();
	}

	@OnClick({ R.id.top_relative_left, R.id.real_image_name, R.id.real_image_card,
			R.id.real_image_front, R.id.real_image_verso, R.id.real_image_half, R.id.real_image_example_click,
			R.id.real_view_save })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.top_relative_left:
				finish();
				break;
			case R.id.real_image_name:
				realEditName.setText("");
				break;
			case R.id.real_image_card:
				realEditCard.setText("");
				break;
			case R.id.real_image_front:// 身份证正面
				// The request emits true only if both permissions are granted. On false nothing
				// happens, and the user can tap again.
				rxPermissions.request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
						.subscribe(new Action1<Boolean>() {
							@Override
							public void call(Boolean aBoolean) {
								if (aBoolean){
									Intent intentCamera = new Intent(RealNameActivity.this, MyCameraActivity.class);
									// The "display" value and the request code match (0 here), and
									// onActivityResult uses the code to decide which path and
									// preview to fill.
									intentCamera.putExtra("display", "0");
									startActivityForResult(intentCamera, 0);
								}
							}
						});
				break;
			case R.id.real_image_verso:// 身份证反面
				rxPermissions.request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
						.subscribe(new Action1<Boolean>() {
							@Override
							public void call(Boolean aBoolean) {
								if (aBoolean){
									Intent intentCamera = new Intent(RealNameActivity.this, MyCameraActivity.class);
									intentCamera.putExtra("display", "1");
									startActivityForResult(intentCamera, 1);
								}
							}
						});
				break;
			case R.id.real_image_half:// 手持身份证
				rxPermissions.request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
						.subscribe(new Action1<Boolean>() {
							@Override
							public void call(Boolean aBoolean) {
								if (aBoolean){
									Intent intentCamera = new Intent(RealNameActivity.this, MyCameraActivity.class);
									intentCamera.putExtra("display", "2");
									startActivityForResult(intentCamera, 2);
								}
							}
						});
				break;
			case R.id.real_image_example_click:// 范例
				setExample();
				break;
			case R.id.real_view_save:// 保存
				// Checks run in order: name, ID number, ID format via Utils.isIDCard, then all
				// three photos, and the first failure shows a toast and stops. For example, a
				// filled name and an ID that fails isIDCard shows the wrong-ID toast and sends
				// nothing.
				if (nameStr!=null&&!nameStr.equals("")){
					if (cardStr!=null&&!cardStr.equals("")){
						if (Utils.isIDCard(cardStr)) {
							if (TextUtils.isEmpty(image)||TextUtils.isEmpty(imageT)||TextUtils.isEmpty(imageH)){
								ToastUtils.showShortToast(RealNameActivity.this,"请上传身份证正反面及持证照");
							}else{
								upImage();
							}
						}else{
							ToastUtils.showShortToast(RealNameActivity.this,"请填写正确的身份证号");
						}
					}else{
						ToastUtils.showShortToast(RealNameActivity.this,"请填写身份证号");
					}
				}else{
					ToastUtils.showShortToast(RealNameActivity.this,"请填写真实姓名");
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera screen leaves the earlier photo and path as they were.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 0:// 身份证正面
					image = data.getStringExtra("imagePath");
					Glide.with(this).load(image).into(realImageFront);
					// The overlay is shown only once a photo has been taken for that slot.
					realImageFrontWater.setVisibility(View.VISIBLE);
					break;
				case 1:// 身份证反面
					imageT = data.getStringExtra("imagePath");
					Glide.with(this).load(imageT).into(realImageVerso);
					realImageVersoWater.setVisibility(View.VISIBLE);
					break;
				case 2:// 手持身份证
					imageH = data.getStringExtra("imagePath");
					Glide.with(this).load(imageH).into(realImageHalf);
					realImageHalfWater.setVisibility(View.VISIBLE);
					break;
			}
			// Rerun so the save button becomes active as soon as the last missing photo arrives.
			setImage();
		}
	}

	private void upImage() {
		showDialog();
		LoginManager manager=new LoginManager(this);
		// Only code "1" is handled; any other code leaves the screen open. onFinish dismisses the
		// dialog either way.
		manager.setRealName(image,imageT, imageH, nameStr,cardStr,new ResultCallback() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					String code=response.getString("code");
					if (code.equals("1")) {
						// 刷新数据
						isClearn=true;
						// Builds a fresh UserBean from only the keys present in data; keys that
						// are absent stay at their defaults, and setUser then replaces the stored
						// user as a whole.
						UserBean user = new UserBean();
						JSONObject jo = response.getJSONObject("data");
						// The ryToken is saved apart from the user object, through setToken.
						if (jo.has("ryToken")) {
							String ryToken = jo.getString("ryToken");
							ShUtils.setToken(RealNameActivity.this, ryToken);
						}
						if (jo.has("picture")) {
							String picture = jo.getString("picture");
							user.setPicture(picture);
						}
						if (jo.has("weixinauth")) {
							String weixinauth = jo.getString("weixinauth");
							user.setWeixinauth(weixinauth);
						}
						if (jo.has("mobilephone")) {
							String mobilephone = jo.getString("mobilephone");
							user.setMobilephone(mobilephone);
						}
						if (jo.has("isauth")) {
							String isauth = jo.getString("isauth");
							user.setIsauth(isauth);
						}
						if (jo.has("authstatus")) {
							authstatus = jo.getString("authstatus");
							user.setAuthstatus(authstatus);
						}
						if (jo.has("sex")) {
							String sex = jo.getString("sex");
							user.setSex(sex);
						}
						if (jo.has("company")) {
							String company = jo.getString("company");
							user.setCompany(company);
						}
						if (jo.has("position")) {
							String position = jo.getString("position");
							user.setPosition(position);
						}
						if (jo.has("name")) {
							String name = jo.getString("name");
							user.setName(name);
						}
						if (jo.has("account")) {
							String account = jo.getString("account");
							user.setAccount(account);
						}
						if (jo.has("qrimage")) {
							user.setQrimage(jo.getString("qrimage"));
						}
						if (jo.has("bankAuth")){
							user.setBankAuth(jo.getBoolean("bankAuth"));
						}
						if (jo.has("monthincome")){
							user.setMonthincome(jo.getString("monthincome"));
						}
						if (jo.has("totalincome")){
							user.setTotalincome(jo.getString("totalincome"));
						}
						if (jo.has("frozenmoney")){
							user.setFrozenmoney(jo.getString("frozenmoney"));
						}
						if (jo.has("frozentime")){
							user.setFrozentime(jo.getLong("frozentime"));
						}
						if (jo.has("bankname")){
							user.setBankname(jo.getString("bankname"));
						}
						if (jo.has("banklogo")){
							user.setBanklogo(jo.getString("banklogo"));
						}
						if (jo.has("banknum")){
							user.setBanknum(jo.getString("banknum"));
						}
						if (jo.has("serviceTel")){
							user.setServiceTel(jo.getString("serviceTel"));
						}
						ShUtils.setUser(RealNameActivity.this, user);
						if (state.equals("0")){
							ToastUtils.showShortToast(RealNameActivity.this,"提交成功，正在审核!");
						}else if (state.equals("1")){
							// For example, with state "1", authstatus "authed" and bankAuth false,
							// the user is sent to AddBankActivity with road "1". With bankAuth
							// true, the web page opens instead.
							if (authstatus.equals("authed")) {
								if (bankAuth) {
									Intent intentArticle = new Intent(RealNameActivity.this, WebActivity.class);
									intentArticle.putExtra("saleUrl", "https://app.example/sns/wap/account/index");
									startActivity(intentArticle);
								}else{
									Intent intentAdd = new Intent(RealNameActivity.this, AddBankActivity.class);
									intentAdd.putExtra("road", "1");
									startActivity(intentAdd);
								}
							} else if (authstatus.equals("authing")) {
								if (bankAuth) {
									ToastUtils.showShortToast(RealNameActivity.this, "实名认证正在审核，请稍后提现!");
								}else{
									Intent intentAdd = new Intent(RealNameActivity.this, AddBankActivity.class);
									intentAdd.putExtra("road", "1");
									startActivity(intentAdd);
								}
							} else if (authstatus.equals("notauth")) {
								ToastUtils.showShortToast(RealNameActivity.this, "尚未实名认证，不能提现!");
							}
						}
						// Reached for every code "1" response, whatever state and authstatus hold.
						finish();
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
				if (dialog!=null){
					dialog.dismiss();
				}
			}
		});
	}

	private void initDate() {
		showDialog();
		LoginManager manager=new LoginManager(this);
		// Sends only the name and ID number, without photos, and closes the screen on code "1".
		manager.setNameAuth(nameStr,cardStr,new ResultCallback() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					String code=response.getString("code");
					if (code.equals("1")) {
						finish();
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
				if (dialog!=null){
					dialog.dismiss();
				}
			}
		});
	}

	// 加载等待
	private Dialog showDialog(){
		// Cancels any dialog still showing so that two never stack.
		if (dialog!=null){
			dialog.cancel();
		}
		dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
		dialog.startAnim();
		dialog.show();
		return dialog;
	}

	private void setImageParams() {
		// Sizes are zero until the first layout pass, so the measured width and height are read in
		// a global-layout callback and then fixed as explicit values.
		ViewTreeObserver vto = realImageFront.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed first so that the callback runs only once and later layout passes do not
				// re-pin the sizes.
				realImageFront.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int height = realImageFront.getHeight();
				int width = realImageFront.getWidth();
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) realImageFront.getLayoutParams();
				layoutParams.height = height;
				layoutParams.width = width;
				realImageFront.setLayoutParams(layoutParams);
				// The back image receives the very same LayoutParams instance, so it takes the
				// front image's size.
				realImageVerso.setLayoutParams(layoutParams);
			}
		});
		ViewTreeObserver vto2 = realImageHalf.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				realImageHalf.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int height = realImageHalf.getHeight();
				int width = realImageHalf.getWidth();
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) realImageHalf.getLayoutParams();
				layoutParams.height = height;
				layoutParams.width = width;
				realImageHalf.setLayoutParams(layoutParams);
				// The overlay shares the hand-held image's params and therefore covers exactly its
				// size.
				realImageHalfWater.setLayoutParams(layoutParams);
			}
		});
	}

	private void setExample() {
		// isClick true means the example is hidden. The first tap shows it with the up arrow, and
		// the next tap hides it again.
		if (isClick) {
			realImageExampleClick.setImageResource(R.mipmap.example_up);
			isClick = false;
			realImageExample.setVisibility(View.VISIBLE);
		} else {
			realImageExampleClick.setImageResource(R.mipmap.example_down);
			isClick = true;
			realImageExample.setVisibility(View.GONE);
		}
	}

	private void setImage() {
		// A null or empty value hides the clear icon. Trimming in the watcher means text made only
		// of spaces counts as empty.
		if (nameStr!=null&&!nameStr.equals("")) {
			isName=true;
			realImageName.setVisibility(View.VISIBLE);
		}else{
			isName=false;
			realImageName.setVisibility(View.GONE);
		}
		if (cardStr!=null&&!cardStr.equals("")) {
			isCard=true;
			realImageCard.setVisibility(View.VISIBLE);
		}else{
			isCard=false;
			realImageCard.setVisibility(View.GONE);
		}
		// All five inputs must be present. Otherwise the button gets the inactive background and
		// is made unclickable.
		if (isName&&isCard&&(!TextUtils.isEmpty(image)&&!TextUtils.isEmpty(imageT)&&!TextUtils.isEmpty(imageH))) {
			realViewSave.setBackgroundResource(R.drawable.bg_kiting_z);
			realViewSave.setClickable(true);
		}else{
			realViewSave.setBackgroundResource(R.drawable.bg_con_z);
			realViewSave.setClickable(false);
		}
	}
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Both fields are read again on every change, so nameStr and cardStr always match the
			// current text.
			nameStr = realEditName.getText().toString().trim();
			cardStr = realEditCard.getText().toString().trim();
			setImage();
		}
	};
	// 清楚缓存
	private void cleanCanch() {
		// Deletes the files directly inside the directory, then the directory itself. If the
		// directory is missing or empty, nothing is touched, and delete results are not checked.
		File file = new File(Environment.getExternalStorageDirectory() + "/quanmin/head");
		File[] files=null;
		if (file.exists()){
			files=file.listFiles();
		}
		if (files!=null&&files.length>0){
			for (File childFile : files) {
				if (childFile.exists()){
					childFile.delete();
				}
			}
			file.delete();
		}
	}
	/**
	 * Set only after a successful upload, so cancelling the screen keeps the cached photos.
	 */
	private boolean isClearn=false;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isClearn) {
			cleanCanch();
		}
		// Dismisses a dialog that may still be showing if the screen closes mid-request.
		if (dialog!=null) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @BindView fields and @OnClick handlers of this activity to the views of its
		// layout.
		ButterKnife.bind(this);
	}
}
