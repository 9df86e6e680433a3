/*
 * Maps field names to Android view and resource IDs, each a 32-bit value laid out as 0x7F, then
 * the type byte 0x0A, then a 16-bit entry index. Every value falls between 0x7F0A0000 (2131361792)
 * and 0x7F0AFFFF. The fields are static final ints set from literals, so they are compile-time
 * constants: callers inline the number when they compile and can use it in switch case labels. A
 * changed value reaches a caller only when that caller is compiled again. The same field name can
 * appear in other classes of this package with a different value, so each reference must be
 * qualified by its class.
 */
package com.hjq.http;

public final class R$id {
    /**
     * 2131362045 minus the base 2131361792 is 253, so this ID is 0x7F0A00FD.
     */
    public static final int YyyY = 2131362045;
    /**
     * 2131361874 minus 2131361792 leaves 82, which is entry 0x0052. Declaration order is by name,
     * not by entry, so this field comes after YyyY even though its entry is lower.
     */
    public static final int YyyY55y = 2131361874;
    public static final int YyyY5Y5 = 2131361881;
    public static final int YyyY5YY = 2131361899;
    public static final int YyyY5Yy = 2131361900;
    public static final int YyyY5y = 2131362039;
    public static final int YyyY5y5 = 2131362038;
    public static final int YyyY5yY = 2131362040;
    public static final int YyyY5yy = 2131362044;
    public static final int YyyYY5 = 2131362046;
    public static final int YyyYY5Y = 2131362047;
    public static final int YyyYY5y = 2131362048;
    public static final int YyyYYY = 2131362050;
    public static final int YyyYYY5 = 2131362049;
    public static final int YyyYYYY = 2131362051;
    public static final int YyyYYYy = 2131362052;
    public static final int YyyYYy = 2131362054;
    public static final int YyyYYy5 = 2131362053;
    public static final int YyyYYyy = 2131362055;
    public static final int YyyYy = 2131362072;
    public static final int YyyYy5 = 2131362057;
    public static final int YyyYy55 = 2131362056;
    public static final int YyyYy5Y = 2131362058;
    public static final int YyyYy5y = 2131362059;
    public static final int YyyYyY = 2131362100;
    public static final int YyyYyY5 = 2131362075;
    public static final int YyyYyYY = 2131362106;
    public static final int YyyYyy = 2131362118;
    public static final int YyyYyy5 = 2131362117;
    public static final int YyyYyyY = 2131362129;
    public static final int YyyYyyy = 2131362142;
    /**
     * Yyyy is 2131362197, which is entry 405 (0x195) under the 0x7F0A prefix.
     */
    public static final int Yyyy = 2131362197;
    public static final int Yyyy5 = 2131362157;
    public static final int Yyyy555 = 2131362143;
    public static final int Yyyy55Y = 2131362144;
    public static final int Yyyy55y = 2131362145;
    public static final int Yyyy5Y5 = 2131362158;
    public static final int Yyyy5YY = 2131362160;
    public static final int Yyyy5y = 2131362179;
    public static final int Yyyy5y5 = 2131362170;
    public static final int Yyyy5yY = 2131362195;
    public static final int Yyyy5yy = 2131362196;
    public static final int YyyyY = 2131362216;
    public static final int YyyyY5 = 2131362214;
    public static final int YyyyY55 = 2131362202;
    public static final int YyyyY5Y = 2131362215;
    public static final int YyyyYY5 = 2131362217;
    public static final int YyyyYYY = 2131362236;
    public static final int YyyyYYy = 2131362237;
    public static final int YyyyYy5 = 2131362238;
    public static final int YyyyYyY = 2131362239;
    public static final int YyyyYyy = 2131362240;
    public static final int Yyyyy55 = 2131362241;
    public static final int Yyyyy5y = 2131362242;
    public static final int YyyyyY5 = 2131362243;
    public static final int YyyyyYY = 2131362244;
    public static final int YyyyyYy = 2131362245;
    public static final int Yyyyyy = 2131362272;
    public static final int Yyyyyy5 = 2131362249;
    public static final int YyyyyyY = 2131362273;
    /**
     * 2131362274 is entry 482 (0x1E2). It starts a run of consecutive entries, 482 through 502,
     * whose fields are spread far apart in this listing.
     */
    public static final int Yyyyyyy = 2131362274;
    /**
     * y55 is 2131362779, entry 987 (0x3DB). Names here carry no order, so entry values must be
     * read from the literal rather than inferred from a neighbouring name.
     */
    public static final int y55 = 2131362779;
    public static final int y555 = 2131362443;
    public static final int y5555 = 2131362307;
    public static final int y55555 = 2131362298;
    /**
     * y555555 is entry 502 (0x1F6), and y555YYy further down is entry 501. The two entries are
     * adjacent even though their declarations are far apart.
     */
    public static final int y555555 = 2131362294;
    public static final int y555555Y = 2131362295;
    public static final int y555555y = 2131362296;
    public static final int y55555Y = 2131362300;
    public static final int y55555Y5 = 2131362299;
    public static final int y55555YY = 2131362301;
    public static final int y55555Yy = 2131362302;
    /**
     * Entries 511 (here), 513 and 514 belong to the y55555 names, but entry 512 belongs to
     * y5555Yyy. A lookup by value has to scan the whole class rather than one name group.
     */
    public static final int y55555y5 = 2131362303;
    public static final int y55555yY = 2131362305;
    public static final int y55555yy = 2131362306;
    public static final int y5555Y = 2131362314;
    public static final int y5555Y5 = 2131362311;
    public static final int y5555Y55 = 2131362308;
    public static final int y5555Y5Y = 2131362312;
    public static final int y5555YY = 2131362318;
    public static final int y5555YY5 = 2131362316;
    public static final int y5555YYY = 2131362319;
    public static final int y5555YYy = 2131362320;
    public static final int y5555Yy = 2131362323;
    public static final int y5555Yy5 = 2131362321;
    public static final int y5555YyY = 2131362325;
    /**
     * 2131362304 minus 2131361792 is exactly 512, so this ID is 0x7F0A0200, the first entry with
     * the upper entry byte 0x02.
     */
    public static final int y5555Yyy = 2131362304;
    public static final int y5555y = 2131362382;
    public static final int y5555y5 = 2131362350;
    public static final int y5555y5Y = 2131362371;
    public static final int y5555y5y = 2131362372;
    public static final int y5555yY = 2131362310;
    public static final int y5555yY5 = 2131362438;
    public static final int y5555yYY = 2131362439;
    public static final int y5555yYy = 2131362440;
    public static final int y5555yy = 2131362309;
    public static final int y5555yy5 = 2131362441;
    public static final int y5555yyY = 2131362442;
    public static final int y555Y = 2131362521;
    public static final int y555Y5 = 2131362492;
    public static final int y555Y55 = 2131362490;
    public static final int y555Y555 = 2131362454;
    public static final int y555Y55Y = 2131362491;
    public static final int y555Y5Y = 2131362488;
    public static final int y555Y5Y5 = 2131362505;
    public static final int y555Y5Yy = 2131362493;
    public static final int y555Y5y = 2131362486;
    public static final int y555Y5y5 = 2131362515;
    public static final int y555Y5yY = 2131362516;
    public static final int y555Y5yy = 2131362517;
    public static final int y555YY = 2131362313;
    public static final int y555YY55 = 2131362523;
    public static final int y555YY5Y = 2131362495;
    public static final int y555YY5y = 2131362623;
    public static final int y555YYY = 2131362625;
    /**
     * 2131362293 is entry 501 (0x1F5), which sits between y5Y5Y55 (500) and y555555 (502).
     */
    public static final int y555YYy = 2131362293;
    public static final int y555YYy5 = 2131362631;
    public static final int y555YYyY = 2131362632;
    public static final int y555Yy = 2131362638;
    public static final int y555Yy5 = 2131362489;
    public static final int y555Yy55 = 2131362633;
    public static final int y555Yy5Y = 2131362634;
    public static final int y555Yy5y = 2131362637;
    public static final int y555YyY = 2131362471;
    public static final int y555YyYY = 2131362639;
    public static final int y555YyYy = 2131362640;
    public static final int y555Yyy = 2131362487;
    public static final int y555Yyy5 = 2131362641;
    public static final int y555YyyY = 2131362642;
    public static final int y555Yyyy = 2131362643;
    public static final int y555y55 = 2131362645;
    public static final int y555y555 = 2131362644;
    public static final int y555y55Y = 2131362646;
    public static final int y555y55y = 2131362647;
    public static final int y555y5Y = 2131362707;
    public static final int y555y5Y5 = 2131362706;
    public static final int y555y5YY = 2131362708;
    public static final int y555y5Yy = 2131362709;
    public static final int y555y5y = 2131362715;
    public static final int y555y5y5 = 2131362713;
    public static final int y555y5yY = 2131362716;
    public static final int y555y5yy = 2131362717;
    /**
     * 2131362233 gives entry 441 (0x1B9), one of the few y-prefixed IDs below the 482–502 run.
     */
    public static final int y555yYyY = 2131362233;
    public static final int y555yYyy = 2131362719;
    public static final int y555yy = 2131362752;
    public static final int y555yy5 = 2131362726;
    public static final int y555yy55 = 2131362723;
    public static final int y555yy5Y = 2131362727;
    public static final int y555yy5y = 2131362748;
    public static final int y555yyY = 2131362759;
    public static final int y555yyY5 = 2131362753;
    public static final int y555yyYY = 2131362760;
    public static final int y555yyy = 2131362762;
    public static final int y555yyy5 = 2131362761;
    public static final int y555yyyY = 2131362767;
    public static final int y555yyyy = 2131362768;
    /**
     * y55Y is 2131363104, entry 1312 (0x520). It is declared first in its group even though
     * entries 785 to 1103 of the same group come after it.
     */
    public static final int y55Y = 2131363104;
    public static final int y55Y5 = 2131363001;
    public static final int y55Y55 = 2131362785;
    public static final int y55Y555 = 2131362783;
    public static final int y55Y5555 = 2131362780;
    public static final int y55Y555y = 2131362784;
    public static final int y55Y55Y = 2131362786;
    public static final int y55Y55YY = 2131362788;
    public static final int y55Y55Yy = 2131362789;
    public static final int y55Y55y = 2131362791;
    public static final int y55Y55y5 = 2131362790;
    public static final int y55Y55yY = 2131362792;
    /**
     * y55Y5Y is entry 485 (0x1E5), part of the 482–502 run. R$mipmap and R$string declare a field
     * with this same name but a different value.
     */
    public static final int y55Y5Y = 2131362277;
    public static final int y55Y5Y5 = 2131363003;
    public static final int y55Y5Y55 = 2131363002;
    public static final int y55Y5Y5Y = 2131363067;
    public static final int y55Y5Y5y = 2131363068;
    public static final int y55Y5YY = 2131363071;
    public static final int y55Y5YY5 = 2131363069;
    public static final int y55Y5YYY = 2131363072;
    public static final int y55Y5YYy = 2131363073;
    public static final int y55Y5Yy = 2131363080;
    public static final int y55Y5Yy5 = 2131363074;
    public static final int y55Y5YyY = 2131363081;
    public static final int y55Y5Yyy = 2131363082;
    public static final int y55Y5y = 2131363090;
    public static final int y55Y5y5 = 2131363087;
    public static final int y55Y5y55 = 2131363083;
    public static final int y55Y5y5Y = 2131363088;
    public static final int y55Y5y5y = 2131363089;
    public static final int y55Y5yY = 2131363091;
    public static final int y55Y5yYY = 2131363092;
    public static final int y55Y5yYy = 2131363093;
    public static final int y55Y5yy = 2131363102;
    public static final int y55Y5yy5 = 2131363094;
    public static final int y55Y5yyy = 2131363103;
    public static final int y55YY = 2131363186;
    public static final int y55YY5 = 2131363116;
    public static final int y55YY555 = 2131363105;
    public static final int y55YY55Y = 2131363106;
    public static final int y55YY55y = 2131363115;
    public static final int y55YY5Y = 2131363118;
    public static final int y55YY5Y5 = 2131363117;
    public static final int y55YY5YY = 2131363119;
    public static final int y55YY5y = 2131363138;
    public static final int y55YY5y5 = 2131363126;
    public static final int y55YY5yY = 2131363139;
    public static final int y55YY5yy = 2131363141;
    public static final int y55YYY = 2131363208;
    public static final int y55YYY5 = 2131363188;
    public static final int y55YYY55 = 2131363187;
    public static final int y55YYY5Y = 2131363194;
    public static final int y55YYYY = 2131363213;
    public static final int y55YYYY5 = 2131363211;
    public static final int y55YYYYy = 2131363214;
    public static final int y55YYYy = 2131363217;
    public static final int y55YYYy5 = 2131363216;
    public static final int y55YYYyY = 2131363218;
    public static final int y55YYyy = 2131363219;
    public static final int y55YYyyY = 2131363220;
    public static final int y55YYyyy = 2131363221;
    public static final int y55Yy = 2131363243;
    /**
     * y55Yy5 is 2131362278, entry 486 (0x1E6), which is one above y55Y5Y.
     */
    public static final int y55Yy5 = 2131362278;
    public static final int y55Yy55 = 2131363224;
    public static final int y55Yy555 = 2131363223;
    public static final int y55Yy55y = 2131363225;
    public static final int y55Yy5Y = 2131363236;
    public static final int y55Yy5Y5 = 2131363235;
    public static final int y55Yy5Yy = 2131363237;
    public static final int y55Yy5y = 2131363239;
    public static final int y55Yy5y5 = 2131363238;
    public static final int y55Yy5yY = 2131363240;
    public static final int y55Yy5yy = 2131363241;
    public static final int y55YyY = 2131363247;
    public static final int y55YyY5 = 2131363245;
    public static final int y55YyY55 = 2131363244;
    public static final int y55YyY5y = 2131363246;
    public static final int y55YyYY = 2131363250;
    public static final int y55YyYY5 = 2131363248;
    public static final int y55YyYYY = 2131363251;
    public static final int y55YyYYy = 2131363252;
    public static final int y55YyYy = 2131363365;
    public static final int y55YyYy5 = 2131363364;
    public static final int y55YyYyY = 2131363222;
    public static final int y55YyYyy = 2131363366;
    /**
     * 2131362279 is entry 487, continuing the consecutive run after y55Yy5.
     */
    public static final int y55Yyy = 2131362279;
    public static final int y55Yyy5 = 2131363368;
    public static final int y55Yyy55 = 2131363367;
    public static final int y55Yyy5Y = 2131363376;
    public static final int y55Yyy5y = 2131363380;
    public static final int y55YyyY = 2131363391;
    public static final int y55YyyY5 = 2131363388;
    public static final int y55YyyYY = 2131363397;
    public static final int y55YyyYy = 2131363414;
    public static final int y55YyyyY = 2131363427;
    public static final int y55Yyyyy = 2131363452;
    public static final int y55y = 2131363633;
    public static final int y55y5 = 2131363509;
    public static final int y55y55 = 2131363494;
    public static final int y55y555 = 2131363461;
    public static final int y55y5555 = 2131363456;
    public static final int y55y555Y = 2131363464;
    public static final int y55y555y = 2131363491;
    public static final int y55y55Y5 = 2131363498;
    public static final int y55y55Yy = 2131363499;
    public static final int y55y55y = 2131363505;
    public static final int y55y55y5 = 2131363502;
    public static final int y55y55yY = 2131363506;
    public static final int y55y55yy = 2131363508;
    /**
     * y55y5Y is 2131362280, entry 488 (0x1E8), the next value in that run.
     */
    public static final int y55y5Y = 2131362280;
    public static final int y55y5Y5 = 2131363512;
    public static final int y55y5Y55 = 2131363510;
    public static final int y55y5Y5Y = 2131363513;
    public static final int y55y5YY = 2131363515;
    public static final int y55y5YY5 = 2131363514;
    public static final int y55y5YYY = 2131363516;
    public static final int y55y5YYy = 2131363518;
    public static final int y55y5Yy = 2131363580;
    public static final int y55y5Yy5 = 2131363519;
    public static final int y55y5YyY = 2131363581;
    public static final int y55y5Yyy = 2131363582;
    public static final int y55y5y = 2131363593;
    public static final int y55y5y55 = 2131363583;
    public static final int y55y5y5Y = 2131363584;
    public static final int y55y5y5y = 2131363585;
    public static final int y55y5yY = 2131363611;
    public static final int y55y5yY5 = 2131363594;
    public static final int y55y5yYY = 2131363612;
    public static final int y55y5yYy = 2131363613;
    public static final int y55y5yy = 2131363626;
    public static final int y55y5yy5 = 2131363614;
    public static final int y55y5yyy = 2131363627;
    /**
     * 2131363646 minus 2131361792 is 1854 (0x73E). This field and the one below, at 1855 (0x73F),
     * hold the highest entries in this class.
     */
    public static final int y55yY555 = 2131363646;
    public static final int y55yY55Y = 2131363647;
    public static final int y55yY5Y = 2131362284;
    public static final int y55yY5y = 2131362283;
    public static final int y55yYYy = 2131363084;
    public static final int y55yYyy = 2131362782;
    public static final int y55yy555 = 2131363645;
    public static final int y55yyy = 2131362281;
    public static final int y5Y55y5 = 2131363426;
    public static final int y5Y5Y55 = 2131362292;
    public static final int y5Y5yyY = 2131362781;
    public static final int y5YY55Y = 2131362290;
    public static final int y5YYY5y = 2131362288;
    public static final int y5Yy5yy = 2131362289;
    public static final int y5YyY5y = 2131362618;
    /**
     * 2131362275 is entry 483 (0x1E3), one above Yyyyyyy and one below yyYY.
     */
    public static final int y5YyYy5 = 2131362275;
    public static final int y5y5Yy = 2131363195;
    public static final int y5yYY = 2131363242;
    public static final int y5yyYY5 = 2131362285;
    public static final int y5yyYYy = 2131362286;
    public static final int y5yyYyY = 2131362287;
    public static final int yYY55Y = 2131362787;
    public static final int yYyyy5y = 2131363215;
    public static final int yy555y = 2131362282;
    public static final int yy55y = 2131362815;
    public static final int yy55yY = 2131363492;
    public static final int yy5Y = 2131363184;
    public static final int yy5y5Y5 = 2131363070;
    public static final int yy5y5Yy = 2131362291;
    public static final int yy5yYY5 = 2131363076;
    /**
     * yyYY is entry 484 (0x1E4), and its value here, 2131362276, differs from the yyYY fields in
     * R$mipmap (2131689707) and R$string (2131887108).
     */
    public static final int yyYY = 2131362276;
    /**
     * 2131362705 minus 2131361792 is 913, so this ID is 0x7F0A0391.
     */
    public static final int yyyy55y = 2131362705;
}
