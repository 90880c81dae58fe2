package app.game.util;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.galravo.cookieblast.CookieBlastGame;

/**
 * The game's texture atlases. SplashScreen queues the .pak files in the asset manager and calls
 * init once they are loaded.
 */
public class Assets {
	/** all.pak: interface, booster and effect images. */
	public static TextureAtlas atlas;
	/** sprite.pak: the tiles. */
	public static TextureAtlas sprites;
	/** people.pak: character and effect frames. */
	public static TextureAtlas animations;
	/** pig.pak: the dialog pigs. */
	public static TextureAtlas pigAtlas;
	/** main_icon.pak: the home screen icon. */
	public static TextureAtlas homeAtlas;

	public static void init() {
		// AssetManager.get throws when a file is not loaded, so init may only run after all five
		// atlases have finished loading.
		atlas = CookieBlastGame.assetManager.get("all.pak", TextureAtlas.class);
		sprites = CookieBlastGame.assetManager.get("sprite.pak", TextureAtlas.class);
		animations = CookieBlastGame.assetManager.get("people.pak", TextureAtlas.class);
		pigAtlas = CookieBlastGame.assetManager.get("pig.pak", TextureAtlas.class);
		homeAtlas = CookieBlastGame.assetManager.get("main_icon.pak", TextureAtlas.class);
	}

	/**
	 * Drops the references only; the asset manager disposes the atlases themselves.
	 */
	public static void dispose() {
		// Until init runs again, every field is null.
		atlas = null;
		sprites = null;
		animations = null;
		pigAtlas = null;
		homeAtlas = null;
	}
}
