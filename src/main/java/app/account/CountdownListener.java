/*
 * Receives hour and minute band notifications from CountdownController.dispatchTime.
 */
package app.account;

public interface CountdownListener {

    void onHourChanged(int hour);

    void onLevelChanged(int level);

}
