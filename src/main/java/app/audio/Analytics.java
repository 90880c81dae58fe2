package app.audio;

import app.screen.HelpScreen;
import app.screen.LevelScreen;
import app.screen.LoadingScreen;
import app.screen.MenuScreen;
import app.screen.ResultScreen;
import app.screen.ShopScreen;
import app.screen.SplashScreen;
import com.galravo.cookieblast.CookieBlastGame;

/**
 * Singleton screen switcher. Each switch hands a new screen to the game given to init, and
 * getGame is the one way to reach that game.
 */
public class Analytics {

	public enum Screen
	{
		LOADING, MAIN
	}

	public enum GameType
	{
		ACTION_GAME, ARCADE_GAME, PUZZLE_GAME, ENDLESS_GAME, KID_GAME
	}

	private static Analytics instance;

	private CookieBlastGame game;
	private com.badlogic.gdx.Screen current;

	/**
	 * Lazily creates the single instance; not synchronized, so it assumes calls from one thread.
	 */
	public static Analytics getInstance()
	{
		if(instance == null) instance = new Analytics();
		return instance;
	}

	/**
	 * Must run before setScreen or startGame, which hand screens to this game.
	 */
	public void init(CookieBlastGame game)
	{
		this.game = game;
	}

	/**
	 * Runs after the game has hidden its screen; that screen is disposed and dropped with the game.
	 */
	public void dispose()
	{
		if(current != null) current.dispose();
		current = null;
		game = null;
	}

	/**
	 * LOADING is the splash that loads every asset; MAIN is the home menu.
	 */
	public void setScreen(Screen screen)
	{
		switch(screen)
		{
		case LOADING:
			show(new SplashScreen());
			break;
		// MAIN is the home menu, shown by LoadingScreen.
		case MAIN:
			show(new LoadingScreen());
			break;
		}
	}

	public void startGame(GameType type)
	{
		// HomeTest pairs the mode buttons with these screens in this order.
		switch(type)
		{
		case ACTION_GAME:
			show(new LevelScreen());
			break;
		case ARCADE_GAME:
			show(new MenuScreen());
			break;
		case PUZZLE_GAME:
			show(new ResultScreen());
			break;
		case ENDLESS_GAME:
			show(new ShopScreen());
			break;
		case KID_GAME:
			show(new HelpScreen());
			break;
		}
	}

	public CookieBlastGame getGame()
	{
		return game;
	}

	/**
	 * Callers never pass a null screen, so current always holds the screen last handed to the
	 * game.
	 */
	private void show(com.badlogic.gdx.Screen next)
	{
		current = next;
		// Throws NullPointerException before init or after dispose, since game is null then.
		game.setScreen(next);
	}
}
