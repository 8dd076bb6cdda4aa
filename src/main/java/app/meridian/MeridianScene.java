package app.meridian;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.valnorex.cmge.R;

import app.animation.AnimationPlayer;
import app.bitmap.BitmapLoader;
import app.model.CurrencyRecord;
import app.player.PlayerState;
import app.refs.ClassRefZero;
import ui.layout.Layouts;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui.widget.ComponentContainer;
import app.ui2.TextLabel;
import com.game.app.GameEngine;

/**
 * Eight clickable hotspots over an animated effect; ready, shared through the static fields,
 * switches between drawing the animation and drawing the hotspot frames.
 */
class MeridianScene extends ComponentContainer {
	private AnimationPlayer effect = null;
	private MeridianHotspot[] hotspots = null;

	/**
	 * Static so every MeridianHotspot reads the same bitmaps; they are loaded lazily in
	 * loadResources and never cleared here.
	 */
	static Bitmap frameBitmap;
	static Bitmap frameBitmapAlt;
	static Bitmap frameBitmapDone;

	static boolean ready;
	TextLabel title;

	MeridianScene() {
		setLayoutListener(Layouts.DEFAULT);
		setPadding(361, 359);

		// One x,y pair per hotspot; the array length fixes the hotspot count that setLabels
		// expects s to match.
		int[][] hotspotPositions = new int[][] { { 77, 29 }, { 223, 26 }, { 284, 102 }, { 284, 203 }, {235,276},{70,277},{20,203},{22,102}};
		hotspots = new MeridianHotspot[hotspotPositions.length];

		for (int i = 0; i < hotspots.length; i++) {
			hotspots[i] = new MeridianHotspot();
			hotspots[i].setMarginXY(hotspotPositions[i][0], hotspotPositions[i][1]);
			appendComponent(hotspots[i]);
		}

		title = new TextLabel("", -16606812, 18);
		title.setAlignment(HorizontalAlign.Center, VerticalAlign.Top);
		appendComponent(title);
		bind(ClassRefZero.idFor((short)4102), new MeridianTitleClick(this));
	}
	
	/**
	 * Hotspots before index current get state 1, the one at current gets state 2, later ones 0; a null labels
	 * clears every label. A non-null labels shorter than the hotspot count throws.
	 */
	public final void setLabels(byte current,String[] labels) {
		for (int i = 0; i < hotspots.length; i++) {
			hotspots[i].label=(labels != null ?labels[i]: null);
			hotspots[i].state= (i <current?(byte)1:i == current ?(byte)2:0);
		}
	}
	
	@Override
	protected final void drawLayers(Canvas canvas) {
		// Nothing is drawn before loadResources creates effect or after releaseEffect clears it.
		if (effect != null) {
			Rect rc=getBounds();
			effect.draw(canvas, rc.left,rc.top);
			if (ready) {
				effect.advanceFrame();
				// Once the ready animation ends it plays clip 0 and clears ready, so the hotspots
				// draw again.
				if (isAnimationEnded()&&ready) {
					ready = false;
					effect.play(0, 0);
				}
			}
		}
	}
	
	private boolean isAnimationEnded(){
		return(effect.flags & 32) != 0;

	}
	

	public final void setReady(boolean r) {
		if (ready != r) {
			ready = r;
			// Only a change of state restarts a clip, so repeated equal updates do not reset the
			// animation.
			effect.play(ready ? 1 : 0, 0);
		}
	}

	
	/**
	 * Must run before drawing or setReady: it loads the bitmaps and the effect that those paths
	 * use without null checks.
	 */
	public final void loadResources() {
		if (frameBitmap == null) {
			frameBitmap=BitmapLoader.getUiImage(310);
		}
		if (frameBitmapAlt == null) {
			frameBitmapAlt=BitmapLoader.getUiImage(309);
		}
		if (frameBitmapDone == null) {
			frameBitmapDone=BitmapLoader.getUiImage(307);
		}
		if (effect == null) {
			effect = new AnimationPlayer(310);
		}
		
		if (ready) {
			ready = false;
			effect.play(0, 0);
		}
		// Reset to no labels until the server reply fills them.
		setLabels((byte)0, null);
		CurrencyRecord temp =PlayerState.INSTANCE.getCurrencyByKind((byte) 8);
		title.setText(GameEngine.getInstance().getResourceString(R.string.wxol_meridians_1_text)+temp.getAmount());
	}

	/**
	 * After this, setReady would throw until loadResources recreates the effect.
	 */
	public final void releaseEffect() {
		effect.release();
		effect=null;
	}
}
