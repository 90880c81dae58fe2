package app.board;

/**
 * Starts the button's action sequence when it is clicked.
 */
class ClearCompleteListener extends b.b.a.f.a.c.b_2 {

	final CounterButton screen;
	final b.b.a.f.a.a.m action;

	ClearCompleteListener(CounterButton screen, b.b.a.f.a.a.m action) {
		this.screen = screen;
		this.action = action;
	}

	@Override
	public void b(b.b.a.f.a.f event, float x, float y) {
		this.screen.playSequence(this.action);
	}
		
}
