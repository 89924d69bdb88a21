package model.surface;

/**
 * An engine class used to produce a scale factor according the size of the
 * screen being used. The class is used for all classes that are responsible for
 * drawing of the map (images and screen points of controller)
 *
 */
public class Scale {

    /** Scale factor for height to appropriately scale the images. */
    private static final float HEIGHT_SCALE_FACTOR = 3.05f;

    /** Scale factor for width to appropriately scale the images. */
    private static final float WIDTH_SCALE_FACTOR = 2.71f;

    /** screenWidth */
    private static int screenWidth;

    /** screenHeight */
    private static int screenHeight;

    /** Scale width for tower icons */
    private static final int ICON_WIDTH_SCALE_FACTOR = 9;

    /** Scale height for tower icons */
    private static final int ICON_HEIGHT_SCALE_FACTOR = 5;

    /** Scale X point for tower icons */
    private static final int SCALE_FACTOR_FOR_ICON_X = 36;

    /** Scale Y point for tower icons */
    private static final int SCALE_FACTOR_FOR_ICON_Y = 6;

    /** Value used to increase the tower range display based on screen size */
    private static final float SCALE_FACTOR_FOR_NONTYPICAL_DEVICES = 1.4f;

    /** screen size that defines a tablet */
    private static final int TABLET_SCREEN = 1280;

    /** screen size that defines a typical mobile phone */
    private static final int TYPICAL_PHONE_SCREEN = 800;

    /**
     * slight adjustment to make the tower range look better on a typical mobile
     * phone screen
     */
    private static final float SCALE_FACTOR_FOR_TYPICAL_PHONE_SCREENS = 1.7f;

    /**
     * scale factor for the tower range on tablet screens
     */
    private static final float SCALE_FACTOR_FOR_TABLETS = 1.1f;

    /**
     * The instance holds no state. Every size it reports comes from the static fields set by
     * scaleFactory.
     */
    private static Scale scale = null;

    /**
     * Constructor used for all scaling needed in the application
     */
    private Scale() {

    }

    /**
     * Sets the screen height and width
     *
     * @param screenHeight
     * @param screenWidth
     */
    public static void scaleFactory(int screenHeight, int screenWidth) {
        // Takes height first, then width. Values of zero or less are ignored. This must run before
        // Levels or Grid read the screen size.
        setScreenHeight(screenHeight);
        setScreenWidth(screenWidth);
    }

    /**
     * Gets the single instance of Scale class.
     *
     *
     * @return scale object instance
     */
    public static Scale getInstanceOfScaleClass() {
        // Lazy creation is synchronized so that concurrent first calls still share one instance.
        synchronized (Scale.class) {
            if (scale == null) {
                scale = new Scale();
            }
        }
        return scale;
    }

    /**
     * @return the screenHeight
     */
    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Sets the screenHeight
     *
     */
    public static void setScreenHeight(int height) {
        if (height > 0) {
            screenHeight = height;
        }
    }

    /**
     * return the screenWidth
     *
     * @return the screenWidth
     */
    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * sets the screenWidth.
     *
     */
    public static void setScreenWidth(int screenwidth) {
        if (screenwidth > 0) {
            screenWidth = screenwidth;
        }
    }

    /**
     *
     * returns height scale factor for images
     *
     * @return
     */
    public float getScaledHeightForImages() {
        // Float result. For example, a height of 1080 gives about 354.1, and a width of 1920 gives
        // 1920/2.71 ≈ 708.5 below.
        return getScreenHeight() / HEIGHT_SCALE_FACTOR;
    }

    /**
     *
     * returns width scale factor for images
     *
     * @return
     */
    public float getScaledWidthForImages() {
        return getScreenWidth() / WIDTH_SCALE_FACTOR;
    }

    /**
     * @return the iconWidthScaleFactor
     */
    public int getScaledWidthForIcons() {
        // Integer division truncates. For example, a 1920 × 1080 screen gives icons 213 wide and
        // 216 high at x 53, y 180.
        return getScreenWidth() / ICON_WIDTH_SCALE_FACTOR;
    }

    /**
     * @return the iconHeightScaleFactor
     */
    public int getScaledHeightForIcons() {
        return getScreenHeight() / ICON_HEIGHT_SCALE_FACTOR;
    }

    /**
     * @return the scaled x point for tower icons
     */
    public int scaledXPointForIcons() {
        return getScreenWidth() / SCALE_FACTOR_FOR_ICON_X;
    }

    /**
     * @return the scaled y point for tower icons
     */
    public int scaledYPointForIcons() {
        return getScreenHeight() / SCALE_FACTOR_FOR_ICON_Y;
    }

    /**
     * Returns an adjusted scale factor that is used to display the range of the
     * tower the user wants to buy or sell. The scale factor is based on a range
     * from uses typical smaller mobile devices to typical larger tablet
     * screens.
     *
     * @return a scale factor based on the current screen size
     */
    public float getScaleFactorForRange() {
        // Depends on width in pixels only: 800 or less gives 1.7, 1280 or more gives 1.1, and 801
        // to 1279 gives 1.4.
        return (screenWidth <= TYPICAL_PHONE_SCREEN ? SCALE_FACTOR_FOR_TYPICAL_PHONE_SCREENS
                : (screenWidth >= TABLET_SCREEN ? SCALE_FACTOR_FOR_TABLETS : SCALE_FACTOR_FOR_NONTYPICAL_DEVICES));
    }

}
