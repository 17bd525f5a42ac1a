package app.care.servicerequest

import bike.cowboy.api.models.cms.SurveyRequest
import repair.Survey as Survey2
import app.service.BikeServiceRepository

/**
 * The survey of appointment [appointmentId]. The body carries the survey's own rating and comment.
 */
suspend fun submitSurvey(appointmentId: Int, comment: Survey2) = BikeServiceRepository.service.createCustomerSurvey(
    appointmentId,
    SurveyRequest(comment.rating, comment.comment)
)
