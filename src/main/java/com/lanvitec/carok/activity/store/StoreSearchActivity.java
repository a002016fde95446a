/*
 * Keyword search for stores near the location in MainActivity.locationInfo, with results in a
 * paged list and earlier keywords kept as a tappable history. Pressing the keyboard search action
 * resets to page 1, shows a loading dialog, sends the request and appends the keyword to a
 * comma-terminated string in PrefsStore. Pull-to-refresh and load-more reuse requestStores. The
 * shared page counter tells the response handler whether to replace or append results and is
 * rolled back when a load-more fails. Tapping a history entry only fills the search field; a
 * search starts only on the keyboard action.
 */
package com.lanvitec.carok.activity.store;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.LocationBean;
import com.lanvitec.carok.bean.StoresBean;
import com.lanvitec.carok.view.WrapLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.adapter.NearbyStoresAdapter;
import app.common.KeyboardHelper;
import app.common.PrefsStore;
import app.widget.EmptyView;
import app.widget.LoadingFragment;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class StoreSearchActivity extends BaseActivity {

  @BindView(R.id.toolBar) Toolbar toolBar;
  @BindView(R.id.rv) RecyclerView rvNearbyStores;
  @BindView(R.id.refresh) SmartRefreshLayout refresh;
  @BindView(R.id.etSearch) EditText etSearch;

  private String areaCode = "";

  private NearbyStoresAdapter adapter;
  /**
   * One-based page number sent with every request: reset to 1 by refresh and search, raised by
   * load-more, lowered again on a failed load-more.
   */
  private int page = 1;
  private EmptyView placeholderAdapter;
  /**
   * Last non-empty text of the search field; emptying the field leaves the old value, so a search
   * on an empty field reuses it.
   */
  private String keyword;
  /**
   * PrefsStore key whose value is the history as comma-terminated keywords, e.g. "wash,tyre,".
   */
  private final String historyKey = "StoreSearchHistory";
  @BindView(R.id.wrapHistory) WrapLayout wrapHistory;
  private String street;
  private String district;
  private String city;

  public static void start(Context c) {
    c.startActivity(new Intent(c, StoreSearchActivity.class));
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_store_search;
  }

  @Override protected void initData() {
  }

  @Override protected void initView() {
    toolBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
    // The list starts with no data; the adapter shows placeholderAdapter while its data is empty.
    adapter = new NearbyStoresAdapter(null, true);
    placeholderAdapter = new EmptyView(getContext());
    adapter.setEmptyView(placeholderAdapter);
    rvNearbyStores.setLayoutManager(new LinearLayoutManager(getContext()));
    rvNearbyStores.setAdapter(adapter);

    refresh.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Coordinates are read from the static MainActivity.locationInfo on every request, so it
        // must already be set when this screen is used.
        LocationBean locationInfo = MainActivity.locationInfo;
        requestStores(locationInfo.getLatitude(), locationInfo.getLongitude());
      }
    });
    refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        LocationBean locationInfo = MainActivity.locationInfo;
        requestStores(locationInfo.getLatitude(), locationInfo.getLongitude());
      }
    });

    etSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      // Non-empty text updates keyword; clearing the field hides the result list until the next
      // search or successful response makes it visible.
      @Override public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
          keyword = s.toString();
        } else {
          refresh.setVisibility(View.GONE);
        }
      }
    });
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is handled; returning false leaves the event unconsumed, so the
        // editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          //搜索
          refresh.setVisibility(View.VISIBLE);

          page = 1;
          // Shown only for a keyboard search; onFinish in requestStores dismisses it.
          LoadingFragment.getInstance().show(getContext());
          LocationBean locationInfo = MainActivity.locationInfo;
          requestStores(locationInfo.getLatitude(), locationInfo.getLongitude());

          // Saved after the request is sent; a repeated keyword is appended again rather than
          // moved.
          saveKeyword();
        }
        return false;
      }
    });

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StoresBean storesBean = (StoresBean) adapter.getData().get(position);
        if (storesBean != null) {
          StoreDetailsActivity.start(getContext(), storesBean);
        }
      }
    });

    showHistory();
    wrapHistory.setMarkClickListener(new WrapLayout.OnMarkClickListener() {
      // Putting the text in the field also triggers afterTextChanged, which sets keyword once
      // more.
      @Override public void onMarkClick(int position) {
        TextView textView = (TextView) wrapHistory.getChildAt(position);
        keyword = textView.getText().toString();
        etSearch.setText(keyword);
      }
    });

    //显示键盘
    KeyboardHelper.showKeyboard(this, etSearch);
  }

  /**
   * Appends keyword plus a comma to the stored string, e.g. "wash," becomes "wash,tyre,", then
   * rebuilds the history view.
   */
  private void saveKeyword() {
    PrefsStore instance = PrefsStore.getInstance(getContext(), PrefsStore.prefsName);
    String history = instance.getString(historyKey, "");
    history += keyword + ",";
    instance.putString2(historyKey, history);

    showHistory();
  }

  private void showHistory() {
    wrapHistory.removeAllViews();
    PrefsStore instance = PrefsStore.getInstance(getContext(), PrefsStore.prefsName);
    String history = instance.getString(historyKey, "");
    if (!TextUtils.isEmpty(history)) {
      // String.split drops trailing empty strings, so "wash,tyre," yields just ["wash", "tyre"].
      String[] split = history.split(",");
      wrapHistory.setStyle(1);
      wrapHistory.setItemArray(split, getContext(), 12, 10, 3, 10, 3,
          0, 0, 30, 10);
    }
  }

  /**
   * Requests up to 20 stores for the current page with the current keyword; the callbacks below
   * read page to decide how to apply the result.
   */
  private void requestStores(String lat, String lng) {
    RetrofitManager.getInstance().getApi().getStores(lat, lng, page, "20", street,
            areaCode, city, district, keyword)
        .compose(SchedulerTransformer.applySchedulers())
        .subscribe(new BaseResultSubscriber<List<StoresBean>>() {
      @Override public void onSuccess(List<StoresBean> storeBean) {
        refresh.setVisibility(View.VISIBLE);
        // Null and empty results are handled alike. The empty state is shown only when page 1
        // comes back empty. An empty later page only reaches refresh.setEnableLoadMore(false).
        if (storeBean != null && storeBean.size() > 0) {
          //有数据
          if (page == 1) {
            // Page 1 replaces the list and turns load-more back on, since an earlier empty result
            // may have disabled it.
            adapter.setNewData(storeBean);
            refresh.setEnableLoadMore(true);
          } else {
            // Later pages are appended to what is already shown.
            adapter.addData(storeBean);
          }
        } else {
          //无数据
          if (page == 1) {
            adapter.setNewData(null);

            placeholderAdapter.showEmptyState();
          }

          // Any empty result stops further load-more until a page-1 result with data turns it back
          // on.
          refresh.setEnableLoadMore(false);
        }
        // Both indicators are finished because this callback serves both refresh and load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();
      }

      @Override public void onFailure(String msg, Throwable t) {
        // Undoes the load-more increment so the next attempt asks for the same page, e.g. a failed
        // page 3 sets page back to 2; page 1 stays 1.
        if (page > 1) {
          page--;
        }
        // A toast appears only when the failure carries a message.
        if (!TextUtils.isEmpty(msg)) {
          Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
      }

      @Override public void onFinish() {
        LoadingFragment.getInstance().dismiss();
      }
    });
  }

  @OnClick(R.id.imgDelete)
  public void clickDelete(View view) {
    clearHistory();
  }

  /**
   * Storing an empty string makes showHistory clear wrapHistory and add nothing back.
   */
  private void clearHistory() {
    PrefsStore instance = PrefsStore.getInstance(getContext(), PrefsStore.prefsName);
    instance.putString2(historyKey, "");
    showHistory();
  }
}
