package controller;

import static controller.GameTestSupport.canvas;
import static controller.GameTestSupport.createSurface;
import static controller.GameTestSupport.frame;
import static controller.GameTestSupport.startGame;
import static controller.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvinix.injustice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import model.DataHolder;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameWonTest {

	@Test
	public void lastWaveClearedShowsTheWinImageThenTheMenu() throws Exception {
		GameBoardActivity game = startGame();
		GameBoard board = createSurface(game);
		assertEquals(21, DataHolder.getThreads().size());
		// Wave 21 (level 20) has started and no enemy is left on the board.
		GameBoard.setCurrentLevel(20);
		long start = System.currentTimeMillis();
		frame(board, canvas());
		assertTrue(System.currentTimeMillis() - start >= 5000);

		assertEquals(MenuActivity.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
		assertTrue(DataHolder.getThreads().isEmpty());
		FrameLayout frame = game.findViewById(R.id.FrameLayout);
		assertTrue(waitFor(1000, () -> frame.getChildCount() == 2));
		ImageView image = (ImageView) frame.getChildAt(1);
		assertEquals(R.drawable.endgamevader, shadowOf(image.getBackground()).getCreatedFromResId());
		assertTrue(shadowOf(image).getAnimations().get(0) instanceof ScaleAnimation);
	}
}
