package app.board;

import app.audio.SoundManager;
import b.b.a.f.a.j;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.q;
import com.badlogic.gdx.math.r;

/**
 * Button that runs a bounce tween, plays a sound and then the attached runnable; the base size is
 * captured at construction for the offsets.
 */
public class CounterButton extends TextureActor {

    private b.b.a.f.a.a.n tween;
    private Runnable action;
    private int count;
    private float baseWidth;
    private float baseHeight;
    private SoundManager.SoundEffect soundEffect = SoundManager.SoundEffect.Select;
    private d font = null;

    public CounterButton(q texture) {
        super(texture);
        this.tween = null;
        this.a(j.enabled);
        this.baseWidth = y();
        this.baseHeight = p();
    }

    public CounterButton(q texture, float contentWidth, float contentHeight) {
        super(texture, contentWidth, contentHeight);
        this.tween = null;
        this.a(j.enabled);
        this.baseWidth = y();
        this.baseHeight = p();
    }

    /**
     * Wobbles the button once; any running actions are cleared first so a click bounce is cut
     * short.
     */
    public void shake() {
        j();

        // Offsets are 15% of width and 10% of height, e.g. a 200x100 button moves 30 and 10.
        a(b.b.a.f.a.a.a_2.a(
                b.b.a.f.a.a.a_2.b(
                    b.b.a.f.a.a.a_2.c(-baseWidth * 0.15f, baseHeight * 0.1f, 1.2f, r.x),
                    b.b.a.f.a.a.a_2.b(0.05f),
                    b.b.a.f.a.a.a_2.c(baseWidth * 0.15f, -baseHeight * 0.1f, 1.2f, r.x)
                )
        ));
    }

    public void setTexture2(q texture) {
        this.texture = texture;
    }

    public void setTween(b.b.a.f.a.a.n tween) {
        this.tween = tween;
    }

    /**
     * The click sequence, always ending with finalAction; the runnable is attached to it after it
     * is placed in the sequence.
     */
    private void playSequence(b.b.a.f.a.a.m finalAction) {
        SoundManager.getInstance().playSound(this.soundEffect);

        this.j();

        // Restores the base size so repeated clicks do not leave it resized.
        this.d(this.baseWidth, this.baseHeight);

        float offsetX = this.baseWidth * 0.15f;
        float offsetY = -this.baseHeight * 0.2f;

        // A custom tween set through setTween is used once and then dropped, so later clicks fall
        // back to the default bounce.
        if (this.tween == null) {
            this.tween =
                    b.b.a.f.a.a.a_2.a(
                            b.b.a.f.a.a.a_2.c(offsetX, offsetY, 0.15f, r.R),
                            b.b.a.f.a.a.a_2.b(0.05f),
                            b.b.a.f.a.a.a_2.c(-offsetX, -offsetY, 0.15f, r.R),
                            finalAction
                    );
        } else {
            this.tween.a(finalAction);
        }

        finalAction.a(this.action);

        this.a(this.tween);

        // Cleared so the next click does not reuse a sequence that is already running.
        this.tween = null;
    }

    @Override
    public void a(c batch, float parentAlpha) {
        super.a(batch, parentAlpha);
        if (this.font != null) {
            this.font.a(batch, "" + count, this.z(), this.A());
        }
    }

    /**
     * The runnable is taken from the action now, before the listener keeps the action itself.
     */
    public void attachAction(b.b.a.f.a.a.m action) {
        this.action = action.d();
        this.a(new ClearCompleteListener(this, action));
    }

    public void setSoundEffect(SoundManager.SoundEffect soundEffect) {
        this.soundEffect = soundEffect;
    }


}
