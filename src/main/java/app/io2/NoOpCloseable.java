/*
 * Closeable whose close does nothing; a shared INSTANCE is offered so callers need not allocate
 * one.
 */
package app.io2;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public final void close() {}
}
