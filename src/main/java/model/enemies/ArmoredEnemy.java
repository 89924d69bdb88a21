/*
 * An enemy whose armor is added to its hit points at construction, so damage wears down hp plus
 * armor as one number; movement and drawing come from EnemySprite.
 */
package model.enemies;

import android.graphics.Bitmap;

import java.util.List;

import model.surface.PathPoint;
import model.utils.Speed;

public class ArmoredEnemy extends EnemySprite{

	public ArmoredEnemy(float x, float y,
			Speed speed, int armor, int hp, Bitmap image,List<PathPoint> pathArray) {
		super.setSpeed(speed);
		super.setX(x);
		super.setY(y);
		super.setHealthPoints(hp+armor);
		super.setImage(image);
		super.setPathArray(pathArray);
	}

}
