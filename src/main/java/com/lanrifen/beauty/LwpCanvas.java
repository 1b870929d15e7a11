/*
 * Draws the wallpaper scene from the "plantpack" atlas: the background, two scrolling clouds, the
 * plant bed, swaying stems and bunches, and falling flowers. Each present first updates the state.
 * It rocks the stems, spawns flowers up to the density setting, moves each flower and drops those
 * that are off screen, then draws in back-to-front order. Flowers with direction 1 go behind the
 * stems and those with direction 2 go in front.
 */
package com.lanrifen.beauty;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LwpCanvas extends AbstractHandler {
	
	protected AtlasRegion bg; 
	protected AtlasRegion plantbg; 
	protected AtlasRegion bunch1; 
	protected AtlasRegion bunch2; 
	/**
	 * Swaying stems, rotated by angle1 to angle3. falling_flower is indexed by Flower.type minus
	 * one.
	 */
	protected AtlasRegion moving_flower[] = new AtlasRegion[3]; 
	
	protected AtlasRegion falling_flower[] = new AtlasRegion[3]; 
	/**
	 * Indices 0 to 5, cycled in turn by updateCloud.
	 */
	protected AtlasRegion cloud[] = new AtlasRegion[6]; 
	SpriteBatch batch;
	
	List<Flower> flowerList = new ArrayList<Flower>();
	
	float angle1; 
	float angle2; 
	float angle3; 

	float scaling = 0.8f;
	float interval1 = 0.04f;
	float interval2 = 0.05f;
	float interval3 = 0.03f;
	float scale_factor = 0.0008f;
	/**
	 * The time of the last spawn; it starts at 0, so the first addFlower call spawns at once.
	 */
	long elapsedTime;
	
	
	int cloud1 = 0;
	int cloud2 = 1;
	float cloudX = 0f;
	
	
	public LwpCanvas(EnvironmentBeauty launch, SpriteBatch batcher) {
		super(launch);
		this.batch = batcher;
		// The atlas has to be loaded before declareAssets, because image() reads launch.atlas.
		getTexture("plantpack");
		declareAssets();
		initialize();
	}

	@Override
	void declareAssets() {
		bg = image("bg");
		plantbg = image("bgplants");
		bunch1 = image("bunch1");
		bunch2 = image("bunch2");
		moving_flower[0] = image("movingflower");
		moving_flower[1] = image("movingflower2");
		moving_flower[2] = image("movingflower3");
		for (int i = 2; i<=4; i++) {
			falling_flower[i-2] = image("flower" + i);
		}
		for (int i = 1; i<=6; i++) {
			cloud[i-1] = image("cloud" + i);
		}
	}
	
	@Override
	void initialize() {
		// Two flowers to start with; addFlower adds the rest over time.
		for (int i = 1; i<=2; i++) {
			Flower flower = new Flower(this, launch.flower_speed);
		    flowerList.add(flower);
		}
	}
	
	private void addFlower() {
		// One flower per 500 ms until the list holds flower_density. With density 15, the 13 still
		// missing arrive over about 6.5 seconds.
		if (flowerList.size() < launch.flower_density) {
			if (System.currentTimeMillis() - elapsedTime > 500) {
				Flower flower = new Flower(this, launch.flower_speed);
			    flowerList.add(flower);
			    elapsedTime = System.currentTimeMillis();
			}
		}
	}
	
	private void removeFlower() {
		// Each flower moves one step before its bounds check. One that is more than 80 units past
		// the bottom, left or right edge is removed through the iterator, which keeps the loop
		// valid while the list shrinks.
		Iterator<Flower> itr = flowerList.iterator();
		while(itr.hasNext()) 
	    {
		  Flower flower = itr.next();
		  flower.update();
	      if(flower.posY < -80 || flower.posX < -80 || flower.posX > launch.screen_Width + 80)
	      {
	         itr.remove();
	      }
	    }
	}
	
	@Override
	protected void update() {
		rotatingAngle();
		addFlower();
		removeFlower();
	}
	
	/**
	 * Once an angle goes past its bound, its step changes sign and the angle steps back. angle1
	 * climbs by 0.04 to about 5.04, then goes back to 5.00, so each stem rocks between roughly
	 * minus and plus its bound.
	 */
	private void rotatingAngle() {
		if (angle1 < -5 || angle1 > 5) {
			interval1 = interval1 * (-1 );
			angle1 = angle1 + interval1;
		}else {
			angle1 = angle1 + interval1;
		}
		
		if (angle2 < -4 || angle2 > 4) {
			interval2 = interval2 * (-1 );
			angle2 = angle2 + interval2;
		}else {
			angle2 = angle2 + interval2;
		}
		
		if (angle3 < -3 || angle3 > 3) {
			interval3 = interval3 * (-1 );
			angle3 = angle3 + interval3;
		}else {
			angle3 = angle3 + interval3;
		}
		
	}
	
	@Override
	protected void present() {
		update();
		// Draw order sets the depth, since the batch has no depth test.
		batch.draw(bg, 0, 0);
		drawCloud();
		batch.draw(plantbg, 0, 0);
		
		for (Flower flower : flowerList) {
			if (flower.direction == 1) {
				drawFlower(flower);
			}
		}
		
		// The origin is at the bottom centre, so each stem rotates about its base.
		batch.draw(moving_flower[2], 170, -50, moving_flower[2].getRegionWidth()/2f, 0, 
				moving_flower[2].getRegionWidth(), moving_flower[2].getRegionHeight(), 1, 1, angle3);

		batch.draw(bunch1, 200, 20);

		batch.draw(moving_flower[0], 10, -10, moving_flower[0].getRegionWidth()/2f, 0, 
				moving_flower[0].getRegionWidth(), moving_flower[0].getRegionHeight(), 1, 1, angle1);
		
		batch.draw(moving_flower[1], 330, -60, moving_flower[1].getRegionWidth()/2f, 0, 
				moving_flower[1].getRegionWidth(), moving_flower[1].getRegionHeight(), 1, 1, angle2);
	
		batch.draw(moving_flower[2], 300, -60, moving_flower[2].getRegionWidth()/2f, 0, 
				moving_flower[2].getRegionWidth(), moving_flower[2].getRegionHeight(), 1, 1, angle3);
		
		batch.draw(bunch2, -20, -30);
		
		batch.draw(moving_flower[1], 30, -30, moving_flower[1].getRegionWidth()/2f, 0, 
				moving_flower[1].getRegionWidth(), moving_flower[1].getRegionHeight(), 1, 1, angle2);
		
		batch.draw(moving_flower[0], 180, -60, moving_flower[0].getRegionWidth()/2f, 0, 
				moving_flower[0].getRegionWidth(), moving_flower[0].getRegionHeight(), 1, 1, angle1);
		

		for (Flower flower : flowerList) {
			if (flower.direction == 2) {
				drawFlower(flower);
			}
		}
	}

	private void drawCloud() {
		updateCloud();
		// Two screen-sized cloud images sit end to end at half height, with the second just right
		// of the first, so the strip has no gap while it scrolls left.
		batch.draw(cloud[cloud1], cloudX, launch.screen_Height/2, launch.screen_Width, launch.screen_Height);
		batch.draw(cloud[cloud2], launch.screen_Width + cloudX, launch.screen_Height/2, launch.screen_Width, launch.screen_Height);
	}
	
	private void updateCloud() {
		// After a full screen of scrolling, the second cloud becomes the first and a new one
		// follows. The pair runs (0,1), (1,2) through (4,5), then (5,0) and back to (0,1), since
		// cloud2 wraps after 5.
		cloudX = cloudX - launch.cloud_speed;
		if (cloudX < -launch.screen_Width) {
			cloudX = 0;
			cloud1 = cloud2;
			cloud2 = cloud2 + 1;
		}
		if (cloud2 > 5) {
			cloud2 = 0;
		}
	}
	
	private void drawFlower(Flower flower) {
		// The flower is scaled to its chosen size, then rotated by its angle about its centre.
		switch (flower.type) {
		case 1: batch.draw(falling_flower[0], flower.posX, flower.posY, flower.width/2, flower.height/2, 
				 flower.width, flower.height, 1, 1, flower.angle); break;
		case 2: batch.draw(falling_flower[1], flower.posX, flower.posY, flower.width/2, flower.height/2, 
			flower.width, flower.height, 1, 1, flower.angle); break;
		case 3: batch.draw(falling_flower[2], flower.posX, flower.posY, flower.width/2, flower.height/2, 
			flower.width, flower.height, 1, 1, flower.angle); break;
		}
	}
	
	@Override
	void dispose() {}
}
