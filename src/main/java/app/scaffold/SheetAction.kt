package app.scaffold

/** An action run from a sheet. */
fun interface SheetAction {
    operator fun invoke()
}
