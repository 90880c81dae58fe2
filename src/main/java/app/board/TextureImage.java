/*
 * A plain actor that draws a texture region at its position and size, rotating about the actor's
 * origin. A non-null region resizes the actor to the region's pixel size; a null region leaves the
 * size alone and draws nothing.
 */
package app.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureImage extends Actor {
    protected TextureRegion texture;

    public TextureImage(TextureRegion texture) {
        this.setTexture(texture);
    }

    public TextureRegion getTexture() {
        return texture;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Tint alpha is the smaller of the actor's alpha and parentAlpha.
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a > parentAlpha? parentAlpha : getColor().a);
        if(this.texture != null) {
            batch.draw(this.texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), 1, 1, getRotation());
        }
    }

    public void setTexture(TextureRegion texture) {
        this.texture = texture;
        if(this.texture != null)
            super.setSize(this.texture.getRegionWidth(), this.texture.getRegionHeight());
    }
}
