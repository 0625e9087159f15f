/*
 * Shows a two-pane product category browser. The left list holds the subcategories under the
 * classId extra, and the right three-column grid holds the items of the selected subcategory.
 * letf_class_http loads the left list once, picks the row matching classId (or the first row), and
 * calls setSmartRefresh; its auto refresh requests page 1 of the grid through right_class_http,
 * and tapping another left row resets the page and repeats that call. index is the next page to
 * request and right_class_id is the subcategory being shown; a reply for any other id is
 * discarded, so quick switching cannot mix pages. Tapping a grid image opens
 * ClassificationNextActivity with that item's id.
 */
package com.cs.frozengoods.home;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.LeftClassBean;
import com.cs.frozengoods.Bean.SecondClassListBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.ImageLoader;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.RecyclerItemClickListener;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *产品分类
 */

public class ClassificationActivity extends BaseActivity {


    @BindView(R.id.lv_fenlei_left)
    RecyclerView lvFenleiLeft;
    @BindView(R.id.lv_fenlei_right)
    RecyclerView lvFenleiRight;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.taocan)
    TextView taocan;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    /**
     * Position of the highlighted left row; the left adapter reads it each time it binds a row.
     */
    int setSelectItem = 0;
    private List<LeftClassBean.DataBean.ListBean> letf_list = new ArrayList<>();
    private List<SecondClassListBean.DataBean.ListBean> right_list = new ArrayList<>();
    /**
     * The subcategory whose items the grid should show; right_class_http ignores replies for any
     * other id.
     */
    private String right_class_id = "";
    /**
     * Created by right() on the first successful page; later pages only notify it.
     */
    CommonAdapter rightAdapter;
    private String classId = "";
    /**
     * Next page number to request; reset to 1 on refresh or a category change, and advanced after
     * each page with code 200.
     */
    private int index = 1;
    /**
     * Ids of the left rows in order, filled while the reply is scanned for classId.
     */
    private List<String> leftIds = new ArrayList<>();
    @Override
    protected void initEventAndData() {
        classId = getIntent().getStringExtra("classId");
        letf_class_http();
    }

    /**
     * Each call replaces the listener, so refresh and load more always use the id of the latest
     * selection; id is final because the listener captures it.
     */
    private void setSmartRefresh(final String id) {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // A pull starts again at page 1, and right_class_http clears the grid when that
                // page arrives.
                index = 1;
                right_class_http(id);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                right_class_http(id);
            }
        });
        // Fires onRefresh at once, which is how a newly selected category loads its first page.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.black, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }


    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.classificationactivity;
    }

    private void left() {
        final CommonAdapter leftAdapter = new CommonAdapter<LeftClassBean.DataBean.ListBean>(this, R.layout.item_left, letf_list) {

            @Override
            protected void convert(ViewHolder holder, LeftClassBean.DataBean.ListBean item, final int position) {
                View convertView = holder.getConvertView();
                ImageView image = convertView.findViewById(R.id.image);
                LinearLayout linear = convertView.findViewById(R.id.linear);
                holder.setText(R.id.name, "" + item.name);
                ImageView hot = convertView.findViewById(R.id.hot);
                // Only the first row shows the hot badge.
                if (position==0){
                    hot.setVisibility(View.VISIBLE);
                }else {
                    hot.setVisibility(View.GONE);
                }
                // The selected row gets its marker image and a white background, the others a
                // light gray one; because this reads setSelectItem at bind time,
                // notifyDataSetChanged is enough to move the highlight.
                if (setSelectItem == position) {
                    image.setVisibility(View.VISIBLE);
                    linear.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } else {
                    image.setVisibility(View.GONE);
                    linear.setBackgroundColor(Color.parseColor("#F5F5F5"));
                }
            }
        };
        lvFenleiLeft.setLayoutManager(new LinearLayoutManager(this));
        lvFenleiLeft.setAdapter(leftAdapter);

        // left() is reached only from the single left-list request, so this listener is added
        // once.
        lvFenleiLeft.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The page is reset before the request so the new category starts at page 1, and
                // right_class_id is updated before setSmartRefresh so the reply for this id passes
                // the check in right_class_http.
                index = 1;
                setSelectItem = position;
                leftAdapter.notifyDataSetChanged();
                right_class_id = "" + letf_list.get(position).Id;
                taocan.setText("" + letf_list.get(position).name);
                setSmartRefresh("" + letf_list.get(position).Id);
            }
        }));
    }

    /**
     * Three-column grid, built on the first page. right_list is changed in place (clear/addAll),
     * so later pages only notify the adapter.
     */
    private void right() {
        rightAdapter = new CommonAdapter<SecondClassListBean.DataBean.ListBean>(this, R.layout.item_right, right_list) {


            @Override
            protected void convert(ViewHolder holder, final SecondClassListBean.DataBean.ListBean item, int position) {

                holder.setText(R.id.name, "" + item.name);
                ImageView image = holder.getConvertView().findViewById(R.id.image);
                ImageLoader.cornerWith(ClassificationActivity.this, "" + item.image, image);
                // Only the image opens the detail screen, not the whole cell.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(ClassificationActivity.this,ClassificationNextActivity.class).putExtra("goodsId",""+item.Id));
                    }
                });
            }
        };
        // Three items per grid row.
        lvFenleiRight.setLayoutManager(new GridLayoutManager(this, 3));
        lvFenleiRight.setAdapter(rightAdapter);
    }

    private void letf_class_http() {
        Http.getHttpService().nextClassList(classId).enqueue(new Callback<LeftClassBean>() {
            @Override
            public void onResponse(Call<LeftClassBean> call, Response<LeftClassBean> response) {
                LeftClassBean bean = response.body();
                if (bean == null)return;

                if (bean.data == null)return;
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    if (bean.data != null){
                        if (bean.data.list != null){
                            letf_list = bean.data.list;
                            // Example with ids 5, 7, 9 and classId "7": at i=0 leftIds is [5],
                            // which lacks 7, so setSelectItem is 0; at i=1 it matches and becomes
                            // 1; at i=2 leftIds already holds 7 but 9 differs, so it stays 1. When
                            // classId never appears, every pass sets 0 and the first row is
                            // selected.
                            for (int i = 0; i <letf_list.size(); i++) {
                                String leftId = ""+bean.data.list.get(i).Id;
                                leftIds.add(leftId);
                                if (leftIds.contains(classId)){
                                    if (leftId.equals(classId)){
                                        setSelectItem =i;
                                    }
                                }else {
                                    setSelectItem =0;
                                }
                            }
                          if (bean.data.list.size()>0){
                              // setSelectItem is in range here, because the list is non-empty and
                              // the loop only sets indexes it has visited.
                              right_class_id = "" + letf_list.get(setSelectItem).Id;
                          }
                            if (letf_list.size() > 0) {
                                // Starts the first grid load for the selected subcategory; its id
                                // was stored just above, so that reply is accepted.
                                setSmartRefresh("" + letf_list.get(setSelectItem).Id);
                                taocan.setText("" + letf_list.get(setSelectItem).name);
                                if (rightAdapter != null) {
                                    rightAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                        // The header image comes from the reply even when its list is null.
                        ImageLoader.defaultWith(ClassificationActivity.this,""+bean.data.image,image);
                        // left() is called only after letf_list and setSelectItem are set, so the
                        // adapter starts with the correct row highlighted.
                        left();
                    }
                } else {
                    ToastUtil.show(""+bean.msg);
                }
            }

            @Override
            public void onFailure(Call<LeftClassBean> call, Throwable t) {
                // On failure only a toast is shown; the left list stays empty and no grid load
                // starts.
                ToastUtil.show("网络连接失败");
            }
        });
    }

    /**
     * 二级分类
     */
    private void right_class_http(final String id) {
        // The page number is sent as text, for example "1" for the first page.
        Http.getHttpService().secondClassList(id,""+index).enqueue(new Callback<SecondClassListBean>() {
            @Override
            public void onResponse(Call<SecondClassListBean> call, Response<SecondClassListBean> response) {
                // The spinners stop for every reply, including the ones dropped below.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                SecondClassListBean bean = response.body();
                if (bean == null)return;

                if (bean.data == null)return;
                // A reply for a category the user has since left is dropped.
                if (!id.equals(right_class_id))return;
                // On page 1 the old items are cleared before the code is checked, so a non-200
                // first page leaves the grid empty and shows the empty view.
                if (index == 1){
                    right_list.clear();
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {

                    // The page counter advances only on success, so a failed load more asks for
                    // the same page again.
                    index++;
                    if (bean.data != null){
                        if (bean.data.list != null){
                            right_list.addAll(bean.data.list);
                        }
                    // The grid adapter is built here on first use, not at start-up.
                    if (rightAdapter == null) {
                        right();
                    } else {
                        rightAdapter.notifyDataSetChanged();
                    }
                    }
                } else {
                    ToastUtil.show(""+bean.msg);
                }
                // The empty view shows when no items remain after this reply, for example a
                // category whose page 1 holds no items.
                if (right_list.size()<1){
                    zanwushuju.setVisibility(View.VISIBLE);
                }else {
                    zanwushuju.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SecondClassListBean> call, Throwable t) {
                // On failure index is unchanged, so the next pull or load more requests the same
                // page.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
