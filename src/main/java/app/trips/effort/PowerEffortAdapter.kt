/*
 * Builds and fills the trip-detail effort row. inflateBinding creates an EffortBinding from the
 * trip_graph_effort layout, and createCoordinator wraps it in an EffortViewHolder. bindContent
 * fills that holder from the TripRenderer. It writes the formatted elevation text, then copies the
 * user and motor labels and percentages from the renderer's power row into the PowerView. It
 * applies theme colours when a config is present and requests a redraw.
 */
package app.trips.effort

import app.trips4.TripRenderer
import app.ui.binding.EffortBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import bike.cowboy.app.R
import bike.cowboy.app.features.trips.details.effort.EffortViewHolder
import bike.cowboy.app.features.trips.details.effort.PowerView
import com.google.android.material.textview.MaterialTextView
import io.sentry.util.ContextHelpers as ColorResolver
import ui.view.getRootContext

/**
 * 여행 상세 화면에서 고도 문구와
 * 사용자/모터 파워 비율을 보여주기 위한 어댑터
 */
class PowerEffortAdapter(val tripRenderer: TripRenderer) : BindingAdapter<Coordinator, ViewBinding>() {

    // 항목 식별에 쓰이는 뷰 ID
    override val layoutId: Int = 2131362227

    override fun bindContent(
        coordinator: Coordinator,
        binding: ViewBinding,
        payloads: List<Any>
    ) {
        // The coordinator must be the EffortViewHolder produced by createCoordinator; any other
        // type makes this cast throw.
        val holder = coordinator as EffortViewHolder
        binding as EffortBinding
        holder.binding.elevationText.text =
            holder.binding.getRootContext().getString(R.string.trip_graph_elevation, tripRenderer.formatElevation())

        // powerRow.value must be a non-null EffortRenderer. A null value or any other type makes
        // the cast throw during binding.
        val effortRenderer = tripRenderer.powerRow.value as PowerView.EffortRenderer
        holder.binding.powerView.apply {
            userText = effortRenderer.userText
            motorText = effortRenderer.motorText
            userPercentage = effortRenderer.userPercentage
            motorPercentage = effortRenderer.motorPercentage
            // Each colour is resolved against the view's context. When powerViewConfig is null the
            // paints keep their earlier colours, so a reused view can still show the colours from
            // a previous bind.
            effortRenderer.powerViewConfig?.let {
                userCirclePaint.color = ColorResolver.themeColor(it.userCircleColor, context)
                userValuePaint.color = ColorResolver.themeColor(it.userValueTextColor, context)
                userLabelPaint.color = ColorResolver.themeColor(it.userTextTextColor, context)

                motorCirclePaint.color = ColorResolver.themeColor(it.motorCircleColor, context)
                motorValuePaint.color = ColorResolver.themeColor(it.motorValueTextColor, context)
                motorLabelPaint.color = ColorResolver.themeColor(it.motorTextTextColor, context)
            }

        }
        // Asks the view to redraw so that its next draw uses the texts, percentages and paint
        // colours set above.
        holder.binding.powerView.invalidate()

    }

    override fun createCoordinator(binding: ViewBinding): Coordinator {
        val effortBinding = binding as EffortBinding
        return EffortViewHolder(effortBinding)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller adds
        // the view.
        val view = inflater.inflate(R.layout.trip_graph_effort, parent, false)
        // A missing required child throws NullPointerException naming the resource ID. A
        // mismatched layout therefore fails at inflation rather than later at bind time.
        val powerView = view.findViewById<PowerView>(R.id.powerView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.powerView
                    )
                )
            )
        val elevationText =
            view.findViewById<MaterialTextView>(R.id.elevation_text)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.elevation_text))
                )
        val ferrari = view.findViewById<MaterialTextView>(R.id.ferrari_text)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.ferrari_text
                    )
                )
            )
        // The root is cast to ConstraintLayout, so the layout's top-level element must be one.
        return EffortBinding(
            view as ConstraintLayout,
            powerView,
            elevationText
        )
    }
}
