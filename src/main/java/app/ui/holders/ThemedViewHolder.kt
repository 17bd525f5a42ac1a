/*
 * Builds a CompanionCardView from the binding's root context and a fixed numeric id, and keeps the
 * binding public.
 */
package app.ui.holders

import app.garsavik.CompanionCardView
import app.ui.binding.BatteryUsageBinding
import ui.view.rootContext

class ThemedViewHolder(val binding: BatteryUsageBinding) :
    CompanionCardView(binding.rootContext, 2132018488)
