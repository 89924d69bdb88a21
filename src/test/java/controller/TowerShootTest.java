/*
 * Checks that built towers shoot at enemies placed beside them and that the hits take effect. Each
 * test adds heavy enemies (200 health, speed 7) straight to the game data and builds towers next
 * to them through the touch dialog. It then runs up to 50 frames by hand, as GameThread would, and
 * reads health, speed, the sound pool and the money label.
 */
package controller;

import static controller.GameTestSupport.canvas;
import static controller.GameTestSupport.createSurface;
import static controller.GameTestSupport.enemyAt;
import static controller.GameTestSupport.frame;
import static controller.GameTestSupport.startGame;
import static controller.GameTestSupport.touch;
import static controller.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.media.SoundPool;
import android.widget.TextView;

import com.lanvinix.injustice.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import model.DataHolder;
import model.enemies.IEnemy;
import model.towers.ITower;
import model.utils.Sounds;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TowerShootTest {

	private static void build(GameBoard board, float x, float y, int towerImage) throws Exception {
		int towers = DataHolder.getTowers().size();
		touch(board, x, y);
		ShadowDialog.getLatestDialog().findViewById(towerImage).performClick();
		// The new tower is last in the list because each cell used lies lower than the one before,
		// and the towers are sorted by y.
		assertEquals(towers + 1, DataHolder.getTowers().size());
		// With an enemy in range, the new tower fires as soon as it starts shooting.
		ITower tower = DataHolder.getTowers().get(towers);
		assertTrue(waitFor(2000, () -> !tower.getBullets().isEmpty()));
	}

	@Test
	public void towersFireBulletsThatHomeInAndDamageOrSlow() throws Exception {
		GameBoard board = createSurface(startGame());
		// Each enemy stands in range of the cell where its tower is built, out of the others'.
		IEnemy burnt = enemyAt(90, 200);
		IEnemy lasered = enemyAt(410, 340);
		IEnemy frozen = enemyAt(680, 390);
		build(board, 80, 160, R.id.tower1Img);
		build(board, 400, 310, R.id.tower2Img);
		build(board, 670, 356, R.id.tower3Img);

		// The enemies walk on while the bullets fly; each first hit is recorded.
		IEnemy[] enemies = { burnt, lasered, frozen };
		// Zero marks an enemy that has not been hit yet. Only the first changed health is kept, so
		// later hits cannot hide the damage of a single bullet.
		int[] firstHealth = new int[3];
		Canvas canvas = canvas();
		// Stops once all three enemies are hit, or after 50 frames.
		for (int frames = 0; frames < 50 && (firstHealth[0] == 0 || firstHealth[1] == 0
				|| firstHealth[2] == 0); frames++) {
			frame(board, canvas);
			for (int i = 0; i < 3; i++) {
				if (firstHealth[i] == 0 && enemies[i].getHealthPoints() != 200) {
					firstHealth[i] = enemies[i].getHealthPoints();
				}
			}
		}
		// The damage of one hit: 5 from fire, 7 from laser, 2 from frost.
		assertEquals(200 - 5, firstHealth[0]);
		assertEquals(200 - 7, firstHealth[1]);
		assertEquals(200 - 2, firstHealth[2]);
		// Fire leaves the speed at 7; frost slows it to 4.
		assertEquals(7, burnt.getSpeed().getxVelocity(), 0);
		assertEquals(4, frozen.getSpeed().getxVelocity(), 0);

		// Reads the private static SoundPool in Sounds to check that the shot sound was played
		// through it.
		Field pool = Sounds.class.getDeclaredField("sounds");
		pool.setAccessible(true);
		assertTrue(shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(R.raw.blast_sound));
	}

	@Test
	public void killedEnemyIsRemovedAndPaysItsReward() throws Exception {
		GameBoardActivity game = startGame();
		GameBoard board = createSurface(game);
		IEnemy enemy = enemyAt(90, 200);
		// With one health point, the first bullet kills the enemy.
		enemy.setHealthPoints(1);
		build(board, 80, 160, R.id.tower1Img);

		Canvas canvas = canvas();
		// Runs frames until the enemy leaves the list, at most 50.
		for (int frames = 0; frames < 50 && DataHolder.getEnemies().contains(enemy); frames++) {
			frame(board, canvas);
		}
		assertTrue(enemy.getHealthPoints() <= 0);
		assertFalse(DataHolder.getEnemies().contains(enemy));
		frame(board, canvas);
		TextView money = game.findViewById(R.id.moneyHolder);
		// The reward shows after a frame and posted work: 1500 − 100 for the tower + 75 for the
		// kill = 1475.
		assertTrue(waitFor(2000, () -> "1475".equals(money.getText().toString())));
	}
}
