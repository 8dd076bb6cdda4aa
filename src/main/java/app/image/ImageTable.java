package app.image;

/**
 * The emoticon table: GameEngine.loadResourceSlot fills one slot per call, and the rich text
 * (app.text) and the chat cells read the decoders by their index.
 */
public final class ImageTable {

	/** Decoders by emoticon index, created with 30 slots on first load; a slot that failed stays null. */
	public static GifDecoder[] images;

	/** Slots tried so far, loaded or not. */
	public static int count;
}
