/*
 * Runs the garage list, the add-car flow and the car pager fragment for a logged-in user, seeding
 * cars with CarSteps.car. garage waits for the list to settle at a car count; the tests then tap
 * row buttons and dialogs and compare row texts with the cars the backend keeps for the user. The
 * add-car test walks three pickers, each opened from the one before, and hands the results back
 * deepest first with returned. The last test swaps RxJava's global error handler to catch errors
 * no observer takes, resetting it before going on.
 */
package com.lanvitec.carok.mycar;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.brandselect.ModelOneGradeActivity;
import com.lanvitec.carok.activity.brandselect.ModelThreeGradeActivity;
import com.lanvitec.carok.activity.brandselect.ModelTwoGradeActivity;
import com.lanvitec.carok.activity.my.MyGarageActivity;
import com.lanvitec.carok.activity.mycar.AddCarActivity;

import com.lanvitec.carok.fragment.MyCarFragment;

import app.adapter.GarageCarAdapter;
import app.config.CarManager;
import event.CarChangeEvent;
import host.HostRunner;
import host.backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static com.lanvitec.carok.mycar.CarSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The garage: adding a car through the brand, series and model pickers; setting the default; deleting. */
@RunWith(HostRunner.class)
public class GarageTest {

    /** The garage as the My tab opens it, once it shows that many cars. */
    private static MyGarageActivity garage(int cars) {
        // An empty garage still has one item and one child, so those counts are compared with
        // max(cars, 1) while the data list must match cars exactly; e.g. garage(0) waits for 1
        // item, 1 child and 0 cars in the data.
        MyGarageActivity garage = start(MyGarageActivity.class, new Intent());
        RecyclerView rows = garage.findViewById(R.id.rv);
        until(() -> rows.getAdapter().getItemCount() == Math.max(cars, 1) && rows.getChildCount() == Math.max(cars, 1)
                && ((GarageCarAdapter) rows.getAdapter()).getData().size() == cars);
        return garage;
    }

    /**
     * Text of the given view inside the row at that index among the children on screen.
     */
    private static String row(MyGarageActivity garage, int index, int id) {
        return text(((RecyclerView) garage.findViewById(R.id.rv)).getChildAt(index), id);
    }

    /** I2: brand, series and model from the server, plate and date typed; the car is in the garage. */
    @Test
    public void addedCarShowsInTheGarage() {
        JsonObject user = login();
        MyGarageActivity garage = garage(0);
        click(garage, R.id.tvAddCar);
        AddCarActivity add = opened(garage, AddCarActivity.class);

        // The add screen opens the brand picker by itself as it starts, so no click comes before
        // this.
        ModelOneGradeActivity brands = opened(add, ModelOneGradeActivity.class);
        pick((ExpandableListView) brands.findViewById(R.id.model_one_list), "宝马");
        ModelTwoGradeActivity series = opened(brands, ModelTwoGradeActivity.class);
        pick((ExpandableListView) series.findViewById(R.id.model_two_list), "宝马3系");
        ModelThreeGradeActivity models = opened(series, ModelThreeGradeActivity.class);
        pick((ListView) models.findViewById(R.id.model_three_list), "宝马3系 2022款 325Li M运动套装");
        // Results go back from the deepest picker up: models to series, series to brands, brands
        // to the add screen; only then does the add screen show the model.
        returned(series, models);
        returned(brands, series);
        returned(add, brands);
        assertEquals("宝马3系 2022款 325Li M运动套装", text(add, R.id.tvCarModel));

        // The plate is typed with lower-case letters; the garage shows it upper-cased with a space
        // after the second character, and CarManager keeps it without the space.
        plate(add, "沪", "a12345");
        click(add, R.id.tvHandInput);
        today(add, R.id.etC5);
        click(add, R.id.tvSave);
        until(add::isFinishing);
        // The add screen's result reaches the garage only once returned hands it back, after which
        // the list shows the new car.
        returned(garage, add);
        RecyclerView rows = garage.findViewById(R.id.rv);
        // Waits for a real car row, one with a plate view, since the empty garage also has one
        // child.
        until(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.tvCarNumber) != null);
        assertEquals("沪A 12345", row(garage, 0, R.id.tvCarNumber));
        assertEquals("宝马", row(garage, 0, R.id.tvName));
        assertEquals("2022款 325Li M运动套装", row(garage, 0, R.id.tvInfo));
        // The only car added is made the default.
        assertEquals("已设默认", row(garage, 0, R.id.tvDefault));
        assertEquals(1, Backend.shared().store.mine("cars", user).size());
        assertEquals("沪A12345", CarManager.getPlateNo());
    }

    /** I1: the chosen car becomes the default and leads the list; a delete asks first, cancel keeps the car. */
    @Test
    public void defaultAndDeleteChangeTheList() throws Exception {
        JsonObject user = login();
        // Two cars seeded; row 0 carries the default label before anything is tapped.
        car(user, "沪A12345", "21101");
        car(user, "苏E98765", "51101");
        MyGarageActivity garage = garage(2);
        assertEquals("已设默认", row(garage, 0, R.id.tvDefault));

        // Making the second car the default moves it to row 0 with the default label, and the
        // other row falls back to the set-as-default label.
        tap(((RecyclerView) garage.findViewById(R.id.rv)).getChildAt(1).findViewById(R.id.tvDefault));
        toast("设置成功");
        until(() -> row(garage, 0, R.id.tvCarNumber).equals("苏E 98765"));
        assertEquals("已设默认", row(garage, 0, R.id.tvDefault));
        assertEquals("设为默认", row(garage, 1, R.id.tvDefault));

        tap(((RecyclerView) garage.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.tvDelete));
        // Cancel in the delete dialog sends nothing: after settling both cars are still in the
        // backend.
        click(dialog(R.id.tvCancel), R.id.tvCancel);
        settle();
        assertEquals(2, Backend.shared().store.mine("cars", user).size());
        tap(((RecyclerView) garage.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.tvDelete));
        // The dialog's own tvDelete confirms; the default car is removed and the other becomes the
        // default, both on screen and as is_default 1 in the backend.
        click(dialog(R.id.tvDelete), R.id.tvDelete);
        until(() -> ((RecyclerView) garage.findViewById(R.id.rv)).getChildCount() == 1
                && row(garage, 0, R.id.tvCarNumber).equals("沪A 12345"));
        List<JsonObject> left = Backend.shared().store.mine("cars", user);
        assertEquals(1, left.size());
        assertEquals(1, left.get(0).get("is_default").getAsInt());
        assertEquals("已设默认", row(garage, 0, R.id.tvDefault));
    }

    /**
     * The car pages: one a car, then the add-car page, made anew when a car is added; a page left
     * before its answers come drops them.
     */
    @Test
    public void carPagesAreMadeAnewAfterAnAdd() throws Exception {
        JsonObject user = login();
        car(user, "沪A12345", "21101");
        // what would end the app on a phone: an error no observer takes
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go to this list instead of the default handler, which would
        // end the app; the reset afterwards gives later code the normal handling back.
        RxJavaPlugins.setErrorHandler(crashes::add);
        MyCarFragment left = new MyCarFragment();
        FragmentActivity screen = host(left);
        // Removed right after being hosted, before its requests answer; answers arriving later
        // must be dropped without an undelivered error, so crashes stays empty.
        screen.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        settle();
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<>(), crashes);
        // A fresh fragment with one car gets two pages: the car and the add-car page.
        MyCarFragment cars = new MyCarFragment();
        host(cars);
        ViewPager pager = cars.getView().findViewById(R.id.viewPager2);
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // After the add event has settled, page 0 taken from the adapter must be attached to the
        // fragment manager, so the pager holds the pages it made anew.
        EventBus.getDefault().post(new CarChangeEvent("add_my_car"));
        settle();
        assertTrue(((MyCarFragment.MyCarPagerAdapter) pager.getAdapter()).getItem(0).isAdded());
    }
}
