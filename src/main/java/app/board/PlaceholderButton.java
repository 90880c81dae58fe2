/*
 * A TextureActor built with a null region, whose constructor only subclasses and this package can
 * call.
 */
package app.board;

public class PlaceholderButton extends TextureActor {
	protected PlaceholderButton() {
		super((com.badlogic.gdx.graphics.g2d.TextureRegion) null);
	}
}
