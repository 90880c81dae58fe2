/*
 * Draws a horizontal bar by cropping its texture region to a percentage of the full width. The
 * crop keeps the right-hand part of the texture and changes the held region object itself. Height
 * changes are centred on the original height, which lets animateFill pulse the bar vertically.
 */
package app.board;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

public class ProgressBarImage extends com.badlogic.gdx.scenes.scene2d.Actor {

	protected com.badlogic.gdx.graphics.g2d.TextureRegion region;
	private float baseX;
	private float baseHeight;
	private float progress = 100f;
	private float fullWidth;
	
	public ProgressBarImage(com.badlogic.gdx.graphics.g2d.TextureRegion region, float value) {
		this.progress = value;
		this.region = region;
		this.baseX = region.getRegionX();
		this.baseHeight = region.getRegionHeight();
		this.fullWidth = region.getRegionWidth();
		// The starting width is value percent of the region width; for example, value 40 on a
		// 200-pixel region gives 80. The region is only cropped by setProgress.
		this.setSize(this.region.getRegionWidth() * value / 100f, this.region.getRegionHeight());
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float alpha) {
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
		// The draw is offset by half the height change, so the bar grows equally above and below.
		batch.draw(region, this.getX(), this.getY() + (baseHeight - this.getHeight()) / 2f, getOriginX(), getOriginY(), getWidth(), getHeight(), 1f, 1f, getRotation());
	}
	
	public void setProgress(float val) {
		if(val > 100) {
			val = 100;
		}
		else if(val < 0) {
			val = 0;
		}
		progress = val;	
		// The value is clamped to 0–100. For example, 25% of a 200-wide region at x 10 gives
		// regionX 160 and width 50, showing pixels 160 to 210.
		region.setRegionX(MathUtils.round(baseX + ((100f - progress) / 100f) * fullWidth));
		region.setRegionWidth(MathUtils.round(progress / 100f * fullWidth));
		this.setWidth(progress / 100f * fullWidth);
	}
	

	public void animateFill(int delay, RunnableAction action) {
		clearActions();
		setHeight(baseHeight);
		
		// After delay seconds, the bar rises by 40% of the base height and falls back, widening by
		// fullWidth in each half, and then runs action.
		float space = .4f * baseHeight;
		float end = fullWidth;
	
		addAction(Actions.sequence(
				Actions.delay(delay, Actions.sequence(Actions.sizeBy(end, space, 0.2f, Interpolation.sine), Actions.delay(0.05f), Actions.sizeBy(end, -space, 0.2f, Interpolation.sine)))
				, action));
	}
}
