package com.cs.frozengoods.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.MessageBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.login.LoginActivity;
import com.cs.frozengoods.util.ActivityUtil;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.Instance;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists four message categories. Each row shows an unread badge, shortened text and a time, and it
 * holds a type that is passed to MessageDetailsActivity.
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.button)
    Button button;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.button_wuliu)
    Button button_wuliu;
    @BindView(R.id.details_wuliu)
    TextView details_wuliu;
    @BindView(R.id.time_wuliu)
    TextView time_wuliu;
    @BindView(R.id.button_yaoqing)
    Button button_yaoqing;
    @BindView(R.id.details_yaoqing)
    TextView details_yaoqing;
    @BindView(R.id.time_yaoqing)
    TextView time_yaoqing;
    @BindView(R.id.button_youhuiquan)
    Button button_youhuiquan;
    @BindView(R.id.details_youhuiquan)
    TextView details_youhuiquan;
    @BindView(R.id.time_youhuiquan)
    TextView time_youhuiquan;

    /**
     * These are set from the latest response. Until one arrives, tapping a row passes an empty
     * type.
     */
    private String systemType = "";
    private String transferType = "";
    private String inventType = "";
    private String couponType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.message_home;
    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("消息中心");
    }

    @Override
    protected void onViewCreated() {

    }

    /**
     * The request runs on every resume, so counts and texts refresh after returning from
     * MessageDetailsActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        http();
    }

    /**
     * All four rows open the same details screen. Only the type extra differs.
     */
    @OnClick({R.id.black, R.id.containt, R.id.containt_wuliu, R.id.containt_yaoqing, R.id.containt_youhuiquan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.containt:
                startActivity(new Intent(this,MessageDetailsActivity.class).putExtra("type",systemType));
                break;
            case R.id.containt_wuliu:
                startActivity(new Intent(this,MessageDetailsActivity.class).putExtra("type",transferType));
                break;
            case R.id.containt_yaoqing:
                startActivity(new Intent(this,MessageDetailsActivity.class).putExtra("type",inventType));
                break;
            case R.id.containt_youhuiquan:
                startActivity(new Intent(this,MessageDetailsActivity.class).putExtra("type",couponType));
                break;
        }
    }

    private void http() {
        Http.getHttpService().messageList(ApplicationValues.token).enqueue(new Callback<MessageBean>() {
            @Override
            public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                MessageBean bean = response.body();
                // Retrofit gives a null body for non-2xx responses. Those are ignored and the
                // screen keeps what it showed.
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));

                // A category whose list is null is skipped, so that row keeps its earlier values
                // and type.
                if(bean.code.equals("200") && bean.data != null){
                    WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    if(bean.data.systemList != null){
                        // A zero count hides the badge instead of showing 0.
                        if(bean.data.systemList.count == 0){
                            button.setVisibility(View.GONE);
                        }else{
                            button.setVisibility(View.VISIBLE);
                            button.setText("" + bean.data.systemList.count);
                        }
                        // String concatenation turns a null info into the text "null". Text longer
                        // than 35 characters keeps the first 35 plus "...", so 50 characters
                        // become 38.
                        String info = "" + bean.data.systemList.info;
                        if (info.length() > 35) {
                            info = info.substring(0,35) + "...";
                        }else{
                            info = "" + bean.data.systemList.info;
                        }
                        details.setText(info);
                        // The row text is sized to the display width minus 100 pixels, so 1080
                        // gives 980. This value is written directly into the existing layout
                        // params.
                        details.getLayoutParams().width = display.getWidth() - 100;
                        time.setText("" + bean.data.systemList.time);
                        // This is stored as text, so a null type becomes "null".
                        systemType = "" + bean.data.systemList.type;
                    }

                    if(bean.data.transferList != null){
                        if(bean.data.transferList.count == 0){
                            button_wuliu.setVisibility(View.GONE);
                        }else{
                            button_wuliu.setVisibility(View.VISIBLE);
                            button_wuliu.setText("" + bean.data.transferList.count);
                        }
                        String info = "" + bean.data.transferList.info;
                        if (info.length() > 35) {
                            info = info.substring(0,35) + "...";
                        }else{
                            info = "" + bean.data.transferList.info;
                        }
                        details_wuliu.setText(info);
                        details_wuliu.getLayoutParams().width = display.getWidth() - 100;
                        time_wuliu.setText("" + bean.data.transferList.time);
                        transferType = "" + bean.data.transferList.type;
                    }

                    if(bean.data.inventList != null){
                        if(bean.data.inventList.count == 0){
                            button_yaoqing.setVisibility(View.GONE);
                        }else{
                            button_yaoqing.setVisibility(View.VISIBLE);
                            button_yaoqing.setText("" + bean.data.inventList.count);
                        }
                        String info = "" + bean.data.inventList.info;
                        if (info.length() > 35) {
                            info = info.substring(0,35) + "...";
                        }else{
                            info = "" + bean.data.inventList.info;

                        }
                        details_yaoqing.setText(info);
                        details_yaoqing.getLayoutParams().width = display.getWidth() - 100;
                        time_yaoqing.setText("" + bean.data.inventList.time);
                        inventType = "" + bean.data.inventList.type;
                    }

                    if(bean.data.couponList != null){
                        if(bean.data.couponList.count == 0){
                            button_youhuiquan.setVisibility(View.GONE);
                        }else{
                            button_youhuiquan.setVisibility(View.VISIBLE);
                            button_youhuiquan.setText("" + bean.data.couponList.count);
                        }
                        String info = "" + bean.data.couponList.info;
                        if (info.length() > 35) {
                            info = info.substring(0,35) + "...";
                        }else{
                            info = "" + bean.data.couponList.info;
                        }
                        details_youhuiquan.setText(info);
                        details_youhuiquan.getLayoutParams().width = display.getWidth() - 100;
                        time_youhuiquan.setText("" + bean.data.couponList.time);
                        couponType = "" + bean.data.couponList.type;
                    }
                }

                // This check is separate from the 200 branch. Code 501 empties the saved token,
                // calls ActivityUtil.exit(), opens LoginActivity and closes this screen.
                if (bean.code.equals("501")) {
                    SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("token", "");
                    // commit writes synchronously, so the empty token is stored before
                    // LoginActivity starts.
                    edit.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(MessageActivity.this, LoginActivity.class));
                    finish();
                }
            }

            // Network failures are ignored. Rows and type values stay as they were.
            @Override
            public void onFailure(Call<MessageBean> call, Throwable t) {

            }
        });
    }
}
