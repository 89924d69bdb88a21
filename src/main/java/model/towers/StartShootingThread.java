/*
 * Drives one tower's firing on its own thread. On every pass it scans the shared enemy list, picks
 * or keeps a target, turns the tower, and adds a bullet of the tower's kind. It then sleeps for
 * the tower's shooting speed in seconds, and repeats until stopShooting is called.
 */
package model.towers;

import java.util.concurrent.CopyOnWriteArrayList;

import model.bullets.FrostBullet;
import model.bullets.RegularBullet;
import model.enemies.IEnemy;
import model.utils.PauseMenuDialog;
import model.utils.Sounds;

/**
 * Runs a tower's shooting loop.
 */
public class StartShootingThread implements Runnable {
    /**
     * This is the same list object the tower holds. Copy-on-write iteration gives each pass a
     * snapshot, so enemies added or removed meanwhile cannot break the loop.
     */
    private CopyOnWriteArrayList<IEnemy> enemies;
    private ITower tower;
    private volatile boolean isRunning = true;
    /**
     * Kept across passes, and replaced only when it is null, dead or out of range.
     */
    private IEnemy target;

    public StartShootingThread(final ITower tower, final CopyOnWriteArrayList<IEnemy> enemy) {
        this.tower = tower;
        enemies = enemy;
    }

    @Override
    public void run() {

        // Each pass fires at most one bullet. It is aimed at the target, which stays the target
        // while it is alive and in range.
        while (isRunning) {
            boolean shotOnce = false;
            for (IEnemy enemy : enemies) {
                if (enemy != null && enemy.getHealthPoints() > 0 && tower.inRange(enemy)) {
                    if (target == null || !tower.inRange(target) || target.getHealthPoints() <= 0) {
                        target = enemy;
                    }
                    if (!shotOnce) {
                        if (!PauseMenuDialog.isMute()) {
                            Sounds.playSoundOnShoot();
                        }
                        // update() faces the enemy last passed to inRange: the candidate if
                        // there was no target, otherwise the target.
                        tower.update();
                        if (tower instanceof FireTower) {
                            tower.addBullet(new RegularBullet(tower.getxAxisPoint(), tower.getyAxisPoint(), FireTower.FIRE_BULLET, target, tower.getDamage()));
                        }
                        if (tower instanceof FrostTower) {
                            tower.addBullet(new FrostBullet(tower.getxAxisPoint(), tower.getyAxisPoint(), target, ((FrostTower)tower).getSlow()));
                        }
                        if (tower instanceof LaserTower) {
                            tower.addBullet(new RegularBullet(tower.getxAxisPoint(), tower.getyAxisPoint(), LaserTower.LASER_BULLET, target, tower.getDamage()));
                        }
                        shotOnce = true;
                    }
                    // Dropping the target here lets the next in-range enemy in this pass, or in
                    // the next pass, take over.
                    if (target.getHealthPoints() <= 0 || !tower.inRange(target)) {
                        target = null;
                    }
                }
            }
            try {
                // Converts seconds to milliseconds: a speed of 2 waits 2000 ms, and a speed of 0
                // does not pause.
                Thread.sleep(tower.getShootingSpeed() * 1000);
            } catch (InterruptedException e) {
                // An interrupt is only printed, and the loop keeps running while isRunning is
                // true.
                e.printStackTrace();
            }
        }
    }

    /**
     * isRunning is volatile, so the loop sees this change, but it ends only after the current pass
     * and its sleep.
     */
    public void stopShooting() {
        isRunning = false;
    }
}
