/*
 * Continues a one-tap login on the UI thread: it closes the auth page, then fetches the user
 * profile with the saved token.
 */
package com.lanvitec.carok.activity.login;

class LoginUiRunnable implements Runnable {
    final TokenSaveRunnable tokenSaveRunnable;

    LoginUiRunnable(TokenSaveRunnable runnable) {
        tokenSaveRunnable = runnable;
    }

    public void run() {
        LoginActivity.getAuthHelper(tokenSaveRunnable.activity).quitLoginPage();
        LoginActivity.loginWithToken(tokenSaveRunnable.activity, tokenSaveRunnable.token);
    }
}
