/*
 * Represents a bounded non-negative integer as BDD variables, bit i weighing 2^i, and builds BDDs
 * over such numbers. The constructor draws ids from the top bit down, then builds graph, which
 * accepts exactly the values 0..limite. Instance methods compare two numbers, fix a value, or
 * decode values from a PathLowLvl path. The static helpers build a BDD for numbers forming a given
 * set, or rename variables between groups of numbers, sorting the given arrays in place by
 * comparator.
 */
package com.jalreto.game.gamelib.robdd;

import com.jalreto.game.gamelib.robdd.RoBddLowLvl.RoBdd;

import java.util.Arrays;
import java.util.Comparator;

public class Nombre {

	/**
	 * Orders by the id of the lowest bit; ids are shorts, so the subtraction cannot overflow.
	 */
	public static Comparator<? super Nombre> comparator = new Comparator<Nombre>() {
		@Override
		public int compare(Nombre n1, Nombre n2) {
			return n1.bits[0] - n2.bits[0];
		}
	};

	int limite;
	int nbits;
	short bits[];
	RoBddLowLvl r;
	RoBdd graph;

	/**
	 * Gives floor(log2 limite)+1, e.g. 5 gives 3, and 0 gives 0.
	 */
	private static int nbits(int limite) {
		if (limite == 0)
			return 0;
		return nbits(limite / 2) + 1;
	}

	public Nombre(RoBddLowLvl r, int limite) {
		this.limite = limite;
		this.nbits = nbits(limite);
		this.bits = new short[nbits];

		this.r = r;

		for (int i = nbits - 1; i >= 0; i--) {
			bits[i] = BoolGen.next();
		}
		
		graph = genGraph(limite, nbits - 1);
	}

	/**
	 * One node per bit on n's variable whose branches need the same value of this number's bit;
	 * the swap puts the number with the smaller lowest-bit id on top. The loop uses this.nbits, so
	 * both need the same width.
	 */
	public RoBdd same(Nombre n) {
		if (n.bits[0] > bits[0]) {
			return n.same(this);
		} else {
			RoBdd graphs[] = new RoBdd[nbits];
			for (int i = 0; i < nbits; i++) {
				graphs[i] = r.insert(
								n.bits[i],
								r.make(true, bits[i]),
								r.make(false, bits[i]));
			}
			return r.and(graphs);
		}
	}

	public RoBdd different(Nombre n) {
		return r.not(same(n));
	}

	/**
	 * A bit worth more than the remaining limit must be 0; otherwise setting it lowers the limit.
	 * For limite 5: bit2=1 leaves 1, forcing bit1=0 with bit0 free (4,5); bit2=0 leaves bits 1..0
	 * free (0..3).
	 */
	private RoBdd genGraph(int limite, int b) {
		if (b == -1) {
			return r.graph_true;
		}

		int vb = 1 << b;
		if (vb > limite) {
			return r.insert(bits[b], r.graph_false, genGraph(limite, b - 1));
		} else {
			RoBdd if_true = genGraph(limite - vb, b - 1);
			RoBdd if_false = genGraph(limite, b - 1);
			return r.insert(bits[b], if_true, if_false);
		}
	}

	/**
	 * Reads each bit from p.values whether or not it is set.
	 */
	public int getVal(PathLowLvl p) {
		int v = 0;
		for (int i = 0; i < nbits; i++) {
			v += p.values[bits[i]] ? 1 << i : 0;
		}
		return v;
	}

	/**
	 * Returns 2^k values for k unset bits; the k-th unset bit is true in entry j when j/2^k is
	 * even. With bit1 set true and bits 0 and 2 unset, the result is 7, 6, 3, 2.
	 */
	public int[] getVals(PathLowLvl p) {
		int nondef = 0;
		int n = 1;
		for (int i = 0; i < nbits; i++) {
			if (!p.setted[bits[i]]) {
				n *= 2;
				nondef++;
			}
		}

		int values[] = new int[n];
		boolean values_b[][] = new boolean[n][nbits];

		int j;

		int n2 = 1;
		for (int i = 0; i < nbits; i++) {
			if (p.setted[bits[i]]) {
				for (j = 0; j < n; j++) {
					values_b[j][i] = p.values[bits[i]];
				}
			} else {
				for (j = 0; j < n; j++) {
					values_b[j][i] = (j / (n2))%2 == 0;
				}
				n2 *= 2;
			}
		}
		// values_b definis
		for (j = 0; j < n; j++) {
			int v = 0;
			for (int i = 0; i < nbits; i++) {
				v += values_b[j][i] ? 1 << i : 0;
			}
			values[j] = v;
		}
		return values;
	}

	public boolean defined(PathLowLvl p) {
		for (int i = 0; i < nbits; i++) {
			if (!p.setted[bits[i]]) {
				return false;
			}
		}
		return true;
	}

	/*
	 * Un bdd True si il y a exactement n "true" dans les variables passees
	 */

	private static RoBdd ntrue(RoBddLowLvl r, short[] variables, int n, int index) {
		// Variables are tested in array order; a count that cannot be met by the end gives false.
		if (index == variables.length) {
			return (n == 0) ? r.graph_true : r.graph_false;
		}

		RoBdd if_true = (n == 0) ? r.graph_false : ntrue(r, variables, n - 1, index + 1);
		RoBdd if_false = ntrue(r, variables, n, index + 1);

		return r.insert(variables[index], if_true, if_false);
	}

	private static RoBdd ntrue(RoBddLowLvl r, short[] variables, int n) {
		return ntrue(r, variables, n, 0);
	}

	/*
	 * Permet de donnees un set d'entiers en un graph qui les accepte (et
	 * uniquemet ceux la)
	 */

	public static RoBdd set(RoBddLowLvl r, Nombre numbers_set[], int[] int_set) {
		// int_set must be ascending with one entry per number, because filter compares it by
		// position with the sorted decoded values.
		Arrays.sort(numbers_set, comparator);

		int nbits = numbers_set[0].nbits;
		int b[] = new int[nbits];

		// Calcul du nbr de true dans chaque 'colone' (du cote 'valeur')
		for (int i = 0; i < int_set.length; i++) {
			// b[bi] counts the values with bit bi set, e.g. {1,2,3} on 2 bits gives b[0]=2 and
			// b[1]=2.
			for (int v = int_set[i], bi = nbits - 1; bi >= 0; bi--) {
				int bitValue = (1 << bi);
				if (v >= bitValue) {
					v -= bitValue;
					b[bi]++;
				}
			}
		}

		// Generation des colones
		RoBdd ands[] = new RoBdd[nbits];
		short vars[] = new short[numbers_set.length];

		// Matching bit counts are needed but not enough: {0,3} has the same counts as {1,2}, so
		// filter removes such sets.
		for (int bi = 0; bi < nbits; bi++) {
			for (int i = 0; i < numbers_set.length; i++) {
				vars[i] = numbers_set[i].bits[bi];
			}
			ands[bi] = ntrue(r, vars, b[bi]);
		}

		RoBdd bits_graph = r.and(ands);

		return filter(r, bits_graph, numbers_set, int_set, nbits);
	}

	/**
	 * Tables indexed by variable id: bit_num gives the owning number's index and bit_val the bit's
	 * weight.
	 */
	private static RoBdd filter(RoBddLowLvl r, RoBdd graph, Nombre[] numbers_set, int[] int_set, int nbits) {
		int[] values = new int[numbers_set.length];
		for (int i = 0; i < numbers_set.length; i++) {
			values[i] = 0;
		}
		int bit_num[] = new int[65536];
		int bit_val[] = new int[65536];

		for (int i = 0; i < 65536; i++) {
			bit_num[i] = 0;
			bit_val[i] = 0;
		}
		for (int i = 0; i < numbers_set.length; i++) {
			for (int b = 0; b < nbits; b++) {
				bit_num[numbers_set[i].bits[b]] = i;
				bit_val[numbers_set[i].bits[b]] = 1 << b;
			}
		}
		return filter(r, graph, numbers_set, values, int_set, nbits, bit_num, bit_val);
	}

	/**
	 * A true leaf survives only when the sorted sums along its path equal int_set. values is
	 * shared: a weight is added before the true branch and removed after, and bits not tested on a
	 * path add nothing.
	 */
	private static RoBdd filter(RoBddLowLvl r, RoBdd graph, Nombre[] numbers_set, int[] values, int[] int_set, int nbits,
			int bit_num[], int bit_val[]) {
		if (graph.equals(r.graph_false)) {
			return graph;
		}

		if (graph.equals(r.graph_true)) {
			int[] v2 = new int[values.length];
			for (int i = 0; i < values.length; i++) {
				v2[i] = values[i];
			}
			Arrays.sort(v2);
			boolean b = true;
			for (int i = 0; i < values.length; i++) {
				if (v2[i] != int_set[i]) {
					b = false;
					break;
				}
			}
			return b ? r.graph_true : r.graph_false;
		}

		short var = graph.var();

		RoBdd graph_false = filter(r, graph.false_(), numbers_set, values, int_set, nbits, bit_num, bit_val);

		values[bit_num[var]] += bit_val[var];

		RoBdd graph_true = filter(r, graph.true_(), numbers_set, values, int_set, nbits, bit_num, bit_val);

		values[bit_num[var]] -= bit_val[var];

		return r.insert(graph.var(), graph_true, graph_false);
	}

	/*
	 * Appliquer un renommage a un graph par rapport a un set de renommage De
	 * simples permutations
	 */

	public static short rename(int var, Nombre[] from, Nombre[] to) {
		// Returns the bit at the same number and position in to; an id found in no number throws.
		for (int i = 0; i < from.length; i++) {
			for (int j = 0; j < from[i].nbits; j++) {
				if (var == from[i].bits[j]) {
					return to[i].bits[j];
				}
			}
		}
		throw new RuntimeException();
	}

	/**
	 * Rebuilds bottom-up with each variable renamed; var() of -1 marks a leaf.
	 */
	public static RoBdd alpharename_aux(RoBddLowLvl r, RoBdd graph_alpharename, Nombre[] from, Nombre[] to) {
		short variable = graph_alpharename.var();

		if (variable == -1) {
			return graph_alpharename;
		}

		RoBdd node_true = alpharename_aux(r, graph_alpharename.true_(), from, to);
		RoBdd node_false = alpharename_aux(r, graph_alpharename.false_(), from, to);

		return r.insert(rename(variable, from, to), node_true, node_false);
	}

	/**
	 * After sorting, the i-th number of from maps to the i-th of to in lowest-bit order, not in
	 * the given order.
	 */
	public static RoBdd alpharename(RoBddLowLvl r, RoBdd graph_alpharename, Nombre[] from, Nombre[] to) {
		Arrays.sort(from, comparator);
		Arrays.sort(to, comparator);

		return alpharename_aux(r, graph_alpharename, from, to);
	}

	/**
	 * Bits of x above nbits are ignored; nbits 3 and x=5 give bit0=1, bit1=0, bit2=1.
	 */
	public RoBdd set(int x) {
		RoBdd ands[] = new RoBdd[nbits];

		for(int n=0;n<nbits;n++) {		
			if ( (1 << n & x) != 0) {
				ands[n] = r.make(true, bits[n]);
			} else {
				ands[n] = r.make(false, bits[n]);
			}
		}
		return r.and(ands);
	}
}
