/*
 * A single falling flower. The constructor picks at random its sprite type, size tier, sway width,
 * side, a start just above the screen and a fall speed. update drops it by speedY and sets its
 * horizontal place from a cosine of its height. LwpCanvas reads the fields to draw it and removes
 * it once it leaves the screen.
 */
package com.lanrifen.beauty;

public class Flower {
	float width;
	float height;
	float angle;
	float posX;
	float posY;
	
	boolean flip = false;
	boolean isTouch = false;
	float speedY = 0;
	/**
	 * Size tiers for each type, scaled 1, 0.8 and 0.6.
	 */
	float flowerWidth1[] = {93,74.4f,55.8f};
	float flowerheight1[] = {59,47.2f,35.4f};
	
	float flowerWidth2[] = {37,29.6f,22.2f};
	float flowerheight2[] = {23,18.4f,13.8f};
	
	float flowerWidth3[] = {65,52,39};
	float flowerheight3[] = {45,36,27};

	
	int wave = 0;
	
	int type;
	int direction; // 1- right 2- left
	float pos;
	LwpCanvas canvas;
	long elapsedTime;
	public Flower(LwpCanvas canvas, int speed){
		this.canvas = canvas;
		// The +1 in getRandom makes both ends reachable: 1 plus a value below 3 gives 1, 2 or 3.
		type = getRandom(1,3);
		int size = getRandom(0,2);
		switch (type) {
		case 1 : width = flowerWidth1[size]; height = flowerheight1[size];  break;
		case 2 : width = flowerWidth2[size];height = flowerheight2[size];  break;
		case 3 : width = flowerWidth3[size];height = flowerheight3[size];  break;
		}
		
		angle = getRandom(0,360);
		wave  = getRandom(50,100);
		// The start lies between the top edge and a quarter screen above it: for height 711, that
		// is 711 to about 888.
		posY = getRandom(canvas.launch.screen_Height, canvas.launch.screen_Height
				+ (canvas.launch.screen_Height / 4 ));
		
		direction = getRandom(1,2);
		switch (direction) {
		// Direction 1 starts on the right half with flip set. Direction 2 starts on the left half.
		// pos keeps the centre of the sway.
		case 1 : flip = true; posX = getRandom(canvas.launch.screen_Width / 2, canvas.launch.screen_Width);
			pos = posX; break;
		case 2 : posX = getRandom(0, canvas.launch.screen_Width / 2); 
			pos = posX; break;
		}
		
		// A speed other than 1, 2 or 3 leaves speedY at 0, and the flower never falls.
		switch (speed) {
		case 1 : speedY = getRandomFloat(0.1f, 0.3f); break;
		case 2 : speedY = getRandomFloat(0.2f, 0.4f); break;
		case 3 : speedY = getRandomFloat(0.4f, 0.6f); break;
		}
	}
	
	private float getRandomFloat(float min, float max) {
		// The span is (max-min)+1, so (0.1, 0.3) gives values from 0.1 up to just under 1.3.
		return (float) (min + Math.random() * ((max-min) + 1));
	}
	
	private int getRandom(float min, float max) {
		return (int) (min + Math.random() * ((max-min) + 1));
	}
	
	public void update() {
		if(direction == 1) {
			angle += 0.08;
			// The offset is a cosine of the height, so the flower swings wave units either way of
			// pos, once every 2π·wave units of fall. For example, wave 50 gives ±50.
			posX = pos + -(float) Math.cos(posY/wave) * wave;
		}
		else {
			angle -= 0.07;
			posX = pos - -(float) Math.cos(posY/wave) * wave;
		}
		
		// The camera's y axis points up, so lowering posY moves the flower down the screen.
		posY = posY - speedY;
	}
	
	/**
	 * This pushes the flower 5 units along its side and 2 units down. The next update works out
	 * posX again from pos, so the sideways push lasts only until then.
	 */
	public void touchArea() {
		if (direction == 1) {
			angle = angle + 1f;
			posX = posX + 5;
		}
		else {
			angle = angle - 1f;
			posX = posX - 5;
		}
		posY = posY - 2;
	}
}
