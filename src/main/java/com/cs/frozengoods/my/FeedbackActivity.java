/*
 * Lets the signed-in user type feedback and send it through the advice request. Back closes the
 * screen. Submit first rejects empty text, then shows a progress dialog and sends the text with
 * the saved token. A "200" reply closes the screen and shows the server's message; "501" blanks
 * the saved token and moves to login; any other code shows the message.
 */
package com.cs.frozengoods.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.info)
    EditText info;
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        ((TextView) findViewById(R.id.title)).setText("意见反馈");
    }

    @OnClick({R.id.black, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;

            case R.id.btn_commit:
                // Only zero-length text is refused; text made only of spaces counts as filled and
                // is sent.
                if(TextUtils.isEmpty(info.getText().toString()))
                {
                    ToastUtil.show("请填写反馈内容");
                    return;
                }

                advice_http();
                break;
        }
    }

    private void advice_http() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().advice(ApplicationValues.token, info.getText().toString()).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                final Bean2 bean = response.body();
                // A body without data returns silently after the dialog closes, even on "200", so
                // the screen stays open.
                if (bean == null || bean.data==null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // finish() does not stop this method, so the toast after it still runs.
                    finish();
                    ToastUtil.show(bean.msg + "");
                } else if (bean.code.equals("501")) {
                    SharedPreferences sharedPreferences =getSharedPreferences("login",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("token", "");
                    // commit() writes synchronously, so the blank token is stored before the login
                    // screen starts.
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(FeedbackActivity.this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtil.show(bean.msg + "");
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable e) {
                // A network failure only closes the dialog; the typed text stays in place for
                // another try.
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }
}
