/*
 * Runs the play surface: a GameThread repeatedly calls updateMyView and then onDraw on a locked
 * canvas. updateMyView moves enemies and bullets, and each tick starts small threads that hop onto
 * the UI thread to refresh the level, money, lives and countdown views; onDraw paints the scaled
 * map, grid, towers and enemies. State is shared through static fields (player, level, current
 * wave thread, resources, seconds view) and the DataHolder lists of enemies, towers and wave
 * threads. startUp must run before surfaceCreated, because it builds the GameThread that
 * surfaceCreated starts; shutDown stops the loop, the countdown and each tower's shooting.
 */
package controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvinix.injustice.R;

import model.CreateWaves;
import model.DataHolder;
import model.MoneyOnKill;
import model.OnTouch;
import model.Player;
import model.bullets.IBullet;
import model.enemies.CreateEnemiesThread;
import model.enemies.IEnemy;
import model.surface.Grid;
import model.surface.Map;
import model.surface.Scale;
import model.towers.ITower;
import model.towers.StartShootingThread;
import model.utils.Counter;

public class GameBoard extends SurfaceView implements SurfaceHolder.Callback {

	private Context context;
	private TextView level;
	/**
	 * Static so other classes can read it through getSeconds; it is assigned only in
	 * initializeViews, so it is null until a surface is created.
	 */
	private static TextView seconds;
	private TextView monsterType;

	private GameThread gameThread;

	private static Resources resources;
	/**
	 * Replaced in every constructor call with 1500 money and 30 lives, so the last GameBoard
	 * constructed owns the player that every static caller sees.
	 */
	private static Player currentPlayer;
	/**
	 * Zero-based wave index; the level label shows it plus one, so 0 displays as 1/21.
	 */
	private static int currentLevel = 0;
	/**
	 * When non-null, nextWave casts it to CreateEnemiesThread to show the next enemy type.
	 */
	private static Thread currentThread;

	private Bitmap background;

	private static final int STARTING_LIVES = 30;
	private static final int STARTING_MONEY = 1500;
	private static final int MAX_WAVES = 21;

	private static final String DELIMITER = "/";
	/**
	 * Static latch so an end-of-game branch in isGameOver runs once, even though updateMyView
	 * calls it every tick.
	 */
	private static boolean gameOver = false;

	private TextView lives;
	private TextView money;

	/**
	 * Static, so the 10-second opening countdown is started only by the first update in the
	 * process.
	 */
	private static boolean runOnceInStartGame = false;
	/**
	 * Keeps the wave threads from being built and started again if this instance gets a new
	 * surface.
	 */
	private boolean areWavesCreated;

	public GameBoard(Context context) {
		super(context);

		this.context = context;
		getHolder().addCallback(this);
		setFocusable(true);
		currentPlayer = new Player(STARTING_MONEY, STARTING_LIVES);

	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	 * The background is scaled to the view's width and height as they are at this moment.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		setRes(getResources());
		setBackground(Map.getMapBackground());
		initializeViews();

		if (!areWavesCreated) {
			new CreateWaves();
			for (CreateEnemiesThread thread : DataHolder.getThreads()) {
				thread.start();
			}
			areWavesCreated = true;
		}

		// A Thread can be started only once (a second start throws IllegalThreadStateException),
		// so each surface creation depends on startUp having built a fresh GameThread.
		gameThread.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {

		// Stops the loop first, then blocks until every wave thread and the game thread end, since
		// a surface must not be drawn on after surfaceDestroyed returns; an interrupt restarts the
		// whole wait from the first thread.
		boolean retry = true;
		gameThread.setRunning(false);
		while (retry) {
			try {

				for (CreateEnemiesThread thread : DataHolder.getThreads()) {
					thread.join();
				}
				gameThread.join();
				retry = false;
			} catch (InterruptedException e) {
				// we will try it again and again...
			}
		}

	}

	public void startUp() {
		// Clears the cancel flag set by shutDown, so countdowns can run again after a pause.
		Counter.setCountDownCanceled(false);
		gameThread = new GameThread(getHolder(), this);

		// Each tower gets a new shooting runnable bound to the shared enemy list, run on its own
		// thread; shutDown stops the runnable stored here.
		for (ITower tower : DataHolder.getTowers()) {
			tower.setStartShootingThread(new StartShootingThread(tower,
					DataHolder.getEnemies()));
			new Thread(tower.getStartShootingThread()).start();
		}
	}

	public void shutDown() {
		Counter.setCountDownCanceled(true);
		gameThread.setRunning(false);
		// With the list cleared, a later join loop over DataHolder.getThreads() has nothing to
		// wait for.
		DataHolder.getThreads().clear();
		for (ITower tower : DataHolder.getTowers()) {
			tower.getStartShootingThread().stopShooting();
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Order sets layering: background, then grid, then towers, with enemies painted on top.
		canvas.drawBitmap(background, 0, 0, null);
		Grid.drawGrid(canvas);
		drawTowers(canvas);
		drawEnemies(canvas);

	}

	public void updateMyView(Canvas canvas) {

		// Null entries are skipped; each enemy erases its old image, moves, and may cost a life if
		// it is past the right edge.
		for (IEnemy enemy : DataHolder.getEnemies()) {

			if (enemy != null) {
				enemy.clearOldBitmap(canvas);
				enemy.updateMyLocation();
				decreaseLivesIfOut(enemy);
			}

		}

		if (!runOnceInStartGame) {

			delayForStartingNewGame();

			runOnceInStartGame = true;
		}

		// These helpers post their view changes to the UI thread, because Android allows view
		// updates only there and this method runs on the game thread.
		setWave();
		nextWave();
		traverseAllBulletsInEachTower(canvas);
		updatePlayersMoney();
		isGameOver();
	}

	private void delayForStartingNewGame() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {

						// 10000 ms opening countdown before the first wave.
						Counter.startCountDown(10000);

					}
				});

			}
		}).start();
	}

	public void drawEnemies(Canvas canvas) {
		if (!DataHolder.getEnemies().isEmpty()) {
			for (IEnemy enemy : DataHolder.getEnemies()) {
				// Only live enemies within the screen width are drawn; any other enemy is removed,
				// and it pays out only if it died. Example: health 0 pays, while health 5 with x
				// past the width is removed with no pay.
				if ((enemy.getHealthPoints() > 0)
						&& (enemy.getX() <= Scale.getScreenWidth()))
					enemy.draw(canvas);
				else {
					if (enemy.getHealthPoints() <= 0)
						MoneyOnKill.moneyOnKill(enemy);
					DataHolder.getEnemies().remove(enemy);

				}
			}
		}
	}

	public void drawTowers(Canvas canvas) {

		if (!DataHolder.getTowers().isEmpty()) {
			drawAllTowersDependingOnTheirState(canvas);
			for (ITower tower : DataHolder.getTowers()) {
				// Range circles are drawn after all towers, so they overlay them.
				if (tower.isTouched()) {
					tower.drawRange(canvas);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a finger-down starts a touch action; other actions do nothing but are still
		// consumed by returning true.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			OnTouch touch = new OnTouch(event.getX(), event.getY(), context);
			touch.onTouch();
			break;

		}
		return true;
	}

	private void nextWave() {

		new Thread(new Runnable() {

			@Override
			public void run() {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Runs every tick; while a wave thread is set it restarts the 35000 ms
						// countdown and shows that thread's next enemy.
						if (currentThread != null) {
							Counter.startCountDown(35000);
							monsterType.setText(""
									+ ((CreateEnemiesThread) currentThread)
											.getNextEnemy());

						}
					}
				});

			}
		}).start();
	}

	private void initializeViews() {
		lives = (TextView) ((Activity) context).findViewById(R.id.livesHolder);
		money = (TextView) ((Activity) context).findViewById(R.id.moneyHolder);
		seconds = (TextView) ((Activity) context)
				.findViewById(R.id.holderForNextLevelSeconds);
		monsterType = (TextView) ((Activity) context)
				.findViewById(R.id.holderForNextLevelType);
		level = (TextView) ((Activity) context).findViewById(R.id.levelsHolder);
		// Lives and money are filled at once from the static player rather than waiting for a
		// tick.
		lives.setText("" + currentPlayer.getLives());
		money.setText("" + currentPlayer.getMoney());
	}

	private void setBackground(Bitmap bitmap) {
		// Stretches the map to exactly the view size, ignoring aspect ratio, with filtering on.
		background = Bitmap.createScaledBitmap(bitmap, this.getWidth(),
				this.getHeight(), true);
	}

	private void gameOverPopWindow(final ImageView image) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						initializePopWindow(image);
					}
				});

			}
		}).start();
	}

	private void setWave() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Example: currentLevel 4 shows 5/21.
						level.setText((currentLevel + 1) + DELIMITER
								+ MAX_WAVES);
					}
				});

			}
		}).start();

	}

	private void decreaseLivesIfOut(IEnemy enemy) {
		// Past-the-edge enemies are removed by drawEnemies in the same tick, right after this
		// update, so each escape costs one life.
		if (enemy.getX() > Scale.getScreenWidth()) {

			new Thread(new Runnable() {
				@Override
				public void run() {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							getCurrentPlayer().setLives(
									getCurrentPlayer().getLives() - 1);
							lives.setText("" + getCurrentPlayer().getLives());
						}
					});

				}
			}).start();
		}
	}

	private void traverseAllBulletsInEachTower(Canvas canvas) {
		for (ITower tower : DataHolder.getTowers()) {
			for (IBullet bullet : tower.getBullets()) {
				bullet.clearOldBitmap(canvas);
				bullet.updateMyLocation();
			}
		}
	}

	private void isGameOver() {
		// Built on every call, but used only when one of the two end branches fires.
		ImageView image = new ImageView(context);

		// Loss when lives reach zero or below: set the latch, show the defeat image, wipe shared
		// data, cancel the countdown, open the menu, then finish the activity.
		if (getCurrentPlayer().getLives() <= 0 && !gameOver) {

			gameOver = true;
			image.setBackgroundResource(R.drawable.avengers);
			gameOverPopWindow(image);
			DataHolder.clearData();
			Counter.setCountDownCanceled(true);

			startMainMenu();
			((GameBoardActivity) context).finish();

		}

		// Win once the wave index reaches 20 (the 21st of MAX_WAVES) and no enemies remain.
		if (currentLevel >= 20 && !gameOver
				&& DataHolder.getEnemies().isEmpty()) {

			gameOver = true;
			image.setBackgroundResource(R.drawable.endgamevader);
			gameOverPopWindow(image);
			DataHolder.clearData();
			Counter.setCountDownCanceled(true);

			startMainMenu();
			((GameBoardActivity) context).finish();
		}

	}

	private void startMainMenu() {
		try {
			// Sleeps 5000 ms on the calling thread, which is the game thread when reached from
			// isGameOver, before opening the menu.
			Thread.sleep(5000);
			Intent startMenuIntent = new Intent(context, MenuActivity.class);
			context.startActivity(startMenuIntent);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void updatePlayersMoney() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						money.setText("" + getCurrentPlayer().getMoney());
					}
				});
			}
		}).start();
	}

	private void drawAllTowersDependingOnTheirState(Canvas canvas) {
		for (ITower tower : DataHolder.getTowers()) {
			// Sold towers are dropped from the list and the money label is refreshed; all others
			// are drawn.
			if (tower.isSold()) {
				DataHolder.getTowers().remove(tower);
				updatePlayersMoney();
			} else
				tower.draw(canvas);

		}
	}

	public void initializePopWindow(ImageView image) {
		// The image, with the scale animation, is added to the activity's FrameLayout, and the
		// PopupWindow is built around that same layout.
		FrameLayout layoutOfPopup = (FrameLayout) ((Activity) context)
				.findViewById(R.id.FrameLayout);

		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.scale);
		image.setAnimation(animation);
		layoutOfPopup.addView(image);
		PopupWindow popupMessage = new PopupWindow(layoutOfPopup,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		popupMessage.setContentView(layoutOfPopup);
	}

	public static Resources getRes() {
		return resources;
	}

	public static void setRes(Resources res) {
		GameBoard.resources = res;
	}

	public static int getCurrentLevel() {
		return currentLevel;
	}

	public static void setCurrentLevel(int currentLevel) {
		GameBoard.currentLevel = currentLevel;
	}

	public static TextView getSeconds() {
		return seconds;
	}

	public static Player getCurrentPlayer() {
		return currentPlayer;
	}

	public static Thread getCurrentThread() {
		return currentThread;
	}

	public static void setCurrentThread(Thread currentThread) {
		GameBoard.currentThread = currentThread;
	}
}
