package home

import androidx.lifecycle.ViewModel
import app.bike.ui2.NotificationRequest2
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the metric that the dashboard's metric slot shows, shared by the home screen's fragments. */
class DashboardBindFunctionHolder : ViewModel() {
    val state = MutableStateFlow(NotificationRequest2.Speed)
}
