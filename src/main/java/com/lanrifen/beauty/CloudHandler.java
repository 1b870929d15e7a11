/*
 * Holds a counter and empty update and present methods.
 */
package com.lanrifen.beauty;

public class CloudHandler {
	int counter = 0;
	
	public CloudHandler (){
		
	}
	
	protected void update() {
		
	}
	
	protected void present() {
		
	}
}
