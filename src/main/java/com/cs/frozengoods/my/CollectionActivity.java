/*
 * Shows the signed-in user's saved goods and set meals as a paged list with pull-to-refresh and
 * load-more, and lets the user open, share or delete each row. Every resume wires the refresh
 * layout and triggers a refresh. That refresh resets the page counter and asks getCollectList for
 * page one; each later load-more asks for the next page and appends it. The list field is shared
 * by the adapter, the list reply handler and the delete reply handler, so rows are only added or
 * removed there and then announced to the adapter. A "501" reply on the list request logs the user
 * out and opens the login screen.
 */
package com.cs.frozengoods.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.Bean2;
import com.cs.frozengoods.Bean.GetCollectListBean;
import com.cs.frozengoods.Bean.YaoqingBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.home.ClassificationDetailsActivity;
import com.cs.frozengoods.home.MenuDetailsActivity;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.login.LoginActivity;
import com.cs.frozengoods.util.ActivityUtil;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.EasyProgressDialog;
import com.cs.frozengoods.util.ImageLoader;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.MathUtil;
import com.cs.frozengoods.util.MyDialog;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galvolor.wechat.manager.WXShareManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stays null until the first list reply that carries a list creates it. Row clicks exist only
     * after that, so delete never meets a null adapter.
     */
    private CommonAdapter adapter;
    private EasyProgressDialog easyProgressDialog;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The same list object is kept for the activity's life: it is cleared on page one and appended
     * to on later pages, so the adapter keeps reading the same object.
     */
    private List<GetCollectListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * The next page to request, starting at 1. Each "200" list reply adds one, so after the first
     * refresh it is 2 and the next load-more asks for page 2. A pull-to-refresh sets it back to 1.
     */
    private int index = 1;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;

    @Override
    protected int getLayoutId() {
        return R.layout.collection_activity;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        ((TextView) findViewById(R.id.title)).setText("我的收藏");
    }

    @OnClick({R.id.black})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setSmartRefresh();
    }

    /**
     * Builds the adapter over the shared list and attaches it, on the first page that carries a
     * list. Later pages only notify it, so the rows and scroll position stay.
     */
    private void adapter()
    {
        adapter = new CommonAdapter<GetCollectListBean.DataBean.ListBean>(this,R.layout.item_collection,list) {
            @Override
            protected void convert(ViewHolder holder, GetCollectListBean.DataBean.ListBean bean, int position) {
                // Runs each time a row is bound or rebound. The listeners below capture this row's
                // bean and position, so they are set again on every bind.
                ImageView delect=holder.getConvertView().findViewById(R.id.delect);

                holder.setText(R.id.name,bean.name+"");
                holder.setText(R.id.advword,bean.advword+"");
                holder.setText(R.id.price,"¥"+ MathUtil.formatDouble(bean.price));

                ImageView image=holder.getConvertView().findViewById(R.id.image);
                ImageLoader.defaultWith(CollectionActivity.this,bean.image+"",image);

                delect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the row's position so a confirmed delete can drop the same index
                        // from list; the id and type are sent to the server as strings.
                        dialog(bean.goods_id+"",position,bean.type+"");
                    }
                });

                // The text block and the image both open the detail, of the goods or (type "2") of the
                // set meal, keyed by "goodsId".
                final Class<?> details="2".equals(bean.type)?MenuDetailsActivity.class:ClassificationDetailsActivity.class;
                LinearLayout linear=holder.getConvertView().findViewById(R.id.linear);
                linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(CollectionActivity.this,details).putExtra("goodsId",bean.goods_id+""));
                    }
                });

                ImageView share_img=holder.getConvertView().findViewById(R.id.share_img);
                share_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sharing does not use this row's data: it fetches the user's invite reply
                        // and shares that instead.
                        http_feixiang();
                    }
                });

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(CollectionActivity.this,details).putExtra("goodsId",bean.goods_id+""));
                    }
                });
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(CollectionActivity.this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only the sure button sends the delete. It dismisses the dialog at once, without waiting for
     * the reply, while delect_http shows its own progress dialog.
     */
    private void dialog(String goodsId,final int position,String type) {

        final View view = View.inflate(this, R.layout.dialog_delect_collection, null);
        final MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);

        TextView title = view.findViewById(R.id.title);
        title.setText("确认要删除该收藏吗？");
        Button sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delect_http(goodsId,position,type);
                builder.dismiss();
            }
        });

        Button diss = view.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });

        builder.show();
    }

    private void setSmartRefresh() {
        // Lets load-more fire even when the rows do not fill the screen, so a short first page can
        // still be followed by the next one.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index=1;
                httpCollectList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                httpCollectList();

            }
        });
        // autoRefresh plays the refresh animation and calls onRefresh, which is what loads page
        // one on every resume.
        refreshLayout.autoRefresh();
    }

    private void httpCollectList() {
        Http.getHttpService().getCollectList(ApplicationValues.token, index + "").enqueue(new Callback<GetCollectListBean>() {
            @Override
            public void onResponse(Call<GetCollectListBean> call, Response<GetCollectListBean> response) {
                // Both finishers are called because one method serves both refresh and load-more.
                // The null check covers replies that arrive after unbind has cleared the views.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                final GetCollectListBean bean = response.body();
                // A reply without a body returns before the list is touched, so the rows on screen
                // stay and index is not advanced.
                if(bean==null)
                {
                    return;
                }
                // The list is cleared only when the page-one reply arrives, so the old rows stay
                // visible while a refresh is running.
                if (index == 1) {
                    list.clear();
                }
                Logger.json(Instance.gson.toJson(bean));

                if (bean.code.equals("200")) {
                    // Advanced on every success, even when the page comes back empty, so another
                    // load-more asks for the page after it.
                    index = index + 1;
                    if(bean.data!=null)
                    {
                        if(bean.data.list!=null)
                        {
                            list.addAll(bean.data.list);
                            if (adapter == null) {
                                adapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // The placeholder follows the whole list, not just this page: an empty later
                    // page leaves it hidden while earlier rows remain.
                    if (list.size()<1)
                    {
                        zanwushuju.setVisibility(View.VISIBLE);
                    }else {
                        zanwushuju.setVisibility(View.GONE);
                    }
                }
                // The saved token in the "login" preferences is blanked and ActivityUtil.exit() is
                // called before the login screen opens. commit() writes synchronously, so the
                // blank token is stored before login starts.
                if (bean.code.equals("501")) {
                    SharedPreferences sharedPreferences =getSharedPreferences("login",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(CollectionActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<GetCollectListBean> call, Throwable e) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void delect_http(String goodsId,final int position, String type) {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().deleteCollect(ApplicationValues.token, goodsId,type).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                final Bean2 bean = response.body();
                // Only a reply with both a body and data can remove a row.
                if(bean==null||bean.data==null)
                {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    ToastUtil.show(bean.msg+"");
                    // Removes the row at the position captured when it was bound.
                    // notifyItemRangeChanged then rebinds every row from there to the end, so
                    // their delete listeners capture their new, shifted positions. For example,
                    // with 5 rows, deleting index 1 leaves 4 rows and rebinds positions 1 to 3
                    // (count 4 - 1 = 3).
                    list.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position,list.size()-position);
                }else {
                    ToastUtil.show(bean.msg+"");
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable e) {
                easyProgressDialog.dismissProgressDlg();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    //分享
    private void http_feixiang() {
        // Sends the user's token to invent. On "200" with data, WXShareManager shares a web page
        // whose link is bean.data as text, with a fixed title, description and the app icon
        // bitmap.
        Http.getHttpService().invent(ApplicationValues.token).enqueue(new Callback<YaoqingBean>() {
            @Override
            public void onResponse(Call<YaoqingBean> call, Response<YaoqingBean> response) {
                YaoqingBean  bean = response.body();
                if(bean==null)
                {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    if(bean.data!=null)
                    {
                        Bitmap bitmap= BitmapFactory.decodeResource(getResources(),R.mipmap.app2);
                        WXShareManager.instance().shareWebPage(true, "【示例商城】生鲜APP，邀请您注册下载，前来体验!", "欢迎注册下载，各种生鲜，蔬菜，折扣多多，欢迎前来体验！", bitmap,bean.data+"", "分享");
                    }
                } else {
                    // Any code other than "200" shows the server's message. A failed request below
                    // shows nothing.
                    ToastUtil.show(bean.msg + "");
                }
            }

            @Override
            public void onFailure(Call<YaoqingBean> call, Throwable e) {
            }
        });
    }
}
