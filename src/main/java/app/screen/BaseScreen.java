/*
 * Base libGDX screen that passes its lifecycle events to the stage held in the stage field, which
 * each subclass assigns in its constructor before the screen is used. show routes input and the
 * back key to the stage, hide clears the stage and releases input, and render steps and draws it
 * each frame.
 */
package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

/**
 * 游戏界面基类。
 * 游戏画面实际上是通过{@link #stage}来操作的。
 *
 */
public abstract class BaseScreen implements Screen {
	
	protected app.game.stage.BaseScreen stage = null;
	
	/**
	 * 每帧调用：清屏，然后更新并绘制{@link #stage}。
	 * deltaTime是距上一帧的时间。
	 */
	@Override
	public void render(float deltaTime) {
		// Clears to opaque black each frame.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(deltaTime);
		stage.draw();
	}

	/**
	 * 页面被隐藏时调用。
	 */
	@Override
	public void hide() {
		stage.clear();
		Gdx.input.setInputProcessor(null);
		Gdx.input.setCatchBackKey(false);
	}

	/**
	 * 页面从隐藏变为显示状态的时候调用。
	 */
	@Override
	public void show() {
		stage.onShow();
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * 当窗口(画布Canvas)尺寸发生变化的时候执行此方法
	 */
	@Override
	public void resize(int width, int height) {
		// Passing true recenters the camera on the new viewport.
		stage.getViewport().update(width, height, true);
	}

	@Override public void dispose() {}
	@Override public void pause() {}
	@Override public void resume() {}
}
