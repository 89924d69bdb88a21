/*
 * A bullet whose image and damage are chosen by the caller; the constructor only fills
 * BulletSprite's state through its validating setters.
 */
package model.bullets;

import android.graphics.Bitmap;

import model.enemies.IEnemy;

public class RegularBullet extends BulletSprite {

	public RegularBullet(float x, float y, Bitmap image, IEnemy enemy, int dmg) {
		super.setImage(image);
		super.setDamage(dmg);
		super.setxAxisPoint(x);
		super.setyAxisPoint(y);
		super.setEnemy(enemy);
	}

}
