/*
 * Named ArrayList of library name strings, with no behavior of its own.
 */
package app.nativeload;

import java.util.ArrayList;

public final class LibraryNameList extends ArrayList<String> {
}
