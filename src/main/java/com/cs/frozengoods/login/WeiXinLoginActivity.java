/*
 * Runs WeChat login. A tap on R.id.linear toggles consent state held in type. A tap on R.id.login
 * starts WeChat authorization under the tag "WX_TAG" when type is "1". The auth code comes back as
 * a WeiXinCodeBean over EventBus and is passed on to be exchanged for an access token. The
 * activity registers with EventBus in initEventAndData and, in onDestroy, unregisters both from
 * EventBus and from the WX_TAG callback.
 */
package com.cs.frozengoods.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.WeiXinCodeBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.EasyProgressDialog;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.galvolor.wechat.manager.WXLoginManager;
import com.galvolor.wechat.manager.WXManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeiXinLoginActivity extends BaseActivity {
    private EasyProgressDialog easyProgressDialog;
    @BindView(R.id.xuanze_img)
    ImageView xuanze_img;
    /**
     * Holds "0" or "1"; only "1" lets the login tap call wxLogin, while "0" shows a toast instead.
     */
    private String type = "0";
    private String weixin_code = "" ;
    @Override
    protected int getLayoutId() {
        return R.layout.weixin_login;
    }

    @Override
    protected void initEventAndData() {
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        easyProgressDialog = new EasyProgressDialog(this);
    }

    @Override
    protected void onViewCreated() {
        xuanze_img.setSelected(true);

    }
    @OnClick({ R.id.black,R.id.linear,R.id.login})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.black) {
            finish();
        }else if(id == R.id.linear){
            // The selected state and type always change together: selected goes with "0" and
            // unselected with "1", starting from the selected state set in onViewCreated.
            if(xuanze_img.isSelected()){
                type = "1";
                xuanze_img.setBackgroundResource(R.mipmap.weixin_duihao_lan);
                xuanze_img.setSelected(false);
            }else{
                type = "0";
                xuanze_img.setBackgroundResource(R.mipmap.weixin_duihao_hui);
                xuanze_img.setSelected(true);
            }
        }else if(id == R.id.login){
            if (type.equals("1")){
                WXLoginManager.instance().wxLogin("WX_TAG");
            }
            if (type.equals("0")){
                ToastUtil.show("未获得你的公开信息");
            }

        }
    }
    /**
     * Delivered on the main thread; the code is kept in weixin_code and handed to WXLoginManager
     * with this activity as context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WeiXinCodeBean event) {
            weixin_code = event.weixin_code;
            WXLoginManager.instance().getAccessToken(this, weixin_code);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WXManager.instance().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WXManager.instance().unregisterWXCallBackWithTag("WX_TAG");//不需要时取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
