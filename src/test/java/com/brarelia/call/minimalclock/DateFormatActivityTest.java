/*
 * Checks the date format screen. Each of its thirteen options stores its number under date_format
 * and makes ClockDrawer.get_date format today by the matching pattern. The fourteenth entry opens
 * the help screen once the dialog is confirmed. The help screen lists the apps of a locally served
 * feed and opens one app's link.
 */
package com.brarelia.call.minimalclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.brarelia.call.minimalclock.adnetwork.HelpDevelopersActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DateFormatActivityTest {
	/**
	 * Entry option - 1 is the pattern for option number option, e.g. option 5 gives MM/d/yyyy.
	 */
	private static final String[] PATTERNS = { "d MMMM yyyy", "MMMM d,yyyy", "d MMM yyyy",
			"MMM d,yyyy", "MM/d/yyyy", "d/MM/yyyy", "yyyy/MM/d", "MM-d-yyyy", "d-MM-yyyy",
			"yyyy-MM-d", "MM.d.yyyy", "d.MM.yyyy", "yyyy.MM.d" };

	private final DateFormatActivity screen = Robolectric.buildActivity(DateFormatActivity.class)
			.setup().get();

	@Test
	public void eachOptionStoresItsNumberAndTheClockDatesFollow() {
		ClockDrawer clock = new ClockDrawer(screen);
		for (int option = 1; option <= 13; option++) {
			// Options are looked up by resource name, a1 to a13.
			screen.findViewById(screen.getResources().getIdentifier("a" + option, "id",
					screen.getPackageName())).performClick();
			assertEquals("Date_Format Change Successfully", ShadowToast.getTextOfLatestToast());
			int stored = PreferenceManager.getDefaultSharedPreferences(screen)
					.getInt("date_format", 0);
			assertEquals(option, stored);
			// get_date is given the stored number, so the screen and the drawer must agree on the
			// numbering.
			assertEquals(new SimpleDateFormat(PATTERNS[option - 1]).format(new Date()),
					clock.get_date(stored));
		}
	}

	@Test
	public void yesOnTheFourteenthEntryOpensTheHelpScreen() {
		screen.findViewById(R.id.a14).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog())
				.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the confirm button posted before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HelpDevelopersActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void helpScreenShowsTheFeedsAppsAndOpensALink() throws Exception {
		// Started only for this test and destroyed in finally, even when an assertion fails.
		Process feedServer = FeedServer.start();
		try {
			PrankApplication.HelptodeveloperURL = FeedServer.ADDRESS + "helptodev.xml";
			HelpDevelopersActivity help = Robolectric.buildActivity(HelpDevelopersActivity.class)
					.setup().get();
			LinearLayout apps = FeedServer.filled((LinearLayout) help.findViewById(R.id.appList));
			assertEquals(2, apps.getChildCount());
			apps.getChildAt(1).performClick();
			Intent opened = shadowOf(help).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			// The second icon opens the second item's Applink.
			assertEquals("market://details?id=com.example.stopwatch", opened.getDataString());
		} finally {
			feedServer.destroy();
		}
	}
}
