package priority;

import app.encoding.BaseItemList;

import android.support.v4.media.g_2;
import android.util.SparseArray;

import java.util.HashMap;

/**
 * Manages conversion between {@link app.encoding.BaseItemList} and integer values.
 */
public final class PriorityMapping {

  // Mapping between Priority value and integer value used in serialized format.
  public static final HashMap<BaseItemList, Integer> priorityValues = new HashMap<>();

  // Mapping between serialized format integer values and Priority enum values.
  public static final SparseArray<BaseItemList> priorityLevels = new SparseArray<>();

  static {
    priorityValues.put(BaseItemList.DEFAULT, 0);
    priorityValues.put(BaseItemList.VERY_LOW, 1);
    priorityValues.put(BaseItemList.HIGHEST, 2);

    // The reverse table is built from the forward map, so each integer must be distinct; a
    // repeated integer would leave only one priority reachable through getPriority.
    for (BaseItemList key : priorityValues.keySet()) {
      priorityLevels.append(priorityValues.get(key), key);
    }
  }

  /**
   * Gets the integer value for the specified {@link BaseItemList}.
   */
  public static int getValue(BaseItemList priority) {
    Integer value = priorityValues.get(priority);
    // Also reached for a null argument, since HashMap returns null for an absent key.
    if (value == null) {
      throw new IllegalStateException(
          "PriorityMapping is missing known Priority value " + priority);
    }
    return value;
  }

  /**
   * Gets the {@link BaseItemList} for the specified integer value.
   *
   * @throws IllegalArgumentException for unknown integer values.
   */
  public static BaseItemList getPriority(int value) {
    BaseItemList priority = priorityLevels.get(value);
    if (priority != null) {
      return priority;
    }

    // Only 0, 1 and 2 are mapped; any other value, negatives included, throws.
    throw new IllegalArgumentException(g_2.h(value, "Unknown Priority for value "));
  }
}
