/*
 * Points history screen. start passes the current score as text, initView sets up a list adapter
 * and three filter buttons, and initData fetches the user's records. The server reply is a list of
 * groups held in records, and a filter button picks a group by position (0 for rbAll, 1 for rbGet,
 * 2 for rbUsed) and hands that group's entries to the adapter. Before the reply arrives, or when a
 * group is missing, the list is emptied.
 */
package com.lanvitec.carok.activity.my;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.IntegralRecordBean;

import java.util.List;

import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.SchedulerTransformer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import service.UserSession;

public class IntegralRecordActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.rbGet)
    RadioButton rbGet;
    @BindView(R.id.rbUsed)
    RadioButton rbUsed;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Raw-typed so setNewData accepts each group's entry list; the items are
     * IntegralRecordBean.ListBean.
     */
    private BaseQuickAdapter adapter;
    /**
     * Server groups indexed by filter type; null until the first successful load.
     */
    private List<IntegralRecordBean> records;

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Ignores the unchecked callback so only the newly checked button acts.
            if (!isChecked) return;
            if (buttonView == rbAll) {
                filterRecords(0);
                // The selected filter is enlarged to 18sp and the other two are set to 12sp.
                rbAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                rbGet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                rbUsed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            } else if (buttonView == rbGet) {
                filterRecords(1);
                rbAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                rbGet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                rbUsed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            } else if (buttonView == rbUsed) {
                filterRecords(2);
                rbAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                rbGet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                rbUsed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            }
        }
    };

    /**
     * Callers pass the score as a string, and it is shown as is in tvNumber.
     */
    public static void start(Context context, String score) {
        Intent intent = new Intent(context, IntegralRecordActivity.class);
        intent.putExtra("score", score);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_record;
    }

    @Override
    protected void initView() {
        tvNumber.setText(getIntent().getStringExtra("score"));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<IntegralRecordBean.ListBean, BaseViewHolder>(R.layout.item_integral_record, null) {
            @Override
            protected void convert(BaseViewHolder helper, IntegralRecordBean.ListBean item) {
                helper.setText(R.id.tvName, item.getTitle());
                helper.setText(R.id.tvTime, item.getTime());
                // Status and score are joined with no separator into one text.
                helper.setText(R.id.tvNumber, item.getStatus() + item.getScore());
            }
        };
        rv.setAdapter(adapter);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rbAll.setOnCheckedChangeListener(checkedChangeListener);
        rbGet.setOnCheckedChangeListener(checkedChangeListener);
        rbUsed.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    protected void initData() {
        loadRecords();
    }

    private void loadRecords() {
        RetrofitManager.getInstance().getApi().getIntegralRecords(UserSession.getInstance().getLoginId())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<List<IntegralRecordBean>>() {

                    @Override
                    public void onSuccess(List<IntegralRecordBean> value) {
                        if (value == null) return;
                        records = value;
                        // The first group fills the list on load, matching filter type 0; an empty
                        // reply shows an empty list.
                        adapter.setNewData(records.isEmpty() ? null : records.get(0).getList());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {

                    }
                });
    }

    private void filterRecords(int type) {
        // The index check guards short replies: with two groups, choosing type 2 fails size > 2
        // and clears the list instead of throwing.
        if (records != null && records.size() > type) {
            adapter.setNewData(records.get(type).getList());
        } else {
            adapter.setNewData(null);
        }
    }
}
