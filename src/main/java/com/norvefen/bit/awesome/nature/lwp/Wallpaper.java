/*
 * Live wallpaper service running the EnvironmentBeauty libGDX listener, which is created and
 * initialized when the wallpaper application starts and disposed when the service is destroyed.
 */
package com.norvefen.bit.awesome.nature.lwp;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.lanrifen.beauty.EnvironmentBeauty;

public class Wallpaper extends AndroidLiveWallpaperService {

	@Override
	public void onCreateApplication() {

		launch = new EnvironmentBeauty(this);
		initialize(launch);

		super.onCreateApplication();
	}

	@Override
	public void onDestroy() {
		launch.dispose();
		super.onDestroy();
	}
	EnvironmentBeauty launch;
}
