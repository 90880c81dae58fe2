package app.board;

/**
 * Removes the tile when run, used as the last step of the fade-out.
 */
class DismissRunnable implements Runnable {

	final BoosterTile owner;

	DismissRunnable(BoosterTile owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.remove();
	}
}
