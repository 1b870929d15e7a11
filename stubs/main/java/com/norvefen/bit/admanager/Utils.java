/*
 * Stand-in for the maker's ad library, which no registry serves: opens this app's store page, the
 * store's search for a developer's apps, and a share chooser for the app.
 */
package com.norvefen.bit.admanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Utils {

	public static void rateThisApp(Activity activity) {
		open(activity, "market://details?id=" + activity.getPackageName());
	}

	public static void moreapps(Activity activity, String developer) {
		open(activity, "market://search?q=pub:" + Uri.encode(developer));
	}

	public static void share(Activity activity, String appName) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, appName);
		send.putExtra(Intent.EXTRA_TEXT, appName + ": https://play.google.com/store/apps/details?id="
				+ activity.getPackageName());
		activity.startActivity(Intent.createChooser(send, "Share " + appName));
	}

	private static void open(Activity activity, String uri) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}
