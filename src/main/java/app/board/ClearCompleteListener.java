/*
 * On each click, passes the RunnableAction it was built with to the CounterButton's playSequence,
 * so the same action instance is reused for every click.
 */
package app.board;

class ClearCompleteListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	final CounterButton button;
	final com.badlogic.gdx.scenes.scene2d.actions.RunnableAction action;

	ClearCompleteListener(CounterButton button, com.badlogic.gdx.scenes.scene2d.actions.RunnableAction action) {
		this.button = button;
		this.action = action;
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		this.button.playSequence(this.action);
	}
		
}
