/*
 * Wraps nine java.io.File checks and actions as shared function objects of type (File) -> Any?;
 * the private constructor means only the companion instances exist, each fixing the index that
 * invoke switches on.
 */
package app.io

import java.io.File

// File queries run through safeCall, one instance per operation
class FileOperation private constructor(private val myIndex: Int) : (File) -> Any? {
  companion object {
    val canRead = FileOperation(0)
    val canWrite = FileOperation(1)
    val delete = FileOperation(2)
    val exists = FileOperation(3)
    val isDirectory = FileOperation(4)
    val isFile = FileOperation(5)
    val length = FileOperation(6)
    val listFiles = FileOperation(7)
    val mkdirs = FileOperation(8)
  }
  /**
   * Results come back as Any?: a Boolean for the checks, delete and mkdirs, a Long for length, and
   * a possibly null array for listFiles; any index above 7 falls through to mkdirs.
   */
  override operator fun invoke(p1: File): Any? = when (myIndex) {
    0 -> p1.canRead()
    1 -> p1.canWrite()
    2 -> p1.delete()
    3 -> p1.exists()
    4 -> p1.isDirectory
    5 -> p1.isFile
    6 -> p1.length()
    7 -> p1.listFiles()
    else -> p1.mkdirs()
  }
}
