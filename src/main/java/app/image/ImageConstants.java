package app.image;

public abstract class ImageConstants {
   /**
    * Assigned in the static block, not inline, so reading it runs class initialization.
    */
   public static final int DEFAULT_LOAD_FLAGS;

   static {
      DEFAULT_LOAD_FLAGS = 0;
      // Reading the field loads EscapePatterns and runs its initializer.
      int escapeFlags = EscapePatterns.DEFAULT_ESCAPE_FLAGS;
   }
}
