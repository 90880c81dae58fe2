package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Play Games' PlayersClient: the current player is the signed-in account.
 */
public class PlayersClient {
    private final GoogleSignInAccount account;

    PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    // The current player.
    public Task<Player> i() {
        return Task.succeeded(new Player());
    }

    // The current player's id: the account's id.
    public Task<String> j() {
        return Task.succeeded(account.id);
    }
}
