package app.screen;

/**
 * 不使用 stage 的页面。
 *
 */
public class EmptyScreen extends BaseScreen {

	@Override
	public void render(float deltaTime) {
		com.badlogic.gdx.Gdx.app.exit();
	}

	@Override
	public void hide() {
		// Do nothing.
	}

	@Override
	public void show() {
		// Do nothing.
	}

}
