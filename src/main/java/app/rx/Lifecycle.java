/*
 * Contract with paired start and stop operations.
 */
package app.rx;

public
interface Lifecycle {

    void start();

    void stop();

}
