/*
 * Empty class with no fields and only a public no-argument constructor.
 */
package wearable;

public final class PlaceholderHelper2 {
   public PlaceholderHelper2() {
   }
}
