/*
 * A base for projectiles that chase one target enemy. A subclass constructor sets the image,
 * damage, start position and target through the validating setters. Each updateMyLocation call
 * then steps the bullet up to BULLET_SPEED pixels per axis toward the enemy's upper body and calls
 * hit(). hit() subtracts damage once the bullet is inside that box and raises isHit; FrostBullet
 * overrides hit() to add slowing after this check.
 */
package model.bullets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import model.enemies.IEnemy;
import model.surface.Scale;

public abstract class BulletSprite implements IBullet {
	/**
	 * The drawn size is the scaled image divided by this on each side.
	 */
	private static final int SCALE_FACTOR_FOR_BULLET = 8;
	private static final int BULLET_SPEED=30;
	private Bitmap scaledImage;
	private Bitmap bulletImage;
	private Scale scale = Scale.getInstanceOfScaleClass();
	private float xAxisPoint;
	private float yAxisPoint;	
	private int damage;
	private IEnemy enemy;
	private boolean isHit;
	
	
	public void draw(Canvas canvas){
		Rect sourceRectangular = new Rect(0, 0,scaledImage.getWidth(), scaledImage.getHeight());
		// Example: a 64×64 scaled image is drawn as 8×8, with its top-left corner at the bullet
		// position.
		Rect destinationRectangular = new Rect((int)xAxisPoint, (int) yAxisPoint, (int) xAxisPoint+scaledImage.getWidth()/SCALE_FACTOR_FOR_BULLET , (int) yAxisPoint + scaledImage.getHeight()/SCALE_FACTOR_FOR_BULLET);
		canvas.drawBitmap(scaledImage, sourceRectangular,destinationRectangular, null);
	}
	public void updateMyLocation() {
		// Example on x, for an enemy at x 200 with width 40. From 260 the bullet moves to 230,
		// then 200, and stops, since 200 is neither above 200 nor at or below 180. From 100 it
		// goes 130, 160, 190 and stops.
		if(xAxisPoint>enemy.getX()){
			xAxisPoint -= BULLET_SPEED;
		}
		if(xAxisPoint<=enemy.getX()-enemy.getWidth()/2){
			xAxisPoint += BULLET_SPEED;
		}
		// The y target band runs from enemy y minus its height to y minus half its height. That is
		// the upper half of an enemy drawn with its bottom at y.
		if(yAxisPoint<enemy.getY()-enemy.getHeight()){
			yAxisPoint += BULLET_SPEED;
		}
		if(yAxisPoint>=enemy.getY()-enemy.getHeight()/2){
			yAxisPoint -= BULLET_SPEED;
		}
		hit();
	}
	/**
	 * The box spans half the enemy's width on either side of its x, plus the same y band used for
	 * steering; the edges are excluded. Each call that finds the bullet inside subtracts damage
	 * again.
	 */
	public void hit() {		
		if(getxAxisPoint() < enemy.getX() + enemy.getWidth()/2
				&& getxAxisPoint() > enemy.getX() - enemy.getWidth()/2
				&& getyAxisPoint() > enemy.getY() - enemy.getHeight()
				&& getyAxisPoint() < enemy.getY() - enemy.getHeight()/2){
			isHit = true;
			int health = enemy.getHealthPoints() - damage;
			enemy.setHealthPoints(health);
		}		
	}
	
	public void clearOldBitmap(Canvas canvas) {
		// Clears the whole canvas, not just the bullet's area.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);	
	}
	public void setDamage(int damage) {
		// Zero or negative damage is ignored, leaving the previous value (0 by default).
		if (damage > 0) {
			this.damage = damage;
		}
	}
	public Bitmap getImage() {
		return bulletImage;
	}
	public void setImage(Bitmap image) {
		if(image!=null){
			this.bulletImage = image;
			// Scaled once here, so every draw reuses the same bitmap.
			scaledImage = Bitmap.createScaledBitmap(bulletImage,(int) scale.getScaledWidthForImages(), (int) scale.getScaledHeightForImages(), true);
		}
	}
	public float getxAxisPoint() {
		return xAxisPoint;
	}
	public void setxAxisPoint(float xAxisPoint) {
		// Non-positive coordinates are ignored; setyAxisPoint applies the same rule.
		if(xAxisPoint>0){
		this.xAxisPoint = xAxisPoint;
		}
	}
	public float getyAxisPoint() {
		return yAxisPoint;
	}
	public void setyAxisPoint(float yAxisPoint) {
		if(yAxisPoint>0){
		this.yAxisPoint = yAxisPoint;
		}
	}
	public IEnemy getEnemy() {
		return enemy;
	}
	public void setEnemy(IEnemy enemy) {
		if(enemy!=null){
		this.enemy = enemy;
		}
	}
	public void setHit(boolean isHit) {
		this.isHit = isHit;
	}
	public boolean isHit() {
		return isHit;
	}	
}
