package app.beldeno

import bike.cowboy.coreui.views.snickers.BeldenoContainer

/**
 * Mode 0 removes the snickers only when it is both autoDismiss and dismissable. Mode 1 always
 * removes it.
 */
class SnickersShowAction private constructor(
    private val mode: Int,
    private val container: BeldenoContainer,
    private val snickers: BannerData,
) : () -> Unit {

    /**
     * The argument order alone picks the mode: snickers first gives 0, container first gives 1.
     */
    constructor(snickers: BannerData, container: BeldenoContainer) :
        this(mode = 0, container = container, snickers = snickers)

    constructor(container: BeldenoContainer, snickers: BannerData) :
        this(mode = 1, container = container, snickers = snickers)

    override fun invoke() {
        when (mode) {
            0 -> {
                if (this.snickers.autoDismiss && this.snickers.isDismissable) {
                    container.removeSnickers(snickers, true, true)
                }
            }
            1 -> {
                container.removeSnickers(snickers, true, true)
            }
        }
    }
}
