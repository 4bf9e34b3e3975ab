/*
 * Runs the main bubble-shooting stage: onEnter resets a static grid of ObjectBubble cells and
 * fills it either from a level table or with three random rows, onAction advances one frame of
 * aiming, firing, infection spread and hurry timing, and onRender draws the board, the optional
 * aim guide and the HUD. The grid is a staggered layout in which Offset, ColCount and ColStart
 * depend on row parity and on the Switch flag, so every row shift flips Switch to keep columns
 * aligned. Most state is static, so the static helpers (flood fills, drops, bonus effects, win and
 * loss checks) can be called without an instance. Removing bubbles relies on ClearFlags resetting
 * link and group to 0 before CreateLink/SearchLink or Search fill them in again. A call to wait
 * stores a target stage, and onAction switches to it DELAY_NEXT frames later.
 */
package com.jalreto.game.DoctorBubble;

import android.graphics.Color;
import android.graphics.Paint;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameArrayDyn;
import com.jalreto.game.engine.GameRate;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.TouchScreen;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class StagePlay extends GameStage
{
    /**
     * Frames an upward aim must be held before pressed turns on and the aim guide is drawn;
     * timer_pressed counts 3, 2, 1, 0, so with 3 the guide appears on the fourth frame.
     */
    private static final int PERIOD_PRESSED = 3;
    /**
     * Columns per row; rows that Offset shifts right hold one fewer (see ColCount).
     */
    public static final int MAXX = 8;
    /**
     * Rows in the grid; checkLoose reports a loss as soon as any enabled cell sits in the last
     * row, MAXY - 1.
     */
    public static final int MAXY = 11;
    /**
     * Value tick_infected takes when the infection bonus fires; onAction calls desinfect once
     * tick_infected is zero or below.
     */
    public static final int INFECTED_COUNT = 3;
    /**
     * Pixels per frame of a fired bubble; the unit aim vector is multiplied by it to get vx and
     * vy.
     */
    public static final float SPEED = 22*App.multiplier;
    /**
     * Space kept under the launcher; ny is computed from it, MAXR and MAXS.
     */
    public static final int MARGIN_BOTTOM = (int)(50*App.multiplier);
    /**
     * Left and top inset of the grid; ColStart and getRow measure from it, and the aim guide
     * subtracts it to find the wall.
     */
    public static final int MARGIN = (int)(16*App.multiplier);

    /**
     * Length of one hurry cycle in frames: the hurry text shows at 100 or below, a shot is forced
     * at 1 or below, and the timer restarts at 0.
     */
    private static final int PERIOD_HURRY = 250;
    /**
     * Half the column spacing: added to every cell x, and the shift ColStart gives to offset rows.
     */
    public static final int MAXR = (int)(18*App.multiplier);
    /**
     * Horizontal distance between cell centres in a row; getCol divides by it.
     */
    public static final int MAXS = (int)(36*App.multiplier);
    /**
     * Vertical distance between row centres; getRow divides by it and cell y grows by it per row.
     */
    public static final int MAXM = (int)(32*App.multiplier);
    /**
     * Y of the centres of row 0; cell y is MAXN + MAXM * row.
     */
    public static final int MAXN = (int)(16*App.multiplier + 18);

    public static Paint paint;
    
    /**
     * While true, DeleteNoLink and DeleteColor return without removing anything; the colony bonus
     * sets it and nothing in this class clears it.
     */
    public static boolean lock;
    /**
     * Distinct normal colours (below ManagerItems.COLOR_COUNT) of enabled cells, rebuilt from
     * scratch by checkColors; challenge mode and the multicolor bonus draw from it.
     */
    public static ArrayList<Integer> availableColors;
    
    // Game props.
    private boolean isReady;
    /**
     * Chooses between survival (random rows, checkWin adds a row instead of winning, failure goes
     * to stage 4) and challenge (level tables, pack label, failure goes to stage 7).
     */
    public static EGameMode gameMode;

    
    // On restart
    public static int row_count;
    /**
     * Launcher centre; every aim vector is measured from here.
     */
    public static float nx, ny;
    /**
     * push_max starts at 7 in survival and 8 in challenge and the timer bonus adds one;
     * push_length is how many rows the ceiling has moved down, and isOut treats rows above it as
     * outside.
     */
    public static int push_count, push_max, push_length;
    private ObjectBubbleGum objBubbleGum;
    public static int BlocCount, BlocColor;
    private ObjectBackground objBackground;
    private ObjectPush objPush;
    /**
     * Pool of falling-bubble animations; drops.allocate hands out an object made by createObject.
     */
    private static GameArrayDyn<ObjectBubbleDrop> drops;
    /**
     * Bubbles dropped since the last incrementScore; dropBonus does not add to it, so a triggered
     * bonus cell scores nothing itself.
     */
    private static int drop_count;
    
    /**
     * Launcher rotation in degrees, 0 straight up, positive when aiming right.
     */
    public static float angle;
    /**
     * Switch flips which row parity is offset; shooting goes true when a bubble is fired and
     * blocks firing on release until it is false again.
     */
    public static boolean Switch, shooting;
    private ObjectEngrenage objEngrenageSeringue, objEngrenageSmall, objEngrenage1, objEngrenage2, objEngrenage3;
    /**
     * Frames between wait being called and the stage change.
     */
    public static final int DELAY_NEXT = 60;
    private static boolean nextWait;
    /**
     * Stage passed to Game.setStage when the delay ends; 7 after a challenge loss and 4 after a
     * survival loss.
     */
    private static int nextStage;
    public static int nextTimer;
    /**
     * Counts down each active frame from PERIOD_HURRY; incrementScore turns what is left into a
     * speed bonus.
     */
    private static int timer_hurry;
    /**
     * When true, holding an upward aim draws the dotted guide in onRender.
     */
    private static boolean needHelp;
    public static TextHurry textHurry;
    public static TextSplash textSplash;
    public static TextBonus textBonus;
    public static int score;
    public static int pack;
    public static int level;
    public static boolean isExtreme;
    public static boolean isInfected;
    public static int tick_infected;
    public static boolean paused;
    private static SpriteBonusRow spriteBonusRow;
    private static SpriteBonusBomb spriteBonusBomb;
    private ObjectSeringue objSeringue;
    private ObjectDoc objDoc;
    public static DialogQuit dialogQuit;
    public static DialogHelp dialogHelp;
    public static DialogAskHelp dialogAskHelp;
    /**
     * Bonus ids already offered in extreme mode; a new bonus is handed out only if its id is
     * absent, and ids are removed when the bonus is triggered or dropped.
     */
    public static ArrayList<Integer> currentBonus; 
    private String stringPack;
    

    
    // On move
    public float lx, ly;
    /**
     * While the finger is down, the raw unnormalised aim, which the guide needs together with
     * aimLength; after a shot, the unit direction.
     */
    public float vlx, vly;
    public float maxlx0, maxlx1, maxly0, maxly1;
    /**
     * nc is the colour loaded in the launcher, nc1 the next one shown in the preview, vc the
     * colour of the bubble in flight.
     */
    public int nc, nc1, vc;
    /**
     * objNC draws the loaded bubble and rotates with angle; objNC1 draws the preview.
     */
    private ObjectBubbleLaunch objNC, objNC1;
    /**
     * Survival draws colours uniformly from 0 to var_maxc - 1; it is also passed to
     * StageFailSurvival on a loss.
     */
    public static int var_maxc;
    private boolean pressed;
    /**
     * Countdown toward pressed; reset to PERIOD_PRESSED whenever the aim leaves the upward zone or
     * a shot is fired.
     */
    private int timer_pressed;

    @Override
    public void onInitialize()
    {
        super.onInitialize();
        
        paint = new Paint();
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onEnter()
    {
        super.onEnter();
        // Keeps onAction and onRender idle while everything is rebuilt; doDialogQuit calls onEnter
        // again on retry, so every field must be reset here.
        isReady = false;
        
        Game.setRate(GameRate.fast);
        Game.hideBanner();
        ManagerItems.init();
        
        dialogQuit = new DialogQuit();
        dialogHelp = new DialogHelp();
        dialogAskHelp = new DialogAskHelp();
        
        row_count = 0;
        nx = Game.mBufferCW;
        // Puts the launcher centre one radius and one column spacing above the bottom margin.
        ny = Game.mBufferHeight - MARGIN_BOTTOM - MAXR - MAXS;
        objBubbleGum = null;
        objBackground = new ObjectBackground();
        shooting = false;
        
        // Cells are allocated once per entry and reused; rows move by copying fields between
        // cells, not by moving objects.
        mat = new ObjectBubble[MAXX][MAXY];

        for (int j = 0; j < MAXY; j++)
        {
            for (int i = 0; i < MAXX; i++)
                mat[i][j] = new ObjectBubble(MAXR);
        }
        // Every cell starts disabled with colour -1, which checkColors and GenerateLevel treat as
        // empty.
        for (int j = 0; j < MAXY; j++)
        {
            for (int i = 0; i < MAXX; i++)
            {
                mat[i][j].enabled = false;
                mat[i][j].c = -1;
            }
        }
        
        drops = new GameArrayDyn<ObjectBubbleDrop>()
        {
            @Override
            public ObjectBubbleDrop createObject()
            {
                return new ObjectBubbleDrop();
            }
        };

        // Survival presets the touch point to top centre; only these two modes create objPush, and
        // onRender skips it when it is null.
        if (gameMode == EGameMode.SURVIVAL)
        {
            TouchScreen.x = Game.mBufferCW;
            TouchScreen.y = 0;
            push_max = 7;
            objPush = new ObjectPush();
        }
        else
        if (gameMode == EGameMode.CHALLENGE)
        {
            push_max = 8;
            objPush = new ObjectPush();
        }
        
        timer_hurry = PERIOD_HURRY;
        textHurry = new TextHurry();
        textSplash = new TextSplash();
        textBonus = new TextBonus();
        objNC = new ObjectBubbleLaunch((int)nx, (int)ny);
        // The preview sits to the right of and below the launcher, scaled by App.multiplier.
        objNC1 = new ObjectBubbleLaunch((int)(nx+107*App.multiplier),(int)(ny+39*App.multiplier));
        push_count = 0;
        push_length = 0;
        paused = false;
        timer_pressed = PERIOD_PRESSED;
        pressed = false;

        // The first three levels of pack 0 always show the aim guide.
        if (gameMode == EGameMode.CHALLENGE && pack == 0 && level < 3)
        {
           needHelp = true;     
        }
        else
        if (App.loseStreak >= 3)
        {
            paused = true;
            dialogAskHelp.show();
        }
        else
        {
            needHelp = false;
        }
        isInfected = false;

        drop_count = 0;
        objEngrenageSeringue = new ObjectEngrenage((int)nx, (int)ny, 60, true);
        objEngrenageSmall = new ObjectEngrenage((int)(nx-30*App.multiplier), (int)(ny+30*App.multiplier), 40, false);
        objEngrenage1 = new ObjectEngrenage((int)(nx+40*App.multiplier), (int)(ny+23*App.multiplier), 35, false);
        objEngrenage2 = new ObjectEngrenage((int)(nx+59*App.multiplier), (int)(ny+60*App.multiplier), 24, false);
        objEngrenage3 = new ObjectEngrenage((int)(nx+40*App.multiplier), (int)(ny+85*App.multiplier), 45, true);

        angle = 0;
        nextTimer = 0;
        nextWait = false;
        
        objSeringue = new ObjectSeringue();
        objDoc = new ObjectDoc();
        
        // Survival starts from three random rows; other modes load the table for the current pack
        // and level.
        if (gameMode == EGameMode.SURVIVAL)
        {
            Start(3);
        }
        else
        {
            GenerateLevel(ManagerLevels.getLevel(pack, level));
        }

        spriteBonusRow = new SpriteBonusRow();
        spriteBonusBomb = new SpriteBonusBomb();
        // checkColors must run after the grid is filled, so the first two launcher colours come
        // from colours actually on the board; an empty board falls back to colour 0.
        checkColors();

        if (availableColors.size() > 0)
        {
            nc = availableColors.get( (int)(Math.random() * availableColors.size()) );
            nc1 = availableColors.get( (int)(Math.random() * availableColors.size() ) );
        }
        else
        {
            nc = 0;
            nc1 = 0;
        }
            
        objNC.grow(nc);
        objNC1.grow(nc1);
        score = 0;

        if (gameMode == EGameMode.CHALLENGE)
        {
            // Label is pack * 100 + level + 1 padded to three digits, e.g. pack 1, level 4 gives
            // "105".
            NumberFormat nf = new DecimalFormat("000");
            stringPack = nf.format(pack*100 + level + 1);
            if (isExtreme)
                GoogleAnalytics.track("challenge/extreme/"+stringPack +"/"+App.loseStreak);
            else
                GoogleAnalytics.track("challenge/classic/"+stringPack +"/"+App.loseStreak);
        }
        
        // Extreme mode starts with no bonus ids marked as in play.
        if (isExtreme)
        {
            currentBonus = new ArrayList<Integer>();
        }
        
        isReady = true;
    }

    @Override
    public void onLeave()
    {
        super.onLeave();
        // Saves progress before the bitmaps of the stage's sprites are released.
        ManagerProgress.flushSave();
        cleanBitmap();
    }

    @Override
    public void onAction()
    {
        if (!isReady)
            return;
        
        // Runs every frame, before the paused and waiting checks.
        App.onActionAlias();

        int i, j;
        ObjectBubble b;

        // Three exclusive branches: normal play, the delay after wait before a stage change, and
        // paused with dialogs.
        if(!paused && !nextWait)
        {
            // Only the ColCount(j) columns that exist in each row are updated; a cell that has
            // been contagious for more than 3 ticks spreads infection to its neighbours.
            for (j = 0; j < MAXY; j++)
            {
                int cols = ColCount(j);
                for (i = 0; i < cols; i++)
                {
                    b = mat[i][j];
                    b.onAction();
                    
                    if (b.contagious && b.contagiousTick > 3)
                        propage(i, j);
                }
            }

            spriteBonusRow.onAction();
            spriteBonusBomb.onAction();
            
            if (timer_hurry <= 100)
                textHurry.show();
            
            // When the infection countdown runs out, every cell loses its infected and contagious
            // flags.
            if (isInfected && tick_infected <= 0)
            {
                isInfected = false;
                desinfect();
            }

            // A shot is tried when the finger is released while no bubble is flying, or when the
            // hurry timer is about to expire.
            if ((!shooting && TouchScreen.eventUp) || timer_hurry <= 1)
            {
                // On hurry expiry with no upward aim stored from earlier frames, the target
                // becomes top centre so the forced shot goes straight up.
                if (ly >= 0 && timer_hurry <= 1)
                {
                    TouchScreen.x = Game.mBufferCW;
                    TouchScreen.y = 0;
                }

                lx = TouchScreen.x - nx;
                ly = TouchScreen.y - ny;
                timer_pressed = PERIOD_PRESSED;
                pressed = false;

                // Only targets more than 50 pixels above the launcher fire; anything lower cancels
                // the aim.
                if (ly < -50)
                {
                    objSeringue.shoot();
                    objDoc.shoot();

                    // Example: lx = 100, ly = -100 gives atan(1) = 45, minus 90 is -45, negated to
                    // 45; lx = -100 gives -45. Straight up makes -ly / lx infinite, so atan gives
                    // 90 and the angle is 0.
                    angle = (float) (-(Math.toDegrees(Math.atan(-ly / lx)) + ((lx < 0) ? 90 : -90)));
                    objNC.setAngle(angle);

                    // Normalises the aim to a unit vector so every shot travels at SPEED whatever
                    // the touch distance.
                    aimLength = (float) Math.sqrt(lx * lx + ly * ly);
                    lx /= aimLength;
                    ly /= aimLength;

                    shooting = true;
                    vlx = lx;
                    vly = ly;
                    // The loaded colour is fired, the preview moves into the launcher, and a new
                    // preview is drawn below.
                    vc = nc;
                    nc = nc1;
                
                    // Challenge draws normal colours from colours still on the board; survival
                    // draws any of var_maxc colours.
                    if(gameMode == EGameMode.CHALLENGE)
                    {
                        if(isExtreme)
                        {
                            // (int)(random * 5) equals 1 only for random in [0.2, 0.4), a
                            // one-in-five chance of offering a bonus instead of a colour.
                            if((int)(Math.random()*5)==1)
                            {
                                // Bonus ids follow the colour ids, from COLOR_COUNT to COLOR_COUNT
                                // + BONUS_COUNT - 1.
                                int r = ManagerItems.COLOR_COUNT + (int)(Math.random()*ManagerItems.BONUS_COUNT);
                                // A bonus already in play is not offered twice; a normal colour is
                                // drawn instead.
                                if (!currentBonus.contains(r))
                                {
                                    nc1 = r;
                                    currentBonus.add(r);
                                }
                                else
                                {
                                    nc1 = availableColors.get( (int)(Math.random() * availableColors.size()) );
                                }
                            }
                            else
                            {
                                nc1 = availableColors.get( (int)(Math.random() * availableColors.size()) );
                            }
                        }
                        else
                        {
                            nc1 = availableColors.get( (int)(Math.random() * availableColors.size()) );
                        }
                    }
                    else
                    {
                        if(isExtreme)
                        {
                            if((int)(Math.random()*5)==1)
                            {
                                int r = ManagerItems.COLOR_COUNT + (int)(Math.random()*ManagerItems.BONUS_COUNT);
                                if (!currentBonus.contains(r))
                                {
                                    nc1 = r;
                                    currentBonus.add(r);
                                }
                                else
                                {
                                    nc1 = (int) (Math.random() * var_maxc);
                                }
                            }
                            else
                            {
                                nc1 = (int) (Math.random() * var_maxc); 
                            }
                        }
                        else
                        {
                            nc1 = (int) (Math.random() * var_maxc); 
                        }
                    }
                    
                    // The launcher shows its new colour at once while the preview runs its shrink
                    // animation to the next one.
                    objNC.grow(nc);
                    objNC1.shrink(nc1);
                    // The flying bubble starts at the launcher centre with the unit aim scaled by
                    // SPEED.
                    objBubbleGum = new ObjectBubbleGum((int)nx, (int)ny, vc);
                    objBubbleGum.vx = lx*SPEED;
                    objBubbleGum.vy = ly*SPEED;
                    App.sndShot.play();

                    // Firing restarts the hurry cycle and hides its warning.
                    timer_hurry = PERIOD_HURRY;
                    textHurry.hide();

                }
                else
                {
                    // The aim is cancelled: ly becomes ny, so when ny is zero or more, the hurry
                    // branch later redirects the forced shot to top centre.
                    lx = nx;
                    ly = ny;
                }
            }
            
            // While dragging, the launcher turns and the guide countdown runs; vlx and vly keep
            // the raw vector before normalising because onRender divides by vlx together with
            // aimLength.
            if (TouchScreen.pressed)
            {
                lx = TouchScreen.x - nx;
                ly = TouchScreen.y - ny;
                vlx = lx;
                vly = ly;
                
                if (ly < -50)
                {
                    angle = (float) (-(Math.toDegrees(Math.atan(-ly / lx)) + ((lx < 0) ? 90 : -90)));
                    objNC.setAngle(angle);
                
                    if (timer_pressed <= 0)
                    {
                        timer_pressed = PERIOD_PRESSED;
                        pressed = true;
                    }
                    else
                        timer_pressed--;
                
                    aimLength = (float) Math.sqrt(lx * lx + ly * ly);
                    lx /= aimLength;
                    ly /= aimLength;
                }
                else
                {
                    // Aiming at or below the launcher turns the guide off and restarts its
                    // countdown.
                    pressed = false;
                    timer_pressed = PERIOD_PRESSED;
                    lx = 0;
                    ly = 0;
                }
            }

            if (shooting)
            {
                if (objBubbleGum != null)
                {
                    objBubbleGum.onAction();
                }
            }

            // The first time a bonus id is loaded into the launcher, it is recorded in
            // App.unlockedHelp and its help dialog is shown.
            if (!shooting)
            {
                if (nc >= ManagerItems.COLOR_COUNT && !App.unlockedHelp.contains(nc))
                {
                    App.unlockedHelp.add(nc);
                    dialogHelp.show(nc);
                }
            }
            
            // At 0 the cycle restarts; on the frame before, the value 1 triggered the forced shot
            // above.
            timer_hurry--;
            if (timer_hurry <= 0)
                timer_hurry = PERIOD_HURRY;
            
            textHurry.onAction();

            drops.onAction();

            objSeringue.onAction();
            objDoc.onAction();
            objNC1.onAction();
            objNC.onAction();
            // Bonus text is frozen during the delay before a stage change, and onRender hides it
            // then too.
            if (!nextWait)
                textBonus.onAction();

        }
        else if(!paused && nextWait)
        {
        	// During the delay only the splash text, bonus sprites and falling drops animate;
        	// after DELAY_NEXT frames (60) the stored stage is entered.
        	textSplash.onAction();
        	        	
            spriteBonusRow.onAction();
            spriteBonusBomb.onAction();
            
            drops.onAction();
             
            nextTimer++;
            if (nextTimer >= DELAY_NEXT)
                Game.setStage(nextStage);
        }
        else
        {
            // Paused: only the dialogs run, and a dialog's result can unpause or leave the stage.
            if (dialogHelp.enabled)
                dialogHelp.onAction();
            if (dialogQuit.enabled)
                doDialogQuit();
            if (dialogAskHelp.enabled)
            	doDialogAskHelp();
        }

    }

    @Override
    public void onRender()
    {
        if (!isReady)
            return;
        
        // Drawn back to front: background, ceiling, guide, bubbles, launcher, HUD panel, texts and
        // dialogs last so they cover everything.
        objBackground.onRender();
        if (objPush != null)
            objPush.onRender();

        int i, j;

        ObjectBubble b;

        int w, h, hy, c, r, stepx, stepy;
        boolean stop;
        
        // The guide follows the shot as it bounces off the side walls; w is the signed horizontal
        // distance from the launcher (nx is mBufferCW) to where a bubble centre touches the wall
        // on the aimed side.
        if (pressed && needHelp)
        {
            stop = false;
            if (vlx > 0)
                w = Game.mBufferCW - MARGIN - MAXR;
            else
                w = -Game.mBufferCW + MARGIN + MAXR;
            
            // h is the path length to that wall and hy the height gained; e.g. raw aim (50, -100),
            // aimLength about 111.8 and w = 100 give h = 223 and hy = 199.
            h = (int) (aimLength * w / vlx);
            hy = (int) (Math.sqrt(h * h - w * w));

            // Dots are placed every 20 pixels of height from 40 pixels up, with x proportional to
            // height; the guide stops at the first enabled cell and draws only below the ceiling
            // row.
            i = 2;
            stepy = 0;

            while (stepy < hy - 20 && !stop)
            {
                stepy = i * 20;
                stepx = w * stepy / hy;

                c = getCol((int) (nx + stepx - 5), (int) (ny - stepy - 5));
                r = getRow((int) ny - stepy - 5);

                if (!isOut(c, r) && mat[c][r].enabled)
                {
                    stop = true;
                }
                else if((int) ny - stepy - 5>MARGIN+push_length*MAXM)
                    Game.drawBitmap(Game.getBitmap(K.GFX_DECOR_VISEUR), (int) nx + stepx - 5, (int) ny - stepy - 5, 10, 10);
                i++;
            }
            
            // Up to five bounced segments follow, each rising 2 * hy from (2i + 1) * hy above the
            // launcher; even i runs x from +w to -w and odd i back, so the dots zigzag between
            // walls.
            for (i = 0; i <= 4 && !stop; i++)
            {
                j = i*2;
                stepy = 0;
                for (int k = 0; stepy < hy*2 - 20; k++)
                {
                    stepy = k * 20;
                    stepx = ((i % 2 == 0) ? -w : w) * stepy / hy - ((i % 2 == 0) ? -w : w);

                    c = getCol((int) (nx + stepx - 5), (int) ny - ((j + 1) * hy) - stepy - 5);
                    r = getRow((int) ny - ((j + 1) * hy) - stepy - 5);

                    if (!isOut(c, r) && mat[c][r].enabled)
                    {
                        stop = true;
                        break;
                    }
                    else if((int) ny - ((j + 1) * hy) - stepy - 5>MARGIN+push_length*MAXM)
                        Game.drawBitmap(Game.getBitmap(K.GFX_DECOR_VISEUR), (int) nx + stepx - 5, (int) ny - ((j + 1) * hy) - stepy - 5, 10, 10);
                }
            }
        }

        // Disabled cells are skipped, so empty slots draw nothing.
        for (j = 0; j < MAXY; j++)
        {
            int cols = ColCount(j);
            for (i = 0; i < cols; i++)
            {
                b = mat[i][j];
                if (b.enabled)
                    b.onRender();
            }
        }

        // The flying bubble and the launcher bubbles are hidden during the delay before a stage
        // change.
        if (objBubbleGum != null && objBubbleGum.visible && !nextWait)
        {
            objBubbleGum.onRender();
        }

        objEngrenageSeringue.onRender();
        objEngrenageSmall.onRender();
        objEngrenage1.onRender();
        objEngrenage2.onRender();
        objEngrenage3.onRender();

        if (!nextWait)
        {
        	objNC.onRender();
        	objNC1.onRender();
        }
        
        drops.onRender();
        objSeringue.onRender();
        objDoc.onRender();

        Game.drawBitmap(Game.getBitmap(K.GFX_DECOR_PANNEAU), (int)(5*App.multiplier), (int)(Game.mBufferHeight-121*App.multiplier),
        		(int)(Game.mBufferWidth-10*App.multiplier), (int)(116*App.multiplier) );
                
        spriteBonusRow.onRender();
        spriteBonusBomb.onRender();

        textHurry.onRender();
        // Score and the challenge pack badge are placed at fixed positions scaled by
        // App.multiplier.
        Game.drawText(""+score, (int)(30*App.multiplier), (int)(455*App.multiplier), App.paintScore );
        
        if(gameMode == EGameMode.CHALLENGE)
        {
            Game.drawBitmap(Game.getBitmap(K.GFX_DECOR_PACK), (int)(Game.mBufferWidth - 81*App.multiplier), (int)(Game.mBufferHeight-40*App.multiplier), (int)(56*App.multiplier), (int)(24*App.multiplier));
            Game.drawText(stringPack, (int)(Game.mBufferWidth-70*App.multiplier), (int)(Game.mBufferHeight-22*App.multiplier), App.paintHudSmall);                    
        }

        textSplash.onRender();
        if (!nextWait)
            textBonus.onRender();
        
        dialogQuit.onRender();
        dialogHelp.onRender();
        dialogAskHelp.onRender();
    }

	@Override
    public void onBackButton()
    {
        // Back closes an open quit dialog and resumes; otherwise it pauses and opens it, unless
        // the game is already paused for another dialog.
        if (dialogQuit.isVisible())
        {
            dialogQuit.dissmiss();
            paused = false;
        }
        else
        {
            if (!paused)
            {
                paused = true;
                dialogQuit.show();
            }
        }
    }

    public static int ColCount(int row)
    {
        // Example with Switch false: row 0 has 8 columns and row 1 has 7.
        return MAXX - Offset(row, 0, 1);
    }
    
    public static int Offset(int row, int a, int b)
    {
        // With Switch false odd rows get b and even rows a; with Switch true it is the reverse, so
        // flipping Switch while copying rows down one keeps every bubble's horizontal shift.
        if ((row & 1) != 0)
        {
            if (Switch == false)
                return b;
            else
                return a;
        }
        else
        {
            if (Switch)
                return b;
            else
                return a;
        }
    }

    public static int ColStart(int row)
    {
        // Offset rows start half a column further right.
        return MARGIN + MAXR * Offset(row, 0, 1);
    }

    public void Start(int rows)
    {
        // Each addRow pushes the existing rows down one and fills row 0, so the board ends with
        // `rows` new rows on top.
        for (int i = 1; i <= rows; i++)
        {
            addRow();
        }
    }

    public static boolean checkWin()
    {
        // Bonus cells (ids at or above COLOR_COUNT) do not block a win; any enabled normal bubble
        // does.
        for (int j = 0; j < MAXY; j++)
        {
            int cols = ColCount(j);
            for (int i = 0; i < cols; i++)
            {
                ObjectBubble b = mat[i][j];
                if (b.enabled)
                {
                    if (b.c < ManagerItems.COLOR_COUNT)
                        return false;
                }
            }
        }
        // Survival never wins: a cleared board just gets a new row.
        if (gameMode == EGameMode.SURVIVAL)
        {
            addRow();
            return false;
        }
        App.sndWin.play();
        return true;
    }

    public static boolean checkLoose()
    {
        // Only the last row is checked, over the columns it has with the current Switch.
        for (int i = 0; i < ColCount(MAXY - 1); i++)
        {
            ObjectBubble b = mat[i][MAXY - 1];
            if (b.enabled)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Indexed [column][row], row 0 at the top.
     */
    public static ObjectBubble [][] mat;
    /**
     * Length of the raw aim vector, kept for the guide's distance to the wall.
     */
    float aimLength;

    public static boolean isOut(int col, final int row)
    {
        // Rows above push_length are outside, so link searches start at the lowered ceiling and
        // cells above it are ignored.
        return (col < 0 || col >= MAXX || row < push_length || row >= MAXY);
    }
    
    // Rounds towards negative infinity
    public static int Int(float v)
    {
        // Non-negative values become their integer part, e.g. 2.7 gives 2; a negative non-integer
        // gets one more than floor, e.g. -0.5 gives -2, which isOut rejects as any negative index.
        int u = (int) Math.floor(v);
        if (v < 0 && v - u != 0)
            u--;
        return u;
    }

    public static int getCol(int x, int y)
    {
        // The row is found first because offset rows start MAXR further right; e.g. in an offset
        // row x = ColStart + 1.5 * MAXS gives column 1.
        return Int(((x - ColStart(getRow(y))) / (float) MAXS));
    }

    public static int getRow(int y)
    {
        // Example: y = MARGIN + 2.5 * MAXM gives row 2.
        return Int(((y - MARGIN) / (float) MAXM));
    }

    public static void pushRow()
    {
        // Shifts the board down one row without adding bubbles: the ceiling lowers and row 0 is
        // left empty.
        Switch = !Switch;
        for (int j = MAXY - 1; j >= 1; j--)
        {
            for (int i = 0; i < MAXX; i++)
            {
                ObjectBubble b = mat[i][j];
                ObjectBubble c = mat[i][j - 1];
                b.c = c.c;
                b.link = c.link;
                b.group = c.group;
                b.enabled = c.enabled;
                b.infected = c.infected;
                b.contagious = c.contagious;
                // The source is cleared after copying; going from the bottom up, each row is
                // refilled by the row above it except row 0, which stays disabled.
                c.enabled = false;
                // Positions are recomputed because the flipped Switch changes ColStart for the new
                // row index.
                b.x = MAXR + ColStart(j) + MAXS * i;
                b.y = MAXN + MAXM * j;
            }
        }

        // push_length moves the ceiling for isOut, so SearchLink then starts from the new top row.
        push_length++;
        App.sndPress.play();
        SearchLink();

        // A bubble pushed into the last row ends the game: challenge counts a loss and goes to
        // stage 7, survival saves progress and goes to stage 4, both after DELAY_NEXT frames.
        if (checkLoose())
        {
            textSplash.show(R.string.res_loose, 0xffd21821);
            App.sndLose.play();
            if (gameMode == EGameMode.CHALLENGE)
            {
                App.loseStreak++;
                StageFailChallenge.pack = pack;
                StageFailChallenge.level = level;
                StageFailChallenge.score = score;
                wait(7);
            }
            else if (gameMode == EGameMode.SURVIVAL)
            {
                StageFailSurvival.score = score;
                StageFailSurvival.maxc = var_maxc;
                StageFailSurvival.saveProgress();
                wait(4);
            }
        }
    }

    public static void addRow()
    {
        // Same downward copy as pushRow, but row 0 is then refilled and the ceiling does not move.
        Switch = !Switch;
        ObjectBubble b, c;
        int i, j;

        for (j = MAXY - 1; j >= 1; j--)
        {
            for (i = 0; i < MAXX; i++)
            {
                b = mat[i][j];
                c = mat[i][j - 1];
                b.c = c.c;
                b.link = c.link;
                b.group = c.group;
                b.enabled = c.enabled;
                b.infected = c.infected;
                b.contagious = c.contagious;
                b.x = MAXR + ColStart(j) + MAXS * i;
                b.y = MAXN + MAXM * j;
            }
        }

        // Clears all MAXX cells of row 0, including the one that does not exist in an offset row,
        // before the new row is written.
        for (i = 0; i < MAXX; i++)
        {
            b = mat[i][0];
            b.enabled = false;
            b.infected = false;
            b.contagious = false;
            b.c = -1;
        }

        // New row
        for (i = 0; i < ColCount(0); i++)
        {
            b = mat[i][0];
            b.x = MAXR + ColStart(0) + MAXS * i;
            b.y = MAXN;
            // New bubbles take random colours 0 to var_maxc - 1 and are born infected while an
            // infection is active.
            b.c = (int) (Math.random() * var_maxc);
            b.infected = isInfected;
            b.contagious = isInfected;
            b.enabled = true;
        }


        row_count++;

        // Same loss handling as pushRow.
        if (checkLoose())
        {
            textSplash.show(R.string.res_loose, 0xffd21821);
            App.sndLose.play();
            if (gameMode == EGameMode.CHALLENGE)
            {
                App.loseStreak++;
                StageFailChallenge.pack = pack;
                StageFailChallenge.level = level;
                StageFailChallenge.score = score;
                wait(7);
            }
            else if (gameMode == EGameMode.SURVIVAL)
            {
                StageFailSurvival.score = score;
                StageFailSurvival.maxc = var_maxc;
                StageFailSurvival.saveProgress();
                wait(4);
            }
        }
    }

    public void GenerateLevel(int[][] lev)
    {
        // Tables are laid out for Switch false, so odd rows are the offset ones.
        Switch = false;
        int i, j;
        ObjectBubble b;
        // The last row is not loaded, so a new level never starts as a loss.
        for (j = 0; j < MAXY-1; j++)
        {
            for (i = 0; i < MAXX; i++)
            {
                b = mat[i][j];
                // Ids beyond the microbe list are clamped to its last entry; -1 is kept and leaves
                // the cell disabled.
                if(lev[i][j] < ManagerItems.microbes.size())
                    b.c = lev[i][j];
                else
                    b.c = ManagerItems.microbes.size()-1;
                b.x = MAXR + ColStart(j) + MAXS * i;
                b.y = MAXN + MAXM * j;
                if(lev[i][j] != -1)
                    b.enabled = true;
            }
            row_count++;
        }
        // Levels start with the ceiling at the top before links are computed.
        push_length = 0;
        SearchLink();
    }

    public static void CreateLink(int col, int row)
    {
        // Flood fill from the ceiling: link 0 means unvisited, 1 reached and enabled, -1 visited
        // but empty, so every reachable enabled cell ends with 1.
        if (isOut(col, row))
            return;

        ObjectBubble b = mat[col][row];

        if (b.link != 0)
            return;
        if (!b.enabled)
        {
            b.link = -1;
            return;
        }
        // The cell is marked before recursing so neighbours that lead back to it stop at the check
        // above.
        b.link = 1;

        // OFFSET
        int n = Offset(row, -1, 1);

        // Créer Liens
        CreateLink(col + 0, row - 1);
        // n is +1 in offset rows and -1 otherwise, so the six calls reach the two cells above, the
        // two beside and the two below.
        CreateLink(col + n, row - 1);
        CreateLink(col - 1, row + 0);
        CreateLink(col + 1, row + 0);
        CreateLink(col + 0, row + 1);
        CreateLink(col + n, row + 1);
    }

    public static void Search(int col, int row)
    {
        if (isOut(col, row))
            return;
        ObjectBubble b = mat[col][row];
        // Counts the connected cells of colour BlocColor into BlocCount and marks them group 1;
        // other cells get -1; BlocCount and BlocColor must be set before the first call.
        if (b.group != 0)
            return;
        if (b.c != BlocColor || !b.enabled)
        {
            b.group = -1;
            return;
        }
        BlocCount++;
        b.group = 1;
        // OFFSET
        int n = Offset(row, -1, 1);

        // Créer Liens
        Search(col + 0, row - 1);
        Search(col + n, row - 1);
        Search(col - 1, row + 0);
        Search(col + 1, row + 0);
        Search(col + 0, row + 1);
        Search(col + n, row + 1);
    }

    public static void SearchLink()
    {
        // Starts a fill from every cell of the ceiling row; assumes ClearFlags has reset link to
        // 0.
        for (int i = 0; i <= ColCount(push_length) - 1; i++)
            CreateLink(i, push_length);
    }

    public static int getColor(int col, int row)
    {
        // Cells outside the board report colour 0.
        if (isOut(col, row))
            return 0;
        return mat[col][row].c;
    }

    public static void DeleteNoLink()
    {
        ObjectBubble b;
        // Drops every enabled cell left at link 0, meaning the fill from the ceiling did not reach
        // it.
        if (lock) return;
        for (int j = 0; j <= MAXY - 1; j++)
        {
            int cols = ColCount(j) - 1;
            for (int i = 0; i <= cols; i++)
            {
                b = mat[i][j];
                if (b.link == 0 && b.enabled)
                {
                    ObjectBubbleDrop d = drops.allocate();
                    d.drop((int) b.x, (int) b.y, b.c);
                    b.enabled = false;
                    drop_count++;
                    // A dropped bonus is removed from the in-play list so it can be offered again.
                    if (b.c >= ManagerItems.COLOR_COUNT)
                        for(int k=0;k<currentBonus.size();k++)
                            if(currentBonus.get(k) == b.c)
                                currentBonus.remove(k);
                }
            }
        }
    }

    public static void ClearFlags()
    {
        ObjectBubble b;
        for (int j = 0; j <= MAXY - 1; j++)
        {
            int cols = ColCount(j) - 1;
            for (int i = 0; i <= cols; i++)
            {
                b = mat[i][j];
                // Resets the flags CreateLink and Search use for visited state; both fills visit
                // nothing without this.
                b.link = 0;
                b.group = 0;
            }
        }
    }

    public static void checkColors()
    {
        availableColors = new ArrayList<Integer>();

        for (int j = 0; j <= MAXY - 1; j++)
        {
            int cols = ColCount(j) - 1;
            for (int i = 0; i <= cols; i++)
            {
                ObjectBubble b = mat[i][j];
                // Colour -1 and bonus ids are excluded, and duplicates are skipped.
                if (b.enabled && b.c < ManagerItems.COLOR_COUNT && b.c != -1 && !availableColors.contains(b.c))
                {
                    availableColors.add(b.c);
                }
            }
        }
    }

    public static void DeleteColor()
    {
        // Removes the group found by Search, each cell becoming a falling drop that counts toward
        // the score.
        if (lock) return;
        App.sndHit.play();
        ObjectBubble b;
        for (int j = 0; j <= MAXY - 1; j++)
        {
            int cols = ColCount(j) - 1;
            for (int i = 0; i <= cols; i++)
            {
                b = mat[i][j];
                if (b.group == 1 && b.enabled)
                {
                    ObjectBubbleDrop d = drops.allocate();
                    d.drop((int) b.x, (int) b.y, b.c);
                    b.enabled = false;
                    drop_count++;
                }
            }
        }
    }

    private void doDialogQuit()
    {
        if (dialogQuit.enabled)
        {
            dialogQuit.onAction();
            // Retry reruns onEnter to rebuild the stage; Menu goes to stage 1; Resume only
            // unpauses.
            if (dialogQuit.getResult() == EDialogClick.RETRY)
            {
                onEnter();
            }
            else if (dialogQuit.getResult() == EDialogClick.MENU)
            {
                Game.setStage(1);
            }
            else if (dialogQuit.getResult() == EDialogClick.RESUME)
            {
                paused = false;
            }
        }
    }
    
    private void doDialogAskHelp()
    {
        if (dialogAskHelp.enabled)
        {
            dialogAskHelp.onAction();
            // The answer sets whether the guide is shown and unpauses.
            if (dialogAskHelp.getResult() == EDialogClick.YES)
            {
                needHelp = true;
                paused = false;
            }
            else if(dialogAskHelp.getResult() == EDialogClick.NO)
            {
                needHelp = false;
                paused = false;
            }
        }
    }
    
    public static void processBonus(int bonus, int x, int y, int color)
    {
        // x is the column and y the row of the triggered bonus cell; color is the colour of the
        // shot that hit it.
        if (StagePlay.isOut(x, y))
            return;
        
        switch(bonus)
        {
        // Bomb drops the cell and its six neighbours, skipping cells outside, empty or with a
        // negative colour.
        case 13: // bomb
            ObjectBubble f = mat[x][y];

            spriteBonusBomb.show((int)f.x, (int)f.y);
            
            dropBubble(x, y);
            dropBubble(x, y - 1);
            dropBubble(x + StagePlay.Offset(y, -1, 1), y - 1);
            dropBubble(x - 1, y);
            dropBubble(x + 1, y);
            dropBubble(x, y + 1);
            dropBubble(x + StagePlay.Offset(y, -1, 1), y + 1);
            
            textBonus.show(R.string.bonus_bomb);
            App.sndBomb.play();
            Game.vibrate(500);
            
            break;
            
        case 14: // colony
            // Colony fills empty neighbours with the shot's colour, only when that colour is a
            // normal one, and sets lock so no removals happen.
            lock = true;
            if(color<ManagerItems.COLOR_COUNT)
            {
                popBubble(x, y, color);
                popBubble(x, y - 1, color);
                popBubble(x + StagePlay.Offset(y, -1, 1), y - 1, color);
                popBubble(x - 1, y, color);
                popBubble(x + 1, y, color);
                popBubble(x, y + 1, color);
                popBubble(x + StagePlay.Offset(y, -1, 1), y + 1, color);
            }
            textBonus.show(R.string.malus_colony);
            App.sndColony.play();
            break;
            
        case 11: // multicolor
         
            // Multicolor drops every enabled bubble of one random colour still on the board; with
            // no colours left it does nothing.
            if (availableColors.size()!=0)
            {
                                            
                int rcolor = availableColors.get( (int)(Math.random() * availableColors.size())); 
                
                for(int j = 0; j <= StagePlay.MAXY - 1; j++)
                {
                    int cols = StagePlay.ColCount(j) - 1;
                    for (int i=0;i<=cols;i++)
                    {
                        ObjectBubble z = StagePlay.mat[i][j];
                        if(z.enabled && z.c == rcolor)
                        {
                            ObjectBubbleDrop d = StagePlay.drops.allocate();
                            d.drop((int) z.x, (int) z.y, z.c);
                            StagePlay.drop_count++;
                            z.enabled = false;
                        }
                    }
                }
                textBonus.show(R.string.bonus_multicolor);
                App.sndMulticolor.play();
            }
                
            break;
            
        case 10: // row
            ObjectBubble e = mat[x][y];
            
            spriteBonusRow.show(Game.mBufferCW, (int)e.y);
            
            for (int i = 0; i < StagePlay.ColCount(y); i++)
            {
                ObjectBubble b = mat[i][y];
                // Row clears every cell of row y; the bonus cell itself at column x is disabled
                // without a drop or score.
                if (b.enabled && x != i)
                {
                    ObjectBubbleDrop d = drops.allocate();
                    d.drop((int) b.x, (int) b.y, b.c);
                    drop_count++;
                }
                b.enabled = false;
            }
            App.sndRow.play();
            Game.vibrate(500);
            textBonus.show(R.string.bonus_row);
            
            break;
            
        case 12: // timer
            StagePlay.push_max++;
            StagePlay.textBonus.show(R.string.bonus_timer);
            App.sndTime.play();
            break;
            
        case 15: // infection
            App.sndShadow.play();
            // Infection marks the cell and its six neighbours infected and contagious and starts
            // the INFECTED_COUNT countdown.
            tick_infected = INFECTED_COUNT;
            isInfected = true;
            int n = StagePlay.Offset(y, -1, 1);
            
            sick(x, y);
            sick(x + 0, y - 1);
            sick(x + n, y - 1);
            sick(x - 1, y + 0);
            sick(x + 1, y + 0);
            sick(x + 0, y + 1);
            sick(x + n, y + 1);
            
            textBonus.show(R.string.malus_infection);
            break;
        }
        
        // the bonus is used, it is no longer in play
        for (int i=0;i<currentBonus.size();i++)
            if(currentBonus.get(i) == bonus)
                currentBonus.remove(i);
    }
    
    /**
     * The first argument indexes the column and the second the row, as in mat[column][row].
     */
    private static void popBubble(final int row, final int col, int color)
    {
        if (StagePlay.isOut(row, col)) return;
        
        ObjectBubble b = StagePlay.mat[row][col];
        // Only empty cells are filled; existing bubbles keep their colour.
        if(!b.enabled)
        {
            b.c = color;
            b.enabled = true;
        }
    }
    
    static void desinfect()
    {
        // Clears infection on all MAXX by MAXY cells, including the unused slot of offset rows.
        isInfected = false;
        for (int j = 0; j <= StagePlay.MAXY - 1; j++)
        {
            for (int i = 0; i <= StagePlay.MAXX - 1; i++)
            {
                ObjectBubble c = mat[i][j];
                
                c.infected = false;
                c.contagious = false;
            }
        }
    }
    
    private static void propage(int col, int row)
    {
        int n;
        ObjectBubble b = mat[col][row];

        // The spreading cell stops being contagious and stays infected.
        b.contagious = false;
        b.contagiousTick = 0;
        b.infected = true;
        
        // An empty cell is marked infected but passes nothing on.
        if (!b.enabled) return;

        // OFFSET
        n = StagePlay.Offset(row, -1, 1);

        // Créer Liens
        infect(col + 0, row - 1);
        infect(col + n, row - 1);
        infect(col - 1, row + 0);
        infect(col + 1, row + 0);
        infect(col + 0, row + 1);
        infect(col + n, row + 1);
    }
    
    private static void sick(final int col, final int row)
    {
        if (isOut(col, row))
            return;

        ObjectBubble b = StagePlay.mat[col][row];
        b.infected = true;
        b.contagious = true;
    }

    public static void checkBonusAround(int col, int row, int color)
    {
        // Triggers every bonus cell among the six neighbours, each with the colour of the bubble
        // that landed.
        int n = StagePlay.Offset(row, -1, 1);
        
        StagePlay.checkBonus(col + 0, row - 1, color);
        StagePlay.checkBonus(col + n, row - 1, color);
        StagePlay.checkBonus(col - 1, row + 0, color);
        StagePlay.checkBonus(col + 1, row + 0, color);
        StagePlay.checkBonus(col + 0, row + 1, color);
        StagePlay.checkBonus(col + n, row + 1, color);
    }
    
    public static void checkContagiousAround(int col, int row)
    {
        int n = StagePlay.Offset(row, -1, 1);
        
        // The cell becomes infected if it or any of its six neighbours is enabled and infected.
        if (   StagePlay.checkContagion(col, row) 
            || StagePlay.checkContagion(col + 0, row - 1)
            || StagePlay.checkContagion(col + n, row - 1)
            || StagePlay.checkContagion(col - 1, row + 0)
            || StagePlay.checkContagion(col + 1, row + 0)
            || StagePlay.checkContagion(col + 0, row + 1)
            || StagePlay.checkContagion(col + n, row + 1))
        {
            ObjectBubble b = StagePlay.mat[col][row];
            b.infected = true;
        }
    }
    
    private static boolean checkContagion(final int col, final int row)
    {
        if (!isOut(col, row))
        {
            ObjectBubble b = StagePlay.mat[col][row];
            if (b.enabled && b.infected)
            {
                return true;
            }
        }
        
        return false;
    }
    
    private static void checkBonus(int col, int row, int color)
    {
        if (StagePlay.isOut(col, row))
            return;
        
        ObjectBubble b = StagePlay.mat[col][row];
        
        // The bonus cell falls as a drop first, then its effect runs.
        if (b.enabled && b.c >= ManagerItems.COLOR_COUNT)
        {
            dropBonus(col, row, b.c);
            processBonus(b.c, col, row, color);
        }
    }
    
    private static void infect(final int col, final int row)
    {
        if (isOut(col, row))
            return;

        ObjectBubble b = StagePlay.mat[col][row];
        // Already infected cells are left alone, so infection spreads outward without repeating.
        if (!b.infected)
        {
            b.contagious = true;
            b.contagiousTick = 0;
        }
    }

    private static void dropBubble(int col, int row)
    {
        if (isOut(col, row))
            return;

        ObjectBubble b = StagePlay.mat[col][row];
        // Empty slots and cells with a negative colour are skipped.
        if (b.c >= 0 && b.enabled)
        {
            ObjectBubbleDrop d = StagePlay.drops.allocate();
            d.drop((int) b.x, (int) b.y, b.c);
            b.enabled = false;
            StagePlay.drop_count++;
        }
    }

    public static void dropBonus(int col, int row, int bonus)
    {
        if (isOut(col, row))
            return;
        
        ObjectBubble b = StagePlay.mat[col][row];
        
        // Unlike the other drop helpers, this one does not add to drop_count.
        b.enabled = false;
        ObjectBubbleDrop d = StagePlay.drops.allocate();
        d.drop((int) b.x, (int) b.y, bonus);
    }

    public static void incrementScore()
    {
        // Example: 5 drops with timer_hurry 180 adds 250 + 100 + 7 * 10 = 420; zero drops adds
        // nothing.
        if (drop_count > 0)
            score += drop_count * 50 + 100 + (timer_hurry / 25) * 10;
        drop_count = 0;
    }

    public static boolean checkContagion()
    {
        // True while any enabled cell is infected.
        for (int j = 0; j <= MAXY-1; j++)
        {
            int cols = ColCount(j) - 1;
            for (int i = 0; i <= cols; i++)
            {
                ObjectBubble b = mat[i][j];
                if (b.enabled && b.infected)
                    return true;
            }
        }

        return false;
    }

    public static void wait(int stage)
    {
        // onAction counts nextTimer up to DELAY_NEXT from here; onEnter resets nextTimer to 0.
        nextWait = true;
        nextStage = stage;
    }

    public void cleanBitmap()
    {
        // Releases the sprites' bitmaps when the stage is left, then requests a garbage
        // collection.
        objDoc.clear();
        objSeringue.clear();
        spriteBonusBomb.clear();
        spriteBonusRow.clear();
        System.gc();
    }
}
