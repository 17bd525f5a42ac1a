package app.di3

/**
 * One source of a value or stream: a read, a write or an observation of the bike, built on each
 * call to execute.
 */
interface DataSource<out T> {
    fun execute(): T
}
