/*
 * Source contract that pushes to an ObservableEmitter and may throw I/O, interruption or execution
 * exceptions.
 */
package app.rx;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public interface ObservableSource {

    void subscribe(ObservableEmitter observer)  throws IOException, InterruptedException, ExecutionException;
}
