package app.board;

import app.assets.ActionRunner;
import app.assets.Assets;
import app.audio.SoundManager;
import app.effects.AnimationEffect;
import b.b.a.f.a.b_2;
import b.b.a.f.a.a.a_2;
import game.grid.Square;

/**
 * A 72 by 72 board tile that stacks a main image, optional chain and ice overlays, and booster
 * decorations.
 */
public class BoosterTile extends b.b.a.f.a.e {

	TextureImage mainImage;
	private float yPos = 72f;
	private float xPos = 72f;
	private TextureImage chainImage;
	private boolean alignLeft = true;
	private TextureImage iceImage;

	public BoosterTile(Square cookie) {
		
		this.addMain(cookie);
		// Chain and ice overlays are added only for positive levels; each level selects its own
		// sprite.
		if(cookie.offset > 0) {
			this.addChain(cookie);
		}
		if(cookie.stepCount > 0) {
			this.addIce(cookie);
		}
		
		// The stored center is the position plus half of 72.
		this.yPos = this.z() + 36f;
		this.xPos = this.A() + 36f;
		this.addBooster(cookie);
		
		// Size is set last so children added above are laid out against the final 72 by 72 bounds.
		super.d(72f, 72f);
	}

	private void layoutChildren() {
		for(b_2 child : M()) {
			// Animation effects keep their own size; every other child is stretched to the tile's
			// size.
			if( !(child instanceof AnimationEffect) ) {
				child.d(y(), p());
			}
		}
	}
	
	@Override
	protected void D() {
		super.D();
		// Keeps the stored center in step with any move, so later layout recenters on it.
		this.yPos = this.z() + ((this.y()) / 2f);
		this.xPos = this.A() + (this.p() / 2f);
	}

	@Override
	protected void G() {
		super.G();
		float x = this.xPos - this.p() / 2f;
		// When alignLeft is false the tile keeps its current coordinate instead of centering on
		// the stored value.
		if (!this.alignLeft) {
			x = this.A();
		}
		super.b(this.y() / 2, this.p() / 2);
		super.c(this.yPos - this.y() / 2, x);
		this.layoutChildren();
	}

	public TextureImage getMainImage() {
		return mainImage;
	}

	public void removeChain() {
		if (chainImage != null) {
			chainImage.E();
			chainImage = null;
		}
	}

	public void removeIce() {
		if (iceImage != null) {
			iceImage.E();
			iceImage = null;
		}
	}

	public void playBounce() {
		// Fades to zero over 0.15 seconds, then removes the tile.
		this.a(a_2.b(a_2.a(0f, 0.15f), a_2.a(new DismissRunnable(this))));
	}

	public void addChain(Square cookie) {
		com.badlogic.gdx.graphics.g2d.p.a_2 p = Assets.sprites.c("chain" + cookie.offset);
		// A missing sprite for this chain level means no chain remains, so any existing overlay is
		// removed.
		if(p != null) {
			if (this.chainImage != null) {
				this.chainImage.setTexture(p);
			} else {
				this.chainImage = new TextureImage(p);
				this.chainImage.c(2);
				this.b(chainImage);
			}
		}
		else {
			this.removeChain();
		}
		
	}

	public void addIce(Square cookie) {
		com.badlogic.gdx.graphics.g2d.p.a_2 p = Assets.sprites.c("ice" + cookie.stepCount);
		// A missing sprite for this ice level removes any existing ice overlay.
		if(p != null) {
			if (this.iceImage != null) {
				this.iceImage.setTexture(p);
			} else {
				this.iceImage = new TextureImage(p);
				this.iceImage.c(3);
				this.b(iceImage);
			}
		}
		else {
			this.removeIce();
		}
	}

	public void addMain(Square cookie) {
		
		if (cookie.isType(Square.TileType.icon_special)) {
			AnimationEffect effect = new AnimationEffect(Assets.animations.b("booster_power"), 0.3f);
			effect.a(ActionRunner.createAction(1f));
			effect.c((72f - effect.y()) / 2, (72f - effect.p()) / 2);
			this.b(effect);
			effect.c(0);
		}
		
		// The main image is created once; later calls only swap its texture and restore the 72 by
		// 72 size.
		if (mainImage == null) {
			mainImage = new TextureImage(Assets.sprites.c(cookie.label()));
			if (cookie.isType(Square.TileType.CookieStar)) {
				SoundManager.getInstance().playSound(SoundManager.SoundEffect.CookieManAppear);
				// The star cookie starts fully transparent and is faded in by the star animation's
				// callback.
				mainImage.c(1f, 1f, 1f, 0f);
				ParticleEffectActor effect = new ParticleEffectActor("effects/starCookieMan.p", Assets.atlas);
				effect.c(36f, 36f);
				this.b(effect);
				effect.c(0);
				
				AnimationEffect star = new AnimationEffect(Assets.animations.b("special"), 0.03f, 1);
				star.c((72f - star.y()) / 2, (72f - star.p()) / 2);
				this.b(star);
				star.setCallback(new StarEffectListener(this, effect));
				star.c(1);
			
			}
			this.b(mainImage);
			mainImage.c(1);
		} else {
			mainImage.setTexture(Assets.sprites.c(cookie.label()));
			mainImage.d(72f, 72f);
		}

		// Tiles with a multiplier above 1 or of the special icon type get an extra particle
		// background.
		if (cookie.multiplier > 1 || cookie.isType(Square.TileType.icon_special)) {
			ParticleEffectActor effect = new ParticleEffectActor("effects/special_bg.p", Assets.atlas);
			this.b(effect);
			effect.reset();
		}
	}
	
	@Override
	public void a(com.badlogic.gdx.graphics.g2d.c batch, float alpha) {	
		super.a(batch, alpha);
	}

	public void addBooster(Square c) {
		switch (c.booster) {
		case Time: {
			// Image1 = Small handles
			b_2 img1 = new TextureImage(Assets.atlas.c("booster_clock_small"));
			this.b(img1);
			img1.a(ActionRunner.createAction(3f));
			img1.c(4);
			img1.d(72f, 72f);
			img1.b(36f, 36f);
			// Image2 = Big handles
			b_2 img2 = new TextureImage(Assets.atlas.c("booster_clock_big"));
			this.b(img2);
			img2.a(ActionRunner.createAction(18f));
			img2.c(4);
			img2.d(72f, 72f);
			img2.b(36f, 36f);
			// Image3 = Background
			b_2 img3 = new TextureImage(Assets.atlas.c("booster_clock_bg_"+c.getType().toString()));
			this.b(img3);
			img3.c(5);
			img3.d(72f, 72f);
			img3.b(36f, 36f);
		} break;
		case Power: {
			b_2 img = new TextureActor(Assets.atlas.c("booster_power_" + c.getType().toString()), 72f, 72f);
			this.b(img);
			ActionRunner.startPulse(img);
			img.c(4);
		} break;
		case Special: {
			b_2 img = new TextureImage(Assets.atlas.c("booster_special_" + c.getType().toString()));
			img.d(72f, 72f);
			this.b(img);
			img.c(4);
			
			AnimationEffect effect = new AnimationEffect(Assets.animations.b("booster_special"), 0.4f);
			// The effect is shrunk to 90 percent before the per-type offsets are applied.
			effect.d(effect.y() * 0.9f, effect.p() * 0.9f);
			switch(c.getType()) {
			case Type1:
				effect.c(21.599998f, 28.8f);
				break;
			case Type2:
				effect.c(20.699999f, 27f);
				break;
			case Type3:
				effect.c(20.699999f, 31.5f);
				break;
			case Type4:
				effect.c(19.8f, 30.599998f);
				break;
			case Type5:
				effect.c(20.699999f, 27.9f);
				break;
			default:
				break;
			}
			this.b(effect);
			effect.c(5);
			
		} break;
		case ThunderH: {
			b_2 img = new TextureActor(Assets.atlas.c("booster_thunderh_" + c.getType().toString()), 72f, 72f);
			this.b(img);
			img.c(4);
			ActionRunner.startPulse(img);
		} break;
		case ThunderV: {
			b_2 img = new TextureActor(Assets.atlas.c("booster_thunderv_" + c.getType().toString()), 72f, 72f);
			this.b(img);
			img.c(4);
			ActionRunner.startPulse(img);
		} break;
		case Boom: {
			b_2 img = new TextureActor(Assets.atlas.c("booster_boom_" + c.getType().toString()), 72f, 72f);
			this.b(img);
			img.c(2);
			ActionRunner.startPulse(img);
		} break;
		default:
			break;
		}
	}

}
