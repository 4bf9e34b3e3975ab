/*
 * A horizontal touch slider that turns the touch x position inside its bounds into one of a fixed
 * number of steps, and on release moves the button to that step's position over three frames. The
 * step index and button x are static, so all instances share them. The label and getStep both show
 * the index plus two.
 */
package com.jalreto.game.DoctorBubble;

import android.graphics.Bitmap;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.TouchScreen;

public class UISlider extends GameObject{

	public static int  currentStep;
	private int steps;
	private Bitmap bmButton;
	private static int btnX;
	private boolean anim;
	private int finalX;
	private int stepX;
	private int tick;
	
	public UISlider(int steps, int x, int y, int w, int h){
		bmButton = Game.getBitmap(K.GFX_SLIDER_ICONE_SELECTION);
		this.steps = steps;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		UISlider.currentStep = 2;
		// The button x is the step times the step spacing plus the scaled s(40) offset, dividing
		// first; with s(40)=40, w=440 and 5 steps, 400/4*2+40 gives 240.
		UISlider.btnX = (w-LayoutUtils.s(40)) / (this.steps-1)* UISlider.currentStep + LayoutUtils.s(40);
		this.anim = false;
	}

	
	public void setStep(int currentStep){
		UISlider.currentStep = currentStep;
		UISlider.btnX = (w-LayoutUtils.s(40)) / (this.steps-1)* UISlider.currentStep + LayoutUtils.s(40);
	}
	@Override
	public void onAction() {                                      
		if((TouchScreen.pressed )&& (TouchScreen.x > this.x) && (TouchScreen.x < (this.x+w)) 
				&& (TouchScreen.y > this.y) && (TouchScreen.y < (this.y+h))){
			UISlider.btnX = TouchScreen.x;
			// Maps x back to an index, multiplying by steps rather than steps-1; x=240 gives
			// 200*5/400=2, while x near the right edge gives steps, which the clamp reduces to
			// steps-1.
			UISlider.currentStep = (UISlider.btnX-LayoutUtils.s(40)) * this.steps / (w-LayoutUtils.s(40));
			if(UISlider.currentStep > this.steps - 1){
				UISlider.currentStep = this.steps - 1;
			}
		}
		
		// on release, snap the button to the nearest step over a few frames
		if(TouchScreen.eventUp){	
			UISlider.currentStep = (UISlider.btnX-LayoutUtils.s(40)) * this.steps / (w-LayoutUtils.s(40));
			if(UISlider.currentStep > this.steps - 1){
				UISlider.currentStep = this.steps - 1;
			}
			this.anim = true;
			this.finalX = (w-LayoutUtils.s(40)) / (this.steps-1)* UISlider.currentStep + LayoutUtils.s(40);
			// Integer third of the distance, so after three ticks the button can end up to two
			// pixels short of finalX.
			this.stepX = (this.finalX - UISlider.btnX)/3;  
			this.tick = 0;   
		}
		
		if(this.anim == true){
			UISlider.btnX += this.stepX;
			this.tick++;
			if(this.tick >= 3){
				this.anim = false;
			}
		}
	}
	
	@Override
	public void onRender() {
		Game.drawText("" +(UISlider.currentStep+2)+ " " + Game.getResString(R.string.slider_item_name), (int)this.x+(w/2), (int)this.y+LayoutUtils.s(12), App.paintMedium);
		Game.drawBitmap(Game.getBitmap(K.GFX_SLIDER_BARRE), (int)this.x, (int)this.y+(h/2)+LayoutUtils.s(6), w, LayoutUtils.s(12));
		Game.drawBitmap(this.bmButton, UISlider.btnX - LayoutUtils.s(8), (int)this.y+(h/2)-LayoutUtils.s(5), LayoutUtils.s(37),LayoutUtils.s(31));
	}
	public int getStep(){
		return currentStep + 2;
	}
}
