package app.board;

import b.b.a.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.q;

/**
 * Actor drawing one texture that keeps its centre fixed when it is resized.
 */
public class TextureActor extends b_2 {
    protected q texture;
    private float centerX;
    private float centerY;

    public TextureActor(q texture)
    {
        this.setTexture(texture);
    }

    public TextureActor(q texture, float contentWidth, float contentHeight) {
        this.setTextureSize(texture, contentWidth, contentHeight);
    }

    public TextureActor(TextureActor anotherActor) {
        setTextureSize(anotherActor.texture, anotherActor.y(), anotherActor.p());
        c(anotherActor.z(), anotherActor.A());
    }

    /**
     * The centre is stored before a resize so that it can be restored afterwards.
     */
    @Override
    protected void D() {
        super.D();
        centerX = z() + y() / 2;
        centerY = A() + p() / 2;
    }

    @Override
    protected void G() {
        super.G();
        // Moves the actor so the saved centre stays put, e.g. a centre of 100 and a new width of
        // 40 gives x 80.
        super.c(centerX - y() / 2, centerY - p() / 2);
    }

    @Override
    public void a(c batch, float parentAlpha) {
        // The alpha is the smaller of the actor alpha and the parent alpha.
        batch.a(n().J, n().K, n().L, !(n().M > parentAlpha) ? n().M : parentAlpha);
        float localWidth = y() * u();
        float localHeight = p() * v();
        if(texture != null) {
            batch.a(texture, z(), A(),
                    texture.b() / 2, texture.a() / 2,
                    localWidth, localHeight,
                    1, 1, t());
        }
    }

    /**
     * A null texture leaves the size and centre unchanged.
     */
    public void setTexture(q texture) {
        this.texture = texture;
        if(this.texture != null)
        {
            this.centerX = z() + this.texture.b() / 2;
            this.centerY = A() + this.texture.a() / 2;
            super.d(this.texture.b(), this.texture.a());
        }
    }

    public void setTextureSize(q texture, float width, float height) {
        this.texture = texture;
        if(this.texture != null)
        {
            this.centerX = z() + width / 2;
            this.centerY = A() + height / 2;
            super.d(width, height);
        }
    }
}
