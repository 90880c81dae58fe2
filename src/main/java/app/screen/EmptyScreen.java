package app.screen;

/**
 * 不使用 stage 的页面。
 *
 */
public class EmptyScreen extends BaseScreen {

	@Override
	public void a(float deltaTime) {
		b.b.a.g.a.a();
	}

	@Override
	public void b() {
		// Do nothing.
	}

	@Override
	public void show() {
		// Do nothing.
	}

}
