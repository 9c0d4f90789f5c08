package app.startup;

import java.util.concurrent.Executor;

/**
 * Runs each posted job at once on the calling thread.
 */
public final class StartupHandler implements Executor {

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
