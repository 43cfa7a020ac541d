/*
 * Stand-in for Google Mobile Ads' AdSize, which no registry here serves: only BANNER.
 */
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
