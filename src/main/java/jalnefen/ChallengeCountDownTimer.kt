package jalnefen

import android.os.CountDownTimer

/**
 * Counts the challenge sheet down: the header's ring empties and its status text shows the seconds
 * left. When it runs out the sheet closes and onDismiss runs.
 */
class ChallengeCountDownTimer(
    private val presenter: ChallengeSheetPresenter,
    private val onDismiss: (() -> Unit)?,
) : CountDownTimer(DURATION_MS, INTERVAL_MS) {

    override fun onTick(millisUntilFinished: Long) {
        presenter.sheetBinding.progress.progress = (millisUntilFinished * 100 / DURATION_MS).toInt()
        presenter.sheetBinding.statusText.text = ((millisUntilFinished + 999) / 1000).toString()
    }

    override fun onFinish() {
        presenter.dismiss()
        onDismiss?.invoke()
    }

    companion object {
        const val DURATION_MS = 5000L
        const val INTERVAL_MS = 100L
    }
}
