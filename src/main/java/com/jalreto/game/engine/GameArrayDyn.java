package com.jalreto.game.engine;

import java.util.ArrayList;

/**
 * A pool of objects: a disabled one is reused before a new one is created
 */
public abstract class GameArrayDyn<T extends GameObject> {
	private final ArrayList<T> objects = new ArrayList<T>();

	public abstract T createObject();

	public T allocate() {
		T o = null;
		for (T t : objects) {
			if (!t.enabled) {
				o = t;
				break;
			}
		}
		if (o == null) {
			o = createObject();
			objects.add(o);
		}
		o.onReset();
		return o;
	}

	public void onAction() {
		for (T o : objects) {
			o.onAction();
		}
	}

	public void onRender() {
		for (T o : objects) {
			o.onRender();
		}
	}
}
