/*
 * Shows the "关于我们" page: on start it sets the title and requests article "3", then puts the
 * returned HTML body into the WebView. The back button closes the screen and the agreement button
 * opens UserAgreementActivity. The WebView field is filled by AboutOursActivity_ViewBinding before
 * initEventAndData runs the request.
 */
package com.cs.frozengoods.my;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.ArticleBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.login.UserAgreementActivity;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.Instance;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//关于我们
public class AboutOursActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @Override
    protected int getLayoutId() {
        return R.layout.about_ours_activity;
    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("关于我们");
        http();
    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.black, R.id.user_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.user_agreement:
                Intent intent = new Intent(this, UserAgreementActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void http() {
        // The reply arrives on Retrofit's callback; a null body ends handling silently.
        Http.getHttpService().article("3").enqueue(new Callback<ArticleBean>() {
            @Override
            public void onResponse(Call<ArticleBean> call, Response<ArticleBean> response) {
                ArticleBean bean = response.body();
                if (bean == null)
                    return;
                if (bean.code.equals("200")) {
                    if (bean.data.info != null) {
                        // The article HTML is wrapped in a page whose viewport meta fixes the
                        // width to the device and disables zooming, sets 15px text, and caps
                        // images at 100% width so wide pictures shrink instead of scrolling
                        // sideways.
                        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" /><style>* {font-size:15px} img{max-width: 100%; width:auto; height: auto;}</style></head><body>" + bean.data.info + "</body></html>";
                        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        webview.getSettings().setDefaultTextEncodingName("UTF-8");
                    }

                }
                // The whole reply is logged as JSON whatever its code, but only after a non-null
                // body.
                Logger.json(Instance.gson.toJson(bean));
            }

            // A failed request leaves the WebView blank with no message.
            @Override
            public void onFailure(Call<ArticleBean> call, Throwable t) {

            }
        });
    }

}
