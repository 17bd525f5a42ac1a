/*
 * Holds the default escape flag value, set to zero in a static initializer.
 */
package app.image;

import app.text.RegexPattern;

public abstract class EscapePatterns {
   public static final int DEFAULT_ESCAPE_FLAGS;

   static {
      DEFAULT_ESCAPE_FLAGS = 0;
      new RegexPattern("\\$(.)");
   }
}
