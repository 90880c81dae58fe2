package com.google.android.gms.games;

/**
 * Stand-in for Google Play Games' Player; the game only names the type.
 */
public class Player {
}
