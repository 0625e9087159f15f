/*
 * Shows and edits the signed-in user's profile. The profile is fetched with the stored token from
 * initEventAndData and again on every onResume, and it fills the nickname, avatar, referral code,
 * QR image and invite count and records the invite state. The nickname dialog and the image picker
 * both end in one multipart save; on success it broadcasts the new name and avatar path, clears
 * the picked image and fetches the profile again. The invite-code dialog posts a code and
 * refetches on success. The two share buttons set the type field and then fetch an invite link
 * that the WeChat share manager sends. A 501 reply to the profile fetch clears the saved token and
 * opens login.
 */
package com.cs.frozengoods.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.Bean2;
import com.cs.frozengoods.Bean.PerSonBean;
import com.cs.frozengoods.Bean.YaoqingBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.login.LoginActivity;
import com.cs.frozengoods.util.ActivityUtil;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.EasyProgressDialog;
import com.cs.frozengoods.util.ImageLoader;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.MyDialog;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.galvolor.wechat.manager.WXShareManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonActivity extends BaseActivity {

    @BindView(R.id.info_modify_head_iv)
    ImageView info_modify_head_iv;                      //头像
    @BindView(R.id.nickname)
    TextView nickname;                                  //昵称
    @BindView(R.id.my_recommend)
    TextView my_recommend;                              //我的推荐码
    @BindView(R.id.QRcode_img)
    ImageView QRcode_img;
    @BindView(R.id.people)
    TextView people;
    /**
     * Created in initEventAndData, so a save must not start before that runs; it is shown only
     * around the profile save and dismissed in both of its callbacks.
     */
    private EasyProgressDialog easyProgressDialog;
    /**
     * Images returned by the picker. Exactly one entry means http(String) attaches it as the new
     * avatar. A saved upload clears it, so a later nickname-only save sends no file.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private String is_invent = "";                      //是否填写过邀请码 0:未填写 1:已经填写
    @BindView(R.id.invited)
    TextView invited;
    /**
     * Image address from the last successful profile fetch, reused by the QR dialog so that dialog
     * needs no request of its own.
     */
    private String qrcode_str = "";
    /**
     * Share target, "0" for WeChat friends and "1" for Moments. It is read inside the share
     * callback, not when the request starts, so the last button tapped before the reply arrives
     * decides where the link goes.
     */
    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        // Must come before http() and any click, because the save request shows this dialog.
        easyProgressDialog = new EasyProgressDialog(this);
        TextView title = findViewById(R.id.title);
        title.setText("编辑资料");
        http();


    }

    /**
     * Central click handler for every view bound in PersonActivity_ViewBinding; the ids listed
     * here must match the cases below.
     */
    @OnClick({R.id.black, R.id.nick_name, R.id.phone, R.id.QRcode, R.id.invited,
            R.id.info_modify_head_iv, R.id.circle_of_friends, R.id.weChat_friends})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();

                break;
            case R.id.nick_name:
                dialog();
                break;
            case R.id.phone:
                startActivity(new Intent(this, ChangePhone1Activity.class));

                break;
            case R.id.invited:                      //填写邀请码
                // Until the first profile fetch returns, is_invent is still empty and matches
                // neither check, so tapping does nothing.
                if (is_invent.equals("0")) {            // 0:未填写 1:已经填写
                    invite_dialog();
                }
                if (is_invent.equals("1")) {            // 0:未填写 1:已经填写
                    ToastUtil.show("您已经填写过邀请码");
                }
                break;

            case R.id.QRcode:
                dialog_qr_code();
                break;
            case R.id.info_modify_head_iv://修改头像
                // Single selection with crop and compression.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(new ImageLoader())
                        .enableCrop(true)
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .rotateEnabled(false)
                        .circleDimmedLayer(true)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.weChat_friends:
                // Set before the request because the callback decides the target from this field.
                type = "0";
                http_feixiang();
                break;
            case R.id.circle_of_friends:
                type = "1";
                http_feixiang();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes after returning from the phone screen or the picker. The picker result has
        // already been handled in onActivityResult, so both a save and a fetch may be running at
        // once.
        http();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled. Other results are ignored.
        if (resultCode == RESULT_OK) {           //选择照片
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Replaces any earlier pick, so a single item is present when http(String) checks
                // the size.
                selectList = PictureSelector.obtainMultipleResult(data);
                // Preview and upload (http(String)) both use the cropped, compressed file. get(0)
                // relies on the picker returning at least one item on RESULT_OK.
                ImageLoader.headWith(this, selectList.get(0).getCompressPath(), info_modify_head_iv);
                // Starts the avatar save at once with an empty nickname; the request always
                // carries the nickname field.
                http("");
            }
        }
    }

    /**
     * Nickname editor. An empty entry shows a toast and keeps the dialog open. Otherwise the save
     * sends the typed name together with any picked image still held in selectList.
     */
    private void dialog() {

        View view = View.inflate(this, R.layout.dialog_nick_name, null);
        MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        TextView quxiao = view.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        EditText nick_name = view.findViewById(R.id.nick_name);
        TextView sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(nick_name.getText().toString())) {
                    ToastUtil.show("请输入昵称");
                    return;
                }
                http(nick_name.getText().toString());
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 填写邀请码
     */
    private void invite_dialog() {

        // Reuses the nickname dialog's id for the input field, so the layout must define
        // R.id.nick_name; an empty code is rejected the same way.
        View view = View.inflate(this, R.layout.dialog_nick_name2, null);
        MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        TextView quxiao = view.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        EditText inviteCodeInput = view.findViewById(R.id.nick_name);
        TextView sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(inviteCodeInput.getText().toString())) {
                    ToastUtil.show("请输入邀请码");
                    return;
                }
                http_invent(inviteCodeInput.getText().toString());
                builder.dismiss();
            }
        });
        builder.show();
    }


    private void dialog_qr_code() {

        View view = View.inflate(this, R.layout.dialog_qr_code, null);
        MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        ImageView closed = view.findViewById(R.id.closed);
        ImageView qr_img = view.findViewById(R.id.qr_img);
        // Loads whatever qrcode_str held when the dialog opened; a later fetch does not update an
        // open dialog.
        ImageLoader.defaultWith(PersonActivity.this, qrcode_str, qr_img);
        closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 修改个人资料（头像、昵称）
     */
    private void http(String nickName) {

        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Map<String, RequestBody> map = new HashMap<>();
        if (selectList.size() == 1) {
            final File file = new File(selectList.get(0).getCompressPath());
            // The key contains quote characters so that the part header carries both the avatar
            // field name and a file name.
            map.put("avatar\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        // Token, nickname and an empty mobile are always sent, with or without an image.
        map.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        map.put("nickname", Http.toRequestBodyOfText(nickName));
        map.put("mobile", Http.toRequestBodyOfText(""));
        Http.getHttpService()
                .changeuserInfo(map)
                .enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        Bean2 bean = response.body();
                        easyProgressDialog.dismissProgressDlg();
                        // The progress dialog is already dismissed, so a missing body ends the
                        // save silently and keeps the picked image.
                        if (bean == null)
                            return;
                        Logger.json(Instance.gson.toJson(bean));
                        String code = bean.code;
                        String msg = bean.msg;
                        if (code.equals("200")) {

                            ToastUtil.show("" + msg);

                            // The broadcast carries "img" only when an image was uploaded and
                            // always carries "name", which is empty for an avatar-only save. The
                            // path is read before selectList is cleared below.
                            Intent intent = new Intent();
                            intent.setAction("info_modify_head_iv");
                            if (selectList.size() == 1) {
                                intent.putExtra("img", "" + selectList.get(0).getCompressPath());
                            }
                            selectList.clear();

                            intent.putExtra("name", nickName);
                            sendBroadcast(intent);

                            // Refetches so the screen shows the values the server stored.
                            http();

                        } else {
                            ToastUtil.show("" + msg);
                        }

                    }

                    @Override
                    public void onFailure(Call<Bean2> call, Throwable e) {
                        // The picked image is not cleared here, so the next nickname save sends it
                        // again.
                        easyProgressDialog.dismissProgressDlg();
                        ToastUtil.makeToast(PersonActivity.this, "网络连接失败");
                    }

                });

    }

    /**
     * 获取个人信息
     */
    private void http() {
        Http.getHttpService()
                .userInfo(ApplicationValues.token)
                .enqueue(new Callback<PerSonBean>() {
                    @Override
                    public void onResponse(Call<PerSonBean> call, Response<PerSonBean> response) {
                        PerSonBean bean = response.body();
                        // A missing body is ignored. A missing data object is ignored too unless
                        // the code is 501, so an expired token still reaches the logout branch
                        // when the server sends no data.
                        if (bean == null)
                            return;
                        if (bean.data == null && !"501".equals(bean.code))
                            return;
                        Logger.json(Instance.gson.toJson(bean));

                        if (bean.code.equals("200")) {
                            nickname.setText("" + bean.data.nickname);
                            ImageLoader.defaultWith(PersonActivity.this, "" + bean.data.avatar, info_modify_head_iv);

                            // The only place is_invent is updated; the invite button depends on
                            // this value.
                            is_invent = "" + bean.data.is_invent;


                            my_recommend.setText("" + bean.data.invent_code);
                            ImageLoader.defaultWith(PersonActivity.this, "" + bean.data.invent_image, QRcode_img);
                            qrcode_str = "" + bean.data.invent_image;

                            // Invite count shown with the 人 suffix, for example 3 becomes "3人".
                            people.setText(bean.data.invent_num + "人");
                        }
                        if (bean.code.equals("501")){//501 token失效
                            // 清除登录状态，重新登录
                            SharedPreferences settings = getSharedPreferences("login", MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("token", "");
                            editor.commit();
                            ActivityUtil.exit();
                            startActivity(new Intent(PersonActivity.this, LoginActivity.class));
                            finish();

                        }
                    }

                    // Fetch failures are ignored, so every field keeps its previous value.
                    @Override
                    public void onFailure(Call<PerSonBean> call, Throwable e) {

                    }

                });

    }

    /**
     * 填写邀请码
     */
    private void http_invent(String inviteCode) {
        Http.getHttpService()
                .invent_code(ApplicationValues.token, inviteCode)
                .enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        Bean2 bean = response.body();
                        if (bean == null)
                            return;
                        // Worked cases: a 200 with no data returns here with no toast and no
                        // refetch; a non-200 with no data continues and shows the server message.
                        if (bean.data == null && (bean.code == null || bean.code.equals("200")))
                            return;
                        Logger.json(Instance.gson.toJson(bean));
                        ToastUtil.show("" + bean.msg);
                        if (bean.code.equals("200")) {
                            // Refetch so is_invent and the invite count reflect the accepted code.
                            http();
                        }
                    }

                    @Override
                    public void onFailure(Call<Bean2> call, Throwable e) {
                        ToastUtil.makeToast(PersonActivity.this, "网络连接失败");
                    }

                });

    }

    /**
     * 获取邀请链接并分享，type 0:微信好友  1:微信朋友圈
     */
    private void http_feixiang() {
        Http.getHttpService()
                .invent(ApplicationValues.token)
                .enqueue(new Callback<YaoqingBean>() {
                    @Override
                    public void onResponse(Call<YaoqingBean> call, Response<YaoqingBean> response) {
                        YaoqingBean bean = response.body();
                        if (bean == null)
                            return;
                        Logger.json(Instance.gson.toJson(bean));
                        // A non-200 reply shows the server message. A 200 with no data shares
                        // nothing and shows nothing.
                        if (bean.code.equals("200")) {
                            if (bean.data != null) {

                                // The app icon is decoded again on each share and used as the
                                // thumbnail.
                                Bitmap thumb = BitmapFactory.decodeResource(PersonActivity.this.getResources(), R.mipmap.app2);
                                // The first argument is true for WeChat friends and false for
                                // Moments. Any type other than "0" or "1" shares nothing. The link
                                // is bean.data turned into a string.
                                if (type.equals("0")) {
                                    WXShareManager.instance().shareWebPage(true, "【示例商城】生鲜APP，邀请您注册下载，前来体验!", "欢迎注册下载，各种生鲜，蔬菜，折扣多多，欢迎前来体验！", thumb, "" + bean.data, "分享");
                                }
                                if (type.equals("1")) {
                                    WXShareManager.instance().shareWebPage(false, "【示例商城】生鲜APP，邀请您注册下载，前来体验!", "欢迎注册下载，各种生鲜，蔬菜，折扣多多，欢迎前来体验！", thumb, "" + bean.data, "分享");

                                }
                            }

                        } else {
                            ToastUtil.show("" + bean.msg);
                        }


                    }

                    @Override
                    public void onFailure(Call<YaoqingBean> call, Throwable e) {
                        ToastUtil.makeToast(PersonActivity.this, "网络连接失败");
                    }

                });
    }

}
