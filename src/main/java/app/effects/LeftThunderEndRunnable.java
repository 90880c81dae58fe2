/*
 * Runs after a left bolt's move ends, detaching the bolt from its thunder group.
 */
package app.effects;

class LeftThunderEndRunnable implements Runnable {
    final LeftThunderEffect owner;
    final TrailEffect effect;

    LeftThunderEndRunnable(LeftThunderEffect leftThunderEffect, TrailEffect bolt) {
        owner = leftThunderEffect;
        effect = bolt;
    }

    @Override
    public void run() {
        effect.remove();
        // Reaching zero lets the owner's act finish the effect.
        owner.activeBolts--;
    }
}
