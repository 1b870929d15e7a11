/*
 * Stand-in for the maker's ad library, which no registry serves: the app's Application, holding
 * the one Admanager that the screens share.
 */
package com.norvefen.bit.admanager;

import android.app.Application;

public class AdApplication extends Application {
	private final Admanager admanager = new Admanager();

	public Admanager getAdmanager() {
		return admanager;
	}
}
