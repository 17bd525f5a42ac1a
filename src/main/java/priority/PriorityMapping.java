package priority;

import com.google.android.datatransport.Priority;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * Manages conversion between {@link Priority} and integer values.
 */
public final class PriorityMapping {

  // Mapping between Priority value and integer value used in serialized format.
  public static final HashMap<Priority, Integer> priorityValues = new HashMap<>();

  // Mapping between serialized format integer values and Priority enum values.
  public static final SparseArray<Priority> priorityLevels = new SparseArray<>();

  static {
    priorityValues.put(Priority.DEFAULT, 0);
    priorityValues.put(Priority.VERY_LOW, 1);
    priorityValues.put(Priority.HIGHEST, 2);

    // The reverse table is built from the forward map, so each integer must be distinct; a
    // repeated integer would leave only one priority reachable through getPriority.
    for (Priority key : priorityValues.keySet()) {
      priorityLevels.append(priorityValues.get(key), key);
    }
  }

  /**
   * Gets the integer value for the specified {@link Priority}.
   */
  public static int getValue(Priority priority) {
    Integer value = priorityValues.get(priority);
    // Also reached for a null argument, since HashMap returns null for an absent key.
    if (value == null) {
      throw new IllegalStateException(
          "PriorityMapping is missing known Priority value " + priority);
    }
    return value;
  }

  /**
   * Gets the {@link Priority} for the specified integer value.
   *
   * @throws IllegalArgumentException for unknown integer values.
   */
  public static Priority getPriority(int value) {
    Priority priority = priorityLevels.get(value);
    if (priority != null) {
      return priority;
    }

    // Only 0, 1 and 2 are mapped; any other value, negatives included, throws.
    throw new IllegalArgumentException("Unknown Priority for value " + value);
  }
}
