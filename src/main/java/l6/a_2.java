package l6;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Runs after a task ends; b gets the ended task and then hands over to it. */
public interface a_2 extends Continuation<Object, Object> {
    Object b(Task<Object> task) throws Exception;

    @Override
    default Object then(Task<Object> task) throws Exception {
        return b(task);
    }
}
