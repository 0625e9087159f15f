/*
 * Lets the user add a new address or edit or delete an existing one, depending on the "type"
 * intent extra. When editing, the form is filled from intent extras. A three-level area tree is
 * loaded from the server and turned into parallel name lists for a picker. The ids picked there,
 * the moren flag and addressId are fields that the save request reads. The picker cannot open
 * until the area list has arrived, and a successful save or delete closes the screen.
 */
package com.cs.frozengoods.my;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cs.frozengoods.Bean.AreaListBean;
import com.cs.frozengoods.Bean.Bean2;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.EasyProgressDialog;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.MyDialog;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewAddressActivity extends BaseActivity {

    /**
     * Read from the "type" intent extra: "1" sets the screen up for adding and "2" for editing;
     * any other value leaves the title and delete button as laid out.
     */
    private String type = "";
    /**
     * Sent unchanged in the save request; it starts at "0" and becomes "1" when the is_default
     * extra is "1" or when the select image is toggled.
     */
    private String moren = "0";

    private EasyProgressDialog easyProgressDialog;
    /**
     * Top level of the area tree, replaced as a whole by the server list; its positions line up
     * one-to-one with the picker columns below.
     */
    private List<AreaListBean.DataBean.ListBean> areaList = new ArrayList<>();

    /**
     * Built by initOptionsData: options1Items[i] is areaList[i]'s name, options2Items[i][j] is the
     * name of its j-th list2 entry, and options3Items[i][j][k] is the k-th list3 name under that,
     * so a picker index triple indexes areaList directly.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Text shown in area_list after a pick: the three level names joined by single spaces.
     */
    private String region = "";
    /**
     * Filled from intent extras when editing or from the picker; save refuses to send while any of
     * the three ids is empty.
     */
    private String areaId = "";
    private String cityId = "";
    private String districtId = "";

    /**
     * Empty when adding; when editing it holds the addressId extra, which both save and delete
     * send.
     */
    private String addressId = "";

    @BindView(R.id.select)
    ImageView select;

    @BindView(R.id.button_delect)
    Button button_delect;

    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.detail)
    EditText detail;

    @BindView(R.id.area_list)
    TextView area_list;

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {

        easyProgressDialog = new EasyProgressDialog(this);
        areaList_http();
        TextView title =  findViewById(R.id.title);
        type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            title.setText("新增地址");
            button_delect.setVisibility(View.GONE);
        }
        if (type.equals("2")) {
            title.setText("修改地址");
            button_delect.setVisibility(View.VISIBLE);
            String is_default = getIntent().getStringExtra("is_default");
            name.setText(getIntent().getStringExtra("name"));
            phone.setText(getIntent().getStringExtra("mobile"));
            detail.setText(getIntent().getStringExtra("detail"));
            area_list.setText(getIntent().getStringExtra("address"));
            // Preloading the ids lets an edit that keeps the same area pass the save check without
            // opening the picker.
            areaId = getIntent().getStringExtra("area_id");
            cityId = getIntent().getStringExtra("city_id");
            districtId = getIntent().getStringExtra("district_id");
            addressId = getIntent().getStringExtra("addressId");

            // Only "1" counts as default; any other value leaves moren at "0" and shows the
            // tuoyuan_hui image.
            if (is_default.equals("1")) {
                moren = "1";
                select.setBackgroundResource(R.mipmap.dizhilan);
            } else {
                select.setBackgroundResource(R.mipmap.tuoyuan_hui);
            }
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_address_activity;
    }

    /**
     * The five bound views share this handler and are told apart by view id.
     */
    @OnClick({R.id.select, R.id.button_delect, R.id.black, R.id.button_save, R.id.area_list
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select:
                // Flips moren between "0" and "1" and swaps the background image to match.
                if (moren.equals("0")) {
                    moren = "1";
                    select.setBackgroundResource(R.mipmap.dizhilan);
                    select.setSelected(false);
                } else {
                    moren = "0";
                    select.setBackgroundResource(R.mipmap.tuoyuan_hui);
                    select.setSelected(true);
                }
                break;
            case R.id.area_list:
                // Taps are ignored until the area list has loaded, because citySelect indexes into
                // areaList and the option lists.
                if (areaList.size() > 0) {
                    citySelect();
                }
                break;
            case R.id.button_delect:
                //删除地址
                dialog();
                break;
            case R.id.button_save:
                //保存
                if (TextUtils.isEmpty(name.getText().toString())
                        || TextUtils.isEmpty(name.getText().toString())
                        || TextUtils.isEmpty(phone.getText().toString())
                        || TextUtils.isEmpty(areaId)
                        || TextUtils.isEmpty(cityId)
                        || TextUtils.isEmpty(districtId)
                        || TextUtils.isEmpty(detail.getText().toString()))
                {

                    ToastUtil.show("请补全信息");
                } else {
                    saveAddress_http();
                }
                break;
            case R.id.black:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The confirm button starts the delete and then dismisses the dialog; the other button only
     * dismisses it.
     */
    private void dialog() {
        View dialogView = View.inflate(this, R.layout.dialog_delect_collection, null);
        MyDialog builder = new MyDialog(this, 0, 0, dialogView, R.style.DialogTheme);

        TextView title = dialogView.findViewById(R.id.title);
        title.setText("确认要删除该地址吗？");

        Button sure = dialogView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                delect_http();
                builder.dismiss();
            }
        });

        Button diss = dialogView.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        builder.show();
    }

    private void delect_http() {

        // The progress dialog stays up until either the response or the failure callback dismisses
        // it.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService()
                .deleteAddress(addressId)
                .enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean2 bean = response.body();
                        // A response with no body or no data returns silently; code "200" shows
                        // the message and closes the screen, and any other code only shows the
                        // message.
                        if (bean == null || bean.data == null) return;
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            ToastUtil.show("" + bean.msg);
                            finish();
                        } else {
                            ToastUtil.show("" + bean.msg);
                        }

                    }

                    @Override
                    public void onFailure(Call<Bean2> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                    }
                });

    }


    /**
     * One addAddress call serves both modes, with addressId empty when adding and set when
     * editing.
     */
    private void saveAddress_http() {

        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService()
                .addAddress(ApplicationValues.token,
                        name.getText().toString(),
                        phone.getText().toString(),
                        areaId,
                        cityId,
                        districtId,
                        detail.getText().toString(),
                        moren,
                        addressId)
                .enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean2 bean = response.body();
                        if (bean == null || bean.data == null) return;
                        Logger.json(Instance.gson.toJson(bean));

                        if (bean.code.equals("200")) {
                            ToastUtil.show("" + bean.msg);
                            finish();
                        } else {
                            ToastUtil.show("" + bean.msg);
                        }

                    }

                    @Override
                    public void onFailure(Call<Bean2> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                        // The form keeps its contents after a network failure, so the user can tap
                        // save again.
                        ToastUtil.show("网络连接失败");
                    }
                });
    }

    /**
     * No progress dialog is shown; the result only fills areaList and the picker data.
     */
    private void areaList_http() {

        Http.getHttpService()
                .areaList()
                .enqueue(new Callback<AreaListBean>() {
                    @Override
                    public void onResponse(Call<AreaListBean> call, Response<AreaListBean> response) {
                        AreaListBean bean = response.body();
                        if (bean == null || bean.data == null) return;
                        Logger.json(Instance.gson.toJson(bean));

                        if (bean.code.equals("200")) {
                            // initOptionsData appends to the option lists rather than clearing
                            // them first.
                            areaList = bean.data.list;
                            initOptionsData();
                        } else {
                            ToastUtil.show("" + bean.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<AreaListBean> call, Throwable t) {
                        ToastUtil.show("网络连接失败");
                    }
                });

    }

    /**
     * For example, one area "A" whose list2 holds city "B" with districts "C" and "D" and city "E"
     * with no list3 gives options1Items [A], options2Items [[B, E]] and options3Items [[[C, D],
     * [""]]].
     */
    private void initOptionsData() {

        for (int i = 0; i < areaList.size(); i++) {
            options1Items.add("" + areaList.get(i).area_name);
        }

        for (int i = 0; i < areaList.size(); i++) {

            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> districtNamesPerCity = new ArrayList<>();

            for (int j = 0; j < areaList.get(i).list2.size(); j++) {
                cityNames.add("" + areaList.get(i).list2.get(j).area_name);
                ArrayList<String> districtNames = new ArrayList<>();

                if (areaList.get(i).list2.get(j).list3 != null &&
                        areaList.get(i).list2.get(j).list3.size() != 0) {
                    for (int k = 0; k < areaList.get(i).list2.get(j).list3.size(); k++) {
                        districtNames.add("" + areaList.get(i).list2.get(j).list3.get(k).area_name);
                    }
                } else {
                    // A city with a null or empty list3 gets one blank entry, so its third column
                    // is never empty and the picker indexes stay aligned.
                    districtNames.add("");
                }

                districtNamesPerCity.add(districtNames);
            }
            options2Items.add(cityNames);
            options3Items.add(districtNamesPerCity);
        }

    }

    private void citySelect() {
        // The three positions map straight onto areaList because the option lists were built in
        // the same order.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(NewAddressActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position1, int position2, int position3, View v) {

                areaId = "" + areaList.get(position1).area_id;
                cityId = "" + areaList.get(position1).list2.get(position2).area_id;

                // A city without districts leaves none chosen, not the district of an earlier pick.
                if (areaList.get(position1).list2.get(position2).list3 != null
                        && areaList.get(position1).list2.get(position2).list3.size() > 0) {
                    districtId = "" + areaList.get(position1).list2.get(position2).list3.get(position3).area_id;
                } else {
                    districtId = "";
                }

                //返回的分别是三个级别的选中位置
                region = areaList.get(position1).area_name
                        + " "
                        + options2Items.get(position1).get(position2)
                        + " " + options3Items.get(position1).get(position2).get(position3);
                area_list.setText(region);
            }
        }).setSubCalSize(16)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.GRAY)
                .setCyclic(true, false, false)
                .setTitleText("")
                .setSubmitColor(Color.parseColor("#15A162"))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setOutSideCancelable(true)
                .build();

        // A new picker is built on every tap and loaded with all three levels.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

}
