package app.board;

import b.b.a.f.a.a.a_2;
import b.b.a.f.a.a.g;
import b.b.a.f.a.a.m;
import com.badlogic.gdx.math.r;
import com.badlogic.gdx.math.s;

/**
 * Horizontal bar that draws only the filled share of its texture region.
 */
public class ProgressBarImage extends b.b.a.f.a.b_2 {

	protected com.badlogic.gdx.graphics.g2d.q region;
	private float baseX;
	private float baseWidth;
	private float maxValue = 100f;
	private float width;
	
	public ProgressBarImage(com.badlogic.gdx.graphics.g2d.q region, float value) {
		this.maxValue = value;
		this.region = region;
		this.baseX = region.c();
		this.baseWidth = region.a();
		this.width = region.b();
		this.d(this.region.b() * value / 100f, this.region.a());
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.c batch, float alpha) {
		batch.a(n().J, n().K, n().L, n().M);
		// The bar is centered vertically within the region's original height.
		batch.a(region, this.z(), this.A() + (baseWidth - this.p()) / 2f, q(), r(), y(), p(), 1f, 1f, t());
	}
	
	public void setProgress(float val) {
		// Values are clamped to the range 0 to 100.
		if(val > 100) {
			val = 100;
		}
		else if(val < 0) {
			val = 0;
		}
		maxValue = val;	
		// The visible region is cropped from the left, e.g. 25 percent on a width of 200 starts
		// 150 in and spans 50.
		region.b(s.d(baseX + ((float)(100f - maxValue) / 100f) * width));
		region.a(s.d(maxValue / 100f * width));
		this.e(maxValue / 100f * width);
	}
	

	public void animateFill(int delay, m action) {
		j();
		c(baseWidth);
		
		// The bounce travels 40 percent of the original height out and back, with a 0.05 second
		// pause between.
		float space = .4f * baseWidth;
		float end = width;
	
		g act = a_2.b(
				a_2.a(delay, a_2.b(a_2.c(end, space, 0.2f, r.x), a_2.b(0.05f), a_2.c(end, -space, 0.2f, r.x)))
				, action);

		a(act);
	}
}
