package com.nearme.game.sdk.callback;

/** Stand-in for the OPPO game center's exit callback: called when the player confirms leaving. */
public interface GameExitCallback {
    void exitGame();
}
