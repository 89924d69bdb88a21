package model.surface;

/**
 * The Class ScreenPoint is a model for the screen coordinates that the system
 * uses to draw pointers on the screen.
 *
 */
public class ScreenPoint {

    /** x coordinate of the screen */
    private float xPoint;
    /** y coordinate of the screen */
    private float yPoint;

    /** True when the point is taken (has a tower). False otherwise. */
    private boolean isTaken = false;

    /**
     * Construct for creating a ScreenPoint for icons which only takes icon x, y
     * scale factors as parameters.
     */
    protected ScreenPoint(float xScaleFactor, float yScaleFactor) {
        // Unlike the three-argument constructor, these values are divisors of the screen size, not
        // coordinates.
        this.setScaledXPoint(xScaleFactor);
        this.setScaledYPoint(yScaleFactor);
    }

    /**
     * Constructor for all grid points and path points
     *
     * @param xPoint
     *            x coordinate of the screen
     * @param yPoint
     *            y coordinate of the screen
     * @param isTaken
     *            true if the point is taken
     */
    public ScreenPoint(float xPoint, float yPoint, boolean isTaken) {
        this.setxPoint(xPoint);
        this.setyPoint(yPoint);
        this.setTaken(isTaken);
    }

    /**
     * returns x coordinate of the screen
     *
     * @return
     */
    public float getxPoint() {
        return this.xPoint;
    }

    /**
     * Sets the x point of the screen.
     *
     * @param xPoint
     *            x coordinate of the screen
     */
    public void setxPoint(float xPoint) {
        // Negative values are ignored, so a new point keeps 0 and an existing one keeps its old
        // value.
        if (xPoint >= 0) {
            this.xPoint = xPoint;
        }
    }

    /**
     * Sets the value for xPoint, which is based on the scale factor passed
     * in.
     *
     * @param xScaleFactor
     */
    public void setScaledXPoint(float xScaleFactor) {
        // Negative factors are ignored. The division is done in float. For example, width 1920
        // with factor 36 gives about 53.3, and 0 before Scale is set.
        if (xScaleFactor >= 0) {
            if (xScaleFactor == 0) {
                // set xPoint to zero since we don't want to compute an xPoint
                // value with a
                // zero scale factor
                this.xPoint = xScaleFactor;
            } else {
                // compute the xPoint according to the passed in scale factor
                this.xPoint = Scale.getScreenWidth() / xScaleFactor;
            }
        }
    }

    /**
     * return y coordinate of the screen
     *
     * @return the yPoint
     */
    public float getyPoint() {
        return yPoint;
    }

    /**
     * Sets the y point of the screen.
     *
     * @param yPoint
     *            y coordinate of the screen
     */
    public void setyPoint(float yPoint) {
        if (yPoint >= 0) {
            this.yPoint = yPoint;
        }
    }

    /**
     * Sets the value for yPoint, which is based on the scale factor passed
     * in.
     *
     * @param yScaleFactor
     */
    public void setScaledYPoint(float yScaleFactor) {
        if (yScaleFactor >= 0) {
            if (yScaleFactor == 0) {
                // set yPoint to zero since we don't want to compute an yPoint
                // value with a
                // zero scale factor
                this.yPoint = yScaleFactor;
            } else {
                // compute the yPoint according to the passed in scale factor
                this.yPoint = Scale.getScreenHeight() / yScaleFactor;
            }
        }
    }

    /**
     * return true if this point is taken or not
     *
     * @return the isTaken
     */
    public boolean isTaken() {
        return isTaken;
    }

    /**
     * Sets whether is taken or not.
     *
     * @param isTaken
     *            true if the point is taken
     */
    public void setTaken(boolean isTaken) {
        // Grid uses this flag to mark cells that hold a tower and the border rows that never may.
        this.isTaken = isTaken;
    }

}
