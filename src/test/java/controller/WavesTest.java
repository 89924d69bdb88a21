/*
 * Plays the first wave of a started game until its first enemy leaves the screen. The test waits
 * up to 15 s for an enemy, checks that a `HeavyEnemy` is drawn from the right sprite frame, and
 * steps frames while the enemy walks `Map.getPath()`. It ends by checking that the escape drops
 * lives to 29 in both the label and the player.
 */
package controller;

import static controller.GameTestSupport.canvas;
import static controller.GameTestSupport.createSurface;
import static controller.GameTestSupport.frame;
import static controller.GameTestSupport.startGame;
import static controller.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.widget.TextView;

import com.lanvinix.injustice.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import model.DataHolder;
import model.enemies.HeavyEnemy;
import model.enemies.IEnemy;
import model.surface.Map;
import model.surface.PathPoint;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WavesTest {

	@Test
	public void firstWaveWalksThePathAndAnEscapeCostsALife() throws Exception {
		// `startGame` and `createSurface` must both run before any wave thread can add enemies to
		// `DataHolder`.
		GameBoardActivity game = startGame();
		GameBoard board = createSurface(game);
		assertEquals(21, DataHolder.getThreads().size());

		// Wave 0 waits 10 s before its first enemy.
		assertTrue(waitFor(15000, () -> !DataHolder.getEnemies().isEmpty()));
		IEnemy enemy = DataHolder.getEnemies().get(0);
		assertTrue(enemy instanceof HeavyEnemy);

		Canvas canvas = canvas();
		frame(board, canvas);
		// Frame 1 of row 2 (walking right) of wave 0's 4x4 sprite sheet.
		int w = enemy.getWidth();
		int h = enemy.getHeight();
		String drawn = shadowOf(canvas).getDescription();
		assertTrue(drawn.contains("drawable/firstbossfenix scaled to "));
		// The sprite is placed with the enemy's x as its horizontal centre and its y as its bottom
		// edge, so x is shifted left by w/2 and y up by h.
		assertTrue(drawn.contains(" at (" + ((int) enemy.getX() - w / 2) + "," + ((int) enemy.getY() - h)
				+ ") with height=" + h));
		// The source rectangle spans (w, 2h) to (2w, 3h), which is column 1 and row 2 when every
		// frame is w by h.
		assertTrue(drawn.contains("taken from Rect(" + w + ", " + 2 * h + " - " + 2 * w + ", " + 3 * h + ")"));
		TextView type = game.findViewById(R.id.holderForNextLevelType);
		assertTrue(waitFor(2000, () -> "armored enemy".equals(type.getText().toString())));

		// Each turn point is reached in order, which it can only be by turning at the one before.
		List<PathPoint> path = Map.getPath();
		// Counting starts at 1 because point 0 is the entry. It never goes past `path.size() - 1`,
		// so only the points between the entry and the exit are counted.
		int reached = 1;
		// The 1000-frame cap ends the loop if the enemy is never removed.
		for (int frames = 0; DataHolder.getEnemies().contains(enemy) && frames < 1000; frames++) {
			if (reached < path.size() - 1
					&& path.get(reached).isInThePathPoint(enemy.getX(), enemy.getY())) {
				reached++;
			}
			frame(board, canvas);
		}
		assertEquals(path.size() - 1, reached);
		assertTrue(enemy.getX() > 800);
		TextView lives = game.findViewById(R.id.livesHolder);
		assertTrue(waitFor(2000, () -> "29".equals(lives.getText().toString())));
		assertEquals(29, GameBoard.getCurrentPlayer().getLives());
	}
}
