/*
 * Creates a tower that fires regular bullets. The constructor loads the shared sprite sheet,
 * stores the tower's stats, position and enemy list, and then starts the tower's own shooting
 * thread. FIRE_BULLET is the image that StartShootingThread gives this tower's bullets.
 */
package model.towers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvinix.injustice.R;

import controller.GameBoard;

import java.util.concurrent.CopyOnWriteArrayList;

import model.enemies.IEnemy;

public class FireTower extends TowerSprite {
    private static final Bitmap FIRE_TOWER = BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.tower1spritesheet);
    public  static final Bitmap FIRE_BULLET = BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.fire_bullet);

    public FireTower(final float x, final float y, final int price, final float range, final int shootingSpeed, final int dmg,
                     final CopyOnWriteArrayList<IEnemy> enemy) {
        setBitmapImage(FIRE_TOWER);
        setShootingSpeed(shootingSpeed);
        setPrice(price);
        setRange(range);
        setxAxisPoint(x);
        setDamage(dmg);
        setyAxisPoint(y);
        setEnemy(enemy);
        // The thread is started last, after every setter has run, so its first pass sees the full
        // stats.
        setStartShootingThread(new StartShootingThread(this, getEnemy()));
        new Thread(getStartShootingThread()).start();
    }
}
