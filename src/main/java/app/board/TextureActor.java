/*
 * An actor that draws a texture region and keeps a stored centre point fixed when its size
 * changes. positionChanged refreshes the centre from the new position. sizeChanged moves the actor
 * so that centre stays put, which lets size tweens in subclasses scale about the middle.
 */
package app.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureActor extends Actor {
    protected TextureRegion texture;
    /**
     * Tracked separately so sizeChanged can re-anchor; it has to be set before any setSize call.
     */
    private float centerX;
    private float centerY;

    public TextureActor(TextureRegion texture)
    {
        this.setTexture(texture);
    }

    public TextureActor(TextureRegion texture, float contentWidth, float contentHeight) {
        this.setTextureSize(texture, contentWidth, contentHeight);
    }

    public TextureActor(TextureActor anotherActor) {
        // Position is applied after sizing, so the copy ends at the same corner as the source.
        setTextureSize(anotherActor.texture, anotherActor.getWidth(), anotherActor.getHeight());
        setPosition(anotherActor.getX(), anotherActor.getY());
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        centerX = getX() + getWidth() / 2;
        centerY = getY() + getHeight() / 2;
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // Re-centres on the new size: a 100x60 actor at 0,0 has centre 50,30, so growing it to
        // 120x80 moves it to -10,-10.
        super.setPosition(centerX - getWidth() / 2, centerY - getHeight() / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Tint alpha is the smaller of the actor's alpha and parentAlpha.
        batch.setColor(getColor().r, getColor().g, getColor().b, !(getColor().a > parentAlpha) ? getColor().a : parentAlpha);
        float localWidth = getWidth() * getScaleX();
        float localHeight = getHeight() * getScaleY();
        if(texture != null) {
            // The pivot is half the region's pixel size with integer division, while the drawn
            // size is the actor size times its scale; the batch scale stays 1.
            batch.draw(texture, getX(), getY(),
                    texture.getRegionWidth() / 2, texture.getRegionHeight() / 2,
                    localWidth, localHeight,
                    1, 1, getRotation());
        }
    }

    public void setTexture(TextureRegion texture) {
        this.texture = texture;
        if(this.texture != null)
        {
            // The centre is set before setSize because setSize triggers sizeChanged; without this,
            // a fresh actor given a 100x60 region would re-centre on 0,0 and land at -50,-30.
            this.centerX = getX() + this.texture.getRegionWidth() / 2;
            this.centerY = getY() + this.texture.getRegionHeight() / 2;
            super.setSize(this.texture.getRegionWidth(), this.texture.getRegionHeight());
        }
    }

    public void setTextureSize(TextureRegion texture, float width, float height) {
        this.texture = texture;
        if(this.texture != null)
        {
            this.centerX = getX() + width / 2;
            this.centerY = getY() + height / 2;
            super.setSize(width, height);
        }
    }
}
