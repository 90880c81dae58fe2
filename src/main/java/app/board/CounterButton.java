/*
 * A touchable textured button whose press feedback is a short squash-and-stretch size tween
 * followed by a stored Runnable. attachAction keeps the Runnable from the given RunnableAction and
 * registers a ClearCompleteListener built from the button and that action. playSequence plays the
 * button's sound, builds or extends the tween, points its final action at the stored Runnable and
 * starts it. Because TextureActor re-centres on every size change, these size tweens pulse around
 * the button's centre instead of its corner.
 */
package app.board;

import app.audio.SoundManager;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;

public class CounterButton extends TextureActor {

    /**
     * Optional preset sequence from setTween; playSequence appends its final action, runs it and
     * then clears the field, so a preset applies to one press only.
     */
    private com.badlogic.gdx.scenes.scene2d.actions.SequenceAction tween;
    private Runnable action;
    private int count;
    /**
     * Size captured at construction; shake and playSequence take their offsets from it, and
     * playSequence resets to it first so repeated presses do not pile up size changes.
     */
    private float baseWidth;
    private float baseHeight;
    private SoundManager.SoundEffect soundEffect = SoundManager.SoundEffect.Select;
    private BitmapFont font = null;

    public CounterButton(TextureRegion texture) {
        super(texture);
        this.tween = null;
        this.setTouchable(Touchable.enabled);
        this.baseWidth = getWidth();
        this.baseHeight = getHeight();
    }

    public CounterButton(TextureRegion texture, float contentWidth, float contentHeight) {
        super(texture, contentWidth, contentHeight);
        this.tween = null;
        this.setTouchable(Touchable.enabled);
        this.baseWidth = getWidth();
        this.baseHeight = getHeight();
    }

    public void shake() {
        // Drops any running actions so this loop is the only thing changing the size.
        clearActions();

        // Each cycle narrows by 15% of base width and grows by 10% of base height over 1.2 s, then
        // undoes exactly that; e.g. a 200x100 button swings between 200x100 and 170x110.
        addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.forever(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeBy(-baseWidth * 0.15f, baseHeight * 0.1f, 1.2f, Interpolation.sine),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.05f),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeBy(baseWidth * 0.15f, -baseHeight * 0.1f, 1.2f, Interpolation.sine)
                )
        ));
    }

    /**
     * Swaps the region without resizing, unlike setTexture, so a running tween and the current
     * size are kept.
     */
    public void setTextureKeepSize(TextureRegion texture) {
        this.texture = texture;
    }

    public void setTween(com.badlogic.gdx.scenes.scene2d.actions.SequenceAction tween) {
        this.tween = tween;
    }

    void playSequence(com.badlogic.gdx.scenes.scene2d.actions.RunnableAction finalAction) {
        SoundManager.getInstance().playSound(this.soundEffect);

        this.clearActions();

        // Reset before tweening; with offsets of 15% width and -20% height, a 200x100 button dips
        // to 230x80 and returns to 200x100.
        this.setSize(this.baseWidth, this.baseHeight);

        float offsetX = this.baseWidth * 0.15f;
        float offsetY = -this.baseHeight * 0.2f;

        if (this.tween == null) {
            this.tween =
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeBy(offsetX, offsetY, 0.15f, Interpolation.bounceOut),
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.05f),
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeBy(-offsetX, -offsetY, 0.15f, Interpolation.bounceOut),
                            finalAction
                    );
        } else {
            this.tween.addAction(finalAction);
        }

        // Set after the sequence is chosen, so whichever sequence is used ends by running the
        // Runnable from attachAction.
        finalAction.setRunnable(this.action);

        this.addAction(this.tween);

        // Cleared so the next press builds a fresh default sequence unless setTween is called
        // again.
        this.tween = null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The count is drawn at the actor's lower-left corner, and only when a font has been set.
        if (this.font != null) {
            this.font.draw(batch, "" + count, this.getX(), this.getY());
        }
    }

    public void attachAction(com.badlogic.gdx.scenes.scene2d.actions.RunnableAction action) {
        // Only the Runnable is kept; playSequence installs it into whatever RunnableAction it is
        // given.
        this.action = action.getRunnable();
        this.addListener(new ClearCompleteListener(this, action));
    }

    public void setSoundEffect(SoundManager.SoundEffect soundEffect) {
        this.soundEffect = soundEffect;
    }


}
