/*
 * Interface with two calls, start and stop, with no arguments.
 */
package unnamed;

public interface PassiveUpdateController {
    void start();

    void stop();
}
