package app.image;

import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.InputStream;

/**
 * An animated GIF (the emoticons, face/N.gif), decoded once and drawn at the frame that a time
 * offset picks; the animation loops over its duration.
 */
public final class GifDecoder {

	private final Movie movie;

	private GifDecoder(Movie movie) {
		this.movie = movie;
	}

	/**
	 * Decodes the GIF read from in, or returns null when the data is no GIF.
	 */
	public static GifDecoder decode(InputStream in) {
		Movie movie = Movie.decodeStream(in);
		return movie == null ? null : new GifDecoder(movie);
	}

	public int getWidth() {
		return movie.width();
	}

	public int getHeight() {
		return movie.height();
	}

	/**
	 * Draws the frame shown time milliseconds after the start with its top left at x, y.
	 */
	public void draw(Canvas canvas, int x, int y, long time) {
		int duration = movie.duration();
		movie.setTime(duration > 0 ? (int) (time % duration) : 0);
		movie.draw(canvas, x, y);
	}
}
