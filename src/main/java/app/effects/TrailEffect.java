package app.effects;

import com.badlogic.gdx.graphics.g2d.b_2;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.utils.a_2;

// extended animation actor with animated trails
public class TrailEffect extends b.b.a.f.a.b_2 {

    float time = 0;
    int frameCount = 0;

    a_2<m> frames;
    b_2     animation;
    float frameDelay;

    private float stepX;
    private float stepY;

    private float offsetX = 0.4f;
    private int trailSpacing = 2; // frame delay between trails
    private int trailLength  = 2; // number of trails to show

    m currentFrame;

    public TrailEffect(a_2<m> framesIn, float f, float stepX, float stepY) {
        frames = framesIn;
        // LOOP mode means the end check in the update method never fires, so this actor only goes
        // away when removed from outside.
        animation = new b_2<m>(f, framesIn, b_2.a_2.LOOP);
        frameDelay = f;;
        this.stepX = stepX;
        this.stepY = stepY;
        currentFrame = (m) animation.a(0);
        // The actor takes its size from the first frame so bounds match the drawn image.
        super.d(currentFrame.p() ,currentFrame.l());
    }

    protected void onAnimationEnd() {
    }

    @Override
    protected void G() {
        super.G();

        for(m f : frames) {
            f.d(y(), p());
        }
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        time += delta;

        // Only a NORMAL mode animation can finish; with the LOOP animation built above this never
        // runs.
        if(animation.a() == b_2.a_2.NORMAL && animation.c(time)) {
                onAnimationEnd();
                E();
        }
    }

    @Override
    public void d(float degrees) {
        super.d(degrees);

        for(m f : frames) {
            // Each frame is reset before the rotation is applied, so repeated calls set an angle
            // rather than adding to it.
            f.s();
            f.d(degrees);
        }
    }

    @Override
    public void a(c batch, float parentAlpha) {

        // Draws from the oldest trail down to i = 0, so the current frame is painted last, on top.
        for(int i = trailLength; i >= 0; i--) {

            // Each trail lags by frameDelay * trailSpacing per step: with 0.1 s and spacing 2,
            // trail 1 shows the frame 0.2 s earlier; trails whose time is still negative are
            // skipped.
            float ttime = time - (frameDelay * i * trailSpacing);

            if(ttime >= 0) {

                currentFrame = (m) animation.a(ttime);
                currentFrame.b(z() + (stepX * i), A()+ (stepY * i));

                // Alpha falls by a factor of 4 per trail, so with alpha 1 the trails get 1, 0.25
                // and 0.0625.
                float percent = n().M / (float)Math.pow(4, i);
                if(percent < 0) percent = 0;
                currentFrame.c(percent);

                currentFrame.a(batch);
            }

        }
    }
}
