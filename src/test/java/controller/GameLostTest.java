/*
 * Checks that a player with no lives ends the game: the shared helper runs one frame, then checks
 * the game-over image, the cleared game data and the move back to the menu.
 */
package controller;

import com.lanvinix.injustice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameLostTest {

	@Test
	public void noLivesLeftShowsTheGameOverImageThenTheMenu() throws Exception {
		// Lives at 0 end the game on the next frame.
		GameTestSupport.assertGameEnds(() -> GameBoard.getCurrentPlayer().setLives(0), R.drawable.avengers);
	}
}
