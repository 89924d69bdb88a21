/*
 * Checks the way from the menu into the game: the door sequence after Start, the game screen's
 * path and labels, and the larger layout on a wide screen. The door test steps the main looper 10
 * ms at a time. It notes each new drawable on the container or the expanded image and matches it
 * by resource name and time against a fixed timeline. The game-screen tests reach the board
 * through GameTestSupport, which runs the door sequence itself before it builds the game activity.
 */
package controller;

import static controller.GameTestSupport.frame;
import static controller.GameTestSupport.idle;
import static controller.GameTestSupport.launchApp;
import static controller.GameTestSupport.player;
import static controller.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvinix.injustice.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import model.levels.LevelLoader;
import model.surface.Map;
import model.surface.PathPoint;
import model.surface.Scale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartGameTest {

	@Test
	public void startPlaysTheDoorSequenceThenOpensTheGame() throws Exception {
		ActivityController<? extends Activity> controller = launchApp();
		Activity menu = controller.get();
		View container = menu.findViewById(R.id.container);
		ImageView expanded = menu.findViewById(R.id.expanded_image);
		menu.findViewById(R.id.startbtn).performClick();
		// Tapping Start hides the button at once, and the expanded image stays hidden until the
		// zoom step.
		assertEquals(View.GONE, menu.findViewById(R.id.startbtn).getVisibility());
		assertEquals(View.INVISIBLE, expanded.getVisibility());

		// The images in the order shown, with the time after the tap when each was scheduled.
		// Robolectric's clock moves on while the zoom animation runs, so each may come late.
		String[] timeline = { "animationdoor1@200", "animationdoor2@400", "animationdoor3@600",
				"opendoorbg@800", "zoomedcastledoor@2040", "zoomedcastledoor1fadeaway@5280",
				"zoomedcastledoor2fadeaway@5480", "zoomedcastledoor3fadeaway@5680",
				"zoomedcastledoor4fadeaway@5880", "zoomedcastledoor5fadeaway@6080",
				"zoomedcastledoor6fadeaway@6280", "zoomedcastledoor7fadeaway@6480",
				"zoomedcastledoorblackfadeaway@6680" };
		// Times come from SystemClock, which Robolectric moves on as the looper is idled, so every
		// time below counts from this tap.
		long click = SystemClock.uptimeMillis();
		Drawable background = container.getBackground();
		Drawable image = expanded.getDrawable();
		Intent next = null;
		int step = 0;
		// Ends at the first started activity, or after 8 s of clock time, so a sequence that never
		// opens the game fails on the step count instead of looping.
		while (next == null && SystemClock.uptimeMillis() - click < 8000) {
			idle(10);
			// A replaced background is taken first, otherwise a replaced image. Each change counts
			// as one step of the timeline.
			Drawable changed = container.getBackground() != background ? container.getBackground()
					: expanded.getDrawable() != image ? expanded.getDrawable() : null;
			background = container.getBackground();
			image = expanded.getDrawable();
			if (changed != null) {
				// Splits an entry such as "opendoorbg@800" into the resource name and its
				// scheduled time in ms after the tap.
				String[] expected = timeline[step++].split("@");
				assertEquals(expected[0], RuntimeEnvironment.getApplication().getResources()
						.getResourceEntryName(shadowOf(changed).getCreatedFromResId()));
				// A change must come no earlier than its time and less than 250 ms after it. For
				// example, opendoorbg at 800 is accepted when seen from 800 to 1049 ms after the
				// tap.
				long late = SystemClock.uptimeMillis() - click - Long.parseLong(expected[1]);
				assertTrue(expected[0] + " late by " + late, late >= 0 && late < 250);
			}
			// The fifth change is zoomedcastledoor at 2040. At that point the image must show, and
			// the fade-away sound must replace the menu music.
			if (step == 5 && changed != null) {
				assertEquals(View.VISIBLE, expanded.getVisibility());
				assertFalse(player(R.raw.backinblackmenu).isPlaying());
				assertTrue(player(R.raw.testfadeaway).isPlaying());
			}
			next = shadowOf(menu).getNextStartedActivity();
		}
		assertEquals(timeline.length, step);
		// The game opens no sooner than 6840 ms after the tap, the same delay
		// GameTestSupport.openGame idles for.
		assertTrue(SystemClock.uptimeMillis() - click >= 6840);
		assertEquals(GameBoardActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(menu.isFinishing());

		// The menu pauses as the game opens; the next menu, after the game, plays its music again.
		controller.pause();
		// The new launch makes a new menu, whose music is found as the newest player of that raw
		// sound.
		launchApp();
		assertTrue(player(R.raw.backinblackmenu).isPlaying());
	}

	@Test
	public void gameScreenShowsTheLevelAndTheStartingLabels() throws Exception {
		GameBoardActivity game = GameTestSupport.startGame();
		// The mdpi 800x480dp qualifiers give the game's Scale a screen of 800x480 pixels.
		assertEquals(800, Scale.getScreenWidth());
		assertEquals(480, Scale.getScreenHeight());
		// The board's path must equal level1.json point for point, with zero tolerance on the
		// coordinates.
		List<PathPoint> level = LevelLoader.readLevelFromJsonFile(game.getAssets(), "level1.json");
		assertEquals(level.size(), Map.getPath().size());
		for (int i = 0; i < level.size(); i++) {
			assertEquals(level.get(i).getxPoint(), Map.getPath().get(i).getxPoint(), 0);
			assertEquals(level.get(i).getyPoint(), Map.getPath().get(i).getyPoint(), 0);
			assertEquals(level.get(i).getDirection(), Map.getPath().get(i).getDirection());
		}
		TextView lives = game.findViewById(R.id.livesHolder);
		// On this screen the label text is 14 px; the wide-screen test below expects 22.
		assertEquals(14, lives.getTextSize(), 0);

		GameBoard board = GameTestSupport.createSurface(game);
		frame(board, GameTestSupport.canvas());
		TextView money = game.findViewById(R.id.moneyHolder);
		TextView wave = game.findViewById(R.id.levelsHolder);
		TextView seconds = game.findViewById(R.id.holderForNextLevelSeconds);
		// The labels appear only after posted work runs, so they are polled. The wave label reads
		// 1 of 21.
		assertTrue(waitFor(2000, () -> "1/21".equals(wave.getText().toString())));
		assertEquals("30", lives.getText().toString());
		assertEquals("1500", money.getText().toString());
		// One second of looper time takes the countdown from 10 to 9.
		idle(1000);
		assertEquals("9", seconds.getText().toString());
	}

	/**
	 * At 1280x720dp the app picks its tablet layout, seen here as larger label text.
	 */
	@Test
	@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
	public void wideScreensGetTheTabletLayout() throws Exception {
		GameBoardActivity game = GameTestSupport.startGame();
		TextView lives = game.findViewById(R.id.livesHolder);
		assertEquals(22, lives.getTextSize(), 0);
	}
}
