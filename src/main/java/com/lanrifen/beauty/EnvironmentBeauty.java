/*
 * Runs a libGDX live wallpaper. create builds a 400-unit-wide camera, the sprite batch and the
 * asset manager, reads the settings, then builds the canvas. Each render clears the screen and has
 * the canvas advance and draw the scene under a preference-chosen tint. resume reads the settings
 * again, and dispose frees the manager and batch.
 */
package com.lanrifen.beauty;

import android.app.Activity;
import android.content.SharedPreferences;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.norvefen.bit.awesome.nature.lwp.Wallpaper;

public class EnvironmentBeauty implements ApplicationListener {
	OrthographicCamera camera;
	SpriteBatch batcher;

	public TextureAtlas atlas; 
	float screen_Width;
	float screen_Height;
	
	public AssetManager manager;
	private LwpCanvas canvas;

	int flower_speed;
	/**
	 * Hue offsets in degrees, picked by the "Hue" preference; an index outside 0 to 9 throws.
	 */
	int[] hueTheme = {-132, -47, -162, 157, 58, -20, 108, 77, 140, 10};
	int flower_density = 15;
	float cloud_speed = 0.0f;
	Color color = Color.WHITE;
	
	SharedPreferences preference;
	
	public EnvironmentBeauty(Wallpaper wall) {
		preference =  wall.getSharedPreferences("flowers", Activity.MODE_PRIVATE);
	}

	/**
	 * Width stays fixed and height follows the screen's aspect ratio: a 1080x1920 screen gives a
	 * world of 400 by about 711.1.
	 */
	void fixCameraViewPort(OrthographicCamera camera) {
		screen_Width = 400;  
		screen_Height = screen_Width * Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
		camera.setToOrtho(false, screen_Width, screen_Height);
		camera.position.set(screen_Width / 2f, screen_Height / 2f, 0f);
	}
	
	/**
	 * A Density or CloudSpeed value other than 1, 2 or 3 keeps the previous field value. Speed is
	 * stored raw and mapped later by Flower.
	 */
	private void getPrefStore() {
		flower_speed = preference.getInt("Speed", 2);
		
		switch (preference.getInt("Density", 2)) {
		case 1: flower_density = 8; break;
		case 2: flower_density = 15; break;
		case 3: flower_density = 20; break;
		}
		
		switch (preference.getInt("CloudSpeed", 2)) {
		case 1: cloud_speed = 1.0f; break;
		case 2: cloud_speed = 1.5f; break;
		case 3: cloud_speed = 2.2f; break;
		}
		
		int h = hueTheme[preference.getInt("Hue", 2)];
		// Degrees become a fraction of a turn. Index 4 gives 58, so hu is about 0.322, and the
		// colour comes out about (0.283, 0.75, 0.25).
		float hu = h / 180.0f;
		color = toRGB(hu, 0.5f, 0.5f, 1);
	}
	
	/**
	 * HSL to RGB with every component in 0 to 1. q and p are the highest and lowest channel
	 * values; with s and l at 0.5 they are 0.75 and 0.25.
	 */
	private Color toRGB(float h, float s, float l, float a) {
	    float r, g, b, q, p;
	    if (s == 0) {
	        r = g = b = l; // achromatic
	    } else {
	        q = l < 0.5f ? l * (1.0f + s) : l + s - l * s;
	        p = 2.0f * l - q;
	        r = hue2rgb(p, q, h + 1.0f/3.0f);
	        g = hue2rgb(p, q, h);
	        b = hue2rgb(p, q, h - 1.0f/3.0f);
	   }
	   return new Color(r, g, b, a);
	}
	
	/**
	 * t wraps by one turn at most. The channel ramps from p up to q before 1/6, holds at q until
	 * 1/2, falls back to p by 2/3, and stays p after that.
	 */
	private float hue2rgb(float p, float q, float t) {
	    if(t < 0.0f) t += 1.0f;
	    if(t > 1.0f) t -= 1.0f;
	    if(t < 1.0f/6.0f) return p + (q - p) * 6.0f * t;
	    if(t < 1.0f/2.0f) return q;
	    if(t < 2.0f/3.0f) return p + (q - p) * (2.0f/3.0f - t) * 6.0f;
	    return p;
	 }
	
	@Override
	public void create() {
		camera = new OrthographicCamera();
		fixCameraViewPort(camera);
		batcher = new SpriteBatch();
		manager = new AssetManager();
		getPrefStore();
		// Camera, manager and settings must exist first: LwpCanvas loads the atlas and spawns
		// flowers at screen_Height with flower_speed.
		canvas = new LwpCanvas(this, batcher);
	}
	
	@Override
	public void render() {
		GL20 gl = Gdx.graphics.getGL20();
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT); // fill with a color
		gl.glClearColor(0f, 0f, 0f, 1f);
		batcher.setProjectionMatrix(camera.combined);
		camera.update();
		batcher.begin();
		// The tint multiplies every region drawn in this batch.
		batcher.setColor(color);
		batcher.enableBlending();
		
		// present also advances the animation, so motion is counted per frame, not per unit of
		// time.
		canvas.present();
		batcher.end();

	}
	
	protected void update() {
		// On each new touch this prints a random whole number near the -180 to 180 range.
		if (Gdx.input.justTouched()) {
			System.out.println("random" + getRandom(-180, 180));
		}
	}
	
	private int getRandom(float min, float max) {
		// Because of the +1, max can come back: with (-180, 180) the span is 361.
		return (int) (min + Math.random() * ((max-min) + 1));
	}
	
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		// Density and tint take effect at once. The new speed reaches only flowers spawned from
		// now on, since Flower reads it in its constructor.
		getPrefStore();
	}

	@Override
	public void dispose() {
		// Disposing the manager frees the atlas it loaded, which the canvas's regions point into.
		manager.dispose();
		batcher.dispose();
	}

}
