/*
 * Drives the settings screen by clicking its preferences. It checks what reaches the default
 * shared preferences, which the clock drawer reads, and the intents and toasts of the share, store
 * and navigation entries. Each test builds a fresh activity in open().
 */
package com.brarelia.call.minimalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private SettingsActivity settings;
	private SharedPreferences prefs;

	@Before
	public void open() {
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		prefs = PreferenceManager.getDefaultSharedPreferences(settings);
	}

	private void click(String key) {
		// Clicking through the preference runs its click handling as a tap would.
		settings.findPreference(key).performClick(settings.getPreferenceScreen());
	}

	@Test
	public void eachColourPickerStoresUnderTheKeyClockDrawerReads() {
		// Each pair is the preference clicked and the key its colour is stored under.
		String[][] keys = { { "clockcolor", "clock_color" }, { "backgroundcolor", "back_color" },
				{ "clockbordercolor", "clock_border_color" },
				{ "secondhandbordercolor", "second_hand_border_color" },
				{ "secondhandcolor", "second_hand_color" }, { "secondcolor", "second_digit_color" } };
		for (String[] key : keys) {
			// Pressing OK without moving a bar stores the colour the picker opened with, so each
			// picker is expected to open at green.
			click(key[0]);
			((AlertDialog) ShadowAlertDialog.getLatestDialog())
					.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(key[1], Color.GREEN, prefs.getInt(key[1], 0));
		}
	}

	@Test
	public void togglesAreMirroredIntoTheKeysClockDrawerReads() {
		String[][] keys = { { "nameshowornot", "second_hands" },
				{ "24hourformat", "24_hour_format" }, { "showdate", "date" } };
		for (String[] key : keys) {
			click(key[0]);
			// One click must turn off both the mirror key and the toggle's own key.
			assertFalse(key[1], prefs.getBoolean(key[1], true));
			assertFalse(prefs.getBoolean(key[0], true));
		}
	}

	@Test
	public void shareStartsAChooserWithTheStoreLink() {
		click("shareus");
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent in EXTRA_INTENT, and that intent's text must name
		// the app and its store page.
		String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
				.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Minimal Clock")
				&& text.contains("details?id=com.brarelia.call.minimalclock"));
	}

	@Test
	public void moreAppsAndRateUsToastWhenNothingOpensThem() {
		// Makes starting an intent that no activity resolves throw, so the screen's fallback
		// toasts show.
		shadowOf(settings.getApplication()).checkActivities(true);
		click("moreapps");
		assertEquals("You don't have Google Play installed OR Internet connection",
				ShadowToast.getTextOfLatestToast());
		click("rateus");
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void entriesOpenTheClockSizeAndDateFormatScreens() {
		click("clocksize");
		// Each entry starts its screen by explicit component.
		assertEquals(ClockSizeActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		click("dateformat");
		assertEquals(DateFormatActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}
}
