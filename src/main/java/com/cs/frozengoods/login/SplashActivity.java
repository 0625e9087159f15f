/*
 * Shows a splash screen and, after a one-second delay, chooses the next screen from saved login
 * state: a stored token opens MainActivity, otherwise the guide flag picks GuidePagesActivity or
 * MainActivity. The delayed Runnable is posted on the handler field, so a tap can cancel it before
 * it fires. Values from the "login" preferences are copied into ApplicationValues before the post,
 * so the Runnable reads only those static fields.
 */
package com.cs.frozengoods.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.cs.frozengoods.MainActivity;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.util.BaseActivity;

public class SplashActivity extends BaseActivity {

    /**
     * Handler on the creating thread's looper; it holds the pending navigation so onClick can
     * remove it.
     */
    private final Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initEventAndData() {
        // When the activity is not the root of its task, it closes at once and schedules nothing.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // The token and guide flag are copied into ApplicationValues so later screens read them
        // from there.
        SharedPreferences prefs = getSharedPreferences("login", MODE_PRIVATE);
        ApplicationValues.token = prefs.getString("token", "");
        ApplicationValues.GuidePages = prefs.getString("GuidePages", "");
        handler.postDelayed(new Runnable() {
            public void run() {
                //如果已登录
                if (!TextUtils.isEmpty(ApplicationValues.token)) {
                    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    mainIntent.putExtra("type", 0);
                    startActivity(mainIntent);
                    finish();
                } else {
                    // A GuidePages value that is neither "" nor "GuidePages" matches neither
                    // branch, so no screen is started and the splash stays open.
                    if(ApplicationValues.GuidePages.equals("")){//如果没有进入过app
                        Intent guideIntent = new Intent(SplashActivity.this, GuidePagesActivity.class);//打开引导页
                        startActivity(guideIntent);
                        finish();
                    }
                    if(ApplicationValues.GuidePages.equals("GuidePages")){//如果进入过app
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        finish();
                    }

                }
            }
        }, 1000);
    }

    @Override
    protected void onViewCreated() {

    }


    @OnClick({R.id.linear})
    public void onClick(View view) {
        // A tap skips the wait, cancelling the delayed navigation, and opens MainActivity without
        // the "type" extra.
        if (view.getId() == R.id.linear) {
            // Passing null removes every pending callback and message on this handler, so the
            // delayed Runnable cannot start a second screen after this one.
            handler.removeCallbacksAndMessages(null);
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
    }
}
