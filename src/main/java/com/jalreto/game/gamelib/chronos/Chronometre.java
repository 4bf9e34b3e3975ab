/*
 * An abstract stopwatch that adds up elapsed time over several start/stop runs, reading the clock
 * from the subclass's time(); save and restore keep one snapshot of the total.
 */
package com.jalreto.game.gamelib.chronos;

import java.io.Serializable;

public abstract class Chronometre implements Serializable {
	private boolean is_started;
	private long nmilis;
	private long time;
	private long save_time;

	public Chronometre() {
		reset();
	}

	public void reset() {
		is_started = false;
		time = 0;
	}

	public void start() {
		is_started = true;
		nmilis = time();
	}

	public void stop() {
		is_started = false;
		// Adds the span since start() to the running total.
		time += time() - nmilis;
	}

	public long getTime() {
		// While running, includes the current span without changing any state.
		return (is_started) ? (time + time() - nmilis) : time;
	}

	/**
	 * For example, 65432 gives m=1, s=5, ms=432, so "1:05.432"; m above 60 gives "too big".
	 */
	public static String timeToString(long time) {
		String out;

		long m = time / 1000 / 60;
		long s = time / 1000 % 60;
		long ms = time % 1000;

		if (ms < 10) {
			out = "00" + ms;
		} else if (ms < 100) {
			out = "0" + ms;
		} else {
			out = ms + "";
		}

		out = "." + out;

		if (s < 10) {
			out = "0" + s + out;
		} else {
			out = s + out;
		}

		if (m != 0) {
			if (m > 60) {
				out = "too big";
			} else {
				out = m + ":" + out;
			}
		}

		return out;
	}

	public void setTime(long intialTimeMilis) {
		is_started = false;
		this.time = intialTimeMilis;
	}

	public abstract long time();

	public void restore() {

		time = save_time;
		is_started = false;
	}

	public void save() {
		// Calling this while running captures the total so far; restore() then leaves the
		// stopwatch stopped.
		save_time = getTime();
		
	}

}
