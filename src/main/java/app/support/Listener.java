/*
 * Abstract task with a required run step and an optional reset hook.
 */
package app.support;

public abstract class Listener {
    public abstract void run();

    public void reset(){
    }
}
