/*
 * Runs after a right bolt's move ends, detaching the bolt from its thunder group.
 */
package app.effects;

class RightThunderEndRunnable implements Runnable {
    final RightThunderEffect owner;
    final TrailEffect effect;

    RightThunderEndRunnable(RightThunderEffect rightThunderEffect, TrailEffect bolt) {
        owner = rightThunderEffect;
        effect = bolt;
    }

    @Override
    public void run() {
        effect.remove();
        // Reaching zero lets the owner's act finish the effect.
        owner.activeBolts--;
    }
}
