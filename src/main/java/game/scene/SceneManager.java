package game.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.bundle2.ItemData;
import app.data.CharacterStats;
import app.map.MapLayer;
import app.map.Viewport;

import com.game.app.GameEngine;

public final class SceneManager {
	public static byte              state          = 0;
	/** single instance */
	public static SceneManager      instance       = new SceneManager();

	private static Paint            fillPaint      = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Current stage
	 * */
	private ItemData         currentStage;

	private ItemData         previousStage;

	/**
	 * 游戏地图
	 * */
	private MapLayer         scene;
	/**
	 * stage level 
	 * */
	byte level;
	
	short stageId;
	/**
	 * Whether the scene is active
	 * */
	private boolean                 active;


	static {
		fillPaint.setColor(Color.BLACK);
		fillPaint.setStyle(Paint.Style.FILL);
	}

	private SceneManager() {
		//initialize position
		Viewport.INSTANCE.setViewSize(GameEngine.getInstance().getScreenWidth(), GameEngine.getInstance().getScreenHeight());
	}

	/**
	 * These return the viewport offset, not the screen size.
	 */
	public static int getViewOffsetX() {
		return Viewport.INSTANCE.getOffsetX();
	}

	public static int getViewOffsetY() {
		return Viewport.INSTANCE.getOffsetY();
	}


	/*================================================================================================
	 * Public   methods
	 *================================================================================================
	 */

	/**
	 * Centers the viewport on the given point while the scene is active.
	 * @param scrollX
	 * @param scrollY
	 */
	public final void scroll(int scrollX, int scrollY) {
		// Scrolling happens only while the scene is active and the global state is 0.
		if(active && state == 0) {
			// Locate center
			Viewport.INSTANCE.centerOn(scrollX, scrollY);
		}
	}

	public final void render(Canvas canvas) {
		if(active) {
			//draw scene
			scene.draw(canvas);
			//draw fighter
			scene.drawEntries(canvas);
		} else {
			// An inactive scene is filled with black.
			canvas.drawRect(0, 0, GameEngine.getInstance().getScreenWidth(), GameEngine.getInstance().getScreenHeight(), fillPaint);
		}
	}
	/**
	 * Go stage
	 * @param data
	 */
	public final void enterStage(ItemData data) {
		// Saves the stage being left so setActive(true) can return to it.
		previousStage = currentStage;
		currentStage = data;
		// A failed load is printed and the scene is marked inactive, so render never draws a
		// released or half-set scene.
		try {
			if(this.scene != null) {
				this.scene.release();
			}
			this.scene = MapLayer.load(data.getWeight());
			//Initialize map information
			Viewport.INSTANCE.setMapSize(this.scene);
			CharacterStats[] datas = data.getSubItems();
			level = 0;
			if(datas != null) {
				// Uses the first sub item's atk plus 100, matching advanceStage; with no sub items
				// the map width is used instead.
				stageId = (short) (datas[0].getAtk() + 100);
			} else {
				stageId = (short) scene.getWidth();
			}
			Viewport.INSTANCE.setZoom(stageId);
			// A null or empty id array leaves the scene's entries as they are.
			if(data.getShortIds() != null && data.getShortIds().length > 0) {
				scene.initEntries((byte) data.getShortIds().length);
			}
			
			active = true;
			
		} catch (Exception e) {
			active = false;
			e.printStackTrace();
		}
		
	}

	/**
	 * Deactivates the scene and, if asked, re-enters the previous stage.
	 * */
	public final void setActive(boolean active) {
		// Always deactivates first; passing true also re-enters the previous stage, which sets
		// active again if it loads.
		this.active = false;
		if(active && previousStage != null) {
			enterStage(previousStage);
		}
	}

	/**
	 * 是否能刷新地图信息
	 */
	public final boolean isReady() {
		// Map info can be refreshed only when state is 0, a stage exists, and its kind is 0.
		return state == 0 && currentStage != null && currentStage.getKind() == 0;
	}

	/*================================================================================================
	 *  Get set methods
	 *================================================================================================
	 */

	public final ItemData getCurrentStage() {
		return currentStage;
	}

	public final MapLayer getScene() {
		return scene;
	}
}
