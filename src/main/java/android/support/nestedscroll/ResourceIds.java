/*
 * Holds fixed integer id arrays plus small named position, flag and value constants; the class
 * only declares values and has no behaviour or state to manage.
 */
package android.support.nestedscroll;

public final class ResourceIds {
    public static final int[] SUPPORTED_IDS = {2130968922, 2130969113};
    public static final int[] STYLEABLE_IDS = {16842931, 2130968926, 2130968927,
            2130968928, 2130968931, 2130968932, 2130968933};
    public static final int POSITION_START = 0;
    public static final int POSITION_END = 1;
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;
    public static final int VALUE_FOUR = 4;
    public static final int VALUE_FIVE = 5;
    public static final int VALUE_SIX = 6;
}
