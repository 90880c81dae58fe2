/*
 * Base class for the game's screens: a scene2d Stage on an extend viewport (at least 640x960 and
 * at most 760x1150 world units) that also serves as its own input processor. On touch down it
 * turns screen coordinates into world coordinates in touchPoint and hands them to onTouchDown
 * before normal stage dispatch. The back key calls onBackPressed.
 */
package app.game.stage;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;

public abstract class BaseScreen extends Stage implements InputProcessor {
	
	enum GameState {
		None,
		Wait,
		Finish,
		Pause,
		GameOver,
		Mission
	}
	
    protected GameState state;
	
    /**
     * Reused on every touch down and touch up and overwritten by unprojectTouch, so it holds world
     * coordinates only for the latest touch.
     */
    protected Vector3 touchPoint = new Vector3();
    
	public abstract void onShow();
	
	public abstract void onBackPressed();
	
	public BaseScreen() {
	
		super(new com.badlogic.gdx.utils.viewport.ExtendViewport(640, 960, 760, 1150));
	
	}
	
	private void unprojectTouch(int touchX, int touchY) {
		
		touchPoint.set(touchX, touchY, 0);
		
		getCamera().unproject(touchPoint);

	}
	
    @Override
    public boolean touchDown(int touchX, int touchY, int pointer, int button) { 

    	unprojectTouch(touchX, touchY);

    	onTouchDown(touchPoint.x, touchPoint.y);

    	return super.touchDown(touchX, touchY, pointer, button);
    }

	@Override
	public boolean touchUp(int touchX, int touchY, int pointer, int button) {

		unprojectTouch(touchX, touchY);

    	return super.touchUp(touchX, touchY, pointer, button);
    }
	
	public void onHide() {
	}

	@Override
	public boolean keyDown(int keyCode) {
		
		if(keyCode == Input.Keys.BACK) {
       		
			onBackPressed();
       	}
		
		return false;
	}
	
	protected void onTouchDown(float x, float y) { }

}
