/*
 * Value type holding one flag, whether this is the main process, and basing equality, hash code
 * and text form on that flag alone.
 */
package app.device;

public final class ProcessInfo {
    public final boolean isMainProcess;

    public ProcessInfo(boolean isMainProcess) {
        this.isMainProcess = isMainProcess;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean retVal;

        // The same reference is equal at once; any non-ProcessInfo object, or a differing flag,
        // gives false.
        if (this != obj) {
            retVal = false;
            if (obj instanceof ProcessInfo) {
                ProcessInfo other = (ProcessInfo) obj;
                if (this.isMainProcess != other.isMainProcess) {
                    return retVal;
                }
            } else
                return retVal;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 for true and 0 for false, which matches equals.
        return this.isMainProcess ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "ProcessInfo(isMainProcess=" + this.isMainProcess + ")";
    }
}
