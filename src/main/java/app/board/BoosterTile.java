/*
 * Builds the scene2d group that draws one grid cell: a main sprite, optional chain and ice
 * overlays by level, and an animated decoration for the cell's booster kind. sizeChanged moves the
 * group so its stored centre stays fixed and stretches every non-animation child to the new size,
 * so resizing the tile grows or shrinks it in place. addChain and addIce swap or drop their
 * overlays as levels change. fadeOutAndRemove fades the group and detaches it. A CookieStar cell
 * starts with its main sprite transparent until StarEffectListener fades it in.
 */
package app.board;

import app.game.util.ActionRunner;
import app.game.util.Assets;
import app.audio.SoundManager;
import app.effects.AnimationEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import game.grid.Square;

public class BoosterTile extends com.badlogic.gdx.scenes.scene2d.Group {

	TextureImage mainImage;
	/**
	 * Centre of the tile in parent coordinates, kept current by positionChanged and used as the
	 * fixed point when the size changes.
	 */
	private float centerX = 72f;
	private float centerY = 72f;
	private TextureImage chainImage;
	/**
	 * Never changed in this class, so sizeChanged centres vertically as well as horizontally.
	 */
	private boolean centerVertically = true;
	private TextureImage iceImage;

	public BoosterTile(Square cell) {
		
		this.addMain(cell);
		if(cell.chainLevel > 0) {
			this.addChain(cell);
		}
		if(cell.iceLevel > 0) {
			this.addIce(cell);
		}
		
		// The centre is set before setSize so that the sizeChanged it triggers keeps the group
		// where it is. A new actor sits at (0, 0), which gives a centre of (36, 36).
		this.centerX = this.getX() + 36f;
		this.centerY = this.getY() + 36f;
		this.addBooster(cell);
		
		super.setSize(72f, 72f);
	}

	/**
	 * AnimationEffects keep their own size and the offset set when they were added; all other
	 * children are stretched to the group.
	 */
	private void layoutChildren() {
		for(Actor child : getChildren()) {
			if( !(child instanceof AnimationEffect) ) {
				child.setSize(getWidth(), getHeight());
			}
		}
	}
	
	@Override
	protected void positionChanged() {
		super.positionChanged();
		// Recomputing the centre from the new position makes later resizes pivot about where the
		// tile was moved.
		this.centerX = this.getX() + ((this.getWidth()) / 2f);
		this.centerY = this.getY() + (this.getHeight() / 2f);
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		// Keeps the centre fixed. For example, a centre of (36, 36) with a new size of 100 puts
		// the group at (-14, -14).
		float y = this.centerY - this.getHeight() / 2f;
		// When centerVertically is false the tile keeps its current coordinate instead of centering on
		// the stored value.
		if (!this.centerVertically) {
			y = this.getY();
		}
		// The origin is moved to the middle so scale and rotation actions also pivot about the
		// centre.
		super.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		super.setPosition(this.centerX - this.getWidth() / 2, y);
		this.layoutChildren();
	}

	public TextureImage getMainImage() {
		return mainImage;
	}

	public void removeChain() {
		if (chainImage != null) {
			chainImage.remove();
			chainImage = null;
		}
	}

	public void removeIce() {
		if (iceImage != null) {
			iceImage.remove();
			iceImage = null;
		}
	}

	public void fadeOutAndRemove() {
		// Alpha goes to zero over 0.15 seconds, then DismissRunnable detaches the tile.
		this.addAction(Actions.sequence(Actions.alpha(0f, 0.15f), Actions.run(new DismissRunnable(this))));
	}

	public void addChain(Square cell) {
		// The sprite is picked by level, e.g. level 2 loads region chain2. A level without a
		// region in the atlas removes the existing overlay instead.
		com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion region = Assets.sprites.findRegion("chain" + cell.chainLevel);
		if(region != null) {
			if (this.chainImage != null) {
				this.chainImage.setTexture(region);
			} else {
				this.chainImage = new TextureImage(region);
				this.chainImage.setZIndex(2);
				this.addActor(chainImage);
			}
		}
		else {
			this.removeChain();
		}
		
	}

	public void addIce(Square cell) {
		// Works like addChain, using regions named ice plus the level.
		com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion region = Assets.sprites.findRegion("ice" + cell.iceLevel);
		if(region != null) {
			if (this.iceImage != null) {
				this.iceImage.setTexture(region);
			} else {
				this.iceImage = new TextureImage(region);
				this.iceImage.setZIndex(3);
				this.addActor(iceImage);
			}
		}
		else {
			this.removeIce();
		}
	}

	public void addMain(Square cell) {
		
		// A special icon gets a rotating booster_power animation, centred in the 72-unit cell and
		// sent to the bottom of the child order.
		if (cell.isType(Square.TileType.icon_special)) {
			AnimationEffect effect = new AnimationEffect(Assets.animations.createSprites("booster_power"), 0.3f);
			effect.addAction(ActionRunner.rotateForever(1f));
			// (72 - w) / 2 centres the animation; for example, a 90-wide animation sits at -9.
			effect.setPosition((72f - effect.getWidth()) / 2, (72f - effect.getHeight()) / 2);
			this.addActor(effect);
			effect.setZIndex(0);
		}
		
		// Only the first call creates the main sprite. Later calls swap its texture and restore
		// the 72 size.
		if (mainImage == null) {
			mainImage = new TextureImage(Assets.sprites.findRegion(cell.label()));
			// A CookieStar starts fully transparent, with a particle burst at the cell centre and
			// a star animation on top. StarEffectListener fades the sprite in and restarts the
			// particles when the animation reports it is done.
			if (cell.isType(Square.TileType.CookieStar)) {
				SoundManager.getInstance().playSound(SoundManager.SoundEffect.CookieManAppear);
				mainImage.setColor(1f, 1f, 1f, 0f);
				ParticleEffectActor effect = new ParticleEffectActor("effects/starCookieMan.p", Assets.atlas);
				effect.setPosition(36f, 36f);
				this.addActor(effect);
				effect.setZIndex(0);
				
				AnimationEffect star = new AnimationEffect(Assets.animations.createSprites("special"), 0.03f, 1);
				star.setPosition((72f - star.getWidth()) / 2, (72f - star.getHeight()) / 2);
				this.addActor(star);
				star.setCallback(new StarEffectListener(this, effect));
				star.setZIndex(1);
			
			}
			this.addActor(mainImage);
			mainImage.setZIndex(1);
		} else {
			mainImage.setTexture(Assets.sprites.findRegion(cell.label()));
			mainImage.setSize(72f, 72f);
		}

		// A cell with a multiplier above 1, or with a special icon, also gets the special_bg
		// particle background, started at once by reset.
		if (cell.multiplier > 1 || cell.isType(Square.TileType.icon_special)) {
			ParticleEffectActor effect = new ParticleEffectActor("effects/special_bg.p", Assets.atlas);
			this.addActor(effect);
			effect.reset();
		}
	}
	
	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float alpha) {	
		super.draw(batch, alpha);
	}

	public void addBooster(Square cell) {
		// Each booster kind adds its own decoration, with region names built from the cell type's
		// toString, e.g. a Power booster on a type whose string is Type3 loads
		// booster_power_Type3.
		switch (cell.booster) {
		case Time: {
			// The two clock hands spin through rotateForever with different arguments (3 and 18)
			// about the cell centre (36, 36), under a background picked by the cell type.
			Actor smallHands = new TextureImage(Assets.atlas.findRegion("booster_clock_small"));
			this.addActor(smallHands);
			smallHands.addAction(ActionRunner.rotateForever(3f));
			smallHands.setZIndex(4);
			smallHands.setSize(72f, 72f);
			smallHands.setOrigin(36f, 36f);
			Actor bigHands = new TextureImage(Assets.atlas.findRegion("booster_clock_big"));
			this.addActor(bigHands);
			bigHands.addAction(ActionRunner.rotateForever(18f));
			bigHands.setZIndex(4);
			bigHands.setSize(72f, 72f);
			bigHands.setOrigin(36f, 36f);
			Actor background = new TextureImage(Assets.atlas.findRegion("booster_clock_bg_"+cell.getType().toString()));
			this.addActor(background);
			background.setZIndex(5);
			background.setSize(72f, 72f);
			background.setOrigin(36f, 36f);
		} break;
		case Power: {
			Actor img = new TextureActor(Assets.atlas.findRegion("booster_power_" + cell.getType().toString()), 72f, 72f);
			this.addActor(img);
			ActionRunner.pulse(img);
			img.setZIndex(4);
		} break;
		case Special: {
			Actor img = new TextureImage(Assets.atlas.findRegion("booster_special_" + cell.getType().toString()));
			img.setSize(72f, 72f);
			this.addActor(img);
			img.setZIndex(4);
			
			AnimationEffect effect = new AnimationEffect(Assets.animations.createSprites("booster_special"), 0.4f);
			// The sparkle is shrunk to 90% and given a fixed offset for each of Type1 to Type5;
			// any other type leaves it at (0, 0).
			effect.setSize(effect.getWidth() * 0.9f, effect.getHeight() * 0.9f);
			switch(cell.getType()) {
			case Type1:
				effect.setPosition(21.599998f, 28.8f);
				break;
			case Type2:
				effect.setPosition(20.699999f, 27f);
				break;
			case Type3:
				effect.setPosition(20.699999f, 31.5f);
				break;
			case Type4:
				effect.setPosition(19.8f, 30.599998f);
				break;
			case Type5:
				effect.setPosition(20.699999f, 27.9f);
				break;
			default:
				break;
			}
			this.addActor(effect);
			effect.setZIndex(5);
			
		} break;
		case ThunderH: {
			Actor img = new TextureActor(Assets.atlas.findRegion("booster_thunderh_" + cell.getType().toString()), 72f, 72f);
			this.addActor(img);
			img.setZIndex(4);
			ActionRunner.pulse(img);
		} break;
		case ThunderV: {
			Actor img = new TextureActor(Assets.atlas.findRegion("booster_thunderv_" + cell.getType().toString()), 72f, 72f);
			this.addActor(img);
			img.setZIndex(4);
			ActionRunner.pulse(img);
		} break;
		case Boom: {
			Actor img = new TextureActor(Assets.atlas.findRegion("booster_boom_" + cell.getType().toString()), 72f, 72f);
			this.addActor(img);
			img.setZIndex(2);
			ActionRunner.pulse(img);
		} break;
		default:
			break;
		}
	}

}
