/*
 * Spawns one wave of ten enemies on a background thread into a list shared with the game. It first
 * waits: 10 seconds on level 0, or until the previous wave's thread ends plus 15 seconds. It then
 * publishes the level to GameBoard and adds an enemy every 2 seconds, with type and stats chosen
 * from the level number. A static label naming the next level's enemy type is refreshed on each
 * spawn.
 */
package model.enemies;

import android.graphics.Bitmap;

import controller.GameBoard;

import java.util.concurrent.CopyOnWriteArrayList;

import model.Factory;
import model.enums.Enemies;
import model.utils.Speed;

public class CreateEnemiesThread extends Thread {
	private Bitmap image;
	private int height;
	private int level;
	private CopyOnWriteArrayList<IEnemy> enemies;
	private Thread predecessor;
	/**
	 * Static, so all instances share the label and it reflects whichever thread set it last.
	 */
	private static String nextEnemy;

	public CreateEnemiesThread(CopyOnWriteArrayList<IEnemy> enemies,
			Bitmap image, int screenHeight, Thread predecessor, int nextLevel) {
		this.enemies = enemies;
		this.image = image;
		height = screenHeight;
		this.predecessor = predecessor;
		level = nextLevel;
	}

	public void run() {
		if (level == 0) {
			try {
				Thread.sleep(10000);
			} catch (InterruptedException e1) {
				// Interruptions are printed and ignored, so the thread always goes on to spawn its
				// wave.
				e1.printStackTrace();
			}
		}
		try {
			// Chaining on the predecessor keeps waves in order; if it has already ended, no pause
			// is taken.
			if (predecessor != null && predecessor.isAlive()) {
				predecessor.join();
				Thread.sleep(15000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		GameBoard.setCurrentLevel(level);
		IEnemy currentEnemy;

		for (int i = 0; i < 10; i++) {
			// Set on every iteration, so GameBoard refers to this thread while its wave spawns.
			GameBoard.setCurrentThread(this);

			setNextLevel();

			// Type by level: even and not a multiple of 3 or 5 gives a speed enemy (4, 8). A
			// multiple of 5 gives a boss (10 fails the first test through %5). Other levels not
			// divisible by 3 give an armored enemy (7), and the rest are heavy, including 0 and 6.
			if (level % 2 == 0 && level % 3 != 0 && level % 5 != 0) {
				currentEnemy = Factory.getEnemy(Enemies.SPEED_ENEMY, 0,
						height / 1.75F, image);
				// Each band adds health once and replaces the speed. Bands exclude the lower bound
				// and include the upper, so at most one matches, and levels 5 and below keep the
				// Factory values. Example: a level 12 speed enemy gains 230 hp.
				updateBetweenLevels(5, 10, currentEnemy,
						new Speed(15, 0), 160);
				updateBetweenLevels(10, 15, currentEnemy,
						new Speed(15, 0), 230);
				updateBetweenLevels(15, 25, currentEnemy,
						new Speed(15, 0), 330);
				enemies.add(currentEnemy);
			} else if (level % 5 == 0 && level != 0) {
				currentEnemy = Factory.getEnemy(Enemies.BOSS, 0,
						height / 1.75F, image);
				updateBetweenLevels(5, 10, currentEnemy,
						new Speed(15, 0), 300);
				updateBetweenLevels(10, 15, currentEnemy,
						new Speed(15, 0), 450);
				// The band is (16, 25], so a level 15 boss falls in the 450 band and levels 20 and
				// 25 get 700.
				updateBetweenLevels(16, 25, currentEnemy,
						new Speed(15, 0), 700);
				enemies.add(currentEnemy);
			} else if (level % 3 != 0 && level != 0) {
				currentEnemy = Factory.getEnemy(Enemies.ARMORED_ENEMY,
						0, height / 1.75F, image);
				updateBetweenLevels(5, 10, currentEnemy,
						new Speed(10, 0), 215);
				updateBetweenLevels(10, 15, currentEnemy,
						new Speed(11, 0), 330);
				// Armored bands stop at 20, so armored enemies on later levels get no bonus.
				updateBetweenLevels(15, 20, currentEnemy,
						new Speed(13, 0), 430);
				enemies.add(currentEnemy);
			} else {
				currentEnemy = Factory.getEnemy(Enemies.HEAVY_ENEMY, 0,
						height / 1.75F, image);
				updateBetweenLevels(5, 10, currentEnemy,
						new Speed(10, 0), 200);
				updateBetweenLevels(10, 15, currentEnemy,
						new Speed(11, 0), 270);
				updateBetweenLevels(15, 25, currentEnemy,
						new Speed(13, 0), 450);
				enemies.add(currentEnemy);
			}
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Applies the same tests as run to level + 1 and stores the result as a text label.
	 */
	private void setNextLevel() {
		int nextLevel = level + 1;

		if (nextLevel % 2 == 0 && nextLevel % 3 != 0 && nextLevel % 5 != 0) {
			setNextEnemy("speed enemy");
		} else if (nextLevel % 5 == 0 && nextLevel != 0) {
			setNextEnemy("boss");

		} else if (nextLevel % 3 != 0 && nextLevel != 0) {
			setNextEnemy("armored enemy");
		} else {
			setNextEnemy("heavy enemy");
		}

	}

	private void updateBetweenLevels(int lowerLevel, int higherLevel,
			IEnemy curEnemy, Speed speed, int increaseHealth) {
		if (level > lowerLevel && level <= higherLevel) {
			curEnemy.setHealthPoints((curEnemy.getHealthPoints())
					+ increaseHealth);
			curEnemy.setSpeed(speed);
		}
	}

	public String getNextEnemy() {
		return nextEnemy;
	}

	public void setNextEnemy(String label) {
		// Null becomes the empty string, so a label set here is never null.
		if (label != null) {
			nextEnemy = label;
		} else
			nextEnemy = "";
	}
}
