/*
 * Centered options dialog whose buttons are built in onStart, each wired to its own handler, and
 * most handlers reach back through package-private fields. The first button forwards to callback.
 * The music and sound buttons flip global audio flags and relabel themselves. One button sends a
 * server message and releases the engine, and another opens the exit dialog. onFrame enables or
 * disables the first button on each call from backButtonShown.
 */
package game.ui.options;

import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.net.listener.PacketHandler;
import ui.layout.Arrangers;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import app.ui.ThemeButton;

public final class OptionsScreen extends BattleScreen {
    /**
     * Built when the class loads; the constructor sets only layout and title, so the buttons exist
     * only once onStart has run.
     */
    public static final OptionsScreen INSTANCE = new OptionsScreen();
	/**
	 * Static flag read on every onFrame call to enable or disable the first button and pick the
	 * top padding.
	 */
	public static boolean backButtonShown = false;
    /**
     * BackClickListener calls this with a null packet; while it is null the first button does
     * nothing.
     */
    PacketHandler callback;

    private ThemeButton backButton;
    ThemeButton musicButton;
    ThemeButton soundButton;
    private ThemeButton resetButton;
    private ThemeButton quitButton;
    private ThemeButton helpButton;

    @Override
    protected final void onStart() {
        backButton = new ThemeButton(prefName, -1, 22);
        backButton.setHorizontalAlign(HorizontalAlign.Center);
        backButton.setMarginXY(0, 5);
        backButton.setClickListener(new BackClickListener(this));
        dispatchArrange(backButton);

        // The initial label follows MusicPlayer's current state, with the same two strings
        // MusicToggleListener uses after each toggle.
        musicButton = new ThemeButton(MusicPlayer.INSTANCE.isPlaying() ? GameEngine.getInstance().getResourceString(R.string.wxol_set_1_text): GameEngine.getInstance().getResourceString(R.string.wxol_set_2_text), -1, 22);
        musicButton.setHorizontalAlign(HorizontalAlign.Center);
        musicButton.setMarginXY(0, 5);
        musicButton.setClickListener(new MusicToggleListener(this));
        dispatchArrange(musicButton);

        soundButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_set_3_text), -1, 22);
        soundButton.setHorizontalAlign(HorizontalAlign.Center);
        soundButton.setMarginXY(0, 5);
        soundButton.setClickListener(new SoundToggleListener(this));
        dispatchArrange(soundButton);

        resetButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_set_5_text), -1, 22);
        resetButton.setHorizontalAlign(HorizontalAlign.Center);
        resetButton.setMarginXY(0, 5);
        resetButton.setClickListener(new ResetClickListener(this));
        dispatchArrange(resetButton);

        quitButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_set_6_text), -1, 22);
        quitButton.setHorizontalAlign(HorizontalAlign.Center);
        quitButton.setMarginXY(0, 5);
        quitButton.setClickListener(new QuitClickListener(this));
        dispatchArrange(quitButton);
    }
    
    /**
     * Its position below onStart does not matter, because instance field initializers run during
     * construction, before the constructor body.
     */
    private String prefName = "SPNAME";
    
    private OptionsScreen() {
        backButton = null;
        musicButton = null;
        soundButton = null;
        resetButton = null;
        quitButton = null;
        helpButton = null;
        // Only layout and the title are set here; the widgets are created later in onStart.
        setArranger(Arrangers.CENTER_COLUMN);
        setPadding(250, 240);
        setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_set_text));
        setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
    }

    @Override
    protected final void onFrame() {
        // backButton is used below, so onFrame needs onStart to have built it first.
        super.onFrame();
        // the dialog grows to make room for the first button only while it is shown
        if (backButtonShown ) {
            backButton.setEnabled(true);
            setPaddingTop(280);
        } else {
            backButton.setEnabled(false);
            setPaddingTop(240);
        }
    }
}
