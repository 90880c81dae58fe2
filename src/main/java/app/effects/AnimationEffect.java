package app.effects;

import com.badlogic.gdx.graphics.g2d.b_2;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.utils.a_2;
import game.grid.GameListener;

// modified animation actor
public class AnimationEffect extends b.b.a.f.a.b_2 {

    float time          = 0;

    a_2<m>  frames;
    b_2     animation;
    m       currentFrame;

    private float targetX;
    private float targetY;
    private boolean instant = true;
    private boolean callbackFired = false;

    private GameListener.AnimationListener callback;

    public AnimationEffect(a_2<m> framesIn, float f) {
        frames = framesIn;
        animation = new b_2<m>(f, framesIn, b_2.a_2.LOOP);
        // A LOOP animation never reports itself finished, so effects built this way neither fire
        // the callback nor remove themselves.
        currentFrame = (m) animation.a(0);
        super.d(currentFrame.p() ,currentFrame.l());
    }

    protected void releaseCallback() {
        if(callback != null)
            callback.onAnimationDone();

        // Cleared after the call so a second release does not notify twice.
        callback = null;
    }

    public AnimationEffect(a_2<m> framesIn, float f, int n) {
        frames = framesIn;

        // set frames
        a_2<m>  allFrames = new a_2<m>(frames);

        // Appends the frames n - 1 more times, so n = 3 plays the sequence three times; n of 0 or
        // 1 plays it once.
        for(int i = 1; i < n; i++) {
            allFrames.a(frames);
        }

        animation = new b_2<m>(f, allFrames, b_2.a_2.NORMAL);
        currentFrame = (m) animation.a(0);
        super.d(currentFrame.p() ,currentFrame.l());
    }

    public AnimationEffect(a_2<m> framesIn, float f, int n, boolean pingPong) {
        frames = framesIn;
        // set frames

        a_2<m> allFrames = new a_2<m>(frames);

        boolean forward = true;

        // Odd passes append the frames reversed and even ones in order, so n = 3 over A B C gives
        // A B C C B A A B C.
        for(int i = 1; i < n; i++) {
            if (forward){
                for(int index = frames.b - 1; index >= 0; index --){
                    allFrames.add(frames.get(index));
                }
            }else{
                allFrames.a(frames);
            }

            forward = !forward;
        }

        animation = new b_2<m>(f, allFrames, b_2.a_2.NORMAL);
        currentFrame = (m) animation.a(0);
        super.d(currentFrame.p() ,currentFrame.l());
    }

    // keep all frames at the actor's position
    @Override
    protected void D() {
        super.D();

        for(m f : frames) {
            f.b(z(), A());
        }
    }

    @Override
    protected void G() {
        super.G();

        for(m f : frames) {
            f.d(y(), p());
        }
    }
    // set x, y position of the actor and all frames
    @Override
    public void c(float x, float y) {
        super.c(x, y);

        for(m f : frames) {
            f.b(x, y);
        }
    }

    // set y, x size of animation
    @Override
    public void d(float asw, float ash) {
        super.d(asw, ash);

        for(m f : frames) {
            f.d(asw, ash);
        }
    }

    // set destination used once the frames finished
    public void setTarget(float x, float y) {
        instant = false;
        targetX = x;
        targetY = y;
    }

    // pick the frame based on time
    @Override
    public void a(float delta) {
        super.a(delta);
        time += delta;

        // a negative time delays the start
        if(time < 0) return;

        currentFrame = (m) animation.a(time);

        if(animation.a() == b_2.a_2.NORMAL && animation.c(time)) {
            // Without a target the effect fires the callback and removes itself on the frame the
            // animation ends.
            if(instant) {
                releaseCallback();
                E();
            } else if(!callbackFired) {
                // run the target action once, then the callback
                callbackFired = true;
                // A sequence of a move to the target and then a runnable, so the callback fires
                // only after the move is done.
                a(b.b.a.f.a.a.a_2.b(b.b.a.f.a.a.a_2.a(targetX, targetY), b.b.a.f.a.a.a_2.a(new CompletionRunnable(this))));
            }
        }
    }

    @Override
    public void c(float x, float y, float w, float h) {
        super.c(x, y, w, h);

        for(m f : frames) {
            f.c(x, y, w, h);
        }
    }

    @Override
    public void d(float degrees) {
        super.d(degrees);

        for(m f : frames) {
            f.d(degrees);
        }
    }

    public void setCallback(GameListener.AnimationListener l) {
        callback = l;
    }

    @Override
    public void a(c batch, float parentAlpha) {
        if(time < 0) return;

        float alpha = n().M;
        // Uses the lower of the actor alpha and parentAlpha rather than their product.
        currentFrame.c(alpha > parentAlpha ? parentAlpha : alpha);
        currentFrame.a(batch);

    }

}
