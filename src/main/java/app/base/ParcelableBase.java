/*
 * An abstract LockBackend subclass that declares no members of its own.
 */
package app.base;

public abstract class ParcelableBase extends LockBackend {
}
