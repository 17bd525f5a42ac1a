/*
 * Immutable pair of double coordinates with value equality. equals compares with Double.compare,
 * so NaN equals NaN and 0.0 differs from -0.0, and hashCode mixes the same two values so equal
 * points hash alike; toString gives x,y with no space.
 */
package app.geometry;

public final class DoublePoint {

    public final double xCoord;
    public final double yCoord;

    public DoublePoint(double xCoord, double yCoord) {
        this.xCoord = xCoord;
        this.yCoord = yCoord;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DoublePoint)) return false;
        DoublePoint that = (DoublePoint) o;
        if (Double.compare(this.xCoord, that.xCoord) != 0) return false;
        if (Double.compare(this.yCoord, that.yCoord) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Double.hashCode(this.xCoord);
        result = 31 * result + Double.hashCode(this.yCoord);
        return result;
    }

    @Override
    public final String toString() {
        return this.xCoord + "," + this.yCoord;
    }
}
