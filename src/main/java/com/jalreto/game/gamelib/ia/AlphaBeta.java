/*
 * Searches the game tree to a fixed depth with alpha-beta pruning, using a MiniMaxAble engine to
 * list moves, play and cancel them, and score positions. process() resets the counters and starts
 * the recursion, which switches sides at each level by flipping ia. Each depth has its own
 * preallocated move container, so a level's move list survives while its children are searched.
 */
package com.jalreto.game.gamelib.ia;

import com.jalreto.game.gamelib.TwoTeamsE;

public class AlphaBeta<Coup extends CoupInterface> implements Ia<Coup>
{
	private MiniMaxAble<Coup> engine;
	CoupContainer<Coup> containers[];
	private int max_p;
	private TwoTeamsE color;
	public int nbr_coupes;
	public int nbr_parcours;

	public AlphaBeta(MiniMaxAble<Coup> engine, int pmax, TwoTeamsE color)
	{
		this.engine = engine;
		this.max_p = pmax;
		this.color = color;

		// Slot p - 1 serves depth p, so max_p slots cover every depth from the root down to 1.
		containers = new CoupContainer[max_p];

		for (int n = 0; n < max_p; n ++)
		{
			containers[n] = new CoupContainer<Coup>();

			engine.init(containers[n]);
		}
	}
	
	private Coup best_move;

	public Coup process()
	{
		best_move = null;
		
		nbr_parcours = 0;
		nbr_coupes = 0;
		
		process(true, max_p, 0, Long.MIN_VALUE, Long.MAX_VALUE);

		return best_move;
	}

	public long process(boolean ia, int p, int revp, long alpha, long beta)
	{
		final int next_revp = revp + 1;
		
		nbr_parcours ++;
		
		if ((p == 0) || engine.ended())
			return engine.eval(color, revp, max_p);
		
		final int p2 = p - 1;
		final boolean not_ia = !ia;
		
		long best_score;
		Coup best = null;

		if (ia)
			best_score = Long.MIN_VALUE; 
		else
			best_score = Long.MAX_VALUE;

		final CoupContainer<Coup> coups = containers[p2];

		engine.fill(coups, ia);
		
		final Object[] array = coups.array;
		final int n = coups.n;
			
		for (int coup_index=0; coup_index < n; coup_index++)
		{
			final Coup c = (Coup) array[coup_index];
				
			// Each move is simulated, searched, then passed to cancel before the next one is
			// tried.
			engine.simulation(c, ia);
		
			final long this_eval = process(not_ia, p2, next_revp, alpha, beta);
			
			engine.cancel(c);
			
			boolean better = false;

			// On ia levels the lowest child score is kept and narrows beta. A score at or below
			// alpha returns alpha at once.
			if (ia)
			{
				if ((best == null) || (this_eval < best_score))
				{
					if (this_eval <= alpha)
					{
						nbr_coupes ++;
						return alpha;
					}

					if (beta > this_eval)
						beta = this_eval;

					better = true;
				}
				
			} else
			{
				if ((best == null) || (this_eval > best_score))
				{
					if (this_eval >= beta)
					{
						nbr_coupes ++;
						return beta;
					}
						
					if (alpha < this_eval)
						alpha = this_eval;

					better = true;
				}
			}
			
			if (better)
			{
				best_score = this_eval;
				best = c;
			}
		}
			
		if (best == null)
			return engine.eval(color, revp, max_p);
		else
			best_move = best;

		return best_score;
	}
}
