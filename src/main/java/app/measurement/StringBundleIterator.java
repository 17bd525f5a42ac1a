/*
 * Adapts a String iterator, supplied through the public delegate field, into an iterator that
 * can't remove. Every kind forwards hasNext and next unchanged; kind only decides whether the
 * exception thrown by remove carries a message, and only kind 0 has one.
 */
package app.measurement;

import java.util.Iterator;

public final class StringBundleIterator implements Iterator<String> {
    /**
     * Assigned by the creator after construction; hasNext and next throw NullPointerException
     * until it is set.
     */
    public Iterator<String> delegate;
    public final int kind;

    /**
     * EventParams uses kind 0.
     */
    public StringBundleIterator(int i) {
        this.kind = i;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.delegate.hasNext();
            case 1:
                return this.delegate.hasNext();
            case 2:
                return this.delegate.hasNext();
            case 3:
                return this.delegate.hasNext();
            case 4:
                return this.delegate.hasNext();
            default:
                return this.delegate.hasNext();
        }
    }

    @Override
    public final String next() {
        switch (this.kind) {
            case 0:
                return this.delegate.next();
            case 1:
                return this.delegate.next();
            case 2:
                return this.delegate.next();
            case 3:
                return this.delegate.next();
            case 4:
                return this.delegate.next();
            default:
                return this.delegate.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Remove not supported");
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            case 3:
                throw new UnsupportedOperationException();
            case 4:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
