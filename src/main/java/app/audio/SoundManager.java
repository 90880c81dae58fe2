/*
 * Holds the game's sound effects, menu music, in-game tracks and a looping time-warning sound
 * behind one lazily created shared instance. loadSounds maps effects to asset paths and queues
 * them, plus the music files and the warning sound, on the shared asset manager. loadSettings must
 * run once that manager has finished loading: it reads the music and sound flags from prefs,
 * fetches the loaded assets into fields and the effect cache, then empties the path map.
 * switchMusic and switchMusicShuffled start or stop menu or game music by scene, playSound plays
 * cached effects, setTimeWarning starts or stops the warning loop, and the toggles flip and
 * persist the flags.
 */
package app.audio;

import static com.galravo.cookieblast.CookieBlastGame.prefs;
import static com.galravo.cookieblast.CookieBlastGame.assetManager;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Hashtable;

public final class SoundManager {
	/**
	 * Built only in loadSettings from the path map; None, Fall, Break and LowerTime get no path in
	 * loadSounds, so they never get an entry here.
	 */
	private Hashtable<SoundEffect, com.badlogic.gdx.audio.Sound> soundCache; 
	
	private static SoundManager instance;
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static SoundManager getInstance()
	{
		if(instance == null) instance = new SoundManager();
		return instance;
	}
	
	private boolean musicEnabled;
	private boolean soundEnabled;
	
	private com.badlogic.gdx.audio.Sound timeWarningSound;
	/**
	 * -1 means no warning loop is running; any other value is the id returned by loop().
	 */
	private long timeWarningSoundId;
	  
	public enum SoundScene
	{
		Menu,Play
	}
	public enum SoundEffect
	{
		None,
		Select,
		ClickCommand,
		Fall,
		Match1,
		Match2,
		Match3,
		Match4,
		
		Explostion,
		Thunder,
		TargetComplete,
		LetGo,
		
		LetGo2,
		Break,
		GetTime,
		EffMission,
		GetGiftCookie,

		Good,
		Awesome,
		Perfect,
		WrongClick,
		AlmostTime,
		
		CookieManAppear,
		FailMission,
		FailMission2,
		GetJelly,
		LowerTime,
		
		
		GetCookieMan,
		ColorPop,
		BoosterFill,
		
		WinDialog,
		WinDancing,
		WinDancingBg
	}
	
	/**
	 * Filled by loadSounds and emptied at the end of loadSettings, so a second loadSettings
	 * without a new loadSounds leaves the effect cache empty.
	 */
	private Hashtable<SoundEffect, String> soundPaths;
	
	private com.badlogic.gdx.audio.Music menuMusic;
	private ArrayList<com.badlogic.gdx.audio.Music> gameTracks;
	/**
	 * Index into gameTracks; loadSettings resets it to 0 and adds a single track, so 0 is the only
	 * valid value as built.
	 */
	private int trackIndex;

	public void loadSounds()
	{
		timeWarningSoundId = -1;
		
		soundPaths = new Hashtable<SoundEffect, String>();
		soundPaths.put(SoundEffect.Select, "sounds/click.ogg");
		soundPaths.put(SoundEffect.ClickCommand, "sounds/click_command.ogg");
		soundPaths.put(SoundEffect.Match1, "sounds/eff_match1.ogg");
		soundPaths.put(SoundEffect.Match2, "sounds/eff_match2.ogg");
		soundPaths.put(SoundEffect.Match3, "sounds/eff_match3.ogg");
		soundPaths.put(SoundEffect.Match4, "sounds/eff_match4.ogg");
		
		soundPaths.put(SoundEffect.FailMission, "sounds/eff_failmission.ogg");
		soundPaths.put(SoundEffect.FailMission2, "sounds/eff_failmisison2.ogg");
		soundPaths.put(SoundEffect.CookieManAppear, "sounds/eff_cookiemanappear.ogg");
		soundPaths.put(SoundEffect.AlmostTime, "sounds/eff_almosttime.ogg");
		
		soundPaths.put(SoundEffect.Explostion, "sounds/explosion.ogg");
		soundPaths.put(SoundEffect.Thunder, "sounds/thunder.ogg");
		soundPaths.put(SoundEffect.TargetComplete, "sounds/target_complete.ogg");
		soundPaths.put(SoundEffect.GetTime, "sounds/eff_gettime.ogg");
		soundPaths.put(SoundEffect.LetGo, "sounds/let_go.ogg");
		soundPaths.put(SoundEffect.LetGo2, "sounds/eff_let_go2.ogg");
		soundPaths.put(SoundEffect.EffMission, "sounds/eff_mission.ogg");
		soundPaths.put(SoundEffect.GetJelly, "sounds/eff_getjelly.ogg");
		soundPaths.put(SoundEffect.GetCookieMan, "sounds/eff_getcookieman.ogg");			
		soundPaths.put(SoundEffect.ColorPop, "sounds/eff_colorpop.ogg");
		soundPaths.put(SoundEffect.BoosterFill, "sounds/eff_boosterfill.ogg");
		soundPaths.put(SoundEffect.WinDialog, "sounds/win.ogg");
		soundPaths.put(SoundEffect.WinDancing, "sounds/win_dancing.ogg");
		soundPaths.put(SoundEffect.WinDancingBg, "sounds/win_dancing_bg.ogg");
		
		soundPaths.put(SoundEffect.GetGiftCookie, "sounds/eff_getgift.ogg");
		soundPaths.put(SoundEffect.Good, "sounds/eff_good.ogg");
		soundPaths.put(SoundEffect.Awesome, "sounds/eff_awesome.ogg");
		soundPaths.put(SoundEffect.Perfect, "sounds/eff_perfect.ogg");
		soundPaths.put(SoundEffect.WrongClick, "sounds/eff_wrongclick.ogg");
		
		// Queues each mapped path as a Sound; the assets are only usable after the asset manager
		// reports loading done.
		for(String path : soundPaths.values())
			assetManager.load(path, com.badlogic.gdx.audio.Sound.class);
		
		assetManager.load("sounds/background.ogg", com.badlogic.gdx.audio.Music.class);
		assetManager.load("sounds/menu_background.ogg", com.badlogic.gdx.audio.Music.class);
		// Loaded outside the path map because loadSettings fetches it into its own field rather
		// than the effect cache.
		assetManager.load("sounds/lowerTime.ogg", com.badlogic.gdx.audio.Sound.class);
	}
	
	public void toggleMusic()
	{
		musicEnabled = !musicEnabled;
		// Uses the same key loadSettings reads; flush writes the preference out immediately rather
		// than waiting.
		prefs.putBoolean("Music", musicEnabled);
		prefs.flush();
	}
	public void toggleSound()
	{
		soundEnabled = !soundEnabled;
		prefs.putBoolean("Sound", soundEnabled);
		prefs.flush();
	}
	
	public void clearSounds()
	{
		
		if(soundCache != null) soundCache.clear();
	}
	
	public boolean isMusicOn()
	{
		return musicEnabled;
	}
	public boolean isSoundOn()
	{
		return soundEnabled;
	}
	public void loadSettings()
	{
		// Both flags default to on when no value has been stored yet.
		musicEnabled = prefs.getBoolean("Music", true);
		soundEnabled = prefs.getBoolean("Sound", true);
		
		// Each get here needs the files queued by loadSounds to be fully loaded; AssetManager.get
		// throws for an asset that is not loaded.
		menuMusic = assetManager.get("sounds/menu_background.ogg", com.badlogic.gdx.audio.Music.class);
		timeWarningSound = assetManager.get("sounds/lowerTime.ogg", com.badlogic.gdx.audio.Sound.class);
		
		trackIndex = 0;
		gameTracks = new ArrayList<com.badlogic.gdx.audio.Music>();
	
		gameTracks.add(assetManager.get("sounds/background.ogg", com.badlogic.gdx.audio.Music.class));
		
		soundCache = new Hashtable<SoundEffect, com.badlogic.gdx.audio.Sound>();
		
		for(java.util.Map.Entry<SoundEffect, String> entry : soundPaths.entrySet())
			soundCache.put(entry.getKey(), 
					assetManager.get(entry.getValue(), com.badlogic.gdx.audio.Sound.class));
		
		soundPaths.clear();
	}
	
	public void switchMusicShuffled(SoundScene scene, boolean play, boolean shuffle)
	{
		// Remembers the current track so it can be stopped if the shuffle picks another one. With
		// the single track, random(0, 0) returns 0, before equals trackIndex, and nothing is
		// stopped.
		int before = trackIndex;
		
		if(shuffle) trackIndex = MathUtils.random(0, gameTracks.size()-1);
		
		if(before != trackIndex)
		{
			if(gameTracks.get(before).isPlaying()) 
				gameTracks.get(before).stop();
		}
		
		switchMusic(scene, play);
	}
	public void switchMusic(SoundScene scene, boolean play)
	{
		if(play)
		{
			// When music is off, play requests are ignored, but the stop branch below still runs
			// so music can always be silenced.
			if(!musicEnabled) return;
			
			if(scene == SoundScene.Menu)
			{
				// Stops the game track first so menu and game music never overlap; the isPlaying
				// checks keep an already running track from restarting.
				if(gameTracks.get(trackIndex).isPlaying()) 
					gameTracks.get(trackIndex).stop();
				
				if(!menuMusic.isPlaying())
				{
					menuMusic.setLooping(true);
					menuMusic.play();
				}
			}
			else if(scene == SoundScene.Play)
			{
				if(menuMusic.isPlaying()) menuMusic.stop();
				
				if(!gameTracks.get(trackIndex).isPlaying())
				{
					gameTracks.get(trackIndex).setLooping(true);
					gameTracks.get(trackIndex).play();
				}
			}
			
		}
		else
		{
			if(scene == SoundScene.Menu)
			{
				if(menuMusic.isPlaying()) menuMusic.stop();
			}
			
			else if(scene == SoundScene.Play)
			{
				if(gameTracks.get(trackIndex).isPlaying())
					gameTracks.get(trackIndex).stop();
			}
		}
	}
	
	public com.badlogic.gdx.audio.Sound playSound(SoundEffect effect)
	{
		// Returns null when sound is off or the effect has no cache entry; otherwise returns the
		// Sound it played, and the id from play() is not kept.
		if(!soundEnabled) return null;
		
		if(soundCache.containsKey(effect))
		{
			soundCache.get(effect).play();
			return soundCache.get(effect);
		}
			
		return null;
	}
	
	public void setTimeWarning(boolean play)
	{
		if(play)
		{
			if(!soundEnabled) return;
			// Starts only when no loop is running, so repeated calls do not stack loops; it plays
			// the AlmostTime effect once, then loops the warning sound.
			if(timeWarningSoundId == -1)
			{
				playSound(SoundEffect.AlmostTime);
				// Keeps the id of the looping warning sound, so the marker is no longer -1.
				timeWarningSoundId = timeWarningSound.loop();
			}
		}
		else
		{
			// Stops every instance of the warning sound and resets the marker, whether or not
			// sound is enabled.
			timeWarningSound.stop();
			timeWarningSoundId = -1;
		}
	}	
		
	
}
