/*
 * Opens a named data file as a DataInputStream. A copy under /sdcard/mg/ is preferred, then the
 * app's assets are tried, and null is returned if neither opens.
 */
package com.game.app;

import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FileLoader {
	public static DataInputStream openFile(String fileName) {
		InputStream in = null;
		File file = new File("/sdcard/mg/" + fileName);
		// A file that exists but fails to open is logged, and the assets copy is tried instead.
		if (file.exists()) {
			try {
				in = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				Log.d(GameEngine.getInstance().toString(),
						"loadFile->sdcard:" + fileName + e.getMessage());
			}
		}
		if (in == null) {
			try {
				in = GameEngine.getInstance().getContext().getAssets()
						.open(fileName);
			} catch (Exception e) {
				Log.w(FileLoader.class.getName(), "loadFile->assets:"
						+ fileName);
			}
		}

		if (in == null) {
			Log.w(FileLoader.class.getName(), "load file failed :" + fileName);
			return null;
		}

		// The caller owns the returned stream and must close it.
		return new DataInputStream(in);
	}
}
