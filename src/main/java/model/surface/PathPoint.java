package model.surface;

import model.utils.Speed;

/**
 * The Class PathPoint that implements a point of the path. It has as attributes
 * the Screen coordinates for x and y of the path point and also the direction
 * for which the path turns into the next point.
 *
 */
public class PathPoint extends ScreenPoint {

    /** Direction of the path towards next path point */
    private int direction;

    /** The maximum number for the direction of the path. */
    private static final int MAX_NUM_FOR_DIRECTION = 3;

    /**
     * The minimum number for the direction of the path. It is considered
     * invalid.
     */
    private static final int MIN_NUM_FOR_DIRECTION = -1;

    private static final int INVALID_DIRECTION = -1;

    /** Radius of the path point. The pointers represented by a circle. */
    private static final int RADIUS = 9;

    /**
     * Constructor for an instance of a pathPoint, set from a loaded point.
     *
     * @param pathPointLoader
     *            PathPointLoader class that represents a point to load
     */
    public PathPoint(PathPointLoader pathPointLoader) {
        // The two-argument super constructor treats the loaded values as divisors of the screen
        // size, not as pixels. For example, x = 4 on a 1920-wide screen gives 480, and 0 gives 0.
        super(pathPointLoader.getxPoint(), pathPointLoader.getyPoint());
        setDirection(pathPointLoader.getDirection());
    }

    /**
     * Constructor for the path points. The path comprises of lines that are
     * consisted by small not visible dots.
     *
     */
    public PathPoint(float pointX, float pointY, boolean isTaken) {
        super(pointX, pointY, isTaken);
    }

    /**
     * Gets the direction of the path
     *
     * @return the direction of the path
     */
    public int getDirection() {
        return this.direction;
    }

    /**
     * Sets the direction of the path.
     *
     * @param direction
     *            the direction of the path.
     */
    public void setDirection(int direction) {
        // Accepts -1 to 3. Other values are ignored, so direction keeps 0, which is itself a valid
        // direction.
        if (direction >= MIN_NUM_FOR_DIRECTION && direction <= MAX_NUM_FOR_DIRECTION) {
            this.direction = direction;
        }
    }

    /**
     * Checks if a touch event touches part of the path. If the touch event
     * exists inside the area of the pointer returns true.
     *
     * @param pointX
     *            x coordinate of the screen
     * @param pointY
     *            y coordinate of the screen
     * @return true if the point is inside the area of this path point
     */
    public boolean isInThePathPoint(float pointX, float pointY) {
        // Hit area is an open square 18 px wide centred on the point, not a circle.
        return pointX > super.getxPoint() - RADIUS && pointX < super.getxPoint() + RADIUS
                && pointY > super.getyPoint() - RADIUS && pointY < super.getyPoint() + RADIUS;
    }

    /**
     * Locates whether a touched point lies on the path. The area which the path
     * is located is from the current pathPoint beginning until the next pointer
     * position.
     *
     * @param pointX
     *            x coordinate of the screen
     * @param pointY
     *            y coordinate of the screen
     * @param nextPoint
     *            the next point from the current pointer
     * @return true If the touch event is valid(is located in the path)
     */
    public boolean isOnThePath(float pointX, float pointY, PathPoint nextPoint) {
        // Walks in 1 px steps from this point toward nextPoint, excluding nextPoint itself, and
        // tests a pathWidth square at each step. It allocates one PathPoint per step. nextPoint
        // must be non-null for directions 0 to 3.
        switch (this.getDirection()) {
        // Direction 0: y grows toward nextPoint, which is down on screen. If nextPoint lies above,
        // the loop never runs and the result is false.
        case Speed.DIRECTION_DOWN:
            for (float k = super.getyPoint(); k < nextPoint.getyPoint(); k++) {
                final PathPoint newPoint = new PathPoint(super.getxPoint(), k, false);
                if (newPoint.checkForPathWidth(pointX, pointY)) {
                    return true;
                }
            }
            break;
        // Direction 1: x shrinks toward nextPoint, which is leftward.
        case Speed.DIRECTION_LEFT:
            for (float k = super.getxPoint(); k > nextPoint.getxPoint(); k--) {
                final PathPoint newPoint = new PathPoint(k, super.getyPoint(), false);
                if (newPoint.checkForPathWidth(pointX, pointY)) {
                    return true;
                }
            }
            break;
        // Direction 2: x grows toward nextPoint, which is rightward. For example, from (100, 50)
        // to (300, 50) with width 144, the touch (250, 100) is on the path.
        case Speed.DIRECTION_RIGHT:
            for (float k = super.getxPoint(); k < nextPoint.getxPoint(); k++) {
                final PathPoint newPoint = new PathPoint(k, super.getyPoint(), false);
                if (newPoint.checkForPathWidth(pointX, pointY)) {
                    return true;
                }
            }
            break;
        // Direction 3: y shrinks toward nextPoint, which is up on screen.
        case Speed.DIRECTION_UP:
            for (float k = super.getyPoint(); k > nextPoint.getyPoint(); k--) {
                final PathPoint newPoint = new PathPoint(super.getxPoint(), k, false);
                if (newPoint.checkForPathWidth(pointX, pointY)) {
                    return true;
                }
            }
            break;
        // Covers -1 and any other value. It returns false without reading nextPoint.
        default:
            return false;
        }
        return false;
    }

    /**
     * Checks for path width.
     *
     * @param pointX
     *            x coordinate of the screen
     * @param pointY
     *            y coordinate of the screen
     * @return true if the touch event is located inside the selected path width
     *         area
     */
    private boolean checkForPathWidth(float pointX, float pointY) {
        // Open square of side Map.getPathWidth() centred on this point. For example, a width of
        // 144 accepts up to 72 px off-centre, exclusive.
        return pointX > super.getxPoint() - Map.getPathWidth() / 2 && pointX < super.getxPoint() + Map.getPathWidth() / 2
                && pointY > super.getyPoint() - Map.getPathWidth() / 2
                && pointY < super.getyPoint() + Map.getPathWidth() / 2;
    }

}
