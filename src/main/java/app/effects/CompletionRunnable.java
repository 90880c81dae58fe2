/*
 * Ends an effect after its end fade by firing its callback, then detaching it.
 */
package app.effects;

class CompletionRunnable implements Runnable {
    final AnimationEffect owner;

    CompletionRunnable(AnimationEffect effect) {
        owner = effect;
    }

    @Override
    public void run() {
        owner.releaseCallback();
        owner.remove();
    }
}
