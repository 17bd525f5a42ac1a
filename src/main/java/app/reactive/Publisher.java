/*
 * A one-method contract: a publisher accepts a Subscriber to send signals to.
 */
package app.reactive;

public interface Publisher {

    void subscribe(Subscriber s);
}
