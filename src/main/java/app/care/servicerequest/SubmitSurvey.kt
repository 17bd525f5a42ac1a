package app.care.servicerequest

import bike.cowboy.api.models.cms.SurveyRequest
import repair.Survey as Survey2
import app.service.BikeServiceRepository

/**
 * The first argument is the rating. The body carries the survey's own rating and comment.
 */
suspend fun submitSurvey(rating: Int, comment: Survey2) = BikeServiceRepository.service.createCustomerSurvey(
    rating,
    SurveyRequest(comment.rating, comment.comment)
)
