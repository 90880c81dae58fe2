package app.dialog;

import app.board.TextLabel;
import app.board.TextureImage;
import app.board.ThreePartBar;
import game.grid.LevelConfig;
import game.grid.LevelConfig.GameMode;
import app.game.stage.PlayPage;
import app.game.util.ActionRunner;
import app.game.util.Assets;
import com.galravo.cookieblast.GameListener;

/**
 * Mission banner shown before a level; it closes itself after a time that depends on the game
 * mode.
 */
public class MissionDialog extends BaseDialog {
	PlayPage screen;
	com.badlogic.gdx.graphics.g2d.d font;
	
	private float elapsed = 0;
	/**
	 * Default display time, kept only for Endless mode; the other modes override it in the
	 * constructor.
	 */
	private float duration = 1.6f;

	public MissionDialog(PlayPage screen) {
		this.screen = screen;
		TextureImage halo = new TextureImage(Assets.uiAtlas.c("halo"));
		halo.c((screen.getStageWidth() - 640) / 2, 248);
		content.b(halo);
		TextureImage test = new TextureImage(Assets.uiAtlas.c("mission_title"));
		test.c((screen.getStageWidth() - test.y()) / 2, 541);
		content.b(test);
		TextureImage pig = new TextureImage(Assets.characterAtlas.c("mission_pig"));
		pig.c((screen.getStageWidth() - pig.y()) / 2, 541);
		content.b(pig);
		ThreePartBar bar = new ThreePartBar(Assets.uiAtlas.c("mission_bg_left"),
				Assets.uiAtlas.c("mission_bg_center"), Assets.uiAtlas.c("mission_bg_right"),
				screen.getStageWidth(), 265);
		bar.c(0, 278);
		content.b(bar);

		font = GameListener.renderer.a("fonts/score3.fnt", com.badlogic.gdx.graphics.g2d.d.class);
		// Changes the scale of the shared font asset; FinishMissionTask restores it to 1.
		font.m().a(.85f);
		
		LevelConfig level = screen.getLevel();
		int lv = level.level;
		GameMode mode = level.mode;
		TextLabel lb;
		
		if (mode == GameMode.Action) {
			duration = 2.3f;
			test = new TextureImage(Assets.itemAtlas.c("Type2"));
			// y is written as 938 minus an offset, which here gives 368.
			test.c(10, 938 - 570);
			test.d(110, 110);
			content.b(test);
			lb = new TextLabel("Try your best to get", font);
			lb.c(150, 700 - 200 - lb.p());
			content.b(lb);
			lb = new TextLabel("maximum points", font);
			lb.c(150, 640 - 200 - lb.p());
			content.b(lb);
			lb = new TextLabel("in 120-second", font);
			lb.c(150, 580 - 200 - lb.p());
			content.b(lb);
		} else if (mode == GameMode.KidMode) {
			duration = 2.5f;
			test = new TextureImage(Assets.itemAtlas.c("Type2"));
			test.c(10, 938 - 570);
			test.d(100, 100);
			content.b(test);
			// Kid mode shrinks the text further so its one longer line fits the bar.
			font.m().a(.8f);
			lb = new TextLabel("Let's enjoy the game, kids!", font);
			lb.c(130, 640 - 200 - lb.p());
			content.b(lb);
			
		} else if (mode == GameMode.Endless) {
			test = new TextureImage(Assets.itemAtlas.c("Type2"));
			test.c(20, 938 - 580);
			test.d(120, 120);
			content.b(test);
			lb = new TextLabel("LEVEL " + lv, font);
			lb.c(180, 700 - 200 - lb.p());
			content.b(lb);
			lb = new TextLabel("Get " + level.targetScore + " score", font);
			lb.c(180, 620 - 200 - lb.p());
			content.b(lb);
		} else if (mode == GameMode.Arcade) {
			duration = 2.2f;
			test = new TextureImage(Assets.itemAtlas.c("CookieStar"));
			test.c(10, 938 - 590);
			test.d(130, 130);
			content.b(test);
			lb = new TextLabel("LEVEL " + lv, font);
			lb.c(150, 700 - 200 - lb.p());
			content.b(lb);
			lb = new TextLabel("Clear " + level.moves, font);
			lb.c(150, 620 - 200 - lb.p());
			content.b(lb);
			TextureImage img = new TextureImage(Assets.itemAtlas.c("jelly_icon"));
			// Places the icon 10 right of the text: with x 150 and width 200 it lands at 360, so
			// each later piece chains off the one before it.
			img.c(lb.z() + lb.y() + 10, 938 - 568);
			img.d(50,50);
			content.b(img);
			lb = new TextLabel(" & Get " + level.extraRows, font);
			lb.c(img.z() + img.y() + 10, 620 - 200 - lb.p());
			content.b(lb);
			img = new TextureImage(Assets.itemAtlas.c("CookieStar"));
			img.c(lb.y() + lb.z() + 6, 938 - 573);
			img.d(55,55);
			content.b(img);
		} else {
			duration = 2.2f;
			lb = new TextLabel("LEVEL " + lv, font);
			lb.c(220, 700 - 200 - lb.p());
			content.b(lb);
			// Puzzle levels need at least two entries in both goals and tiles, since indices 0 and
			// 1 are read.
			Object goal = level.goals.get(0);
			lb = new TextLabel("Get " + goal, font);
			lb.c(70, 620 - 200 - lb.p());
			content.b(lb);
			// The tile's toString value is used as the atlas region name.
			TextureImage img = new TextureImage(Assets.itemAtlas.c(level.tiles.get(0).toString()));
			img.c(lb.z() + lb.y() + 15, 938 - 573);
			img.d(55,55);
			content.b(img);
			goal = level.goals.get(1);
			lb = new TextLabel(" & Get " + goal, font);
			lb.c(img.z() + img.y() + 20, 620 - 200 - lb.p());
			content.b(lb);
			img = new TextureImage(Assets.itemAtlas.c(level.tiles.get(1).toString()));
			img.c(lb.z() + lb.y() + 15, 938 - 573);
			img.d(55,55);
			content.b(img);
		}
	}
	
	@Override
	protected void scheduleActivate() {
		// Activation is delayed until the slide-in animation ends, so the auto-close timer starts
		// only from that point.
		ActionRunner.animateIn(content, b.b.a.f.a.a.a_2.a(new PlayMissionSoundTask(this)));
	}
	
	@Override
	protected void addContentAction(b.b.a.f.a.a.m act) {
		ActionRunner.animateOut(content, act);
	}
	
	@Override
	public void a(float f) {
		super.a(f);
		// close on its own once the display time has passed
		if (state == State.Active) {
			elapsed += f;
			// Setting state to Out first means this branch runs once, so the exit animation and
			// FinishMissionTask are queued only once.
			if (elapsed >= duration) {
				state = State.Out;
				addContentAction(b.b.a.f.a.a.a_2.a(new FinishMissionTask(this)));
			}
		}
	}

}
