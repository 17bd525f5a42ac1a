package host

/** Told the id of the dashboard quick-action row that the rider starts touching. */
fun interface DashboardHost {
    fun invoke(viewId: Int)
}
