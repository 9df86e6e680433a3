package com.fyber.fairbid.user;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public final class UserInfo {
    public static Integer ageFromBirthdate;
    public static Gender gender = Gender.UNKNOWN;
    public static boolean child;
    public static String rawUserId;

    public static Integer getAgeFromBirthdate() {
        return ageFromBirthdate;
    }

    public static Gender getGender() {
        return gender;
    }

    public static boolean isChild() {
        return child;
    }

    public static String getRawUserId() {
        return rawUserId;
    }
}
