/*
 * Lists the models under the series whose id arrives in the pid extra. On a click it completes the
 * CarTransferBean with the model's id, name and price and a combined label, and returns it as
 * RESULT_OK. loadModels fills the list. The name extra is passed to the adapter and is also used
 * as the label's prefix.
 */
package com.lanvitec.carok.activity.brandselect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import app.adapter.ModelThreeGradeAdapter;
import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;
import app.common.AppUtils;
import app.common.DebounceToast;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.CarTransferBean;
import com.lanvitec.carok.bean.ModelThreeGradeBean;

import java.util.ArrayList;

public class ModelThreeGradeActivity extends BaseActivity {

    @BindView(R.id.model_three_back_img)
    ImageView model_three_back_img;

    @BindView(R.id.model_three_list)
    ListView model_three_list;

    /**
     * Id of the chosen series, read from the pid extra and sent to getCarModels.
     */
    private String parentId;
    private String carName;
    /**
     * Stays null until a load stores a list or onFinish installs an empty one. Item clicks index
     * into it by row position.
     */
    private ArrayList<ModelThreeGradeBean> modelList;
    private CarTransferBean carTransfer;

    private void loadModels() {
        RetrofitManager.getInstance().getWebApi().getCarModels(parentId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<ModelThreeGradeBean>>() {
                    @Override
                    public void onFinish() {
                        // If onSuccess has stored no list by the time onFinish runs, an empty list
                        // and adapter are installed and a fixed not-found message is shown, so the
                        // screen shows no rows.
                        if (modelList == null) {
                            modelList = new ArrayList<ModelThreeGradeBean>();
                            ModelThreeGradeAdapter adapter = new ModelThreeGradeAdapter(ModelThreeGradeActivity.this, modelList, carName);
                            model_three_list.setAdapter(adapter);
                            DebounceToast.showToastShort(ModelThreeGradeActivity.this, "未找到对应车型，请核查识别码");
                        }
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(ModelThreeGradeActivity.this, msg);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<ModelThreeGradeBean> valid) {
                        modelList = valid;

                        ModelThreeGradeAdapter adapter = new ModelThreeGradeAdapter(ModelThreeGradeActivity.this, valid, carName);
                        model_three_list.setAdapter(adapter);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.model_three_grade_activity;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        parentId = intent.getStringExtra("pid");
        carName = intent.getStringExtra("name");
        // The bean may be null if the caller sent none. The click handler then skips filling it,
        // and the result carries a null extra.
        carTransfer = (CarTransferBean) intent.getSerializableExtra("carTransferBean");

        model_three_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AppUtils.prepareActivity(ModelThreeGradeActivity.this);
            }
        });

        loadModels();

        model_three_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (carTransfer != null) {
                    carTransfer.carModelId = "" + modelList.get(position).model_id;
                    // carResult joins the series name and the model name with one space; for
                    // example, a name of Sedan and a model of Base give "Sedan Base".
                    carTransfer.carResult = carName + " " + modelList.get(position).model_name;
                    carTransfer.carModel = modelList.get(position).model_name;
                    carTransfer.carPrice = modelList.get(position).price;
                }
                Intent intent = new Intent();
                intent.putExtra("carTransferBean", carTransfer);
                // ModelTwoGradeActivity waits for this RESULT_OK under request code 257 and
                // forwards the same data upward.
                setResult(RESULT_OK, intent);
                finish();
                AppUtils.prepareActivity(ModelThreeGradeActivity.this);
            }
        });
    }

    @Override
    protected void initData() {

    }

}
