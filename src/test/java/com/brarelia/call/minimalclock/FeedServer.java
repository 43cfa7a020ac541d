package com.brarelia.call.minimalclock;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.io.IOException;
import java.net.Socket;

/** The README's feed server stand-in: python3's http.server on stubs/feed at 127.0.0.1:8000. */
class FeedServer {
	static final String ADDRESS = "http://127.0.0.1:8000/";

	static Process start() throws Exception {
		Process server = new ProcessBuilder("python3", "-m", "http.server", "8000", "--bind",
				"127.0.0.1", "--directory", "stubs/feed")
				.redirectOutput(ProcessBuilder.Redirect.DISCARD)
				.redirectErrorStream(true).start();
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", 8000)) {
				return server;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		throw new IOException("the feed server did not start");
	}

	/** Runs what the feed's background thread posts to the main looper, until the row fills. */
	static <T extends ViewGroup> T filled(T row) throws InterruptedException {
		for (int i = 0; i < 100 && row.getChildCount() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return row;
	}
}
