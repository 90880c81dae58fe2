/*
 * Shows a splash image from logo.pak on its own UI stage while the game's atlases, sounds,
 * textures and fonts load in the background. show places the image and queues every asset on the
 * shared asset manager. render draws the splash and steps the loader each frame. On the first
 * frame where loading is complete, it runs Assets.init, then SoundManager.loadSettings, which
 * needs the loaded sounds, then goToMainMenu, and the started flag keeps this from running twice.
 * hide disposes the logo atlas. The inherited stage field is not used; render, show, hide and
 * resize are overridden to work on uiStage.
 */
package app.screen;

import static com.galravo.cookieblast.CookieBlastGame.assetManager;

import app.game.util.Assets;
import app.audio.Analytics;
import app.audio.SoundManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SplashScreen extends BaseScreen {
	
	private com.badlogic.gdx.scenes.scene2d.Stage uiStage;
	private boolean started = false;
	private TextureAtlas logoAtlas;
	
	public SplashScreen()
	{
		// ExtendViewport keeps the world 640 wide and lets its height range from 960 to 1150
		// depending on the screen's aspect ratio.
		uiStage = new com.badlogic.gdx.scenes.scene2d.Stage(new com.badlogic.gdx.utils.viewport.ExtendViewport(640,960,640, 1150));

		initialize();
	}

	/**
	 * Updates only the splash stage's viewport and recenters its camera.
	 */
	@Override
	public void resize(int width, int height) {
		uiStage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		
	}

	public void initialize()
	{
		
	}
	
	
	/**
	 * Only reports the MAIN screen to Analytics.
	 */
	public void goToMainMenu()
	{
		Analytics.getInstance().setScreen(Analytics.Screen.MAIN);
	}

	
	@Override
	public void show() {
		logoAtlas = new TextureAtlas(com.badlogic.gdx.Gdx.files.internal("logo.pak"));
		com.badlogic.gdx.scenes.scene2d.Actor splash  = new com.badlogic.gdx.scenes.scene2d.ui.Image(logoAtlas.findRegion("splash"));
	
		// Centers the image horizontally in the 640-wide world and vertically with 53 extra units
		// counted below it. For example, a 400-high image on a 960-high stage gets y = (960 - 453)
		// / 2 = 253.5.
		splash.setPosition(
				(640 - splash.getWidth())/2
				, (uiStage.getHeight() - (splash.getHeight() + 53))/2);
		
		uiStage.addActor(splash);
		
		TextureAtlasLoader.TextureAtlasParameter loaderParams = new TextureAtlasLoader.TextureAtlasParameter();
		
		// Only queues loading; the assets are ready once assetManager.update() reports the queue done in
		// the frame method.
		assetManager.load("main_icon.pak", TextureAtlas.class, loaderParams);	
		assetManager.load("all.pak", TextureAtlas.class, loaderParams);
		assetManager.load("sprite.pak", TextureAtlas.class, loaderParams);
		assetManager.load("people.pak", TextureAtlas.class, loaderParams);
		assetManager.load("pig.pak", TextureAtlas.class, loaderParams);
		
		// Queues the sound effects and music on the same manager, so they finish loading together
		// with everything else.
		SoundManager.getInstance().loadSounds();
	
		com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter textureParams = new com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter();
		// Linear filtering for both magnification and minification smooths scaled backgrounds.
		textureParams.magFilter = textureParams.minFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
		
		assetManager.load("backgrounds/home_bg.png", com.badlogic.gdx.graphics.Texture.class, textureParams);
		assetManager.load("backgrounds/play_bg.png", com.badlogic.gdx.graphics.Texture.class, textureParams);
		
		com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter fontParams = new com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter();
		fontParams.magFilter = fontParams.minFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
		
		assetManager.load("fonts/score3.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class, fontParams);
		assetManager.load("fonts/fntPlayScore.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class, fontParams);
		assetManager.load("fonts/fntPlayTarget.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class, fontParams);
		assetManager.load("fonts/fntPlayMax.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class, fontParams);
		assetManager.load("fonts/win_score.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class, fontParams);
		assetManager.load("fonts/fb_score.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class, fontParams);
		assetManager.load("fonts/fb_username.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class, fontParams);

		assetManager.load("fonts/Type1.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class, fontParams);
		assetManager.load("fonts/Type2.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class, fontParams);
		assetManager.load("fonts/Type3.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class, fontParams);
		assetManager.load("fonts/Type4.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class, fontParams);
		assetManager.load("fonts/Type5.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class, fontParams);
	}

	@Override
	public void render(float deltaTime) {
		// Clears to white, unlike the black clear in BaseScreen.
		com.badlogic.gdx.Gdx.gl.glClearColor(1,1,1, 1);
		com.badlogic.gdx.Gdx.gl.glClear(com.badlogic.gdx.graphics.GL20.GL_COLOR_BUFFER_BIT); 
		
		uiStage.act();
		uiStage.draw();
		
		// once all queued assets are loaded, set up and go to the main menu
		if(assetManager.update() && !started)
		{
			// Set before setup, because update() keeps returning true on later frames once the
			// queue is empty.
			started = true;
			Assets.init();
			// Must follow completed loading, because loadSettings fetches the sounds and music
			// from the asset manager.
			SoundManager.getInstance().loadSettings();
			goToMainMenu();
		}
	}

	@Override
	public void hide() {
		
		// The atlas is created in show, so each show and hide pair loads it once and frees it
		// once.
		logoAtlas.dispose();
	}

}
