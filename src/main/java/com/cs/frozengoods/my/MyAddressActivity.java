/*
 * Shows the signed-in user's saved addresses in a pull-to-refresh list and lets the user add, edit
 * or delete them. When the "type" extra is "1", tapping a row also posts that address back on
 * EventBus and closes the screen. Each onResume installs the refresh listener and calls
 * autoRefresh, which leads to addressList_http. A 200 reply replaces the shared list and rebuilds
 * the adapter. A 501 reply clears the stored token and sends the user to login. Deleting goes
 * through a confirm dialog to delect_http, which removes the row at its bound position from that
 * same list.
 */
package com.cs.frozengoods.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.Bean2;
import com.cs.frozengoods.Bean.MessageEvent;
import com.cs.frozengoods.Bean.MyAdressBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.login.LoginActivity;
import com.cs.frozengoods.util.ActivityUtil;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.CommonUtil;
import com.cs.frozengoods.util.EasyProgressDialog;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.MyDialog;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAddressActivity extends BaseActivity {
    /**
     * Backs the adapter. A successful load replaces it wholesale, and a delete removes from it in
     * place; adapter() is always called right after replacement, so the adapter and delect_http
     * see the same list object.
     */
    private List<MyAdressBean.DataBean.ListBean> list = new ArrayList<>();
    private EasyProgressDialog easyProgressDialog;
    private int index = 1;
    /**
     * Null until the first successful load. delect_http only uses it when the request comes from a
     * row this adapter rendered.
     */
    private CommonAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    @BindView(R.id.news)
    Button news;
    /**
     * Overwritten from the launching intent's "type" extra. The value "1" turns on selection mode
     * for rows.
     */
    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.my_address;
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        type = getIntent().getStringExtra("type");
        TextView title = findViewById(R.id.title);
        title.setText("地址管理");
        // The add button in the header stays hidden until addressList_http finds at least one
        // address.
        news.setVisibility(View.GONE);
    }

    @Override
    protected void onViewCreated() {

    }


    /**
     * Both add buttons open NewAddressActivity with type "1"; editing from a row opens it with
     * type "2" plus the address fields.
     */
    @OnClick({R.id.black, R.id.button, R.id.news})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.news:
            case R.id.button:
                startActivity(new Intent(this, NewAddressActivity.class).putExtra("type", "1"));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads after returning from NewAddressActivity.
        setSmartRefresh();
    }

    private void setSmartRefresh() {
        // Only a refresh listener is set, and each refresh loads the whole address list in one
        // request.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                addressList_http();
            }
        });
        // autoRefresh fires onRefresh above, which calls addressList_http.
        refreshLayout.autoRefresh();
    }


    /**
     * Builds a new adapter over the current list and attaches it, rather than notifying an
     * existing adapter. The position captured in each row's delete listener is the adapter
     * position at bind time.
     */
    private void adapter() {
        adapter = new CommonAdapter<MyAdressBean.DataBean.ListBean>(this, R.layout.item_my_address, list) {
            @Override
            protected void convert(ViewHolder holder, MyAdressBean.DataBean.ListBean item, int position) {
                LinearLayout linear = holder.getConvertView().findViewById(R.id.linear);
                holder.setText(R.id.name, CommonUtil.setting_name(item.name + ""));
                holder.setText(R.id.mobile, CommonUtil.setting_phone(item.mobile + ""));
                // The row shows only area and city followed by a literal "***". The edit extras
                // below pass area, city and district instead.
                holder.setText(R.id.address, item.area_name + item.city_name + "***");
                LinearLayout linear_moren = holder.getConvertView().findViewById(R.id.linear_moren);
                TextView bianji = holder.getConvertView().findViewById(R.id.bianji);

                // The default badge is shown only when is_default is the string "1".
                if (item.is_default.equals("1")) {
                    linear_moren.setVisibility(View.VISIBLE);
                } else {
                    linear_moren.setVisibility(View.GONE);
                }
                bianji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Concatenating with "" turns each field into a String for the extras.
                        // is_default is passed as it is.
                        startActivity(new Intent(MyAddressActivity.this, NewAddressActivity.class)
                                .putExtra("type", "2")
                                .putExtra("name", item.name + "")
                                .putExtra("mobile", item.mobile + "")
                                .putExtra("address", item.area_name + item.city_name + item.district_name)
                                .putExtra("detail", item.detail + "")
                                .putExtra("is_default", item.is_default)
                                .putExtra("area_id", item.area_id + "")
                                .putExtra("city_id", item.city_id + "")
                                .putExtra("district_id", item.district_id + "")
                                .putExtra("addressId", item.addressId + ""));
                    }
                });
                TextView delect = holder.getConvertView().findViewById(R.id.delect);
                delect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured here is what delect_http later removes from the
                        // list.
                        dialog(item.addressId + "", position);
                    }
                });
                // In selection mode, tapping an address posts it back and closes the screen
                if (type.equals("1")) {
                    linear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The event carries the displayed address, the name and phone as
                            // formatted by CommonUtil, and the address id; subscribers registered
                            // elsewhere receive it.
                            EventBus.getDefault().post(new MessageEvent(item.area_name + item.city_name + "***", CommonUtil.setting_name(item.name) + CommonUtil.setting_phone(item.mobile + ""), item.addressId + ""));
                            finish();
                        }
                    });
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Asks for confirmation first; the delete request is sent only when "sure" is tapped, and
     * "diss" just closes the dialog.
     */
    private void dialog(String addressId, int position) {
        final View view = View.inflate(this, R.layout.dialog_delect_collection, null);
        final MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        TextView title = view.findViewById(R.id.title);
        title.setText("确认要删除该地址吗？");
        Button sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delect_http(addressId, position);
                builder.dismiss();
            }
        });
        Button diss = view.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    private void addressList_http() {
        // Authenticates with the token held in ApplicationValues.token.
        Http.getHttpService().getAddressList(ApplicationValues.token).enqueue(new Callback<MyAdressBean>() {
            @Override
            public void onResponse(Call<MyAdressBean> call, Response<MyAdressBean> response) {
                // The null check matters because unbind nulls the bound views, so a reply arriving
                // after the activity is torn down must not touch refreshLayout.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                final MyAdressBean bean = response.body();
                // With no body or no data, nothing else happens: the list, the adapter and the
                // empty-state view keep their previous state.
                if (bean == null || bean.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // A null list in an otherwise successful reply keeps the previous entries.
                    if (bean.data.list != null) {
                        list = bean.data.list;
                    }
                    adapter();

                    // Example: zero addresses shows the empty-state view and hides the header add
                    // button; one or more reverses both.
                    if (list.size() < 1) {
                        zanwushuju.setVisibility(View.VISIBLE);
                        news.setVisibility(View.GONE);
                    } else {
                        zanwushuju.setVisibility(View.GONE);
                        news.setVisibility(View.VISIBLE);
                    }

                }

                // Session no longer valid: clear the token and go back to login
                if (bean.code.equals("501")) {
                    // Writes an empty token into the "login" preferences; commit writes
                    // synchronously before the activities are closed.
                    SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(MyAddressActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<MyAdressBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void delect_http(String addressId, int position) {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().deleteAddress(addressId).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                // The progress dialog opened before the request is dismissed first, in both
                // callbacks.
                easyProgressDialog.dismissProgressDlg();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                final Bean2 bean = response.body();
                // The reply must carry non-null data even on success, or no toast is shown and the
                // row stays.
                if (bean == null || bean.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    ToastUtil.show(bean.msg + "");

                    // The range notify after removal rebinds the later rows so their captured
                    // positions shift down. Example: with 3 rows, deleting position 0 leaves size
                    // 2, and notifyItemRangeChanged(0, 2) rebinds the former rows 1 and 2 as 0 and
                    // 1.
                    list.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, list.size() - position);
                } else {
                    ToastUtil.show(bean.msg + "");
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

}
