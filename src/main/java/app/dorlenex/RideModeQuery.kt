package app.dorlenex

import app.di3.DataSource

class RideModeQuery : DataSource<Any> {
    companion object

    private val query = UartRideCommand(
        0,
        Short::class
    )

    /**
     * Each execute sends the command again and maps the reply to a Boolean, where non-zero means
     * true.
     */
    override fun execute(): Any = query.execute().map(MappingFunction.BOOLEAN_MAPPER)
}
