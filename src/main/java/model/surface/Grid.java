package model.surface;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * This class presents the model of the grid of the system. The aim of the is
 * grid is to give the ability towers to be always aligned with the path and
 * easily to be positioned from the user Only one instance of the class is
 * allowed
 *
 */
public class Grid {

    /** width of the line of the grid */
    private final static int LINE_THICKNESS = 10;

    /** Hex color value for the grid's line drawing */
    private final static String GRID_COLOR = "#0DFFFFFF";

    /** top-left points of the grid cells */
    private static ScreenPoint[][] gridPoints;

    /**
     * Used both to size each cell and, after truncation, to count cells. Height gives 10 rows and
     * width gives 14 (+1) columns on any nonzero screen.
     */
    private static final float SCALE_FACTOR_FOR_CELL_HEIGHT = 10.1f;
    private static final float SCALE_FACTOR_FOR_CELL_WIDTH = 14.9f;
    /**
     * Gives the first dimension one more entry than numberOfCells, so the columns reach the right
     * screen edge. For example, 15 columns of 1920/14.9 ≈ 128.9 px each span about 1933 px.
     */
    private final static int FIX_BUG_FOR_NUMBER_OF_COLS = 1;

    /**
     * These are static, so every Grid shares them. Rebuilding the grid overwrites them for all
     * callers.
     */
    private static float widthOfTheCell;
    private static float heightOfTheCell;
    private static Grid grid = null;

    /**
     * Instantiates a new grid. This instance is shared between all the classes
     * that interact with the grid.
     *
     * @param numberOfCells
     *            number of cells (x coordinate)
     * @param numberOfCols
     *            number of columns (y coordinate)
     * @param width
     *            width of which each cell have to have
     * @param height
     *            height of which each cell have to have
     */
    private Grid(int numberOfCells, int numberOfCols, float width, float height) {
        // The first index is the column (x) and the second is the row (y). The array lives in a
        // static field, so it outlives cleanGrid until the next setGridInstance.
        gridPoints = new ScreenPoint[numberOfCells + FIX_BUG_FOR_NUMBER_OF_COLS][numberOfCols];
        this.setWidthOfTheCell(width);
        this.setHeightOfTheCell(height);
        this.fillMyGrid();
    }

    /**
     * Only drops the instance. The cells, including their taken flags, stay until setGridInstance
     * builds a new grid.
     */
    public static void cleanGrid() {
        grid = null;
    }

    /**
     * returns the shared instance of Grid class
     *
     * @return
     */
    public static Grid getGridInstance() {
        return grid;
    }

    /**
     * Set the instance for Grid class
     */
    public static void setGridInstance() {
        // Builds the grid only when none exists. Later calls are ignored until cleanGrid, even if
        // the screen size has changed. If Scale has no size yet, both counts come out as 0.
        if (grid == null) {
            grid = new Grid(
                    (int) (Scale.getScreenWidth() / (Scale.getScreenWidth() / SCALE_FACTOR_FOR_CELL_WIDTH)),
                    (int) (Scale.getScreenHeight() / (Scale.getScreenHeight() / SCALE_FACTOR_FOR_CELL_HEIGHT)),
                    Scale.getScreenWidth() / SCALE_FACTOR_FOR_CELL_WIDTH,
                    Scale.getScreenHeight() / SCALE_FACTOR_FOR_CELL_HEIGHT);
        }
    }

    /**
     * Sets the width of the cell.
     *
     * @param widthOfTheCell
     *            the new width of the cell
     */
    public void setWidthOfTheCell(float widthOfTheCell) {
        if (widthOfTheCell >= 0) {
            Grid.widthOfTheCell = widthOfTheCell;
        }
    }

    /**
     * Sets the height of the cell.
     *
     * @param heightOfTheCell
     *            the new height of the cell
     */
    public void setHeightOfTheCell(float heightOfTheCell) {
        if (heightOfTheCell >= 0) {
            Grid.heightOfTheCell = heightOfTheCell;
        }
    }

    /**
     * This method creates a grid of size. The coordinates for each cell's
     * diagonal are assigned to each cell.
     */
    private void fillMyGrid() {
        for (int i = 0; i < gridPoints.length; i++) {
            for (int j = 0; j < gridPoints[i].length; j++) {
                // The first and last rows start as taken, so getTowerPoint never places a tower
                // there.
                if (j == 0 || j == gridPoints[i].length - 1) {
                    gridPoints[i][j] = new ScreenPoint(i * widthOfTheCell, j * heightOfTheCell, true);
                } else {
                    gridPoints[i][j] = new ScreenPoint(i * widthOfTheCell, j * heightOfTheCell, false);
                }
            }
        }
    }

    /**
     * Claims the free cell that contains the point and returns its centre, already marked taken.
     * Returns null when the point is in no cell or that cell is taken. For example, with cells of
     * 128.9 × 106.9, (200, 300) gives about (193.3, 267.3).
     */
    public static ScreenPoint getTowerPoint(float pointX, float pointY) {
        for (int i = 0; i < gridPoints.length; i++) {
            for (int j = 0; j < gridPoints[i].length; j++) {
                if (isInScope(i, j, pointX, pointY)) {
                    // Cells do not overlap, so once the matching cell is found taken, no other
                    // cell can match and the result is null.
                    if (!gridPoints[i][j].isTaken()) {
                        gridPoints[i][j].setTaken(true);
                        return new ScreenPoint(gridPoints[i][j].getxPoint() + widthOfTheCell / 2,
                                gridPoints[i][j].getyPoint() + heightOfTheCell / 2, true);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Empties a specific cell of the grid for a set tower
     *
     * @param pointX
     *            x coordinate of the touched point on the screen
     * @param pointY
     *            y coordinate of the touched point on the screen
     */
    public static void emptyCell(float pointX, float pointY) {
        // Clears whichever cell contains the point, including cells in the border rows that were
        // preset as taken.
        for (int i = 0; i < gridPoints.length; i++) {
            for (int j = 0; j < gridPoints[i].length; j++) {
                if (isInScope(i, j, pointX, pointY)) {
                    gridPoints[i][j].setTaken(false);
                }
            }
        }
    }

    /**
     * The left and top edges are exclusive and the right and bottom edges inclusive, so a point on
     * a shared edge belongs to the cell to its left or above. A coordinate of exactly 0 falls in
     * no cell.
     */
    private static boolean isInScope(int i, int j, float pointX, float pointY) {
        return gridPoints[i][j].getxPoint() < pointX && gridPoints[i][j].getyPoint() < pointY
                && gridPoints[i][j].getxPoint() + widthOfTheCell >= pointX
                && gridPoints[i][j].getyPoint() + heightOfTheCell >= pointY;
    }

    /**
     * draws the grid lines on canvas
     *
     * @param canvas
     */
    public static void drawGrid(Canvas canvas) {
        Paint linePaint = new Paint();
        linePaint.setStrokeWidth(LINE_THICKNESS);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor(GRID_COLOR));
        // Draws one vertical line per column, from the column's top down to the screen height.
        for (int i = 0; i < gridPoints.length; i++) {
            canvas.drawLine(gridPoints[i][0].getxPoint(), gridPoints[i][0].getyPoint(), i * widthOfTheCell,
                    Scale.getScreenHeight(), linePaint);
        }
        // Draws one horizontal line per row across the full screen width. This needs at least one
        // column.
        for (int j = 0; j < gridPoints[0].length; j++) {
            canvas.drawLine(gridPoints[0][j].getxPoint(), gridPoints[0][j].getyPoint(), Scale.getScreenWidth(),
                    j * heightOfTheCell, linePaint);
        }
    }

    public static float getHeightOfTheCell() {
        return heightOfTheCell;
    }
}
