/*
 * Checks building towers by touch. A touch on a free cell off the path opens a dialog. Picking a
 * tower there places it at the centre of that cell and takes its cost from the player's money. The
 * second test covers refusals: a path cell opens no dialog, and a taken cell or too little money
 * builds nothing and takes nothing.
 */
package controller;

import static controller.GameTestSupport.createSurface;
import static controller.GameTestSupport.startGame;
import static controller.GameTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lanvinix.injustice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import model.DataHolder;
import model.towers.FireTower;
import model.towers.FrostTower;
import model.towers.ITower;
import model.towers.LaserTower;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TowerBuildTest {

	/**
	 * Cell size on an 800x480 screen: 800 / 14.9 ≈ 53.69 px wide and 480 / 10.1 ≈ 47.52 px high.
	 */
	private static final float CELL_WIDTH = 800 / 14.9f;
	private static final float CELL_HEIGHT = 480 / 10.1f;

	/** Touches the board and picks a tower in the dialog that opens. */
	private static void build(GameBoard board, float x, float y, int towerImage) {
		// The latest dialog from before the touch is compared with the one after, to prove the
		// touch opened a new dialog.
		Dialog before = ShadowDialog.getLatestDialog();
		touch(board, x, y);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog != before && dialog.isShowing());
		dialog.findViewById(towerImage).performClick();
		// Picking closes the dialog whether a tower is built or not; the second test relies on
		// this.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void pickedTowerStandsAtTheCentreOfTheTouchedCellForItsCost() throws Exception {
		GameBoard board = createSurface(startGame());
		// Cells (column, row) 1,3 and 7,6 and 12,7 lie off the path.
		build(board, 80, 160, R.id.tower1Img);
		build(board, 400, 310, R.id.tower2Img);
		build(board, 670, 356, R.id.tower3Img);

		// The fire, laser and frost towers cost 100, 150 and 120, which leaves 1130 of the
		// starting 1500.
		assertEquals(1500 - 100 - 150 - 120, GameBoard.getCurrentPlayer().getMoney());
		assertEquals(3, DataHolder.getTowers().size());
		Object[][] expected = { { FireTower.class, 1, 3 }, { LaserTower.class, 7, 6 },
				{ FrostTower.class, 12, 7 } };
		// The towers are kept sorted by y.
		for (int i = 0; i < 3; i++) {
			// Sorting by y puts them at rows 3, 6 and 7, which here is also the build order.
			ITower tower = DataHolder.getTowers().get(i);
			assertSame(expected[i][0], tower.getClass());
			// For example, (80, 160) falls in column 1 (80 / 53.69 ≈ 1.49) and row 3 (160 / 47.52
			// ≈ 3.37), so the fire tower stands at about (80.5, 166.3).
			assertEquals(((int) expected[i][1] + 0.5f) * CELL_WIDTH, tower.getxAxisPoint(), 0.01);
			assertEquals(((int) expected[i][2] + 0.5f) * CELL_HEIGHT, tower.getyAxisPoint(), 0.01);
		}
	}

	@Test
	public void noTowerOnThePathOnATakenCellOrWithoutTheMoney() throws Exception {
		GameBoard board = createSurface(startGame());
		Dialog before = ShadowDialog.getLatestDialog();
		// (80, 274) falls in column 1, row 5, a path cell, so no dialog opens.
		touch(board, 80, 274);
		assertSame(before, ShadowDialog.getLatestDialog());

		// The top row starts taken: the dialog opens, but nothing is built or paid.
		build(board, 80, 20, R.id.tower1Img);
		assertTrue(DataHolder.getTowers().isEmpty());
		assertEquals(1500, GameBoard.getCurrentPlayer().getMoney());

		// 99 is one short of the fire tower's cost of 100.
		GameBoard.getCurrentPlayer().setMoney(99);
		build(board, 80, 160, R.id.tower1Img);
		assertTrue(DataHolder.getTowers().isEmpty());
		assertEquals(99, GameBoard.getCurrentPlayer().getMoney());
	}
}
