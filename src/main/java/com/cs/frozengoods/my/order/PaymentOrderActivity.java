/*
 * Shows the total passed in as the all_price extra, lets the user pick one of two payment methods
 * by tapping its image, and on confirm asks the server for payment parameters for the orderId
 * extra, then hands them to EasyPay with the Alipay or WeChat Pay channel. The chosen method is
 * kept in pay, which both steers the confirm branch and is forwarded as display text to
 * PaymentResultActivity. Every payment outcome (success, failure, cancel) starts
 * PaymentResultActivity with a type of "0" or "1" and closes this screen. Retrofit delivers the
 * replies on the Android main thread, so the callbacks touch views and start activities directly.
 */
package com.cs.frozengoods.my.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.WeiXinBean;
import com.cs.frozengoods.Bean.ZhifubaoBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.alipay.AliPay;
import com.xgr.easypay.alipay.AlipayInfoImpli;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.easypay.wxpay.WXPay;
import com.xgr.easypay.wxpay.WXPayInfoImpli;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支付订单
 */

public class PaymentOrderActivity extends BaseActivity {


    /**
     * Assigned by PaymentOrderActivity_ViewBinding, so these fields must stay non-private.
     */
    @BindView(R.id.all_price)
    TextView all_price;
    @BindView(R.id.weixin_img)
    ImageView weixin_img;
    @BindView(R.id.zhifu_img)
    ImageView zhifu_img;

    /**
     * Holds "0" until an image is tapped, then "支付宝支付" for Alipay or "微信支付" for WeChat Pay; the
     * same string is sent as the pay extra and shown on the result screen, so changing these
     * labels changes both the branch tests below and the displayed text.
     */
    private String pay = "0";

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("支付订单");

        // The price is shown exactly as received with only the currency sign prepended; nothing is
        // parsed or formatted.
        all_price.setText("￥" + getIntent().getStringExtra("all_price"));
    }

    /**
     * Reached through the binding class for the four listed ids; any other id falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.zhifu_img,
            R.id.sure,
            R.id.weixin_img,
            R.id.black})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // Only one of the three checks can match because pay holds a single value; with
                // "0" a prompt is shown and no request is made.
                if (pay.equals("支付宝支付")) {
                    http_zhifubao();
                }
                if (pay.equals("微信支付")) {
                    http_weixin();
                }
                if (pay.equals("0")) {
                    ToastUtil.show("请选择支付方式");
                }

                break;
            // Selecting a method swaps the two backgrounds so only the chosen image shows the
            // selected state; tapping the same image again reapplies the same state.
            case R.id.zhifu_img:
                pay = "支付宝支付";
                zhifu_img.setBackgroundResource(R.mipmap.xuanzhong_dingdan);
                weixin_img.setBackgroundResource(R.mipmap.weixuan_dingdan);
                break;
            case R.id.weixin_img:
                pay = "微信支付";
                zhifu_img.setBackgroundResource(R.mipmap.weixuan_dingdan);
                weixin_img.setBackgroundResource(R.mipmap.xuanzhong_dingdan);
                break;
            case R.id.black:

                finish();
                break;
        }
    }

    /**
     * Requests Alipay order info for the orderId extra, then launches Alipay through EasyPay with
     * it.
     */
    private void http_zhifubao() {

        Http.getHttpService()
                .pay(getIntent().getStringExtra("orderId"),
                        "1")
                .enqueue(new Callback<ZhifubaoBean>() {
                    @Override
                    public void onResponse(Call<ZhifubaoBean> call, Response<ZhifubaoBean> response) {
                        // response.body() is null for non-success HTTP codes, and a body without
                        // data is also dropped, so neither case shows any message.
                        ZhifubaoBean body = response.body();
                        if (body != null && body.data != null) {
                            Logger.json(Instance.gson.toJson(body));
                            // The server's own code string decides success; for any other code
                            // body.msg is shown, which only happens when data was present.
                            if (body.code.equals("200")) {
                                if (body.data != null) {

                                    AlipayInfoImpli impli = new AlipayInfoImpli();
                                    // The server-supplied data.data is passed through unchanged as
                                    // the order string; + "" turns it into a String.
                                    impli.setOrderInfo(body.data.data + "");

                                    // Success maps to type "0" and both failure and cancel to type
                                    // "1", with all_price and pay forwarded for display; finish
                                    // keeps the back button from returning to this screen.
                                    EasyPay.pay(new AliPay(), PaymentOrderActivity.this, impli, new IPayCallback() {
                                        @Override
                                        public void success() {
                                            ToastUtil.show("支付成功");
                                            startActivity(new Intent(PaymentOrderActivity.this, PaymentResultActivity.class)
                                                    .putExtra("type", "0")
                                                    .putExtra("all_price", getIntent().getStringExtra("all_price"))
                                                    .putExtra("pay", pay)
                                            );
                                            finish();
                                        }

                                        @Override
                                        public void failed() {
                                            ToastUtil.show("支付失败");
                                            startActivity(new Intent(PaymentOrderActivity.this, PaymentResultActivity.class)
                                                    .putExtra("type", "1")
                                                    .putExtra("all_price", getIntent().getStringExtra("all_price"))
                                                    .putExtra("pay", pay)
                                            );
                                            finish();
                                        }

                                        @Override
                                        public void cancel() {
                                            startActivity(new Intent(PaymentOrderActivity.this, PaymentResultActivity.class)
                                                    .putExtra("type", "1")
                                                    .putExtra("all_price", getIntent().getStringExtra("all_price"))
                                                    .putExtra("pay", pay)
                                            );
                                            finish();
                                        }
                                    });


                                }

                            } else {
                                ToastUtil.show(body.msg + "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ZhifubaoBean> call, Throwable t) {
                        ToastUtil.show("网络连接失败");
                    }
                });
    }

    /**
     * Same flow as http_zhifubao, but the server reply holds the fields a WeChat Pay app request
     * needs, copied one by one into WXPayInfoImpli.
     */
    private void http_weixin() {
        Http.getHttpService().wxpay(getIntent().getStringExtra("orderId"))
                .enqueue(new Callback<WeiXinBean>() {
                    @Override
                    public void onResponse(Call<WeiXinBean> call, Response<WeiXinBean> response) {
                        WeiXinBean body = response.body();
                        if (body != null && body.data != null) {
                            Logger.json(Instance.gson.toJson(body));
                            if (body.code.equals("200")) {
                                if (body.data != null) {

                                    //注册appid
                                    WXPay wxPay = WXPay.getInstance(PaymentOrderActivity.this, body.data.appId + "");

                                    WXPayInfoImpli impli = new WXPayInfoImpli();
                                    // Each value gets + "", so a null field is passed as the text
                                    // "null" rather than as null.
                                    impli.setTimestamp(body.data.timestamp + "");
                                    impli.setSign(body.data.sign + "");
                                    impli.setPrepayId(body.data.prepayId + "");
                                    impli.setPartnerid(body.data.partnerId + "");
                                    impli.setAppid(body.data.appId + "");
                                    impli.setNonceStr(body.data.nonceStr + "");
                                    // WeChat Pay's app request expects this fixed package value
                                    // rather than one from the server.
                                    impli.setPackageValue("Sign=WXPay");

                                    // Outcome handling matches the Alipay path, so the result
                                    // screen can tell the channels apart only through the pay
                                    // extra.
                                    EasyPay.pay(wxPay, PaymentOrderActivity.this, impli, new IPayCallback() {
                                        @Override
                                        public void success() {
                                            ToastUtil.show("支付成功");
                                            startActivity(new Intent(PaymentOrderActivity.this, PaymentResultActivity.class)
                                                    .putExtra("type", "0")
                                                    .putExtra("all_price", getIntent().getStringExtra("all_price"))
                                                    .putExtra("pay", pay)
                                            );
                                            finish();
                                        }

                                        @Override
                                        public void failed() {
                                            ToastUtil.show("支付失败");
                                            startActivity(new Intent(PaymentOrderActivity.this, PaymentResultActivity.class)
                                                    .putExtra("type", "1")
                                                    .putExtra("all_price", getIntent().getStringExtra("all_price"))
                                                    .putExtra("pay", pay)
                                            );
                                            finish();
                                        }

                                        @Override
                                        public void cancel() {
                                            startActivity(new Intent(PaymentOrderActivity.this, PaymentResultActivity.class)
                                                    .putExtra("type", "1")
                                                    .putExtra("all_price", getIntent().getStringExtra("all_price"))
                                                    .putExtra("pay", pay)
                                            );
                                            finish();
                                        }
                                    });


                                }

                            } else {
                                ToastUtil.show(body.msg + "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<WeiXinBean> call, Throwable t) {
                        ToastUtil.show("网络连接失败");
                    }
                });
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        // Supplies the payment_order layout whose ids the binding class looks up.
        return R.layout.payment_order;
    }
}
