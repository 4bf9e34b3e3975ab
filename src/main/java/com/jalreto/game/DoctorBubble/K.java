/*
 * Maps named asset constants to indices in two parallel int tables, OFFSETS and SIZES, which
 * together describe contiguous spans laid end to end from 0. A caller takes a constant such as
 * GFX_ANIMS_DOC_ANGRY (10) and reads OFFSETS[10] = 194119 and SIZES[10] = 1679. That gives the
 * span 194119 up to 195798, which is exactly where entry 11 begins. The class holds only
 * compile-time constants and no state, so call order never matters. Indices 0 to 216 follow
 * declaration order, while GFX_DECOR_BASSIN is set apart at 217, the final table slot.
 */
package com.jalreto.game.DoctorBubble;

/**
 * Declared final with only static members, so it cannot be subclassed. Its primitive constants are
 * compile-time values that javac inlines into every class reading them, so changing a number here
 * requires recompiling the classes that use it.
 */
public final class K {
  /**
   * Each constant is an index, not an offset: the value picks a slot in OFFSETS and SIZES. The
   * numbering must therefore stay dense and match the array order exactly, or a lookup reads
   * another entry's span. The first ten indices, 0 to 9, have sizes that grow from 523 to a peak
   * of 26431 at index 8.
   */
  public static final byte GFX_ANIMS_BOMB_00001 = 0;
  public static final byte GFX_ANIMS_BOMB_00002 = 1;
  public static final byte GFX_ANIMS_BOMB_00003 = 2;
  public static final byte GFX_ANIMS_BOMB_00004 = 3;
  public static final byte GFX_ANIMS_BOMB_00005 = 4;
  public static final byte GFX_ANIMS_BOMB_00006 = 5;
  public static final byte GFX_ANIMS_BOMB_00007 = 6;
  public static final byte GFX_ANIMS_BOMB_00008 = 7;
  public static final byte GFX_ANIMS_BOMB_00009 = 8;
  public static final byte GFX_ANIMS_BOMB_00010 = 9;
  /**
   * Index 10 begins the next group of ten. Its entry (194119, 1679) is much smaller than the nine
   * that follow, each of which is roughly ten thousand long.
   */
  public static final byte GFX_ANIMS_DOC_ANGRY = 10;
  public static final byte GFX_ANIMS_DOC_DOC01 = 11;
  public static final byte GFX_ANIMS_DOC_DOC02 = 12;
  public static final byte GFX_ANIMS_DOC_DOC03 = 13;
  public static final byte GFX_ANIMS_DOC_DOC04 = 14;
  public static final byte GFX_ANIMS_DOC_DOC05 = 15;
  public static final byte GFX_ANIMS_DOC_DOC06 = 16;
  public static final byte GFX_ANIMS_DOC_DOC07 = 17;
  public static final byte GFX_ANIMS_DOC_DOC08 = 18;
  public static final byte GFX_ANIMS_DOC_DOC09 = 19;
  /**
   * Indices 20 to 29 hold the largest spans of the early groups, climbing from 23575 to 132476 at
   * index 24 and falling back to 71729 at index 29.
   */
  public static final byte GFX_ANIMS_ROW_00001 = 20;
  public static final byte GFX_ANIMS_ROW_00002 = 21;
  public static final byte GFX_ANIMS_ROW_00003 = 22;
  public static final byte GFX_ANIMS_ROW_00004 = 23;
  public static final byte GFX_ANIMS_ROW_00005 = 24;
  public static final byte GFX_ANIMS_ROW_00006 = 25;
  public static final byte GFX_ANIMS_ROW_00007 = 26;
  public static final byte GFX_ANIMS_ROW_00008 = 27;
  public static final byte GFX_ANIMS_ROW_00009 = 28;
  public static final byte GFX_ANIMS_ROW_00010 = 29;
  /**
   * This group has eleven members, 30 through 40, so each suffix 00 to 10 maps to its index by
   * adding 30. Every span here is between about 5960 and 7087 long.
   */
  public static final byte GFX_ANIMS_SERINGUE_00 = 30;
  public static final byte GFX_ANIMS_SERINGUE_01 = 31;
  public static final byte GFX_ANIMS_SERINGUE_02 = 32;
  public static final byte GFX_ANIMS_SERINGUE_03 = 33;
  public static final byte GFX_ANIMS_SERINGUE_04 = 34;
  public static final byte GFX_ANIMS_SERINGUE_05 = 35;
  public static final byte GFX_ANIMS_SERINGUE_06 = 36;
  public static final byte GFX_ANIMS_SERINGUE_07 = 37;
  public static final byte GFX_ANIMS_SERINGUE_08 = 38;
  public static final byte GFX_ANIMS_SERINGUE_09 = 39;
  public static final byte GFX_ANIMS_SERINGUE_10 = 40;
  /**
   * Numbering restarts at suffix 2 while the index continues at 41, so a name's digit does not
   * match its position; always go by the assigned value. The five spans from 41 to 45 are among
   * the largest in the table, from 87776 up to 210061.
   */
  public static final byte GFX_BACKGROUND_BASSIN2 = 41;
  public static final byte GFX_BACKGROUND_BASSIN3 = 42;
  public static final byte GFX_BACKGROUND_BASSIN4 = 43;
  public static final byte GFX_BACKGROUND_BASSIN5 = 44;
  public static final byte GFX_BACKGROUND_BASSIN6 = 45;
  /**
   * Eight decor names take indices 46 to 53 in order. The ninth, GFX_DECOR_BASSIN, is declared
   * among them but does not take the next index.
   */
  public static final byte GFX_DECOR_BARRE = 46;
  public static final byte GFX_DECOR_BAS = 47;
  /**
   * Declared short because 217 exceeds the byte maximum of 127. Its value is the last index of
   * both arrays, whose entry has offset 4375852 (the end of entry 216, 4353613 + 22239) and size
   * 0.
   */
  public static final short GFX_DECOR_BASSIN = 217;
  public static final byte GFX_DECOR_COURROIE = 48;
  public static final byte GFX_DECOR_PACK = 49;
  public static final byte GFX_DECOR_PANNEAU = 50;
  public static final byte GFX_DECOR_ROUE = 51;
  public static final byte GFX_DECOR_TUYAU = 52;
  public static final byte GFX_DECOR_VISEUR = 53;
  /**
   * Suffixes 00 to 10 occupy the consecutive indices 54 to 64, and index 65 follows for the
   * group's remaining member. Index 64 reads offset 2598183 and size 36084, and 65 starts right
   * after at 2634267.
   */
  public static final byte GFX_HELP_00 = 54;
  public static final byte GFX_HELP_01 = 55;
  public static final byte GFX_HELP_02 = 56;
  public static final byte GFX_HELP_03 = 57;
  public static final byte GFX_HELP_04 = 58;
  public static final byte GFX_HELP_05 = 59;
  public static final byte GFX_HELP_06 = 60;
  public static final byte GFX_HELP_07 = 61;
  public static final byte GFX_HELP_08 = 62;
  public static final byte GFX_HELP_09 = 63;
  public static final byte GFX_HELP_10 = 64;
  public static final byte GFX_HELP_BACK = 65;
  /**
   * Indices 66 to 72 cover seven single entries, each a few thousand long or less, before the
   * five-member pattern begins at 73.
   */
  public static final byte GFX_ITEMS_BONUS_0 = 66;
  public static final byte GFX_ITEMS_BONUS_1 = 67;
  public static final byte GFX_ITEMS_BONUS_2 = 68;
  public static final byte GFX_ITEMS_BONUS_3 = 69;
  public static final byte GFX_ITEMS_MALUS_0 = 70;
  public static final byte GFX_ITEMS_MALUS_1 = 71;
  public static final byte GFX_ITEMS_SHADOW = 72;
  /**
   * From 73 to 122 the constants come in ten blocks of five consecutive indices, with block n
   * starting at 73 + 5n. The suffixes skip 00005 but the indices do not, so suffix 00006 is always
   * the fifth index of its block; for example, GFX_ITEMS_02_00006 = 83 + 4 = 87.
   */
  public static final byte GFX_ITEMS_00_00001 = 73;
  public static final byte GFX_ITEMS_00_00002 = 74;
  public static final byte GFX_ITEMS_00_00003 = 75;
  public static final byte GFX_ITEMS_00_00004 = 76;
  /**
   * There is no constant for suffix 00005, and 77 follows 76 directly. Adding one here would need
   * a new slot in both arrays and renumbering of every later constant.
   */
  public static final byte GFX_ITEMS_00_00006 = 77;
  public static final byte GFX_ITEMS_01_00001 = 78;
  public static final byte GFX_ITEMS_01_00002 = 79;
  public static final byte GFX_ITEMS_01_00003 = 80;
  public static final byte GFX_ITEMS_01_00004 = 81;
  public static final byte GFX_ITEMS_01_00006 = 82;
  public static final byte GFX_ITEMS_02_00001 = 83;
  public static final byte GFX_ITEMS_02_00002 = 84;
  public static final byte GFX_ITEMS_02_00003 = 85;
  public static final byte GFX_ITEMS_02_00004 = 86;
  public static final byte GFX_ITEMS_02_00006 = 87;
  public static final byte GFX_ITEMS_03_00001 = 88;
  public static final byte GFX_ITEMS_03_00002 = 89;
  public static final byte GFX_ITEMS_03_00003 = 90;
  public static final byte GFX_ITEMS_03_00004 = 91;
  public static final byte GFX_ITEMS_03_00006 = 92;
  public static final byte GFX_ITEMS_04_00001 = 93;
  public static final byte GFX_ITEMS_04_00002 = 94;
  public static final byte GFX_ITEMS_04_00003 = 95;
  public static final byte GFX_ITEMS_04_00004 = 96;
  public static final byte GFX_ITEMS_04_00006 = 97;
  public static final byte GFX_ITEMS_05_00001 = 98;
  public static final byte GFX_ITEMS_05_00002 = 99;
  public static final byte GFX_ITEMS_05_00003 = 100;
  public static final byte GFX_ITEMS_05_00004 = 101;
  public static final byte GFX_ITEMS_05_00006 = 102;
  public static final byte GFX_ITEMS_06_00001 = 103;
  public static final byte GFX_ITEMS_06_00002 = 104;
  public static final byte GFX_ITEMS_06_00003 = 105;
  public static final byte GFX_ITEMS_06_00004 = 106;
  public static final byte GFX_ITEMS_06_00006 = 107;
  public static final byte GFX_ITEMS_07_00001 = 108;
  public static final byte GFX_ITEMS_07_00002 = 109;
  public static final byte GFX_ITEMS_07_00003 = 110;
  public static final byte GFX_ITEMS_07_00004 = 111;
  public static final byte GFX_ITEMS_07_00006 = 112;
  public static final byte GFX_ITEMS_08_00001 = 113;
  public static final byte GFX_ITEMS_08_00002 = 114;
  public static final byte GFX_ITEMS_08_00003 = 115;
  public static final byte GFX_ITEMS_08_00004 = 116;
  public static final byte GFX_ITEMS_08_00006 = 117;
  public static final byte GFX_ITEMS_09_00001 = 118;
  public static final byte GFX_ITEMS_09_00002 = 119;
  public static final byte GFX_ITEMS_09_00003 = 120;
  public static final byte GFX_ITEMS_09_00004 = 121;
  public static final byte GFX_ITEMS_09_00006 = 122;
  /**
   * The pack graphics run from 123 to 137 without gaps.
   */
  public static final byte GFX_PACKS_BCK_TITLE = 123;
  public static final byte GFX_PACKS_BLANC = 124;
  public static final byte GFX_PACKS_FLECHE_DROITE_OFF = 125;
  public static final byte GFX_PACKS_FLECHE_DROITE_ON = 126;
  /**
   * Last byte-typed constant: 127 is the largest value a Java byte holds, so from the next line on
   * the constants are declared short. Both types widen to int when used as an array index.
   */
  public static final byte GFX_PACKS_FLECHE_GAUCHE_OFF = 127;
  public static final short GFX_PACKS_FLECHE_GAUCHE_ON = 128;
  public static final short GFX_PACKS_IC_CLASSIC = 129;
  public static final short GFX_PACKS_IC_EXTREME = 130;
  public static final short GFX_PACKS_LOCK = 131;
  public static final short GFX_PACKS_NEUTRAL = 132;
  public static final short GFX_PACKS_ONGLET_0 = 133;
  public static final short GFX_PACKS_ONGLET_1 = 134;
  public static final short GFX_PACKS_SHADOW = 135;
  public static final short GFX_PACKS_UNLOCK = 136;
  public static final short GFX_PACKS_ZEDE = 137;
  /**
   * The three slider indices, 138 to 140, sit between the pack and UI groups.
   */
  public static final short GFX_SLIDER_BARRE = 138;
  public static final short GFX_SLIDER_ICONE_SELECTION = 139;
  public static final short GFX_SLIDER_LAB = 140;
  /**
   * The UI group spans 141 to 166, which is 26 consecutive indices.
   */
  public static final short GFX_UI_BCK_HOME = 141;
  public static final short GFX_UI_BCK_HOME_MISC = 142;
  public static final short GFX_UI_BOX = 143;
  public static final short GFX_UI_BOX_BLUE = 144;
  public static final short GFX_UI_BOX_GREEN = 145;
  public static final short GFX_UI_BOX_SCORE = 146;
  public static final short GFX_UI_BTN_FACEBOOK = 147;
  public static final short GFX_UI_BTN_FACEBOOK_PRESSED = 148;
  public static final short GFX_UI_BTN_HALF_DISABLED_LEFT = 149;
  public static final short GFX_UI_BTN_HALF_DISABLED_RIGHT = 150;
  public static final short GFX_UI_BTN_HALF_ENABLED_LEFT = 151;
  public static final short GFX_UI_BTN_HALF_ENABLED_RIGHT = 152;
  public static final short GFX_UI_BTN_LINK = 153;
  public static final short GFX_UI_BTN_NORMAL = 154;
  public static final short GFX_UI_BTN_PRESSED = 155;
  public static final short GFX_UI_BTN_SETTINGS = 156;
  public static final short GFX_UI_BTN_SETTINGS_PRESSED = 157;
  public static final short GFX_UI_BTN_SHARE = 158;
  public static final short GFX_UI_BTN_SHARE_PRESSED = 159;
  public static final short GFX_UI_BTN_STATS = 160;
  public static final short GFX_UI_BTN_STATS_PRESSED = 161;
  public static final short GFX_UI_BUTTGREEN = 162;
  public static final short GFX_UI_BUTTGREENHOV = 163;
  public static final short GFX_UI_LOGO = 164;
  /**
   * Indices 165 and 166 are the last graphics entries. Their spans, 777 and 793 long, end at
   * 3220328, where index 167 starts.
   */
  public static final short GFX_UI_PUCE_OFF = 165;
  public static final short GFX_UI_PUCE_ON = 166;
  /**
   * The 36 pack constants run from 167 to 202, so JSON_PACK00nn equals 166 + nn. JSON_PACK0001
   * resolves to offset 3220328 and size 44825, and the last of them, 202, to 4193423 and 25581.
   */
  public static final short JSON_PACK0001 = 167;
  public static final short JSON_PACK0002 = 168;
  public static final short JSON_PACK0003 = 169;
  public static final short JSON_PACK0004 = 170;
  public static final short JSON_PACK0005 = 171;
  public static final short JSON_PACK0006 = 172;
  public static final short JSON_PACK0007 = 173;
  public static final short JSON_PACK0008 = 174;
  public static final short JSON_PACK0009 = 175;
  public static final short JSON_PACK0010 = 176;
  public static final short JSON_PACK0011 = 177;
  public static final short JSON_PACK0012 = 178;
  public static final short JSON_PACK0013 = 179;
  public static final short JSON_PACK0014 = 180;
  public static final short JSON_PACK0015 = 181;
  public static final short JSON_PACK0016 = 182;
  public static final short JSON_PACK0017 = 183;
  public static final short JSON_PACK0018 = 184;
  public static final short JSON_PACK0019 = 185;
  public static final short JSON_PACK0020 = 186;
  public static final short JSON_PACK0021 = 187;
  public static final short JSON_PACK0022 = 188;
  public static final short JSON_PACK0023 = 189;
  public static final short JSON_PACK0024 = 190;
  public static final short JSON_PACK0025 = 191;
  public static final short JSON_PACK0026 = 192;
  public static final short JSON_PACK0027 = 193;
  public static final short JSON_PACK0028 = 194;
  public static final short JSON_PACK0029 = 195;
  public static final short JSON_PACK0030 = 196;
  public static final short JSON_PACK0031 = 197;
  public static final short JSON_PACK0032 = 198;
  public static final short JSON_PACK0033 = 199;
  public static final short JSON_PACK0034 = 200;
  public static final short JSON_PACK0035 = 201;
  public static final short JSON_PACK0036 = 202;
  /**
   * Indices 203 to 216 form the final named group. SFX_BONUS_BOMB reads offset 4219004 and size
   * 5397, and SFX_WIN at 216 ends at 4375852, the sum of all sizes.
   */
  public static final short SFX_BONUS_BOMB = 203;
  public static final short SFX_BONUS_MULTICOLOR = 204;
  public static final short SFX_BONUS_ROW = 205;
  public static final short SFX_BONUS_TIME = 206;
  public static final short SFX_BUTTON = 207;
  public static final short SFX_HIT = 208;
  public static final short SFX_HURRY = 209;
  public static final short SFX_LOSE = 210;
  public static final short SFX_MALUS_COLONY = 211;
  public static final short SFX_MALUS_SHADOW = 212;
  public static final short SFX_PRESS = 213;
  public static final short SFX_SHOT = 214;
  public static final short SFX_STICKED = 215;
  public static final short SFX_WIN = 216;
  /**
   * Indexed by the constants above, with 218 entries for indices 0 to 217. Each entry equals the
   * previous entry plus the previous size, for example 9036 = 523 + 8513, and each trailing
   * comment gives that entry's size from SIZES. Changing one size means recomputing every later
   * offset.
   */
  public static final int[] OFFSETS = { 0 // 523
    , 523 // 8513
    , 9036 // 14801
    , 23837 // 19328
    , 43165 // 22545
    , 65710 // 24234
    , 89944 // 25585
    , 115529 // 26288
    , 141817 // 26431
    , 168248 // 25871
    , 194119 // 1679
    , 195798 // 10007
    , 205805 // 10106
    , 215911 // 10207
    , 226118 // 10324
    , 236442 // 10505
    , 246947 // 10349
    , 257296 // 10136
    , 267432 // 10253
    , 277685 // 10002
    , 287687 // 23575
    , 311262 // 53188
    , 364450 // 83813
    , 448263 // 117020
    , 565283 // 132476
    , 697759 // 131105
    , 828864 // 128434
    , 957298 // 116906
    , 1074204 // 99648
    , 1173852 // 71729
    , 1245581 // 5960
    , 1251541 // 6812
    , 1258353 // 6971
    , 1265324 // 6906
    , 1272230 // 6940
    , 1279170 // 6868
    , 1286038 // 6736
    , 1292774 // 6588
    , 1299362 // 7087
    , 1306449 // 6873
    , 1313322 // 6639
    , 1319961 // 111695
    , 1431656 // 87776
    , 1519432 // 160287
    , 1679719 // 210061
    , 1889780 // 133374
    , 2023154 // 7544
    , 2030698 // 224245
    , 2254943 // 2094
    , 2257037 // 879
    , 2257916 // 19949
    , 2277865 // 10501
    , 2288366 // 10370
    , 2298736 // 450
    , 2299186 // 43488
    , 2342674 // 18971
    , 2361645 // 20676
    , 2382321 // 9513
    , 2391834 // 40413
    , 2432247 // 34841
    , 2467088 // 35448
    , 2502536 // 25143
    , 2527679 // 32676
    , 2560355 // 37828
    , 2598183 // 36084
    , 2634267 // 711
    , 2634978 // 2817
    , 2637795 // 4355
    , 2642150 // 3788
    , 2645938 // 3561
    , 2649499 // 3973
    , 2653472 // 2938
    , 2656410 // 2589
    , 2658999 // 4340
    , 2663339 // 4254
    , 2667593 // 4192
    , 2671785 // 4254
    , 2676039 // 4257
    , 2680296 // 3835
    , 2684131 // 3704
    , 2687835 // 3600
    , 2691435 // 3704
    , 2695139 // 3724
    , 2698863 // 4382
    , 2703245 // 4317
    , 2707562 // 4218
    , 2711780 // 4317
    , 2716097 // 4304
    , 2720401 // 4087
    , 2724488 // 3962
    , 2728450 // 3834
    , 2732284 // 3962
    , 2736246 // 4015
    , 2740261 // 4477
    , 2744738 // 4354
    , 2749092 // 4265
    , 2753357 // 4354
    , 2757711 // 4396
    , 2762107 // 4036
    , 2766143 // 3936
    , 2770079 // 3840
    , 2773919 // 3936
    , 2777855 // 3986
    , 2781841 // 4021
    , 2785862 // 3900
    , 2789762 // 3761
    , 2793523 // 3900
    , 2797423 // 3941
    , 2801364 // 3876
    , 2805240 // 3811
    , 2809051 // 3732
    , 2812783 // 3811
    , 2816594 // 3850
    , 2820444 // 4625
    , 2825069 // 4501
    , 2829570 // 4440
    , 2834010 // 4501
    , 2838511 // 4585
    , 2843096 // 4281
    , 2847377 // 4188
    , 2851565 // 4047
    , 2855612 // 4188
    , 2859800 // 4226
    , 2864026 // 1797
    , 2865823 // 70
    , 2865893 // 1728
    , 2867621 // 1790
    , 2869411 // 1809
    , 2871220 // 1731
    , 2872951 // 4382
    , 2877333 // 4355
    , 2881688 // 4660
    , 2886348 // 3809
    , 2890157 // 1866
    , 2892023 // 1477
    , 2893500 // 70
    , 2893570 // 4360
    , 2897930 // 469
    , 2898399 // 1656
    , 2900055 // 4080
    , 2904135 // 7299
    , 2911434 // 177086
    , 3088520 // 2339
    , 3090859 // 3347
    , 3094206 // 1340
    , 3095546 // 1808
    , 3097354 // 1011
    , 3098365 // 3391
    , 3101756 // 3365
    , 3105121 // 936
    , 3106057 // 931
    , 3106988 // 1003
    , 3107991 // 977
    , 3108968 // 6692
    , 3115660 // 2693
    , 3118353 // 2652
    , 3121005 // 4458
    , 3125463 // 5230
    , 3130693 // 4890
    , 3135583 // 4899
    , 3140482 // 4079
    , 3144561 // 4074
    , 3148635 // 3337
    , 3151972 // 3230
    , 3155202 // 63556
    , 3218758 // 777
    , 3219535 // 793
    , 3220328 // 44825
    , 3265153 // 44760
    , 3309913 // 45043
    , 3354956 // 44762
    , 3399718 // 25456
    , 3425174 // 25669
    , 3450843 // 25659
    , 3476502 // 25731
    , 3502233 // 25574
    , 3527807 // 25423
    , 3553230 // 25367
    , 3578597 // 25615
    , 3604212 // 25608
    , 3629820 // 25539
    , 3655359 // 25759
    , 3681118 // 25526
    , 3706644 // 25386
    , 3732030 // 25489
    , 3757519 // 25585
    , 3783104 // 25663
    , 3808767 // 25594
    , 3834361 // 25579
    , 3859940 // 25534
    , 3885474 // 25570
    , 3911044 // 25508
    , 3936552 // 25630
    , 3962182 // 25677
    , 3987859 // 25561
    , 4013420 // 25790
    , 4039210 // 25683
    , 4064893 // 25783
    , 4090676 // 25690
    , 4116366 // 25698
    , 4142064 // 25746
    , 4167810 // 25613
    , 4193423 // 25581
    , 4219004 // 5397
    , 4224401 // 9927
    , 4234328 // 10461
    , 4244789 // 19731
    , 4264520 // 5136
    , 4269656 // 4288
    , 4273944 // 23461
    , 4297405 // 11252
    , 4308657 // 12580
    , 4321237 // 5599
    , 4326836 // 13486
    , 4340322 // 6986
    , 4347308 // 6305
    , 4353613 // 22239
    , 4375852 // 0
  } ;
  /**
   * Parallel to OFFSETS, with the same 218 entries in the same order, and reading both at one
   * index gives one span. OFFSETS[i] + SIZES[i] == OFFSETS[i + 1] holds for every i below 217, so
   * the two arrays must be edited together. The last entry, 0, belongs to index 217.
   */
  public static final int[] SIZES = { 523
    , 8513
    , 14801
    , 19328
    , 22545
    , 24234
    , 25585
    , 26288
    , 26431
    , 25871
    , 1679
    , 10007
    , 10106
    , 10207
    , 10324
    , 10505
    , 10349
    , 10136
    , 10253
    , 10002
    , 23575
    , 53188
    , 83813
    , 117020
    , 132476
    , 131105
    , 128434
    , 116906
    , 99648
    , 71729
    , 5960
    , 6812
    , 6971
    , 6906
    , 6940
    , 6868
    , 6736
    , 6588
    , 7087
    , 6873
    , 6639
    , 111695
    , 87776
    , 160287
    , 210061
    , 133374
    , 7544
    , 224245
    , 2094
    , 879
    , 19949
    , 10501
    , 10370
    , 450
    , 43488
    , 18971
    , 20676
    , 9513
    , 40413
    , 34841
    , 35448
    , 25143
    , 32676
    , 37828
    , 36084
    , 711
    , 2817
    , 4355
    , 3788
    , 3561
    , 3973
    , 2938
    , 2589
    , 4340
    , 4254
    , 4192
    , 4254
    , 4257
    , 3835
    , 3704
    , 3600
    , 3704
    , 3724
    , 4382
    , 4317
    , 4218
    , 4317
    , 4304
    , 4087
    , 3962
    , 3834
    , 3962
    , 4015
    , 4477
    , 4354
    , 4265
    , 4354
    , 4396
    , 4036
    , 3936
    , 3840
    , 3936
    , 3986
    , 4021
    , 3900
    , 3761
    , 3900
    , 3941
    , 3876
    , 3811
    , 3732
    , 3811
    , 3850
    , 4625
    , 4501
    , 4440
    , 4501
    , 4585
    , 4281
    , 4188
    , 4047
    , 4188
    , 4226
    , 1797
    , 70
    , 1728
    , 1790
    , 1809
    , 1731
    , 4382
    , 4355
    , 4660
    , 3809
    , 1866
    , 1477
    , 70
    , 4360
    , 469
    , 1656
    , 4080
    , 7299
    , 177086
    , 2339
    , 3347
    , 1340
    , 1808
    , 1011
    , 3391
    , 3365
    , 936
    , 931
    , 1003
    , 977
    , 6692
    , 2693
    , 2652
    , 4458
    , 5230
    , 4890
    , 4899
    , 4079
    , 4074
    , 3337
    , 3230
    , 63556
    , 777
    , 793
    , 44825
    , 44760
    , 45043
    , 44762
    , 25456
    , 25669
    , 25659
    , 25731
    , 25574
    , 25423
    , 25367
    , 25615
    , 25608
    , 25539
    , 25759
    , 25526
    , 25386
    , 25489
    , 25585
    , 25663
    , 25594
    , 25579
    , 25534
    , 25570
    , 25508
    , 25630
    , 25677
    , 25561
    , 25790
    , 25683
    , 25783
    , 25690
    , 25698
    , 25746
    , 25613
    , 25581
    , 5397
    , 9927
    , 10461
    , 19731
    , 5136
    , 4288
    , 23461
    , 11252
    , 12580
    , 5599
    , 13486
    , 6986
    , 6305
    , 22239
    , 0
  } ;
}
