/*
 * Shows the points description page. After setting the title it requests article "1". When the
 * reply is 200 with non-null info, it wraps that HTML in a page with a fixed mobile viewport and
 * CSS that caps image width, then loads it into the WebView. Request failures are ignored and
 * leave the view blank.
 */
package com.cs.frozengoods.my;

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

public class PointDescriptionActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @Override
    protected int getLayoutId() {
        return R.layout.pointgescription;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        TextView title=findViewById(R.id.title);
        title.setText("积分说明");
        http();
    }
    @OnClick(R.id.black)
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.black:
                finish();

                break;
        }
    }
    private void http(){
        // The article id is fixed at "1"; a different id would show a different article.
        Http.getHttpService()
                .article("1")
                .enqueue(new Callback<ArticleBean>() {
                    @Override
                    public void onResponse(Call<ArticleBean> call, Response<ArticleBean> response) {
                        ArticleBean bean = response.body();
                        if (bean == null)
                            return;
                        if (bean.code.equals("200")){

                            if (bean.data.info!=null){
                                // A fixed scale with zoom disabled, 15px text, and images limited
                                // to 100% width so large pictures fit the screen.
                                String data = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />" +
                                        "<style>* {font-size:15px} img{max-width: 100%; width:auto; height: auto;}</style>" +
                                        "</head><body>"+bean.data.info+"</body></html>";

                                // Loaded with no base URL, as UTF-8 HTML text.
                                webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                                webview.getSettings().setDefaultTextEncodingName("UTF-8");

                            }



                        }
                        // Logs the reply for any code, including ones that showed nothing.
                        Logger.json(Instance.gson.toJson(bean));
                    }

                    @Override
                    public void onFailure(Call<ArticleBean> call, Throwable e) {

                    }

                });
    }
}
