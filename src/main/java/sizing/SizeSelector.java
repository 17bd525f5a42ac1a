/*
 * A pair of final Size fields for width and height, with value-based equality, a matching hash and
 * a readable string form.
 */
package sizing;

public final class SizeSelector {
    public final Size width;
    public final Size height;

    public SizeSelector(Size width, Size height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SizeSelector)) {
            return false;
        }
        SizeSelector that = (SizeSelector) o;
        // Width and height are compared by value, so equal selectors may hold separately created
        // Size instances.
        return java.util.Objects.equals(this.width, that.width) &&
                java.util.Objects.equals(this.height, that.height);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as width times 31 plus height, so swapping width and height
        // usually changes the hash; int overflow simply wraps.
        return this.width.hashCode() * 31 + this.height.hashCode();
    }

    @Override
    public final String toString() {
        return "SizeSelector(width=" + this.width + ", height=" + this.height + ")";
    }
}
