/*
 * Runs when a bonus label lands. It removes the label, adds amount to the page's timeLeft, then
 * shakes the time bar.
 */
package app.game.stage;

import app.board.TextLabel;

class ScoreAddTask implements Runnable {
	final float amount;
	final PlayPage page;
	final TextLabel label;

	ScoreAddTask(PlayPage page, TextLabel label, float amount) {
		this.page = page;
		this.label = label;
		this.amount = amount;
	}

	@Override
	public void run() {
		label.remove();
		page.timeLeft += amount;
		page.shakeTimeBar();
	}
}
