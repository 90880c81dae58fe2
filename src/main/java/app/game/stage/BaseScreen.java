package app.game.stage;

import b.b.a.d.a_2;
import b.b.a.f.a.i;
import b.b.a.k;
import com.badlogic.gdx.math.Vector3;

public abstract class BaseScreen extends i implements k {
	
	enum GameState {
		None,
		Wait,
		Finish,
		Pause,
		GameOver,
		Mission
	}
	
    protected GameState state;
	
    protected Vector3 touchPoint = new Vector3();
    
	public abstract void onShow();
	
	public abstract void onBackPressed();
	
	public BaseScreen() {
	
		// Virtual size of 640x960, which can stretch up to 760x1150. The layout offsets in the
		// subclasses assume these numbers.
		super(new com.badlogic.gdx.utils.b.a_2(640, 960, 760, 1150));
	
	}
	
	private void unprojectTouch(int touchX, int touchY) {
		
		a_2 viewport = q();
		
		// Converts screen pixels to stage coordinates in touchPoint before the subclass hook reads
		// it.
		touchPoint.c(touchX, touchY, 0);
		
		viewport.a(touchPoint);

	}
	
    @Override
    public boolean a(int touchX, int touchY, int pointer, int button) { 

    	unprojectTouch(touchX, touchY);

    	// The hook runs before stage dispatch, so overlays react even when an actor handles the
    	// touch.
    	onTouchDown(touchPoint.f, touchPoint.g);

    	return super.a(touchX, touchY, pointer, button);
    }

	@Override
	public boolean b(int touchX, int touchY, int pointer, int button) {

		unprojectTouch(touchX, touchY);

    	return super.b(touchX, touchY, pointer, button);
    }
	
	public void onHide() {
	}

	@Override
	public boolean c(int keyCode) {
		
		// 4 is the Android back key code
		if(keyCode == 4) {
       		
			onBackPressed();
       	}
		
		// Returning false leaves the key unconsumed, so other input processors still receive it,
		// including the back key.
		return false;
	}
	
	protected void onTouchDown(float x, float y) { }

}
