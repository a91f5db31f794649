package com.a.a.util;

import java.io.InputStream;
import java.io.OutputStream;

/** Wraps the streams of the *.nifty save files; the bytes pass through unchanged */
public final class StreamWrapper {
	private StreamWrapper() {
	}

	/**
	 * @param in The stream a save file is read from
	 * @return The stream to read the saved data from
	 */
	public static InputStream wrapInput(InputStream in) {
		return in;
	}

	/**
	 * @param out The stream a save file is written to
	 * @return The stream to write the saved data to
	 */
	public static OutputStream wrapOutput(OutputStream out) {
		return out;
	}
}
