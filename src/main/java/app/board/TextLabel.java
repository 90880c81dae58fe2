/*
 * Draws one line of text aligned left, right or centred on the actor's x. The constructor measures
 * the text once to size the actor and remembers the font's scale. draw re-measures the current
 * text each frame, restores that scale and shifts x by alignment, so setText takes effect on the
 * next draw.
 */
package app.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class TextLabel extends Actor {

    private float textX;
    private float textY;

    private BitmapFont font;

    private String text;

    private float layoutWidth;

    private Alignment alignment;

    /**
     * Captured at construction and re-applied in every draw, because the font may be shared and
     * rescaled elsewhere after this label is built.
     */
    private float fontScale;

    com.badlogic.gdx.graphics.g2d.GlyphLayout glyphLayout = new GlyphLayout();

    public TextLabel(String text, BitmapFont font) {
        setup(text, font, Alignment.Left);
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        textX = getX() + getWidth() / 2;
        textY = getY() + getHeight() / 2;
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
    }

    public enum Alignment {
        Left,
        Right,
        Center,
    }

    private void setup(String text, BitmapFont font, Alignment alignment) {
        this.text = text;
        this.font = font;
        this.alignment = alignment;

        // Opaque white, so draw tints the font with no change until the colour is set otherwise.
        this.setColor(1, 1, 1, 1);

        glyphLayout.setText(this.font, text);
        textX = getX() + glyphLayout.width / 2;
        textY = getY() + glyphLayout.height / 2;
        layoutWidth = glyphLayout.width;
        fontScale = font.getScaleX();
        // Size comes from the text measured here; later setText calls do not resize the actor.
        super.setSize(glyphLayout.width, glyphLayout.height);
    }

    public TextLabel(String text, BitmapFont font, Alignment alignment) {
        setup(text, font, alignment);
    }

    public void setText(String text) {
        // Only the string changes; the width used for alignment is recomputed in draw.
        this.text = text;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Alpha is the smaller of the actor's alpha and parentAlpha, not their product; e.g. 0.8
        // under a parent at 0.5 draws at 0.5.
        this.font.setColor(getColor().r, getColor().g, getColor().b, !(getColor().a > parentAlpha) ? getColor().a : parentAlpha);
        this.font.getData().setScale(fontScale);
        float x = getX();
        float y = getY();

        glyphLayout.setText(this.font, this.text);

        // Right alignment ends the text at x, and centre puts its midpoint there; e.g. a 120-wide
        // string at x 300 starts at 180 or 240.
        if(alignment == Alignment.Center)
            x -= glyphLayout.width / 2;
        else if(alignment == Alignment.Right)
            x -= glyphLayout.width;

        // BitmapFont draws downward from y, so adding the layout height puts the bottom of the
        // text at the actor's y.
        this.font.draw(batch, text, x, y + glyphLayout.height);
    }
}
