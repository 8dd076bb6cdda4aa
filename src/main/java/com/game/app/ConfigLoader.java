package com.game.app;

/**
 * The game's settings, shipped with the code.
 *
 * <p>The design size is the surface size that the screens are laid out for; GameEngine keeps
 * the real size when it is within a tenth of it, else draws at the design size and scales the
 * input. The channel id goes with the version check (4109) and the login (4097). The exit
 * promotion (a dialog text and the URL that it opens) is empty, so quitting exits at once.</p>
 */
public final class ConfigLoader {

	/** Design width of the surface, in pixels. */
	public static short designWidth = 800;

	/** Design height of the surface, in pixels. */
	public static short designHeight = 480;

	/** Frame interval of the engine's loop, in milliseconds. */
	public static byte frameInterval = 40;

	/** Channel id sent to the game server. */
	public static String spId = "1";

	/** Text of the exit promotion dialog; shown only when both it and spUrl are longer than 5. */
	public static String spDialog = "";

	/** Page that the exit promotion opens. */
	public static String spUrl = "";

	/**
	 * HTTP address of the game server that PacketSender posts to (version check, login). The
	 * start reads the system property game.server.url, with this as its default.
	 */
	public static String serverUrl = "http://gameserver.example/game";
}
