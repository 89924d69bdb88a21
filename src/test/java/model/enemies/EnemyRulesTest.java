/*
 * Checks enemy rules with no game running. A `CreateEnemiesThread` started for one wave number
 * must send the expected class, health and x speed, and must start it at y = 480 / 1.75. The
 * thread's next-type label must also be right. A second test walks a `HeavyEnemy` along a
 * hand-built path to check that it turns at each point.
 */
package model.enemies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvinix.injustice.R;

import controller.GameBoard;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.surface.PathPoint;
import model.surface.PathPointLoader;
import model.surface.Scale;
import model.utils.Speed;

@RunWith(RobolectricTestRunner.class)
public class EnemyRulesTest {

	@Test
	public void eachWaveSendsTheTypeItsNumberCallsForAndNamesTheNextOne() throws Exception {
		// The first argument is the screen height and the second the width: enemies start at 480 /
		// 1.75 and path x values divide 800.
		Scale.scaleFactory(480, 800);
		GameBoard.setRes(RuntimeEnvironment.getApplication().getResources());
		Bitmap image = BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.hulk);
		// Wave number (0-based), its enemies' type, health and speed, the type the label names next.
		Object[][] waves = { { 2, SpeedEnemy.class, 100, 15, "heavy enemy" },
				{ 7, ArmoredEnemy.class, 100 + 50 + 215, 10, "speed enemy" },
				{ 14, SpeedEnemy.class, 100 + 230, 15, "boss" },
				{ 20, Boss.class, 200 + 50 + 700, 15, "heavy enemy" },
				{ 6, HeavyEnemy.class, 200 + 200, 10, "armored enemy" } };
		for (Object[] wave : waves) {
			CopyOnWriteArrayList<IEnemy> enemies = new CopyOnWriteArrayList<>();
			// Each wave gets its own empty list and its own thread. No earlier wave's enemy can
			// then be read as `enemies.get(0)`.
			CreateEnemiesThread thread = new CreateEnemiesThread(enemies, image, 480, null,
					(int) wave[0]);
			thread.start();
			// The first enemy comes at once; the next ones 2 s apart.
			long end = System.currentTimeMillis() + 2000;
			// Busy-waits up to 2 s for the first enemy. If none comes, `enemies.get(0)` below
			// throws.
			while (enemies.isEmpty() && System.currentTimeMillis() < end) {
				Thread.yield();
			}
			String label = thread.getNextEnemy();
			IEnemy enemy = enemies.get(0);
			assertSame("wave " + wave[0], wave[1], enemy.getClass());
			assertEquals("wave " + wave[0], wave[2], enemy.getHealthPoints());
			// A delta of 0 makes the x velocity match exactly. For example, wave 7 must move at 10
			// with health 365.
			assertEquals("wave " + wave[0], (int) wave[3], enemy.getSpeed().getxVelocity(), 0);
			assertEquals("wave " + wave[0], wave[4], label);
			assertEquals(480 / 1.75f, enemy.getY(), 0);
		}
	}

	/**
	 * `PathPointLoader` takes divisors of the screen size and not pixels. `point(2, 4)` lands at
	 * (800 / 2, 480 / 4) = (400, 120).
	 */
	private static PathPoint point(float x, float y, int direction) {
		return new PathPoint(new PathPointLoader(x, y, direction));
	}

	@Test
	public void enemyTurnsAtEachPointInTheDirectionThePointGives() {
		Scale.scaleFactory(480, 800);
		// Right to (400, 120), down to (400, 240), left to (200, 240), down to (200, 320), right
		// to (500, 320), up to (500, 200), then right off the screen.
		List<PathPoint> path = new ArrayList<>();
		path.add(point(0, 4, Speed.DIRECTION_RIGHT));
		path.add(point(2, 4, Speed.DIRECTION_DOWN));
		path.add(point(2, 2, Speed.DIRECTION_LEFT));
		path.add(point(4, 2, Speed.DIRECTION_DOWN));
		path.add(point(4, 1.5f, Speed.DIRECTION_RIGHT));
		path.add(point(1.6f, 1.5f, Speed.DIRECTION_UP));
		path.add(point(1.6f, 2.4f, Speed.DIRECTION_RIGHT));
		// 800 / 0.9 ≈ 889 lies past the right edge. Direction -1 marks this point as the exit, so
		// the loop never counts it.
		path.add(point(0.9f, 2.4f, -1));
		// The enemy starts on the first leg's line, y = 120, moving right at 15 per step.
		HeavyEnemy enemy = new HeavyEnemy(0, 120, new Speed(15, 0), 100, null, path);

		int reached = 1;
		// 500 steps is a cap in case the enemy never crosses x = 800.
		for (int steps = 0; enemy.getX() <= 800 && steps < 500; steps++) {
			if (reached < path.size() - 1
					&& path.get(reached).isInThePathPoint(enemy.getX(), enemy.getY())) {
				reached++;
			}
			enemy.updateMyLocation();
		}
		assertEquals(path.size() - 1, reached);
		assertTrue(enemy.getX() > 800);
		// The last leg runs at 480 / 2.4 = 200, and the check allows up to 8 px off that line.
		assertTrue(Math.abs(enemy.getY() - 200) < 9);
	}
}
