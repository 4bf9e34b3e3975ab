/*
 * Lays out added objects in one horizontal row across the buffer width, spacing them evenly and
 * centring each vertically within the tallest. add accumulates total width and height, align
 * positions the children, and onRender re-runs align whenever the box has moved since the last
 * alignment. Every method synchronizes on the box, so list changes and iteration from threads
 * using them don't interleave.
 */
package com.jalreto.game.engine.objects;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Sprite;

import java.util.LinkedList;

public class HBox extends GameObject {
		boolean hasBorder=true;
		LinkedList<GameObject> li = new LinkedList<GameObject>();
		int nbr=0;
		float totalWidth=0;
		public float maxHeight=0;
		float originalX,originalY;
		public HBox() {
			super();
			x=0;
			w=Game.getBufferWidth();
		}
		synchronized public HBox add(GameObject o) {
			li.add(o);
			totalWidth+=o.getW();
			maxHeight=Math.max(o.h, maxHeight);
			nbr++;
			return this;
		}
		synchronized public void clear() {
			li=new LinkedList<GameObject>();
			nbr=0;
			totalWidth=0;
			maxHeight=0;
		}
		
		synchronized public void align() {
			originalX=x;
			originalY=y;
			h=(int)maxHeight;
			float space_w,addx;
			int nspaces;
            if (hasBorder)
            	nspaces=nbr+1;
            else
            	nspaces=nbr-1;
            	
            // With borders there is a gap before, between and after the items, e.g. w=800, total
            // width 500, 2 items gives 3 gaps of 100, so items start at x+100 and x+200 plus the
            // first width.
            space_w=(w-totalWidth)/nspaces;
            
            if (hasBorder)
                addx=x+space_w;
            else
            	addx=x;
            
            for(GameObject o: li) {
            	float ox,oy;
                ox=addx;
                oy=y+(maxHeight-o.h)/2;
                // these types are positioned by their center
                if (o instanceof Sprite || o instanceof Txt || o instanceof Button || o instanceof BtnPress)
                {
                	ox+=o.getW()/2;
                	oy+=o.h/2;
                } 
                o.setX(ox);
                o.setY(oy);
                addx+=o.getW()+space_w;
            }
		}
		
		@Override
		synchronized public void onAction() {
			 for(GameObject o: li) {
				 o.onAction();
			 }
		}
		
		@Override
		synchronized public void setX(float x) {
			 for(GameObject o: li) {
				 // Children move by the same delta as the box; this.x still holds the old position
				 // here.
				 o.setX(o.x+x-this.x);
			 }
			 super.setX(x);
		}

		@Override
		synchronized public void setY(float y) {
			 for(GameObject o: li) {
				 o.setY(o.y+y-this.y);
			 }
			 super.setY(y);
		}
		@Override
		synchronized public void onRender() {
			if (x!=originalX || y != originalY) align();
			for(GameObject o: li) {
				 o.onRender();
			}
		}
		
		synchronized public void noBorder() {
			hasBorder=false;
		}
		
	}
