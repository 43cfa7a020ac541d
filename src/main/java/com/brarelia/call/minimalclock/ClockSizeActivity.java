/*
 * Lets the user pick a clock size value from 0 to 30 with a seek bar, saves each change under
 * font_size in the default shared preferences, and surrounds the screen with ads. onCreate sets up
 * a fullscreen layout, an interstitial that loadAds either shows or starts loading, a banner when
 * online, and the seek bar. It then starts a background thread that downloads and parses an XML
 * feed into appsList and hands off to the UI thread. There, one spinning icon is added per feed
 * item, and tapping an icon checks its link with isStoreLink and asks for confirmation before
 * opening the store.
 */
package com.brarelia.call.minimalclock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brarelia.call.minimalclock.adnetwork.ConnectivityChecker;
import com.brarelia.call.minimalclock.adnetwork.ImageLoader;
import com.brarelia.call.minimalclock.adnetwork.XmlParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ClockSizeActivity extends Activity {
	SeekBar sizeplusorminus;
	TextView sizeText;
	TextView titleText;
	SharedPreferences preferences;

	AdRequest adRequest1;
	InterstitialAd interstitialAds;
	public ImageLoader imageLoader;
	/**
	 * The KEY_ constants serve both as the XML tag names read from each feed item and as the keys
	 * of the per-item maps in appsList.
	 */
	static final String KEY_Applink = "Applink";
	static final String KEY_item = "item";
	static final String KEY_iconlink = "iconlink";
	/**
	 * Filled by the background feed thread and read by the UI-thread runnable that thread posts
	 * afterwards, so the reader only runs once filling has ended.
	 */
	ArrayList<HashMap<String, String>> appsList;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.clock_size);

		// Created once and reused by every loadAds call, which also reuses adRequest1 for each
		// load attempt.
		interstitialAds = new InterstitialAd(ClockSizeActivity.this);
		interstitialAds
				.setAdUnitId(PrankApplication.interid);

		adRequest1 = new AdRequest.Builder().build();

		// The banner is added only when the connection check passes; any exception from the check
		// or the ad setup is swallowed, so the screen still opens, just without a banner.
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
		sizeText = (TextView) findViewById(R.id.enddd);
		titleText = (TextView) findViewById(R.id.foemyname);
		titleText.setText("Clock Size");

		((TextView) findViewById(R.id.firstss)).setText("1");
		sizeplusorminus = (SeekBar) findViewById(R.id.sizeplusorminus);

		// The range becomes 0 to 30; with nothing stored yet, both the bar and the label start at
		// 30, the top end.
		sizeplusorminus.setMax(30);
		sizeplusorminus.setProgress(preferences.getInt("font_size", 30));
		sizeText.setText("" + preferences.getInt("font_size", 30));

		// The listener is attached after the initial setProgress, so restoring the saved value
		// does not write it back to preferences.
		sizeplusorminus
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					// Releasing the bar is what triggers the interstitial: it is shown if one is
					// ready, otherwise a load starts.
					public void onStopTrackingTouch(SeekBar seekBar) {
						
						      loadAds();
					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					// Fires on each progress change during a drag, and each value is committed
					// synchronously and echoed in the label, so the stored size always matches
					// what the bar shows.
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putInt("font_size", progress);
						editor.commit();
						sizeText.setText("" + progress);
					}

				});
		// Promo app icons loaded from the horizontal ads feed
		imageLoader = new ImageLoader(getApplicationContext());
		// The feed downloads and parses on a background thread, and the row is built on the UI
		// thread, so a slow network does not freeze the screen.
		new Thread(new Runnable() {
			public void run() {
				try {
					// When offline, nothing is downloaded and the icon row stays empty.
					if (ConnectivityChecker.getInstance(ClockSizeActivity.this)
							.isOnline(ClockSizeActivity.this)) {

						try {
							// Assigned before any parsing step can fail, so the UI runnable below
							// always finds a list, possibly empty or partial.
							appsList = new ArrayList<HashMap<String, String>>();
							XmlParser parser = new XmlParser();
							String xml = parser
									.getXmlFromUrl(PrankApplication.HoriZontal_URL); // getting
																						// XML
																						// from
																						// URL
							Document doc = parser.getDomElement(xml); // getting DOM
																		// element
							NodeList nl = doc.getElementsByTagName(KEY_item);
							// looping through all item nodes <item>
							for (int i = 0; i < nl.getLength(); i++) {
								// creating new HashMap
								HashMap<String, String> map = new HashMap<String, String>();
								// Each item element yields one map holding its Applink and
								// iconlink child values.
								Element e = (Element) nl.item(i);
								// adding each child node to HashMap key => value
								map.put(KEY_Applink,
										parser.getValue(e, KEY_Applink));
								map.put(KEY_iconlink,
										parser.getValue(e, KEY_iconlink));

								// adding HashMap to ArrayList
								appsList.add(map);

							}
						} catch (Exception e) {
						}
						// Posted even when parsing failed partway, so the row shows whatever items
						// were parsed before the failure, or nothing if the list is empty.
						runOnUiThread(new Runnable() {
							public void run() {
								LinearLayout lin = (LinearLayout) findViewById(R.id.adView);

								for (int i = 0; i < appsList.size(); i++) {

									final ImageView imageView = new ImageView(
											ClockSizeActivity.this);
									imageView.setPadding(8, 8, 8, 8);
									// Each icon is a square one eighth of the screen height in
									// pixels, with 8 px inner padding; on a 1920-px-tall display
									// that is 240 by 240.
									Display display = getWindowManager().getDefaultDisplay();
									Point size = new Point();
									display.getSize(size);
									final int height = size.y;
									LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
											height / 8, height / 8);
									imageView.setLayoutParams(layoutParams);
									HashMap<String, String> map = appsList.get(i);

									// The store link rides on the view's tag so the click handler
									// can read it back later.
									imageView.setTag(map.get(KEY_Applink));
									imageLoader.DisplayImage(map.get(KEY_iconlink), imageView);

									lin.addView(imageView);
					

									// Spins the icon once from 0 to 350 degrees about its own
									// centre over one second, at constant speed.
									RotateAnimation anim = new RotateAnimation(0.0f, 350.0f,
											Animation.RELATIVE_TO_SELF, 0.5f,
											Animation.RELATIVE_TO_SELF, 0.5f);
									anim.setInterpolator(new LinearInterpolator());
									anim.setRepeatCount(0);
									anim.setDuration(1000);

									imageView.startAnimation(anim);
									imageView.setOnClickListener(new View.OnClickListener() {
										@SuppressLint("NewApi")
										public void onClick(View v) {
											String Applink = imageView.getTag().toString();
											// Links failing isStoreLink are refused with a toast
											// instead of being opened.
											if (!isStoreLink(Applink)) {
												Toast.makeText(getApplicationContext(),
														"Opps.. Something Wrong..!!!",
														Toast.LENGTH_LONG).show();
												return;
											}
											OpenPlaystore(Applink);
										}

										private void OpenPlaystore(final String i) {
											AlertDialog.Builder builder1 = new AlertDialog.Builder(
													ClockSizeActivity.this);
											builder1.setMessage("Are you sure want to go ??");
											builder1.setCancelable(true);
											builder1.setPositiveButton("Yes",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog, int id) {
															dialog.cancel();
															// First tries the link as given; if launching
															// throws, the market-scheme details prefix is
															// swapped for the store's https web address and
															// tried again, and only a second failure shows the
															// toast.
															try {
																Intent goToMarket = new Intent(
																		Intent.ACTION_VIEW,
																		Uri.parse(i));
																startActivity(goToMarket);
															} catch (Exception e) {
																try {
																	String link = i
																			.replace(
																					"market://details?id=",
																					"https://play.google.com/store/apps/details?id=");
																	Intent goToMarket = new Intent(
																			Intent.ACTION_VIEW,
																			Uri.parse(link));
																	startActivity(goToMarket);

																} catch (Exception e2) {
																	Toast.makeText(
																			getApplicationContext(),
																			"Opps.. Something Wrong..!!!",
																			Toast.LENGTH_LONG)
																			.show();
																}
															}
														}
													});
											builder1.setNegativeButton("No",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog, int id) {
															dialog.cancel();
														}
													});
											AlertDialog alert11 = builder1.create();
											alert11.show();
										}

									});
								}
							}
						});
					}

				} catch (Exception e) {
				}
			}
		}).start();
	}

	@Override
	public void onBackPressed() {
		// super runs first and finishes the activity; the interstitial check follows it.
		super.onBackPressed();
		loadAds();
	}

	/**
	 * A first call usually only starts a load; the ad appears on a later call, once isLoaded
	 * reports true.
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
	 * Accepts any market-scheme link, or an http or https link whose host is the Play Store web
	 * host, all compared case-insensitively; for example a market link passes regardless of host,
	 * while an https link to another host fails.
	 */
	private static boolean isStoreLink(String link) {
		Uri uri = Uri.parse(link);
		String scheme = uri.getScheme();
		if ("market".equalsIgnoreCase(scheme)) {
			return true;
		}
		return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
				&& "play.google.com".equalsIgnoreCase(uri.getHost());
	}
}
