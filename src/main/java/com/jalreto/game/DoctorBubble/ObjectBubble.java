/*
 * A bubble cell on the board. onAction steps a 20-tick animation cycle and counts ticks while the
 * bubble is contagious. onRender picks the image from c, infected, status and frame.
 */
package com.jalreto.game.DoctorBubble;

import android.graphics.Bitmap;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class ObjectBubble extends GameObject  {

	public boolean infected, contagious;
	public int contagiousTick;
	private int tick_anim = 20;
	public int radius;
	private int frame;
	public int status;
	private Bitmap bmp;
	public int link;
	public int group;
	public int c;
	
	
	public ObjectBubble (int _radius){
		radius = _radius;

		contagious = false;
		infected = false;
		contagiousTick = 0;
		
		// status is 0 to 14, and onRender animates only when it is 3 or less, so roughly 4 cycles
		// in 15 play the animation.
		status = (int)(Math.random()*15);
		frame = 0;
	}	
	
	@Override
	public void onReset(){
		contagious = false;
		infected = false;
		enabled = false;
		c = -1;
	}

	@Override
	public void onAction(){

		if (enabled){

			tick_anim--;
			
			if (contagious) contagiousTick++;
			
			// In slow mode the frame stays 0 but tick_anim keeps falling below zero. The cycle
			// therefore restarts on the first tick after slow mode ends.
			if (App.slow == true) {
				frame = 0;
			} else {
				// Starting from 20, ticks 19–15 show frame 0, 14–10 frame 1, 9–5 frame 2 and 4–1
				// frame 3. At 0 the cycle resets and a new status is drawn.
				if (tick_anim < 15) frame = 1;
				if (tick_anim < 10) frame = 2;
				if (tick_anim < 5) frame = 3;
				
				if (tick_anim <= 0) {
					tick_anim = 20;
					frame = 0;
					status = (int)(Math.random()*15);
				}
			}			
		}
	}
		
	@Override
	public void onRender() {
		// A c of -1, set by onReset, marks an empty cell, and nothing is drawn.
		if (c<0) return;
		if (enabled){
			if (infected) {
				bmp = Game.getBitmap(ManagerItems.getMicrobe(15).normal);
			} else if (c < ManagerItems.COLOR_COUNT){
				bmp = Game.getBitmap(status>3 ? ManagerItems.getMicrobe(c).normal : ManagerItems.getMicrobe(c).anims[frame] );
			} else {
				bmp = Game.getBitmap( ManagerItems.getMicrobe(c).normal  );
			}
			// The image is centred on x,y by subtracting radius and drawn at a fixed size of 36
			// scaled units.
			Game.drawBitmap(bmp,(int)x-radius, (int)y-radius,(int)(36*App.multiplier),(int)(36*App.multiplier));
		}
	}
	

}
