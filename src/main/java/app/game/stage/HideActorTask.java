/*
 * Runnable that hides its target actor when run, for use at the end of an action sequence.
 */
package app.game.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;

class HideActorTask implements Runnable {
	
	final Actor target;
	final PuzzleGameStage owner;
	
	HideActorTask(PuzzleGameStage owner, Actor target)
	{
		this.owner = owner;
		this.target = target;
	}
	
	public void run()
	{
		target.setVisible(false);
	}
}
