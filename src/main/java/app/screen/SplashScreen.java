package app.screen;

import static com.galravo.cookieblast.MainGame.renderer;

import app.assets.Assets;
import app.audio.Analytics;
import app.audio.SoundManager;
import b.b.a.a.a.o;

import com.badlogic.gdx.graphics.g2d.p;

public class SplashScreen extends BaseScreen {
	
	private b.b.a.f.a.i uiStage;
	private boolean started = false;
	
	public SplashScreen()
	{
		// Own UI stage, since this screen does not use the base stage field.
		uiStage = new b.b.a.f.a.i(new com.badlogic.gdx.utils.b.a_2(640,960,640, 1150));

		initialize();
	}

	/**
	 * Resizes the UI stage instead of the base stage, which is null here.
	 */
	@Override
	public void a(int width, int height) {
		uiStage.u().a(width, height, true);
	}

	@Override
	public void a() {
		
	}

	public void initialize()
	{
		
	}
	
	
	public void goToMainMenu()
	{
		Analytics.getInstance().setScreen(Analytics.Screen.MAIN);
	}

	
	@Override
	public void show() {
		p logoAtlas = new p(b.b.a.g.e.a("logo.pak"));
		b.b.a.f.a.b_2 splash  = new b.b.a.f.a.b.d(logoAtlas.c("splash"));
	
		// Centers the splash horizontally in a 640-wide view and vertically, with 53 added to its
		// height so it sits slightly higher.
		splash.c(
				(640 - splash.y())/2
				, (uiStage.s() - (splash.p() + 53))/2);
		
		uiStage.a(splash);
		
		o.a_2 loaderParams = new o.a_2();
		
		// Only queues loading; the assets are ready once renderer.o() reports the queue done in
		// the frame method.
		renderer.a("main_icon.pak", p.class, loaderParams);	
		renderer.a("all.pak", p.class, loaderParams);
		renderer.a("sprite.pak", p.class, loaderParams);
		renderer.a("people.pak", p.class, loaderParams);
		renderer.a("pig.pak", p.class, loaderParams);
		
		// Queues the sound files in the same loading queue, so loadSettings can fetch them after
		// loading.
		SoundManager.getInstance().loadSounds();
	
		b.b.a.a.a.p.b_2 textureParams = new b.b.a.a.a.p.b_2();
		textureParams.g = textureParams.f = b.b.a.d.p.a_2.Linear;
		
		renderer.a("backgrounds/home_bg.png", b.b.a.d.p.class, textureParams);
		renderer.a("backgrounds/play_bg.png", b.b.a.d.p.class, textureParams);
		
		b.b.a.a.a.c.a_2 fontParams = new b.b.a.a.a.c.a_2();
		fontParams.e = fontParams.d = b.b.a.d.p.a_2.Linear;
		
		renderer.a("fonts/score3.fnt", com.badlogic.gdx.graphics.g2d.d.class, fontParams);
		renderer.a("fonts/fntPlayScore.fnt", com.badlogic.gdx.graphics.g2d.d.class, fontParams);
		renderer.a("fonts/fntPlayTarget.fnt", com.badlogic.gdx.graphics.g2d.d.class, fontParams);
		renderer.a("fonts/fntPlayMax.fnt", com.badlogic.gdx.graphics.g2d.d.class, fontParams);
		renderer.a("fonts/win_score.fnt", com.badlogic.gdx.graphics.g2d.d.class, fontParams);
		renderer.a("fonts/fb_score.fnt", com.badlogic.gdx.graphics.g2d.d.class, fontParams);
		renderer.a("fonts/fb_username.fnt", com.badlogic.gdx.graphics.g2d.d.class, fontParams);

		renderer.a("fonts/Type1.fnt", com.badlogic.gdx.graphics.g2d.d.class, fontParams);
		renderer.a("fonts/Type2.fnt", com.badlogic.gdx.graphics.g2d.d.class, fontParams);
		renderer.a("fonts/Type3.fnt", com.badlogic.gdx.graphics.g2d.d.class, fontParams);
		renderer.a("fonts/Type4.fnt", com.badlogic.gdx.graphics.g2d.d.class, fontParams);
		renderer.a("fonts/Type5.fnt", com.badlogic.gdx.graphics.g2d.d.class, fontParams);
	}

	@Override
	public void a(float deltaTime) {
		// The splash clears to white rather than the black of other screens.
		b.b.a.g.g.glClearColor(1,1,1, 1);
		b.b.a.g.g.glClear(16384); 
		
		uiStage.l();
		uiStage.o();
		
		// once all queued assets are loaded, set up and go to the main menu
		if(renderer.o() && !started)
		{
			started = true;
			Assets.init();
			SoundManager.getInstance().loadSettings();
			goToMainMenu();
		}
	}

	@Override
	public void b() {
		
		
	}

}
