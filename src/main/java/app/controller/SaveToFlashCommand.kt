package app.controller

import app.di3.DataSource
import app.dorlenex.UartRideCommand
import io.reactivex.rxjava3.core.Single

/**
 * Asks the controller to save its registers to flash; the reply is the short the controller
 * answers with.
 */
class SaveToFlashCommand : DataSource<Single<Any>> by UartRideCommand(1, Short::class)
