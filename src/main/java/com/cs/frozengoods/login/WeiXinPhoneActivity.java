/*
 * Completes a WeChat sign-up by linking a phone number: the user requests an SMS code and enters
 * it, and the activity registers with the openid and access_token from its Intent extras.
 * httpSendSmsCode calls getcode with type "5" and, on a "200" reply, runs a 60-second countdown.
 * httpRegister calls wx_register and, on "200", saves the token and opens MainActivity. Both
 * requests need a non-empty phone; registration also needs a non-empty code. Server errors show
 * the reply's msg and network failures show a fixed toast.
 */
package com.cs.frozengoods.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.Bean2;
import com.cs.frozengoods.Bean.WeiXinPhoneBean;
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

public class WeiXinPhoneActivity extends BaseActivity {
    /**
     * Shown only while the SMS code request is in flight.
     */
    private EasyProgressDialog easyProgressDialog;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.send_code_tv)
    Button send_code_tv;
    @BindView(R.id.send_code_tv2)
    Button send_code_tv2;

    @Override
    protected int getLayoutId() {
        return R.layout.weixin_phone;
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        // Logs the openid extra that httpRegister later sends to wx_register.
        Log.e("111",getIntent().getStringExtra("openid"));
    }

    @Override
    protected void onViewCreated() {

    }
    @OnClick({R.id.send_code_tv,R.id.login,R.id.black})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.black) {
            finish();
        }else if(id == R.id.send_code_tv){
            // Only the empty string is rejected; spaces or a short number are sent to the server
            // as typed.
            if(phone.getText().toString().equals("")){
                YoYo.with(Techniques.Shake).duration(300).playOn(phone);
                ToastUtil.makeToast(this,"请输入手机号");
                return;
            }else{
                httpSendSmsCode();
            }
        }else if(id == R.id.login){
            // The phone check runs first, so with both fields empty only the phone field shakes
            // and its toast appears.
            if (phone.getText().toString().equals("")) {
                YoYo.with(Techniques.Shake).duration(300).playOn(phone);
                ToastUtil.makeToast(this,"请输入手机号");
                return;
            }
            if (code.getText().toString().equals("")) {
                ToastUtil.makeToast(this,"请输入验证码");
                return;
            }
            httpRegister();
        }
    }
    private void httpSendSmsCode() {
        // The dialog is dismissed first thing in both callbacks, including when the body is null.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService()
                .getcode(phone.getText().toString(),"5")
                .enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean2 message = response.body();
                        if (message == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(message));
                        if (message.code.equals("200")) {
                            // Counts down 60 s, ticking every second. send_code_tv is hidden while
                            // send_code_tv2 shows the seconds left. millisUntilFinished/1000
                            // truncates, so 59400 ms reads "59". onFinish swaps the buttons back.
                            new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    send_code_tv2.setVisibility(View.VISIBLE);
                                    send_code_tv2.setText("还剩"+millisUntilFinished/1000+"秒");
                                    send_code_tv.setVisibility(View.GONE);
                                }

                                @Override
                                public void onFinish() {
                                    send_code_tv.setVisibility(View.VISIBLE);
                                    send_code_tv2.setVisibility(View.GONE);
                                }
                            }.start();
                            ToastUtil.makeToast(WeiXinPhoneActivity.this, "发送成功");
                        } else {
                            // A non-200 reply shows the server's msg and starts no countdown, so
                            // the send button stays visible for a retry.
                            ToastUtil.makeToast(WeiXinPhoneActivity.this, message.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<Bean2> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                        ToastUtil.makeToast(WeiXinPhoneActivity.this, "网络连接失败");
                    }
                });
    }
    private void httpRegister() {
        Log.e("1111111111111111",String.valueOf(getIntent().getStringExtra("openid")));
        Http.getHttpService()
                .wx_register(getIntent().getStringExtra("openid"),phone.getText().toString(), code.getText().toString(),getIntent().getStringExtra("access_token"))
                .enqueue(new Callback<WeiXinPhoneBean>(){
                    @Override
                    public void onResponse(Call<WeiXinPhoneBean> call, Response<WeiXinPhoneBean> response) {
                        WeiXinPhoneBean message = response.body();
                        if (message == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(message));
                        if (message.code.equals("200")) {
                            // If data or token is missing, ApplicationValues.token keeps its
                            // earlier value, and that value is what gets written below.
                            if (message != null && message.data!= null && message.data.token != null) {
                                ApplicationValues.token = message.data.token;
                            }
                            // Writing "token" to the "login" preferences lets SplashActivity find
                            // it on the next launch and go straight to MainActivity. commit writes
                            // synchronously, so the value is stored before the activity finishes.
                            SharedPreferences prefs = getSharedPreferences("login", MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("account", phone.getText().toString());
                            editor.putString("password", code.getText().toString());
                            editor.putString("token", ApplicationValues.token);
                            editor.commit();
                            Intent intent = new Intent(WeiXinPhoneActivity.this, MainActivity.class);
                            // type 0 matches what SplashActivity passes when it opens MainActivity
                            // for a logged-in user.
                            intent.putExtra("type",0);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.makeToast(WeiXinPhoneActivity.this, message.msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<WeiXinPhoneBean> call, Throwable t) {
                        // Registration shows no progress dialog, so this toast is the only
                        // feedback on failure.
                        ToastUtil.show("网络连接失败");
                    }
                });
    }
}
