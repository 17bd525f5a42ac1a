package bike.cowboy.api.models.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Info section from CMS as is
 * * Title - Main title "title"
 * * Description -  Main description "description"
 * * tellMeMore -  Tell me more  "tell_me_more"
 * * actionUrl -  Tell me more link url "tell_me_more_url"
 * * purchaseTitle -  Title of purchase section "purchase_title"
 * * purchaseText -  Text of purchase section "purchase_text"
 * * purchaseUrl -  Url of purchase details "purchase_url"
 * * emptyServices - Description in case of no services "empty_services"
 * * emptyServicesTitle - Title  in case of no services  "empty_services_title"
 * * emptyServicesButton - Button  label in case of no services  "empty_services_button"
 * * emptyServicesUrl - Url in case of no services  "empty_services_url"
 */
@JsonClass(generateAdapter = true)
data class Info(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "tell_me_more") val tellMeMore: String,
    @Json(name = "tell_me_more_url") val actionUrl: String,
    @Json(name = "purchase_title") val purchaseTitle: String,
    @Json(name = "purchase_text") val purchaseText: String,
    @Json(name = "purchase_url") val purchaseUrl: String,
    @Json(name = "empty_services") val emptyServices: String,
    @Json(name = "empty_services_title") val emptyServicesTitle: String,
    @Json(name = "empty_services_button") val emptyServicesButton: String,
    @Json(name = "empty_services_url") val emptyServicesUrl: String
)
