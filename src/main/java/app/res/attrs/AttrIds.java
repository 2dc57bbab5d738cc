/*
 * Holds fixed tables of int values, one public array per constant, with nothing in this class
 * reading them. Every non-empty array lists its values in ascending order. The values fall in two
 * bands, around 16.8 million and around 2.13 billion, all within int range, and many arrays are
 * empty.
 */
package app.res.attrs;

/**
 * final fixes only each field's reference, so an element written through any of these arrays is
 * seen by every reader.
 */
public final class AttrIds {
	/**
	 * Arrays can share values: ATTRS_9 and ATTRS_10 both begin with 2130903140, and ATTRS_3 ends
	 * with the two values that make up ATTRS_19.
	 */
	public static final int[] ATTRS_1 = {2130903721, 2130903722, 2130903723};
	/**
	 * An empty array has length 0, so a loop over it runs no times and reading element 0 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] ATTRS_2 = {};
	public static final int[] ATTRS_3 = {16843072, 2130903344, 2130903618, 2130903996, 2130904004};
	public static final int[] ATTRS_4 = {};
	public static final int[] ATTRS_5 = {2130903204};
	public static final int[] ATTRS_6 = {};
	public static final int[] ATTRS_7 = {2130903246, 2130903249};
	public static final int[] ATTRS_8 = {2130903247, 2130903808, 2130903995};
	public static final int[] ATTRS_9 = {2130903140, 2130903141};
	public static final int[] ATTRS_10 = {2130903140};
	public static final int[] ATTRS_11 = {16843017, 16843264, 2130903559};
	public static final int[] ATTRS_12 = {16843296, 16843916, 2130903442, 2130904024, 2130904025, 2130904026, 2130904027};
	public static final int[] ATTRS_13 = {};
	public static final int[] ATTRS_14 = {16842766, 2130903211, 2130903994, 2130904030};
	public static final int[] ATTRS_15 = {};
	public static final int[] ATTRS_16 = {};
	public static final int[] ATTRS_17 = {};
	public static final int[] ATTRS_18 = {2130903187, 2130904319};
	public static final int[] ATTRS_19 = {2130903996, 2130904004};
	public static final int[] ATTRS_20 = {16843958, 16844159, 2130903730};
	public static final int[] ATTRS_21 = {16842804, 16844159, 2130903730};
	public static final int[] ATTRS_22 = {2130903750, 2130903752, 2130903904, 2130904133, 2130904259};
	public static final int[] ATTRS_23 = {16843093, 16843097, 16843173, 2130903776, 2130903996};
	public static final int[] ATTRS_24 = {};
	public static final int[] ATTRS_25 = {2130903808};
	public static final int[] ATTRS_26 = {2130903147};
	public static final int[] ATTRS_27 = {2130903371, 2130903372, 2130903373, 2130903374, 2130903375, 2130903377, 2130903378, 2130903379, 2130903380, 2130903381};
	public static final int[] ATTRS_28 = {};
	public static final int[] ATTRS_29 = {};
	public static final int[] ATTRS_30 = {};
	public static final int[] ATTRS_31 = {2130904222};
	public static final int[] ATTRS_32 = {};
	public static final int[] ATTRS_33 = {16842804, 2130903464, 2130903465};
}
