/*
 * Keeps game objects together with a Prop whose x and y hold each one's resting position, and
 * moves them either at once or as a timed slide. During a slide, onAction only repositions the
 * objects and gives them no onAction of their own. When the slide ends, each object is snapped to
 * its rest plus the offset, and that spot becomes its new rest.
 */
package com.jalreto.game.engine.objects;

import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.IGameEvents;
import com.jalreto.game.gamelib.common.Couple;

import java.util.LinkedList;

public class ButtonGroup implements IGameEvents {

	public LinkedList<Couple<GameObject,Prop>> li=new LinkedList<Couple<GameObject,Prop>>();

	public void add(GameObject b) {
	 li.add(new Couple<GameObject, Prop>(b,new Prop(b)));
	}
	public void clear() {
		li.clear();
	}
	@Override
	public void onRender() {
        for (Couple<GameObject, Prop> i : li)
		{
			i.f1.onRender();
		}
	}

	public void translate(float x, float y) {
		for (Couple<GameObject, Prop> i : li)
		{

			i.f1.setX(i.f1.x+x);
			i.f1.setY(i.f1.y+y);
			i.f2.x+=x;
			i.f2.y+=y;
		 
		}
	}
	
	float endx, endy;
	float duration;
	long init_time;
	boolean rev;
	public boolean animate;
	
	/**
	 * Only records the slide; onAction moves the objects by x, y over time milliseconds.
	 */
	public void translate(float x, float y, int time, boolean sens) {
		rev = sens;
		animate=true;
		init_time = System.currentTimeMillis(); 
		duration = time;
		endx = x;
		endy = y;
	 
	}
	
	@Override
	public synchronized void onAction() {
		double t = 0;
		boolean animate=this.animate;
		boolean rev=this.rev;
		boolean endAnimation=false;
		if (animate) {
		    long time = System.currentTimeMillis();
		    double diff = (int) (time-init_time);
		    // On overrun the local animate is cleared too, so this frame takes the snapping
		    // branch.
		    if (diff>duration) {
		    	diff=duration;
		    	animate=this.animate=false;
		    	endAnimation=true;
		    }
		    
		    t = diff/duration;
		    if (t<0) t = 0;
		    if (t>1) t = 1;
 
		}
 
		// each object gets a steeper easing exponent than the previous one
		double n = 2.2f;
        double dn=8.0/li.size();
        
        for (Couple<GameObject, Prop> i : li)
		{
		   if (animate) {
			   n+=dn;
		       double t2=t;
		       if (rev) t2 = 1-t2;
		       // This gives t2 = t^n, an ease-in. With four objects dn = 2, so the exponents are
		       // 4.2, 6.2, 8.2 and 10.2, and at t = 0.5 the first has covered about 5%. With rev
		       // set the curve is mirrored to 1 - (1 - t)^n.
		       if (t2!=0) t2 = Math.exp(Math.log(t2)*n);
		       if (Double.isInfinite(t2)||Double.isNaN(t2)) t2=0;
		       
		       if (rev) t2 = 1-t2; 
		       i.f1.setX((float) (i.f2.x+endx*t2));
		       i.f1.setY((float) (i.f2.y+endy*t2));
		        
		   } else{
			    if (endAnimation) {
			    	i.f1.setX(i.f2.x+endx);
			    	i.f1.setY(i.f2.y+endy);
			    	i.f2.x=i.f1.x;
			    	i.f2.y=i.f1.y;
			    }
			    i.f1.onAction();
		   }
		
		}
	}
	public void endAnimation() {
		if (this.animate) {
			for (Couple<GameObject, Prop> i : li)
			{
				// Skips to the end: objects return to rest, then the immediate translate moves
				// them and their rests by the full offset.
				i.f1.setX(i.f2.x);
				i.f1.setY(i.f2.y);
			}
			this.translate(endx, endy);
		}
		this.animate=false;
	}

}
