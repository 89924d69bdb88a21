/*
 * Loads level 1's path from the app's assets and checks its shape. It must have 10 points, an
 * entry at x = 0 and y = height / 1.75, and an exit past the right edge. Each leg must be
 * horizontal or vertical. A missing level file must throw `IllegalStateException`.
 */
package model.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.surface.PathPoint;
import model.surface.Scale;

@RunWith(RobolectricTestRunner.class)
public class LevelLoaderTest {

	@Test
	public void levelOneRunsFromTheEnemiesEntryInStraightLinesToPastTheRightEdge() {
		// With a 720-high, 1280-wide screen, the entry y is 720 / 1.75 ≈ 411.4 and point 1's x is
		// 1280 / 5 = 256.
		Scale.scaleFactory(720, 1280);
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		List<PathPoint> path = LevelLoader.readLevelFromJsonFile(assets,
				Levels.LEVEL1.getLevelFileName());

		assertEquals(10, path.size());
		assertEquals(0, path.get(0).getxPoint(), 0);
		assertEquals(720 / 1.75f, path.get(0).getyPoint(), 0);
		assertEquals(2, path.get(0).getDirection());
		assertEquals(1280 / 5f, path.get(1).getxPoint(), 0.001);
		assertEquals(3, path.get(1).getDirection());
		PathPoint last = path.get(path.size() - 1);
		assertTrue(last.getxPoint() > 1280);
		assertEquals(-1, last.getDirection());
		// Each point lies on the line walked from the one before it.
		for (int i = 1; i < path.size(); i++) {
			PathPoint from = path.get(i - 1);
			PathPoint to = path.get(i);
			// Directions 1 and 2 are taken as horizontal, so the next point keeps the same y. Any
			// other direction keeps the same x. The match is exact.
			boolean horizontal = from.getDirection() == 1 || from.getDirection() == 2;
			assertEquals(horizontal ? from.getyPoint() : from.getxPoint(),
					horizontal ? to.getyPoint() : to.getxPoint(), 0);
		}
	}

	@Test(expected = IllegalStateException.class)
	public void missingLevelFileIsAnError() {
		LevelLoader.readLevelFromJsonFile(RuntimeEnvironment.getApplication().getAssets(),
				"level2.json");
	}
}
