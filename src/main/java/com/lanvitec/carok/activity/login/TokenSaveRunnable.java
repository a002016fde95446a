package com.lanvitec.carok.activity.login;

import app.common.TokenStore;

// Stores the token off the main thread, then continues the login on the UI thread.
class TokenSaveRunnable implements Runnable {
    final LoginActivity activity;
    final String token;

    TokenSaveRunnable(final LoginActivity activity, final String token) {
        this.activity = activity;
        this.token = token;
    }

    public void run() {
        // The token is saved first, so it is stored before the UI step requests the profile.
        TokenStore.save(this.token);
        this.activity.runOnUiThread(new LoginUiRunnable(this));
    }

}
