package model.levels;

import com.lanvinix.injustice.R;

import model.surface.Scale;

/**
 * An enum class that is used to be able to provide different maps for the game.
 * It contains all the necessary for implementing a map like file of the
 * coordinates for the dots that small irregular lines that consist the path,
 * the coordinates of the path and the background image which the path is
 * printed.
 *
 */
public enum Levels {

    /**
     * Screen height is read once, when this enum is first loaded. Scale.scaleFactory must already
     * have run; otherwise the height is 0, the width 0 is rejected and pathWidth stays 0. For
     * example, a height of 1080 gives a width of 144.
     */
    LEVEL1(R.drawable.background1, Scale.getScreenHeight()/7.5f,
            "level1.json");

    private int backgroundId;
    private String levelFileName;
    private float pathWidth;


    /**
     * Goes through the setters, so invalid arguments leave the defaults: a width of 0 and a null
     * file name.
     */
    Levels(int backgroundId, float pathwidth, String pathFileName) {
        this.setBackgroundId(backgroundId);
        this.setPathWidth(pathwidth);
        this.setLevelFileName(pathFileName);
    }

    public int getBackgroundId() {
        return this.backgroundId;
    }

    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }

    public float getPathWidth() {
        return pathWidth;
    }

    /**
     * Widths of zero or less are ignored and the previous value is kept.
     */
    public void setPathWidth(float pathwidth) {
        if (pathwidth > 0) {
            this.pathWidth = pathwidth;
        }
    }

    public String getLevelFileName() {
        return this.levelFileName;
    }

    /**
     * A null or empty name is ignored, so the field keeps its previous value, which starts as
     * null.
     */
    public void setLevelFileName(String pathFileName) {
        if (pathFileName != null && pathFileName.length() > 0) {
            this.levelFileName = pathFileName;
        }
    }
}
