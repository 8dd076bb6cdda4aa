package ui.layout;

/**列表显示的安排策略集合**/
public class LayoutStrategies {

	/**从左右两边水平排列，垂直方向按对齐方式放置**/
	public final static Arranger leftRightStack = new LeftRightStackLayout();

	/**从上下两边垂直排列**/
	public final static Arranger edgeStack = new EdgeStackLayout();

	/**从上下两边垂直排列，最后一项填充剩余高度**/
	public final static Arranger fillLastVertical = new FillLastVerticalLayout();
	
	/**从左右两边水平排列，最后一项填充剩余宽度**/
	public final static Arranger fillLastHorizontal = new FillLastHorizontalLayout();

}
