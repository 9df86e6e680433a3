package com.hjq.bean;

/**
 * The server's notices for the user: a weak one for the game's ticker, a force one shown in a popup.
 */
public class InAppMessage {

    private Notice weakNotice;
    private Notice forceNotice;

    public Notice getWeakNotice() {
        return weakNotice;
    }

    public Notice getForceNotice() {
        return forceNotice;
    }

    public static class Notice {

        private String text;

        public String getText() {
            return text;
        }
    }
}
