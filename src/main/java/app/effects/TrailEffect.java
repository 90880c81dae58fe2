/*
 * Draws a looping sprite animation plus fading copies that lag behind in time and sit a fixed step
 * away, forming a motion trail. Each draw pass renders copy i as trailSpacing times i frames
 * behind, offset by stepX and stepY times i, at alpha divided by 4 to the power i.
 */
package app.effects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

// extended animation actor with animated trails
public class TrailEffect extends com.badlogic.gdx.scenes.scene2d.Actor {

    float time = 0;
    int frameCount = 0;

    Array<Sprite> frames;
    Animation<Sprite> animation;
    float frameDelay;

    private float stepX;
    private float stepY;

    private float offsetX = 0.4f;
    private int trailSpacing = 2; // frame delay between trails
    private int trailLength  = 2; // number of trails to show

    Sprite currentFrame;

    public TrailEffect(Array<Sprite> framesIn, float frameDuration, float stepX, float stepY) {
        frames = framesIn;
        animation = new Animation<Sprite>(frameDuration, framesIn, Animation.PlayMode.LOOP);
        frameDelay = frameDuration;
        this.stepX = stepX;
        this.stepY = stepY;
        currentFrame = animation.getKeyFrame(0);
        // The actor takes the first frame's size; later size changes go to every frame through
        // sizeChanged.
        super.setSize(currentFrame.getWidth() ,currentFrame.getHeight());
    }

    protected void onAnimationEnd() {
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();

        for(Sprite f : frames) {
            f.setSize(getWidth(), getHeight());
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        time += delta;

        if(animation.getPlayMode() == Animation.PlayMode.NORMAL && animation.isAnimationFinished(time)) {
                onAnimationEnd();
                remove();
        }
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);

        for(Sprite f : frames) {
            // Rotates each frame about its own centre instead of its lower-left corner.
            f.setOriginCenter();
            f.setRotation(degrees);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // Counting down draws the faintest, oldest copy first, so the live frame (i = 0) lands on
        // top.
        for(int i = trailLength; i >= 0; i--) {

            // With a 0.1s frame duration and spacing 2, copy 1 runs 0.2s and copy 2 runs 0.4s
            // behind; a copy stays hidden until time reaches its lag.
            float trailTime = time - (frameDelay * i * trailSpacing);

            if(trailTime >= 0) {

                currentFrame = animation.getKeyFrame(trailTime);
                currentFrame.setPosition(getX() + (stepX * i), getY()+ (stepY * i));

                // Copies fade geometrically: alpha a, a/4 and a/16 for i = 0, 1 and 2.
                float alpha = getColor().a / (float)Math.pow(4, i);
                if(alpha < 0) alpha = 0;
                currentFrame.setAlpha(alpha);

                currentFrame.draw(batch);
            }

        }
    }
}
