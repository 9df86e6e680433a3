/*
 * Pairs int arrays of attribute resource IDs with int indexes into those arrays, the form Android
 * uses when it reads styled attributes by position. The arrays have 3, 5, 10, 2 and 2 elements,
 * and the index constants run from 0 to 9.
 */
package com.hjq.http;

public final class R$styleable {
    public static final int YyyY = 3;
    public static final int YyyY5Y5 = 0;
    public static final int YyyY5YY = 1;
    public static final int YyyY5Yy = 2;
    public static final int YyyY5y = 0;
    public static final int YyyY5yY = 1;
    public static final int YyyY5yy = 2;
    public static final int YyyYY5 = 4;
    public static final int YyyYY5y = 0;
    public static final int YyyYYY = 2;
    public static final int YyyYYY5 = 1;
    public static final int YyyYYYY = 3;
    public static final int YyyYYYy = 4;
    public static final int YyyYYy = 6;
    public static final int YyyYYy5 = 5;
    public static final int YyyYYyy = 7;
    public static final int YyyYy = 1;
    /**
     * YyyYy5 = 9 is a valid position only in the 10-element YyyYY5Y. An index of 4 fits the 5- and
     * 10-element arrays, but it throws ArrayIndexOutOfBoundsException on the 3- or 2-element ones.
     */
    public static final int YyyYy5 = 9;
    public static final int YyyYy55 = 8;
    public static final int YyyYy5y = 0;
    public static final int YyyYyY = 0;
    public static final int YyyYyYY = 1;
    /**
     * Each array lists its IDs in ascending order, for example 2130969341 < 2130969470 <
     * 2130969579 here. The final modifier binds only the array reference, not its elements.
     */
    public static final int[] YyyY55y = {2130969341, 2130969470, 2130969579};
    public static final int[] YyyY5y5 = {2130969344, 2130969345, 2130969352, 2130969354, 2130969355};
    /**
     * The IDs in this array interleave with those of YyyY5y5: entries 2130969344 and 2130969345
     * come before 2130969346, and 2130969352 falls between 2130969351 and 2130969353.
     */
    public static final int[] YyyYY5Y = {2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969353, 2130969356, 2130969357, 2130969358};
    public static final int[] YyyYy5Y = {2130969679, 2130969680};
    public static final int[] YyyYyY5 = {2130969732, 2130969733};
}
