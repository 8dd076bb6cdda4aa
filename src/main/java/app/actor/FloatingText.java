package app.actor;

final class FloatingText {
	boolean settled;
	String text;
	int y;
	final GameScreen owner;

	FloatingText(GameScreen screen, String text, int startY) {
		this.owner = screen;
		this.text = text;
		// The text starts half the player's height above the given y.
		this.y = startY - screen.player.height / 2;
	}
}
