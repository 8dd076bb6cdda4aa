package ui.layout;

public class Arrangers {
    /** Children are placed left to right, wrap to next row when out of edge */
    public static final Arranger FLOW            = new FlowArranger();
    /** Children are placed left to right, in a single row */
    public static final Arranger ROW             = new RowArranger();
    public static final Arranger FILL_ROW        = new FillRowArranger();
    public static final Arranger CENTER_ROW      = new CenterRowArranger();
    public static final Arranger RIGHT_FLOW      = new RightFlowLayout();
    public static final Arranger RIGHT_TO_LEFT   = new RightToLeftLayout();
    public static final Arranger UNSUPPORTED     = new UnsupportedLayout();
    public static final Arranger COLUMN_FLOW     = new ColumnFlowLayout();
    public static final Arranger CENTER_COLUMN   = new VerticalStackLayout();
    public static final Arranger VERTICAL_STACK  = new VerticalStackArranger();
}
