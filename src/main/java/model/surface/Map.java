package model.surface;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that implements the map of the game. It is a singleton class. Only one
 * instance of this class is allowed. Map has as attributes the path it is
 * called to be drawn and also the background image which is going to be placed
 * on the phone screen.
 *
 */
public class Map {

    /** Bitmap that picture the map background to be drawn. */
    private static Bitmap mapBackground;

    /** List of points to produce the path to be drawn. */
    private static List<PathPoint> pathArray = new ArrayList<>();

    /**
     * Existence of this instance is the only guard in mapFactory. The map data lives in the static
     * fields.
     */
    private static Map map = null;

    /** path width */
    private static float pathWidth;

    /**
     * Private constructor; the instance is created through mapFactory.
     */
    private Map() {

    }

    /**
     * Only the first call after start or after cleanMap stores anything. While a map exists, later
     * calls are ignored, even with new data. A null bitmap or path, or a width of zero or less,
     * keeps the earlier value.
     */
    public static void mapFactory(Bitmap mapBackground, List<PathPoint> pathArray, float pathWidth) {
        if (map == null) {
            setMapBackground(mapBackground);
            setPath(pathArray);
            setPathWidth(pathWidth);
            map = new Map();
        }
    }

    /**
     * Only drops the instance. The background, path and width stay until the next mapFactory
     * replaces them.
     */
    public static void cleanMap() {
        map = null;
    }

    /**
     * return the mapBackground
     *
     * @return the mapBackground
     */
    public static Bitmap getMapBackground() {
        return mapBackground;
    }

    /**
     * Sets the BitMap that is drawn on the background for specific map.
     *
     * @param map
     *            Bitmap image to be painted
     */
    public static void setMapBackground(Bitmap map) {
        if (map != null) {
            mapBackground = map;
        }
    }

    /**
     * return the pathArray
     *
     * @return the pathArray
     */
    public static List<PathPoint> getPath() {
        // Returns the stored list itself, so changes made by the caller are seen by every reader.
        return pathArray;
    }

    /**
     * Sets the path that is drawn to be on top of the background for specific
     * map.
     *
     * @param path
     *            List of points that form the path line
     */
    public static void setPath(List<PathPoint> path) {
        // Keeps the caller's list reference rather than building a new list.
        if (path != null) {
            pathArray = path;
        }
    }

    /**
     * @return the pathWidth
     */
    public static float getPathWidth() {
        return pathWidth;
    }

    /**
     * Sets the path width that is drawn for a specific map.
     *
     */
    public static void setPathWidth(float pathwidth) {
        // PathPoint hit tests read this width. Until it is set it stays 0, and no touch is ever on
        // the path.
        if (pathwidth > 0) {
            pathWidth = pathwidth;
        }
    }

}
