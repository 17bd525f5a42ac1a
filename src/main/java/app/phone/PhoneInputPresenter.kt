/*
 * Drives a phone-number field with a country picker. On creation it picks a country from the SIM,
 * then from the network, then from the first configured locale, and otherwise uses Belgium. bind
 * shows the label, attaches the required and phone-format validators, and fills the field without
 * the country calling code. setLocale keeps the flag, prefix, validator and text in step, and
 * readValue rebuilds the full number.
 */
package app.phone

import android.content.Context
import android.graphics.drawable.Drawable
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.view.View
import app.badges.BadgeClickHandler
import app.drawing.UiHelpers
import app.ui.binding2.CountryPickerBinding
import app.validation.RequiredValidator
import androidx.core.os.LocaleListCompat as LocaleListWrapper
import reporting.ErrorReporter
import strings.StringUtils
import ui.view.addInputValidator
import ui.view.getRootContext
import ui.view.loadImage
import ui.view.moveCursorToEnd
import java.util.Locale

internal class PhoneInputPresenter(
    private val binding: CountryPickerBinding,
    val isValid: (Boolean) -> Unit,
    val onCountryClick: (Locale) -> Unit,
    private val flagImageProvider: (String) -> Any?,
) : InputPresenter {

    /**
     * Country-only locale that defines the calling-code prefix. It is set in init and replaced by
     * setLocale.
     */
    internal var locale: Locale
    /**
     * Created once, on first access. setLocale updates its locale so that phone validation follows
     * the chosen country.
     */
    private val phoneFormatter by lazy(PhoneFormatterProvider)

    init {
        val context = binding.getRootContext()
        // Each source is tried in its own try block. A failure or an empty result at one step
        // therefore falls through to the next source instead of aborting construction.
        val simCountryCode = try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso.let {
                // An empty ISO code becomes null so that the elvis chain moves on to the next
                // source.
                if (it.isEmpty()) {
                    null
                } else {
                    it
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorReporter.report(e)
            null
        } ?: try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso.let {
                if (it.isEmpty()) {
                    null
                } else {
                    it
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorReporter.report(e)
            null
        } ?: try {
            // An empty country string from this locale is not null, so it is kept and the Belgium
            // fallback is not used.
            LocaleListWrapper.wrap(
                context.resources.configuration.locales
            ).get(0)?.country
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorReporter.report(e)
            null
        } ?: "BE" // fallback is BE

        // The empty language leaves only the country, which the flag and calling code are derived
        // from.
        locale = Locale("", simCountryCode)
    }

    override fun bind(labelRes: Int, value: String?) {
        with(binding) {
            rootView.setVisibility(View.VISIBLE)
            inputEditText.setSingleLine(true)
            // Applied before the value is set, so the flag, prefix and validator already match the
            // country.
            setLocale(locale)

            val text = binding.getRootContext().getString(labelRes)
            labelTextView.setText(text)
            inputEditText.moveCursorToEnd()
            inputLayout.addInputValidator(RequiredValidator(), PhoneInputListener(this@PhoneInputPresenter, 0))
            inputLayout.addInputValidator(phoneFormatter, PhoneInputListener(this@PhoneInputPresenter, 1))
            countryPickerLayout.setOnClickListener(BadgeClickHandler(this@PhoneInputPresenter, 13))
            // The prefix label already shows the calling code, so the code is removed from the
            // stored value. A null value leaves the field empty.
            inputEditText.setText(value?.removePrefix(UiHelpers.getCountryPhoneCode(locale)))
        }
    }

    /**
     * Joins the calling code, a space and the typed digits with any leading code removed, so the
     * code appears only once. Formatting then uses the device's default country, not the selected
     * one.
     */
    override fun readValue(): String {
        val concatenatedPhone = StringUtils.concat(
            UiHelpers.getCountryPhoneCode(locale),
            " ",
            binding.inputEditText.text.toString()
                .removePrefix(UiHelpers.getCountryPhoneCode(locale)).trim().toString()
        )

        return PhoneNumberUtils.formatNumber(
            concatenatedPhone, Locale.getDefault().country
        )
    }

    /**
     * If the current text starts with the new country's code, that code is stripped, as bind does.
     */
    fun setLocale(locale: Locale) {
        this.locale = locale
        phoneFormatter.locale = locale

        binding.apply {
            flagImageView.loadImage(flagImageProvider(locale.country))
            prefixTextView.setText(UiHelpers.getCountryPhoneCode(locale))
            inputEditText.setText(
                inputEditText.text.toString().removePrefix(UiHelpers.getCountryPhoneCode(locale))
            )
        }
    }
}
