/*
 * Shows the outcome of a payment from three extras: type picks the success or failure panel,
 * all_price fills the amount and pay fills the method text. Both see-order buttons open
 * MyOrderActivity, post a MessageEvent3 on the default EventBus and close this screen; black only
 * closes it.
 */
package com.cs.frozengoods.my.order;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.MessageEvent3;
import com.cs.frozengoods.R;
import com.cs.frozengoods.util.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果
 */

public class PaymentResultActivity extends BaseActivity {


    @BindView(R.id.payment_failure)
    LinearLayout payment_failure;
    @BindView(R.id.payment_success)
    LinearLayout payment_success;
    @BindView(R.id.pay_str)
    TextView pay_str;
    @BindView(R.id.money)
    TextView money;


    private String type = "";
    private String all_price = "";
    private String pay = "";

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("支付结果");

        // type is "0" for success and "1" for failure or cancel, as sent by PaymentOrderActivity;
        // any other value leaves both panels as the layout defines them.
        type = getIntent().getStringExtra("type");
        all_price = getIntent().getStringExtra("all_price");
        pay = getIntent().getStringExtra("pay");
        if (type.equals("0")) {
            payment_success.setVisibility(View.VISIBLE);
            payment_failure.setVisibility(View.GONE);
        }
        if (type.equals("1")) {
            payment_failure.setVisibility(View.VISIBLE);
            payment_success.setVisibility(View.GONE);
        }

        // The amount is shown as passed with only the currency sign added, and pay is the method
        // label chosen on the payment screen.
        money.setText("￥"+all_price);
        pay_str.setText(pay);

    }

    @OnClick({R.id.see_order,
            R.id.see_order2,
            R.id.black})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.see_order:
                // Starting the order list and then finishing leaves the order list on top; the
                // event reaches whichever subscribers the default bus has registered at the moment
                // of posting.
                startActivity(new Intent(this, MyOrderActivity.class));
                EventBus.getDefault().post(new MessageEvent3(1));
                finish();
                break;
            case R.id.see_order2:
                startActivity(new Intent(this, MyOrderActivity.class));
                EventBus.getDefault().post(new MessageEvent3(1));
                finish();
                break;
            case R.id.black:
                finish();
                break;
        }
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.payment_result;
    }
}
