// Stand-in for Forge 1.20.1's Event (net.minecraftforge.eventbus.api); see README, stubs/.
package net.minecraftforge.eventbus.api;

public class Event {
    public enum Result {
        DENY, DEFAULT, ALLOW;
    }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    /** Cancelable events override this (Forge marks them with @Cancelable). */
    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable())
            throw new UnsupportedOperationException("Attempted to cancel an uncancelable event: " + getClass().getName());
        canceled = cancel;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result value) {
        result = value;
    }
}
