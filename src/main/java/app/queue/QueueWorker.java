/*
 * Runnable that takes queued posts from a GeneralHelper one at a time and hands each to the
 * EventBus dispatcher, returning once the queue stays empty. The running flag is cleared whenever
 * the loop ends, whether by idling out or by interruption.
 */
package app.queue;

import eventqueue.QueuedPost;
import io.bhex.sdk.data_manager.GeneralHelper;

import java.util.logging.Level;

public final class QueueWorker
        implements Runnable
{

    public final EventBus dispatcher;
    public final GeneralHelper queue;
    public volatile boolean running;

    public QueueWorker(EventBus eventbus)
    {
        dispatcher = eventbus;
        queue = new GeneralHelper(22);
    }

    @Override
    public final void run() {
        QueuedPost pendingEvent;
        try
        {


            while (true)
            {
                while (true)
                {
                    synchronized (queue)
                    {
                        // Waits at most one second only when the head is empty; wait requires
                        // holding the queue's monitor, hence the synchronized block.
                        if (queue.primary == null)
                            queue.wait(1000);
                        pendingEvent = queue.pollHead();
                    }
                    if (pendingEvent != null)
                        break;
                    // Re-check under the worker lock before stopping
                    synchronized (this)
                    {
                        pendingEvent = queue.pollHead();
                        if (pendingEvent == null)
                        {
                            // Cleared while holding this object's lock, together with the final
                            // empty check.
                            running = false;
                            return;
                        }
                    }
                }
                dispatcher.dispatch(pendingEvent);
            }
        }
        catch(InterruptedException interruptedexception)
        {
            dispatcher.logger.log(Level.WARNING, (new StringBuilder()).append(Thread.currentThread().getName()).append(" was interruppted").toString(), interruptedexception);
            return;
        }
        finally
        {
            // Also clears running when an interrupt ends the loop.
            running = false;
        }
    }
}
