/*
 * Shows a dialog asking the user to accept terms and reports the answer through a
 * TermsResponseHolder. onCreateDialog builds one of two dialogs: a one-button message when the
 * fragment has no callback, response holder or check option, or else the inflated terms layout,
 * whose text and accept listener depend on the check option. onStart then restyles that dialog
 * from uiParams, so message and appName must be set before the dialog is created, and uiParams
 * before it starts. notifyTermsResponse records acceptance, informs the listener and clears the
 * tracker's active dialogs.
 */
package com.google.android.libraries.navigation.internal.terms

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.google.android.libraries.navigation.NavigationApi
import com.google.android.libraries.navigation.TermsAndConditionsCheckOption
import com.google.android.libraries.navigation.TermsAndConditionsUIParams
import com.google.android.libraries.navigation.internal.locales.SupportedLocales
import com.google.android.libraries.navigation.internal.termscheck.TermsCheckCallback
import com.google.android.libraries.navigation.internal.termsstrings.TermsStrings
import com.google.android.libraries.navigation.internal.termsui.TermsLayouts
import com.google.android.libraries.navigation.internal.termsui.TermsViewIds
import com.google.android.libraries.navigation.internal.textformat.FormatTemplate
import com.google.android.libraries.navigation.internal.textformat.SpanFormatter
import com.google.android.libraries.navigation.internal.textformat.SpanTemplate
import java.util.Locale

/** Dialog fragment that asks the user to accept the terms and conditions. */
class TermsAndConditionsDialogFragment(
    private val callbackHolder: TermsCheckCallback?,
    /** Receives the user's response. */
    private val termsResponse: TermsResponseHolder?,
    /** The option for provided terms and conditions check. */
    private val checkOption: TermsAndConditionsCheckOption?
) : DialogFragment() {
    /** The terms and conditions UI customization parameters. */
    var uiParams: TermsAndConditionsUIParams? = null

    /** The title shown in the terms and conditions dialog; a default is used when null. */
    var message: String? = null

    /** The name of the app to display in the terms and conditions dialog. */
    var appName: String? = null
    /**
     * Set by onCreateDialog and read by onStart, it stays null until the dialog is created.
     */
    private var dialog: AlertDialog? = null
    /**
     * Set only outside the empty state. onStart looks up the title and text views in it to restyle
     * them.
     */
    private var contentView: View? = null
    /**
     * True only when all three constructor arguments are null, as with the no-argument
     * constructor. A non-null value in any one of them leaves the empty state.
     */
    private val isEmptyState: Boolean
        /** Whether this fragment was instantiated for an empty state. */
        get() {
            val isEmpty =
                callbackHolder == null && termsResponse == null && checkOption == null
            return isEmpty
        }

    /** Creates a fragment in the empty state. */
    constructor() : this(null, null, null) {
    }

    /**
     * Finishes the activity's task and then ends the whole process with status 0, so nothing after
     * this call runs. It needs the fragment to be attached, because getActivity() is used without
     * a check.
     */
    fun exitApp() {
        val activity = getActivity()
        activity.finishAndRemoveTask()
        System.exit(0)
    }

    /**
     * Does nothing in the empty state, and otherwise expects termsResponse to be non-null.
     * Acceptance is recorded only when isAccepted is true, the listener is told either way if one
     * is set, and the active dialogs are cleared last.
     */
    fun notifyTermsResponse(isAccepted: Boolean) {
        if (isEmptyState) {
            return
        }
        val holder = termsResponse!!
        if (isAccepted) {
            holder.acceptanceRecorder.recordAcceptance()
        }
        val listener: NavigationApi.OnTermsResponseListener? = holder.listener
        listener?.onTermsResponse(isAccepted)
        holder.dialogTracker.activeDialogs.clear()
    }

    /**
     * A cancel counts as acceptance only when the check option is SKIPPED. With ENABLED or a null
     * option it reports a decline.
     */
    override fun onCancel(dialog: DialogInterface) {
        notifyTermsResponse(checkOption == TermsAndConditionsCheckOption.SKIPPED)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Keeps this fragment instance, with its constructor arguments and fields, across
        // configuration changes instead of rebuilding it.
        setRetainInstance(true)
        if (isEmptyState) {
            val emptyStateDialog = AlertDialog.Builder(getActivity())
                .setMessage(TermsStrings.emptyStateMessage)
                .setPositiveButton(TermsStrings.emptyStateButton, EmptyStateButtonListener(this))
                .create()
            dialog = emptyStateDialog
            emptyStateDialog.setCanceledOnTouchOutside(false)
            return emptyStateDialog
        }
        val layoutInflater = getActivity().getLayoutInflater()
        contentView = layoutInflater.inflate(TermsLayouts.termsDialog, null, false)
        val text: TextView = contentView!!.findViewById(TermsViewIds.title)
        text.setText(if (message != null) message else getActivity().getString(TermsStrings.defaultTitle))
        val description: TextView = contentView!!.findViewById(TermsViewIds.statsCollectionDescription)
        description.setText(getActivity().getString(TermsStrings.statsCollectionDescription))
        val builder: AlertDialog.Builder = AlertDialog.Builder(getActivity())
            .setView(contentView)
        // Only ENABLED fills the statistics text with links and uses AcceptWithLinksListener. Any
        // other option, null included, leaves that view as inflated and uses AcceptListener.
        if (checkOption == TermsAndConditionsCheckOption.ENABLED) {
            val statsConfigText: TextView = contentView!!.findViewById(TermsViewIds.statsConfig)
            val activity = getActivity()

            val myGoogleLink: String = getMyGoogleLink()
            val privacyPolicyLink: String =
                "https://myaccount.google.com/privacypolicy"
            val mapsNavFormat: SpanFormatter = SpanFormatter(activity.getResources())
            // Resolves the app name in order: appName, then the package manager's application
            // label, then the default app name string. Each null moves on to the next source.
            var name: CharSequence? = appName
            if (name == null) {
                val context: Context? = activity.getApplicationContext()
                if (context != null) {
                    val applicationInfo: ApplicationInfo? = context.getApplicationInfo()
                    if (applicationInfo != null) {
                        val packageManager: PackageManager? = context.getPackageManager()
                        if (packageManager != null) {
                            name = packageManager.getApplicationLabel(applicationInfo)
                        }
                    }
                }
                if (name == null) {
                    name = activity.getString(TermsStrings.defaultAppName)
                }
            }
            val htmlStatsCollectionConfig: FormatTemplate =
                mapsNavFormat.template(TermsStrings.statsCollectionConfig)
            val termsLink: SpanTemplate = mapsNavFormat.template(TermsStrings.termsLinkText)
            termsLink.setSpan(getMyGoogleLinkSpan(activity, myGoogleLink))
            val privacyLink: SpanTemplate = mapsNavFormat.template(TermsStrings.privacyPolicyLinkText)
            privacyLink.setSpan(getPrivacyPolicyLinkSpan(activity, privacyPolicyLink))
            // The name fills three of the template's arguments, passed in this order around the
            // two link templates.
            htmlStatsCollectionConfig.formatWith(
                name,
                termsLink,
                privacyLink,
                name,
                name
            )
            statsConfigText.setText(htmlStatsCollectionConfig.build())
            // Without this movement method, the ClickableSpans in the text would not react to
            // taps.
            statsConfigText.setMovementMethod(LinkMovementMethod.getInstance())
            builder.setPositiveButton(TermsStrings.acceptButton, AcceptWithLinksListener(this))
        } else {
            builder.setPositiveButton(TermsStrings.acceptButton, AcceptListener(this))
        }
        dialog = builder.create()
        // Touching outside cancels the dialog, and so reaches onCancel, only when the option is
        // SKIPPED.
        dialog!!.setCanceledOnTouchOutside(checkOption == TermsAndConditionsCheckOption.SKIPPED)

        return dialog!!
    }

    override fun onDestroyView() {
        // Keeps the retained dialog from sending its dismiss message when the view is destroyed.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null)
        }
        super.onDestroyView()
    }

    /**
     * Runs after onCreateDialog. It skips styling when uiParams is null or in the empty state,
     * where contentView is never inflated.
     */
    override fun onStart() {
        // super.onStart() shows the dialog, which is why the getButton calls below come after it.
        super.onStart()
        if (uiParams == null) {
            return
        }
        if (isEmptyState) {
            return
        }
        val alertDialog = dialog!!
        val contentView = contentView!!
        // Both the window and the content view get the colour, so the dialog area outside the
        // layout matches it.
        alertDialog.getWindow().setBackgroundDrawable(ColorDrawable(uiParams!!.backgroundColor))
        contentView.setBackgroundColor(uiParams!!.backgroundColor)
        val title: TextView = contentView.findViewById(TermsViewIds.title)
        title.setTextColor(uiParams!!.titleColor)
        title.setTypeface(uiParams!!.titleTypeface)
        title.setTextSize(uiParams!!.titleTextSize)
        val statsCollecDesc: TextView = contentView.findViewById(TermsViewIds.statsCollectionDescription)
        statsCollecDesc.setTextColor(uiParams!!.mainTextColor)
        statsCollecDesc.setTypeface(uiParams!!.mainTextTypeface)
        statsCollecDesc.setTextSize(uiParams!!.mainTextTextSize)
        val statsConfig: TextView = contentView.findViewById(TermsViewIds.statsConfig)
        statsConfig.setTextColor(uiParams!!.mainTextColor)
        statsConfig.setTypeface(uiParams!!.mainTextTypeface)
        statsConfig.setTextSize(uiParams!!.mainTextTextSize)
        val acceptButton: TextView = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        acceptButton.setTextColor(uiParams!!.acceptButtonTextColor)
        acceptButton.setTypeface(uiParams!!.buttonsTypeface)
        acceptButton.setTextSize(uiParams!!.buttonsTextSize)
        val cancelButton: TextView = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        cancelButton.setTextColor(uiParams!!.cancelButtonTextColor)
        cancelButton.setTypeface(uiParams!!.buttonsTypeface)
        cancelButton.setTextSize(uiParams!!.buttonsTextSize)
    }

    companion object {
        @JvmField
        val CREATOR: TermsDialogCreator = TermsDialogCreator()

        /**
         * Builds a locale-specific terms page address. With a default locale of en_GB,
         * languageAndCountry is en-GB and is used if SupportedLocales.tags contains it; otherwise
         * only en is used.
         */
        private fun getMyGoogleLink(): String {
            val locale = Locale.getDefault()
            val language = locale.getLanguage()
            // Uppercasing with Locale.US keeps the result independent of the default locale's
            // casing rules.
            val languageAndCountry = language + "-" + locale.getCountry().uppercase(Locale.US)
            val country: String =
                if (SupportedLocales.tags.contains(languageAndCountry)) languageAndCountry else language
            return "https://www.google.com/intl/$country/help/terms_maps/"
        }

        /**
         * Both link-span helpers build the same span type and differ only in the link they
         * receive.
         */
        private fun getMyGoogleLinkSpan(context: Activity, link: String): ClickableSpan {
            return UrlClickableSpan(context, link)
        }

        private fun getPrivacyPolicyLinkSpan(context: Activity, link: String): ClickableSpan {
            return UrlClickableSpan(context, link)
        }
    }
}
