/*
 * Counts down a static number of seconds on a background thread that starts when the class is
 * initialized, and turns each value into padded hour, minute and second strings. On each pass the
 * loop decrements remainingSeconds, sleeps one second, passes the raw value to onTick and
 * onSecond, then calls tick. tick formats the value through dispatchTime and, once the count is at
 * or below zero, fires onHour and onMinute and persists a finished flag that stops the loop.
 * dispatchTime also reports hour and minute bands to the listener, using lastHour and lastMinute
 * so each band is announced once. All state is static, shared by the countdown thread and any
 * caller.
 */
package app.account;

import com.hjq.util.SPUtils;

import strings.StringDecoder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs a per-second countdown and notifies the listener as it progresses.
 */
public final class CountdownController {

    /**
     * Preference key under which tick writes the finished flag and then reads it back.
     */
    public static final String storageKey = StringDecoder.decode("", "");

    /**
     * Held as a long, but tick narrows it to int before formatting.
     */
    public static long remainingSeconds;

    /**
     * Set only by tick from the stored flag; the loop checks it before each decrement.
     */
    public static boolean finished;
    public static final CountdownController INSTANCE;
    public static Function1<? super Long, Unit> onSecond;
    public static Function1<? super Long, Unit> onTick;

    public static Function0<Unit> onMinute;

    public static CountdownListener listener;
    /**
     * Last hour band sent to the listener (whole hours plus one), compared so that a band is
     * reported only when it changes.
     */
    public static int lastHour;
    /**
     * Last band from levelFor sent to the listener, compared before each notification to suppress
     * repeats.
     */
    public static int lastMinute;
    public static Function0<Unit> onHour;

    static {
        StringDecoder.decode("", "");
        INSTANCE = new CountdownController();

        // The defaults are handler singletons whose bodies do nothing, so assigning these fields
        // is what gives each tick an effect.
        onTick = TickHandler.INSTANCE;
        onSecond = SecondHandler.INSTANCE;
        onHour = HourHandler.INSTANCE;
        onMinute = MinuteHandler.INSTANCE;

        // The first decrement runs before the first sleep, so the count starts from whatever
        // remainingSeconds holds at that moment, which is 0 by default.
        new Thread(CountdownController::countdownLoop).start();
    }

    public static final void countdownLoop() {
        try {
            // Loop to update countdown every second
            while (!INSTANCE.isFinished()) {

                // Decrementing before sleeping means the callbacks see the new value one second
                // later; starting from 10, the first report is 9.
                INSTANCE.setRemainingSeconds(INSTANCE.getRemainingSeconds() + (-1L));

                // Sleep for 1 second
                Thread.sleep(1000);

                INSTANCE.getOnTick().invoke(INSTANCE.getRemainingSeconds());
                INSTANCE.getOnSecond().invoke(INSTANCE.getRemainingSeconds());
                INSTANCE.tick();

            }
        } catch (Throwable thrown) {
            // Any throwable, such as an InterruptedException from the sleep or an exception from a
            // callback, ends the loop and is rethrown unchecked on the countdown thread.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs once per loop pass. While the value stays at or below zero and the stored flag reads
     * false, the completion callbacks fire again on every pass.
     */
    public final void tick() {
        // Update countdown displays
        dispatchTime((int) remainingSeconds, ResultHandler.INSTANCE);

        // Check if countdown reached zero
        if (remainingSeconds <= 0) {

            onHour.invoke();

            onMinute.invoke();

            // The flag is written and then read back, so the loop ends only if the read returns
            // true.
            SPUtils.encode(storageKey, Boolean.TRUE);

            // Timer finished
            finished = SPUtils.decodeBoolean(storageKey, false);

        }
    }

    /**
     * Splits a second count into hours, minutes and seconds, prefixes any part below 10 with a
     * decoded string, and notifies the listener on band changes. The callback always receives the
     * three strings last; for example, 3725 gives hours 1, remainder 125, minutes 2 and seconds 5.
     */
    public final void dispatchTime(int remainingSeconds, Function3<? super String, ? super String, ? super String, Unit> callback) {
        String formattedSeconds;
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode("", ""));

        int minutes;
        int hours;
        // Seconds left after whole hours; this variable later holds the seconds part once the
        // minutes are taken out.
        int the_remainder = remainingSeconds % 3600;
        if (remainingSeconds >= 3600) {
            hours = remainingSeconds / 3600;
            if (the_remainder != 0) {
                if (the_remainder >= 60) {
                    minutes = the_remainder / 60;
                    the_remainder = the_remainder % 60;
                    if (the_remainder == 0) {
                        the_remainder = 0;
                    }
                } else {
                    minutes = 0;
                }
            } else {
                the_remainder = 0;
                minutes = 0;
            }
        } else {
            // Under an hour, 2999 gives minutes 49 and seconds 59, while a negative count gives
            // negative parts.
            minutes = remainingSeconds / 60;
            the_remainder = remainingSeconds % 60;
            if (the_remainder != 0) {
                hours = 0;
            } else {
                hours = 0;
                the_remainder = 0;
            }
        }

        String formattedHours = hours < 10 ? Intrinsics.stringPlus(StringDecoder.decode("", ""), hours) : String.valueOf(hours);
        String formattedMinutes = minutes < 10 ? Intrinsics.stringPlus(StringDecoder.decode("", ""), minutes) : String.valueOf(minutes);
        formattedSeconds = the_remainder < 10 ? Intrinsics.stringPlus(StringDecoder.decode("", ""), the_remainder) : String.valueOf(the_remainder);

        // With one to five whole hours the reported level is hours plus one, so 3725 seconds
        // reports 2. lastHour changes only while a listener is set, so a band that passed with no
        // listener is reported once one is present.
        if (hours >= 1 && hours <= 5) {
            // Between one and five hours left: notify once per hour

            if(lastHour != hours+1){
                // Notify listener before showing the new value
                if (listener != null) {
                    int currentLevel = hours+1;
                    INSTANCE.setLastHour(currentLevel);
                    CountdownListener countdownListener = INSTANCE.getListener();

                    if (countdownListener != null) {
                        countdownListener.onHourChanged(currentLevel);
                    }
                }
            }

        }

        if (hours < 1) {
            // Less than an hour left

            if(lastMinute != levelFor(minutes)){

                // Check which level we're entering
                int currentLevel = levelFor(minutes);

                // -1 comes only from negative minutes, that is once the count is below zero, and
                // then nothing is sent.
                if (currentLevel != -1) {

                    if (listener != null) {
                        INSTANCE.setLastMinute(currentLevel);

                        // Minutes 50 to 59 map to 100, which is reported as onHourChanged(1)
                        // rather than as a level; 45 minutes instead gives onLevelChanged(50).
                        if (currentLevel == 100) {
                            CountdownListener countdownListener = INSTANCE.getListener();
                            if (countdownListener != null) {
                                countdownListener.onHourChanged(1);
                            }
                        } else {
                            // Notify listener before showing the new value
                            CountdownListener countdownListener = INSTANCE.getListener();
                            if (countdownListener != null) {

                                countdownListener.onLevelChanged(currentLevel);
                            }
                        }
                    }

                }

            }

        }

        // Invoked whether or not any listener notification happened.
        callback.invoke(formattedHours, formattedMinutes, formattedSeconds);
    }

    public final void setLastMinute(int currentLevel) {

        lastMinute = currentLevel;

    }

    public final void setLastHour(int currentLevel) {
        lastHour = currentLevel;
    }

    /**
     * Maps minutes to a band: 50 to 59 gives 100, 40 to 49 gives 50, 30 to 39 gives 40, 20 to 29
     * gives 30, 10 to 19 gives 20, 5 to 9 gives 10, 0 to 4 gives 5, and anything else gives -1.
     */
    public final int levelFor(int minutes) {

        return (50 <= minutes ? minutes < 60 : false) ? 100 : (40 <= minutes ? minutes < 50 : false) ? 50 :
                (30 <= minutes ? minutes < 40 : false) ? 40 : (20 <= minutes ? minutes < 30 : false) ? 30 :
                        (10 <= minutes ? minutes < 20 : false) ? 20 : (5 <= minutes ? minutes < 20 : false) ? 10 :
                                (minutes >= 0 && minutes < 5) ? 5 : -1;
    }

    public final void setRemainingSeconds(long seconds) {

        remainingSeconds = seconds;

    }

    public final boolean isFinished() {

        return finished;

    }

    /**
     * Casts the wildcard-typed field so the loop can pass a Long directly.
     */
    @SuppressWarnings("unchecked")
    public final Function1<Long, Unit> getOnTick() {

        return (Function1<Long, Unit>) onTick;
    }

    public final long getRemainingSeconds() {
        return remainingSeconds;
    }

    @SuppressWarnings("unchecked")
    public final Function1<Long, Unit> getOnSecond() {

        return (Function1<Long, Unit>) onSecond;
    }

    public final CountdownListener getListener() {
        return listener;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
