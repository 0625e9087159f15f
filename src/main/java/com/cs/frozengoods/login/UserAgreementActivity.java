/*
 * Shows the user agreement and privacy text. On start it sets the title and requests article "4"
 * through the shared Http service, then renders the returned HTML fragment in the bound WebView.
 * The back view (R.id.black) closes the screen.
 */
package com.cs.frozengoods.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.ArticleBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.Instance;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserAgreementActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @Override
    protected int getLayoutId() {
        return R.layout.user_agreement;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("用户协议和隐私协议");
        http();
    }

    @Override
    protected void onViewCreated() {

    }



    @OnClick({ R.id.black})
    public void onClick(View view) {
        if (view.getId() == R.id.black) {
            finish();
        }
    }
    /**
     * The request runs asynchronously; Retrofit's default Android callback executor runs
     * onResponse on the main thread, where the WebView calls must happen.
     */
    private void http() {
        Http.getHttpService()
                .article("4")
                .enqueue(new Callback<ArticleBean>() {
                    @Override
                    public void onResponse(Call<ArticleBean> call, Response<ArticleBean> response) {
                        ArticleBean message = response.body();
                        // A null body ends handling before anything is loaded or logged.
                        if (message == null) {
                            return;
                        }
                        if(message.code.equals("200")){
                            if (message.data.info != null){
                                // Wraps the fragment in a page with a device-width, non-zoomable
                                // viewport and CSS that fixes text at 15px and shrinks images to
                                // the screen width, so server HTML fits the phone.
                                String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" /><style>* {font-size:15px} img{max-width: 100%; width:auto; height: auto;}</style></head><body>"
                                        + message.data.info + "</body></html>";
                                // The base URL is null and the data is declared utf-8; the default
                                // text encoding setting is applied only after this load call.
                                webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                                webview.getSettings().setDefaultTextEncodingName("UTF-8");
                            }
                        }
                        Logger.json(Instance.gson.toJson(message));
                    }

                    // Network failures are ignored and the WebView stays empty.
                    @Override
                    public void onFailure(Call<ArticleBean> call, Throwable t) {

                    }
                });
    }


}
