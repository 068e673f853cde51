/*
 * Reads a whole stream into memory through AppUtils, then decodes the bytes with BitmapFactory.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

final class BitmapDecoder {

	private BitmapDecoder() {
	}

	/**
	 * Null when the bytes are no image. The stream is closed afterwards.
	 */
	static Bitmap decode(InputStream in) throws IOException {
		try {
			byte[] bytes = AppUtils.readStreamToBytes(new BufferedInputStream(in));
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} finally {
			// Closes the caller's stream even when reading throws, so callers must not use the
			// stream again.
			AppUtils.closeQuietly(in);
		}
	}
}
