package model.bullets;

import android.graphics.Canvas;

public interface IBullet {
	/**
	 * call the moving of the bullets in the screen
	 */
	public void updateMyLocation(); 
	
	public void hit();
	
	/**
	 * Reports whether the bullet has reached its enemy and applied damage.
	 */
	public boolean isHit();
	
	/**
	 * draw the bullet on the screen
	 * @param canvas
	 */
	public void draw(Canvas canvas); 
	
	/**
	 * clear the old bitmap in sprite animation
	 * @param canvas
	 */
	public void clearOldBitmap(Canvas canvas);	
}
