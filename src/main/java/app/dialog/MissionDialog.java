/*
 * Shows the mission banner for the play page's current level: a halo, title, mascot and full-width
 * bar, then text and icons picked by the level's game mode. The constructor also sets how long the
 * banner stays up. scheduleActivate slides the content in and supplies a PlayMissionSoundTask that
 * plays the mission sound and calls activate(). act then counts time while the state is Active.
 * Once duration is reached it animates out and queues a FinishMissionTask, which removes the
 * dialog, calls the page's onLetGo and resets the shared font scale to 1.
 */
package app.dialog;

import app.board.TextLabel;
import app.board.TextureImage;
import app.board.ThreePartBar;
import game.grid.LevelConfig;
import game.grid.LevelConfig.GameMode;
import app.game.stage.PlayPage;
import app.game.util.ActionRunner;
import app.game.util.Assets;
import com.galravo.cookieblast.CookieBlastGame;

public class MissionDialog extends BaseDialog {
	PlayPage screen;
	com.badlogic.gdx.graphics.g2d.BitmapFont font;
	
	/**
	 * Seconds counted since the dialog became Active; only act changes it.
	 */
	private float elapsed = 0;
	/**
	 * Display time in seconds; Endless keeps 1.6, Action sets 2.3, KidMode 2.5, and Arcade and the
	 * remaining modes 2.2.
	 */
	private float duration = 1.6f;

	public MissionDialog(PlayPage screen) {
		this.screen = screen;
		TextureImage halo = new TextureImage(Assets.atlas.findRegion("halo"));
		// Centres a 640-wide halo: on a 720-wide screen it starts at x 40.
		halo.setPosition((screen.getWidth() - 640) / 2, 248);
		content.addActor(halo);
		TextureImage image = new TextureImage(Assets.atlas.findRegion("mission_title"));
		image.setPosition((screen.getWidth() - image.getWidth()) / 2, 541);
		content.addActor(image);
		TextureImage pig = new TextureImage(Assets.pigAtlas.findRegion("mission_pig"));
		pig.setPosition((screen.getWidth() - pig.getWidth()) / 2, 541);
		content.addActor(pig);
		ThreePartBar bar = new ThreePartBar(Assets.atlas.findRegion("mission_bg_left"),
				Assets.atlas.findRegion("mission_bg_center"), Assets.atlas.findRegion("mission_bg_right"),
				screen.getWidth(), 265);
		bar.setPosition(0, 278);
		content.addActor(bar);

		font = CookieBlastGame.assetManager.get("fonts/score3.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class);
		// Scales the font shared through the asset manager; KidMode lowers it further to 0.8, and
		// FinishMissionTask puts it back to 1.
		font.getData().setScale(.85f);
		
		LevelConfig level = screen.getLevel();
		int levelNumber = level.level;
		GameMode mode = level.mode;
		TextLabel lb;
		
		if (mode == GameMode.Action) {
			duration = 2.3f;
			image = new TextureImage(Assets.sprites.findRegion("Type2"));
			image.setPosition(10, 938 - 570);
			image.setSize(110, 110);
			content.addActor(image);
			lb = new TextLabel("Try your best to get", font);
			// Lines hang from tops at 500, 440 and 380, 60 units apart; subtracting 200 lowers the
			// 700, 640 and 580 values into the bar.
			lb.setPosition(150, 700 - 200 - lb.getHeight());
			content.addActor(lb);
			lb = new TextLabel("maximum points", font);
			lb.setPosition(150, 640 - 200 - lb.getHeight());
			content.addActor(lb);
			lb = new TextLabel("in 120-second", font);
			lb.setPosition(150, 580 - 200 - lb.getHeight());
			content.addActor(lb);
		} else if (mode == GameMode.KidMode) {
			duration = 2.5f;
			image = new TextureImage(Assets.sprites.findRegion("Type2"));
			image.setPosition(10, 938 - 570);
			image.setSize(100, 100);
			content.addActor(image);
			font.getData().setScale(.8f);
			lb = new TextLabel("Let's enjoy the game, kids!", font);
			lb.setPosition(130, 640 - 200 - lb.getHeight());
			content.addActor(lb);
			
		} else if (mode == GameMode.Endless) {
			image = new TextureImage(Assets.sprites.findRegion("Type2"));
			image.setPosition(20, 938 - 580);
			image.setSize(120, 120);
			content.addActor(image);
			lb = new TextLabel("LEVEL " + levelNumber, font);
			lb.setPosition(180, 700 - 200 - lb.getHeight());
			content.addActor(lb);
			lb = new TextLabel("Get " + level.targetScore + " score", font);
			lb.setPosition(180, 620 - 200 - lb.getHeight());
			content.addActor(lb);
		} else if (mode == GameMode.Arcade) {
			duration = 2.2f;
			image = new TextureImage(Assets.sprites.findRegion("CookieStar"));
			image.setPosition(10, 938 - 590);
			image.setSize(130, 130);
			content.addActor(image);
			lb = new TextLabel("LEVEL " + levelNumber, font);
			lb.setPosition(150, 700 - 200 - lb.getHeight());
			content.addActor(lb);
			// Arcade lays out text and icons left to right, each starting at the previous actor's
			// x plus width plus a gap: a 120-wide label at x 150 puts the jelly icon at x 280 and
			// the next label at 340.
			lb = new TextLabel("Clear " + level.moves, font);
			lb.setPosition(150, 620 - 200 - lb.getHeight());
			content.addActor(lb);
			TextureImage img = new TextureImage(Assets.sprites.findRegion("jelly_icon"));
			img.setPosition(lb.getX() + lb.getWidth() + 10, 938 - 568);
			img.setSize(50,50);
			content.addActor(img);
			lb = new TextLabel(" & Get " + level.starTotal, font);
			lb.setPosition(img.getX() + img.getWidth() + 10, 620 - 200 - lb.getHeight());
			content.addActor(lb);
			img = new TextureImage(Assets.sprites.findRegion("CookieStar"));
			img.setPosition(lb.getWidth() + lb.getX() + 6, 938 - 573);
			img.setSize(55,55);
			content.addActor(img);
		} else {
			duration = 2.2f;
			lb = new TextLabel("LEVEL " + levelNumber, font);
			lb.setPosition(220, 700 - 200 - lb.getHeight());
			content.addActor(lb);
			Object goal = level.goals.get(0);
			lb = new TextLabel("Get " + goal, font);
			lb.setPosition(70, 620 - 200 - lb.getHeight());
			content.addActor(lb);
			TextureImage img = new TextureImage(Assets.sprites.findRegion(level.tiles.get(0).toString()));
			img.setPosition(lb.getX() + lb.getWidth() + 15, 938 - 573);
			img.setSize(55,55);
			content.addActor(img);
			goal = level.goals.get(1);
			lb = new TextLabel(" & Get " + goal, font);
			lb.setPosition(img.getX() + img.getWidth() + 20, 620 - 200 - lb.getHeight());
			content.addActor(lb);
			img = new TextureImage(Assets.sprites.findRegion(level.tiles.get(1).toString()));
			img.setPosition(lb.getX() + lb.getWidth() + 15, 938 - 573);
			img.setSize(55,55);
			content.addActor(img);
		}
	}
	
	@Override
	protected void scheduleActivate() {
		// Passes animateIn a run action carrying a PlayMissionSoundTask, which plays the sound and
		// then calls activate().
		ActionRunner.animateIn(content, com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new PlayMissionSoundTask(this)));
	}
	
	@Override
	protected void addContentAction(com.badlogic.gdx.scenes.scene2d.actions.RunnableAction action) {
		// The exit goes through animateOut, with the given action supplied to it alongside the
		// content.
		ActionRunner.animateOut(content, action);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// close on its own once the display time has passed
		if (state == State.Active) {
			elapsed += delta;
			if (elapsed >= duration) {
				// State moves to Out before the exit is queued, so later frames fail the Active
				// check and FinishMissionTask is queued once; at 60 frames a second, a 2.2-second
				// duration ends after about 132 frames.
				state = State.Out;
				addContentAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new FinishMissionTask(this)));
			}
		}
	}

}
