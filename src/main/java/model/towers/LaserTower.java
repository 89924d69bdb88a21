/*
 * Creates a tower that fires laser bullets. The constructor loads the shared sprite sheet, stores
 * stats, damage, position and the enemy list, and then starts the tower's shooting thread.
 * LASER_BULLET is the image that StartShootingThread gives its regular bullets.
 */
package model.towers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvinix.injustice.R;

import controller.GameBoard;

import java.util.concurrent.CopyOnWriteArrayList;

import model.enemies.IEnemy;

public class LaserTower extends TowerSprite {
    private static final Bitmap LASER_TOWER = BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.tower2spritesheet);
    /**
     * Decoded once when the class loads, so GameBoard resources must already be available by then.
     */
    public  static final Bitmap LASER_BULLET = BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.laser_bullet);

    public LaserTower(final float x, final float y, final int price, final float range, final int shootingSpeed, final int dmg,
                      final CopyOnWriteArrayList<IEnemy> enemy) {
        setBitmapImage(LASER_TOWER);
        setShootingSpeed(shootingSpeed);
        setPrice(price);
        setRange(range);
        setDamage(dmg);
        setxAxisPoint(x);
        setyAxisPoint(y);
        setEnemy(enemy);
        setStartShootingThread(new StartShootingThread(this, getEnemy()));
        new Thread(getStartShootingThread()).start();
    }
}
