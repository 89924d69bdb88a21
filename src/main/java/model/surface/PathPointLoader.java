package model.surface;

/**
 * This class is used as a model for loading a point that is included in the
 * path of a level.
 *
 */
public class PathPointLoader {
    /** x coordinate of the point in the screen. */
    private float xPoint;
    /** y coordinate of the point in the screen. */
    private float yPoint;

    /** The direction of the line after this point is measured. */
    private int direction;

    /** The Constant MAX_NUM_FOR_DIRECTION. */
    private static final int MAX_NUM_FOR_DIRECTION = 3;

    /** The Constant MIN_NUM_FOR_DIRECTION. */
    private static final int MIN_NUM_FOR_DIRECTION = -1;

    /**
     * Instantiates a new path point loader.
     *
     * @param xPoint
     *            the x point of the path
     * @param yPoint
     *            the y point of the path
     * @param direction
     *            the direction after this point in the path until next point
     */
    public PathPointLoader(float xPoint, float yPoint, int direction) {
        // Setters reject bad input, so a negative coordinate stays 0 and a direction outside -1 to
        // 3 stays 0.
        this.setxPoint(xPoint);
        this.setyPoint(yPoint);
        this.setDirection(direction);
    }

    /**
     * Gets the x point for the path.
     *
     * @return x position of the path
     */
    public float getxPoint() {
        return xPoint;
    }

    /**
     * Sets the x position of the path.
     *
     * @param xPoint
     *            x position of the path
     */
    public void setxPoint(float xPoint) {
        // Negative values are ignored. PathPoint later divides the screen width by this value, and
        // treats 0 as 0.
        if (xPoint >= 0) {
            this.xPoint = xPoint;
        }
    }

    /**
     * Gets the y point for the path.
     *
     * @return y position of the path
     */
    public float getyPoint() {
        return yPoint;
    }

    /**
     * Sets the y position of the path.
     *
     * @param yPoint
     *            y position of the path
     */
    public void setyPoint(float yPoint) {
        if (yPoint >= 0) {
            this.yPoint = yPoint;
        }
    }

    /**
     * Gets the direction of the path.
     *
     * @return the direction of the path
     */
    public int getDirection() {
        return direction;
    }

    /**
     * Sets the direction of the path.
     *
     * @param direction
     *            the direction of the path
     */
    public void setDirection(int direction) {
        // Same range as PathPoint, -1 to 3. Out-of-range values leave the previous direction.
        if (direction >= MIN_NUM_FOR_DIRECTION && direction <= MAX_NUM_FOR_DIRECTION) {
            this.direction = direction;
        }
    }

}
