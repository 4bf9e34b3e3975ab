/*
 * Models a sliding-block puzzle on an sx by sy grid as reduced ordered BDDs. Each cell carries a
 * direction bit and two link bits in a current copy (_0) and a next copy (_1). The constructor
 * allocates the variables, records which current ones to drop and how next ones rename to current,
 * then builds the start set through allStart and the transition relation through transitions().
 * allStart must run first because it fills general_contraintes, which every transition term reads.
 * Each move slides one block along its own axis over empty cells and is expressed as a
 * cell-by-cell copy from current to next variables, while store prints each state of a newly found
 * set as a numbered grid.
 */
package com.jalreto.game.gamelib.robdd;

import com.jalreto.game.gamelib.robdd.RoBddLowLvl.RoBdd;
import common.Chrono;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Fills the inherited start, transition, toremove_0 and map_1_to_0 in the constructor; all puzzle
 * rules are encoded as BDD construction in this class.
 */
public class UnBlockMe extends StateDiffGen2 {
            
    /**
     * Static board rules plus the occupied-cell and horizontal-cell counts, set by allStart and
     * ANDed into every transition term, so the current state of every move must satisfy them.
     */
    RoBdd general_contraintes;

    private Chrono chronoShow = new Chrono("show", true);
    
    /**
     * Grid width and height; cells are numbered row by row, index = sx*y + x.
     */
    int sx, sy;
    /**
     * Longest block length the move builder tries; lengths 1 to size_max are ORed together.
     */
    int size_max;
    int max;
    /**
     * Number of cells, also the length of each variable array.
     */
    int nvars;
    
    /**
     * Current-state variable ids per cell: direction true means the occupant lies horizontally,
     * bloc_relie_bas links the cell to its right (horizontal) or lower (vertical) neighbour, and
     * bloc_relie_haut links it to its left or upper one. A cell with all three false is empty.
     */
    short direction_0[];
    short bloc_relie_haut_0[], bloc_relie_bas_0[];

    /**
     * Same layout for the next state; map_1_to_0 pairs each entry with the _0 entry at the same
     * index.
     */
    short direction_1[];
    short bloc_relie_haut_1[], bloc_relie_bas_1[];    
    
    
    /**
     * No bounds check; callers keep 0 <= x < sx and 0 <= y < sy.
     */
    int case_(int x, int y)
    {
        return sx * y + x;
    }
    
    /**
     * Steps along x when direction is true and along y otherwise. Example with sx = 6: index 22 is
     * (4,3), a horizontal decalage of 1 gives 23, and a decalage of 2 gives x = 6 and so -1. Only
     * the moved coordinate is checked, so indice itself must be a valid cell.
     */
    int follow_direction(int indice, boolean direction, int decalage) // return -1 if beyond border
    {
        int x = indice  % sx;
        int y = indice  / sx;
        
        if (direction) {
            x += decalage;
            if (x < 0 || x >= sx) return -1;
        } else {
            y += decalage;
            if (y < 0 || y >= sy) return -1;
        }
        
        return case_(x, y);
    }
    
    /**
     * True exactly when the cell is empty in the current state, with both links and the direction
     * bit false.
     */
    private RoBdd free(int indice)
    {
        return r.and(r.make(false, bloc_relie_bas_0[indice]), r.and(r.make(false, bloc_relie_haut_0[indice]), r.make(false, direction_0[indice])));
    }

    /**
     * Requires each cell at offsets 1, 2, … up to decalage (or -1, -2, … down to it) from de to be
     * empty, stepping one cell at a time. If the walk leaves the grid first, the move is
     * impossible and graph_false is returned. With decalage 0 the walk starts at -1, never meets
     * 0, runs to the border and also returns graph_false.
     */
    private RoBdd libres(int de, boolean direction, int decalage)
    {
        int i;
        if (decalage > 0) {
            i  = 1;
        } else {
            i = -1;
        }
        RoBdd and = r.graph_true;
        int destination;
        while ((destination = follow_direction(de, direction, i)) != -1) {
            RoBdd libre = free(destination);
            and = r.and(and, libre);
            // Stops right after testing the target offset, so destination is a real cell and the
            // check below passes.
            if (i == decalage) { 
                break;
            }
            if (decalage > 0) {
                i++;
            } else {
                i--;
            }
        }

        if (destination == -1) return r.graph_false;
        return and;
    }

    
    /**
     * Builds the frame for one move: same[i] names the current cell whose three variables cell i
     * takes in the next state. The block occupies de, de+sens, … (len cells, sens opposite to the
     * move), and each block cell is copied decalage cells ahead. Example with sx = 6, horizontal,
     * de = 2, decalage = -2, len = 2, sens = 1: free_case = 0; i=0 sets same[0]=2 and same[2]=0;
     * i=1 sets same[1]=3 and same[3]=0. Cells 0 and 1 thus receive the block, and cells 2 and 3
     * receive empty cell 0. Returns null if the block runs past the border.
     */
    private RoBdd[] decale(int de, boolean direction, int decalage, int len, int sens)
    {
        RoBdd[] graphs = new RoBdd[nvars*3];
        
        int[] same = new int[nvars];
        
        int i;
        for (i=0; i < nvars; i++) same[i] = -1;
        
        // Target of the leading cell, which libres has already required to be empty, so its
        // variables serve as the empty pattern for every vacated square.
        int free_case = follow_direction(de, direction, decalage);
        for (i=0; i < len; i++) {
            int de_ = follow_direction(de, direction, i*sens);
            if (de_ == -1) return null;
            
            int cell = follow_direction(de_, direction, decalage);
            
            // A later block cell can land on an earlier cell's old square and overwrite its
            // free_case entry: with decalage -1, len 2 and de 2, same[2] first gets 1, then 3.
            // Going outward from de makes the block cell the last write.
            same[cell] = de_;
            if (same[de_] == -1) same[de_] = free_case;
        }
        
        // Cells the move does not touch keep their own variables.
        for (i = 0; i < nvars; i++) {
            if (same[i] == -1) {
                same[i] = i;
            }
        }
        
        // Three equalities per cell, stored at 3i, 3i+1 and 3i+2 (direction, bas, haut).
        for (i=0; i < nvars; i++) {
            graphs[i*3] = r.same_var(direction_0[same[i]], direction_1[i]);
            graphs[i*3+1] = r.same_var(bloc_relie_bas_0[same[i]], bloc_relie_bas_1[i]);
            graphs[i*3+2] = r.same_var(bloc_relie_haut_0[same[i]], bloc_relie_haut_1[i]);
        }

        return graphs;
    }
    
    /**
     * States the block's current shape: len cells from de in step sens, each with direction equal
     * to the move axis. The link named by tab is set on every cell but the last and clear on the
     * last, which pins the length to exactly len. Two literals are stored per cell, at 2i and
     * 2i+1.
     */
    private RoBdd[] bloc(int de, boolean direction, int len, int sens, short[] tab)
    {
        RoBdd[] graphs = new RoBdd[len * 2];
        
        for (int i=0; i < len-1; i++) {
            int position = follow_direction(de, direction, i*sens);
            graphs[i*2] = r.make(true, tab[position]);
            graphs[i*2+1] = r.make(direction, direction_0[position]);
        }
        
        int end = follow_direction(de, direction, (len-1)*sens);
        graphs[(len-1)*2] = r.make(false, tab[end]);
        graphs[(len-1)*2+1] = r.make(direction, direction_0[end]);
        
        return graphs;
    }
    
 
    /**
     * Starting from leading cell de, ORs over lengths 1..size_max the block shape of that length
     * with its cell-copy frame. For a negative decalage the rest of the block lies in the positive
     * direction (sens = 1) and is chained through bas links; for a positive one it lies behind
     * through haut links. Lengths whose block would leave the grid contribute graph_false.
     */
    private RoBdd decale(int de, boolean direction, int decalage)
    {
        boolean bas;
        if (decalage < 0) {
            bas = true;
        } else {
            bas = false;
        }
        int sens;
        if (bas) {
            sens = 1;
        } else {
            sens = -1;
        }
        
        short tab[];
        if (bas) {
            tab = bloc_relie_bas_0;
        } else {
            tab = bloc_relie_haut_0;
        }

        
        RoBdd[] or = new RoBdd[size_max];
        
        int len;
        for (len=1; len <= size_max; len++) {
            RoBdd[] consequences = decale(de, direction, decalage, len, sens);
            if (consequences != null)
            {
                RoBdd[] position = bloc(de, direction, len, sens, tab);
                                
                // concatenation des 2 tableaux
                RoBdd[] and = new RoBdd[position.length + consequences.length];
                int n = 0;
                for (RoBdd p : position) {
                    and[n++] = p;
                }
                for (RoBdd c : consequences) {
                    and[n++] = c;
                }
                                
                or[len-1] = r.and(and);
            } else {
                or[len-1] = r.graph_false;
            }
        }

        return r.or(or);
    }
    
    /**
     * Gives one entry per cell and axis (2*de horizontal, 2*de+1 vertical): the BDD for sliding
     * the block whose leading cell is de by decalage. The entry is graph_false when the target is
     * off the grid or the path check fails, and otherwise ANDs the free path, the axis literal and
     * the shape-plus-frame from decale.
     */
    private RoBdd[] transitions(int decalage)
    {
        RoBdd[] or = new RoBdd[nvars * 2];
         
        for (int de=0; de < nvars; de++) {
            boolean destination_true;
            if (follow_direction(de, true, decalage) != -1) {
                destination_true = true;
            }  else {
                destination_true = false;
            }
            boolean destination_false;
            if (follow_direction(de, false, decalage) != -1) {
                destination_false = true;
            } else {
                destination_false = false;
            }
            
            RoBdd node_d_true = r.graph_false;
            RoBdd node_d_false = r.graph_false;

            if (destination_true) {
                RoBdd direction_true = r.make(true, direction_0[de]);
            
                RoBdd libre = libres(de, true, decalage);
                
                // Skips building decale whenever libres returned graph_false.
                if (libre != r.graph_false) {
                    RoBdd effet = decale(de, true, decalage);            
                    node_d_true = r.and(libre, r.and(direction_true, effet));
                }
            }

            if (destination_false) {
                RoBdd direction_false = r.make(false, direction_0[de]);
                
                RoBdd libre = libres(de, false, decalage);
                if (libre != r.graph_false) {
                    RoBdd effet = decale(de, false, decalage);
                    node_d_false = r.and(libre, r.and(direction_false, effet));
                }
            }
            
            or[de*2] = node_d_true;
            or[de*2+1] = node_d_false;
        }

        return or;
    }
    
    /**
     * Builds the transition relation split into 100 disjunctive parts. Each nonzero offset from
     * -100 to 100 is expanded by transitions(int), each term is ANDed with general_contraintes,
     * and the n-th term is ORed into bucket n % 100. A 6x6 grid gives 200 * 72 = 14400 terms, 144
     * per bucket. Offsets whose magnitude reaches both sx and sy yield only graph_false terms.
     */
    private RoBdd[] transitions()
    {
   
        // Local value that shadows the field max; it sets both the offset range and the bucket
        // count, independent of grid size.
        int max = 100;
        RoBdd[] or = new RoBdd[max];
        int n = 0;
        
        int sum_size = 0;
        for (int i=-max; i <= max; i++) {
            if (i == 0) continue;
            RoBdd[] t = transitions(i);
            
            for(RoBdd r2 : t) {
                // Restricts the current state of every move to a well-formed board with the
                // required counts.
                r2 = r.and(general_contraintes, r2);

                if (or[n%max] != null) {
                    or[n%max] = r.or(or[n%max], r2);
                } else {
                    or[n%max] = r2;
                }
                n++;
            }

            sum_size += t.length;
        }

        return or;
    }


    /**
     * nblocs is the number of cells that start occupied and nbHorizontal the number that are
     * horizontal, both applied in allStart.
     */
    public UnBlockMe(int sx_, int sy_, int size_max_, int nblocs, int nbHorizontal) {
        super(new RoBddLowLvl());
        sx = sx_;
        sy = sy_;
        size_max = size_max_;
        max = (sx > sy) ? sx : sy;
        nvars = sx * sy;

        direction_0 = new short[nvars];
        bloc_relie_haut_0 = new short[nvars];
        bloc_relie_bas_0 = new short[nvars];
        
        direction_1 = new short[nvars];
        bloc_relie_haut_1 = new short[nvars];
        bloc_relie_bas_1 = new short[nvars];
        
        int i;
        for (i=0; i < nvars; i++) {
            // Draws six fresh ids per cell in this order, so each current variable is allocated
            // right next to its next-state partner.
            direction_0[i] = BoolGen.next();
            direction_1[i] = BoolGen.next();
            bloc_relie_bas_0[i] = BoolGen.next();
            bloc_relie_bas_1[i] = BoolGen.next();
            bloc_relie_haut_0[i] = BoolGen.next();
            bloc_relie_haut_1[i] = BoolGen.next();
        }

        // Collects every current-state variable into this inherited field.
        this.toremove_0 = new HashSet<Short>();
        for (short d : direction_0) this.toremove_0.add(d);
        for (short b : bloc_relie_bas_0) this.toremove_0.add(b);
        for (short b : bloc_relie_haut_0) this.toremove_0.add(b);
        
        // Renames each next-state variable to its current-state counterpart at the same cell.
        this.map_1_to_0 = new HashMap<Short, Short>();
        for (i = 0; i < nvars; i++) {
            this.map_1_to_0.put(direction_1[i], direction_0[i]);
            this.map_1_to_0.put(bloc_relie_bas_1[i], bloc_relie_bas_0[i]);
            this.map_1_to_0.put(bloc_relie_haut_1[i], bloc_relie_haut_0[i]);
        }
        
        // Must come before transitions(), because allStart assigns general_contraintes.
        this.start = allStart(nblocs, nbHorizontal);
                
        Chrono chrono = new Chrono("transition 0", true);
        chrono.start();
        this.transition = transitions();
        chrono.stop();
    }
    

    @Override
    protected void store(RoBdd nouveaux) {
        chronoShow.start();
        show(nouveaux, bloc_relie_bas_0, bloc_relie_haut_0, direction_0);
        chronoShow.stop();
    }

    /**
     * Walks the satisfying paths of graph with PathLowLvl and draws each one as a grid of block
     * numbers. Scanning row by row, a cell with its haut link set takes the number of its left
     * (horizontal) or upper (vertical) neighbour, and any other occupied cell opens the next
     * number. Cells with direction false and no link stay 0. Every path must fix all three
     * variables of each cell, otherwise a RuntimeException is thrown, and the path count is
     * printed at the end.
     */
    private void show(RoBdd graph, short[] bloc_relie_bas, short[] bloc_relie_haut, short[] direction)
    {
        PathLowLvl p = new PathLowLvl(r, graph);
        
        int n = 0;
        while (p.next()) {
            n++;
            
            int bloc = 1;
            
            int[][] tab = new int[sx][sy];
            for (int y=0; y < sy; y++) {
                for (int x=0; x < sx; x++) {
                    
                    int indice = case_(x, y); 
                    
                    if (!p.setted[bloc_relie_bas[indice]] || !p.setted[bloc_relie_haut[indice]]|| !p.setted[direction[indice]]) {
                        throw new RuntimeException();
                    }
                    
                    boolean bas = p.values[bloc_relie_bas[indice]];
                    boolean haut = p.values[bloc_relie_haut[indice]];
                   
                    if (p.values[direction[indice]]) {
                        int indice2 = 0;
                        if (x != sx - 1 && bas) {
                            indice2 = tab[x + 1][y];
                        } 
                        if (x != 0 && indice2 == 0 && haut) {
                            indice2 = tab[x - 1][y];
                        } else {
                            indice2 = bloc++;
                        }
                        
                        tab[x][y] = indice2;
                        
                    } else {
                        if (bas || haut) {
                            int indice2 = 0;
                            if (y != sy - 1 && bas) {
                                indice2 = tab[x][y + 1];
                            }
                            if (y != 0 && indice2 ==0  && haut) {
                                indice2 = tab[x][y - 1];
                            } else {
                                indice2 = bloc++;
                            }
                            tab[x][y] = indice2;
                        }
                    }
                }
            }
            
            // Prints two characters per cell, right-aligned below 10 and blank for 0, with cells
            // separated by |.
            for (int y=0; y < sy; y++) {
                for (int x=0; x < sx; x++) {
                    if (tab[x][y] == 0) {
                        System.out.print("  ");
                    } else { 
                        if (tab[x][y] < 10) System.out.print(" ");
                        System.out.print(tab[x][y]);
                    }
                    System.out.print("|");
                    
                }
                System.out.println();
            }
                        
            System.out.println("-------------------");
        }
        
        if (n == 0) {
            System.out.println("no solution...");
        } else {
            System.out.println(n+" solution(s)...");
        }

    }
    
    /**
     * Encodes static rules on the current state that make the bits describe straight blocks. At
     * the border, a vertical cell on the top row has no haut link and one on the bottom row no bas
     * link. A horizontal cell in the left column must have bas and not haut, and one in the right
     * column haut and not bas. For each cell, the rules add link symmetry with neighbours and a
     * cap of three cells per block.
     */
    private RoBdd general_contraintes()
    {
        RoBdd contraintes = r.graph_true;
        
        int x;
        for (x=0; x < sx; x++) {
            int indice = case_(x, 0);
            RoBdd contrainte_haut = r.implique(r.make(false, direction_0[indice]), r.make(false, bloc_relie_haut_0[indice]));
            indice = case_(x, sy-1);
            RoBdd contrainte_bas = r.implique(r.make(false, direction_0[indice]), r.make(false, bloc_relie_bas_0[indice]));
            contraintes = r.and(contraintes, r.and(contrainte_haut, contrainte_bas));
        }
        int y;
        for (y=0; y < sy; y++) {
            int indice = case_(0, y);
            RoBdd contrainte_gauche = r.implique(r.make(true, direction_0[indice]), r.and(r.make(false, bloc_relie_haut_0[indice]), r.make(true, bloc_relie_bas_0[indice])));
            indice = case_(sx-1, y);
            RoBdd contrainte_droite = r.implique(r.make(true, direction_0[indice]), r.and(r.make(false, bloc_relie_bas_0[indice]), r.make(true, bloc_relie_haut_0[indice])));
            contraintes = r.and(contraintes, r.and(contrainte_gauche, contrainte_droite));
        }
        
        for(x = 0; x < sx; x++) {
            for (y = 0; y < sy; y++) {
                
                int indice, indice_left, indice_right, indice_top, indice_bottom;
                
                indice = case_(x, y);
                if (x == 0) {
                    indice_left = -1;
                } else {
                    indice_left = case_(x -1, y);
                }
                if (x == sx-1) {
                    indice_right = -1;
                } else {
                    indice_right = case_(x + 1, y);
                }
                if (y == 0) {
                    indice_top = -1;
                } else {
                    indice_top = case_(x, y-1);
                }
                if (y == sy - 1) {
                    indice_bottom = -1;
                } else {
                    indice_bottom = case_(x, y + 1);                    
                }
                

                // A cell with neither link must have direction false, which is the empty pattern,
                // so every occupied cell belongs to a block of at least two cells.
                contraintes = r.and(contraintes, r.implique(r.and(r.make(false, bloc_relie_bas_0[indice]), r.make(false, bloc_relie_haut_0[indice])), r.make(false, direction_0[indice])));     
                
                // A horizontal cell linked rightwards needs its right neighbour horizontal and
                // linked back leftwards, and the other three cases mirror this. A missing
                // neighbour imposes nothing here, since the border rules above cover it.
                RoBdd contrainte_right;
                if (indice_right == -1) {                
                    contrainte_right = r.graph_true;
                } else {
                    contrainte_right = 
                        r.implique(r.and(r.make(true, direction_0[indice]), r.make(true, bloc_relie_bas_0[indice])), r.and(r.make(true, direction_0[indice_right]), r.make(true, bloc_relie_haut_0[indice_right])));
                }
                
                RoBdd contrainte_left;
                if (indice_left == -1) {
                    contrainte_left = r.graph_true;
                } else {
                    contrainte_left = 
                        r.implique(r.and(r.make(true, direction_0[indice]), r.make(true, bloc_relie_haut_0[indice])), r.and(r.make(true, direction_0[indice_left]), r.make(true, bloc_relie_bas_0[indice_left])));
                }
                
                RoBdd contrainte_bottom;
                if (indice_bottom == -1) {
                    contrainte_bottom = r.graph_true;
                } else {
                    contrainte_bottom = 
                        r.implique(r.and(r.make(false, direction_0[indice]), r.make(true, bloc_relie_bas_0[indice])), r.and(r.make(false, direction_0[indice_bottom]), r.make(true, bloc_relie_haut_0[indice_bottom])));
                }
                
                RoBdd contrainte_top;
                if (indice_top == -1) {
                    contrainte_top = r.graph_true;
                } else {
                    contrainte_top = 
                        r.implique(r.and(r.make(false, direction_0[indice]), r.make(true, bloc_relie_haut_0[indice])), r.and(r.make(false, direction_0[indice_top]), r.make(true, bloc_relie_bas_0[indice_top])));
                }
                
                contraintes = r.and(contraintes, r.and(r.and(contrainte_top, contrainte_bottom), r.and(contrainte_left, contrainte_right)));
                
                
                // contraintes sur les objets de size > 2
                
                RoBdd contrainte_middle = r.and(r.make(true, bloc_relie_haut_0[indice]), r.make(true, bloc_relie_bas_0[indice]));
                
                // When a horizontal cell has both links, the left neighbour may not link further
                // left and the right neighbour not further right; the vertical case does the same
                // upward and downward.
                RoBdd contrainte_trois_h = r.and(r.make(true, direction_0[indice]), contrainte_middle);
                
                RoBdd contrainte_trois_v = r.and(r.make(false, direction_0[indice]), contrainte_middle);
                
                RoBdd contrainte_left_left = r.graph_true;
                RoBdd contrainte_right_right = r.graph_true;
                RoBdd contrainte_top_top = r.graph_true;
                RoBdd contrainte_bottom_bottom = r.graph_true;
                
                if (indice_left != -1) {
                    contrainte_left_left = r.implique(contrainte_trois_h, r.make(false, bloc_relie_haut_0[indice_left]));
                }
                if (indice_right != -1) {
                    contrainte_right_right = r.implique(contrainte_trois_h, r.make(false, bloc_relie_bas_0[indice_right]));
                }
                if (indice_top != -1) {
                    contrainte_top_top = r.implique(contrainte_trois_v, r.make(false, bloc_relie_haut_0[indice_top]));
                }
                if (indice_bottom != -1) {
                    contrainte_bottom_bottom = r.implique(contrainte_trois_v, r.make(false, bloc_relie_bas_0[indice_bottom]));
                }
                
                contraintes = r.and(contraintes, r.and(r.and(contrainte_top_top, contrainte_bottom_bottom), r.and(contrainte_left_left, contrainte_right_right)));
            }
        }
        
        return contraintes;
    }

    /**
     * Runs a 6x6 board with blocks of at most three cells, where args[0] is the occupied-cell
     * count and args[1] the horizontal-cell count. continuer and profondeur are inherited.
     */
    public static void main(String[] args) {
        
        UnBlockMe m = new UnBlockMe(6, 6, 3, Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        
        Chrono cont = new Chrono("continuer", true);
        
        cont.start();
        m.continuer(26);
        cont.stop();
        System.out.println("profondeur = "+m.profondeur);
        
    }

    
    
    /**
     * Branches on whether cell var is empty in the current state, leading to implication_vide if
     * so and implication_plein otherwise; this is the step of the counting recursion in onlyN.
     */
    private RoBdd vide_plein_implique(int var, RoBdd implication_vide, RoBdd implication_plein)
    {
        RoBdd c0 = r.make(false, bloc_relie_bas_0[var]);
        RoBdd c1 = r.make(false, bloc_relie_haut_0[var]);
        RoBdd c2 = r.make(false, direction_0[var]);
        RoBdd tout_vide = r.and(r.and(c0, c1), c2);
        
        RoBdd vide = r.implique(tout_vide, implication_vide);
        RoBdd plein = r.implique(r.not(tout_vide), implication_plein);

        return r.and(vide, plein);
    }

    
    /**
     * Branches on the direction bit the same way: horizontal leads to implication_h, anything else
     * to implication_not_h.
     */
    private RoBdd horizontal_implique(int var, RoBdd implication_h, RoBdd implication_not_h)
    {
        RoBdd est_horizontal = r.make(true, direction_0[var]);
        
        RoBdd vide = r.implique(est_horizontal, implication_h);
        RoBdd plein = r.implique(r.not(est_horizontal), implication_not_h);

        return r.and(vide, plein);
    }
    
    
    /**
     * True exactly when cells start..nvars-1 hold n occupied cells. An empty cell keeps n and an
     * occupied one uses n-1; n below 0 fails, and at the end only n == 0 succeeds. cache[start][n]
     * memoises results, so at most nvars*(n+1) of them are built rather than one per assignment.
     */
    private RoBdd onlyN(RoBdd[][] cache, int n, int start)
    {
        RoBdd out;     
        if (n < 0) {
            out = r.graph_false;
        } else if (start == nvars) {
            out = (n == 0) ? r.graph_true : r.graph_false;
        } else if (cache[start][n] != null) {
            out = cache[start][n];
        } else {
            RoBdd implication_vide = onlyN(cache, n, start+1);
            RoBdd implication_plein = onlyN(cache, n-1, start+1);
            
            out = vide_plein_implique(start, implication_vide, implication_plein);
            cache[start][n] = out;
        }
        
        return out;
    }
    
    /**
     * Example: onlyN(0) forces every cell empty, because any occupied cell drives n to -1.
     */
    private RoBdd onlyN(int n)
    {
        RoBdd[][] cache = new RoBdd[nvars][n+1];
        return onlyN(cache, n, 0);
    }

    /**
     * Counts cells whose direction bit is false: horizontal cells keep the count and the rest use
     * n-1, so the result holds exactly when n cells from start on are not horizontal. Empty cells
     * have direction false and are counted too.
     */
    private RoBdd nHorizontal(RoBdd[][] cache, int n, int start)
    {
        RoBdd out;     
        if (n < 0) {
            out = r.graph_false;
        } else if (start == nvars) {
            out = (n == 0) ? r.graph_true : r.graph_false;
        } else if (cache[start][n] != null) {
            out = cache[start][n];
        } else {
            RoBdd implication_vide = nHorizontal(cache, n, start+1);
            RoBdd implication_plein = nHorizontal(cache, n-1, start+1);
            
            out = horizontal_implique(start, implication_vide, implication_plein);
            cache[start][n] = out;
        }
        
        return out;
    }
    
    private RoBdd nHorizontal(int n)
    {
        RoBdd[][] cache = new RoBdd[nvars][n+1];
        return nHorizontal(cache, n, 0);
    }
    
    /**
     * Builds general_contraintes from the static rules, exactly nblocs occupied cells and exactly
     * nbHorizontal horizontal cells. It then fixes the cell at (sx-2, sy/2) as the left end of a
     * horizontal block. On 6x6 that is cell 22 at (4,3), and the right-column rule makes cell 23
     * its last cell, giving a two-cell block against the right edge.
     */
    private RoBdd allStart(int nblocs, int nbHorizontal)
    {
        Chrono general = new Chrono("general contraintes", true);
        general.start();
        general_contraintes = general_contraintes();
        general_contraintes = r.and(general_contraintes, onlyN(nblocs));
        // Requires sx*sy - nbHorizontal non-horizontal cells; for 6x6 with nbHorizontal 8 that is
        // 28 cells with direction false.
        RoBdd nb = nHorizontal(sx * sy - nbHorizontal);
        general_contraintes = r.and(general_contraintes, nb);
        general.stop();
        
        RoBdd out = r.and(general_contraintes, r.and(r.make(false, bloc_relie_haut_0[case_(sx-2, sy / 2)]), r.and(r.make(true, direction_0[case_(sx-2, sy / 2)]), r.make(true, bloc_relie_bas_0[case_(sx-2, sy / 2)]))));
  
        return out;
            
    }

}
