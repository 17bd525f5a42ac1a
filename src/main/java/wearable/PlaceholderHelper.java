/*
 * Empty class with no state; both WearableClient constructors create one without keeping it.
 */
package wearable;

public final class PlaceholderHelper {
   public PlaceholderHelper() {
   }
}
