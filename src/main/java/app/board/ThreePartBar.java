package app.board;

import b.b.a.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.q;

/**
 * Horizontal bar made of a left cap, a tiled middle and a right cap.
 */
public class ThreePartBar extends b.b.a.f.a.e {

    public ThreePartBar(q left, q middle, q right, float width, float height) {
        // The middle is 2 pixels wider and starts 1 pixel left, overlapping each cap by one pixel
        // to hide seams.
        b_2 centralPart = new TiledGroup(middle, width - left.b() - right.b() + 2, height);
            centralPart.c(left.b() - 1, 0);

        b(centralPart);

        b(new TextureImage(left));

        TextureImage image = new TextureImage(right);
        image.c(width - right.b(), 0);
        b(image);

        d(width, height);
    }
}
