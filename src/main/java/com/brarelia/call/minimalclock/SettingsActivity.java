/*
 * Shows the clock's settings screen and writes the chosen values into the default
 * SharedPreferences, which the drawing code reads on every frame. Six colour entries each open a
 * colour-picker dialog whose OK stores an int under a fixed key. A change listener copies three
 * checkboxes into the boolean keys "second_hands", "24_hour_format" and "date". Three more entries
 * launch share, developer-page and store intents. A banner is added when online, and the colour
 * dialogs, checkbox changes, the back key and a restart each call loadAds. The six colour
 * preferences stay in static PrankApplication fields until onDestroy clears them.
 */
package com.brarelia.call.minimalclock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import com.brarelia.call.minimalclock.adnetwork.ConnectivityChecker;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class SettingsActivity extends PreferenceActivity {

	private Preference displayday;
	private Preference displaydate;
	private Preference displayHandSecPref;
	private Preference display24hourformat;
	private Preference displayglow;
	/**
	 * Keys of the checkbox entries in the prefs XML. The listener copies their values to different
	 * keys, so each side must match its own counterpart: these strings the XML, the stored keys
	 * the drawing code.
	 */
	public static final String DISPLAY_DATE = "showdate";
	public static final String DISPLAY_HAND_SEC_KEY = "nameshowornot";
	public static final String DISPLAY_24_HOUR_FORMAT = "24hourformat";
	Preference shareapp,moreapps,rateus;
	
	/**
	 * Keys of entries that only react to clicks and store nothing themselves.
	 */
	public static final String CLOCK_COLOR ="clockcolor";
	public static final String BACKGROUND_COLOR ="backgroundcolor";
	public static final String CLOCK_BORDER_COLOR ="clockbordercolor";
	public static final String SECOND_HAND_BORDER_COLOR="secondhandbordercolor";
	public static final String SECOND_HAND_COLOR="secondhandcolor";
	public static final String SECOND_COLOR="secondcolor";	
	public static final String DISPLAY_SHARE_APPS="shareus";
	public static final String DISPLAY_MORE_APPS="moreapps";
	public static final String DISPLAY_RATE_US="rateus";
	/**
	 * Assigned in onCreate before the screen is shown; the dialog and checkbox callbacks only run
	 * on later user input, so it is set by then.
	 */
	SharedPreferences preferences;
	
	

	/**
	 * One request, reused for every interstitial load in loadAds.
	 */
	AdRequest adRequest1;

	InterstitialAd interstitialAds;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The entries must be added before the findPreference calls below, which would otherwise
		// return null and fail at the listener calls.
		addPreferencesFromResource(R.xml.prefs);
		setContentView(R.layout.setting_layout);

		// Prepare the interstitial ad
		interstitialAds = new InterstitialAd(this);

		interstitialAds.setAdUnitId(PrankApplication.interid);
		// Build the request used for loading the interstitial ad

		adRequest1 = new AdRequest.Builder().build();
		// The banner is added only when the connectivity check passes. Any exception from the
		// check or the layout lookup is swallowed, leaving the screen without a banner.
		try {
			if (ConnectivityChecker.getInstance(getApplicationContext())
					.isOnline(getApplicationContext())) {

				// Banner Ad for Setting Screen
				AdView mAdView = new AdView(getApplicationContext());
				mAdView.setAdUnitId(PrankApplication.bannerid1);
				mAdView.setAdSize(AdSize.BANNER);

				// mainLayout1 must exist in setting_layout as a RelativeLayout, or the cast or
				// addView throws into the catch below.
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout1);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layout.addView(mAdView, params);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
			}
		} catch (Exception e) {
		}
		
		
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Snapshot of the 24-hour flag at creation, with the same default of true the drawing code
		// uses; the checkbox listener below does not update it.
		PrankApplication.format = preferences.getBoolean("24_hour_format", true);
		PrankApplication.clock_color=findPreference(CLOCK_COLOR);
		// Each click handler returns false, so the preference's own click handling still runs
		// after the dialog opens.
		PrankApplication.clock_color.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				
				clock_color();
				
				
				return false;
			}
		});
		
		
		PrankApplication.background_color=findPreference(BACKGROUND_COLOR);
		PrankApplication.background_color.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				
				background_color();
				
				
				return false;
			}
		});
		
		PrankApplication.clock_border_color=findPreference(CLOCK_BORDER_COLOR);
		PrankApplication.clock_border_color.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				
				clock_border_color();
				
				
				return false;
			}
		});
		
		
		PrankApplication.second_hand_border_color=findPreference(SECOND_HAND_BORDER_COLOR);
		PrankApplication.second_hand_border_color.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				
				second_hand_border_color();
				
				
				return false;
			}
		});
		
		
		PrankApplication.second_hand_color=findPreference(SECOND_HAND_COLOR);
		PrankApplication.second_hand_color.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				
				second_hand_color();
				
				
				return false;
			}
		});
		
		PrankApplication.second_digit_color=findPreference(SECOND_COLOR);
		PrankApplication.second_digit_color.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				
				second_digit_color();
				
				
				return false;
			}
		});


		// One listener serves all three checkboxes and tells them apart by key.
		displayHandSecPref = findPreference(DISPLAY_HAND_SEC_KEY);
		displayHandSecPref
				.setOnPreferenceChangeListener(prefChangeListener);
		display24hourformat = findPreference(DISPLAY_24_HOUR_FORMAT);
		display24hourformat
				.setOnPreferenceChangeListener(prefChangeListener);
		displaydate = findPreference(DISPLAY_DATE);
		displaydate
				.setOnPreferenceChangeListener(prefChangeListener);
		shareapp= findPreference(DISPLAY_SHARE_APPS);
		shareapp.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				// The shared text is the app name from resources, followed by a store link built
				// from this package name.
				shareIntent.putExtra(Intent.EXTRA_TEXT, "-"
						+ getApplicationContext().getResources().getString(
								R.string.app_name)
						+ "\n(https://play.google.com/store/apps/details?id="
						+ getPackageName() + ")");
				startActivity(Intent.createChooser(shareIntent,
						getApplicationContext().getResources().getString(
								R.string.app_name)));
				return false;
			}
		});
		
		moreapps= findPreference(DISPLAY_MORE_APPS);
		moreapps.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent more_apps = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
				// If no app can open the link, startActivity throws ActivityNotFoundException,
				// which is caught here to show a toast instead.
				try {
					
					startActivity(more_apps);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							SettingsActivity.this,
							"You don't have Google Play installed OR Internet connection",
							Toast.LENGTH_LONG).show();
				}
				return false;
			}
		});
		rateus= findPreference(DISPLAY_RATE_US);
		rateus.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// The market scheme needs a store app to handle it; the catch below covers devices
				// without one.
				Uri uri = Uri.parse("market://details?id="
						+ getPackageName());
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							SettingsActivity.this,
							"You don't have Google Play installed",
							Toast.LENGTH_LONG).show();
				}

				return false;
			}
		});

	
	}
	
	/**
	 * Each colour dialog opens on Color.GREEN rather than the stored colour. On OK it commits the
	 * picked int synchronously, so the next frame uses it, and either button calls loadAds. The
	 * five methods below differ only in the key written.
	 */
	protected void second_digit_color() {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.GREEN,
				new OnAmbilWarnaListener() {
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
						loadAds();
					}

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						Editor edt = preferences.edit();
						// Read by the drawing code for the seconds number inside the disk.
						edt.putInt("second_digit_color", color);
						edt.commit();
						loadAds();
					}

				});
		dialog.show();
		
	}

	protected void second_hand_color() {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.GREEN,
				new OnAmbilWarnaListener() {
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
						loadAds();
					}

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						Editor edt = preferences.edit();
						edt.putInt("second_hand_color", color);
						edt.commit();
						loadAds();
					}

				});
		dialog.show();
		
	}

	protected void second_hand_border_color() {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.GREEN,
				new OnAmbilWarnaListener() {
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
						loadAds();
					}

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						Editor edt = preferences.edit();
						edt.putInt("second_hand_border_color", color);
						edt.commit();
						loadAds();
					}

				});
		dialog.show();
		
	}

	protected void clock_border_color() {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.GREEN,
				new OnAmbilWarnaListener() {
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
						loadAds();
					}

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						Editor edt = preferences.edit();
						edt.putInt("clock_border_color", color);
						edt.commit();
						loadAds();
					}

				});
		dialog.show();
		
	}

	protected void background_color() {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.GREEN,
				new OnAmbilWarnaListener() {
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
						loadAds();
					}

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						
						Editor edt = preferences.edit();
						// The stored key is "back_color", which the drawing code reads, not the
						// BACKGROUND_COLOR entry key.
						edt.putInt("back_color", color);
						edt.commit();
						
						loadAds();
					}

				});
		dialog.show();
		
	}

	protected void clock_color() {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.GREEN,
				new OnAmbilWarnaListener() {
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
						loadAds();
					}

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						
						Editor edt = preferences.edit();
						// Read by the drawing code for the date, time and weekday or AM/PM text.
						edt.putInt("clock_color", color);
						edt.commit();
						loadAds();
					}

				});
		dialog.show();
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Runs after the default back handling has begun finishing this screen.
		loadAds();
	}

	/**
	 * Shows the interstitial a call before this one loaded; otherwise starts loading one for the
	 * next call, as loadAd is asynchronous.
	 */
	public void loadAds() {
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		} else {
			interstitialAds.loadAd(adRequest1);
		}
	}

	/**
	 * Returning true lets the checkbox also save the new value under its own key. Any other key
	 * returns false, which rejects the change.
	 */
	private Preference.OnPreferenceChangeListener prefChangeListener = new Preference.OnPreferenceChangeListener() {

		public boolean onPreferenceChange(Preference preference, Object newValue) {
			boolean isTrue = false;
			if (DISPLAY_HAND_SEC_KEY.equals(preference.getKey())) {
				// newValue is cast to Boolean, so each of the three keys must belong to a
				// two-state preference.
				boolean secHand = ((Boolean) newValue).booleanValue();
				Editor editor = preferences.edit();
				editor.putBoolean("second_hands", secHand);
				editor.commit();
				loadAds();
				isTrue = true;
			} else if (DISPLAY_24_HOUR_FORMAT.equals(preference.getKey())) {
				boolean checked = ((Boolean) newValue).booleanValue();
				Editor editor = preferences.edit();
				editor.putBoolean("24_hour_format", checked);
				editor.commit();
				loadAds();
				isTrue = true;
			} else if (DISPLAY_DATE.equals(preference.getKey())) {
				boolean checked = ((Boolean) newValue).booleanValue();
				Editor editor = preferences.edit();
				editor.putBoolean("date", checked);
				editor.commit();
				loadAds();
				isTrue = true;
			}
			return isTrue;
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The preferences hold this activity, so the static fields let go of them here.
		PrankApplication.clock_color = null;
		PrankApplication.background_color = null;
		PrankApplication.clock_border_color = null;
		PrankApplication.second_hand_border_color = null;
		PrankApplication.second_hand_color = null;
		PrankApplication.second_digit_color = null;
	}

	/**
	 * Coming back to this screen from another activity triggers loadAds again.
	 */
	@Override
	protected void onRestart() {
		
		super.onRestart();
		loadAds();
	}

}
