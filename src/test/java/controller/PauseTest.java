/*
 * Drives one game through the pause menu, then through leaving the screen and coming back. A fire
 * tower's bullet list shows whether the game runs. A count that holds still for 3.5 s, longer than
 * the tower's 3 s gap between shots, shows it has stopped. A new bullet within the wait shows it
 * is going again. Reflection reads the board's private game thread to check that Resume makes a
 * fresh one and starts it.
 */
package controller;

import static controller.GameTestSupport.canvas;
import static controller.GameTestSupport.createSurface;
import static controller.GameTestSupport.enemyAt;
import static controller.GameTestSupport.frame;
import static controller.GameTestSupport.idle;
import static controller.GameTestSupport.openGame;
import static controller.GameTestSupport.touch;
import static controller.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.lanvinix.injustice.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import model.DataHolder;
import model.towers.ITower;
import model.utils.PauseMenuDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PauseTest {

	/**
	 * The field is read by name, so renaming it in GameBoard makes this fail at run time with
	 * NoSuchFieldException.
	 */
	private static Thread gameThread(GameBoard board) throws Exception {
		Field field = GameBoard.class.getDeclaredField("gameThread");
		field.setAccessible(true);
		return (Thread) field.get(board);
	}

	/** The tower fires at once when it starts shooting, then every 3 s while it runs. */
	private static void assertStoppedShooting(ITower tower) throws InterruptedException {
		int bullets = tower.getBullets().size();
		Thread.sleep(3500);
		assertEquals(bullets, tower.getBullets().size());
	}

	@Test
	public void pauseMenuStopsTheGameAndResumeSetsItGoingAgain() throws Exception {
		ActivityController<GameBoardActivity> controller = openGame();
		GameBoardActivity game = controller.get();
		GameBoard board = createSurface(game);
		frame(board, canvas());
		TextView seconds = game.findViewById(R.id.holderForNextLevelSeconds);
		// Waits until the countdown to the first wave shows its first value, 10.
		assertTrue(waitFor(1000, () -> "10".equals(seconds.getText().toString())));
		enemyAt(90, 200);
		// The enemy at (90, 200) is in range of the cell touched at (80, 160), so the fire tower
		// built there shoots at once.
		touch(board, 80, 160);
		ShadowDialog.getLatestDialog().findViewById(R.id.tower1Img).performClick();
		ITower tower = DataHolder.getTowers().get(0);
		assertTrue(waitFor(1000, () -> !tower.getBullets().isEmpty()));
		Thread firstGameThread = gameThread(board);

		game.findViewById(R.id.pause).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(menu.isShowing());
		assertStoppedShooting(tower);
		// The countdown's next tick sees the pause and cancels it.
		idle(1000);

		boolean mute = PauseMenuDialog.isMute();
		// Each press of Sound flips the static mute flag and leaves the menu open. Two presses put
		// the flag back as it was, because it outlives this test.
		menu.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertEquals(!mute, PauseMenuDialog.isMute());
		assertTrue(menu.isShowing());
		menu.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertEquals(mute, PauseMenuDialog.isMute());

		int shot = tower.getBullets().size();
		menu.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(1000, () -> !menu.isShowing()));
		// Resume calls startUp, which makes a new thread, then surfaceCreated, which starts it. So
		// the thread differs from the first one and is no longer NEW.
		assertNotSame(firstGameThread, gameThread(board));
		assertNotEquals(Thread.State.NEW, gameThread(board).getState());
		assertTrue(waitFor(2000, () -> tower.getBullets().size() > shot));

		// Leaving the screen and coming back.
		controller.pause();
		// Pausing the activity must stop the shooting even without the pause menu, and resuming
		// must start it again.
		assertStoppedShooting(tower);
		int shotBefore = tower.getBullets().size();
		controller.resume();
		assertTrue(waitFor(2000, () -> tower.getBullets().size() > shotBefore));

		// Once the first wave comes, the game counts down to the next one.
		assertTrue(waitFor(10000, () -> GameBoard.getCurrentThread() != null));
		frame(board, canvas());
		assertTrue(waitFor(2000, () -> "35".equals(seconds.getText().toString())));
		idle(1000);
		assertEquals("34", seconds.getText().toString());
	}
}
