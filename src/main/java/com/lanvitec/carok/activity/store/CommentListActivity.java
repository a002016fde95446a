/*
 * Shows a paged list of a shop's reviews, filtered by a radio-group tab, with pull-to-refresh and
 * load-more. Tab changes, refreshes and load-more each update the shared pageIndex and tabType and
 * call loadComments, which requests pageSize items for the current page and tab. The response
 * either replaces or extends the adapter's list depending on pageIndex, sets hasMore from the
 * number of items returned, and updates the counts on three tabs. onFinish ends both the refresh
 * and load-more states.
 */
package com.lanvitec.carok.activity.store;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import adapters.CommentListAdapter;
import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.compat.ColorUtils;
import app.ui.widget.EmptyView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.CommentListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CommentListActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private CommentListAdapter adapter;
    private String shopId;
    /**
     * Starts at 1. loadComments replaces the list when it reads 1 and appends on any higher page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * 0 to 3 for rb1 to rb4, sent as text to getCommentList.
     */
    private int tabType = 0;
    /**
     * Becomes false when a page comes back shorter than pageSize or null. After that, load-more
     * only ends its state.
     */
    private boolean hasMore = true;

    public static void start(Context context, String shopId) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Sets the status bar color on API 21 and above before returning the layout.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ColorUtils.getColor(this, R.color.c_f8f8f8));
        }
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initView() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        shopId = getIntent().getStringExtra("shopId");
        adapter = new CommentListAdapter(null);
        // The adapter shows this view while its list is empty, with the view's background hidden.
        EmptyView loadingDialog = new EmptyView(getContext());
        loadingDialog.setBgVisible(false);
        adapter.setEmptyView(loadingDialog);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Switching tab reloads from the first page.
                pageIndex = 1;
                // i is the checked button's id; any other id keeps the previous tabType.
                switch (i) {
                    case R.id.rb1:
                        tabType = 0;
                        break;
                    case R.id.rb2:
                        tabType = 1;
                        break;
                    case R.id.rb3:
                        tabType = 2;
                        break;
                    case R.id.rb4:
                        tabType = 3;
                        break;
                }
                loadComments();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadComments();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no more data, the load-more state is ended at once instead of requesting a
                // page past the end.
                if (hasMore){
                    pageIndex++;
                    loadComments();
                }else {
                    refresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Without a shop id no request is made, so the list stays empty.
        if (!TextUtils.isEmpty(shopId)) {
            loadComments();
        }
    }

    public void loadComments() {
        // Numbers are sent as strings. For example, page 2 of the rb2 tab sends "20", "2" and "1"
        // for size, page and tab.
        RetrofitManager.getInstance().getApi().getCommentList(shopId, pageSize + "", pageIndex + "", tabType + "").compose(SchedulerTransformer.create())
                .subscribe(new BaseResultSubscriber<CommentListBean>() {
                    @Override
                    public void onSuccess(CommentListBean res) {
                        if (res == null) {
                            return;
                        }
                        if (res.getList() != null) {
                            // The first page replaces the list, and each later page is appended.
                            if (pageIndex == 1) {
                                adapter.setNewData(res.getList());
                            } else {
                                adapter.addData(res.getList());
                            }
                            // A full page means there may be more: 20 items gives true, 7 gives
                            // false.
                            hasMore = res.getList().size() >= pageSize;
                        } else {
                            // A null list clears the adapter even when a later page was requested.
                            adapter.setNewData(null);
                            hasMore = false;
                        }
                        if (res.getTabNumber() != null) {
                            // The counts from the response fill in the labels of the last three
                            // tabs; rb1 keeps its layout text.
                            rb2.setText(String.format("好评(%d)", res.getTabNumber().getGood()));
                            rb3.setText(String.format("中评(%d)", res.getTabNumber().getSec()));
                            rb4.setText(String.format("差评(%d)", res.getTabNumber().getLow()));
                        }
                    }

                    @Override
                    public void onFailure(String message, Throwable extra) {

                    }

                    @Override
                    public void onFinish() {
                        // Both states are ended on every outcome, so neither spinner keeps
                        // running.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }
}
