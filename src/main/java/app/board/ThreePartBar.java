/*
 * Builds a bar of a given width from a left cap, a tiled middle and a right cap. The middle
 * overlaps each cap by one pixel; e.g. width 300 with 20-wide caps gives a 262-wide middle from x
 * 19 to 281. It is added first, so the caps draw over it.
 */
package app.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ThreePartBar extends com.badlogic.gdx.scenes.scene2d.Group {

    public ThreePartBar(TextureRegion left, TextureRegion middle, TextureRegion right, float width, float height) {
        Actor centralPart = new TiledGroup(middle, width - left.getRegionWidth() - right.getRegionWidth() + 2, height);
            centralPart.setPosition(left.getRegionWidth() - 1, 0);

        addActor(centralPart);

        addActor(new TextureImage(left));

        TextureImage image = new TextureImage(right);
        image.setPosition(width - right.getRegionWidth(), 0);
        addActor(image);

        setSize(width, height);
    }
}
