/*
 * Shows one app widget as a pager page. It reads the widget's provider info from the fragment
 * arguments, loads the preview with Coil, fills in the label and description, and makes both the
 * button and the preview pin the widget. Args carries the provider info through a Parcel, so
 * Android can rebuild the page with its arguments. ArgsProvider reads them lazily.
 */
package widgets

import coil.Coil
import android.appwidget.AppWidgetProviderInfo
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.cache2.FragmentBindingDelegate
import coil.request.ImageRequest

internal class WidgetItemFragment : Fragment(2131558736) {

  class WidgetItemFragmentMarker

  private val binding by FragmentBindingDelegate.viewBinding(this, WidgetItemBindingFactory.bindingFactory)

  init {
    WidgetItemFragmentMarker()
  }

  /**
   * Lazy, so the arguments are read on first access, which happens in onViewCreated, after they
   * have been attached.
   */
  val args by lazy(ArgsProvider(this@WidgetItemFragment))

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)

    // The label and description are loaded each time the view is created.
    val widgetInfo = WidgetItemInfo(args.widgetInfo)

    val imageView = binding.previewImage
    val imageRes = widgetInfo.previewImageRes

    val imageLoader = Coil.imageLoader(imageView.context)

    // Loads the widget preview into the image view
    val builder = ImageRequest.Builder(imageView.context)
    builder.data(imageRes)
    builder.target(imageView)
    val request = builder.build()

    // Loading runs asynchronously. This call returns at once, and the image is set on the view
    // when it is ready.
    imageLoader.enqueue(request)

    binding.label.text = widgetInfo.label
    binding.description.text = widgetInfo.description

    // Tag 0 is the button and tag 1 is the preview. The listener makes the same call for both.
    val clickListener = WidgetClickListener(this, 0)

    binding.button.setOnClickListener(clickListener)

    val previewClickListener = WidgetClickListener(this, 1)

    binding.previewImage.setOnClickListener(previewClickListener)

  }

  /**
   * Equality, hash and string form depend only on the provider info.
   */
  class Args(val widgetInfo: AppWidgetProviderInfo) : app.fragment.ParcelableArgs {

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
      // Only the provider info is written, and createFromParcel reads it back in the same single
      // step.
      out.writeParcelable(widgetInfo, flags)
    }

    override fun describeContents() = 0

    class ArgsCreator : android.os.Parcelable.Creator<Args> {
      /**
       * The !! throws if the parcel held null for the provider info.
       */
      override fun createFromParcel(parcel: android.os.Parcel): Args =
        Args(parcel.readParcelable(WidgetItemFragment.Args::class.java.classLoader)!!)

      override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
    }

    override fun equals(obj: Any?): Boolean {
      return this === obj || obj is Args && widgetInfo == obj.widgetInfo
    }

    override fun hashCode() = widgetInfo.hashCode()

    override fun toString() = "Args(widgetInfo=".plus(widgetInfo).plus(")")

    companion object {
      // Android finds the creator through this static CREATOR field, which @JvmField exposes.
      @JvmField val CREATOR: android.os.Parcelable.Creator<Args> = ArgsCreator()
    }
  }
}
