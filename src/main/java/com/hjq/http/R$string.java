/*
 * Maps field names to Android resource IDs under the 0x7F12 prefix, whose base 0x7F120000 equals
 * 2131886080. Each value is the base plus a 16-bit entry index, and here the entries run from 4 up
 * to 1298. All fields are compile-time constants, so code compiled against them holds a copy of
 * the number and needs recompiling to pick up a changed one. Names repeat across R$id and R$mipmap
 * with different values, so a bare name without its class does not identify the ID.
 */
package com.hjq.http;

public final class R$string {
    /**
     * 2131886093 minus 2131886080 is 13, so this is entry 0x000D. YyyY55y on the next line is
     * entry 4, which is the lowest in this class.
     */
    public static final int YyyY = 2131886093;
    public static final int YyyY55y = 2131886084;
    public static final int YyyY5Y5 = 2131886085;
    public static final int YyyY5YY = 2131886087;
    public static final int YyyY5Yy = 2131886088;
    public static final int YyyY5y = 2131886090;
    public static final int YyyY5y5 = 2131886089;
    public static final int YyyY5yY = 2131886091;
    public static final int YyyY5yy = 2131886092;
    public static final int YyyYY5 = 2131886186;
    public static final int YyyYY5Y = 2131886187;
    public static final int YyyYY5y = 2131886225;
    public static final int YyyYYY = 2131886229;
    public static final int YyyYYY5 = 2131886226;
    public static final int YyyYYYY = 2131886230;
    public static final int YyyYYYy = 2131886258;
    public static final int YyyYYy = 2131886267;
    public static final int YyyYYy5 = 2131886260;
    public static final int YyyYYyy = 2131886268;
    public static final int YyyYy = 2131886335;
    public static final int YyyYy5 = 2131886283;
    public static final int YyyYy55 = 2131886275;
    public static final int YyyYy5Y = 2131886285;
    public static final int YyyYy5y = 2131886333;
    public static final int YyyYyY = 2131886372;
    public static final int YyyYyY5 = 2131886348;
    public static final int YyyYyYY = 2131886374;
    public static final int YyyYyy = 2131886435;
    public static final int YyyYyy5 = 2131886434;
    public static final int YyyYyyY = 2131886436;
    public static final int YyyYyyy = 2131886539;
    /**
     * Yyyy is 2131886574, entry 494 (0x1EE).
     */
    public static final int Yyyy = 2131886574;
    public static final int Yyyy5 = 2131886550;
    public static final int Yyyy555 = 2131886541;
    public static final int Yyyy55Y = 2131886544;
    public static final int Yyyy55y = 2131886549;
    public static final int Yyyy5Y5 = 2131886551;
    public static final int Yyyy5YY = 2131886555;
    public static final int Yyyy5y = 2131886569;
    public static final int Yyyy5y5 = 2131886568;
    public static final int Yyyy5yY = 2131886571;
    public static final int Yyyy5yy = 2131886573;
    public static final int YyyyY = 2131886578;
    public static final int YyyyY5 = 2131886576;
    public static final int YyyyY55 = 2131886575;
    public static final int YyyyY5Y = 2131886577;
    public static final int YyyyYY5 = 2131886579;
    public static final int YyyyYYY = 2131886925;
    public static final int YyyyYYy = 2131886934;
    public static final int YyyyYy5 = 2131886935;
    public static final int YyyyYyY = 2131886962;
    public static final int YyyyYyy = 2131886982;
    public static final int Yyyyy55 = 2131887013;
    public static final int Yyyyy5y = 2131887055;
    public static final int YyyyyY5 = 2131887059;
    public static final int YyyyyYY = 2131887064;
    public static final int YyyyyYy = 2131887072;
    public static final int Yyyyyy = 2131887075;
    public static final int Yyyyyy5 = 2131887074;
    public static final int YyyyyyY = 2131887085;
    /**
     * 2131887086 minus the base is 1006, which is entry 0x3EE.
     */
    public static final int Yyyyyyy = 2131887086;
    /**
     * y5555 is 2131887362, entry 1282 (0x502), while y555555 two lines down is entry 1102 (0x44E).
     */
    public static final int y5555 = 2131887362;
    public static final int y55555 = 2131887346;
    public static final int y555555 = 2131887182;
    public static final int y555555Y = 2131887183;
    public static final int y555555y = 2131887344;
    public static final int y55555Y = 2131887353;
    public static final int y55555Y5 = 2131887351;
    public static final int y55555YY = 2131887356;
    public static final int y55555Yy = 2131887357;
    public static final int y55555y5 = 2131887358;
    public static final int y55555yY = 2131887360;
    public static final int y55555yy = 2131887361;
    /**
     * y5555Y is 2131887378, entry 1298 (0x512), the largest entry in this class.
     */
    public static final int y5555Y = 2131887378;
    public static final int y5555Y5 = 2131887370;
    public static final int y5555Y55 = 2131887363;
    public static final int y5555Y5Y = 2131887376;
    public static final int y5555Yyy = 2131887359;
    public static final int y5555yY = 2131887369;
    public static final int y5555yy = 2131887364;
    public static final int y555YY = 2131887377;
    public static final int y555YYy = 2131887179;
    /**
     * 2131886922 minus 2131886080 is 842, which is entry 0x34A.
     */
    public static final int y555yYyY = 2131886922;
    public static final int y55Y5Y = 2131887111;
    public static final int y55Yy5 = 2131887113;
    public static final int y55Yyy = 2131887120;
    public static final int y55y5Y = 2131887121;
    public static final int y55yY5Y = 2131887126;
    public static final int y55yY5y = 2131887125;
    public static final int y55yyy = 2131887122;
    public static final int y5Y5Y55 = 2131887177;
    public static final int y5YY55Y = 2131887175;
    public static final int y5YYY5y = 2131887173;
    public static final int y5Yy5yy = 2131887174;
    /**
     * 2131887107 is entry 1027 (0x403), and yyYY at the end is the next entry, 1028 (0x404).
     */
    public static final int y5YyYy5 = 2131887107;
    public static final int y5yyYY5 = 2131887138;
    public static final int y5yyYYy = 2131887171;
    public static final int y5yyYyY = 2131887172;
    public static final int yy555y = 2131887124;
    public static final int yy5y5Yy = 2131887176;
    public static final int yyYY = 2131887108;
}
