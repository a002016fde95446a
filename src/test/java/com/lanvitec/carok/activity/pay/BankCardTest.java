/*
 * Runs the bank-card flows end to end under Robolectric: binding a card with an SMS code, refusing
 * a wrong code, removing a card through the manage screen, and a declined card payment. Screens
 * are linked through opened and returned, which hand a child activity's result back to its parent
 * so that the parent reloads its list. The tests poll with until until the asynchronous loads
 * settle. Cards are either bound through the UI or written straight into the backend store's
 * "bankCards" rows.
 */
package com.lanvitec.carok.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.AddBankCardActivity;
import com.lanvitec.carok.activity.BankCardManageActivity;
import com.lanvitec.carok.activity.ChooseBankCardActivity;
import com.lanvitec.carok.activity.PayVerifiActivity;
import com.lanvitec.carok.bean.PayTransferBean;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class BankCardTest {

    /**
     * The chooser is opened with a "type" extra of 1, which every test here uses.
     */
    private static ChooseBankCardActivity chooser() {
        return start(ChooseBankCardActivity.class, new Intent().putExtra("type", 1));
    }

    /** A bound card as the stand-in keeps it. */
    private static JsonObject card() {
        // The card prefix 622588, the last four digits 1234 and the phone number line up with the
        // transfer in cardPaymentIsDeclined and with the phone used for its "cardpay" code.
        JsonObject card = new JsonObject();
        card.addProperty("bankname", "招商银行");
        card.addProperty("cardtop", "622588");
        card.addProperty("cardlast", "1234");
        card.addProperty("logo", "img/banks/cmb.png");
        card.addProperty("phone", "13912345678");
        return card;
    }

    /** Fills the form for a card of a known bank and asks for the SMS code. */
    private static AddBankCardActivity form(ChooseBankCardActivity chooser, String phone) {
        // Starts from the chooser's add link, so the bind screen is opened the way the chooser
        // opens it.
        click(chooser, R.id.add_bank_card_tv);
        AddBankCardActivity add = opened(chooser, AddBankCardActivity.class);
        type(add, R.id.cardholder_et, "张三");
        type(add, R.id.identity_number_et, "11010119900307123X");
        type(add, R.id.bank_card_number_et, "6222020200112233445");
        type(add, R.id.phone_number_et, phone);
        // Asks for the code, which the backend keys by phone and purpose. The tests read it back
        // later through sentCode with the same pair, for example the phone and "bindcard".
        click(add, R.id.verifi_number_tv);
        sentCode(phone, "bindcard");
        return add;
    }

    /** A card is bound with the code sent to its phone and then shows in the list to choose from. */
    @Test
    public void cardBoundWithCodeShowsInList() {
        login();
        ChooseBankCardActivity chooser = chooser();
        // With no card bound yet, the chooser shows its add layout, and the test waits for that
        // before starting.
        until(() -> chooser.findViewById(R.id.add_bank_layouot).getVisibility() == View.VISIBLE);
        AddBankCardActivity add = form(chooser, "13912345678");
        type(add, R.id.verifi_number_et, sentCode("13912345678", "bindcard"));
        click(add, R.id.add_bank_tv);
        // Binding finishes the add screen. returned then hands its result to the chooser, which
        // reloads its list.
        until(add::isFinishing);
        returned(chooser, add);

        ListView cards = chooser.findViewById(R.id.bank_card_list);
        until(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
        View row = cards.getAdapter().getView(0, null, cards);
        // The bank name comes from the card number, because no bank is ever typed.
        assertEquals("中国工商银行", text(row, R.id.tv_bank_name));
        // The number is masked to its first six and last four digits. "6222020200112233445"
        // becomes "622202 **** **** 3445".
        assertEquals("622202 **** **** 3445", text(row, R.id.tv_card_number));
    }

    /** A wrong code binds nothing and says so. */
    @Test
    public void wrongCodeBindsNoCard() {
        JsonObject user = login();
        ChooseBankCardActivity chooser = chooser();
        AddBankCardActivity add = form(chooser, "13912340000");
        // Types a code that is sure to differ from the one sent: "111111" if the real code is
        // "000000", otherwise "000000".
        type(add, R.id.verifi_number_et, "000000".equals(sentCode("13912340000", "bindcard")) ? "111111" : "000000");
        click(add, R.id.add_bank_tv);
        toast("验证码错误");
        // The bind screen stays open, and no card row exists for the user.
        assertFalse(add.isFinishing());
        assertTrue(Backend.shared().store.mine("bankCards", user).isEmpty());
    }

    /** From the list, manage removes a bound card after confirming; back there the list is empty. */
    @Test
    public void managedCardIsRemoved() {
        JsonObject user = login();
        // The card is written straight into the store, so the chooser starts with one row.
        Backend.shared().store.insert("bankCards", user, card());
        ChooseBankCardActivity chooser = chooser();
        ListView list = chooser.findViewById(R.id.bank_card_list);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        click(chooser, R.id.bank_manage_tv);
        BankCardManageActivity manage = opened(chooser, BankCardManageActivity.class);
        ListView cards = manage.findViewById(R.id.manage_bank_list);
        // populateItems lays out the ListView's rows so that getChildAt(0) exists to be clicked.
        shadowOf(cards).populateItems();
        cards.getChildAt(0).findViewById(R.id.tv_remove_card).performClick();
        // Removal happens only after remove_ensure_tv in the confirm dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.remove_ensure_tv).performClick();
        until(() -> cards.getAdapter().getCount() == 0);
        assertTrue(Backend.shared().store.mine("bankCards", user).isEmpty());
        click(manage, R.id.manage_bank_back_img);
        // Going back from manage sets RESULT_OK, and that result makes the chooser reload. With
        // the list now empty, the add layout shows again.
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
        returned(chooser, manage);
        until(() -> chooser.findViewById(R.id.add_bank_layouot).getVisibility() == View.VISIBLE);
    }

    /** A card instalment payment checks the SMS code, then the bank declines it: no result screen opens. */
    @Test
    public void cardPaymentIsDeclined() {
        JsonObject user = login();
        Backend.shared().store.insert("bankCards", user, card());
        PayTransferBean transfer = new PayTransferBean();
        // The transfer's cardtop and cardlast match the card inserted above, which ties the
        // payment to that card.
        transfer.order_id = "JRFQ202601010001";
        transfer.firstpay = "320.50";
        transfer.cardtop = "622588";
        transfer.cardlast = "1234";
        transfer.total_staging = "12";
        transfer.div_price = "300.00";
        transfer.nextpaytime = "2026-02-01 00:00";
        transfer.address_id = "1";
        PayVerifiActivity verify = start(PayVerifiActivity.class, new Intent().putExtra("PayTransferBean", transfer));
        // The code is taken for the card's phone under the purpose "cardpay", so the code check
        // passes and the decline comes from the card charge that follows it.
        type(verify, R.id.verifi_et, sentCode("13912345678", "cardpay"));
        click(verify, R.id.verifi_pay_tv);
        toast("银行卡扣款未成功，请稍后再试");
        // When the charge is declined, only a toast appears and no result screen is started.
        assertNull(shadowOf(verify).getNextStartedActivity());
    }
}
