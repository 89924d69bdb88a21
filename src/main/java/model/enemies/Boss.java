/*
 * Adds no behavior: every argument goes straight to the ArmoredEnemy constructor, so armor is
 * added to hit points the same way.
 */
package model.enemies;

import android.graphics.Bitmap;

import java.util.List;

import model.surface.PathPoint;
import model.utils.Speed;

public class Boss extends ArmoredEnemy {

	public Boss(float x, float y, Speed speed, int armor, int hp,
			Bitmap image, List<PathPoint> pathArray) {
		super(x, y, speed, armor, hp, image, pathArray);
	}

}
