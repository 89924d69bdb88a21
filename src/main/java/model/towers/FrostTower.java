/*
 * Creates a tower that fires slowing bullets. It stores stats, position, the enemy list and a slow
 * amount, then starts its own shooting thread. No damage is set, so getDamage stays 0, and
 * StartShootingThread passes getSlow to each FrostBullet instead.
 */
package model.towers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvinix.injustice.R;

import controller.GameBoard;

import java.util.concurrent.CopyOnWriteArrayList;

import model.enemies.IEnemy;

public class FrostTower extends TowerSprite {
    private static final Bitmap FROST_TOWER = BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.tower3spritesheet);

    private int slow;

    public FrostTower(final float x, final float y, final int price, final float range, final int shootingSpeed, final CopyOnWriteArrayList<IEnemy> enemy, final int slow) {
        setBitmapImage(FROST_TOWER);
        setShootingSpeed(shootingSpeed);
        setPrice(price);
        setRange(range);
        setxAxisPoint(x);
        setyAxisPoint(y);
        setEnemy(enemy);
        // This must be set before the thread starts, because every bullet reads it.
        setSlow(slow);
        setStartShootingThread(new StartShootingThread(this, getEnemy()));
        new Thread(getStartShootingThread()).start();
    }

    public int getSlow() {
        return slow;
    }

    public void setSlow(int slow) {
        this.slow = slow;
    }
}
