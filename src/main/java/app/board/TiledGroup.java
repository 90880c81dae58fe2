/*
 * Fills an area by repeating one region in a grid of TextureImage children, then clips drawing to
 * the group's bounds. Tile counts per axis are rounded up so the grid covers the area; e.g. width
 * 100 with 30-wide tiles needs 4 columns covering 120, and the clip cuts the last 20 pixels.
 */
package app.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TiledGroup extends com.badlogic.gdx.scenes.scene2d.Group {
    public TiledGroup(TextureRegion tile, float width, float height) {

        float tileWidth = tile.getRegionWidth();
        float tileHeight = tile.getRegionHeight();

        int stepsInX = (int)(width / tileWidth);
        if(stepsInX * tileWidth < width)
            stepsInX++;

        int stepsInY = (int)(height / tileHeight);
        if(stepsInY * tileHeight < height)
            stepsInY++;

        for(int y = 0; y < stepsInY; y++)
            for(int x = 0; x < stepsInX; x++) {
                Actor image = new TextureImage(tile);
                image.setPosition(x * tileWidth, y * tileHeight);
                addActor(image);
            }

        setSize(width, height);
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        // Pending draws are flushed so the scissor from clipBegin applies only to this group's
        // children.
        batch.flush();
        this.clipBegin(getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
        clipEnd();
    }
}
