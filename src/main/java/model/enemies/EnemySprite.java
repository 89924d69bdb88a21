/*
 * Shared movement and drawing for enemies that walk a list of PathPoints, using a sprite sheet of
 * 4 frames by 4 directions. Each updateMyLocation first checks whether the enemy stands on an
 * interior path point; if so, it turns the Speed onto that point's axis and picks the sprite row.
 * It then moves by velocity times direction factor and advances the animation frame. draw cuts the
 * current frame from the scaled sheet and places its bottom centre at (x, y). Speed, image and
 * path must be set before the first update or draw.
 */
package model.enemies;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import java.util.List;

import model.surface.PathPoint;
import model.surface.Scale;
import model.utils.Speed;

public abstract class EnemySprite implements IEnemy {

	private Bitmap scaledImage, bitmapImage;
	private Scale scale = Scale.getInstanceOfScaleClass();
	private List<PathPoint> pathArray;
	private Speed speed;
	private float xAxisPoint, yAxisPoint;
	/**
	 * Frame size is a quarter of the scaled sheet on each side; getWidth and getHeight return it
	 * for hit tests.
	 */
	private int healthPoints, currentFrameHeight, currentFrameWidth;
	private static final int NUMBER_OF_COLUMNS_IN_SPRITE_IMAGE = 4;
	/**
	 * Row 2 is the row checkForPathCollisions picks for moving right.
	 */
	private static final int START_DIRECTION = 2;
	private int currentFrame, currentDirection;

	public EnemySprite() {
		currentDirection = START_DIRECTION;
	}

	public void draw(Canvas canvas) {
		// Enemies at zero or negative health are not drawn, though updateMyLocation still moves
		// them.
		if (healthPoints > 0) {
			int xStartPoint = currentFrame * currentFrameWidth;
			int yStartPoint = currentDirection * currentFrameHeight;
			// Example: with 64×64 frames, frame 3 and direction 1, the source rectangle is (192,
			// 64) to (256, 128).
			Rect sourceRectangular = new Rect(xStartPoint, yStartPoint,
					xStartPoint + getWidth(), yStartPoint + getHeight());
			// The destination is centred horizontally on x with its bottom edge at y, so (x, y) is
			// the foot point.
			Rect destinationRectangular = new Rect((int) xAxisPoint
					- getWidth() / 2, (int) yAxisPoint - getHeight(),
					(int) xAxisPoint + getWidth() / 2, (int) yAxisPoint);
			canvas.drawBitmap(scaledImage, sourceRectangular,
					destinationRectangular, null);
		}
	}

	public void updateMyLocation() {
		checkForPathCollisions();
		// Each velocity is multiplied by its axis's direction factor, which the turn logic resets
		// or flips.
		xAxisPoint += speed.getxVelocity() * speed.getxStartDirection();
		yAxisPoint += speed.getyVelocity() * speed.getyStartDirection();
		// The pre-increment and modulo cycle the column 1, 2, 3, 0 and so on.
		currentFrame = ++currentFrame % NUMBER_OF_COLUMNS_IN_SPRITE_IMAGE;
	}

	private void checkForPathCollisions() {
		float currentMovingSpeed;

		// The current magnitude carries over to the new axis, taking whichever component is
		// non-zero, x first.
		if (speed.getxVelocity() != 0) {
			currentMovingSpeed = speed.getxVelocity();
		} else
			currentMovingSpeed = speed.getyVelocity();

		// Starting at 1 and stopping before the last point keeps get(i + 1) valid, so the first
		// and last points never cause a turn. There is no break, so every matching point is
		// applied in order.
		for (int i = 1; i < pathArray.size() - 1; i++) {
			if (pathArray.get(i).isInThePathPoint(xAxisPoint, yAxisPoint)) {

				// the direction also selects the sprite row to draw
				switch (pathArray.get(i).getDirection()) {
				// Example: moving at (15, 0) onto a down point gives velocities (0, 15) and sprite
				// row 0.
				case Speed.DIRECTION_DOWN: {
					// Down and right only reset the signs, and only when the next point lies
					// further along that axis. Left and up also flip their own axis when the next
					// point lies before the enemy.
					if (pathArray.get(i + 1).getyPoint() > yAxisPoint)
						speed.resetXYAxisDirections();
					speed.setyVelocity(currentMovingSpeed);
					speed.setxVelocity(0);
					currentDirection = 0;
				}
					break;
				case Speed.DIRECTION_LEFT: {
					if (pathArray.get(i + 1).getxPoint() < xAxisPoint) {
						speed.resetXYAxisDirections();
						speed.changeXAxisDirection();
					}
					speed.setyVelocity(0);
					speed.setxVelocity(currentMovingSpeed);
					currentDirection = 1;
				}
					break;
				case Speed.DIRECTION_RIGHT: {
					if (pathArray.get(i + 1).getxPoint() > xAxisPoint)
						speed.resetXYAxisDirections();
					speed.setyVelocity(0);
					speed.setxVelocity(currentMovingSpeed);
					currentDirection = 2;
				}
					break;
				case Speed.DIRECTION_UP: {
					if (pathArray.get(i + 1).getyPoint() < yAxisPoint) {
						speed.resetXYAxisDirections();
						speed.changeYAxisDirection();
					}
					speed.setyVelocity(currentMovingSpeed);
					speed.setxVelocity(0);
					currentDirection = 3;
				}
				}
			}
		}
	}

	public void clearOldBitmap(Canvas canvas) {
		// Clears the whole canvas, not just this sprite.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
	}

	public Speed getSpeed() {
		return speed;
	}

	public void setSpeed(Speed speed) {
		if (speed != null) {
			this.speed = speed;
		}
	}

	public float getX() {
		return xAxisPoint;
	}

	public void setX(float x) {
		// Non-positive values are ignored, so a spawn at x = 0 leaves the default 0.
		if (x > 0) {
			this.xAxisPoint = x;
		}
	}

	public float getY() {
		return yAxisPoint;
	}

	public void setY(float y) {
		if (y > 0) {
			this.yAxisPoint = y;
		}
	}

	public int getHealthPoints() {
		return healthPoints;
	}

	public void setHealthPoints(int hp) {
		// No range check; negative health is stored as given.
		this.healthPoints = hp;
	}

	public Bitmap getImage() {
		return bitmapImage;
	}

	public void setImage(Bitmap image) {
		if (image != null) {
			this.bitmapImage = image;
			// createScaledBitmap takes width then height, so the sheet's width comes from
			// getScaledHeightForImages and its height from getScaledWidthForImages.
			scaledImage = Bitmap
					.createScaledBitmap(bitmapImage,
							(int) scale.getScaledHeightForImages(),
							(int) scale.getScaledWidthForImages(), true);
			// Frame sizes depend on scaledImage, so they must be computed after scaling.
			setCurrentFrameHeight();
			setCurrentFrameWidth();
		}
	}

	public int getHeight() {
		return currentFrameHeight;
	}

	public int getWidth() {
		return currentFrameWidth;
	}

	private void setCurrentFrameHeight() {
		this.currentFrameHeight = scaledImage.getHeight()
				/ NUMBER_OF_COLUMNS_IN_SPRITE_IMAGE;
	}

	private void setCurrentFrameWidth() {
		this.currentFrameWidth = scaledImage.getWidth()
				/ NUMBER_OF_COLUMNS_IN_SPRITE_IMAGE;

	}

	public void setPathArray(List<PathPoint> pathArray) {
		// Null is ignored, keeping any earlier path.
		if (pathArray != null)
			this.pathArray = pathArray;
	}
}
