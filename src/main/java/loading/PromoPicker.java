package loading;

public class PromoPicker {

    /**
     * Drops the last row unless it is full: 7 apps in 3 columns give 6.
     */
    public static int cutToFullRows(int count, int columns) {
        return count - count % columns;
    }

    /**
     * At most rows full rows: 7 apps, 3 columns and 2 rows give 6.
     */
    public static int limitRows(int count, int columns, int rows) {
        return Math.min(count, columns * rows);
    }
}
