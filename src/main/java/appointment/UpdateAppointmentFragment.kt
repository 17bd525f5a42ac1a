/*
 * Shows why an appointment update failed and what the user can do next. Args, made of the
 * appointment and an error code, travels in the fragment arguments under "args" and is read lazily
 * through ArgsProvider. When the view is created, the fragment wires both buttons to
 * ButtonClickListener and fills the text and avatar from AppointmentDisplay.
 */
package appointment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import app.assets.AssetUrls
import app.fragment.ParcelableArgs
import app.repair.data.AppointmentDetail
import viewbinding.viewBinding
import bike.cowboy.app.R
import ui.view.getRootContext
import ui.view.loadImage

class UpdateAppointmentFragment : Fragment(R.layout.cby_fragment_cms_reschedule_appointment) {

    data class Args(
        val appointment: AppointmentDetail,
        val errorCode: String,
    ) : ParcelableArgs {
        override fun describeContents(): Int = 0
        /**
         * Write order must match createFromParcel: appointment first, then the error code.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(appointment, flags)
            parcel.writeString(errorCode)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = object : Parcelable.Creator<Args> {
                override fun createFromParcel(parcel: Parcel): Args {
                    // A null appointment or error code in the parcel throws NullPointerException
                    // here.
                    val appointment = parcel.readParcelable<AppointmentDetail>(
                        Args::class.java.classLoader,
                    )!!
                    val errorCode = parcel.readString()!!
                    return Args(appointment, errorCode)
                }

                override fun newArray(size: Int): Array<Args?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Resolved on first access, so it needs the arguments to be set already. Later reads reuse the
     * same Args.
     */
    val args: Args by lazy(ArgsProvider(this))

    private val binding by viewBinding(ViewBindingFunction.bindingFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Action 0 follows the error code; action 1 closes the flow.
        binding.actionButton.setOnClickListener(ButtonClickListener(this, 0))
        binding.closeButton.setOnClickListener(ButtonClickListener(this, 1))

        val bindingHolder = BindingHolder(binding)

        val temp = AppointmentDisplay(appointment = args.appointment, errorCode = args.errorCode)

        bindingHolder.binding.titleText.setText(temp.titleRes)
        bindingHolder.binding.messageText.setText(temp.messageRes)
        // The button text is resolved through the root view's context, while title and message
        // take the resource ids directly.
        bindingHolder.binding.actionButton.text = bindingHolder.binding.getRootContext().getString(temp.buttonRes)
        val icon = temp.icon
        // The avatar is loaded only when the appointment has a technician URL. Otherwise the image
        // view keeps its layout default.
        if (icon != null) {
            bindingHolder.binding.avatarImage.loadImage(AssetUrls.buildAssetUrl(icon))
        }
    }
}
