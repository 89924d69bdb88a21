/*
 * The contract the game uses for enemies: drawing, per-tick movement, speed, position, health that
 * bullets reduce, and frame size used in hit tests.
 */
package model.enemies;

import android.graphics.Canvas;

import model.utils.Speed;

public interface IEnemy {
	
	public void draw(Canvas canvas);
	
	public void clearOldBitmap(Canvas canvas);
	
	public void updateMyLocation();
	
	public Speed getSpeed();
	
	public void setSpeed(Speed speed);
	
	public float getX();
	
	public float getY();
		
	public int getHealthPoints();
	
	public void setHealthPoints(int hp);
	
	public int getWidth();
	
	public int getHeight();

}
