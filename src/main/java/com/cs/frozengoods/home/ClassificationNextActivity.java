/*
 * Reuses SearchActivity's list and paging but feeds it from the category endpoint. goodsCall
 * builds the request for each page, using the class Id that initEventAndData reads from the
 * intent.
 */
package com.cs.frozengoods.home;

import android.widget.TextView;

import com.cs.frozengoods.Bean.HotBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.Http;

import retrofit2.Call;

/**
 * The goods of one second-level category, listed and paged as the search screen does. The category
 * Id arrives as the extra "goodsId".
 */
public class ClassificationNextActivity extends SearchActivity {
    private String classId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.classification_next_activity;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        ((TextView) findViewById(R.id.title)).setText("商品列表");
        // goodsCall reads classId on every page request, so it has to be set before paging begins;
        // a missing extra leaves it null.
        classId = getIntent().getStringExtra("goodsId");
        setSmartRefresh();
    }

    @Override
    Call<HotBean> goodsCall(String page) {
        return Http.getHttpService().classGoods(classId, page);
    }
}
