/*
 * Lists apps from a remote XML feed as a row of square icons. onCreate starts a thread that
 * downloads and parses the feed with XmlParser, then hands the items to the UI thread, which turns
 * each one into an ImageView. ImageLoader fetches each picture on another thread, and a tap opens
 * the item's Applink. A failure while fetching or parsing is caught and leaves the list empty.
 */
package com.brarelia.call.minimalclock.adnetwork;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brarelia.call.minimalclock.PrankApplication;
import com.brarelia.call.minimalclock.R;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Shows the developer's other apps from the HelptodeveloperURL feed, one icon each; a tap opens
 * the app's link.
 */
public class HelpDevelopersActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_developers);
		final LinearLayout appList = (LinearLayout) findViewById(R.id.appList);
		final ImageLoader imageLoader = new ImageLoader(getApplicationContext());
		// The feed is read on a background thread and the icons are added on the UI thread, as on
		// the clock size screen.
		new Thread(new Runnable() {
			public void run() {
				try {
					final XmlParser parser = new XmlParser();
					final NodeList items = parser.getDomElement(
							parser.getXmlFromUrl(PrankApplication.HelptodeveloperURL))
							.getElementsByTagName("item");
					runOnUiThread(new Runnable() {
						public void run() {
							// A third of the display width, e.g. 360 px squares on a 1080 px wide
							// screen.
							int side = getResources().getDisplayMetrics().widthPixels / 3;
							for (int i = 0; i < items.getLength(); i++) {
								Element item = (Element) items.item(i);
								// getValue gives an empty string when the item has no Applink.
								final String link = parser.getValue(item, "Applink");
								ImageView icon = new ImageView(HelpDevelopersActivity.this);
								icon.setPadding(8, 8, 8, 8);
								icon.setLayoutParams(new LinearLayout.LayoutParams(side, side));
								// Returns at once; the bitmap arrives later through the main
								// looper.
								imageLoader.DisplayImage(parser.getValue(item, "iconlink"),
										icon);
								icon.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										// Guarded so a link that nothing can open shows a toast
										// instead of throwing from the click.
										try {
											startActivity(new Intent(Intent.ACTION_VIEW,
													Uri.parse(link)));
										} catch (ActivityNotFoundException e) {
											Toast.makeText(HelpDevelopersActivity.this,
													"Opps.. Something Wrong..!!!",
													Toast.LENGTH_LONG).show();
										}
									}
								});
								appList.addView(icon);
							}
						}
					});
				} catch (Exception e) {
				}
			}
		}).start();
	}
}
