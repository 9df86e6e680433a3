/*
 * A Runnable that, when run, passes its stored message to AdRewardController.setNotifyMessage.
 */
package app.ads.reward;

class DeferredLoadTask implements Runnable {
    private final String message;

    DeferredLoadTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        AdRewardController.setNotifyMessage(message);
    }
}
