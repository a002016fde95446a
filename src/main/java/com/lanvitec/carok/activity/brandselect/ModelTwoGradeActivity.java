/*
 * Shows the series of the brand whose id arrives in the pid extra, grouped by child brand in a
 * fully expanded list. Clicking a series records its full name and its group's child brand name in
 * the CarTransferBean, then opens ModelThreeGradeActivity for that series. A RESULT_OK from there
 * is forwarded up as this activity's result, and the screen closes.
 */
package com.lanvitec.carok.activity.brandselect;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;

import app.adapter.ModelTwoGradeAdapter;
import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.common.AppUtils;
import app.common.DebounceToast;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.CarTransferBean;
import com.lanvitec.carok.bean.ModelTwoGradeBean;

import java.util.ArrayList;

public class ModelTwoGradeActivity extends BaseActivity {
    @BindView(R.id.model_two_back_img)
    ImageView model_two_back_img;

    @BindView(R.id.model_two_list)
    ExpandableListView model_two_list;

    /**
     * Set by the last successful load. Child clicks index into it by group and child position,
     * which match the adapter built from the same list.
     */
    private ArrayList<ModelTwoGradeBean> seriesList;

    private String parentId;
    private CarTransferBean carTransfer;

    private void loadSeries() {
        RetrofitManager.getInstance().getWebApi().getCarSeries(parentId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<ModelTwoGradeBean>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(ModelTwoGradeActivity.this, msg);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<ModelTwoGradeBean> valid) {
                        seriesList = valid;
                        ModelTwoGradeAdapter adapter = new ModelTwoGradeAdapter(ModelTwoGradeActivity.this, valid);
                        model_two_list.setAdapter(adapter);

                        // 全部展开
                        for (int i = 0; i < valid.size(); i++) {
                            // Opening every group shows all series at once, and because group
                            // clicks are consumed below, none can be collapsed.
                            model_two_list.expandGroup(i);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.model_two_grade_activity;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // loadSeries, called below, sends this id to getCarSeries.
        parentId = intent.getStringExtra("pid");
        carTransfer = (CarTransferBean) intent.getSerializableExtra("carTransferBean");

        model_two_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AppUtils.prepareActivity(ModelTwoGradeActivity.this);
            }
        });

        loadSeries();

        model_two_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so a group header neither collapses nor
                // expands its group.
                return true;
            }
        });

        model_two_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (carTransfer != null) {
                    // The fields are filled only when a bean came with the intent; otherwise
                    // ModelThreeGradeActivity receives a null extra as well.
                    carTransfer.carSeries = seriesList.get(groupPosition).car_train_list.get(childPosition).train_fullname;
                    carTransfer.car_childbrand = seriesList.get(groupPosition).child_brand_name;
                }
                Intent intent = new Intent(ModelTwoGradeActivity.this, ModelThreeGradeActivity.class);
                // Concatenation turns the id and full name into Strings, so the next screen can
                // read them with getStringExtra as pid and name.
                intent.putExtra("pid", "" + seriesList.get(groupPosition).car_train_list.get(childPosition).train_id);
                intent.putExtra("name", "" + seriesList.get(groupPosition).car_train_list.get(childPosition).train_fullname);
                intent.putExtra("carTransferBean", carTransfer);
                // Request code 257 lets onActivityResult tell this chain's result apart from
                // others.
                startActivityForResult(intent, 257);
                return false;
            }
        });

        model_two_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int firstVisibleItem) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match. A cancelled ModelThreeGradeActivity
        // leaves this screen open so another series can be chosen.
        if (requestCode == 257 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
            AppUtils.prepareActivity(this);
        }
    }
}
