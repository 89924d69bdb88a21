package model.bullets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvinix.injustice.R;

import controller.GameBoard;

import model.enemies.IEnemy;

public class FrostBullet extends BulletSprite{
	/**
	 * Decoded once when the class loads, so GameBoard.getRes() must be usable by then.
	 */
	private static final Bitmap BULLET_IMAGE = BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.frost_bullet);
	private static final int DAMAGE=2;
	private int slow;
	public FrostBullet(float x,float y,IEnemy enemy,int slow) {
		super.setImage(BULLET_IMAGE);
		super.setDamage(DAMAGE);
		super.setxAxisPoint(x);
		super.setyAxisPoint(y);
		super.setEnemy(enemy);
		setSlow(slow);
	}
	public int getSlow() {
		return slow;
	}
	public void setSlow(int slow) {
		if(slow>0){
		this.slow = slow;
		}
	}
	
	/**
	 * On a hit, sets slow on the axis the enemy moves along. Zero x velocity means it moves
	 * vertically, so y velocity is replaced.
	 */
	public void hit(){
		super.hit();
		if(super.isHit() && super.getEnemy().getSpeed().getxVelocity()==0){
			super.getEnemy().getSpeed().setyVelocity(slow);
		}
		if(super.isHit() && super.getEnemy().getSpeed().getyVelocity()==0){
			super.getEnemy().getSpeed().setxVelocity(slow);
		}
	}
}
