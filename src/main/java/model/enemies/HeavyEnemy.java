/*
 * An enemy without armor: hit points are stored as given, and all behavior comes from EnemySprite.
 */
package model.enemies;

import android.graphics.Bitmap;

import java.util.List;

import model.surface.PathPoint;
import model.utils.Speed;

public class HeavyEnemy extends EnemySprite {

	public HeavyEnemy(float x, float y, Speed speed, int hp, Bitmap image,
			List<PathPoint> pathArray) {
		super.setSpeed(speed);
		super.setX(x);
		super.setY(y);
		super.setHealthPoints(hp);
		super.setImage(image);
		super.setPathArray(pathArray);
	}
}
