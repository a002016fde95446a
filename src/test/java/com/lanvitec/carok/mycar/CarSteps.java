/*
 * Helpers the car tests share on top of Steps: tapping a list row by the text it shows, filling
 * the plate boxes, answering the model picker a screen opens when it starts, and creating a car by
 * posting straight to the add-car endpoint. pick and withModel act on the list or screen as it is
 * at that moment, so a test must call them while that list or picker is current.
 */
package com.lanvitec.carok.mycar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.mycar.AddCarActivity;
import com.lanvitec.carok.bean.CarTransferBean;

import static com.lanvitec.carok.Steps.*;
import static org.robolectric.Shadows.shadowOf;

/** The car tests' own moves beside the shared steps: lists tapped by their texts, the plate typed, a car made through the stand-in. */
final class CarSteps {

    private CarSteps() {
    }

    /** Taps the row of a list that shows the text, once the list shows it. */
    static void pick(AdapterView<?> list, String text) {
        // find runs inside until to wait for the text, and runs again to get the view.
        until(() -> find(list, text) != null);
        View row = find(list, text);
        // The text sits inside the row's layout, so the loop climbs parents until it reaches the
        // list's direct child, which getPositionForView needs to map the row to its position.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        // performItemClick goes through the list's item listener with the row's position and id,
        // as a real tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The plate: the province from the keyboard, then the rest typed box by box. */
    static void plate(Activity screen, String province, String rest) {
        province(screen, R.id.et1, province);
        // Seven boxes follow the province, so rest may hold at most seven characters; an eighth
        // would index past the array.
        int[] boxes = {R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6, R.id.et7, R.id.et8};
        for (int i = 0; i < rest.length(); i++) {
            type(screen, boxes[i], rest.substring(i, i + 1));
        }
    }

    /** Answers the model picker the screen opened at its start with the model the server knows by that id. */
    static <T extends Activity> T withModel(T screen, String modelId, String name) {
        CarTransferBean model = new CarTransferBean();
        model.carModelId = modelId;
        model.carResult = name;
        // The next started activity must be the picker the screen opened on start, so this has to
        // run right after start, before anything else starts an activity.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("carTransferBean", model));
        return screen;
    }

    /** The add-car screen with a BMW 3 series model picked. */
    static AddCarActivity addCar() {
        return withModel(start(AddCarActivity.class, new Intent()), "21101", "宝马3系 2022款 325Li M运动套装");
    }

    /** A car of the user's, added through the stand-in as the add-car screen adds it. */
    static void car(JsonObject user, String plate, String modelId) throws Exception {
        // Posts with a fixed purchase date, for tests that need cars in place before a screen
        // opens.
        post("/index.php/api/car/addcar", "userid", user.get("userid").getAsString(), "modelid", modelId,
                "licenseplate", plate, "buytime", "2020-5-1");
    }
}
