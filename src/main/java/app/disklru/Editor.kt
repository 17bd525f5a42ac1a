package app.disklru

import app.io.Sink

import java.io.FileNotFoundException

/** Edits the values of an entry. */
class Editor(
  val cache: DiskLruCache,
  val entry: Entry
) {
  /**
   * Only a never-readable entry tracks which indices were written, so written is non-null exactly
   * when that tracking is needed.
   */
  val written: BooleanArray? = if (entry.readable) null else BooleanArray(cache.valueCount)
  var committed: Boolean = false

  /** Returns a new sink to write the value at [index]. */
  fun newSink(index: Int): Sink {
    // The cache lock keeps the editor check and the written mark consistent with a concurrent
    // completeEdit.
    synchronized(cache) {
      // A detached or completed editor may not open sinks.
      if (entry.currentEditor != this) {
        throw IllegalStateException()
      }
      if (!entry.readable) {
        written!![index] = true
      }
      val dirtyFile = entry.dirtyFiles[index]
      val sink = try {
        try {
          com.bumptech.glide.d_2.Q(dirtyFile)
        } catch (e: FileNotFoundException) {
          // Attempt to recreate the parent directory.
          dirtyFile.parentFile.mkdirs()
          // Retried once after creating the parent directory; a second failure yields a sink that
          // discards writes instead of throwing.
          com.bumptech.glide.d_2.Q(dirtyFile)
        }
      } catch (e: FileNotFoundException) {
        // We are unable to recover.
        return DiskLruCache.BLACKHOLE_SINK
      }

      return FaultHidingSink(this, sink, 1)
    }
  }

  /**
   * Completes this edit; when [committed] is set, the entry is removed from the cache afterwards.
   */
  fun commit() {
    synchronized(cache) {
      if (committed) {
        cache.completeEdit(this, false)
        cache.removeEntry(entry)
      } else {
        cache.completeEdit(this, true)
      }
    }
  }

  /**
   * Aborts this edit.
   */
  fun abort() {
    synchronized(cache) {
      cache.completeEdit(this, false)
    }
  }
}
