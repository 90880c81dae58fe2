/*
 * Wraps a particle effect so it can live in a scene graph. The effect is loaded from an internal
 * file with images from the given atlas; act advances it, draw renders it and reset restarts it.
 */
package app.board;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class ParticleEffectActor extends com.badlogic.gdx.scenes.scene2d.Actor {
    com.badlogic.gdx.graphics.g2d.ParticleEffect effect;

    public ParticleEffectActor(String name, com.badlogic.gdx.graphics.g2d.TextureAtlas atlas) {
        effect = new ParticleEffect();
        effect.load(com.badlogic.gdx.Gdx.files.internal(name), atlas);
    }

    public void reset() {
        effect.start();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.draw(batch);
    }

    @Override
    public void setPosition(float x, float y) {
        // Moves only the emitter; the actor's own x and y are left as they were.
        effect.setPosition(x, y);
    }

    @Override
    public void act(float delta) {
        effect.update(delta);
    }

}
