package app.game.stage;

import b.b.a.f.a.b_2;

/**
 * Hides the target actor, typically as the final step of an action sequence. The owner is stored
 * but not used.
 */
class HideActorTask implements Runnable {
	
	final b_2 target;
	final PuzzleGameStage owner;
	
	HideActorTask(PuzzleGameStage owner1, b_2 target1)
	{
		owner = owner1;
		target = target1;
	}
	
	public void run()
	{
		target.b(false);
	}
}
