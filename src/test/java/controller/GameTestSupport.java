package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvinix.injustice.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import model.DataHolder;
import model.Factory;
import model.enemies.IEnemy;
import model.enums.Enemies;
import model.surface.Scale;

/** Starts the app as the system does and drives the game board, which Robolectric never draws. */
public final class GameTestSupport {

	/** Every MediaPlayer made in this JVM: the menu music is made once, by the first menu. */
	private static final List<MediaPlayer> players = new ArrayList<>();

	private GameTestSupport() {
	}

	/** Starts the manifest's launcher activity, with media info for the raw sounds. */
	public static ActivityController<? extends Activity> launchApp() throws ClassNotFoundException {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, launch).setup();
	}

	/** The newest player of a raw sound. */
	public static MediaPlayer player(int rawId) {
		for (int i = players.size() - 1; i >= 0; i--) {
			if (shadowOf(players.get(i)).getSourceResId() == rawId) {
				return players.get(i);
			}
		}
		return null;
	}

	/** Presses Start on the menu, lets the door sequence run and opens the screen it starts. */
	public static ActivityController<GameBoardActivity> openGame() throws ClassNotFoundException {
		Activity menu = launchApp().get();
		menu.findViewById(R.id.startbtn).performClick();
		idle(6840);
		Intent next = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(GameBoardActivity.class, next).setup();
	}

	public static GameBoardActivity startGame() throws ClassNotFoundException {
		return openGame().get();
	}

	/** Creates the board's surface, as the host does once the screen shows; this starts the waves. */
	public static GameBoard createSurface(Activity game) {
		GameBoard board = board(game);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(board).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		return board;
	}

	public static GameBoard board(Activity game) {
		FrameLayout frame = game.findViewById(R.id.FrameLayout);
		return (GameBoard) frame.getChildAt(0);
	}

	/** A heavy enemy (200 health, speed 7) standing on the board at x, y. */
	public static IEnemy enemyAt(float x, float y) {
		IEnemy enemy = Factory.getEnemy(Enemies.HEAVY_ENEMY, x, y,
				BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.hulk));
		DataHolder.addEnemy(enemy);
		return enemy;
	}

	public static void touch(GameBoard board, float x, float y) {
		board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	public static Canvas canvas() {
		return new Canvas(Bitmap.createBitmap(Scale.getScreenWidth(), Scale.getScreenHeight(),
				Bitmap.Config.ARGB_8888));
	}

	/** How many circles of the colour were drawn on the canvas. */
	public static int circles(Canvas canvas, int colour) {
		int count = 0;
		for (int i = 0; i < shadowOf(canvas).getCirclePaintHistoryCount(); i++) {
			if (shadowOf(canvas).getDrawnCircle(i).paint.getColor() == colour) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Opens the game, ends it on the next frame and checks the ending: the image over the board,
	 * the game data cleared, and the menu started after 5 s.
	 */
	public static void assertGameEnds(Runnable ending, int image) throws Exception {
		GameBoardActivity game = startGame();
		GameBoard board = createSurface(game);
		assertEquals(21, DataHolder.getThreads().size());
		ending.run();
		long start = System.currentTimeMillis();
		frame(board, canvas());
		assertTrue(System.currentTimeMillis() - start >= 5000);

		assertEquals(MenuActivity.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
		assertTrue(DataHolder.getThreads().isEmpty());
		FrameLayout frame = game.findViewById(R.id.FrameLayout);
		assertTrue(waitFor(1000, () -> frame.getChildCount() == 2));
		ImageView shown = (ImageView) frame.getChildAt(1);
		assertEquals(image, shadowOf(shown.getBackground()).getCreatedFromResId());
		assertTrue(shadowOf(shown).getAnimations().get(0) instanceof ScaleAnimation);
	}

	/** One frame as GameThread draws it. */
	public static void frame(GameBoard board, Canvas canvas) {
		board.updateMyView(canvas);
		board.onDraw(canvas);
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs what other threads post to the main thread until the condition holds. */
	public static boolean waitFor(long millis, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(10);
		}
		return false;
	}
}
