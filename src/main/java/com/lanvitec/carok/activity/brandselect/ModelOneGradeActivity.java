/*
 * Lets the user pick a car brand. loadGrades fetches brand groups for the channel extra and shows
 * them fully expanded in an ExpandableListView, beside a ListView of group names. Scrolling the
 * main list keeps the header text and the side list's highlighted row on the group of the first
 * visible row, and clicking a side row moves the main list to that group. Clicking a brand records
 * its name in a CarTransferBean and opens ModelTwoGradeActivity with the brand id. A RESULT_OK
 * from that chain is passed up unchanged, and this screen closes.
 */
package com.lanvitec.carok.activity.brandselect;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import app.adapter.ExpandableGradeAdapter;
import app.adapter.ModelNameAdapter;
import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.common.AppUtils;
import app.common.DebounceToast;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.CarTransferBean;
import com.lanvitec.carok.bean.ModelOneGradeBean;

import java.util.ArrayList;

public class ModelOneGradeActivity extends BaseActivity {

    @BindView(R.id.model_one_back_img)
    ImageView model_one_back_img;
    @BindView(R.id.model_one_list)
    ExpandableListView model_one_list;
    @BindView(R.id.model_one_listview)
    ListView model_one_listview;
    @BindView(R.id.model_one_item_name_tv)
    TextView model_one_item_name_tv;

    private ModelNameAdapter gradeAdapter;
    private ArrayList<ModelOneGradeBean> gradeList;
    private CarTransferBean carTransfer;
    private String channel;
    /**
     * Index into gradeList of the group shown as selected. It is also a side list position,
     * because both lists are built from the same data.
     */
    private int selectedPosition = 0;
    // Running count of list rows while searching the group of the first visible row.
    private int listOffset = 0;
    /**
     * Set by onScroll once it has chosen a group to select, and cleared after updateSelection has
     * run.
     */
    private boolean groupChanged = false;
    // If the list bar item is clicked.
    private boolean itemClicked = false;
    // If the user is scrolling list view.
    private boolean userScrolling = false;

    /**
     * On success the response goes into gradeList, and both adapters are built from that same
     * list, so a group index and a side list position name the same entry. On failure nothing is
     * stored; only a non-empty message is shown.
     */
    private void loadGrades() {
        RetrofitManager.getInstance().getWebApi().getCarBrands(channel)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<ModelOneGradeBean>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(ModelOneGradeActivity.this, msg);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<ModelOneGradeBean> valid) {
                        gradeList = valid;
                        model_one_item_name_tv.setText(gradeList.get(0).first);
                        ExpandableGradeAdapter adapter = new ExpandableGradeAdapter(ModelOneGradeActivity.this, valid);
                        model_one_list.setAdapter(adapter);
                        // 全部展开
                        for (int i = 0; i < valid.size(); i++) {
                            // Every group must stay open, because onScroll counts one header row
                            // plus one row per child for each group.
                            model_one_list.expandGroup(i);
                        }

                        // For grade list view.
                        gradeAdapter = new ModelNameAdapter(ModelOneGradeActivity.this, valid);
                        model_one_listview.setAdapter(gradeAdapter);
                    }
                });
    }

    /**
     * Puts the chosen group's name into the header and highlights that row in the side list. It
     * needs gradeList and gradeAdapter, which are both set only by a successful load.
     */
    public synchronized void updateSelection(int position) {
        model_one_item_name_tv.setText(gradeList.get(position).first);
        gradeAdapter.setSelectedPosition(position);
        gradeAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.model_one_grade_activity;
    }

    @Override
    protected void initView() {
        carTransfer = new CarTransferBean();
        model_one_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AppUtils.prepareActivity(ModelOneGradeActivity.this);
            }
        });
        loadGrades();
        // Returning true consumes group clicks, so no group can collapse and break the row
        // arithmetic in onScroll.
        model_one_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        model_one_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (carTransfer != null) {
                    carTransfer.carBrand = gradeList.get(groupPosition).list.get(childPosition).brand_name;
                }
                Intent intent = new Intent(ModelOneGradeActivity.this, ModelTwoGradeActivity.class);
                // Concatenating with an empty string makes the id a String, which
                // ModelTwoGradeActivity reads with getStringExtra.
                intent.putExtra("pid", "" + gradeList.get(groupPosition).list.get(childPosition).brand_id);
                intent.putExtra("carTransferBean", carTransfer);
                // onActivityResult matches request code 258 to pass the final selection back.
                startActivityForResult(intent, 258);
                return false;
            }
        });

        model_one_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Any scroll state change marks user scrolling. This disables the click shortcut
                // below until the next onScroll clears the flag.
                userScrolling = true;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (gradeList == null) {
                    return;
                }

                if (itemClicked && !userScrolling) {
                    // An item was clicked and the scroll state has not changed since: update the selection
                    // and clear the click flag.
                    updateSelection(selectedPosition);
                    itemClicked = false;
                    return;
                }

                userScrolling = false;

                // Here we check if we need to update the selected position.
                if (firstVisibleItem <= gradeList.get(0).list.size()) {
                    // Group 0 covers rows 0 through its child count. With three children, rows 0
                    // to 3 all select it.
                    selectedPosition = 0;
                    updateSelection(selectedPosition);
                    return;
                }

                // Adds each group's header and child rows in turn; the first group whose running
                // end passes firstVisibleItem holds that row. With child counts 3, 2 and 4 and
                // firstVisibleItem 5, the offset is 4 after group 0 and 7 after group 1, so group
                // 1 is selected.
                listOffset = 0;
                for (int i = 0; i < gradeList.size(); i++) {
                    listOffset += gradeList.get(i).list.size() + 1;
                    if (listOffset > firstVisibleItem) {
                        // The first visible item is now in group i. So we need to update it.
                        selectedPosition = i;
                        groupChanged = true;
                        break;
                    }
                }

                // Check if the last visible item is in last group.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // When the last row is on screen, the last group wins even if the loop found
                    // an earlier one, so a short final group can still become selected.
                    selectedPosition = gradeList.size() - 1;
                    groupChanged = true;
                }

                if (groupChanged) {
                    updateSelection(selectedPosition);
                    groupChanged = false;
                    listOffset = 0;
                }
            }
        });

        model_one_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked side row index is used directly as the group index. itemClicked
                // makes the onScroll that setSelectedChild may trigger keep this group instead of
                // recomputing it from the first visible row.
                selectedPosition = position;
                itemClicked = true;
                updateSelection(selectedPosition);
                model_one_list.setSelectedChild(selectedPosition, -1, true);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        channel = intent.getStringExtra("channel");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the filled CarTransferBean as this activity's own result and closes, so the
        // whole selection chain unwinds in one step.
        if (requestCode == 258 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
            AppUtils.prepareActivity(this);
        }
    }
}
