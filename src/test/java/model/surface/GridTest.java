/*
 * Checks that `Grid` maps a touch to its cell's centre, claims that cell, and frees it through
 * `emptyCell`.
 */
package model.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GridTest {

	@Test
	public void eachCellTakesOneTowerAtItsCentreUntilItIsEmptied() {
		Scale.scaleFactory(480, 800);
		// The grid is static, so it is cleared before it is rebuilt. Cells taken by other tests
		// would otherwise still be taken.
		Grid.cleanGrid();
		Grid.setGridInstance();
		// On 800 by 480, cells are about 53.7 wide and 47.5 high. The touch (100, 100) then falls
		// in column 1 and row 2.
		float width = 800 / 14.9f;
		float height = 480 / 10.1f;

		// The top and bottom rows start taken.
		assertNull(Grid.getTowerPoint(100, 10));
		assertNull(Grid.getTowerPoint(100, 9.5f * height));
		// Column 1, row 2.
		ScreenPoint centre = Grid.getTowerPoint(100, 100);
		assertEquals(1.5f * width, centre.getxPoint(), 0.01);
		assertEquals(2.5f * height, centre.getyPoint(), 0.01);
		// (w + 1, 2h + 1) lies in the same cell, which the last call claimed, so it gets null.
		assertNull(Grid.getTowerPoint(width + 1, 2 * height + 1));
		Grid.emptyCell(centre.getxPoint(), centre.getyPoint());
		assertNotNull(Grid.getTowerPoint(width + 1, 2 * height + 1));
		// The extra column reaches the right edge of the screen.
		assertEquals(14.5f * width, Grid.getTowerPoint(799, 100).getxPoint(), 0.01);
	}
}
