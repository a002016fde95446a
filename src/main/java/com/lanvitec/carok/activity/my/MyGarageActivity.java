/*
 * Manages the user's cars: it lists them, lets one be set as default or deleted, and opens
 * AddCarActivity to add one. loadCars is the single reload path. It runs at start, after
 * AddCarActivity returns RESULT_OK for request code 1, after a successful delete and after a
 * default is set. Each successful load makes the first car in the list CarManager's current car
 * and passes needReload as the change flag.
 */
package com.lanvitec.carok.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.mycar.AddCarActivity;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.MyCarBean;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import app.adapter.GarageCarAdapter;
import app.common.AppUtils;
import app.common.DebounceToast;
import app.dialog.ConfirmListener;
import app.dialog.DeleteCarDialog;
import app.widget.AddCarView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.config.CarManager;

import service.UserSession;

import java.util.ArrayList;
import java.util.List;

public class MyGarageActivity extends BaseActivity {

  private GarageCarAdapter garageAdapter;

  @BindView(R.id.rv)
  RecyclerView rv;
  @BindView(R.id.toolBar)
  Toolbar toolBar;
  /**
   * Starts false and becomes true only after a successful delete. Nothing sets it back, so every
   * later load in this activity reports a change.
   */
  private boolean needReload = false;

  public static void start(Context context) {
    Intent intent = new Intent(context, MyGarageActivity.class);
    context.startActivity(intent);
  }

  /**
   * This button and the empty view's add action both use request code 1, the only code
   * onActivityResult reacts to.
   */
  @OnClick(R.id.tvAdd)
  public void clickAdd(View view) {
    Intent intent = new Intent(this, AddCarActivity.class);
    startActivityForResult(intent, 1);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_garage;
  }

  @Override
  protected void initView() {
    garageAdapter = new GarageCarAdapter(null);
    AddCarView addCarView = new AddCarView(this);
    addCarView.setOnAddClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(MyGarageActivity.this, AddCarActivity.class);
        startActivityForResult(intent, 1);
      }
    });
    // With no cars, the adapter shows AddCarView in place of rows, which gives a second way to
    // reach AddCarActivity.
    garageAdapter.setEmptyView(addCarView);
    rv.setLayoutManager(new LinearLayoutManager(this));
    rv.setAdapter(garageAdapter);
    garageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list. Only tvDefault and tvDelete clicks act here;
        // other child ids are ignored.
        MyCarBean car = garageAdapter.getData().get(position);
        if (view.getId() == R.id.tvDefault) {
          setDefaultCar(car.getCar_id());
        } else if (view.getId() == R.id.tvDelete) {
          // Deletion runs only after the dialog confirms. car is captured at click time, so the id
          // deleted is that of the row tapped.
          DeleteCarDialog.newInstance().show(getContext(), new ConfirmListener() {
            @Override
            public void onConfirm() {
              deleteCar(car.getCar_id());
            }
          });
        }
      }
    });
    toolBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected void initData() {
    loadCars();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled add, or any other result code, leaves the list as it is.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      loadCars();
    }
  }

  private void loadCars() {
    final String userId = UserSession.getInstance().getLoginId();
    RetrofitManager.getInstance().getWebApi().getMyCars(userId)
        .compose(SchedulerTransformer.applySchedulers())
        .subscribe(new BaseResultSubscriber<ArrayList<MyCarBean>>() {
          @Override
          public void onFinish() {
          }

          @Override
          public void onFailure(String msg, Throwable e) {
            if (!AppUtils.isTextEmpty(msg)) {
              DebounceToast.showToastShort(MyGarageActivity.this, msg);
            }
          }

          @Override
          public void onSuccess(ArrayList<MyCarBean> data) {
            // Index 0 becomes the current car; for example, [A, B] sets A. An empty or null list
            // leaves the current car unchanged.
            if (data != null && data.size() > 0) {
              CarManager.setCurrentCar(data.get(0));
            }
            garageAdapter.setNewData(data);
            // CarManager learns whether a deletion happened in this activity through needReload.
            CarManager.setCarChanged(needReload);
          }
        });
  }

  public void deleteCar(String carId) {
    String userId = UserSession.getInstance().getLoginId();
    RetrofitManager.getInstance().getApi().deleteCar(userId, carId)
        .compose(SchedulerTransformer.applySchedulers())
        .subscribe(new BaseResultSubscriber<Object>() {
          @Override
          public void onFinish() {

          }

          // A failed delete shows nothing and does not reload, so the row stays until the next
          // load.
          @Override
          public void onFailure(String msg, Throwable e) {

          }

          @Override
          public void onSuccess(Object bean) {
            // Set before reloading so the following loadCars passes true to
            // CarManager.setCarChanged.
            needReload = true;
            loadCars();
          }

        });
  }

  private void setDefaultCar(String carId) {
    String userId = UserSession.getInstance().getLoginId();
    RetrofitManager.getInstance().getApi().setDefaultCar(userId, carId)
        .compose(SchedulerTransformer.applySchedulers())
        .subscribe(new BaseResultSubscriber<List>() {
          @Override
          public void onFinish() {
          }

          @Override
          public void onFailure(String msg, Throwable e) {
            if (!AppUtils.isTextEmpty(msg)) {
              DebounceToast.showToastShort(MyGarageActivity.this, msg);
            }
          }

          // The response body is not read. Success shows a toast and reloads, so the list is
          // fetched again from the server.
          @Override
          public void onSuccess(List data) {
            DebounceToast.showToastShort(getContext(), "设置成功");
            loadCars();
          }
        });
  }
}
