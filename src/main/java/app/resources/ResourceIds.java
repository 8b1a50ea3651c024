/*
 * Holds fixed lists of integer attribute ids, each paired where needed with int constants giving
 * the position of one id within its list. Code that reads values in the order of a whole array can
 * then pick out one attribute by a named position instead of a literal one. The class has only
 * static final fields and no methods, so its only run-time work is building the arrays when the
 * class is initialised. Each index constant must equal the position of its named id in the array
 * its prefix names, so an array and its constants have to change together. The arrays list their
 * ids in ascending numeric order, and many ids recur in several arrays at different positions.
 */
package app.resources;

/**
 * Attribute id arrays for styled views and the positions of single attributes within them.
 * Each array is named after its first attribute id, plus the first further id that tells it
 * apart where the first alone would be ambiguous; each index constant is named after its array
 * and the attribute id found at that index.
 */
public final class ResourceIds {
  /**
   * Twenty-nine ids with no index constants, so code reading one of them by position has to use a
   * literal index. Its first two ids, 0x7f040042 and 0x7f040049, also open
   * ATTRS_7F040042_7F0400BE. The two arrays first differ at position 2, which is why this name
   * carries 0x7f04004a and the other carries 0x7f0400be.
   */
  public static final int[] ATTRS_7F040042_7F04004A = new int[] { 0x7f040042,0x7f040049,0x7f04004a,0x7f0400fc,0x7f0400fd,0x7f0400fe,0x7f0400ff,0x7f040100,0x7f040101,0x7f040127,0x7f040142,0x7f040143,0x7f040164,0x7f0401d4,0x7f0401db,0x7f0401e1,0x7f0401e2,0x7f0401e6,0x7f0401f5,0x7f04020c,0x7f040281,0x7f0402f0,0x7f040329,0x7f04033a,0x7f04033b,0x7f040399,0x7f04039d,0x7f040415,0x7f040422 };
  /**
   * A one-element list, so its only valid position is 0. The same id opens three longer arrays,
   * ATTRS_010100B3_7F04022D, ATTRS_010100B3_010100F4 and ATTRS_010100B3_010100D4. Those names
   * therefore add a second id to stay apart from this one.
   */
  public static final int[] ATTRS_010100B3 = new int[] { 0x10100b3 };
  /**
   * Single id at position 0. The longer ATTRS_0101013F_01010140 opens with the same id, and the
   * second id in its name keeps the two apart.
   */
  public static final int[] ATTRS_0101013F = new int[] { 0x101013f };
  /**
   * A zero-length list. A loop over it runs no iterations, reading any position throws
   * ArrayIndexOutOfBoundsException, and no index constant can point into it.
   */
  public static final int[] ATTRS_EMPTY = new int[] {  };
  /**
   * Six ids. Each of them except 0x7f0400be, at position 2, also occurs in
   * ATTRS_7F040042_7F04004A, but at other positions. For example, 0x7f040422 is at position 5 here
   * and at position 28 there, so a position taken from one of the two arrays cannot be used with
   * the other.
   */
  public static final int[] ATTRS_7F040042_7F0400BE = new int[] { 0x7f040042,0x7f040049,0x7f0400be,0x7f0401d4,0x7f04039d,0x7f040422 };
  /**
   * Two ids with no index constants. Position 0 holds 0x7f040180 and position 1 holds 0x7f0401fb.
   */
  public static final int[] ATTRS_7F040180 = new int[] { 0x7f040180,0x7f0401fb };
  /**
   * Eight ids. Its first id, 0x10100f2, is at position 1 in both ATTRS_01010002_010100F2 and
   * ATTRS_010100D0_010100F2, so the same attribute sits at a different offset depending on which
   * array is used.
   */
  public static final int[] ATTRS_010100F2 = new int[] { 0x10100f2,0x7f04007c,0x7f04007d,0x7f040276,0x7f040277,0x7f0402eb,0x7f04036f,0x7f040371 };
  /**
   * Six ids, element for element the same as ATTRS_0101011C_COPY. An edit to the contents of
   * either one has to be made to both if they are to stay equal.
   */
  public static final int[] ATTRS_0101011C = new int[] { 0x101011c,0x1010194,0x1010195,0x1010196,0x101030c,0x101030d };
  /**
   * Two ids. Its first id, 0x10100d0, also opens ATTRS_010100D0_7F0400F9, ATTRS_010100D0_7F040041
   * and ATTRS_010100D0_010100F2, so each of these names adds its second id to stay unique.
   */
  public static final int[] ATTRS_010100D0_01010199 = new int[] { 0x10100d0,0x1010199 };
  /**
   * Four ids, opening with the id that is the whole of ATTRS_01010199 and position 1 of
   * ATTRS_010100D0_01010199.
   */
  public static final int[] ATTRS_01010199_01010449 = new int[] { 0x1010199,0x1010449,0x101044a,0x101044b };

  /**
   * Eight ids with one index constant for each of positions 0 to 7. The id 0x7f040164 is at
   * position 3 here but at position 9 in ATTRS_010100D4_010101B7. A constant is therefore only
   * meaningful when used with the array named in its own prefix.
   */
  public static final int[] ATTRS_010100D4_0101048F = new int[] { 0x10100d4,0x101048f,0x1010540,0x7f040164,0x7f040181,0x7f04026c,0x7f04026d,0x7f04038f };
  /**
   * Index constants for the array above, in array order. Inserting an id into that array would
   * shift every later id, and each constant from the insertion point onward would then need to
   * grow by one.
   */
  public static final int ATTRS_010100D4_0101048F_010100D4 = 0x0;
  public static final int ATTRS_010100D4_0101048F_0101048F = 0x1;
  public static final int ATTRS_010100D4_0101048F_01010540 = 0x2;
  public static final int ATTRS_010100D4_0101048F_7F040164 = 0x3;
  public static final int ATTRS_010100D4_0101048F_7F040181 = 0x4;
  public static final int ATTRS_010100D4_0101048F_7F04026C = 0x5;
  public static final int ATTRS_010100D4_0101048F_7F04026D = 0x6;
  public static final int ATTRS_010100D4_0101048F_7F04038F = 0x7;

  /**
   * Four ids with no index constants.
   */
  public static final int[] ATTRS_7F040389 = new int[] { 0x7f040389,0x7f04038a,0x7f04038c,0x7f04038d };

  /**
   * Three consecutive ids. The constants that follow give their positions 0, 1 and 2.
   */
  public static final int[] ATTRS_7F040268 = new int[] { 0x7f040268,0x7f040269,0x7f04026a };
  public static final int ATTRS_7F040268_7F040268 = 0x0;
  public static final int ATTRS_7F040268_7F040269 = 0x1;
  public static final int ATTRS_7F040268_7F04026A = 0x2;

  /**
   * Four ids, one platform-range id followed by three in the 0x7f04 range. There are no index
   * constants.
   */
  public static final int[] ATTRS_01010119 = new int[] { 0x1010119,0x7f04037f,0x7f040413,0x7f040414 };
  /**
   * Four ids with the same shape as the array above, one 0x0101 id followed by three 0x7f04 ids,
   * and likewise no constants.
   */
  public static final int[] ATTRS_01010142 = new int[] { 0x1010142,0x7f04040f,0x7f040410,0x7f040411 };
  /**
   * Seven ids. Its first id, 0x1010034, also opens ATTRS_01010034_7F04003C,
   * ATTRS_01010034_01010095, ATTRS_01010034_0101057F, ATTRS_01010034_7F040172 and
   * ATTRS_01010034_01010098. That is why all six names need a second id.
   */
  public static final int[] ATTRS_01010034_0101016D = new int[] { 0x1010034,0x101016d,0x101016e,0x101016f,0x1010170,0x1010392,0x1010393 };
  /**
   * Twenty-two ids. Four of them, 0x7f0401be, 0x7f0401c7, 0x7f0403ce and 0x7f0403ff, are also the
   * last four ids of ATTRS_01010095.
   */
  public static final int[] ATTRS_01010034_7F04003C = new int[] { 0x1010034,0x7f04003c,0x7f04003d,0x7f04003e,0x7f04003f,0x7f040040,0x7f04014f,0x7f040150,0x7f040151,0x7f040152,0x7f040154,0x7f040155,0x7f040156,0x7f040157,0x7f040168,0x7f04019e,0x7f0401be,0x7f0401c7,0x7f040227,0x7f04026f,0x7f0403ce,0x7f0403ff };
  /**
   * At 127 ids this is the longest array in the class. It has no index constants, so any single
   * attribute in it has to be reached by a literal position.
   */
  public static final int[] ATTRS_01010057 = new int[] { 0x1010057,0x10100ae,0x7f040001,0x7f040002,0x7f040003,0x7f040004,0x7f040005,0x7f040006,0x7f040007,0x7f040008,0x7f040009,0x7f04000a,0x7f04000b,0x7f04000c,0x7f04000d,0x7f04000f,0x7f040010,0x7f040011,0x7f040012,0x7f040013,0x7f040014,0x7f040015,0x7f040016,0x7f040017,0x7f040018,0x7f040019,0x7f04001a,0x7f04001b,0x7f04001c,0x7f04001d,0x7f04001e,0x7f04001f,0x7f040020,0x7f040021,0x7f040025,0x7f040027,0x7f040028,0x7f040029,0x7f04002a,0x7f04003b,0x7f040063,0x7f040075,0x7f040076,0x7f040077,0x7f040078,0x7f040079,0x7f04007f,0x7f040080,0x7f040091,0x7f04009a,0x7f0400cb,0x7f0400cc,0x7f0400cd,0x7f0400cf,0x7f0400d0,0x7f0400d1,0x7f0400d2,0x7f0400e3,0x7f0400e5,0x7f0400f0,0x7f04010b,0x7f040139,0x7f04013e,0x7f04013f,0x7f040145,0x7f04014a,0x7f04015b,0x7f04015c,0x7f040160,0x7f040161,0x7f040163,0x7f0401e1,0x7f0401f2,0x7f040272,0x7f040273,0x7f040274,0x7f040275,0x7f040278,0x7f040279,0x7f04027a,0x7f04027b,0x7f04027c,0x7f04027d,0x7f04027e,0x7f04027f,0x7f040280,0x7f04030c,0x7f04030d,0x7f04030e,0x7f040328,0x7f04032a,0x7f04033f,0x7f040341,0x7f040342,0x7f040343,0x7f040357,0x7f04035a,0x7f04035c,0x7f04035d,0x7f04037c,0x7f04037d,0x7f0403a9,0x7f0403e5,0x7f0403e7,0x7f0403e8,0x7f0403e9,0x7f0403eb,0x7f0403ec,0x7f0403ed,0x7f0403ee,0x7f0403f4,0x7f0403f5,0x7f040424,0x7f040425,0x7f040427,0x7f040428,0x7f040449,0x7f040453,0x7f040454,0x7f040455,0x7f040456,0x7f040457,0x7f040458,0x7f040459,0x7f04045a,0x7f04045b,0x7f04045c };

  /**
   * Twelve ids with one constant for each position. As a worked case, 0x7f040447 is the eleventh
   * element, so ATTRS_7F040043_7F040447 is 0xa, which is 10.
   */
  public static final int[] ATTRS_7F040043 = new int[] { 0x7f040043,0x7f04004d,0x7f04004e,0x7f040050,0x7f040051,0x7f040052,0x7f0401e3,0x7f0401e4,0x7f0402be,0x7f0402f8,0x7f040447,0x7f040448 };
  public static final int ATTRS_7F040043_7F040043 = 0x0;
  public static final int ATTRS_7F040043_7F04004D = 0x1;
  public static final int ATTRS_7F040043_7F04004E = 0x2;
  public static final int ATTRS_7F040043_7F040050 = 0x3;
  public static final int ATTRS_7F040043_7F040051 = 0x4;
  public static final int ATTRS_7F040043_7F040052 = 0x5;
  public static final int ATTRS_7F040043_7F0401E3 = 0x6;
  public static final int ATTRS_7F040043_7F0401E4 = 0x7;
  public static final int ATTRS_7F040043_7F0402BE = 0x8;
  public static final int ATTRS_7F040043_7F0402F8 = 0x9;
  public static final int ATTRS_7F040043_7F040447 = 0xa;
  public static final int ATTRS_7F040043_7F040448 = 0xb;

  /**
   * Nine ids, one 0x0101 id followed by eight 0x7f04 ids. There are no constants.
   */
  public static final int[] ATTRS_01010139 = new int[] { 0x1010139,0x7f0401d9,0x7f0401f6,0x7f0402cc,0x7f040367,0x7f040369,0x7f040430,0x7f040433,0x7f040435 };
  /**
   * Twelve ids. Its last three, 0x7f040305, 0x7f040307 and 0x7f040308, are also the first three of
   * ATTRS_7F040305 and occur in ATTRS_0101011F_01010120 at positions 0xd to 0xf.
   */
  public static final int[] ATTRS_7F04004B_7F040192 = new int[] { 0x7f04004b,0x7f040164,0x7f040192,0x7f040193,0x7f040194,0x7f040195,0x7f040196,0x7f0401dc,0x7f0402ef,0x7f040305,0x7f040307,0x7f040308 };

  /**
   * Two ids. Its constants give positions 0 and 1, and the first id also sits at position 1 of
   * ATTRS_0101013F_01010140.
   */
  public static final int[] ATTRS_01010140 = new int[] { 0x1010140,0x7f040206 };
  public static final int ATTRS_01010140_01010140 = 0x0;
  public static final int ATTRS_01010140_7F040206 = 0x1;

  /**
   * Nineteen ids. The constants below run from 0x0 to 0x11, and position 0x12, which holds
   * 0x7f040363, has no named constant, so its only handle is a literal index.
   */
  public static final int[] ATTRS_0101011F_01010120 = new int[] { 0x101011f,0x1010120,0x1010440,0x7f04004b,0x7f040059,0x7f04005a,0x7f04005b,0x7f04005c,0x7f04005d,0x7f04005f,0x7f040060,0x7f040061,0x7f0401ce,0x7f040305,0x7f040307,0x7f040308,0x7f04030b,0x7f040360,0x7f040363 };
  /**
   * Each value here is the position of the id in the constant's suffix. For example, 0x7f0401ce is
   * the thirteenth element, so its constant is 0xc.
   */
  public static final int ATTRS_0101011F_01010120_0101011F = 0x0;
  public static final int ATTRS_0101011F_01010120_01010120 = 0x1;
  public static final int ATTRS_0101011F_01010120_01010440 = 0x2;
  public static final int ATTRS_0101011F_01010120_7F04004B = 0x3;
  public static final int ATTRS_0101011F_01010120_7F040059 = 0x4;
  public static final int ATTRS_0101011F_01010120_7F04005A = 0x5;
  public static final int ATTRS_0101011F_01010120_7F04005B = 0x6;
  public static final int ATTRS_0101011F_01010120_7F04005C = 0x7;
  public static final int ATTRS_0101011F_01010120_7F04005D = 0x8;
  public static final int ATTRS_0101011F_01010120_7F04005F = 0x9;
  public static final int ATTRS_0101011F_01010120_7F040060 = 0xa;
  public static final int ATTRS_0101011F_01010120_7F040061 = 0xb;
  public static final int ATTRS_0101011F_01010120_7F0401CE = 0xc;
  public static final int ATTRS_0101011F_01010120_7F040305 = 0xd;
  public static final int ATTRS_0101011F_01010120_7F040307 = 0xe;
  public static final int ATTRS_0101011F_01010120_7F040308 = 0xf;
  public static final int ATTRS_0101011F_01010120_7F04030B = 0x10;
  public static final int ATTRS_0101011F_01010120_7F040360 = 0x11;

  /**
   * A single id, reachable only at position 0.
   */
  public static final int[] ATTRS_7F04002E = new int[] { 0x7f04002e };
  /**
   * Thirteen ids. The first two match ATTRS_0101013F and ATTRS_01010140, but no index constants
   * exist for this array.
   */
  public static final int[] ATTRS_0101013F_01010140 = new int[] { 0x101013f,0x1010140,0x7f040084,0x7f040085,0x7f040086,0x7f040088,0x7f040089,0x7f04008a,0x7f040102,0x7f040103,0x7f040105,0x7f040106,0x7f040108 };

  /**
   * Forty-two ids. Its constants cover positions 0x0 through 0x29 except 0x2, which holds
   * 0x1010098, and 0x26, which holds 0x7f040363. Constant values therefore jump from 0x1 to 0x3
   * and from 0x25 to 0x27.
   */
  public static final int[] ATTRS_01010034_01010095 = new int[] { 0x1010034,0x1010095,0x1010098,0x10100ab,0x101011f,0x101014f,0x10101e5,0x7f040094,0x7f040095,0x7f040098,0x7f040099,0x7f04009b,0x7f04009c,0x7f04009d,0x7f04009f,0x7f0400a0,0x7f0400a1,0x7f0400a2,0x7f0400a3,0x7f0400a4,0x7f0400a5,0x7f0400aa,0x7f0400ab,0x7f0400ac,0x7f0400ae,0x7f0400b7,0x7f0400b8,0x7f0400b9,0x7f0400ba,0x7f0400bb,0x7f0400bc,0x7f0400bd,0x7f040174,0x7f0401da,0x7f0401e7,0x7f0401ec,0x7f04034b,0x7f040360,0x7f040363,0x7f04036b,0x7f0403f6,0x7f040400 };
  /**
   * The named positions follow array order. For example, 0x7f040174 is element 33, so its constant
   * is 0x20.
   */
  public static final int ATTRS_01010034_01010095_01010034 = 0x0;
  public static final int ATTRS_01010034_01010095_01010095 = 0x1;
  public static final int ATTRS_01010034_01010095_010100AB = 0x3;
  public static final int ATTRS_01010034_01010095_0101011F = 0x4;
  public static final int ATTRS_01010034_01010095_0101014F = 0x5;
  public static final int ATTRS_01010034_01010095_010101E5 = 0x6;
  public static final int ATTRS_01010034_01010095_7F040094 = 0x7;
  public static final int ATTRS_01010034_01010095_7F040095 = 0x8;
  public static final int ATTRS_01010034_01010095_7F040098 = 0x9;
  public static final int ATTRS_01010034_01010095_7F040099 = 0xa;
  public static final int ATTRS_01010034_01010095_7F04009B = 0xb;
  public static final int ATTRS_01010034_01010095_7F04009C = 0xc;
  public static final int ATTRS_01010034_01010095_7F04009D = 0xd;
  public static final int ATTRS_01010034_01010095_7F04009F = 0xe;
  public static final int ATTRS_01010034_01010095_7F0400A0 = 0xf;
  public static final int ATTRS_01010034_01010095_7F0400A1 = 0x10;
  public static final int ATTRS_01010034_01010095_7F0400A2 = 0x11;
  public static final int ATTRS_01010034_01010095_7F0400A3 = 0x12;
  public static final int ATTRS_01010034_01010095_7F0400A4 = 0x13;
  public static final int ATTRS_01010034_01010095_7F0400A5 = 0x14;
  public static final int ATTRS_01010034_01010095_7F0400AA = 0x15;
  public static final int ATTRS_01010034_01010095_7F0400AB = 0x16;
  public static final int ATTRS_01010034_01010095_7F0400AC = 0x17;
  public static final int ATTRS_01010034_01010095_7F0400AE = 0x18;
  public static final int ATTRS_01010034_01010095_7F0400B7 = 0x19;
  public static final int ATTRS_01010034_01010095_7F0400B8 = 0x1a;
  public static final int ATTRS_01010034_01010095_7F0400B9 = 0x1b;
  public static final int ATTRS_01010034_01010095_7F0400BA = 0x1c;
  public static final int ATTRS_01010034_01010095_7F0400BB = 0x1d;
  public static final int ATTRS_01010034_01010095_7F0400BC = 0x1e;
  public static final int ATTRS_01010034_01010095_7F0400BD = 0x1f;
  public static final int ATTRS_01010034_01010095_7F040174 = 0x20;
  public static final int ATTRS_01010034_01010095_7F0401DA = 0x21;
  public static final int ATTRS_01010034_01010095_7F0401E7 = 0x22;
  public static final int ATTRS_01010034_01010095_7F0401EC = 0x23;
  public static final int ATTRS_01010034_01010095_7F04034B = 0x24;
  public static final int ATTRS_01010034_01010095_7F040360 = 0x25;
  public static final int ATTRS_01010034_01010095_7F04036B = 0x27;
  public static final int ATTRS_01010034_01010095_7F0403F6 = 0x28;
  public static final int ATTRS_01010034_01010095_7F040400 = 0x29;

  /**
   * Seven ids with a constant for each. The ids 0x7f04035e and 0x7f040374 are at positions 4 and 6
   * here but at 1 and 2 in ATTRS_7F040092.
   */
  public static final int[] ATTRS_7F040093 = new int[] { 0x7f040093,0x7f0400a6,0x7f0400a7,0x7f0400a8,0x7f04035e,0x7f040372,0x7f040374 };
  public static final int ATTRS_7F040093_7F040093 = 0x0;
  public static final int ATTRS_7F040093_7F0400A6 = 0x1;
  public static final int ATTRS_7F040093_7F0400A7 = 0x2;
  public static final int ATTRS_7F040093_7F0400A8 = 0x3;
  public static final int ATTRS_7F040093_7F04035E = 0x4;
  public static final int ATTRS_7F040093_7F040372 = 0x5;
  public static final int ATTRS_7F040093_7F040374 = 0x6;

  /**
   * Three ids with no constants.
   */
  public static final int[] ATTRS_7F0401F7 = new int[] { 0x7f0401f7,0x7f0401f9,0x7f0401fa };

  /**
   * Two ids, with constants for positions 0 and 1.
   */
  public static final int[] ATTRS_7F0400B3 = new int[] { 0x7f0400b3,0x7f0400b6 };
  public static final int ATTRS_7F0400B3_7F0400B3 = 0x0;
  public static final int ATTRS_7F0400B3_7F0400B6 = 0x1;

  /**
   * Three ids. Position 1 holds 0x7f0402b2, which is also the only id of ATTRS_7F0402B2, where it
   * sits at position 0.
   */
  public static final int[] ATTRS_7F0400B4 = new int[] { 0x7f0400b4,0x7f0402b2,0x7f04035f };
  public static final int ATTRS_7F0400B4_7F0400B4 = 0x0;
  public static final int ATTRS_7F0400B4_7F0402B2 = 0x1;
  public static final int ATTRS_7F0400B4_7F04035F = 0x2;

  /**
   * Twenty-three ids with constants for every position, 0x0 to 0x16. The ids 0x7f040183 to
   * 0x7f04018a run consecutively from position 4, so here each of those constants is the id's low
   * byte minus 0x7f.
   */
  public static final int[] ATTRS_7F0400C2 = new int[] { 0x7f0400c2,0x7f0400c3,0x7f0400c4,0x7f040109,0x7f040183,0x7f040184,0x7f040185,0x7f040186,0x7f040187,0x7f040188,0x7f040189,0x7f04018a,0x7f040191,0x7f0401c9,0x7f0402c2,0x7f040352,0x7f040354,0x7f040390,0x7f040415,0x7f040417,0x7f040418,0x7f04041f,0x7f040423 };
  public static final int ATTRS_7F0400C2_7F0400C2 = 0x0;
  public static final int ATTRS_7F0400C2_7F0400C3 = 0x1;
  public static final int ATTRS_7F0400C2_7F0400C4 = 0x2;
  public static final int ATTRS_7F0400C2_7F040109 = 0x3;
  public static final int ATTRS_7F0400C2_7F040183 = 0x4;
  public static final int ATTRS_7F0400C2_7F040184 = 0x5;
  public static final int ATTRS_7F0400C2_7F040185 = 0x6;
  public static final int ATTRS_7F0400C2_7F040186 = 0x7;
  public static final int ATTRS_7F0400C2_7F040187 = 0x8;
  public static final int ATTRS_7F0400C2_7F040188 = 0x9;
  public static final int ATTRS_7F0400C2_7F040189 = 0xa;
  public static final int ATTRS_7F0400C2_7F04018A = 0xb;
  public static final int ATTRS_7F0400C2_7F040191 = 0xc;
  public static final int ATTRS_7F0400C2_7F0401C9 = 0xd;
  public static final int ATTRS_7F0400C2_7F0402C2 = 0xe;
  public static final int ATTRS_7F0400C2_7F040352 = 0xf;
  public static final int ATTRS_7F0400C2_7F040354 = 0x10;
  public static final int ATTRS_7F0400C2_7F040390 = 0x11;
  public static final int ATTRS_7F0400C2_7F040415 = 0x12;
  public static final int ATTRS_7F0400C2_7F040417 = 0x13;
  public static final int ATTRS_7F0400C2_7F040418 = 0x14;
  public static final int ATTRS_7F0400C2_7F04041F = 0x15;
  public static final int ATTRS_7F0400C2_7F040423 = 0x16;

  /**
   * Two consecutive ids, with constants for positions 0 and 1.
   */
  public static final int[] ATTRS_7F040230 = new int[] { 0x7f040230,0x7f040231 };
  public static final int ATTRS_7F040230_7F040230 = 0x0;
  public static final int ATTRS_7F040230_7F040231 = 0x1;

  /**
   * Five ids with no constants. Its first id, 0x10101a5, also opens ATTRS_010101A5_01010514 and is
   * the third element of ATTRS_01010155.
   */
  public static final int[] ATTRS_010101A5_0101031F = new int[] { 0x10101a5,0x101031f,0x1010647,0x7f04002f,0x7f040223 };
  /**
   * Four ids with no constants.
   */
  public static final int[] ATTRS_01010107 = new int[] { 0x1010107,0x7f04007a,0x7f040081,0x7f040082 };
  /**
   * A list of 110 ids. ATTRS_010100C4_010101B5 holds these same ids except 0x7f04044a, plus
   * 0x10101b5, 0x10101b6 and 0x7f040137, so every id after position 12 sits at a different index
   * in the two arrays.
   */
  public static final int[] ATTRS_010100C4_0101031F = new int[] { 0x10100c4,0x10100d0,0x10100dc,0x10100f4,0x10100f5,0x10100f7,0x10100f8,0x10100f9,0x10100fa,0x101011f,0x1010120,0x101013f,0x1010140,0x101031f,0x1010320,0x1010321,0x1010322,0x1010323,0x1010324,0x1010325,0x1010326,0x1010327,0x1010328,0x10103b5,0x10103b6,0x10103fa,0x1010440,0x7f040032,0x7f040054,0x7f040055,0x7f040056,0x7f04008c,0x7f0400f7,0x7f0400f8,0x7f04014e,0x7f0401aa,0x7f0401ab,0x7f0401ac,0x7f0401ad,0x7f0401ae,0x7f0401af,0x7f0401b0,0x7f0401b1,0x7f0401b2,0x7f0401b3,0x7f0401b4,0x7f0401b5,0x7f0401b6,0x7f0401b8,0x7f0401b9,0x7f0401ba,0x7f0401bb,0x7f0401bc,0x7f040232,0x7f040233,0x7f040234,0x7f040235,0x7f040236,0x7f040237,0x7f040238,0x7f040239,0x7f04023a,0x7f04023b,0x7f04023c,0x7f04023d,0x7f04023e,0x7f04023f,0x7f040240,0x7f040241,0x7f040242,0x7f040243,0x7f040244,0x7f040245,0x7f040246,0x7f040247,0x7f040248,0x7f040249,0x7f04024a,0x7f04024b,0x7f04024c,0x7f04024d,0x7f04024e,0x7f04024f,0x7f040250,0x7f040251,0x7f040252,0x7f040253,0x7f040254,0x7f040255,0x7f040256,0x7f040257,0x7f040258,0x7f040259,0x7f04025a,0x7f04025b,0x7f04025d,0x7f04025e,0x7f04025f,0x7f040260,0x7f040261,0x7f040262,0x7f040263,0x7f040264,0x7f0402e5,0x7f0402e6,0x7f040314,0x7f04031d,0x7f040439,0x7f04043b,0x7f04044a };
  /**
   * Ninety-one ids. They share the long 0x7f040232 to 0x7f040264 run with ATTRS_010100C4_0101031F
   * but begin with a different set of platform-range ids. Its second id, 0x10100d5, is what its
   * name uses to set it apart from the other arrays that open with 0x10100c4.
   */
  public static final int[] ATTRS_010100C4_010100D5 = new int[] { 0x10100c4,0x10100d5,0x10100d6,0x10100d7,0x10100d8,0x10100d9,0x10100dc,0x101011f,0x1010120,0x101013f,0x1010140,0x10103b3,0x10103b4,0x1010440,0x7f040054,0x7f040055,0x7f040056,0x7f04008c,0x7f0400f4,0x7f0400f7,0x7f0400f8,0x7f0401aa,0x7f0401ab,0x7f0401ac,0x7f0401ad,0x7f0401ae,0x7f0401af,0x7f0401b0,0x7f0401b1,0x7f0401b2,0x7f0401b3,0x7f0401b4,0x7f0401b5,0x7f0401b6,0x7f0401b8,0x7f0401b9,0x7f0401ba,0x7f0401bb,0x7f0401bc,0x7f04022a,0x7f040232,0x7f040233,0x7f040234,0x7f040235,0x7f040236,0x7f040237,0x7f040238,0x7f040239,0x7f04023a,0x7f04023b,0x7f04023c,0x7f04023d,0x7f04023e,0x7f04023f,0x7f040240,0x7f040241,0x7f040242,0x7f040243,0x7f040244,0x7f040245,0x7f040246,0x7f040247,0x7f040248,0x7f040249,0x7f04024a,0x7f04024b,0x7f04024c,0x7f04024d,0x7f04024e,0x7f04024f,0x7f040250,0x7f040251,0x7f040252,0x7f040253,0x7f040254,0x7f040255,0x7f040256,0x7f040257,0x7f040258,0x7f040259,0x7f04025a,0x7f04025b,0x7f04025d,0x7f04025e,0x7f04025f,0x7f040260,0x7f040261,0x7f040262,0x7f040263,0x7f040264,0x7f040267 };
  /**
   * Two ids, the first of which is 0x7f0400fa. There are no constants.
   */
  public static final int[] ATTRS_7F0400FA = new int[] { 0x7f0400fa,0x7f040321 };
  /**
   * A list of 112 ids with no index constants. Its name uses 0x10101b5, the first position at
   * which it differs from ATTRS_010100C4_0101031F.
   */
  public static final int[] ATTRS_010100C4_010101B5 = new int[] { 0x10100c4,0x10100d0,0x10100dc,0x10100f4,0x10100f5,0x10100f7,0x10100f8,0x10100f9,0x10100fa,0x101011f,0x1010120,0x101013f,0x1010140,0x10101b5,0x10101b6,0x101031f,0x1010320,0x1010321,0x1010322,0x1010323,0x1010324,0x1010325,0x1010326,0x1010327,0x1010328,0x10103b5,0x10103b6,0x10103fa,0x1010440,0x7f040032,0x7f040054,0x7f040055,0x7f040056,0x7f04008c,0x7f0400f7,0x7f0400f8,0x7f040137,0x7f04014e,0x7f0401aa,0x7f0401ab,0x7f0401ac,0x7f0401ad,0x7f0401ae,0x7f0401af,0x7f0401b0,0x7f0401b1,0x7f0401b2,0x7f0401b3,0x7f0401b4,0x7f0401b5,0x7f0401b6,0x7f0401b8,0x7f0401b9,0x7f0401ba,0x7f0401bb,0x7f0401bc,0x7f040232,0x7f040233,0x7f040234,0x7f040235,0x7f040236,0x7f040237,0x7f040238,0x7f040239,0x7f04023a,0x7f04023b,0x7f04023c,0x7f04023d,0x7f04023e,0x7f04023f,0x7f040240,0x7f040241,0x7f040242,0x7f040243,0x7f040244,0x7f040245,0x7f040246,0x7f040247,0x7f040248,0x7f040249,0x7f04024a,0x7f04024b,0x7f04024c,0x7f04024d,0x7f04024e,0x7f04024f,0x7f040250,0x7f040251,0x7f040252,0x7f040253,0x7f040254,0x7f040255,0x7f040256,0x7f040257,0x7f040258,0x7f040259,0x7f04025a,0x7f04025b,0x7f04025d,0x7f04025e,0x7f04025f,0x7f040260,0x7f040261,0x7f040262,0x7f040263,0x7f040264,0x7f0402e5,0x7f0402e6,0x7f040314,0x7f04031d,0x7f040439,0x7f04043b };
  /**
   * Two ids with no constants.
   */
  public static final int[] ATTRS_7F040222 = new int[] { 0x7f040222,0x7f04038e };
  /**
   * Seven ids. Its first id is the whole of ATTRS_010100B3.
   */
  public static final int[] ATTRS_010100B3_7F04022D = new int[] { 0x10100b3,0x7f04022d,0x7f04022e,0x7f04022f,0x7f04025c,0x7f040265,0x7f040266 };
  /**
   * Nine ids with no constants.
   */
  public static final int[] ATTRS_7F04003A = new int[] { 0x7f04003a,0x7f040121,0x7f040122,0x7f040123,0x7f040124,0x7f040125,0x7f040126,0x7f040128,0x7f040129 };
  /**
   * Eight ids with no constants.
   */
  public static final int[] ATTRS_7F040038 = new int[] { 0x7f040038,0x7f040039,0x7f040053,0x7f0400ca,0x7f040153,0x7f0401cd,0x7f04037b,0x7f040403 };
  /**
   * A single id. The same id, 0x7f040164, appears in many of the longer arrays, for example at
   * position 1 of ATTRS_7F04004B_7F040202 and position 6 of ATTRS_0101011F_7F040023.
   */
  public static final int[] ATTRS_7F040164 = new int[] { 0x7f040164 };
  /**
   * Six ids, including 0x7f040164 at position 1 and 0x7f0401da at position 3.
   */
  public static final int[] ATTRS_7F0400C1 = new int[] { 0x7f0400c1,0x7f040164,0x7f04018b,0x7f0401da,0x7f04036b,0x7f040370 };

  /**
   * Two ids, with constants for positions 0 and 1. Its first id alone is also ATTRS_7F040057,
   * which is why this name adds the second id.
   */
  public static final int[] ATTRS_7F040057_7F040058 = new int[] { 0x7f040057,0x7f040058 };
  public static final int ATTRS_7F040057_7F040058_7F040057 = 0x0;
  public static final int ATTRS_7F040057_7F040058_7F040058 = 0x1;

  /**
   * Seventeen ids, ending with the run 0x7f04034b, 0x7f040360, 0x7f040363 and 0x7f04036b that
   * recurs in ATTRS_01010034_01010095.
   */
  public static final int[] ATTRS_0101000E_7F04004B = new int[] { 0x101000e,0x7f04004b,0x7f04004c,0x7f040062,0x7f040164,0x7f040174,0x7f040197,0x7f040198,0x7f0401da,0x7f0401e5,0x7f0402c1,0x7f040339,0x7f04034b,0x7f040360,0x7f040363,0x7f04036b,0x7f040443 };

  /**
   * A single id with its one constant, 0x0.
   */
  public static final int[] ATTRS_7F040057 = new int[] { 0x7f040057 };
  public static final int ATTRS_7F040057_7F040057 = 0x0;

  /**
   * Two ids, with constants 0x0 and 0x1.
   */
  public static final int[] ATTRS_7F040217 = new int[] { 0x7f040217,0x7f040270 };
  public static final int ATTRS_7F040217_7F040217 = 0x0;
  public static final int ATTRS_7F040217_7F040270 = 0x1;

  /**
   * Seven consecutive ids, 0x7f0401bf to 0x7f0401c5, with no constants.
   */
  public static final int[] ATTRS_7F0401BF = new int[] { 0x7f0401bf,0x7f0401c0,0x7f0401c1,0x7f0401c2,0x7f0401c3,0x7f0401c4,0x7f0401c5 };
  /**
   * Ten ids with no constants.
   */
  public static final int[] ATTRS_01010532 = new int[] { 0x1010532,0x1010533,0x101053f,0x101056f,0x1010570,0x7f0401bd,0x7f0401c6,0x7f0401c7,0x7f0401c8,0x7f040440 };

  /**
   * Three ids with a constant for each position.
   */
  public static final int[] ATTRS_01010109 = new int[] { 0x1010109,0x1010200,0x7f0401ca };
  public static final int ATTRS_01010109_01010109 = 0x0;
  public static final int ATTRS_01010109_01010200 = 0x1;
  public static final int ATTRS_01010109_7F0401CA = 0x2;

  /**
   * Twelve ids, all in the 0x0101 range, with no constants.
   */
  public static final int[] ATTRS_0101019D = new int[] { 0x101019d,0x101019e,0x10101a1,0x10101a2,0x10101a3,0x10101a4,0x1010201,0x101020b,0x1010510,0x1010511,0x1010512,0x1010513 };
  /**
   * Two ids, with 0x10101a5 first as in ATTRS_010101A5_0101031F.
   */
  public static final int[] ATTRS_010101A5_01010514 = new int[] { 0x10101a5,0x1010514 };
  /**
   * Nine ids with no constants.
   */
  public static final int[] ATTRS_7F040031 = new int[] { 0x7f040031,0x7f040074,0x7f04010a,0x7f04011e,0x7f040303,0x7f04034c,0x7f04034d,0x7f04034f,0x7f04044c };
  /**
   * Four ids. The same four occur in that order at positions 0xd to 0x10 of
   * ATTRS_0101011F_01010120.
   */
  public static final int[] ATTRS_7F040305 = new int[] { 0x7f040305,0x7f040307,0x7f040308,0x7f04030b };
  /**
   * Eighteen ids. Positions 1 to 11 hold exactly the eleven ids of ATTRS_01010320.
   */
  public static final int[] ATTRS_0101031F_01010320 = new int[] { 0x101031f,0x1010320,0x1010321,0x1010322,0x1010323,0x1010324,0x1010325,0x1010326,0x1010327,0x1010328,0x10103fa,0x1010440,0x7f040120,0x7f0401cc,0x7f0402e5,0x7f0402e7,0x7f040439,0x7f04043b };
  /**
   * Twenty ids. Its first sixteen match ATTRS_0101031F_7F04044D, and the two arrays first differ
   * at position 16. This array has 0x7f04044e there and ends with 0x7f040451, while the other has
   * 0x7f04044d there and ends with 0x7f040450.
   */
  public static final int[] ATTRS_0101031F_7F04044E = new int[] { 0x101031f,0x1010322,0x1010323,0x1010324,0x1010325,0x1010326,0x1010327,0x1010328,0x10103fa,0x1010440,0x7f040120,0x7f0401cc,0x7f0402e5,0x7f0402e7,0x7f040439,0x7f04043b,0x7f04044e,0x7f04044f,0x7f040450,0x7f040451 };
  /**
   * Twelve ids with no constants.
   */
  public static final int[] ATTRS_7F040120 = new int[] { 0x7f040120,0x7f04014e,0x7f0401cc,0x7f040220,0x7f0402e7,0x7f040314,0x7f040316,0x7f040317,0x7f040318,0x7f040319,0x7f040375,0x7f040439 };
  /**
   * Twenty ids sharing their first sixteen with ATTRS_0101031F_7F04044E. See that array for where
   * the two diverge.
   */
  public static final int[] ATTRS_0101031F_7F04044D = new int[] { 0x101031f,0x1010322,0x1010323,0x1010324,0x1010325,0x1010326,0x1010327,0x1010328,0x10103fa,0x1010440,0x7f040120,0x7f0401cc,0x7f0402e5,0x7f0402e7,0x7f040439,0x7f04043b,0x7f04044d,0x7f04044e,0x7f04044f,0x7f040450 };
  /**
   * Ten ids with no constants.
   */
  public static final int[] ATTRS_7F0401CC = new int[] { 0x7f0401cc,0x7f0402e7,0x7f0402e8,0x7f0402e9,0x7f0402fa,0x7f0402fc,0x7f0402fd,0x7f04043d,0x7f04043e,0x7f04043f };
  /**
   * A long list with no constants. Its run through the 0x7f040232 range skips 0x7f040251, which
   * ATTRS_010100C4_0101031F includes, so positions in that range do not line up between the two
   * arrays.
   */
  public static final int[] ATTRS_010100C4_010100F4 = new int[] { 0x10100c4,0x10100f4,0x10100f5,0x10100f7,0x10100f8,0x10100f9,0x10100fa,0x10103b5,0x10103b6,0x7f040054,0x7f040055,0x7f040056,0x7f04008c,0x7f0400f7,0x7f0400f8,0x7f040232,0x7f040233,0x7f040234,0x7f040235,0x7f040236,0x7f040237,0x7f040238,0x7f040239,0x7f04023a,0x7f04023b,0x7f04023c,0x7f04023d,0x7f04023e,0x7f04023f,0x7f040240,0x7f040241,0x7f040242,0x7f040243,0x7f040244,0x7f040245,0x7f040246,0x7f040247,0x7f040248,0x7f040249,0x7f04024a,0x7f04024b,0x7f04024c,0x7f04024d,0x7f04024e,0x7f04024f,0x7f040250,0x7f040252,0x7f040253,0x7f040254,0x7f040255,0x7f040256,0x7f040257,0x7f040258,0x7f040259,0x7f04025a,0x7f04025b,0x7f04025d,0x7f04025e,0x7f04025f,0x7f040260,0x7f040261,0x7f040262,0x7f040263,0x7f040264,0x7f0402bf,0x7f0402c4,0x7f0402cb,0x7f0402cf };
  /**
   * Nine ids with no constants.
   */
  public static final int[] ATTRS_010100AF_010100C4 = new int[] { 0x10100af,0x10100c4,0x1010126,0x1010127,0x1010128,0x7f040143,0x7f040148,0x7f0402c6,0x7f04036a };
  /**
   * Four ids, opening with the id of ATTRS_010100B3.
   */
  public static final int[] ATTRS_010100B3_010100F4 = new int[] { 0x10100b3,0x10100f4,0x10100f5,0x1010181 };
  /**
   * Two ids with no constants.
   */
  public static final int[] ATTRS_7F0401F4 = new int[] { 0x7f0401f4,0x7f0401f8 };
  /**
   * Two consecutive ids with no constants.
   */
  public static final int[] ATTRS_010102AC = new int[] { 0x10102ac,0x10102ad };
  /**
   * Four consecutive ids with no constants.
   */
  public static final int[] ATTRS_7F040044 = new int[] { 0x7f040044,0x7f040045,0x7f040046,0x7f040047 };
  /**
   * Six consecutive ids with no constants.
   */
  public static final int[] ATTRS_7F040296 = new int[] { 0x7f040296,0x7f040297,0x7f040298,0x7f040299,0x7f04029a,0x7f04029b };

  /**
   * A single id with its constant 0x0.
   */
  public static final int[] ATTRS_01010220 = new int[] { 0x1010220 };
  public static final int ATTRS_01010220_01010220 = 0x0;

  /**
   * Twenty-one ids. The constants skip positions 0x11 and 0x12, which hold 0x7f040360 and
   * 0x7f040363, so the values go from 0x10 straight to 0x13.
   */
  public static final int[] ATTRS_010100D4_010101B7 = new int[] { 0x10100d4,0x10101b7,0x10101b8,0x10101b9,0x10101ba,0x10101e5,0x7f04004b,0x7f04004c,0x7f040112,0x7f040164,0x7f0401e6,0x7f0401e8,0x7f0401e9,0x7f0401ea,0x7f0401ed,0x7f0401ee,0x7f04034b,0x7f040360,0x7f040363,0x7f040391,0x7f040392 };
  /**
   * Positions 1 to 4 here hold the same ids as positions 0 to 3 of ATTRS_010101B7. As a result,
   * ATTRS_010100D4_010101B7_010101B7 is 0x1 while ATTRS_010101B7_010101B7 is 0x0.
   */
  public static final int ATTRS_010100D4_010101B7_010100D4 = 0x0;
  public static final int ATTRS_010100D4_010101B7_010101B7 = 0x1;
  public static final int ATTRS_010100D4_010101B7_010101B8 = 0x2;
  public static final int ATTRS_010100D4_010101B7_010101B9 = 0x3;
  public static final int ATTRS_010100D4_010101B7_010101BA = 0x4;
  public static final int ATTRS_010100D4_010101B7_010101E5 = 0x5;
  public static final int ATTRS_010100D4_010101B7_7F04004B = 0x6;
  public static final int ATTRS_010100D4_010101B7_7F04004C = 0x7;
  public static final int ATTRS_010100D4_010101B7_7F040112 = 0x8;
  public static final int ATTRS_010100D4_010101B7_7F040164 = 0x9;
  public static final int ATTRS_010100D4_010101B7_7F0401E6 = 0xa;
  public static final int ATTRS_010100D4_010101B7_7F0401E8 = 0xb;
  public static final int ATTRS_010100D4_010101B7_7F0401E9 = 0xc;
  public static final int ATTRS_010100D4_010101B7_7F0401EA = 0xd;
  public static final int ATTRS_010100D4_010101B7_7F0401ED = 0xe;
  public static final int ATTRS_010100D4_010101B7_7F0401EE = 0xf;
  public static final int ATTRS_010100D4_010101B7_7F04034B = 0x10;
  public static final int ATTRS_010100D4_010101B7_7F040391 = 0x13;
  public static final int ATTRS_010100D4_010101B7_7F040392 = 0x14;

  /**
   * Three ids with a constant for each. They are a subset of ATTRS_7F040093, sitting at positions
   * 0, 4 and 6 in that array.
   */
  public static final int[] ATTRS_7F040092 = new int[] { 0x7f040092,0x7f04035e,0x7f040374 };
  public static final int ATTRS_7F040092_7F040092 = 0x0;
  public static final int ATTRS_7F040092_7F04035E = 0x1;
  public static final int ATTRS_7F040092_7F040374 = 0x2;

  /**
   * Ten ids. Constants exist for positions 1 to 4 and 6 to 9. Position 0, holding 0x101020d, and
   * position 5, holding 0x7f0402f6, have no named constant.
   */
  public static final int[] ATTRS_0101020D = new int[] { 0x101020d,0x7f04012c,0x7f04012d,0x7f04012e,0x7f04012f,0x7f0402f6,0x7f040340,0x7f04045d,0x7f04045e,0x7f04045f };
  public static final int ATTRS_0101020D_7F04012C = 0x1;
  public static final int ATTRS_0101020D_7F04012D = 0x2;
  public static final int ATTRS_0101020D_7F04012E = 0x3;
  public static final int ATTRS_0101020D_7F04012F = 0x4;
  public static final int ATTRS_0101020D_7F040340 = 0x6;
  public static final int ATTRS_0101020D_7F04045D = 0x7;
  public static final int ATTRS_0101020D_7F04045E = 0x8;
  public static final int ATTRS_0101020D_7F04045F = 0x9;

  /**
   * Ten ids with a constant for every position from 0x0 to 0x9.
   */
  public static final int[] ATTRS_010101B7 = new int[] { 0x10101b7,0x10101b8,0x10101b9,0x10101ba,0x7f040204,0x7f040210,0x7f040211,0x7f040218,0x7f040219,0x7f04021d };
  public static final int ATTRS_010101B7_010101B7 = 0x0;
  public static final int ATTRS_010101B7_010101B8 = 0x1;
  public static final int ATTRS_010101B7_010101B9 = 0x2;
  public static final int ATTRS_010101B7_010101BA = 0x3;
  public static final int ATTRS_010101B7_7F040204 = 0x4;
  public static final int ATTRS_010101B7_7F040210 = 0x5;
  public static final int ATTRS_010101B7_7F040211 = 0x6;
  public static final int ATTRS_010101B7_7F040218 = 0x7;
  public static final int ATTRS_010101B7_7F040219 = 0x8;
  public static final int ATTRS_010101B7_7F04021D = 0x9;

  /**
   * Twelve ids with no constants. Its last two, 0x7f040391 and 0x7f040392, also end
   * ATTRS_010100D4_010101B7.
   */
  public static final int[] ATTRS_010101E5 = new int[] { 0x10101e5,0x7f040087,0x7f040094,0x7f040096,0x7f040097,0x7f040098,0x7f04034b,0x7f040360,0x7f040363,0x7f04038b,0x7f040391,0x7f040392 };

  /**
   * Two ids, with constants 0x0 and 0x1. Its second id alone forms ATTRS_7F040444.
   */
  public static final int[] ATTRS_7F040081 = new int[] { 0x7f040081,0x7f040444 };
  public static final int ATTRS_7F040081_7F040081 = 0x0;
  public static final int ATTRS_7F040081_7F040444 = 0x1;

  /**
   * Four ids with no constants.
   */
  public static final int[] ATTRS_7F040144 = new int[] { 0x7f040144,0x7f040146,0x7f040147,0x7f040149 };

  // Same ids as ATTRS_7F040081, kept as a separate array.
  public static final int[] ATTRS_7F040081_COPY = new int[] { 0x7f040081,0x7f040444 };
  /**
   * These hold the same values as the constants of ATTRS_7F040081, because both arrays list the
   * same two ids in the same order. Each set is still paired by name with its own array.
   */
  public static final int ATTRS_7F040081_COPY_7F040081 = 0x0;
  public static final int ATTRS_7F040081_COPY_7F040444 = 0x1;

  /**
   * Two ids, with constants 0x0 and 0x1. The same pair appears side by side in many longer arrays,
   * for example at positions 0x25 and 0x26 of ATTRS_01010034_01010095.
   */
  public static final int[] ATTRS_7F040360 = new int[] { 0x7f040360,0x7f040363 };
  public static final int ATTRS_7F040360_7F040360 = 0x0;
  public static final int ATTRS_7F040360_7F040363 = 0x1;

  /**
   * Three ids with a constant for each. Positions 1 and 2 hold the same ids as in
   * ATTRS_01010034_0101057F, and only position 0 differs.
   */
  public static final int[] ATTRS_010104B6 = new int[] { 0x10104b6,0x101057f,0x7f04026f };
  public static final int ATTRS_010104B6_010104B6 = 0x0;
  public static final int ATTRS_010104B6_0101057F = 0x1;
  public static final int ATTRS_010104B6_7F04026F = 0x2;

  /**
   * Three ids with a constant for each. Only its first id differs from ATTRS_010104B6, so the
   * constants for positions 1 and 2 have equal values in both.
   */
  public static final int[] ATTRS_01010034_0101057F = new int[] { 0x1010034,0x101057f,0x7f04026f };
  public static final int ATTRS_01010034_0101057F_01010034 = 0x0;
  public static final int ATTRS_01010034_0101057F_0101057F = 0x1;
  public static final int ATTRS_01010034_0101057F_7F04026F = 0x2;

  /**
   * Two ids with no constants.
   */
  public static final int[] ATTRS_7F0400B5 = new int[] { 0x7f0400b5,0x7f040221 };

  /**
   * Three ids with a constant for each.
   */
  public static final int[] ATTRS_7F0402EF = new int[] { 0x7f0402ef,0x7f04039a,0x7f040416 };
  public static final int ATTRS_7F0402EF_7F0402EF = 0x0;
  public static final int ATTRS_7F0402EF_7F04039A = 0x1;
  public static final int ATTRS_7F0402EF_7F040416 = 0x2;

  /**
   * Six ids in the 0x0101 range with no constants.
   */
  public static final int[] ATTRS_0101000E_010100D0 = new int[] { 0x101000e,0x10100d0,0x1010194,0x10101de,0x10101df,0x10101e0 };
  /**
   * Twenty-three ids with no constants. Its name uses 0x101000e because 0x1010002 also opens
   * ATTRS_01010002_010100F2.
   */
  public static final int[] ATTRS_01010002_0101000E = new int[] { 0x1010002,0x101000e,0x10100d0,0x1010106,0x1010194,0x10101de,0x10101df,0x10101e1,0x10101e2,0x10101e3,0x10101e4,0x10101e5,0x101026f,0x7f04000e,0x7f040022,0x7f040024,0x7f040030,0x7f0400fb,0x7f0401ed,0x7f0401ee,0x7f0402f9,0x7f040368,0x7f04042a };
  /**
   * Nine ids with no constants.
   */
  public static final int[] ATTRS_010100AE = new int[] { 0x10100ae,0x101012c,0x101012d,0x101012e,0x101012f,0x1010130,0x1010131,0x7f040338,0x7f040393 };
  /**
   * Six consecutive ids with no constants.
   */
  public static final int[] ATTRS_7F0402D0 = new int[] { 0x7f0402d0,0x7f0402d1,0x7f0402d2,0x7f0402d3,0x7f0402d4,0x7f0402d5 };
  /**
   * Six ids with no constants.
   */
  public static final int[] ATTRS_7F040032 = new int[] { 0x7f040032,0x7f04014e,0x7f0402e4,0x7f0402e6,0x7f040314,0x7f040439 };
  /**
   * Two ids with no constants.
   */
  public static final int[] ATTRS_7F0402FB = new int[] { 0x7f0402fb,0x7f0402fe };
  /**
   * Six ids with no constants.
   */
  public static final int[] ATTRS_7F040035 = new int[] { 0x7f040035,0x7f04011f,0x7f04022a,0x7f0402d6,0x7f0402e5,0x7f04036c };
  /**
   * Two ids with no constants.
   */
  public static final int[] ATTRS_7F040130 = new int[] { 0x7f040130,0x7f04022b };
  /**
   * Three consecutive ids with no constants.
   */
  public static final int[] ATTRS_7F0403CB = new int[] { 0x7f0403cb,0x7f0403cc,0x7f0403cd };

  /**
   * Five ids with a constant for each. The third id, 0x10101a5, also opens ATTRS_010101A5_0101031F
   * and ATTRS_010101A5_01010514.
   */
  public static final int[] ATTRS_01010155 = new int[] { 0x1010155,0x1010159,0x10101a5,0x7f040295,0x7f040360 };
  public static final int ATTRS_01010155_01010155 = 0x0;
  public static final int ATTRS_01010155_01010159 = 0x1;
  public static final int ATTRS_01010155_010101A5 = 0x2;
  public static final int ATTRS_01010155_7F040295 = 0x3;
  public static final int ATTRS_01010155_7F040360 = 0x4;

  /**
   * Fourteen ids with a constant for every position from 0x0 to 0xd. Its first two ids open
   * ATTRS_7F04004B_7F040192 as well, and the two arrays first differ at position 2.
   */
  public static final int[] ATTRS_7F04004B_7F040202 = new int[] { 0x7f04004b,0x7f040164,0x7f040202,0x7f040203,0x7f040208,0x7f040209,0x7f04020d,0x7f04020e,0x7f04020f,0x7f04021b,0x7f04021c,0x7f04021d,0x7f040226,0x7f0402c7 };
  public static final int ATTRS_7F04004B_7F040202_7F04004B = 0x0;
  public static final int ATTRS_7F04004B_7F040202_7F040164 = 0x1;
  public static final int ATTRS_7F04004B_7F040202_7F040202 = 0x2;
  public static final int ATTRS_7F04004B_7F040202_7F040203 = 0x3;
  public static final int ATTRS_7F04004B_7F040202_7F040208 = 0x4;
  public static final int ATTRS_7F04004B_7F040202_7F040209 = 0x5;
  public static final int ATTRS_7F04004B_7F040202_7F04020D = 0x6;
  public static final int ATTRS_7F04004B_7F040202_7F04020E = 0x7;
  public static final int ATTRS_7F04004B_7F040202_7F04020F = 0x8;
  public static final int ATTRS_7F04004B_7F040202_7F04021B = 0x9;
  public static final int ATTRS_7F04004B_7F040202_7F04021C = 0xa;
  public static final int ATTRS_7F04004B_7F040202_7F04021D = 0xb;
  public static final int ATTRS_7F04004B_7F040202_7F040226 = 0xc;
  public static final int ATTRS_7F04004B_7F040202_7F0402C7 = 0xd;

  /**
   * Three ids with no constants.
   */
  public static final int[] ATTRS_7F0401D3 = new int[] { 0x7f0401d3,0x7f04020b,0x7f0402c8 };
  /**
   * Thirty-four ids with no constants. It includes 0x7f0401d3, the first id of ATTRS_7F0401D3, at
   * position 9.
   */
  public static final int[] ATTRS_010100B3_010100D4 = new int[] { 0x10100b3,0x10100d4,0x10100dd,0x101011f,0x7f040065,0x7f040146,0x7f040147,0x7f040159,0x7f040164,0x7f0401d3,0x7f040203,0x7f040205,0x7f040207,0x7f040208,0x7f040209,0x7f04020a,0x7f040210,0x7f040211,0x7f040212,0x7f040213,0x7f040214,0x7f040215,0x7f040216,0x7f04021a,0x7f04021d,0x7f04021e,0x7f0402c7,0x7f040360,0x7f040363,0x7f040394,0x7f040395,0x7f040396,0x7f040397,0x7f04042b };
  /**
   * Two ids with no constants.
   */
  public static final int[] ATTRS_7F0400B2 = new int[] { 0x7f0400b2,0x7f0403c9 };
  /**
   * Twelve ids with no constants.
   */
  public static final int[] ATTRS_7F04014B = new int[] { 0x7f04014b,0x7f04014c,0x7f04014d,0x7f04026e,0x7f0402bb,0x7f0402c3,0x7f0402ea,0x7f0402f4,0x7f0402ff,0x7f04042c,0x7f04042d,0x7f04042e };
  /**
   * Three ids. Its first id is also at position 1 of ATTRS_010100B2.
   */
  public static final int[] ATTRS_01010176 = new int[] { 0x1010176,0x10102c9,0x7f040302 };
  /**
   * A single id with no constant.
   */
  public static final int[] ATTRS_7F040388 = new int[] { 0x7f040388 };
  /**
   * Five ids with no constants.
   */
  public static final int[] ATTRS_010100DC = new int[] { 0x10100dc,0x101031f,0x7f040251,0x7f0402e5,0x7f04044a };

  /**
   * A single id with its constant 0x0.
   */
  public static final int[] ATTRS_7F0402B2 = new int[] { 0x7f0402b2 };
  public static final int ATTRS_7F0402B2_7F0402B2 = 0x0;

  /**
   * Two ids with no constants.
   */
  public static final int[] ATTRS_7F0402CD = new int[] { 0x7f0402cd,0x7f040446 };
  /**
   * Two ids with no constants.
   */
  public static final int[] ATTRS_7F040304 = new int[] { 0x7f040304,0x7f04030a };
  /**
   * Twelve ids with no constants. Its name adds 0x10100eb because 0x10100c4 also opens several
   * other arrays and is the whole of ATTRS_010100C4.
   */
  public static final int[] ATTRS_010100C4_010100EB = new int[] { 0x10100c4,0x10100eb,0x10100f1,0x7f040199,0x7f04019a,0x7f04019b,0x7f04019c,0x7f04019d,0x7f04022c,0x7f04034a,0x7f04037a,0x7f040380 };
  /**
   * A single id with no constant.
   */
  public static final int[] ATTRS_7F0401FD = new int[] { 0x7f0401fd };

  /**
   * A single id with its constant 0x0.
   */
  public static final int[] ATTRS_7F04005E = new int[] { 0x7f04005e };
  public static final int ATTRS_7F04005E_7F04005E = 0x0;

  /**
   * Seventeen ids with no constants.
   */
  public static final int[] ATTRS_010100DA = new int[] { 0x10100da,0x101011f,0x1010220,0x1010264,0x7f0400b7,0x7f0400f3,0x7f040131,0x7f0401cf,0x7f0401ef,0x7f040229,0x7f04033c,0x7f04033d,0x7f040355,0x7f040356,0x7f040398,0x7f0403a1,0x7f04044b };

  /**
   * Ten ids with a constant for each. Because 0x7f040112 is not in the list, 0x7f040113 sits at
   * position 5 rather than 6, and the constants follow the array rather than the id order.
   */
  public static final int[] ATTRS_7F04010D = new int[] { 0x7f04010d,0x7f04010e,0x7f04010f,0x7f040110,0x7f040111,0x7f040113,0x7f040114,0x7f040115,0x7f040116,0x7f040117 };
  public static final int ATTRS_7F04010D_7F04010D = 0x0;
  public static final int ATTRS_7F04010D_7F04010E = 0x1;
  public static final int ATTRS_7F04010D_7F04010F = 0x2;
  public static final int ATTRS_7F04010D_7F040110 = 0x3;
  public static final int ATTRS_7F04010D_7F040111 = 0x4;
  public static final int ATTRS_7F04010D_7F040113 = 0x5;
  public static final int ATTRS_7F04010D_7F040114 = 0x6;
  public static final int ATTRS_7F04010D_7F040115 = 0x7;
  public static final int ATTRS_7F04010D_7F040116 = 0x8;
  public static final int ATTRS_7F04010D_7F040117 = 0x9;

  /**
   * Eleven ids with no constants.
   */
  public static final int[] ATTRS_7F040102 = new int[] { 0x7f040102,0x7f040103,0x7f040104,0x7f040105,0x7f040106,0x7f040107,0x7f040108,0x7f040360,0x7f040363,0x7f040391,0x7f040392 };
  /**
   * Twenty-two ids with no constants.
   */
  public static final int[] ATTRS_0101000E_01010024 = new int[] { 0x101000e,0x1010024,0x1010146,0x10102de,0x10102df,0x7f0401d1,0x7f0401d2,0x7f040224,0x7f040225,0x7f040404,0x7f040405,0x7f040406,0x7f040407,0x7f040408,0x7f04040c,0x7f04040d,0x7f04040e,0x7f040412,0x7f040430,0x7f040431,0x7f040432,0x7f040434 };
  /**
   * Three consecutive ids with no constants.
   */
  public static final int[] ATTRS_7F040377 = new int[] { 0x7f040377,0x7f040378,0x7f040379 };

  /**
   * Eight ids with a constant for every position from 0x0 to 0x7.
   */
  public static final int[] ATTRS_0101011F_7F040023 = new int[] { 0x101011f,0x7f040023,0x7f040033,0x7f040048,0x7f04004b,0x7f04004c,0x7f040164,0x7f0402bc };
  public static final int ATTRS_0101011F_7F040023_0101011F = 0x0;
  public static final int ATTRS_0101011F_7F040023_7F040023 = 0x1;
  public static final int ATTRS_0101011F_7F040023_7F040033 = 0x2;
  public static final int ATTRS_0101011F_7F040023_7F040048 = 0x3;
  public static final int ATTRS_0101011F_7F040023_7F04004B = 0x4;
  public static final int ATTRS_0101011F_7F040023_7F04004C = 0x5;
  public static final int ATTRS_0101011F_7F040023_7F040164 = 0x6;
  public static final int ATTRS_0101011F_7F040023_7F0402BC = 0x7;

  /**
   * Five ids with no constants.
   */
  public static final int[] ATTRS_010100B2 = new int[] { 0x10100b2,0x1010176,0x101017b,0x1010262,0x7f040329 };
  /**
   * Two ids with no constants.
   */
  public static final int[] ATTRS_010100D0_7F0400F9 = new int[] { 0x10100d0,0x7f0400f9 };
  // Same ids as ATTRS_0101011C, kept as a separate array.
  public static final int[] ATTRS_0101011C_COPY = new int[] { 0x101011c,0x1010194,0x1010195,0x1010196,0x101030c,0x101030d };
  /**
   * A single id, which is also position 1 of ATTRS_010100D0_01010199 and position 0 of
   * ATTRS_01010199_01010449.
   */
  public static final int[] ATTRS_01010199 = new int[] { 0x1010199 };
  /**
   * A single id with no constant.
   */
  public static final int[] ATTRS_7F040132 = new int[] { 0x7f040132 };
  /**
   * Fourteen ids with no constants.
   */
  public static final int[] ATTRS_01010124 = new int[] { 0x1010124,0x1010125,0x1010142,0x7f04036e,0x7f04037e,0x7f0403a5,0x7f0403a6,0x7f0403aa,0x7f040409,0x7f04040a,0x7f04040b,0x7f04042f,0x7f040436,0x7f040437 };
  /**
   * A single id, also found at position 1 of ATTRS_7F040081 and of its copy.
   */
  public static final int[] ATTRS_7F040444 = new int[] { 0x7f040444 };
  /**
   * Three ids with no constants.
   */
  public static final int[] ATTRS_01010002_010100F2 = new int[] { 0x1010002,0x10100f2,0x101014f };

  /**
   * Twenty-six ids with a constant for each. The list skips 0x7f0403c3 and 0x7f0403c5, so from
   * 0x7f0403c4 onward the position is no longer the id minus 0x7f0403ad. For example, 0x7f0403c4
   * is at 0x16 rather than 0x17.
   */
  public static final int[] ATTRS_7F0403AD = new int[] { 0x7f0403ad,0x7f0403ae,0x7f0403af,0x7f0403b0,0x7f0403b1,0x7f0403b2,0x7f0403b3,0x7f0403b4,0x7f0403b5,0x7f0403b6,0x7f0403b7,0x7f0403b8,0x7f0403b9,0x7f0403ba,0x7f0403bb,0x7f0403bc,0x7f0403bd,0x7f0403be,0x7f0403bf,0x7f0403c0,0x7f0403c1,0x7f0403c2,0x7f0403c4,0x7f0403c6,0x7f0403c7,0x7f0403c8 };
  public static final int ATTRS_7F0403AD_7F0403AD = 0x0;
  public static final int ATTRS_7F0403AD_7F0403AE = 0x1;
  public static final int ATTRS_7F0403AD_7F0403AF = 0x2;
  public static final int ATTRS_7F0403AD_7F0403B0 = 0x3;
  public static final int ATTRS_7F0403AD_7F0403B1 = 0x4;
  public static final int ATTRS_7F0403AD_7F0403B2 = 0x5;
  public static final int ATTRS_7F0403AD_7F0403B3 = 0x6;
  public static final int ATTRS_7F0403AD_7F0403B4 = 0x7;
  public static final int ATTRS_7F0403AD_7F0403B5 = 0x8;
  public static final int ATTRS_7F0403AD_7F0403B6 = 0x9;
  public static final int ATTRS_7F0403AD_7F0403B7 = 0xa;
  public static final int ATTRS_7F0403AD_7F0403B8 = 0xb;
  public static final int ATTRS_7F0403AD_7F0403B9 = 0xc;
  public static final int ATTRS_7F0403AD_7F0403BA = 0xd;
  public static final int ATTRS_7F0403AD_7F0403BB = 0xe;
  public static final int ATTRS_7F0403AD_7F0403BC = 0xf;
  public static final int ATTRS_7F0403AD_7F0403BD = 0x10;
  public static final int ATTRS_7F0403AD_7F0403BE = 0x11;
  public static final int ATTRS_7F0403AD_7F0403BF = 0x12;
  public static final int ATTRS_7F0403AD_7F0403C0 = 0x13;
  public static final int ATTRS_7F0403AD_7F0403C1 = 0x14;
  public static final int ATTRS_7F0403AD_7F0403C2 = 0x15;
  public static final int ATTRS_7F0403AD_7F0403C4 = 0x16;
  public static final int ATTRS_7F0403AD_7F0403C6 = 0x17;
  public static final int ATTRS_7F0403AD_7F0403C7 = 0x18;
  public static final int ATTRS_7F0403AD_7F0403C8 = 0x19;

  /**
   * Sixteen ids. Constants exist only for positions 0x0 to 0xa, 0xc and 0xe. Positions 0xb, 0xd
   * and 0xf, holding 0x1010585, 0x7f0401c7 and 0x7f0403ff, have no named constant.
   */
  public static final int[] ATTRS_01010095 = new int[] { 0x1010095,0x1010096,0x1010097,0x1010098,0x101009a,0x101009b,0x1010161,0x1010162,0x1010163,0x1010164,0x10103ac,0x1010585,0x7f0401be,0x7f0401c7,0x7f0403ce,0x7f0403ff };
  public static final int ATTRS_01010095_01010095 = 0x0;
  public static final int ATTRS_01010095_01010096 = 0x1;
  public static final int ATTRS_01010095_01010097 = 0x2;
  public static final int ATTRS_01010095_01010098 = 0x3;
  public static final int ATTRS_01010095_0101009A = 0x4;
  public static final int ATTRS_01010095_0101009B = 0x5;
  public static final int ATTRS_01010095_01010161 = 0x6;
  public static final int ATTRS_01010095_01010162 = 0x7;
  public static final int ATTRS_01010095_01010163 = 0x8;
  public static final int ATTRS_01010095_01010164 = 0x9;
  public static final int ATTRS_01010095_010103AC = 0xa;
  public static final int ATTRS_01010095_7F0401BE = 0xc;
  public static final int ATTRS_01010095_7F0403CE = 0xe;

  /**
   * A single id with its constant 0x0.
   */
  public static final int[] ATTRS_7F0403FA = new int[] { 0x7f0403fa };
  public static final int ATTRS_7F0403FA_7F0403FA = 0x0;

  /**
   * Sixty-five ids. The constants cover positions 0x0 to 0x40 except 0x37 and 0x38, which hold
   * 0x7f040360 and 0x7f040363, so the values jump from 0x36 to 0x39.
   */
  public static final int[] ATTRS_0101000E_0101009A = new int[] { 0x101000e,0x101009a,0x101011f,0x101013f,0x1010150,0x7f040069,0x7f04006a,0x7f04006b,0x7f04006c,0x7f04006d,0x7f04006e,0x7f04006f,0x7f040070,0x7f040071,0x7f040072,0x7f040073,0x7f040118,0x7f040119,0x7f04011a,0x7f04011b,0x7f04011c,0x7f04011d,0x7f04016c,0x7f04016d,0x7f04016e,0x7f04016f,0x7f040170,0x7f040171,0x7f040178,0x7f040179,0x7f04017a,0x7f04017b,0x7f04017c,0x7f04017d,0x7f04017e,0x7f040182,0x7f0401d5,0x7f0401d6,0x7f0401d7,0x7f0401d8,0x7f0401dd,0x7f0401de,0x7f0401df,0x7f0401e0,0x7f04030f,0x7f040310,0x7f040311,0x7f040312,0x7f040313,0x7f04031a,0x7f04031b,0x7f04031c,0x7f040335,0x7f040336,0x7f040337,0x7f040360,0x7f040363,0x7f040383,0x7f040384,0x7f040385,0x7f040386,0x7f040387,0x7f04039e,0x7f04039f,0x7f0403a0 };
  /**
   * The value for each suffix id is its position in the array above. For example, 0x7f040118 is
   * element 17, so its constant is 0x10.
   */
  public static final int ATTRS_0101000E_0101009A_0101000E = 0x0;
  public static final int ATTRS_0101000E_0101009A_0101009A = 0x1;
  public static final int ATTRS_0101000E_0101009A_0101011F = 0x2;
  public static final int ATTRS_0101000E_0101009A_0101013F = 0x3;
  public static final int ATTRS_0101000E_0101009A_01010150 = 0x4;
  public static final int ATTRS_0101000E_0101009A_7F040069 = 0x5;
  public static final int ATTRS_0101000E_0101009A_7F04006A = 0x6;
  public static final int ATTRS_0101000E_0101009A_7F04006B = 0x7;
  public static final int ATTRS_0101000E_0101009A_7F04006C = 0x8;
  public static final int ATTRS_0101000E_0101009A_7F04006D = 0x9;
  public static final int ATTRS_0101000E_0101009A_7F04006E = 0xa;
  public static final int ATTRS_0101000E_0101009A_7F04006F = 0xb;
  public static final int ATTRS_0101000E_0101009A_7F040070 = 0xc;
  public static final int ATTRS_0101000E_0101009A_7F040071 = 0xd;
  public static final int ATTRS_0101000E_0101009A_7F040072 = 0xe;
  public static final int ATTRS_0101000E_0101009A_7F040073 = 0xf;
  public static final int ATTRS_0101000E_0101009A_7F040118 = 0x10;
  public static final int ATTRS_0101000E_0101009A_7F040119 = 0x11;
  public static final int ATTRS_0101000E_0101009A_7F04011A = 0x12;
  public static final int ATTRS_0101000E_0101009A_7F04011B = 0x13;
  public static final int ATTRS_0101000E_0101009A_7F04011C = 0x14;
  public static final int ATTRS_0101000E_0101009A_7F04011D = 0x15;
  public static final int ATTRS_0101000E_0101009A_7F04016C = 0x16;
  public static final int ATTRS_0101000E_0101009A_7F04016D = 0x17;
  public static final int ATTRS_0101000E_0101009A_7F04016E = 0x18;
  public static final int ATTRS_0101000E_0101009A_7F04016F = 0x19;
  public static final int ATTRS_0101000E_0101009A_7F040170 = 0x1a;
  public static final int ATTRS_0101000E_0101009A_7F040171 = 0x1b;
  public static final int ATTRS_0101000E_0101009A_7F040178 = 0x1c;
  public static final int ATTRS_0101000E_0101009A_7F040179 = 0x1d;
  public static final int ATTRS_0101000E_0101009A_7F04017A = 0x1e;
  public static final int ATTRS_0101000E_0101009A_7F04017B = 0x1f;
  public static final int ATTRS_0101000E_0101009A_7F04017C = 0x20;
  public static final int ATTRS_0101000E_0101009A_7F04017D = 0x21;
  public static final int ATTRS_0101000E_0101009A_7F04017E = 0x22;
  public static final int ATTRS_0101000E_0101009A_7F040182 = 0x23;
  public static final int ATTRS_0101000E_0101009A_7F0401D5 = 0x24;
  public static final int ATTRS_0101000E_0101009A_7F0401D6 = 0x25;
  public static final int ATTRS_0101000E_0101009A_7F0401D7 = 0x26;
  public static final int ATTRS_0101000E_0101009A_7F0401D8 = 0x27;
  public static final int ATTRS_0101000E_0101009A_7F0401DD = 0x28;
  public static final int ATTRS_0101000E_0101009A_7F0401DE = 0x29;
  public static final int ATTRS_0101000E_0101009A_7F0401DF = 0x2a;
  public static final int ATTRS_0101000E_0101009A_7F0401E0 = 0x2b;
  public static final int ATTRS_0101000E_0101009A_7F04030F = 0x2c;
  public static final int ATTRS_0101000E_0101009A_7F040310 = 0x2d;
  public static final int ATTRS_0101000E_0101009A_7F040311 = 0x2e;
  public static final int ATTRS_0101000E_0101009A_7F040312 = 0x2f;
  public static final int ATTRS_0101000E_0101009A_7F040313 = 0x30;
  public static final int ATTRS_0101000E_0101009A_7F04031A = 0x31;
  public static final int ATTRS_0101000E_0101009A_7F04031B = 0x32;
  public static final int ATTRS_0101000E_0101009A_7F04031C = 0x33;
  public static final int ATTRS_0101000E_0101009A_7F040335 = 0x34;
  public static final int ATTRS_0101000E_0101009A_7F040336 = 0x35;
  public static final int ATTRS_0101000E_0101009A_7F040337 = 0x36;
  public static final int ATTRS_0101000E_0101009A_7F040383 = 0x39;
  public static final int ATTRS_0101000E_0101009A_7F040384 = 0x3a;
  public static final int ATTRS_0101000E_0101009A_7F040385 = 0x3b;
  public static final int ATTRS_0101000E_0101009A_7F040386 = 0x3c;
  public static final int ATTRS_0101000E_0101009A_7F040387 = 0x3d;
  public static final int ATTRS_0101000E_0101009A_7F04039E = 0x3e;
  public static final int ATTRS_0101000E_0101009A_7F04039F = 0x3f;
  public static final int ATTRS_0101000E_0101009A_7F0403A0 = 0x40;

  /**
   * Three ids with a constant for each, opening with the shared 0x1010034.
   */
  public static final int[] ATTRS_01010034_7F040172 = new int[] { 0x1010034,0x7f040172,0x7f040173 };
  public static final int ATTRS_01010034_7F040172_01010034 = 0x0;
  public static final int ATTRS_01010034_7F040172_7F040172 = 0x1;
  public static final int ATTRS_01010034_7F040172_7F040173 = 0x2;

  /**
   * Thirty ids with no constants.
   */
  public static final int[] ATTRS_010100AF_01010140 = new int[] { 0x10100af,0x1010140,0x7f04007b,0x7f0400bf,0x7f0400c0,0x7f0400fc,0x7f0400fd,0x7f0400fe,0x7f0400ff,0x7f040100,0x7f040101,0x7f040281,0x7f040282,0x7f0402bd,0x7f0402c7,0x7f0402ed,0x7f0402ee,0x7f040329,0x7f040399,0x7f04039b,0x7f04039c,0x7f040415,0x7f040419,0x7f04041a,0x7f04041b,0x7f04041c,0x7f04041d,0x7f04041e,0x7f040420,0x7f040421 };
  /**
   * Eight ids with no constants. Its second id, 0x1010098, is what its name uses to set it apart
   * from the other arrays opening with 0x1010034.
   */
  public static final int[] ATTRS_01010034_01010098 = new int[] { 0x1010034,0x1010098,0x10100d5,0x10100f6,0x101013f,0x1010140,0x101014f,0x7f04004b };
  /**
   * Eleven ids, the same ones that fill positions 1 to 11 of ATTRS_0101031F_01010320.
   */
  public static final int[] ATTRS_01010320 = new int[] { 0x1010320,0x1010321,0x1010322,0x1010323,0x1010324,0x1010325,0x1010326,0x1010327,0x1010328,0x10103fa,0x1010440 };
  /**
   * Eleven ids with no constants.
   */
  public static final int[] ATTRS_010100D0_7F040041 = new int[] { 0x10100d0,0x7f040041,0x7f0400f5,0x7f0400f6,0x7f04015e,0x7f04022b,0x7f0402e2,0x7f040314,0x7f040381,0x7f040438,0x7f04043a };
  /**
   * Five ids, opening with 0x7f0400f9, which is also position 1 of ATTRS_010100D0_7F0400F9.
   */
  public static final int[] ATTRS_7F0400F9 = new int[] { 0x7f0400f9,0x7f040345,0x7f040346,0x7f040347,0x7f040348 };
  /**
   * Five ids with no constants.
   */
  public static final int[] ATTRS_01010000 = new int[] { 0x1010000,0x10100da,0x7f040306,0x7f040309,0x7f040401 };
  /**
   * Three ids. The second and third, 0x7f04004b and 0x7f04004c, also sit at positions 6 and 7 of
   * ATTRS_010100D4_010101B7.
   */
  public static final int[] ATTRS_010100D4_7F04004B = new int[] { 0x10100d4,0x7f04004b,0x7f04004c };
  /**
   * A single id. It is the first id of ATTRS_010100C4_0101031F, ATTRS_010100C4_010100D5,
   * ATTRS_010100C4_010101B5, ATTRS_010100C4_010100F4 and ATTRS_010100C4_010100EB.
   */
  public static final int[] ATTRS_010100C4 = new int[] { 0x10100c4 };
  /**
   * Three ids with no constants. Its name adds 0x10100f2 to set it apart from the other arrays
   * that open with 0x10100d0.
   */
  public static final int[] ATTRS_010100D0_010100F2 = new int[] { 0x10100d0,0x10100f2,0x10100f3 };
}
