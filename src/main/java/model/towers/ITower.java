/*
 * Declares what the game needs from a tower: drawing itself, its range and its upgrade and sell
 * icons, testing enemies against its range, turning to face a target, and hit-testing touches. It
 * also holds the bullets, the enemy list and the shooting thread that it shares with
 * StartShootingThread. TowerSprite is the base class that implements it.
 */
package model.towers;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.concurrent.CopyOnWriteArrayList;

import model.bullets.IBullet;
import model.enemies.IEnemy;

/**
 * It is Comparable so that towers can be ordered by their y position, as TowerSprite.compareTo
 * does.
 */
public interface ITower extends Comparable<ITower> {

    void draw(Canvas canvas);

    void drawRange(Canvas canvas);

    /**
     * In TowerSprite this also stores the enemy, or clears it, for the next update call.
     */
    boolean inRange(IEnemy enemy);

    void update();

    boolean checkIfTheTowerIsTouched(float x, float y);

    void addBullet(IBullet bullet);

    float getxAxisPoint();

    float getyAxisPoint();

    int getPrice();

    int getShootingSpeed();

    void setShootingSpeed(final int shootingSpeed);

    float getRange();

    void setRange(float range);

    boolean isTouched();

    CopyOnWriteArrayList<IBullet> getBullets();

    StartShootingThread getStartShootingThread();

    void setStartShootingThread(final StartShootingThread towerThread);

    CopyOnWriteArrayList<IEnemy> getEnemy();

    void setEnemy(final CopyOnWriteArrayList<IEnemy> enemy);

    int getDamage();

    void setDamage(final int damage);

    boolean isSold();

    void setSold(boolean isSold);

    void setCurrentFrame(final int currentFrame);

    void setCurrentDirection(final int currentDirection);

    Bitmap getScaledUpgradeIcon();

    void setScaledUpgradeIcon(final Bitmap scaledUpgradeIcon);

    Bitmap getScaledSellIcon();

    void setScaledSellIcon(final Bitmap scaledSellIcon);

    void setNumberOfAllowedUpgrades(final int numberOfAllowedUpgrades);

    int getNumberOfAllowedUpgrades();
}
