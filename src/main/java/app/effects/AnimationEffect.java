package app.effects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import game.grid.GameListener;

// modified animation actor
public class AnimationEffect extends com.badlogic.gdx.scenes.scene2d.Actor {

    float time          = 0;

    Array<Sprite>  frames;
    Animation<Sprite> animation;
    Sprite       currentFrame;

    private float endAlpha;
    private float endFadeDuration;
    private boolean instant = true;
    private boolean endFadeStarted = false;

    private GameListener.AnimationListener callback;

    public AnimationEffect(Array<Sprite> framesIn, float frameDuration) {
        frames = framesIn;
        animation = new Animation<Sprite>(frameDuration, framesIn, Animation.PlayMode.LOOP);
        // A LOOP animation never reports itself finished, so effects built this way neither fire
        // the callback nor remove themselves.
        currentFrame = animation.getKeyFrame(0);
        super.setSize(currentFrame.getWidth() ,currentFrame.getHeight());
    }

    protected void releaseCallback() {
        if(callback != null)
            callback.onAnimationDone();

        // Cleared after the call so a second release does not notify twice.
        callback = null;
    }

    public AnimationEffect(Array<Sprite> framesIn, float frameDuration, int playCount) {
        frames = framesIn;

        // set frames
        Array<Sprite>  allFrames = new Array<Sprite>(frames);

        // Appends the frames playCount - 1 more times, so playCount = 3 plays the sequence three
        // times; a playCount of 0 or 1 plays it once.
        for(int i = 1; i < playCount; i++) {
            allFrames.addAll(frames);
        }

        animation = new Animation<Sprite>(frameDuration, allFrames, Animation.PlayMode.NORMAL);
        currentFrame = animation.getKeyFrame(0);
        super.setSize(currentFrame.getWidth() ,currentFrame.getHeight());
    }

    public AnimationEffect(Array<Sprite> framesIn, float frameDuration, int playCount, boolean pingPong) {
        frames = framesIn;
        // set frames

        Array<Sprite> allFrames = new Array<Sprite>(frames);

        boolean forward = true;

        // Odd passes append the frames reversed and even ones in order, so playCount = 3
        // over A B C gives A B C C B A A B C.
        for(int i = 1; i < playCount; i++) {
            if (forward){
                for(int index = frames.size - 1; index >= 0; index --){
                    allFrames.add(frames.get(index));
                }
            }else{
                allFrames.addAll(frames);
            }

            forward = !forward;
        }

        animation = new Animation<Sprite>(frameDuration, allFrames, Animation.PlayMode.NORMAL);
        currentFrame = animation.getKeyFrame(0);
        super.setSize(currentFrame.getWidth() ,currentFrame.getHeight());
    }

    // keep all frames at the actor's position
    @Override
    protected void positionChanged() {
        super.positionChanged();

        for(Sprite f : frames) {
            f.setPosition(getX(), getY());
        }
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();

        for(Sprite f : frames) {
            f.setSize(getWidth(), getHeight());
        }
    }
    // set x, y position of the actor and all frames
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);

        for(Sprite f : frames) {
            f.setPosition(x, y);
        }
    }

    // set width, height of the actor and all frames
    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        for(Sprite f : frames) {
            f.setSize(width, height);
        }
    }

    // set the fade run once the frames finished
    public void setEndFade(float alpha, float duration) {
        instant = false;
        endAlpha = alpha;
        endFadeDuration = duration;
    }

    // pick the frame based on time
    @Override
    public void act(float delta) {
        super.act(delta);
        time += delta;

        // a negative time delays the start
        if(time < 0) return;

        currentFrame = animation.getKeyFrame(time);

        if(animation.getPlayMode() == Animation.PlayMode.NORMAL && animation.isAnimationFinished(time)) {
            // Without an end fade the effect fires the callback and removes itself on the frame the
            // animation ends.
            if(instant) {
                releaseCallback();
                remove();
            } else if(!endFadeStarted) {
                // run the end fade once, then the callback
                endFadeStarted = true;
                // A sequence of a fade to endAlpha and then a runnable, so the callback fires
                // only after the fade is done.
                addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(endAlpha, endFadeDuration), com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new CompletionRunnable(this))));
            }
        }
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);

        for(Sprite f : frames) {
            f.setColor(r, g, b, a);
        }
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);

        for(Sprite f : frames) {
            f.setRotation(degrees);
        }
    }

    public void setCallback(GameListener.AnimationListener listener) {
        callback = listener;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(time < 0) return;

        float alpha = getColor().a;
        // Uses the lower of the actor alpha and parentAlpha rather than their product.
        currentFrame.setAlpha(alpha > parentAlpha ? parentAlpha : alpha);
        currentFrame.draw(batch);

    }

}
