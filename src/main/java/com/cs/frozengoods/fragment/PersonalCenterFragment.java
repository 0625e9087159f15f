/*
 * Personal tab. Each time the screen comes back into view it shows either the guest state or, when
 * a token is set, loads the profile and the order counts in two independent requests whose
 * callbacks write straight into the bound views. A broadcast from the profile editor updates the
 * avatar and name without a reload. Taps on the header and entry rows start the matching screen,
 * and the order screens are told which status to list.
 */
package com.cs.frozengoods.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.OrderListBean;
import com.cs.frozengoods.Bean.PerSonBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.login.LoginActivity;
import com.cs.frozengoods.my.AboutOursActivity;
import com.cs.frozengoods.my.CollectionActivity;
import com.cs.frozengoods.my.FeedbackActivity;
import com.cs.frozengoods.my.MyAddressActivity;
import com.cs.frozengoods.my.MyCardActivity;
import com.cs.frozengoods.my.PersonActivity;
import com.cs.frozengoods.my.PointDescriptionActivity;
import com.cs.frozengoods.my.order.MyOrderActivity;
import com.cs.frozengoods.util.BaseFragment;
import com.cs.frozengoods.util.ImageLoader;
import com.cs.frozengoods.util.Instance;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人中心: nickname, avatar and order counts for a logged-in user, a login prompt for a guest,
 * and the entries to the user's screens.
 */
public class PersonalCenterFragment extends BaseFragment {
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.num20)
    TextView num20;
    @BindView(R.id.num30)
    TextView num30;
    @BindView(R.id.num40)
    TextView num40;

    /**
     * PersonActivity sends "img" (a local path, only when the avatar changed) and "name" after an
     * edit.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // img is only null-checked, so any non-null path reloads the avatar. name must be
            // non-empty, so a blank name keeps the nickname already shown.
            if (intent.getStringExtra("img") != null) {
                ImageLoader.headWith(getActivity(), intent.getStringExtra("img"), head);
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("name"))) {
                nickname.setText(intent.getStringExtra("name"));
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personal_center_fragment, container, false);
        ButterKnife.bind(this, view);
        // Only broadcasts carrying exactly this action reach the receiver.
        IntentFilter filter = new IntentFilter("info_modify_head_iv");
        // On API 33 and later the NOT_EXPORTED flag keeps other apps' broadcasts out; older
        // versions take no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so each view creation registers once and
        // each destruction unregisters once. A second unregister of the same receiver would throw
        // IllegalArgumentException.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or an order made on another screen shows when the user
        // comes back.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When tabs are switched by hide and show, the fragment stays resumed and onResume does
        // not run again. This branch catches the tab becoming visible instead.
        if (!hidden) {
            refresh();
        }
    }

    @OnClick({R.id.login, R.id.all_order, R.id.daifukuan, R.id.daifahuo, R.id.daishouhuo, R.id.yiwancheng, R.id.person_info,
            R.id.my_card, R.id.my_collection, R.id.my_address, R.id.feedback, R.id.about_ours, R.id.point_description})
    public void onClick(View view) {
        // status selects the list in MyOrderActivity: "" for all orders, then "10", "20", "30" and
        // "40" for the four state entries. The same state numbers 20, 30 and 40 name the count
        // views num20, num30 and num40.
        switch (view.getId()) {
            case R.id.login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.all_order:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("status", ""));
                break;
            case R.id.daifukuan:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("status", "10"));
                break;
            case R.id.daifahuo:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("status", "20"));
                break;
            case R.id.daishouhuo:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("status", "30"));
                break;
            case R.id.yiwancheng:
                startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("status", "40"));
                break;
            case R.id.person_info:
                startActivity(new Intent(getActivity(), PersonActivity.class));
                break;
            case R.id.my_card:
                startActivity(new Intent(getActivity(), MyCardActivity.class));
                break;
            case R.id.my_collection:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.my_address:
                startActivity(new Intent(getActivity(), MyAddressActivity.class).putExtra("type", "0"));
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.about_ours:
                startActivity(new Intent(getActivity(), AboutOursActivity.class));
                break;
            case R.id.point_description:
                startActivity(new Intent(getActivity(), PointDescriptionActivity.class));
                break;
        }
    }

    private void refresh() {
        // An empty or null token counts as logged out, and no request is sent.
        if (TextUtils.isEmpty(ApplicationValues.token)) {
            guest();
            return;
        }
        // The two requests run in parallel and may finish in either order. Each callback touches
        // only its own views, so no ordering between them is needed.
        user_http();
        order_http();
    }

    private void guest() {
        login.setVisibility(View.VISIBLE);
        nickname.setVisibility(View.GONE);
        setNum(num20, 0);
        setNum(num30, 0);
        setNum(num40, 0);
    }

    private void setNum(TextView num, int count) {
        // "" + count turns the int into text: 3 shows "3" and stays visible, while 0 hides the
        // badge.
        num.setText("" + count);
        num.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 个人信息. Any answer but "200" (a stale token gives "501") leaves the guest prompt.
     */
    private void user_http() {
        Http.getHttpService().userInfo(ApplicationValues.token).enqueue(new Callback<PerSonBean>() {
            @Override
            public void onResponse(Call<PerSonBean> call, Response<PerSonBean> response) {
                PerSonBean bean = response.body();
                // The reply can arrive after the view was destroyed and unbound; nickname is then
                // null and the update is dropped.
                if (bean == null || nickname == null) return;
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200") && bean.data != null) {
                    login.setVisibility(View.GONE);
                    nickname.setVisibility(View.VISIBLE);
                    nickname.setText("" + bean.data.nickname);
                    ImageLoader.defaultWith(getActivity(), "" + bean.data.avatar, head);
                } else {
                    guest();
                }
            }

            @Override
            public void onFailure(Call<PerSonBean> call, Throwable t) {
            }
        });
    }

    /**
     * 订单数量: page 1 of all orders carries the counts by state.
     */
    private void order_http() {
        // "" asks for all states and "1" for the first page; only the counts from the reply are
        // used.
        Http.getHttpService().orderList(ApplicationValues.token, "", "1").enqueue(new Callback<OrderListBean>() {
            @Override
            public void onResponse(Call<OrderListBean> call, Response<OrderListBean> response) {
                OrderListBean bean = response.body();
                // Same guard as in user_http. num20 stands for all three count views, because they
                // are bound and cleared together.
                if (bean == null || bean.data == null || num20 == null) return;
                if (bean.code.equals("200")) {
                    setNum(num20, bean.data.state20);
                    setNum(num30, bean.data.state30);
                    setNum(num40, bean.data.state40);
                }
            }

            @Override
            public void onFailure(Call<OrderListBean> call, Throwable t) {
            }
        });
    }
}
