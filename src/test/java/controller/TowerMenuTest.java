/*
 * Checks the menu drawn around a touched tower: its range circles, its upgrade and sell icons, two
 * upgrades and a refused third, and then the sale. It builds a fire tower at cell (1, 3). It then
 * touches the icons beside it and reads the money, the tower's stats and what was drawn on fresh
 * canvases.
 */
package controller;

import static controller.GameTestSupport.canvas;
import static controller.GameTestSupport.circles;
import static controller.GameTestSupport.createSurface;
import static controller.GameTestSupport.frame;
import static controller.GameTestSupport.startGame;
import static controller.GameTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Canvas;

import com.lanvinix.injustice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import model.DataHolder;
import model.surface.Grid;
import model.towers.ITower;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TowerMenuTest {

	/**
	 * The fire tower's starting range on this screen is 130 / 1.7 ≈ 76.47 px.
	 */
	private static final float RANGE = 130 / 1.7f;

	/**
	 * Runs one frame on a new canvas and counts the circles drawn in translucent red, which has
	 * alpha 0x73.
	 */
	private static int denyCircles(GameBoard board) {
		Canvas canvas = canvas();
		frame(board, canvas);
		return circles(canvas, 0x73FF0000);
	}

	@Test
	public void touchedTowerShowsItsRangeAndIconsToUpgradeTwiceAndSell() throws Exception {
		GameBoard board = createSurface(startGame());
		touch(board, 80, 160);
		ShadowDialog.getLatestDialog().findViewById(R.id.tower1Img).performClick();
		ITower tower = DataHolder.getTowers().get(0);
		// The fire tower cost 100 of the starting 1500.
		assertEquals(1400, GameBoard.getCurrentPlayer().getMoney());

		touch(board, tower.getxAxisPoint(), tower.getyAxisPoint());
		assertTrue(tower.isTouched());
		Canvas canvas = canvas();
		frame(board, canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		// The first circle is drawn 10 px inside the range and the second at the range itself,
		// centred on the tower.
		assertEquals(RANGE - 10, drawn.getDrawnCircle(0).radius, 0.01);
		assertEquals(RANGE, drawn.getDrawnCircle(1).radius, 0.01);
		assertEquals(tower.getxAxisPoint(), drawn.getDrawnCircle(1).centerX, 0);
		assertTrue(drawn.getDescription().contains("drawable/upgrade"));
		assertTrue(drawn.getDescription().contains("drawable/sell"));

		// Below the second row the upgrade icon is drawn at (58..102, 86..134) and the sell icon
		// at (58..102, 206..254).
		int[] money = { 1400 - 150, 1400 - 300, 1400 - 300 };
		int[] damage = { 10, 15, 15 };
		// Each upgrade costs 150 and adds 50 / 1.7 ≈ 29.4 px of range. Damage reads 10, then 15,
		// and shooting speed 2, then 1. The third touch leaves everything as it was after the
		// second.
		float[] range = { RANGE + 50 / 1.7f, RANGE + 100 / 1.7f, RANGE + 100 / 1.7f };
		for (int i = 0; i < 3; i++) {
			touch(board, 80, 110);
			assertEquals(money[i], GameBoard.getCurrentPlayer().getMoney());
			assertEquals(damage[i], tower.getDamage());
			assertEquals(range[i], tower.getRange(), 0.01);
			assertEquals(3 - Math.min(i + 1, 2), tower.getShootingSpeed());
		}
		assertEquals(2, tower.getNumberOfAllowedUpgrades());
		// The deny circle: once for the cap, and once more on the draw after a refusal.
		assertEquals(2, denyCircles(board));
		assertEquals(1, denyCircles(board));

		Dialog before = ShadowDialog.getLatestDialog();
		// (80, 230) lies on the sell icon. The sale refunds 50 and opens no build dialog.
		touch(board, 80, 230);
		assertTrue(tower.isSold());
		assertEquals(1400 - 300 + 50, GameBoard.getCurrentPlayer().getMoney());
		frame(board, canvas());
		// After one more frame the sold tower is gone from the list.
		assertTrue(DataHolder.getTowers().isEmpty());
		assertSame(before, ShadowDialog.getLatestDialog());
		// Grid gives a tower point for (80, 160), the cell where the sold tower stood.
		assertNotNull(Grid.getTowerPoint(80, 160));
	}
}
