/*
 * Runnable that opens the page's pause popup when it runs.
 */
package app.game.stage;

class EndTurnTask implements Runnable {
	final PlayPage page;
	EndTurnTask(PlayPage stage) {
		page = stage;
	}

	@Override
	public void run() {
		page.showPausePopup();
	}
}
