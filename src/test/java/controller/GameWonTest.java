package controller;

import com.lanvinix.injustice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameWonTest {

	@Test
	public void lastWaveClearedShowsTheWinImageThenTheMenu() throws Exception {
		// Wave 21 (level 20) has started and no enemy is left on the board.
		GameTestSupport.assertGameEnds(() -> GameBoard.setCurrentLevel(20), R.drawable.endgamevader);
	}
}
