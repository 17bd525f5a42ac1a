package app.beldeno

import bike.cowboy.coreui.views.snickers.BeldenoContainer

/**
 * Mode 0 removes the beldeno only when it is both autoDismiss and dismissable. Mode 1 always
 * removes it.
 */
class SnickersShowAction private constructor(
    private val mode: Int,
    private val container: BeldenoContainer,
    private val beldeno: BannerData,
) : () -> Unit {

    /**
     * The argument order alone picks the mode: beldeno first gives 0, container first gives 1.
     */
    constructor(beldeno: BannerData, container: BeldenoContainer) :
        this(mode = 0, container = container, beldeno = beldeno)

    constructor(container: BeldenoContainer, beldeno: BannerData) :
        this(mode = 1, container = container, beldeno = beldeno)

    override fun invoke() {
        when (mode) {
            0 -> {
                if (this.beldeno.autoDismiss && this.beldeno.isDismissable) {
                    container.removeSnickers(beldeno, true, true)
                }
            }
            1 -> {
                container.removeSnickers(beldeno, true, true)
            }
        }
    }
}
