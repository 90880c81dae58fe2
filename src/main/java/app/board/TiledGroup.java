package app.board;

import b.b.a.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.q;

/**
 * Fills the area with copies of the tile, rounding the count up and clipping the last partial
 * tile.
 */
public class TiledGroup extends b.b.a.f.a.e {
    public TiledGroup(q tile, float width, float height) {

        float tileWidth = tile.b();
        float tileHeight = tile.a();

        // For example a width of 100 with a tile of 30 gives 3, rounded up to 4.
        int stepsInX = (int)(width / tileWidth);
        if(stepsInX * tileWidth < width)
            stepsInX++;

        int stepsInY = (int)(height / tileHeight);
        if(stepsInY * tileHeight < height)
            stepsInY++;

        for(int y = 0; y < stepsInY; y++)
            for(int x = 0; x < stepsInX; x++) {
                b_2 image = new TextureImage(tile);
                image.c(x * tileWidth, y * tileHeight);
                b(image);
            }

        d(width, height);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.c batch, float parentAlpha) {
        // The batch is flushed before the clip is pushed so that earlier sprites are not clipped.
        batch.flush();
        this.a(z(), A(), y(), p());
        super.a(batch, parentAlpha);
        l();
    }
}
