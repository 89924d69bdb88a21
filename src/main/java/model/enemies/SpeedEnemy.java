/*
 * Constructed the same way as HeavyEnemy; it differs only in its arguments, such as the faster
 * Speed CreateEnemiesThread gives it.
 */
package model.enemies;

import android.graphics.Bitmap;

import java.util.List;

import model.surface.PathPoint;
import model.utils.Speed;

public class SpeedEnemy extends EnemySprite {

	public SpeedEnemy(float x, float y,
			Speed speed, int hp, Bitmap image,List<PathPoint> pathArray) {
		super.setSpeed(speed);
		super.setX(x);
		super.setY(y);
		super.setHealthPoints(hp);
		super.setImage(image);
		super.setPathArray(pathArray);
	}

}
