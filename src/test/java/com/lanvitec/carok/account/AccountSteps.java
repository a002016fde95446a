/*
 * Helper for the account tests that fills the six single-digit code boxes from one code string,
 * each box getting its own type call as if keyed one digit at a time.
 */
package com.lanvitec.carok.account;

import android.app.Activity;

import com.lanvitec.carok.R;

import static com.lanvitec.carok.Steps.type;

/** The account tests' own move beside the shared steps: a code typed into the code boxes. */
final class AccountSteps {

    private AccountSteps() {
    }

    /** Types a six-digit code into the code boxes, one digit a box, as the keyboard does. */
    static void typeCode(Activity screen, String code) {
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        // Only the first six characters are used; a code shorter than six throws
        // StringIndexOutOfBoundsException from substring.
        for (int i = 0; i < 6; i++) {
            type(screen, boxes[i], code.substring(i, i + 1));
        }
    }
}
