package app.board;

import b.b.a.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.q;

/**
 * Actor drawing one texture, sized to that texture.
 */
public class TextureImage extends b_2 {
    protected q texture;

    public TextureImage(q texture) {
        this.setTexture(texture);
    }

    public q getTexture() {
        return texture;
    }

    @Override
    public void a(c batch, float parentAlpha) {
        // The alpha is the smaller of the actor alpha and the parent alpha.
        batch.a(n().J, n().K, n().L, n().M > parentAlpha? parentAlpha : n().M);
        if(this.texture != null) {
            batch.a(this.texture, z(), A(), q(), r(), y(), p(), 1, 1, t());
        }
    }

    public void setTexture(q texture) {
        this.texture = texture;
        if(this.texture != null)
            super.d(this.texture.b(), this.texture.a());
    }
}
