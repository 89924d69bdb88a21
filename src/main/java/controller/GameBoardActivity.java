/*
 * Hosts the game board. onCreate goes full-screen, measures the display, sets up scaling, the grid
 * and the level-1 map, then adds a GameBoard to the FrameLayout of a phone or tablet layout. The
 * lifecycle drives the board: onResume calls startUp, onPause calls shutDown, and the pause button
 * opens PauseMenuDialog for it. onDestroy clears the shared data and ends the process.
 */
package controller;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lanvinix.injustice.R;

import java.util.List;

import model.DataHolder;
import model.levels.LevelLoader;
import model.levels.Levels;
import model.surface.Grid;
import model.surface.Map;
import model.surface.PathPoint;
import model.surface.Scale;
import model.utils.PauseMenuDialog;

public class GameBoardActivity extends Activity implements
		View.OnClickListener {

	private GameBoard gameBoard;
	private Levels currentLevel;
	private Button pauseBtn;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Displays at least this many pixels wide get the tablet layout.
	 */
	private static final int PHONE_SCREEN_WIDTH = 1280;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setFullScreen();
		setScreenWidthAndHeight();
		// Set up from the measured size before the map and board exist, since board drawing reads
		// Scale.
		Scale.scaleFactory(screenHeight, screenWidth);
		Grid.setGridInstance();

		currentLevel = Levels.LEVEL1;
		AssetManager assetMgr = getResources().getAssets();

		// The level's path points come from the JSON asset named by its Levels entry.
		List<PathPoint> pathArray = LevelLoader.readLevelFromJsonFile(assetMgr,
				currentLevel.getLevelFileName());

		int backgroundId = currentLevel.getBackgroundId();
		float pathWidth = currentLevel.getPathWidth();

		Map.mapFactory(BitmapFactory.decodeResource(getResources(),
				backgroundId), pathArray, pathWidth);
		// This board is replaced by the next setContentView, and the kept gameBoard is built
		// afterwards; each construction resets the static player.
		setContentView(new GameBoard(this));

		if (screenWidth >= PHONE_SCREEN_WIDTH)
			setContentView(R.layout.activity_gameboard_tablets);
		else
			setContentView(R.layout.activity_gameboard);
		gameBoard = new GameBoard(this);

		pauseBtn = (Button) findViewById(R.id.pause);
		pauseBtn.setOnClickListener(this);
		FrameLayout gameBoardLayout = (FrameLayout) findViewById(R.id.FrameLayout);

		gameBoardLayout.addView(gameBoard);

	}

	private void setScreenWidthAndHeight() {
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;
	}

	private void setFullScreen() {
		// requestWindowFeature must come before any setContentView, which is why this runs first
		// in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		gameBoard.shutDown();
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameBoard.startUp();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Killing the process wipes every static field, so no game state carries over. GameBoard
		// finishes the activity when the game ends, which brings it here.
		finish();
		DataHolder.clearData();
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	@Override
	public void onClick(View v) {
		PauseMenuDialog.createMsgDialog(this, gameBoard);
	}
}
