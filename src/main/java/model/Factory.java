/*
 * Builds towers and enemies from an enum type and a position, filling in the fixed stats held as
 * constants here. Prices are parsed from string resources, and the enemy path is read from Map
 * once, when the class is first loaded. GameBoard's resources must therefore be available before
 * the first call. Any type without a case gives null.
 */
package model;

import android.graphics.Bitmap;

import com.lanvinix.injustice.R;

import controller.GameBoard;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import model.enemies.ArmoredEnemy;
import model.enemies.Boss;
import model.enemies.HeavyEnemy;
import model.enemies.IEnemy;
import model.enemies.SpeedEnemy;
import model.enums.Enemies;
import model.enums.Towers;
import model.surface.Map;
import model.surface.PathPoint;
import model.towers.FireTower;
import model.towers.FrostTower;
import model.towers.ITower;
import model.towers.LaserTower;
import model.utils.Speed;

/**
 * Class that creates the different objects depending on the case. Holds the
 * values for creating the different objects belonging to the game
 */

public class Factory {

	private static final int FIRE_TOWER_DAMAGE = 5;
	private static final int LASER_TOWER_DAMAGE = 7;
	private static final int TOWER_SHOOTING_SPEED = 3;
	private static final int FROST_TOWER_SHOOTING_SPEED = 4;
	private static final int ENEMY_HEALTH = 100;
	private static final int HEAVY_ENEMY_HEALTH = 200;
	private static final int ARMOR = 50;
	private static final int SLOW_RATE = 4;
	/**
	 * One range shared by all three tower kinds.
	 */
	private static final float RANGE = 130;

	/**
	 * Fetched once at class load; every enemy made here gets this same list reference.
	 */
	private static List<PathPoint> pathArray = Map.getPath();
	/**
	 * Integer.parseInt throws NumberFormatException during class loading if the resource text is
	 * not a whole number.
	 */
	private static final int FIRE_TOWER_PRICE = Integer
			.parseInt(GameBoard.getRes().getString(R.string.tower1Cost));
	private static final int LASER_TOWER_PRICE = Integer
			.parseInt(GameBoard.getRes().getString(R.string.tower2Cost));
	private static final int FROST_TOWER_PRICE = Integer
			.parseInt(GameBoard.getRes().getString(R.string.tower3Cost));

	/**
	 * @param xAxisPoint x coordinate of the tower
	 * @param yAxisPoint y coordinate of the tower
	 * @return new Tower
	 */

	public static ITower getTower(Towers towerType, float xAxisPoint,
			float yAxisPoint, CopyOnWriteArrayList<IEnemy> enemies) {
		// A null towerType throws NullPointerException at the switch, before any case is checked.
		switch (towerType) {
		case FIRE_TOWER:
			return new FireTower(xAxisPoint, yAxisPoint, FIRE_TOWER_PRICE,
					RANGE, TOWER_SHOOTING_SPEED, FIRE_TOWER_DAMAGE,
					enemies);
		case LASER_TOWER:
			return new LaserTower(xAxisPoint, yAxisPoint, LASER_TOWER_PRICE,
					RANGE, TOWER_SHOOTING_SPEED, LASER_TOWER_DAMAGE,
					enemies);
		case FROST_TOWER:
			// The frost tower takes no damage value; it gets SLOW_RATE and its own shooting speed
			// instead.
			return new FrostTower(xAxisPoint, yAxisPoint, FROST_TOWER_PRICE,
					RANGE, FROST_TOWER_SHOOTING_SPEED, enemies,
					SLOW_RATE);
		default:
			return null;
		}
	}

	/**
	 * @param xAxisPoint x coordinate of the enemy
	 * @param yAxisPoint y coordinate of the enemy
	 * @return new Enemy
	 */

	public static IEnemy getEnemy(Enemies enemyType, float xAxisPoint,
			float yAxisPoint, Bitmap image) {
		switch (enemyType) {
		// Speeds are 15, 13, 11 and 7 for the speed, boss, armored and heavy enemies; each Speed's
		// second argument is 0.
		case SPEED_ENEMY:
			return new SpeedEnemy(xAxisPoint, yAxisPoint,
					new Speed(15, 0), ENEMY_HEALTH,
					image, pathArray);
		case HEAVY_ENEMY:
			return new HeavyEnemy(xAxisPoint, yAxisPoint,
					new Speed(7, 0), HEAVY_ENEMY_HEALTH,
					image, pathArray);
		case ARMORED_ENEMY:
			return new ArmoredEnemy(xAxisPoint, yAxisPoint,
					new Speed(11, 0), ARMOR,
					ENEMY_HEALTH, image, pathArray);
		// The boss combines the armored enemy's armor with the heavy enemy's health.
		case BOSS:
			return new Boss(xAxisPoint, yAxisPoint,
					new Speed(13, 0), ARMOR, HEAVY_ENEMY_HEALTH,
					image, pathArray);
		default:
			return null;
		}
	}

}
