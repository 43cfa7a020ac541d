/*
 * Holds app-wide static values that the activities read directly: the banner and interstitial ad
 * unit ids and the addresses of several XML feeds, plus angle, preference and format fields kept
 * as shared mutable statics.
 */
package com.brarelia.call.minimalclock;

import android.app.Application;
import android.preference.Preference;

public class PrankApplication extends Application {

	/************* Ad Id ******************/
	public static String bannerid1 = "YOUR_BANNER_AD_UNIT_ID";
	public static String interid = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public static float angle = 0;
	public static float reangle =0;
	
	public static Preference second_digit_color;
	public static Preference clock_color;
	public static Preference clock_border_color;
	public static Preference background_color;
	public static Preference second_hand_color;
	

	public static Preference second_hand_border_color;

public static Boolean format;
	
	public static String ExitURL = "http://content.example/prankcall/exit.xml"; 
	public static String HelptodeveloperURL = "http://content.example/prankcall/helptodev.xml"; 
	public static String TicktostartURL = "http://content.example/prankcall/ticktostart.xml"; 
	/**
	 * ClockSizeActivity downloads this horizontal feed on its background thread to build its row
	 * of promo icons.
	 */
	public static String HoriZontal_URL = "http://content.example/prankcall/horizontalads.xml";
	public static String GIFT_URL = "http://content.example/prankcall/gifturl.xml";
		
}
