/*
 * Stand-in for the maker's ad library, which no registry serves: a plain ad manager that shows no
 * ads. As the real one does once its full-page ad is closed, onBackPressedAds leaves the screen.
 */
package com.norvefen.bit.admanager;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.view.View;

public class Admanager {

	public void initAdmobAppId(String appId) {
	}

	public void init_banner(Activity activity, View rootView, String bannerId) {
	}

	public void loadAds(Activity activity, View rootView, Intent next, String fullPageId) {
	}

	public void setPreferenceData(PreferenceFragment fragment, String key) {
	}

	public void onBackPressedAds(Activity activity) {
		activity.finish();
	}
}
