/*
 * Checks a fire tower at (200, 200) on a fresh board. It covers the tower's square range, a frost
 * bullet that has not yet hit, and the upgrade icon's price check with its one-frame deny circle.
 * Each test builds its own tower and stops its shooting thread afterward.
 */
package model.towers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import controller.GameBoard;
import controller.GameTestSupport;

import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.Factory;
import model.bullets.FrostBullet;
import model.enemies.IEnemy;
import model.enums.Enemies;
import model.enums.Towers;
import model.surface.Grid;
import model.surface.Scale;

@RunWith(RobolectricTestRunner.class)
public class TowerRulesTest {

	private ITower tower;

	@Before
	public void fireTowerAt200() {
		Scale.scaleFactory(480, 800);
		// The grid instance is set before the tower is made through `Factory`.
		Grid.setGridInstance();
		// A new board brings a new player, with 1500 money.
		new GameBoard(RuntimeEnvironment.getApplication());
		GameBoard.setRes(RuntimeEnvironment.getApplication().getResources());
		// The tower gets its own empty enemy list.
		tower = Factory.getTower(Towers.FIRE_TOWER, 200, 200, new CopyOnWriteArrayList<IEnemy>());
	}

	@After
	public void stopShooting() {
		// Stops the tower's shooting thread after each test.
		tower.getStartShootingThread().stopShooting();
	}

	private static IEnemy enemyAt(float x, float y) {
		return Factory.getEnemy(Enemies.HEAVY_ENEMY, x, y, null);
	}

	@Test
	public void rangeIsASquareWithOpenEdges() {
		float range = tower.getRange();
		// 130 / 1.7 ≈ 76.47.
		assertEquals(130 / 1.7f, range, 0.001);
		// The corner lies outside the drawn circle, but inside the square.
		assertTrue(tower.inRange(enemyAt(200 + range - 1, 200 + range - 1)));
		assertFalse(tower.inRange(enemyAt(200 + range, 200)));
		assertFalse(tower.inRange(enemyAt(200, 200 - range)));
		assertFalse(tower.inRange(null));
	}

	@Test
	public void frostBulletLeavesItsEnemysSpeedUntilItHits() {
		IEnemy enemy = enemyAt(400, 300);
		// From (100, 100) toward (400, 300), one step cannot reach the enemy, so its x speed stays
		// at 7.
		new FrostBullet(100, 100, enemy, 4).updateMyLocation();
		assertEquals(7, enemy.getSpeed().getxVelocity(), 0);
	}

	private int denyCircles() {
		// Each call draws onto a new blank bitmap, so circles left by earlier draws are never
		// counted.
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		tower.drawRange(canvas);
		return GameTestSupport.circles(canvas, 0x73FF0000);
	}

	@Test
	public void upgradeWithoutItsPriceIsRefusedAndShowsTheDenyCircleOnce() {
		assertEquals(0, denyCircles());
		// Below the second row the upgrade icon is drawn at (178..222, 120..168).
		GameBoard.getCurrentPlayer().setMoney(100 + 49);
		// The touch lands on the upgrade icon, so it returns true even though the upgrade is
		// refused.
		assertTrue(TowerSpriteSupplier.checkSellAndUpgradeIconsForTouch(200, 140, tower));
		assertEquals(149, GameBoard.getCurrentPlayer().getMoney());
		assertEquals(0, tower.getNumberOfAllowedUpgrades());
		// The refused upgrade shows the deny circle on the next draw only. A second draw has none.
		assertEquals(1, denyCircles());
		assertEquals(0, denyCircles());

		GameBoard.getCurrentPlayer().setMoney(100 + 50);
		assertTrue(TowerSpriteSupplier.checkSellAndUpgradeIconsForTouch(200, 140, tower));
		// An upgrade costs 150, so paying it takes the balance of 150 to 0.
		assertEquals(0, GameBoard.getCurrentPlayer().getMoney());
		assertEquals(1, tower.getNumberOfAllowedUpgrades());
		// A touch off both icons hides them until they are drawn again.
		assertFalse(TowerSpriteSupplier.checkSellAndUpgradeIconsForTouch(400, 400, tower));
		// After the off-icon touch, the same on-icon touch returns false and the upgrade count
		// stays at 1.
		assertFalse(TowerSpriteSupplier.checkSellAndUpgradeIconsForTouch(200, 140, tower));
		assertEquals(1, tower.getNumberOfAllowedUpgrades());
	}
}
