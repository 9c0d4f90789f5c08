/*
 * Contract for a task that can be started, cancelled and told it completed.
 */
package app.rx;

public interface CompletableObserverTask {

    void onComplete();

    void start();

    void cancel();
}
