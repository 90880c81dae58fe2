package app.screen;

import app.stage.BaseStage;
import b.b.a.o;

/**
 * 游戏界面基类。
 * 游戏画面实际上是通过{@link #stage}来操作的。
 *
 */
public abstract class BaseScreen implements o {
	
	protected BaseStage stage = null;
	
	/**
	 * 每帧调用：清屏，然后更新并绘制{@link #stage}。
	 * deltaTime是距上一帧的时间。
	 */
	@Override
	public void a(float deltaTime) {
		// Clears to opaque black each frame; 16384 is the color buffer bit.
		b.b.a.g.g.glClearColor(0, 0, 0, 1);
		b.b.a.g.g.glClear(16384);
		stage.a(deltaTime);
		stage.o();
	}

	/**
	 * 页面被隐藏时调用。
	 */
	@Override
	public void b() {
		stage.n();
		// Drops input handling while hidden so a hidden stage gets no events.
		b.b.a.g.d.a(null);
		b.b.a.g.d.a(false);
	}

	/**
	 * 页面从隐藏变为显示状态的时候调用。
	 */
	@Override
	public void show() {
		stage.onShow();
		// Routes input to this stage while it is shown.
		b.b.a.g.d.a(stage);
		b.b.a.g.d.a(true);
	}

	/**
	 * 当窗口(画布Canvas)尺寸发生变化的时候执行此方法
	 */
	@Override
	public void a(int width, int height) {
		// The true argument centers the camera on the new viewport.
		stage.u().a(width, height, true);
	}

	@Override public void a() {}
	@Override public void pause() {}
	@Override public void resume() {}
}
