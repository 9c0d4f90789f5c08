package app.dispatch;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Ends a topic switch once the old topic's unsubscribe has finished, whatever its result.
 */
public final class TopicResultListener implements OnCompleteListener<Void> {

    public final String topic;
    public final Runnable next;

    public TopicResultListener(String topic, Runnable next) {
        this.topic = topic;
        this.next = next;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        next.run();
    }
}
