/*
 * Runs the phone-and-SMS-code sign-in screen. onClick checks that the phone field is non-empty
 * (and, for login, the code field too), shaking the field and showing a toast otherwise, then
 * calls httpSendSmsCode or login_http. Both methods show a progress dialog, enqueue a Retrofit
 * call and handle the reply on the main thread. A successful send swaps the send button for a
 * countdown button for 60 seconds. A successful login stores the account, code and token in the
 * "login" preferences and replaces this screen with MainActivity; server errors show the server's
 * msg, and network failures show a fixed toast.
 */
package com.cs.frozengoods.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.Bean2;
import com.cs.frozengoods.Bean.RegisterBean;
import com.cs.frozengoods.MainActivity;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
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

/**
 * Logs in with a phone number and an SMS code. Every "please log in again" path opens this screen;
 * it also leads to WeChat sign-in.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Created in initEventAndData, so both request methods rely on that having run first.
     */
    private EasyProgressDialog easyProgressDialog;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    /**
     * send_code_tv is the tappable button; send_code_tv2 only shows the remaining seconds and
     * takes its place while the countdown runs.
     */
    @BindView(R.id.send_code_tv)
    Button send_code_tv;
    @BindView(R.id.send_code_tv2)
    Button send_code_tv2;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        ((TextView) findViewById(R.id.title)).setText("登录");
    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.send_code_tv, R.id.login, R.id.weixin_login, R.id.black})
    public void onClick(View view) {
        int id = view.getId();
        // black is the back control, and finishing returns to whichever screen opened the login.
        if (id == R.id.black) {
            finish();
        } else if (id == R.id.weixin_login) {
            startActivity(new Intent(this, WeiXinLoginActivity.class));
        } else if (id == R.id.send_code_tv) {
            // Only the empty string is rejected; whitespace or a malformed number is sent to the
            // server exactly as typed.
            if (phone.getText().toString().equals("")) {
                YoYo.with(Techniques.Shake).duration(300).playOn(phone);
                ToastUtil.makeToast(this, "请输入手机号");
                return;
            } else {
                httpSendSmsCode();
            }
        } else if (id == R.id.login) {
            if (phone.getText().toString().equals("")) {
                YoYo.with(Techniques.Shake).duration(300).playOn(phone);
                ToastUtil.makeToast(this, "请输入手机号");
                return;
            }
            if (code.getText().toString().equals("")) {
                YoYo.with(Techniques.Shake).duration(300).playOn(code);
                ToastUtil.makeToast(this, "请输入验证码");
                return;
            }
            login_http();
        }
    }

    /**
     * Requests an SMS code with type "1" and, on "200", counts down 60 s on send_code_tv2 as
     * WeiXinPhoneActivity does.
     */
    private void httpSendSmsCode() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService()
                .getcode(phone.getText().toString(), "1")
                .enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean2 message = response.body();
                        // A null body, as Retrofit gives for a non-2xx status, returns silently
                        // after the dialog has closed, with no toast.
                        if (message == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(message));
                        if (message.code.equals("200")) {
                            // Ticks every 1000 ms over 60000 ms; at 45300 ms left, integer
                            // division shows 45. The first tick comes at once, so the button swap
                            // happens immediately.
                            new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    send_code_tv2.setVisibility(View.VISIBLE);
                                    send_code_tv2.setText("还剩" + millisUntilFinished / 1000 + "秒");
                                    send_code_tv.setVisibility(View.GONE);
                                }

                                @Override
                                public void onFinish() {
                                    send_code_tv.setVisibility(View.VISIBLE);
                                    send_code_tv2.setVisibility(View.GONE);
                                }
                            }.start();
                            ToastUtil.makeToast(LoginActivity.this, "发送成功");
                        } else {
                            // Any code other than "200" shows the server's msg text.
                            ToastUtil.makeToast(LoginActivity.this, message.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<Bean2> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                        ToastUtil.makeToast(LoginActivity.this, "网络连接失败");
                    }
                });
    }

    /**
     * Logs in with the phone and code. On "200" the token is stored as WeiXinPhoneActivity stores
     * it and MainActivity opens on the home tab.
     */
    private void login_http() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService()
                .login(phone.getText().toString(), code.getText().toString())
                .enqueue(new Callback<RegisterBean>() {
                    @Override
                    public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                        easyProgressDialog.dismissProgressDlg();
                        RegisterBean message = response.body();
                        if (message == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(message));
                        if (message.code.equals("200")) {
                            // If the reply carries no token, the token ApplicationValues already
                            // held is kept and is the one written below.
                            if (message.data != null && message.data.token != null) {
                                ApplicationValues.token = message.data.token;
                            }
                            SharedPreferences prefs = getSharedPreferences("login", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            // The entered SMS code is stored under the password key, next to the
                            // phone number stored as account.
                            editor.putString("account", phone.getText().toString());
                            editor.putString("password", code.getText().toString());
                            editor.putString("token", ApplicationValues.token);
                            // commit writes synchronously, so the stored token is on disk before
                            // this screen finishes.
                            editor.commit();
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            // This is the same type extra of 0 that GuidePagesActivity sends.
                            intent.putExtra("type", 0);
                            startActivity(intent);
                            // finish keeps back from returning to the login form.
                            finish();
                        } else {
                            ToastUtil.makeToast(LoginActivity.this, message.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterBean> call, Throwable t) {
                        // onFailure covers network and parsing errors; the dialog is closed on
                        // every path so it does not stay up.
                        easyProgressDialog.dismissProgressDlg();
                        ToastUtil.makeToast(LoginActivity.this, "网络连接失败");
                    }
                });
    }
}
