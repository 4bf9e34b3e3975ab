/*
 * A fired bubble that steps along its velocity, tests contact with enabled grid bubbles in a
 * vertical band around it, and when it touches one or reaches the top rows writes its color into a
 * cell of StagePlay.mat and calls stick. stick reads the landing cell from bx and by, searches for
 * a same-color group, deletes groups of three or more, drops unlinked bubbles, then checks for
 * loss or win and pushes or adds rows by game mode. A bubble whose color index is at least
 * ManagerItems.COLOR_COUNT is a bonus: it goes to dropBonus and processBonus instead of being
 * placed. Side walls reflect the horizontal velocity.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public final class ObjectBubbleGum extends GameObject {
	public int radius = StagePlay.MAXR;
	public int color;
	/**
	 * bx and by hold the grid column and row chosen for landing; stick and the StagePlay searches
	 * read them.
	 */
	public int bx;
	public int by;
	public int colorHit;

	/**
	 * Velocity is not set here, and onAction does nothing while vx and vy are both zero, so the
	 * bubble stays still until a caller assigns them.
	 */
	public ObjectBubbleGum(int posX, int posY, int c) {
		this.color = c;
		this.x = posX;
		this.y = posY;
		this.show();
	}

	@Override
	public void onAction() {
		if (visible && (vx != 0 || vy != 0)) {
			// ds is the speed truncated to an int; the loop takes ds small steps of sx, sy so that
			// contact is tested along the path rather than only at the end of the frame.
			int ds = (int) Math.sqrt(vx * vx + vy * vy);
			float sx = vx / ds, sy = vy / ds;

			for (int i = 0; i < ds; i++) {
				x += sx;
				y += sy;
				// Only grid bubbles whose y lies within two radii above or below the current y are
				// tested.
				if (collidAN(this, (int) y - (radius * 2), (int) y + (radius * 2))) {
					// The cell is taken from the previous step's position, before the overlap,
					// then clamped into the grid and into the row's column count.
					bx = StagePlay.getCol((int) (x - sx), (int) (y - sy));
					by = StagePlay.getRow((int) (y - sy));
					// Try getting out of the bubble
					if (bx < 0)
						bx = 0;
					if (by < 0)
						by = 0;
					if (bx >= StagePlay.MAXX)
						bx = StagePlay.MAXX - 1;
					if (by >= StagePlay.MAXY)
						by = StagePlay.MAXY - 1;
					if (bx >= StagePlay.ColCount(by)) {
						bx = StagePlay.ColCount(by) - 1;
					} else if (bx < 0) {
						bx = 0;
					}
					// If that cell is occupied, shift one column against the direction of travel;
					// if this runs off the row, clamp and drop one row when the clamped cell is
					// occupied too.
					if (StagePlay.mat[bx][by].enabled) {
						if (sx > 0)
							bx--;
						else
							bx++;

						if (bx >= StagePlay.ColCount(by)) {
							bx = StagePlay.ColCount(by) - 1;
							if (StagePlay.mat[bx][by].enabled) {
								by++;
							}
						} else if (bx < 0) {
							bx = 0;
							if (StagePlay.mat[bx][by].enabled) {
								by++;
							}
						}
					}
					// If the cell is still outside the grid nothing is placed, but the loop still
					// breaks.
					if (!StagePlay.isOut(bx, by)) {

						ObjectBubble o = StagePlay.mat[bx][by];
						o.contagious = false;
						if (color < ManagerItems.COLOR_COUNT) {
							o.enabled = true;
							o.c = color;
							// Cell screen position is MAXR + ColStart(row) + col * MAXS across and
							// MAXN + row * MAXM down.
							o.x = StagePlay.MAXR + StagePlay.ColStart(by) + bx
									* StagePlay.MAXS;
							o.y = StagePlay.MAXN + by * StagePlay.MAXM;
						}
						StagePlay.tick_infected--;
						stick();
					}
					break;
				} else {
					// Without contact, stepping continues while the row is at or below push_length
					// or the cell is inside the grid; only a cell outside the grid above
					// push_length makes the bubble stick, snapping it to row push_length.
					bx = StagePlay.getCol((int) (x - sx), (int) (y - sy));
					by = StagePlay.getRow((int) (y - sy));
					// Try getting out of the plate
					if (by >= StagePlay.push_length || !StagePlay.isOut(bx, by))
						continue;
					if (by < StagePlay.push_length)
						by = StagePlay.push_length;
					else
						by = StagePlay.MAXY;
					if (bx >= StagePlay.ColCount(by)) {
						bx = StagePlay.ColCount(by) - 1;
					} else if (bx < 0) {
						bx = 0;
					}
					ObjectBubble o = StagePlay.mat[bx][by];
					if (color < ManagerItems.COLOR_COUNT) {
						o.contagious = false;
						o.enabled = true;
						o.c = color;
						o.x = StagePlay.MAXR + StagePlay.ColStart(by) + bx
								* StagePlay.MAXS;
						o.y = StagePlay.MAXN + by * StagePlay.MAXM;
					} else {
						// A bonus color clears the cell instead of filling it.
						StagePlay.dropBonus(bx, by, color);
						o.enabled = false;
						StagePlay.processBonus(color, bx, by, color);
					}
					StagePlay.tick_infected--;
					stick();
					break;
				}
			}
			// Bounce off the side walls
			if (x - radius <= 0 + sx + StagePlay.MARGIN) {
				vx = -vx;
				x = radius + 2 * sx + StagePlay.MARGIN;
			}
			if (x + radius >= Game.mBufferWidth - sx - StagePlay.MARGIN) {
				vx = -vx;
				x = (Game.mBufferWidth) - radius - 2 * sx - StagePlay.MARGIN;
			}
		}
	}

	@Override
	public void onRender() {
		// Draws the first frame of the color's animation as a MAXS square with its top-left corner
		// at x - radius, y - radius.
		Game.drawBitmap(Game.getBitmap(ManagerItems.getAnims(this.color)[0]),
				((int) x - radius), ((int) y - radius), StagePlay.MAXS,
				StagePlay.MAXS);
	}

	/**
	 * Rows are scanned from the bottom up and the first overlap returns true; a bonus bubble is
	 * disabled here and processed at its own cell with the hit bubble's color.
	 */
	private boolean collidAN(ObjectBubbleGum b, long miny, long maxy) {
		for (int j = StagePlay.MAXY - 1; j >= 0; j--) {
			for (int i = 0; i < StagePlay.ColCount(j); i++) {
				ObjectBubble o = StagePlay.mat[i][j];
				if (o.enabled && o.c >= 0 && o.y >= miny && o.y <= maxy) {
					if (collidAB(b, o)) {
						if (b.color >= ManagerItems.COLOR_COUNT) {
							StagePlay.dropBonus(StagePlay.getCol((int) b.x,
									(int) b.y), StagePlay.getRow((int) b.y),
									b.color);
							b.enabled = false;
							StagePlay.processBonus(
									b.color,
									StagePlay.getCol((int) b.x, (int) b.y),
									StagePlay.getRow((int) b.y), o.c);
						}
						return true;
					}
				}
			}
		}
		return false;
	}

	private boolean collidAB(ObjectBubbleGum b, ObjectBubble o) {
		int dx = (int) (b.x - o.x);
		int dy = (int) (b.y - o.y);
		// Contact needs the center distance to be at most the summed radii minus 3; with radii of
		// 20 each, a distance of 37 counts and 38 does not.
		int dd = (int) (Math.sqrt((dx * dx) + (dy * dy)));
		if (dd <= b.radius + o.radius - 3)
			return true;
		return false;
	}

	private void stick() {
		App.sndStick.play();
		StagePlay.BlocCount = 0;
		StagePlay.BlocColor = StagePlay.getColor(bx, by);

		StagePlay.checkContagiousAround(bx, by);
		StagePlay.checkBonusAround(bx, by, StagePlay.BlocColor);

		// The flags are cleared before each of the two searches.
		StagePlay.ClearFlags();
		StagePlay.Search(bx, by);
		if (StagePlay.BlocCount >= 3) {
			// delete if 3 or more
			StagePlay.DeleteColor();
		}
		StagePlay.ClearFlags();
		StagePlay.SearchLink();
		StagePlay.DeleteNoLink();

		// On loss, lock, shooting and visible are left untouched; only the fail-stage fields are
		// filled and a wait is set.
		if (StagePlay.checkLoose()) {
			StagePlay.textSplash.show(R.string.res_loose, 0xffd21821);
			App.sndLose.play();
			if (StagePlay.gameMode == EGameMode.CHALLENGE) {
				App.loseStreak++;

				StageFailChallenge.pack = StagePlay.pack;
				StageFailChallenge.level = StagePlay.level;
				StageFailChallenge.score = StagePlay.score;
				StagePlay.wait(7);
			} else if (StagePlay.gameMode == EGameMode.SURVIVAL) {
				StageFailSurvival.score = StagePlay.score;
				StageFailSurvival.maxc = StagePlay.var_maxc;
				StageFailSurvival.saveProgress();

				StagePlay.wait(4);
			}

		} else {
			if (StagePlay.isInfected && !StagePlay.checkContagion()) {
				StagePlay.desinfect();
			}
			StagePlay.incrementScore();
			// push_count counts landed shots; at push_max challenge mode pushes a row, while
			// survival adds one and shortens the interval, e.g. 6 becomes 5, never below 3.
			StagePlay.push_count++;

			if (StagePlay.gameMode == EGameMode.CHALLENGE
					&& StagePlay.push_count == StagePlay.push_max) {
				StagePlay.push_count = 0;
				StagePlay.pushRow();
			}
			if (StagePlay.gameMode == EGameMode.SURVIVAL
					&& StagePlay.push_count == StagePlay.push_max) {
				StagePlay.push_count = 0;
				StagePlay.addRow();
				if (StagePlay.push_max > 3)
					StagePlay.push_max--;
			}

			StagePlay.checkColors();

			if (StagePlay.checkWin()) {
				App.loseStreak = 0;

				StageWin.gameMode = StagePlay.gameMode;
				StageWin.pack = StagePlay.pack;
				StageWin.level = StagePlay.level;
				StageWin.score = StagePlay.score;
				StageWin.saveProgress();

				StagePlay.textSplash.show(R.string.res_win, 0xff41e847);

				StagePlay.wait(3);
			}

			// Clearing lock and shooting and hiding the bubble happen only when the game was not
			// lost.
			StagePlay.lock = false;
			StagePlay.shooting = false;
			this.visible = false;
		}
	}
}
