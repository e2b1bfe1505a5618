/*
 * Lets the user edit one of three profile values (card nickname, company or position), chosen by
 * the intent's "type" extra, and sends all three to the server together. initView reads the stored
 * user's current values and sets the label, hint, length cap and button text for the chosen type.
 * The text watcher keeps the trimmed input in inputStr and toggles the clear icon and the save
 * button. On save, the new text replaces the chosen value, and initDate posts name, company and
 * position with a progress dialog shown until the request finishes, closing the screen when the
 * reply code is "1".
 */
package com.evdeno.qqb.ui.home.activity.card;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.bean.UserBean;
import com.evdeno.qqb.utils.ShUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;
import com.evdeno.qqb.widget.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AlterMessActivity extends BaseActivity {


    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;
    @BindView(R.id.alter_view)
    TextView alterView;
    @BindView(R.id.alter_edit)
    EditText alterEdit;
    @BindView(R.id.alter_image)
    ImageView alterImage;

    @BindView(R.id.alter_view_state)
    TextView alterViewState;
    @BindView(R.id.alter_view_save)
    TextView alterViewSave;

    /**
     * The trimmed current input, written only by the text watcher; it stays null until the first
     * edit, and the save handler treats that null as empty.
     */
    private String inputStr;
    /**
     * Together with company and position, this starts as the stored user's value; only the field
     * matching type is overwritten before sending, so the other two are sent unchanged.
     */
    private String name;
    private String company;
    private String position;
    private String type;
    /**
     * Only one progress dialog is referenced at a time: showDialog replaces it, and onFinish and
     * onDestroy dismiss it.
     */
    private ProgressDialog dialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_alter_z;
    }

    @Override
    public void initView() {
        activityName = "名片昵称/公司/职务";
        alterEdit.addTextChangedListener(textWatcher);
        UserBean userBean = ShUtils.getUser(this);
        name = userBean.getName();
        company = userBean.getCompany();
        position = userBean.getPosition();
        // type decides the setup below: "3001" edits the name with a 10-character cap and shows
        // alterViewState, "3002" edits the company with a 60-character cap, and "3003" edits the
        // position with a 40-character cap. Any other value keeps the layout defaults, and save
        // then changes none of the three values before sending.
        type = getIntent().getStringExtra("type");
        if (type.equals("3001")) {
            alterViewState.setVisibility(View.VISIBLE);
            alterView.setText("名片昵称");
            alterEdit.setHint("请设置名片昵称");
            alterEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            alterViewSave.setText("提交认证");
        } else if (type.equals("3002")) {
            alterViewState.setVisibility(View.GONE);
            alterView.setText("公司");
            alterEdit.setHint("请输入您所在公司");
            alterEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
            alterViewSave.setText("保存");
        } else if (type.equals("3003")) {
            alterViewState.setVisibility(View.GONE);
            alterView.setText("职务");
            alterEdit.setHint("请输入您的职务");
            alterEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
            alterViewSave.setText("保存");
        }
    }


    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, typing "  Acme " stores "Acme", while input made only of spaces trims
            // to "" and takes the empty branch.
            inputStr = alterEdit.getText().toString().trim();
            if (inputStr == null || inputStr.equals("")) {
                alterImage.setVisibility(View.GONE);
                // Empty input hides the clear icon, gives save the bg_con_z background and makes
                // it not clickable; non-empty input reverses all three.
                alterViewSave.setBackgroundResource(R.drawable.bg_con_z);
                alterViewSave.setClickable(false);
            } else {
                alterImage.setVisibility(View.VISIBLE);
                alterViewSave.setBackgroundResource(R.drawable.bg_kiting_z);
                alterViewSave.setClickable(true);
            }

        }
    };


    @OnClick({R.id.top_relative_left, R.id.alter_image, R.id.alter_view_save})
    public void onViewClicked(View view) {
        // All three bound views share this handler, so each is told apart by its id.
        switch (view.getId()) {
            case R.id.top_relative_left:
                finish();
                break;
            case R.id.alter_image:
                // Clearing the text fires the watcher, which then hides this icon and disables
                // save again.
                alterEdit.setText("");
                break;
            case R.id.alter_view_save:
                // 是否验证
                if (TextUtils.isEmpty(inputStr)) {
                    ToastUtils.showShortToast(this, "输入框不能为空!");
                } else {
                    // The text is stored and sent only when Utils.isHasSymbol returns true;
                    // otherwise a toast matching the current type is shown and nothing is sent.
                    if (Utils.isHasSymbol(inputStr)) {
                        if (type.equals("3001")) {
                            name = inputStr;
                        } else if (type.equals("3002")) {
                            company = inputStr;
                        } else if (type.equals("3003")) {
                            position = inputStr;
                        }
                        initDate();
                    } else {
                        if (type.equals("3001")) {
                            ToastUtils.showShortToast(this, "昵称只能由汉字和英文组成!");
                        } else if (type.equals("3002")) {
                            ToastUtils.showShortToast(this, "公司名称只能由汉字和英文组成!");
                        } else if (type.equals("3003")) {
                            ToastUtils.showShortToast(this, "职务只能由汉字和英文组成!");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends the three values through LoginManager.setProsonAlter. The screen closes only when the
     * response's "code" is "1"; any other code, a JSONException from a missing code, or onError
     * leaves it open, and onFinish dismisses the dialog.
     */
    private void initDate() {
        showDialog();
        LoginManager loginManager = new LoginManager(this);
        loginManager.setProsonAlter(name, company, position, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean info) {

            }

            @Override
            public void onFinish() {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    private Dialog showDialog() {
        // The earlier dialog is cancelled before its reference is replaced, so it cannot stay on
        // screen with nothing left to dismiss it.
        if (dialog != null)
            dialog.cancel();
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing when the activity is destroyed in the middle of a
        // request.
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) fills the @BindView fields and wires the @OnClick handler to this
        // activity's views.
        ButterKnife.bind(this);
    }
}
