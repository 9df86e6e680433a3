/*
 * Maps field names to Android resource IDs under the 0x7F0F prefix. Every value here lies between
 * the base 0x7F0F0000 (2131689472) and base + 236, so only the low byte of the entry varies. Being
 * constant variables, the fields are inlined into calling code when it compiles. Several names
 * also appear in R$id and R$string with unrelated values, so the class qualifier is what selects
 * the right ID.
 */
package com.hjq.http;

public final class R$mipmap {
    /**
     * 2131689555 minus 2131689472 is 83, which is entry 0x0053. YyyY55y on the next line is entry
     * 6.
     */
    public static final int YyyY = 2131689555;
    public static final int YyyY55y = 2131689478;
    public static final int YyyY5Y5 = 2131689504;
    public static final int YyyY5YY = 2131689506;
    public static final int YyyY5Yy = 2131689507;
    public static final int YyyY5y = 2131689511;
    public static final int YyyY5y5 = 2131689509;
    public static final int YyyY5yY = 2131689513;
    public static final int YyyY5yy = 2131689535;
    public static final int YyyYY5 = 2131689556;
    public static final int YyyYY5Y = 2131689563;
    public static final int YyyYY5y = 2131689564;
    public static final int YyyYYY = 2131689570;
    public static final int YyyYYY5 = 2131689567;
    public static final int YyyYYYY = 2131689571;
    public static final int YyyYYYy = 2131689573;
    public static final int YyyYYy = 2131689578;
    public static final int YyyYYy5 = 2131689574;
    public static final int YyyYYyy = 2131689579;
    public static final int YyyYy = 2131689584;
    public static final int YyyYy5 = 2131689581;
    public static final int YyyYy55 = 2131689580;
    public static final int YyyYy5Y = 2131689582;
    public static final int YyyYy5y = 2131689583;
    public static final int YyyYyY = 2131689586;
    public static final int YyyYyY5 = 2131689585;
    public static final int YyyYyYY = 2131689587;
    public static final int YyyYyy = 2131689591;
    public static final int YyyYyy5 = 2131689590;
    public static final int YyyYyyY = 2131689595;
    public static final int YyyYyyy = 2131689596;
    /**
     * Yyyy is 2131689620, entry 148 (0x94).
     */
    public static final int Yyyy = 2131689620;
    public static final int Yyyy5 = 2131689600;
    public static final int Yyyy555 = 2131689597;
    public static final int Yyyy55Y = 2131689598;
    public static final int Yyyy55y = 2131689599;
    public static final int Yyyy5Y5 = 2131689602;
    public static final int Yyyy5YY = 2131689603;
    public static final int Yyyy5y = 2131689614;
    public static final int Yyyy5y5 = 2131689608;
    public static final int Yyyy5yY = 2131689618;
    public static final int Yyyy5yy = 2131689619;
    public static final int YyyyY = 2131689629;
    public static final int YyyyY5 = 2131689622;
    public static final int YyyyY55 = 2131689621;
    public static final int YyyyY5Y = 2131689625;
    public static final int YyyyYY5 = 2131689631;
    public static final int YyyyYYY = 2131689641;
    public static final int YyyyYYy = 2131689642;
    public static final int YyyyYy5 = 2131689645;
    public static final int YyyyYyY = 2131689646;
    public static final int YyyyYyy = 2131689647;
    public static final int Yyyyy55 = 2131689649;
    public static final int Yyyyy5y = 2131689659;
    public static final int YyyyyY5 = 2131689660;
    public static final int YyyyyYY = 2131689661;
    public static final int YyyyyYy = 2131689697;
    public static final int Yyyyyy = 2131689699;
    public static final int Yyyyyy5 = 2131689698;
    public static final int YyyyyyY = 2131689700;
    /**
     * 2131689701 is entry 229 (0xE5). The y-prefixed fields that follow reach up to entry 236.
     */
    public static final int Yyyyyyy = 2131689701;
    /**
     * 2131689632 minus 2131689472 is 160, which is entry 0x00A0.
     */
    public static final int y555yYyY = 2131689632;
    /**
     * y55Y5Y is 2131689708, entry 236 (0xEC), the highest value in this class.
     */
    public static final int y55Y5Y = 2131689708;
    public static final int y5YyYy5 = 2131689702;
    /**
     * yyYY is entry 235 (0xEB), one below y55Y5Y.
     */
    public static final int yyYY = 2131689707;
}
