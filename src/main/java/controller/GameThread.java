/*
 * Drives the game loop: while running, it waits for a valid surface, locks its canvas, sleeps,
 * then has the board update and draw before posting the frame.
 */
package controller;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class GameThread extends Thread {

	private SurfaceHolder surfaceHolder;
	private GameBoard gameBoard;
	/**
	 * Volatile, so setRunning from another thread is seen by the loop.
	 */
	private volatile boolean isRunning;


	public GameThread(SurfaceHolder surfaceHolder, GameBoard gameBoard) {
		this.surfaceHolder = surfaceHolder;
		this.gameBoard = gameBoard;
		isRunning = true;
	}

	public void setRunning(boolean run) {
		isRunning = run;
	}

	@Override
	@SuppressLint("WrongCall")
	public void run() {
		while (isRunning) {
			synchronized (this) {
				if (!surfaceHolder.getSurface().isValid()) {
					continue;
				}

				Canvas canvas = surfaceHolder.lockCanvas();

				try {
					// Paces the loop to about ten ticks a second, plus the update and draw time.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				gameBoard.updateMyView(canvas);
				gameBoard.onDraw(canvas);
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
