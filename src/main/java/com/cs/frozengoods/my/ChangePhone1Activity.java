/*
 * Changes the account's phone number in two steps on one screen. The user first requests an SMS
 * code for the new number, which starts a 60-second countdown that swaps the send button for a
 * label. The user then submits number and code with the stored token. On success the screen
 * closes; on code "501" the saved token is blanked and the user is sent to LoginActivity. The
 * progress dialog is created in initEventAndData and is shown and dismissed around both requests,
 * so both rely on that setup having run.
 */
package com.cs.frozengoods.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.Bean2;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.login.LoginActivity;
import com.cs.frozengoods.util.ActivityUtil;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.EasyProgressDialog;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePhone1Activity extends BaseActivity {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.send_code_tv)
    Button send_code_tv;
    /**
     * A second button that only displays the countdown; it is not in the click list, so taps on it
     * do nothing.
     */
    @BindView(R.id.send_code_tv2)
    Button send_code_tv2;
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.change_phone_activity;
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.black, R.id.finish, R.id.send_code_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.send_code_tv:
                // Only an empty field is rejected. Any non-empty text, including spaces, is sent
                // as the phone number.
                if (phone.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake)
                            .duration(300)
                            .playOn(phone);
                    ToastUtil.makeToast(ChangePhone1Activity.this, "请输入手机号");
                } else {
                    httpSendSmsCode();
                }
                break;
            case R.id.finish:
                // Fields are checked in order, phone then code, so only the first empty one shakes
                // and is reported.
                if (phone.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake)
                            .duration(300)
                            .playOn(phone);
                    ToastUtil.makeToast(ChangePhone1Activity.this, "请输入手机号");
                } else if (code.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake)
                            .duration(300)
                            .playOn(code);
                    ToastUtil.makeToast(ChangePhone1Activity.this, "请输入验证码");
                } else {
                    httpChangeMobile();
                }
                break;
        }
    }

    private void httpSendSmsCode() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // Requests an SMS code for the typed number with type "4"; the dialog is dismissed in both
        // callbacks.
        Http.getHttpService().getcode(phone.getText().toString(), "4").enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean == null)
                    return;
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // A 60-second timer ticking every second; its first tick comes at once, so the
                    // buttons swap immediately. Integer division floors the seconds, so 59 500 ms
                    // left shows "还剩59秒".
                    new CountDownTimer(60 * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            send_code_tv2.setVisibility(View.VISIBLE);
                            send_code_tv2.setText("还剩" + (millisUntilFinished / 1000) + "秒");
                            // Hiding the send button blocks new code requests until onFinish
                            // brings it back.
                            send_code_tv.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFinish() {
                            send_code_tv.setVisibility(View.VISIBLE);
                            send_code_tv2.setVisibility(View.GONE);
                        }
                    }.start();
                    ToastUtil.makeToast(ChangePhone1Activity.this, "发送成功");
                } else {
                    ToastUtil.makeToast(ChangePhone1Activity.this, bean.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                // Only this request tells the user about a network failure; a failed change
                // request just closes the dialog.
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(ChangePhone1Activity.this, "网络连接失败");
            }
        });
    }

    private void httpChangeMobile() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // Sends the token with the phone and code text as they read at the moment of the tap.
        Http.getHttpService().change_mobile(ApplicationValues.token, phone.getText().toString(), code.getText().toString()).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean == null)
                    return;
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    ToastUtil.makeToast(ChangePhone1Activity.this, "修改成功");
                    finish();
                } else if (bean.code.equals("501")) {
                    // The "login" preferences keep the token; it is overwritten with an empty
                    // string.
                    SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("token", "");
                    // commit writes synchronously, so the blank token is stored before the next
                    // screens start.
                    editor.commit();
                    // The login screen is started after ActivityUtil.exit, and this activity then
                    // finishes itself.
                    ActivityUtil.exit();
                    startActivity(new Intent(ChangePhone1Activity.this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtil.makeToast(ChangePhone1Activity.this, bean.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }
}
