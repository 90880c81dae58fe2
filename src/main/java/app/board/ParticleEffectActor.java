package app.board;

import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.h;

/**
 * Actor that wraps a particle effect; setting the position moves the emitter and not the actor's
 * own bounds.
 */
public class ParticleEffectActor extends b.b.a.f.a.b_2 {
    com.badlogic.gdx.graphics.g2d.h effect;

    public ParticleEffectActor(String name, com.badlogic.gdx.graphics.g2d.p atlas) {
        effect = new h();
        effect.a(b.b.a.g.e.a(name), atlas);
    }

    /**
     * Starts the effect again from the beginning.
     */
    public void reset() {
        effect.l();
    }

    @Override
    public void a(c batch, float parentAlpha) {
        effect.a(batch);
    }

    @Override
    public void c(float x, float y) {
        effect.a(x, y);
    }

    @Override
    public void a(float delta) {
        effect.a(delta);
    }

}
