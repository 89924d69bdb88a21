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
public class GameLostTest {

	@Test
	public void noLivesLeftShowsTheGameOverImageThenTheMenu() throws Exception {
		GameBoardActivity game = startGame();
		GameBoard board = createSurface(game);
		assertEquals(21, DataHolder.getThreads().size());
		// Lives at 0 end the game on the next frame.
		GameBoard.getCurrentPlayer().setLives(0);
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
		assertEquals(R.drawable.avengers, shadowOf(image.getBackground()).getCreatedFromResId());
		assertTrue(shadowOf(image).getAnimations().get(0) instanceof ScaleAnimation);
	}
}
