/*
 * Checks the clock size screen under Robolectric. The seek bar stores and shows the font size, and
 * the promo row built from a locally served feed reacts to taps. Banners appear only when online,
 * and a feed server that never answers does not block setup. One python http.server process serves
 * the feed for the whole class.
 */
package com.brarelia.call.minimalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClockSizeActivityTest {
	private static Process feedServer;

	@BeforeClass
	public static void serveFeed() throws Exception {
		// Started once per class, since FeedServer.start may wait up to ten seconds for the port
		// to open.
		feedServer = FeedServer.start();
	}

	@AfterClass
	public static void stopFeed() {
		feedServer.destroy();
	}

	private ClockSizeActivity open() {
		// Set before the activity is built, because building it starts the feed fetch.
		PrankApplication.HoriZontal_URL = FeedServer.ADDRESS + "horizontalads.xml";
		return Robolectric.buildActivity(ClockSizeActivity.class).setup().get();
	}

	@Test
	public void seekBarStoresAndShowsTheFontSize() {
		ClockSizeActivity screen = open();
		TextView shown = screen.findViewById(R.id.enddd);
		assertEquals("30", shown.getText().toString());
		((SeekBar) screen.findViewById(R.id.sizeplusorminus)).setProgress(12);
		assertEquals(12, PreferenceManager.getDefaultSharedPreferences(screen).getInt("font_size", 0));
		assertEquals("12", shown.getText().toString());
	}

	@Test
	public void promoRowOpensStoreLinksAfterAskingAndToastsOtherLinks() throws Exception {
		ClockSizeActivity screen = open();
		// filled idles the main looper every 20 ms, for up to about two seconds, until the feed
		// thread's icons arrive.
		LinearLayout row = FeedServer.filled((LinearLayout) screen.findViewById(R.id.adView));
		assertEquals(3, row.getChildCount());

		row.getChildAt(0).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog())
				.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the positive button posted, so the store intent has been started before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("market://details?id=com.example.clockfriend", opened.getDataString());

		// The third item's link has nothing to open it, so a toast shows and no activity starts.
		row.getChildAt(2).performClick();
		assertEquals("Opps.. Something Wrong..!!!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void bannerOnEachScreenOnlineAndNeitherBannerNorRowOffline() throws Exception {
		for (Class<? extends Activity> type : new Class[] { SettingsActivity.class,
				ClockSizeActivity.class, DateFormatActivity.class }) {
			Activity screen = Robolectric.buildActivity(type).setup().get();
			assertTrue(type.getName(), hasBanner(screen));
		}
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, ConnectivityChecker.isOnline reports false.
		shadowOf(network).setActiveNetworkInfo(null);
		ClockSizeActivity screen = open();
		assertFalse(hasBanner(screen));
		assertEquals(0, FeedServer.filled((LinearLayout) screen.findViewById(R.id.adView))
				.getChildCount());
	}

	@Test
	public void aFeedServerThatDoesNotAnswerDoesNotHoldUpTheScreen() throws Exception {
		// A backlog of one and no accept, so a client can connect but never gets a reply.
		final ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Thread giveUp = new Thread(new Runnable() {
			public void run() {
				try {
					// Closes the socket after 15 s if the test has not closed it first.
					Thread.sleep(15000);
					silent.close();
				} catch (Exception e) {
				}
			}
		});
		giveUp.start();
		PrankApplication.HoriZontal_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/";
		Robolectric.buildActivity(ClockSizeActivity.class).setup();
		// Still open means setup returned before the 15-second close, so it did not wait on the
		// reply.
		assertFalse(silent.isClosed());
		giveUp.interrupt();
		silent.close();
	}

	/**
	 * Only direct children of mainLayout1 are searched.
	 */
	private static boolean hasBanner(Activity screen) {
		ViewGroup layout = screen.findViewById(R.id.mainLayout1);
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof AdView) {
				return true;
			}
		}
		return false;
	}
}
