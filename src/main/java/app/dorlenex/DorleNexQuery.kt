package app.dorlenex

import app.di3.DataSource

class DorleNexQuery : DataSource {
    companion object

    private val query = UartRideCommand(
        0,
        Short::class
    )

    /**
     * Each fetch sends the command again and maps the reply to a Boolean, where non-zero means
     * true.
     */
    override fun fetch(): Any = query.execute().map(MappingFunction.BOOLEAN_MAPPER)
}
