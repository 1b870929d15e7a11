/*
 * Base for the scene handlers: it keeps the launcher, loads an atlas into the launcher's shared
 * atlas field, and looks regions up in it. Subclasses declare their regions, initialize, then
 * update and present.
 */
package com.lanrifen.beauty;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public abstract class AbstractHandler {
	EnvironmentBeauty launch;
	public AbstractHandler(EnvironmentBeauty launch) {
		this.launch = launch;
	}

	abstract void declareAssets();
	abstract void initialize();
	protected abstract void update();
	protected abstract void present();
	abstract void dispose();
	
	/**
	 * Loads on first request and blocks until loading is done, so image() only works after this
	 * has run.
	 */
	protected void getTexture(String texName){
		if (launch.manager.isLoaded("assets/plants/" + texName) == false) {
			launch.manager.load("assets/plants/" + texName, TextureAtlas.class);
			launch.manager.finishLoading();
		}
		launch.atlas = launch.manager.get("assets/plants/" + texName, TextureAtlas.class);
	}
	
	protected TextureAtlas.AtlasRegion image(String imgName) {
		return launch.atlas.findRegion(imgName);
	}
	
	/**
	 * The cast truncates, so max is never reached: getRandom(0, 3) gives 0, 1 or 2.
	 */
	protected int getRandom(float min, float max) {
		return (int) (min + Math.random() * (max-min));
	}
}
