/*
 * Base for every tower. It keeps position, stats and a sprite sheet that is scaled and split into
 * four columns by two rows; draw picks the column from currentFrame and the row from
 * currentDirection. The shooting thread calls inRange, update and addBullet, while the drawing
 * side calls draw, drawRange and checkIfTheTowerIsTouched, and the bullets list is shared between
 * the two. inRange stores the enemy it accepted and update turns toward that stored enemy, so they
 * must be called in that order.
 */
package model.towers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.concurrent.CopyOnWriteArrayList;

import model.bullets.IBullet;
import model.enemies.IEnemy;
import model.surface.Scale;

public abstract class TowerSprite implements ITower {

    private static final int OFFSET_FOR_INNER_CIRCLE = 10;
    /**
     * Colors are in #AARRGGBB form, and the 33 alpha makes both circles mostly transparent.
     */
    private static final String OUTER_RING = "#330066FF";
    private static final String INNER_CIRCLE = "#330099CC";
    /**
     * Shifts the left edge of each source frame right by this many pixels.
     */
    private static final int FIXING_BUG_WITH_DISPLAYING_IMAGE = 4;
    private static final int NUMBER_OF_COLUMNS_IN_SPRITESHEET = 4;
    private static final int NUMBER_OF_ROWS_IN_SPRITESHEET = 2;
    private float xAxisPoint;
    private float yAxisPoint;
    private int currentFrameHeight;
    private int currentFrameWidth;
    private int price;
    private int shootingSpeed;
    /**
     * Stored already divided by the scale's range factor; see setRange.
     */
    private float range;
    private boolean isTouched;
    private Bitmap bitmapImage;
    private Bitmap scaledImage;
    private int currentFrame;
    private int currentDirection;
    private Bitmap scaledUpgradeIcon;
    private Bitmap scaledSellIcon = null;
    private Scale scale = Scale.getInstanceOfScaleClass();
    /**
     * Filled by the shooting thread through addBullet and pruned by drawBullets. Copy-on-write
     * lets removal happen during iteration.
     */
    private CopyOnWriteArrayList<IBullet> bullets = new CopyOnWriteArrayList<IBullet>();

    private StartShootingThread towerThread;
    private CopyOnWriteArrayList<IEnemy> enemies;
    private int damage;
    /**
     * Holds the enemy accepted by the latest inRange call, or null if that call rejected one.
     * update reads it.
     */
    private IEnemy target = null;
    private int numberOfAllowedUpgrades = 0;
    private boolean isSold = false;

    /**
     * Frame size comes from setBitmapImage. For example, a 400×200 scaled sheet gives 100×100
     * frames. With frame 2 and direction 1, draw copies source (204,100)-(300,200) into a 100×100
     * box centered on the tower, so a tower at (150,150) covers (100,100)-(200,200).
     */
    public void draw(final Canvas canvas) {
        int xStartPoint = currentFrame * currentFrameWidth;
        int yStartPoint = currentDirection * currentFrameHeight;

        Rect sourceRectangular = new Rect(xStartPoint + FIXING_BUG_WITH_DISPLAYING_IMAGE, yStartPoint,
                xStartPoint + getWidth(), yStartPoint + getHeight());

        Rect destinationRectangular = new Rect((int) xAxisPoint - getWidth() / 2, (int) yAxisPoint - getHeight() / 2,
                (int) xAxisPoint + getWidth() / 2, (int) yAxisPoint + getHeight() / 2);
        canvas.drawBitmap(scaledImage, sourceRectangular, destinationRectangular, null);
        drawBullets(canvas);
    }

    /**
     * A bullet is dropped once it has hit, and every bullet is dropped while the enemy list is
     * empty. setEnemy must therefore run before the first draw.
     */
    private void drawBullets(final Canvas canvas) {
        for (IBullet bullet : bullets) {
            if (!bullet.isHit() && !enemies.isEmpty()) {
                bullet.draw(canvas);
            } else bullets.remove(bullet);
        }
    }

    public void drawRange(final Canvas canvas) {
        Paint rangePaint = new Paint();
        int strokeWidthForOuterRing = 10;
        rangePaint.setStrokeWidth(strokeWidthForOuterRing);
        rangePaint.setStyle(Paint.Style.STROKE);
        rangePaint.setColor(Color.parseColor(OUTER_RING));
        Paint circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor(INNER_CIRCLE));
        // Draws a filled circle 10 px inside the range first, then a 10 px wide ring on the range
        // itself.
        canvas.drawCircle(getxAxisPoint(), getyAxisPoint(), getRange() - OFFSET_FOR_INNER_CIRCLE, circlePaint);
        canvas.drawCircle(getxAxisPoint(), getyAxisPoint(), getRange(), rangePaint);
        TowerSpriteSupplier.drawUpgradeIcon(canvas, this);
        TowerSpriteSupplier.drawSellIcon(canvas, this);
    }

    /**
     * Tests a square, not a circle. With the tower at (100,100) and range 50, an enemy at
     * (140,140) is in range although it is about 57 away, while x = 150 is out because the bounds
     * are strict. The call also records or clears target.
     */
    public boolean inRange(final IEnemy target) {
        if (target != null && target.getX() > getxAxisPoint() - getRange() &&
                target.getX() < getxAxisPoint() + getRange() &&
                target.getY() > getyAxisPoint() - getRange() &&
                target.getY() < getyAxisPoint() + getRange()) {
            this.target = target;
            return true;
        }
        this.target = null;
        return false;
    }

    /**
     * A nonzero y velocity picks the X-based direction helper and zero picks the Y-based one. With
     * no stored target, nothing changes.
     */
    public void update() {
        if (target != null) {
            if (target.getSpeed().getyVelocity() != 0.0F)
                TowerSpriteSupplier.setTowerDirectionDependingOnX(target, this);
            else TowerSpriteSupplier.setTowerDirectionDependingOnY(target, this);
        }
    }

    /**
     * The touch box is inclusive and frame-sized around the center. A miss clears isTouched, so
     * touching elsewhere deselects the tower.
     */
    public boolean checkIfTheTowerIsTouched(final float x, final float y) {
        if (x >= getxAxisPoint() - getWidth() / 2 && x <= getxAxisPoint() + getWidth() / 2 &&
                y >= getyAxisPoint() - getHeight() / 2 && y <= getyAxisPoint() + getHeight() / 2) {
            setTouched(true);
            return true;
        }
        setTouched(false);
        return false;
    }

    private void setCurrentFrameHeight() {
        currentFrameHeight = scaledImage.getHeight() / NUMBER_OF_ROWS_IN_SPRITESHEET;
    }

    private void setCurrentFrameWidth() {
        currentFrameWidth = scaledImage.getWidth() / NUMBER_OF_COLUMNS_IN_SPRITESHEET;
    }

    /**
     * A null bitmap is ignored. The image is scaled to the Scale image size before the frame width
     * and height are derived, so this must run before draw, getWidth or getHeight give useful
     * results.
     */
    public void setBitmapImage(final Bitmap bitmapImage) {
        if (bitmapImage != null) {
            this.bitmapImage = bitmapImage;
            scaledImage = Bitmap.createScaledBitmap(this.bitmapImage, (int) scale.getScaledWidthForImages(),
                    (int) scale.getScaledHeightForImages(), true);
            setCurrentFrameHeight();
            setCurrentFrameWidth();
        }
    }

    public int getWidth() {
        return currentFrameWidth;
    }

    public int getHeight() {
        return currentFrameHeight;
    }

    public void addBullet(final IBullet bullet) {
        bullets.add(bullet);
    }

    public float getxAxisPoint() {
        return xAxisPoint;
    }

    public void setxAxisPoint(final float xAxisPoint) {
        // Negative coordinates are ignored, and the old value stays, which is 0 at first.
        if (xAxisPoint >= 0.0F) {
            this.xAxisPoint = xAxisPoint;
        }
    }

    public float getyAxisPoint() {
        return yAxisPoint;
    }

    public void setyAxisPoint(final float yAxisPoint) {
        if (yAxisPoint >= 0.0F) {
            this.yAxisPoint = yAxisPoint;
        }
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(final int price) {
        // Prices of zero or less are ignored.
        if (price > 0) {
            this.price = price;
        }
    }

    public int getShootingSpeed() {
        return shootingSpeed;
    }

    public void setShootingSpeed(final int shootingSpeed) {
        // Seconds between shooting passes. The value is not checked, so 0 means no pause.
        this.shootingSpeed = shootingSpeed;
    }

    public float getRange() {
        return range;
    }

    public void setRange(final float range) {
        // For example, 300 with a range factor of 1.5 stores 200. Because getRange returns the
        // stored value, passing it back here divides it again. Input of zero or less is ignored.
        if (range > 0.0F) {
            this.range = range / scale.getScaleFactorForRange();
        }
    }

    public boolean isTouched() {
        return isTouched;
    }

    public void setTouched(final boolean isTouched) {
        this.isTouched = isTouched;
    }

    public CopyOnWriteArrayList<IBullet> getBullets() {
        return bullets;
    }

    /**
     * Replaces the list that draw prunes, and bullets added later go into the new list.
     */
    public void setBullets(final CopyOnWriteArrayList<IBullet> bullets) {
        this.bullets = bullets;
    }

    public StartShootingThread getStartShootingThread() {
        return towerThread;
    }

    public void setStartShootingThread(final StartShootingThread towerThread) {
        this.towerThread = towerThread;
    }

    public CopyOnWriteArrayList<IEnemy> getEnemy() {
        return enemies;
    }

    public void setEnemy(final CopyOnWriteArrayList<IEnemy> enemy) {
        this.enemies = enemy;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(final int damage) {
        this.damage = damage;
    }

    public boolean isSold() {
        return isSold;
    }

    public void setSold(final boolean isSold) {
        this.isSold = isSold;
    }

    public void setCurrentFrame(final int currentFrame) {
        this.currentFrame = currentFrame;
    }

    public void setCurrentDirection(final int currentDirection) {
        this.currentDirection = currentDirection;
    }

    @Override
    public Bitmap getScaledUpgradeIcon() {
        return scaledUpgradeIcon;
    }

    @Override
    public void setScaledUpgradeIcon(final Bitmap scaledUpgradeIcon) {
        this.scaledUpgradeIcon = scaledUpgradeIcon;
    }

    @Override
    public Bitmap getScaledSellIcon() {
        return scaledSellIcon;
    }

    @Override
    public void setScaledSellIcon(final Bitmap scaledSellIcon) {
        this.scaledSellIcon = scaledSellIcon;
    }

    @Override
    public int getNumberOfAllowedUpgrades() {
        return numberOfAllowedUpgrades;
    }

    @Override
    public void setNumberOfAllowedUpgrades(final int numberOfAllowedUpgrades) {
        this.numberOfAllowedUpgrades = numberOfAllowedUpgrades;
    }

    public int compareTo(final ITower another) {
        // Orders towers by y and truncates the difference, so 120.7 against 120.2 gives 0 and the
        // two count as equal.
        return (int) (getyAxisPoint() - another.getyAxisPoint());
    }
}
