/*
 * Offers thirteen date format choices and stores the picked one as an integer from 1 to 13 under
 * date_format in the default shared preferences, confirming each save with a toast. onCreate
 * builds a fullscreen layout, an interstitial, a banner when online, turns every entry's text
 * black and wires one click listener per entry. Even-numbered choices also call loadAds, which
 * shows a ready interstitial or starts loading one. A fourteenth entry opens a confirmation dialog
 * leading to HelpDevelopersActivity, and back presses also go through loadAds.
 */
package com.brarelia.call.minimalclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brarelia.call.minimalclock.adnetwork.ConnectivityChecker;
import com.brarelia.call.minimalclock.adnetwork.HelpDevelopersActivity;

public class DateFormatActivity extends Activity {

	/**
	 * Bound to views a1 to a13 in that order; the Nth option stores the number N.
	 */
	TextView formatOption1;
	TextView formatOption2;
	TextView formatOption3;
	TextView formatOption4;
	TextView formatOption5;
	TextView formatOption6;
	TextView formatOption7;
	TextView formatOption8;
	TextView formatOption9;
	TextView formatOption10;
	TextView formatOption11;
	TextView formatOption12;
	TextView formatOption13;
	/**
	 * Bound to view a14; it stores no format and only opens the more-apps dialog.
	 */
	TextView moreAppsButton;
	SharedPreferences preferences;
	
	/**
	 * Built once in onCreate; loadAds reuses this same request for every load of interstitialAds.
	 */
	AdRequest adRequest1;
	InterstitialAd interstitialAds;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.change_date);

		// Created once per activity with the shared interstitial unit id from PrankApplication;
		// nothing loads until loadAds first runs.
		interstitialAds = new InterstitialAd(DateFormatActivity.this);
		interstitialAds
				.setAdUnitId(PrankApplication.interid);
		
		adRequest1 = new AdRequest.Builder().build();

		
		// The banner is attached only when the connection check passes, and any exception is
		// swallowed so the format list still appears without it.
		try {
			if (ConnectivityChecker.getInstance(getApplicationContext())
					.isOnline(getApplicationContext())) {
				AdView mAdView = new AdView(getApplicationContext());
				mAdView.setAdUnitId(PrankApplication.bannerid1);
				mAdView.setAdSize(AdSize.BANNER);
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout1);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layout.addView(mAdView, params);

				mAdView.loadAd(new AdRequest.Builder().build());
			}
		} catch (Exception e) {
		}

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		formatOption1 = (TextView) findViewById(R.id.a1);
		formatOption2 = (TextView) findViewById(R.id.a2);
		formatOption3 = (TextView) findViewById(R.id.a3);
		formatOption4 = (TextView) findViewById(R.id.a4);
		formatOption5 = (TextView) findViewById(R.id.a5);
		formatOption6 = (TextView) findViewById(R.id.a6);
		formatOption7 = (TextView) findViewById(R.id.a7);
		formatOption8 = (TextView) findViewById(R.id.a8);
		formatOption9 = (TextView) findViewById(R.id.a9);
		formatOption10 = (TextView) findViewById(R.id.a10);
		formatOption11 = (TextView) findViewById(R.id.a11);
		formatOption12 = (TextView) findViewById(R.id.a12);
		formatOption13 = (TextView) findViewById(R.id.a13);
		moreAppsButton = (TextView) findViewById(R.id.a14);

		// All fourteen entries are forced to black text at runtime, overriding whatever colour the
		// layout assigns.
		formatOption1.setTextColor(Color.BLACK);
		formatOption2.setTextColor(Color.BLACK);
		formatOption3.setTextColor(Color.BLACK);
		formatOption4.setTextColor(Color.BLACK);
		formatOption5.setTextColor(Color.BLACK);
		formatOption6.setTextColor(Color.BLACK);
		formatOption7.setTextColor(Color.BLACK);
		formatOption8.setTextColor(Color.BLACK);
		formatOption9.setTextColor(Color.BLACK);
		formatOption10.setTextColor(Color.BLACK);
		formatOption11.setTextColor(Color.BLACK);
		formatOption12.setTextColor(Color.BLACK);
		formatOption13.setTextColor(Color.BLACK);

		moreAppsButton.setTextColor(Color.BLACK);

		// Option 1 stores 1; commit writes synchronously before the toast, so the choice is saved
		// by the time the message appears. Odd-numbered options stop there.
		formatOption1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("date_format", 1);
				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				
			}
		});
		// Even-numbered options add an interstitial attempt after saving, so the value is stored
		// whether or not an ad shows.
		formatOption2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("date_format", 2);
				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();
				
			}
		});
		formatOption3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("date_format", 3);
				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();

			}
		});
		formatOption4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("date_format", 4);
				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();

			}
		});
		formatOption5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("date_format", 5);
				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();

			}
		});
		formatOption6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("date_format", 6);
				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();
			}
		});
		formatOption7.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("date_format", 7);
				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();

			}
		});
		formatOption8.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("date_format", 8);
				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();
			}
		});
		formatOption9.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("date_format", 9);
				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();

			}
		});
		formatOption10.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("date_format", 10);
				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();
			}
		});
		formatOption11.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("date_format", 11);
				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();

			}
		});
		formatOption12.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("date_format", 12);
				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();
				loadAds();
			}
		});
		// The last format, 13, follows the odd pattern: save and toast, with no ad attempt.
		formatOption13.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("date_format", 13);
				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Date_Format Change Successfully", Toast.LENGTH_LONG)
						.show();

			}
		});

		// Asks for confirmation before leaving for HelpDevelopersActivity instead of opening it
		// directly.
		moreAppsButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Any exception while building or showing the dialog is swallowed, so a failed tap
				// simply does nothing.
				try {
					final AlertDialog alertDialog = new AlertDialog.Builder(
							DateFormatActivity.this).create();

					alertDialog.setTitle(getResources().getString(
							R.string.app_name));
					alertDialog.setMessage("Are you sure you want to go ?? ");

					// Yes dismisses the dialog and starts HelpDevelopersActivity; No, below,
					// dismisses it and tries the interstitial instead.
					alertDialog.setButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									alertDialog.dismiss();
									Intent i = new Intent(
											DateFormatActivity.this,
											HelpDevelopersActivity.class);
									startActivity(i);

								}
							});

					alertDialog.setButton2("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									alertDialog.dismiss();
									loadAds();

								}
							});
				
					alertDialog.show();
				} catch (Exception e) {
				}

			}
		});

	}

	
	
	/**
	 * Shows the interstitial if a load has finished, otherwise starts one, so the ad usually
	 * appears only on a later call.
	 */
	public void loadAds() {
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		} else {
			interstitialAds.loadAd(adRequest1);
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	/**
	 * The activity is finished by super before the interstitial is tried, so any ad shows over the
	 * previous screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		loadAds();
	}
}
