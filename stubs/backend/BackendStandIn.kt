/*
 * Stand-in for the app's backend, which can't be had here. A small HTTP server on 127.0.0.1 that
 * serves the endpoints of app/api/services with the JSON that the app's request and response
 * models read and write, keeping its state in memory. Start it, point the app's "server_url"
 * setting at [url], and close it when done.
 */
package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.OffsetDateTime
import java.util.UUID

class BackendStandIn : AutoCloseable {

    class Reply(val code: Int, val body: Any? = null, val headers: Map<String, String> = emptyMap())

    private class Call(val method: String, val path: List<String>, val query: Map<String, String>,
                       val headers: Map<String, String>, val body: Map<String, Any?>,
                       val parts: Map<String, ByteArray> = emptyMap())

    private class Account(val user: MutableMap<String, Any?>, var password: String)

    private val moshi = Moshi.Builder().build()
    private val jsonAdapter = moshi.adapter<Any>(Any::class.java).serializeNulls()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    private val accounts = mutableListOf<Account>()
    /** Access token to the account it was issued for. */
    private val sessions = mutableMapOf<String, Account>()
    private val places = mutableMapOf<Account, MutableList<MutableMap<String, Any?>>>()
    private val serviceRequests = mutableMapOf<Account, MutableList<MutableMap<String, Any?>>>()
    private val thefts = mutableMapOf<Account, MutableMap<String, Any?>>()
    /** The crash that each rider's bike reported and the rider has not yet reacted to. */
    private val crashes = mutableMapOf<Account, MutableMap<String, Any?>>()
    /** Every crash reported, of all riders, reacted to or not: the crash hotspots. */
    private val reportedCrashes = mutableListOf<Map<String, Any?>>()
    private val notifications = mutableMapOf<Account, List<MutableMap<String, Any?>>>()
    private val trips = mutableMapOf<Account, MutableList<MutableMap<String, Any?>>>()
    private val maintenances = mutableMapOf<Account, MutableList<MutableMap<String, Any?>>>()
    /** What the app posted of its rides: challenge level attempts and reached milestones, each with its trip_uid. */
    private val levelAttempts = mutableMapOf<Account, MutableList<Map<String, Any?>>>()
    private val reachedMilestones = mutableMapOf<Account, MutableList<Map<String, Any?>>>()
    /** The bike's trip memory received so far and the DFC memory's size, by MAC address: the offsets the app resumes from. */
    private val tripMemory = mutableMapOf<String, ByteArray>()
    private val dfcMemory = mutableMapOf<String, Int>()
    /** Each rider's appointments; together they hold the technicians' slots. */
    private val appointments = mutableMapOf<Account, MutableList<MutableMap<String, Any?>>>()
    private var nextId = 1

    val url: String
        get() = "http://127.0.0.1:${server.address.port}/"

    /** The catalogue's pictures (badges, milestones, technicians, services) are served by the stand-in itself, under pictures/catalogue/. */
    private val MILESTONES = listOf(
        milestone(301, "First kilometre", "meters_travelled", 0, 1000),
        milestone(302, "Ten kilometres", "meters_travelled", 1000, 10000),
        milestone(303, "First hundred calories", "calories", 0, 100),
        milestone(304, "Half an hour", "minutes_ridden", 0, 1800))

    private fun milestone(id: Int, name: String, metric: String, start: Int, target: Int) = mapOf(
        "id" to id, "name" to name, "leaderboards_group_id" to null, "leaderboards_group_image_url" to null, "metric" to metric,
        "start_value" to start, "target_value" to target,
        "messages" to listOf(mapOf("title" to "Almost there", "start_value" to start.toDouble(), "end_value" to target.toDouble())),
        "image_url" to "${url}pictures/catalogue/milestones/$id.png", "video_url" to null,
        "achievement" to mapOf("title" to name, "duration_seconds" to 5))
    private val TECHNICIANS = listOf(
        technician(501, "Brussels", 50.846, 4.352, "Lea", 4.9),
        technician(502, "Brussels", 50.820, 4.400, "Tom", 4.7),
        technician(503, "Ghent", 51.054, 3.717, "Ines", 4.8))

    private fun technician(id: Int, city: String, latitude: Double, longitude: Double, name: String, rating: Double) = mapOf(
        "id" to id, "created_at" to SINCE, "updated_at" to SINCE, "city" to city,
        "coordinates" to mapOf("latitude" to latitude, "longitude" to longitude), "first_name" to name,
        "picture_url" to "${url}pictures/catalogue/technicians/$id.jpg", "avatar_url" to "${url}pictures/catalogue/technicians/$id-avatar.jpg",
        "bio" to "$name keeps bikes rolling in $city", "rating" to rating)
    private val SERVICES = listOf(
        mapOf("type" to "maintenance", "title" to "Maintenance", "description_short" to "A full check-up",
            "description_long" to "Brakes, drivetrain and tyres checked and adjusted", "included_services" to listOf("brakes", "tyres"),
            "img_url" to "${url}pictures/catalogue/care/maintenance.png", "banner_img_url" to "${url}pictures/catalogue/care/maintenance-banner.png",
            "button_text" to "Book", "service_fee" to "89.00", "travel_fee" to "0.00", "travel_fee_disclaimer" to null,
            "has_appointments" to true, "deeplink" to "https://$LINK_HOST/care/maintenance", "service_steps" to listOf(mapOf(
                "type" to "question", "slug" to "brakes", "title" to "Brakes", "desc" to "Do the brakes squeak?", "image_url" to null,
                "shipping_fee_text" to null, "options" to listOf(mapOf(
                    "accept" to mapOf("title" to "Yes", "text" to null, "price" to "25.00", "in_stock" to true, "required_for_service" to false),
                    "reject" to mapOf("title" to "No", "text" to null, "price" to null, "in_stock" to null, "required_for_service" to null))))),
            "who_is_it_for_title" to null, "who_is_it_for_desc" to null, "included_with_subscription" to false,
            "direct_booking" to true, "purchase_banner" to null))

    fun start(): BackendStandIn {
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
        return this
    }

    override fun close() {
        server.stop(0)
    }

    private fun answer(exchange: HttpExchange) {
        val raw = exchange.requestBody.readBytes()
        val text = raw.toString(Charsets.UTF_8)
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val isJson = contentType.startsWith("application/json")
        val call = Call(
            exchange.requestMethod,
            exchange.requestURI.path.split('/').filter { it.isNotEmpty() },
            // An array parameter (group_ids[]) repeats its key: its values are kept, joined by commas.
            exchange.requestURI.rawQuery?.split('&')?.groupBy({ java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") }) {
                java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }?.mapValues { (key, values) -> if (key.endsWith("[]")) values.joinToString(",") else values.first() } ?: emptyMap(),
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() },
            if (isJson && text.isNotBlank()) mapAdapter.fromJson(text) ?: emptyMap() else emptyMap(),
            if (contentType.startsWith("multipart/")) multipart(raw, contentType.substringAfter("boundary=").trim('"')) else emptyMap()
        )
        val reply = try { synchronized(this) { route(call) } } catch (e: Exception) { error(500, "server", e.toString()) }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        val bytes = (reply.body as? ByteArray) ?: reply.body?.let { jsonAdapter.toJson(it).toByteArray() } ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", if (reply.body is ByteArray) "application/octet-stream" else "application/json")
        exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(call: Call): Reply {
        val p = call.path
        return when {
            p == listOf("auth") && call.method == "POST" -> signUp(call)
            p == listOf("auth", "sign_in") && call.method == "POST" -> signIn(call)
            p == listOf("auth", "password") && call.method == "POST" ->
                if (accounts.any { it.user["email"] == call.body["email"] }) Reply(204) else error(404, "email", "not found")
            p == listOf("users", "check") && call.method == "POST" ->
                Reply(200, mapOf("exists" to accounts.any { it.user["email"] == call.body["email"] }))
            // A release's file is fetched by its URL without the session headers (ReleasesService.downloadFile).
            p.take(2) == listOf("releases", "files") && p.size == 3 && call.method == "GET" ->
                RELEASE_FILES[p[2]]?.let { Reply(200, it) } ?: error(404, "file", "no such release file")
            // An uploaded picture is fetched by its URL without the session headers; the catalogue's pictures are placeholders.
            p.firstOrNull() == "pictures" && call.method == "GET" ->
                (pictures[p.drop(1).joinToString("/")] ?: PLACEHOLDER_PICTURE.takeIf { p.getOrNull(1) == "catalogue" })
                    ?.let { Reply(200, it) } ?: error(404, "picture", "no such picture")
            // Asked without the session headers too (TripChallengesApi.getChallenges): levels then start at 1.
            p == listOf("trips", "challenges") && call.method == "GET" ->
                Reply(200, mapOf("challenges" to CHALLENGES.map { challengeJson(it, sessions[call.headers["access-token"]]) }))
            else -> {
                val account = sessions[call.headers["access-token"]] ?: return error(401, "session", "not signed in")
                signedIn(call, account)
            }
        }
    }

    private fun signedIn(call: Call, account: Account): Reply {
        val p = call.path
        return when {
            p == listOf("auth", "sign_out") && call.method == "DELETE" -> {
                sessions.remove(call.headers["access-token"])
                Reply(204)
            }
            p == listOf("users", "me") && call.method == "GET" -> Reply(200, account.user)
            p == listOf("users", "me") && call.method == "PUT" -> {
                // What the app sends is kept; settings are merged key by key; a picture (the multipart avatar or cover)
                // is served back. A Facebook link must be a web address on facebook.com.
                (call.body["facebook_profile_url"] as? String)?.takeIf { it.isNotEmpty() && !isFacebookLink(it) }
                    ?.let { return error(422, "facebook_profile_url", "is not a Facebook link") }
                for ((key, value) in call.body) when (key) {
                    "id", "email" -> Unit
                    "settings" -> account.user[key] = account.user[key] as Map<*, *> + (value as Map<*, *>).filterValues { it != null }
                    else -> account.user[key] = value
                }
                call.parts["avatar"]?.takeIf { it.isNotEmpty() }?.let { keepPicture("users/${account.user["uuid"]}/avatar", it) }
                    ?.let { account.user["avatars"] = mapOf("small" to it, "medium" to it, "large" to it) }
                call.parts["cover"]?.takeIf { it.isNotEmpty() }?.let { account.user["cover_url"] = keepPicture("users/${account.user["uuid"]}/cover", it) }
                account.user["updated_at"] = now()
                Reply(200, mapOf("data" to account.user))
            }
            // The rider's uploaded avatar; with allow_null=1 and none uploaded, no content (the app draws its own).
            p == listOf("users", "me", "avatar") && call.method == "GET" ->
                avatarOf(account)?.let { pictures[it.substringAfter("${url}pictures/")] }?.let { Reply(200, it) }
                    ?: if (call.query["allow_null"] == "1") Reply(204) else error(404, "avatar", "no avatar uploaded")
            // The rider's plan no longer renews: it runs until the date it would have renewed on.
            p.size == 4 && p.take(2) == listOf("user", "subscriptions") && p[3] == "cancel_on_renewal" && call.method == "PUT" -> {
                @Suppress("UNCHECKED_CAST")
                val plan = (account.user["active_subscriptions"] as List<MutableMap<String, Any?>>).firstOrNull { it["id"].toString() == p[2] }
                    ?: return error(404, "id", "no such subscription")
                plan["expires_at"] = plan["next_renewal_at"] ?: plan["expires_at"]
                plan["next_renewal_at"] = null
                plan["next_renewal"] = mapOf("id" to plan["id"], "status" to "cancelled", "shopify_draft_order_invoice_url" to null)
                Reply(204)
            }
            p == listOf("users", "me") && call.method == "DELETE" -> {
                accounts.remove(account)
                sessions.values.removeAll { it == account }
                Reply(204)
            }
            // A rider's public profile (UserService.getUserProfile, the profile screen): the nickname, the distance of the
            // rider's trips, their records beside the asking rider's ("me"; 0 km where the asker has none), the badges
            // won and the groups joined.
            p.size == 2 && p[0] == "users" && call.method == "GET" -> {
                val rider = accounts.firstOrNull { it.user["uuid"] == p[1] } ?: return error(404, "uid", "no such user")
                val rides = trips[rider].orEmpty()
                val mine = personalRecords(trips[account].orEmpty())
                Reply(200, mapOf("uuid" to rider.user["uuid"], "nickname" to rider.user["nickname"], "created_at" to rider.user["created_at"],
                    "avatars" to rider.user["avatars"], "cover_url" to rider.user["cover_url"], "biography" to rider.user["biography"],
                    "facebook_profile_url" to rider.user["facebook_profile_url"], "instagram_profile_url" to null,
                    "instagram_username" to rider.user["instagram_username"], "country_flag_image_url" to null, "bike_model" to null,
                    "total_distance" to rides.sumOf { (it["distance"] as Number?)?.toDouble() ?: 0.0 }, "personal_records" to personalRecords(rides).map { other ->
                        val me = mine.firstOrNull { it["title"] == other["title"] } ?: record(other["title"] as String, 0.0, null)
                        mapOf("me" to me, "other" to other, "winner_is_me" to (me["data"] as Double > other["data"] as Double))
                    },
                    "badges" to wonBadges(rides), "groups" to groupList.filter { rider in it.members }.map { groupJson(it, account) },
                    "stats" to emptyList<Any>(), "profile_link" to rider.user["profile_link"]))
            }
            p.take(3) == listOf("users", "me", "places") -> places(call, places.getOrPut(account) { mutableListOf() })
            // Place search (PlacesService.searchPlaces) over the stand-in's gazetteer: the places whose name or address
            // holds the input, whatever its case; types=address (the care request's search) keeps street addresses (with
            // a street number) only; with the rider's location ("lat,lng") each gets its distance, the nearest first.
            // geocode (the app's offline flag) changes nothing here. A number before the whole address of a place that
            // has none ("1 grand-place, brussels", the street number step of that search) finds it at that number.
            p == listOf("places", "search") && call.method == "GET" -> {
                val input = call.query["input"]?.lowercase() ?: return error(422, "input", "is required")
                val at = latLngOf(call.query["location"])
                val numbered = Regex("(\\d+) (.+)").matchEntire(input)?.destructured?.let { (number, address) ->
                    GAZETTEER.filter { it["street_number"] == null && it["full_address"].toString().lowercase() == address }.map {
                        val street = "${it["address"]} $number"
                        it + mapOf("address" to street, "street_number" to number,
                            "full_address" to "$street, ${it["full_address"].toString().substringAfter(", ")}")
                    }
                }.orEmpty()
                val found = numbered + GAZETTEER
                    .filter { place -> listOf(place["name"], place["full_address"]).any { it.toString().lowercase().contains(input) } }
                    .filter { call.query["types"] != "address" || it["street_number"] != null }
                Reply(200, mapOf("results" to (at?.let { nearestFirst(found, it) } ?: found)))
            }
            // Reverse geocoding (PlacesService.reverseGeocode): the gazetteer's place nearest to the location asked for.
            p == listOf("places", "reverse_geocode") && call.method == "GET" -> {
                val at = latLngOf(call.query["location"]) ?: return error(422, "location", "is required")
                Reply(200, mapOf("results" to nearestFirst(GAZETTEER, at).take(1)))
            }
            p.take(3) == listOf("users", "me", "badges") && call.method == "GET" -> badges(call, trips[account].orEmpty())
            p == listOf("users", "me", "personal_records") && call.method == "GET" ->
                Reply(200, mapOf("personal_records" to personalRecords(trips[account].orEmpty())))
            p == listOf("activations") && call.method == "POST" -> activate(call, account)
            // A plan's activation codes are sold outside the app, and the stand-in grants none: no code is found.
            p == listOf("user", "subscriptions", "activate") && call.method == "POST" ->
                error(404, "activation_code", "no such code")
            p == listOf("bikes", "nicknames") && call.method == "GET" ->
                Reply(200, mapOf("nicknames" to listOf("Bolt", "Comet", "Dash"), "language" to "en", "color" to "black"))
            p.size == 2 && p[0] == "passkeys" && call.method == "GET" -> {
                // Asked at the QR scan, before activation; the app shows the owner's email for a bike already assigned.
                // A bike's code is its MAC address (12 hex digits, or 6 pairs apart): any other text names no bike.
                if (!Regex("[0-9A-Fa-f]{12}|([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}").matches(p[1])) return error(404, "mac_address", "names no bike")
                val owner = accounts.firstOrNull { it != account && bikeMac(it) == p[1] }
                if (owner == null) Reply(200, mapOf("passkey" to passkeyOf(p[1]), "sku" to SKU))
                else error(403, "bike_already_assigned", owner.user["email"] as String)
            }
            p.firstOrNull() == "bikes" -> bikes(call, account)
            p == listOf("articles") && call.method == "GET" ->
                Reply(200, ARTICLES.filter { it["category"] == call.query["category"] }.map { mapOf("id" to it["id"], "title" to it["title"]) })
            p == listOf("releases") && call.method == "GET" -> Reply(200, releases(account))
            p == listOf("users", "me", "activities", "trend") && call.method == "GET" ->
                Reply(200, mapOf("activity" to activityTrend(trips[account].orEmpty())))
            // The phone's push token (FcmPushService.onNewToken), kept with the rider.
            p == listOf("users", "me", "push_token") && call.method == "POST" -> {
                account.user["push_token"] = call.body["push_token"] as? String ?: return error(422, "push_token", "is required")
                Reply(204)
            }
            p == listOf("bike_maintenances") -> maintenances(call, account)
            p == listOf("integrations", "strava", "auth") && call.method == "POST" -> {
                if ((call.body["code"] as? String).isNullOrBlank()) return error(422, "code", "is required")
                account.user["strava_authorized"] = true
                account.user["sync_strava"] = true
                Reply(204)
            }
            p == listOf("integrations", "strava", "auth") && call.method == "DELETE" -> {
                account.user["strava_authorized"] = false
                account.user["sync_strava"] = false
                Reply(204)
            }
            p.firstOrNull() == "trips" && (p.getOrNull(1) == "challenges" || p.getOrNull(1) == "milestones" || p.getOrNull(2) == "challenges" || p.getOrNull(2) == "milestones") ->
                challenges(call, account)
            p.take(2) == listOf("cms", "service_requests") ->
                serviceRequests(call, serviceRequests.getOrPut(account) { mutableListOf() })
            p.take(2) == listOf("cms", "appointments") -> appointments(call, account)
            p == listOf("cms", "technicians", "slots_available") && call.method == "GET" -> slotsAvailable(call)
            p == listOf("cms", "technicians", "nearest") && call.method == "GET" -> {
                val (latitude, longitude) = coordinatesOf(call) ?: return error(422, "coordinates", "latitude and longitude are required")
                Reply(200, mapOf("coordinates" to mapOf("latitude" to latitude, "longitude" to longitude),
                    "technicians" to TECHNICIANS.filter { distanceKm(it, latitude, longitude) <= TECHNICIAN_RANGE_KM }
                        .sortedBy { distanceKm(it, latitude, longitude) }))
            }
            p == listOf("cms", "services") && call.method == "GET" -> services(call, account)
            p == listOf("cms", "service_centers") && call.method == "GET" -> {
                val (latitude, longitude) = coordinatesOf(call) ?: return error(422, "coordinates", "latitude and longitude are required")
                Reply(200, SERVICE_CENTERS.sortedBy { distanceKm(it, latitude, longitude) })
            }
            p == listOf("cms", "products") && call.method == "GET" -> {
                val type = call.query["type"] ?: return error(422, "type", "is required")
                Reply(200, mapOf("shop_url" to "https://$LINK_HOST/shop/$type",
                    "product_variants" to PRODUCTS.filter { it["handle"].toString().startsWith("$type-") }))
            }
            p.firstOrNull() == "trips" -> trips(call, account, trips.getOrPut(account) { mutableListOf() })
            p == listOf("dashboard_data") && call.method == "POST" ->
                if (call.parts.containsKey("dashboard_data")) Reply(204) else error(422, "dashboard_data", "is required")
            p == listOf("dfcs", "offset") && call.method == "GET" ->
                Reply(200, mapOf("dfc_mem_offset" to dfcMemory.getOrDefault(bikeMac(account), 0)))
            p == listOf("dfcs") && call.method == "POST" -> {
                val mac = (call.body["bike"] as Map<*, *>?)?.get("mac_address") as String? ?: return error(422, "bike", "is required")
                val data = java.util.Base64.getMimeDecoder().decode(call.body["dfc_data"] as String? ?: "")
                dfcMemory.merge(mac, data.size, Int::plus)
                Reply(204)
            }
            p.take(2) == listOf("crash", "contacts") -> contacts(call, account)
            // Crash hotspots (a GeoJSON FeatureCollection): a point for each reported crash whose place is known, within
            // whose collapse radius the map draws it and within whose expand radius the rider is warned.
            p == listOf("hotspots", "crashes") && call.method == "GET" -> Reply(200, mapOf("type" to "FeatureCollection",
                "features" to reportedCrashes.mapNotNull { crash -> (crash["position"] as Map<*, *>?)?.let { at ->
                    mapOf("type" to "Feature", "geometry" to mapOf("type" to "Point", "coordinates" to listOf(at["longitude"], at["latitude"])),
                        "properties" to mapOf("name" to "crash-${crash["id"]}", "collapse_radius" to HOTSPOT_COLLAPSE_METRES.toString(),
                            "expand_radius" to HOTSPOT_EXPAND_METRES.toString()))
                } }))
            p.firstOrNull() == "crashes" -> crashes(call, account)
            p == listOf("users", "me", "notification_settings") && call.method == "GET" ->
                Reply(200, mapOf("notification_settings" to notificationSettings(account)))
            p.take(3) == listOf("users", "me", "notification_settings") && p.size == 4 && call.method == "PUT" -> {
                val setting = notificationSettings(account).firstOrNull { it["type"] == p[3] } ?: return error(404, "type", "no such setting")
                setting["value"] = call.body["value"] as? Boolean ?: return error(422, "value", "is required")
                Reply(204)
            }
            p.take(2) == listOf("leaderboards", "groups") -> groups(call, account)
            p == listOf("leaderboards") && call.method == "GET" -> Reply(200, mapOf(
                "total" to accounts.size, "opted_in_at" to account.user["created_at"], "leaderboard" to ranking(account, call.query["id"])))
            p == listOf("leaderboards", "last_period") && call.method == "GET" ->
                Reply(200, mapOf("note" to null, "leaderboard" to ranking(account, call.query["id"]).take(3)))
            p == listOf("theft") -> theft(call, account)
            p == listOf("thefts", "current", "positions") && call.method == "GET" -> {
                val bike = account.user["bike"] as Map<*, *>?
                val theft = thefts[account]
                Reply(200, mapOf("positions" to if (bike?.get("stolen") == true && theft != null) listOfNotNull(bike["position"]) else emptyList()))
            }
            else -> error(404, "path", "no such endpoint")
        }
    }

    private fun signUp(call: Call): Reply {
        val email = call.body["email"] as? String
        val password = call.body["password"] as? String
        if (email.isNullOrBlank() || password.isNullOrBlank()) return error(422, "email", "email and password are required")
        if (accounts.any { it.user["email"] == email }) return error(422, "email", "has already been taken")
        val user = mutableMapOf<String, Any?>(
            "id" to nextId++, "email" to email, "first_name" to call.body["first_name"],
            "last_name" to call.body["last_name"], "nickname" to call.body["nickname"],
            "phone_number" to call.body["phone_number"], "provider" to "email",
            "uuid" to UUID.randomUUID().toString(), "created_at" to now(), "updated_at" to null,
            "intercom_token" to UUID.randomUUID().toString(), "bike" to null, "total_distance" to 0.0,
            "total_duration" to 0, "role" to "user", "active_subscriptions" to emptyList<Any>(),
            "crash_detection" to mutableMapOf("contacts" to emptyList<Any>(), "max_contacts" to 3),
            "available_languages" to listOf("en"), "emergency_phone_number" to "112",
            "referral_program" to mapOf("enabled" to false, "dashboard_link" to null),
            "profile_link" to "", "sync_strava" to false, "strava_authorized" to false,
            "sync_google_fit" to false, "in_app_shop_enabled" to false, "human_efficiency_factor" to 1.0,
            // The community profile (leaderboard opt-in, biography, social links) that PUT users/me changes.
            "social_features" to false, "biography" to null, "facebook_profile_url" to null, "instagram_username" to null,
            // The rider's units (PreferredUnitsFragment), metric until changed.
            "settings" to mapOf("distance_units" to "kilometers", "temperature_units" to "celsius", "weight_units" to "kilograms")
        )
        val account = Account(user, password)
        accounts.add(account)
        return Reply(200, mapOf("data" to user), newSession(account))
    }

    private fun signIn(call: Call): Reply {
        val account = accounts.firstOrNull { it.user["email"] == call.body["email"] && it.password == call.body["password"] }
            ?: return error(401, "bad_credentials", "invalid email or password")
        return Reply(200, mapOf("data" to account.user), newSession(account))
    }

    /** The session headers that the app's ApiClient reads from every response. */
    private fun newSession(account: Account): Map<String, String> {
        val token = UUID.randomUUID().toString()
        sessions[token] = account
        return mapOf("Access-Token" to token, "Client" to UUID.randomUUID().toString(), "Uid" to account.user["email"] as String)
    }

    private fun places(call: Call, list: MutableList<MutableMap<String, Any?>>): Reply {
        val rest = call.path.drop(3)
        val place = rest.firstOrNull()?.toIntOrNull()?.let { id -> list.firstOrNull { it["id"] == id } }
        return when {
            rest.isEmpty() && call.method == "GET" -> Reply(200, mapOf(
                "home" to list.lastOrNull { it["type"] == "home" }, "work" to list.lastOrNull { it["type"] == "work" },
                "saved" to list.filter { it["type"] != "home" && it["type"] != "work" && it["type"] != "history" },
                "history" to list.filter { it["type"] == "history" }))
            rest.isEmpty() && call.method == "POST" -> {
                list.add(newPlace(call.body["place_id"], call.body["type"] as String?, call.body["user_label"]))
                Reply(204)
            }
            // A place navigated to.
            rest == listOf("history") && call.method == "POST" -> {
                list.add(newPlace(call.body["place_id"], "history", null).apply { put("last_navigated_at", now()) })
                Reply(204)
            }
            place == null -> error(404, "id", "no such place")
            rest.size == 1 && call.method == "PUT" -> {
                place["user_label"] = call.body["user_label"]
                Reply(204)
            }
            rest.size == 1 && call.method == "DELETE" -> {
                list.remove(place)
                Reply(204)
            }
            rest.getOrNull(1) == "history" && call.method == "DELETE" -> {
                list.removeAll { it["type"] == "history" && it["place_id"] == place["place_id"] }
                Reply(204)
            }
            else -> error(404, "path", "no such endpoint")
        }
    }

    /** Activating a MAC address gives the signed-in user a new bike, or the bike it already has. */
    private fun activate(call: Call, account: Account): Reply {
        val mac = call.body["mac_address"] as? String ?: return error(422, "mac_address", "is required")
        @Suppress("UNCHECKED_CAST")
        val current = account.user["bike"] as MutableMap<String, Any?>?
        if (current != null && current["mac_address"] == mac) return Reply(200, current)
        if (accounts.any { it != account && (it.user["bike"] as Map<*, *>?)?.get("mac_address") == mac }) {
            return error(422, "mac_address", "belongs to another user")
        }
        val noSettings = mapOf<String, Any?>()
        // A new bike has its alerts and auto unlock off until the rider turns them on.
        val settings = mapOf<String, Any?>("theft_alerts" to false, "auto_unlock" to false, "crash_detection" to false)
        val bike = mutableMapOf<String, Any?>(
            "id" to nextId++, "stolen" to false, "crashed" to false, "seen_at" to now(),
            "last_crash_started_at" to null, "pcb_battery_state_of_charge" to 100,
            "battery_state_of_charge_updated_at" to now(), "battery_state_of_charge" to 100, "activated_at" to now(),
            "mac_address" to mac, "position" to null, "autonomy" to 70.0, "passkey" to passkeyOf(mac),
            "nickname" to null, "total_distance" to 0.0, "total_duration" to 0, "total_co2_saved" to 0,
            "serial_number" to null, "model" to mapOf("name" to "Bike", "description" to "Electric bike"),
            "firmware_version" to null, "sku" to SKU, "duration_modifier" to 1.0,
            "insurance_conditions" to mapOf("starts_at" to null, "min_trip_distance" to 0.0, "passed" to false),
            "user" to null, "settings" to settings, "pending_settings" to noSettings,
            "available_features" to listOf("theft_alerts", "auto_unlock", "crash_detection", "trip_sharing", "ride_mode",
                "trip_analysis", "safety_alerts", "strava", "watch_app").associateWith { "available" },
            "last_ride_mode" to null, "trip_sharing" to false, "has_cowboy_connect" to false, "autonomies" to null,
            "warranty_started_at" to now(), "warranty_ends_at" to null
        )
        account.user["bike"] = bike
        return Reply(200, bike)
    }

    private fun bikes(call: Call, account: Account): Reply {
        @Suppress("UNCHECKED_CAST")
        val bike = account.user["bike"] as MutableMap<String, Any?>? ?: return error(404, "bike", "no bike activated")
        val p = call.path
        return when {
            p.getOrNull(1) != bike["id"].toString() -> error(404, "bike_id", "no such bike")
            p.size == 2 && call.method == "PUT" -> {
                // Only the fields that the request names change; settings are merged key by key.
                for ((key, value) in call.body) {
                    when (key) {
                        "settings", "pending_settings" ->
                            bike[key] = (bike[key] as Map<*, *>) + (value as Map<*, *>).filterValues { it != null }
                        "battery_attributes" -> Unit
                        else -> if (key in bike || key.endsWith("_version")) bike[key] = value
                    }
                }
                Reply(204)
            }
            p.size == 3 && p[2] == "unlink" && call.method == "PUT" -> {
                account.user["bike"] = null
                Reply(204)
            }
            p.size == 3 && p[2] == "status" && call.method == "POST" -> {
                (call.body["battery_state_of_charge"] as Number?)?.let { bike["battery_state_of_charge"] = it.toInt() }
                bike["battery_state_of_charge_updated_at"] = call.body["received_at"] ?: now()
                bike["seen_at"] = now()
                Reply(204)
            }
            else -> error(404, "path", "no such endpoint")
        }
    }

    /**
     * A created request waits for its address until validated, then is ready to book; it is listed and can be deleted.
     * The oldest one neither closed nor cancelled is served apart.
     */
    private fun serviceRequests(call: Call, list: MutableList<MutableMap<String, Any?>>): Reply {
        val rest = call.path.drop(2)
        val request = rest.firstOrNull()?.toIntOrNull()?.let { id -> list.firstOrNull { it["id"] == id } }
        return when {
            rest.isEmpty() && call.method == "GET" -> Reply(200, list)
            rest.isEmpty() && call.method == "POST" -> {
                val type = call.body["service_type"] as? String ?: return error(422, "service_type", "is required")
                val created = newServiceRequest(type, call.body["address"], call.body["accepted_slugs"])
                list.add(created)
                val free = mapOf("title" to "Included", "price" to "0.00")
                Reply(200, mapOf("id" to created["id"], "service_type" to type, "items" to emptyList<Any>(),
                    "tasks" to emptyList<Any>(), "travel" to free, "total_fee" to free, "address" to call.body["address"],
                    "coordinates" to call.body["coordinates"], "conditions_for_booking_text" to null))
            }
            rest == listOf("oldest_active") && call.method == "GET" ->
                list.firstOrNull { it["status"] != "closed" && it["status"] != "cancelled" }?.let { Reply(200, it) } ?: error(404, "service_request", "none active")
            request == null -> error(404, "id", "no such service request")
            rest.size == 1 && call.method == "GET" -> Reply(200, request)
            rest.size == 1 && call.method == "DELETE" -> {
                list.remove(request)
                Reply(200, request)
            }
            rest.getOrNull(1) == "validate" && call.method == "POST" -> {
                request["status"] = "ready_to_book"
                request["updated_at"] = now()
                Reply(200, request)
            }
            else -> error(404, "path", "no such endpoint")
        }
    }

    private fun newServiceRequest(type: String, address: Any?, included: Any?) = mutableMapOf<String, Any?>(
        "id" to nextId++, "status" to "waiting_for_address", "title" to type, "button" to null, "technician" to null,
        "customer_survey" to null, "show_customer_survey" to false, "description" to address,
        "get_ready" to null, "tracking" to null, "included_services" to included,
        "location" to null, "order" to null, "appointment_comment" to null, "cancellable" to true,
        "appointment_location_updatable" to true, "updated_at" to now(), "return_shipment" to null,
        "appointment" to null, "timed_event" to null
    )

    /**
     * The technicians' slots: every technician works the same hours on the next days, and a slot
     * is offered by those of them that no appointment holds at that time.
     */
    private fun slotsAvailable(call: Call): Reply {
        val (latitude, longitude) = coordinatesOf(call) ?: return error(422, "coordinates", "latitude and longitude are required")
        val from = call.query["starts_at"]?.let { java.time.ZonedDateTime.parse(it).toInstant() } ?: java.time.Instant.now()
        val until = call.query["ends_at"]?.let { java.time.ZonedDateTime.parse(it).toInstant() }
            ?: from.plus(java.time.Duration.ofDays(SLOT_DAYS + 1L))
        val near = TECHNICIANS.filter { distanceKm(it, latitude, longitude) <= TECHNICIAN_RANGE_KM }.map { it["id"] as Int }
        val slots = slotStarts().filter { it.toInstant() >= from && it.toInstant() < until }.mapNotNull { start ->
            val free = near.filter { technician -> holder(technician, start) == null }
            if (free.isEmpty()) null else mapOf("technician_ids" to free, "starts_at" to start.toString(),
                "ends_at" to start.plus(SLOT_LENGTH).toString())
        }
        return Reply(200, mapOf("slots_available" to slots, "starts_at" to OffsetDateTime.ofInstant(from, java.time.ZoneOffset.UTC).toString(),
            "ends_at" to OffsetDateTime.ofInstant(until, java.time.ZoneOffset.UTC).toString()))
    }

    /** The slots' starts: SLOT_HOURS (UTC) of each of the next SLOT_DAYS days, from tomorrow. */
    private fun slotStarts(): List<OffsetDateTime> {
        val tomorrow = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1)
        return (0 until SLOT_DAYS).flatMap { day ->
            SLOT_HOURS.map { hour -> tomorrow.plusDays(day.toLong()).atTime(hour, 0).atOffset(java.time.ZoneOffset.UTC) }
        }
    }

    /** The appointment, of any rider, that holds the technician at the slot starting at [start]. */
    private fun holder(technician: Int, start: OffsetDateTime) = appointments.values.flatten().firstOrNull {
        it["technician_id"] == technician && OffsetDateTime.parse(it["starts_at"] as String).isEqual(start)
    }

    /**
     * Appointments: one is booked for a service request (repair_id), or for a new one of the given
     * repair's service type, in a free slot of the technician; rescheduling moves it to another free
     * slot and frees the one it held. The service request shows its appointment.
     */
    private fun appointments(call: Call, account: Account): Reply {
        val rest = call.path.drop(2)
        val list = appointments.getOrPut(account) { mutableListOf() }
        val appointment = rest.firstOrNull()?.toIntOrNull()?.let { id -> list.firstOrNull { it["id"] == id } }
        return when {
            rest.isEmpty() && call.method == "POST" -> {
                val requests = serviceRequests.getOrPut(account) { mutableListOf() }
                val repairId = (call.body["repair_id"] as Number?)?.toInt()
                val request = if (repairId != null) {
                    requests.firstOrNull { it["id"] == repairId } ?: return error(404, "repair_id", "no such service request")
                } else {
                    val type = (call.body["repair"] as Map<*, *>?)?.get("service_type") as String?
                        ?: return error(422, "repair", "repair_id or repair.service_type is required")
                    newServiceRequest(type, call.body["address"], emptyList<String>()).also { requests.add(it) }
                }
                if (request["appointment"] != null) return error(422, "repair_id", "already has an appointment")
                if (request["status"] == "closed" || request["status"] == "cancelled") return error(422, "repair_id", "is closed")
                val (start, technician) = freeSlot(call, null) ?: return error(422, "starts_at", "this slot is not available")
                val created = mutableMapOf<String, Any?>(
                    "id" to nextId++, "repair_id" to request["id"], "created_at" to now(), "user_id" to account.user["id"],
                    "address" to (call.body["address"] ?: request["description"] ?: ""),
                    "coordinates" to (call.body["coordinates"] ?: technician["coordinates"]), "gcal_event_id" to null,
                    "status" to "scheduled", "customer_comment" to call.body["customer_comment"], "customer_survey" to null,
                    "open_for_customer_survey" to false, "image" to null)
                place(created, start, technician)
                list.add(created)
                request["status"] = "scheduled"
                request["appointment"] = created
                request["appointment_comment"] = created["customer_comment"]
                request["cancellable"] = true
                touch(created, request, account)
                Reply(200, created)
            }
            appointment == null -> error(404, "id", "no such appointment")
            rest.size == 1 && call.method == "GET" -> Reply(200, appointment)
            rest.size == 1 && call.method == "PUT" -> {
                // Its technician comes only within their range: a place beyond it needs another slot.
                val to = call.body["coordinates"] as Map<*, *>?
                if (to != null && distanceKm(appointment["technician"] as Map<String, Any?>, to["latitude"] as Double, to["longitude"] as Double) > TECHNICIAN_RANGE_KM)
                    return error(422, "technician_out_of_range", "the technician does not come to this place")
                call.body["address"]?.let { appointment["address"] = it }
                call.body["coordinates"]?.let { appointment["coordinates"] = it }
                if (call.body.containsKey("customer_comment")) appointment["customer_comment"] = call.body["customer_comment"]
                val request = requestOf(appointment, account)
                request?.set("appointment_comment", appointment["customer_comment"])
                touch(appointment, request, account)
                Reply(200, appointment)
            }
            rest.getOrNull(1) == "reschedule" && call.method == "POST" -> {
                if (appointment["status"] != "scheduled") return error(422, "status", "only a scheduled appointment can be moved")
                val (start, technician) = freeSlot(call, appointment) ?: return error(422, "starts_at", "this slot is not available")
                place(appointment, start, technician)
                call.body["address"]?.let { appointment["address"] = it }
                call.body["coordinates"]?.let { appointment["coordinates"] = it }
                touch(appointment, requestOf(appointment, account), account)
                Reply(200, appointment)
            }
            rest.getOrNull(1) == "customer_surveys" && call.method == "POST" -> {
                val score = (call.body["score"] as Number?)?.toInt() ?: return error(422, "score", "is required")
                if (score !in 1..5) return error(422, "score", "must be between 1 and 5")
                if (appointment["customer_survey"] != null) return error(422, "customer_survey", "already given")
                val survey = mapOf("id" to nextId++, "score" to score, "comment" to call.body["comment"], "created_at" to now())
                appointment["customer_survey"] = survey
                appointment["open_for_customer_survey"] = false
                val request = requestOf(appointment, account)
                request?.set("customer_survey", survey)
                request?.set("show_customer_survey", false)
                touch(appointment, request, account)
                Reply(200, survey)
            }
            else -> error(404, "path", "no such endpoint")
        }
    }

    /**
     * The slot that the body asks for (starts_at, and technician_id or else the first free one), if
     * it is one of the catalogue's and its technician is free then, or held by [moving] itself.
     */
    private fun freeSlot(call: Call, moving: Map<String, Any?>?): Pair<OffsetDateTime, Map<String, Any?>>? {
        val asked = (call.body["starts_at"] as String?)?.let { java.time.ZonedDateTime.parse(it).toOffsetDateTime() } ?: return null
        val start = slotStarts().firstOrNull { it.isEqual(asked) } ?: return null
        val wanted = (call.body["technician_id"] as Number?)?.toInt()
        val at = call.body["coordinates"] as Map<*, *>?
        val candidates = if (wanted != null) TECHNICIANS.filter { it["id"] == wanted } else TECHNICIANS.filter {
            at == null || distanceKm(it, (at["latitude"] as Number).toDouble(), (at["longitude"] as Number).toDouble()) <= TECHNICIAN_RANGE_KM
        }
        val technician = candidates.firstOrNull { holder(it["id"] as Int, start).let { held -> held == null || held === moving } }
        return technician?.let { start to it }
    }

    private fun place(appointment: MutableMap<String, Any?>, start: OffsetDateTime, technician: Map<String, Any?>) {
        appointment["starts_at"] = start.toString()
        appointment["ends_at"] = start.plus(SLOT_LENGTH).toString()
        appointment["technician_id"] = technician["id"]
        appointment["technician"] = technician
    }

    private fun requestOf(appointment: Map<String, Any?>, account: Account) =
        serviceRequests[account]?.firstOrNull { it["id"] == appointment["repair_id"] }

    /**
     * Stamps the change, gives the service request its appointment's place as its location (no service centre, no
     * opening hours) and its technician for the visit, and the appointment its repair as the service request now is.
     */
    private fun touch(appointment: MutableMap<String, Any?>, request: MutableMap<String, Any?>?, account: Account) {
        val time = now()
        appointment["updated_at"] = time
        request?.set("updated_at", time)
        val technician = appointment["technician"] as Map<*, *>
        request?.set("technician", mapOf("title" to technician["first_name"], "date" to appointment["starts_at"], "image" to technician["avatar_url"]))
        request?.set("location", mapOf("coordinates" to appointment["coordinates"], "address" to appointment["address"],
            "service_center_name" to null, "opening_hours" to null))
        val bike = account.user["bike"] as Map<*, *>?
        appointment["repair"] = mapOf("id" to appointment["repair_id"], "status" to (request?.get("status") ?: "closed"),
            "description" to request?.get("description"), "created_at" to appointment["created_at"], "updated_at" to time,
            "user_id" to account.user["id"], "bike_id" to ((bike?.get("id") as Number?)?.toInt() ?: 0), "service_center" to null,
            "service_type_title" to (request?.get("title") ?: ""), "service_type" to (request?.get("title") ?: ""),
            "included_services" to (request?.get("included_services") ?: emptyList<String>()))
    }

    /** A location as the app writes it in a query (DoublePoint.toString(): "latitude,longitude"). */
    private fun latLngOf(location: String?): Pair<Double, Double>? {
        val latitude = location?.substringBefore(',')?.toDoubleOrNull() ?: return null
        val longitude = location.substringAfter(',', "").toDoubleOrNull() ?: return null
        return latitude to longitude
    }

    /** Gazetteer places, each with its distance in metres from [at], the nearest first. */
    private fun nearestFirst(places: List<Map<String, Any?>>, at: Pair<Double, Double>) =
        places.map { it + ("distance" to 1000 * distanceKm(mapOf("coordinates" to it), at.first, at.second)) }
            .sortedBy { it["distance"] as Double }

    private fun coordinatesOf(call: Call): Pair<Double, Double>? {
        val latitude = call.query["latitude"]?.toDoubleOrNull() ?: return null
        val longitude = call.query["longitude"]?.toDoubleOrNull() ?: return null
        return latitude to longitude
    }

    /** Great-circle distance from a technician's, centre's or gazetteer place's coordinates. */
    private fun distanceKm(located: Map<String, Any?>, latitude: Double, longitude: Double): Double {
        val at = located["coordinates"] as Map<*, *>
        val (la1, lo1) = Math.toRadians(at["latitude"] as Double) to Math.toRadians(at["longitude"] as Double)
        val (la2, lo2) = Math.toRadians(latitude) to Math.toRadians(longitude)
        val h = Math.pow(Math.sin((la2 - la1) / 2), 2.0) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2.0)
        return 2 * 6371.0 * Math.asin(Math.sqrt(h))
    }

    /**
     * The services offered at a place: those within the service area ([SERVICE_AREA_KM] of a technician, further than the
     * technicians' own range) are available; those the rider has booked have appointments.
     */
    private fun services(call: Call, account: Account): Reply {
        val at = coordinatesOf(call)
        val booked = appointments[account].orEmpty().mapNotNull { requestOf(it, account)?.get("title") }
        val covered = at != null && TECHNICIANS.any { distanceKm(it, at.first, at.second) <= SERVICE_AREA_KM }
        val banner = mapOf("title" to "Not covered yet", "description" to "No technician comes to this address", "link" to "https://$LINK_HOST/care")
        return Reply(200, mapOf(
            "title" to "Care", "description" to "Service at your door", "has_subscription" to false, "show_service" to true,
            "services" to SERVICES.map { it + mapOf("available" to covered, "has_appointments" to (it["type"] in booked)) },
            "address_not_covered_with_care_banner" to if (at != null && !covered) banner else null,
            "info" to mapOf("title" to "Care", "description" to "Our technicians come to you", "tell_me_more" to "Tell me more",
                "tell_me_more_url" to "https://$LINK_HOST/care", "purchase_title" to "Care plan", "purchase_text" to "Get a plan",
                "purchase_url" to "https://$LINK_HOST/care/plan", "empty_services" to "No services here yet",
                "empty_services_title" to "Nothing here", "empty_services_button" to "See more",
                "empty_services_url" to "https://$LINK_HOST/care"),
            "review" to mapOf("rating" to "4.7", "tagline" to "Rated by riders"),
            "notice" to mapOf("safety" to "Ride safe", "legal" to "Terms apply"),
            "purchase_banner" to null, "address" to call.query["address"],
            "coordinates" to at?.let { mapOf("latitude" to it.first, "longitude" to it.second) },
            "upcoming_availability" to (covered && slotStarts().isNotEmpty())))
    }

    /**
     * Trips: a JSON upload registers each trip the bike started (by its uid); a multipart upload carries the raw
     * trip memory, which moves the offset the app reads from next and ends the trips it holds the records of. Trips are
     * listed by day and by recency.
     */
    private fun trips(call: Call, account: Account, list: MutableList<MutableMap<String, Any?>>): Reply {
        val rest = call.path.drop(1)
        val trip = rest.firstOrNull()?.toLongOrNull()?.let { id -> list.firstOrNull { it["id"] == id } }
        // Each trip carries the records it holds (their title and value), or none.
        val records = personalRecords(list)
        list.forEach { each -> each["personal_records"] = records.filter { it["trip_id"] == each["id"] }
            .map { mapOf("title" to it["title"], "message" to it["value"]) }.ifEmpty { null } }
        return when {
            rest.isEmpty() && call.method == "POST" && call.parts.isNotEmpty() -> {
                val bike = call.parts["bike"]?.let { mapAdapter.fromJson(it.toString(Charsets.UTF_8)) }
                val mac = bike?.get("mac_address") as String? ?: return error(422, "bike", "is required")
                val memory = tripMemory.merge(mac, call.parts["trips"] ?: ByteArray(0), ByteArray::plus)!!
                endTrips(memory, list)
                Reply(200, mapOf("created" to emptyList<Long>(), "not_created" to emptyMap<String, Any>(), "trip_mem_offset" to memory.size))
            }
            rest.isEmpty() && call.method == "POST" -> {
                val mac = (call.body["bike"] as Map<*, *>?)?.get("mac_address") as String? ?: return error(422, "bike", "is required")
                val created = mutableListOf<Long>()
                val notCreated = mutableMapOf<String, Any>()
                for (sent in call.body["trips"] as List<*>? ?: emptyList<Any>()) {
                    sent as Map<*, *>
                    val uid = (sent["uid"] as Number).toLong()
                    if (list.any { it["id"] == uid }) {
                        notCreated[uid.toString()] = mapOf("uid" to listOf("has already been taken"))
                        continue
                    }
                    list.add(newTrip(uid, account, mac, sent))
                    created.add(uid)
                }
                Reply(200, mapOf("created" to created, "not_created" to notCreated, "trip_mem_offset" to (tripMemory[mac]?.size ?: 0)))
            }
            rest == listOf("offset") && call.method == "GET" -> Reply(200, mapOf("trip_mem_offset" to (tripMemory[bikeMac(account)]?.size ?: 0)))
            rest == listOf("recent") && call.method == "GET" ->
                Reply(200, mapOf("trips" to list.sortedByDescending { it["started_at"] as String }.take(RECENT_TRIPS)))
            rest.isEmpty() && call.method == "GET" -> {
                val from = call.query["from"]?.let { java.time.LocalDate.parse(it.take(10)) } ?: java.time.LocalDate.MIN
                val to = call.query["to"]?.let { java.time.LocalDate.parse(it.take(10)) } ?: java.time.LocalDate.MAX
                val byDay = list.groupBy { java.time.ZonedDateTime.parse(it["started_at"] as String).toLocalDate() }
                    .filterKeys { !it.isBefore(from) && !it.isAfter(to) }.toSortedMap(reverseOrder())
                Reply(200, mapOf("last_page" to true, "daily_summaries" to byDay.entries.associate { (day, dayTrips) ->
                    day.toString() to mapOf("daily_summary" to summary(dayTrips), "trips" to dayTrips)
                }))
            }
            // The rider's 30-day heart rate average: no trip here carries a heart rate.
            rest == listOf("metrics", "stats") && call.method == "GET" -> Reply(200, mapOf("average_bpm_30_days" to 0))
            trip == null -> error(404, "trip_id", "no such trip")
            rest.size == 1 && call.method == "GET" -> Reply(200, trip)
            rest.getOrNull(1) == "metrics" && call.method == "GET" -> Reply(200, mapOf("time_spent_in_zones" to emptyMap<String, Int>(), "stats" to null))
            rest.getOrNull(1) == "charts" && call.method == "GET" -> Reply(200, charts(trip))
            rest.size == 1 && call.method == "DELETE" -> {
                list.remove(trip)
                Reply(204)
            }
            else -> error(404, "path", "no such endpoint")
        }
    }

    private fun newTrip(uid: Long, account: Account, mac: String, sent: Map<*, *>): MutableMap<String, Any?> {
        val bike = account.user["bike"] as Map<*, *>?
        val position = sent["position_attributes"] as Map<*, *>?
        val start = position?.let { mapOf("latitude" to it["latitude"], "longitude" to it["longitude"]) }
        return mutableMapOf(
            "id" to uid, "title" to null, "bike_id" to bike?.get("id"), "distance" to sent["distance"],
            "unlocked_time" to null, "duration" to null, "moving_time" to null, "co2_saved" to null,
            "started_at" to (sent["started_at"] ?: now()), "ended_at" to null, "average_user_power" to null,
            "average_velocity" to null, "average_moving_velocity" to null, "average_motor_power" to null,
            "total_user_energy" to null, "total_motor_energy" to null, "has_dashboard_data" to false,
            "calories_burned" to null, "elevation_gain" to null, "battery_state_of_charge_delta" to null,
            "route" to mapOf("polyline" to null, "start" to start, "end" to null),
            "bike" to bike?.let { mapOf("nickname" to it["nickname"], "model" to it["model"], "sku" to it["sku"]) },
            "personal_records" to null, "trip_sync" to null, "upload_status" to "created",
            "force_ended" to false, "trip_share_summary" to null, "mac_address" to mac
        )
    }

    /**
     * Ends each trip that the bike's trip memory holds a record of, as the bike keeps it (trip id, seconds, metres,
     * little-endian): its distance, duration, end and average speed, processed.
     */
    private fun endTrips(memory: ByteArray, list: List<MutableMap<String, Any?>>) {
        val records = java.nio.ByteBuffer.wrap(memory).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        while (records.remaining() >= 12) {
            val trip = records.int.toLong().let { id -> list.firstOrNull { it["id"] == id } }
            val seconds = records.int
            val km = records.int / 1000.0
            trip?.putAll(mapOf("distance" to km, "duration" to seconds, "upload_status" to "processed",
                "ended_at" to java.time.ZonedDateTime.parse(trip["started_at"] as String).plusSeconds(seconds.toLong()).toOffsetDateTime().toString(),
                "average_velocity" to if (seconds > 0) km / (seconds / 3600.0) else 0.0))
        }
    }

    /** A trip's charts from what it holds, sampled at its start and end: its average speed (no dashboard data). */
    private fun charts(trip: Map<String, Any?>): Map<String, Any?> {
        val route = trip["route"] as Map<*, *>
        val speed = (trip["average_velocity"] as Number?)?.toDouble() ?: 0.0
        return mapOf("durations" to listOf(0, (trip["duration"] as Number?)?.toInt() ?: 0),
            "distances" to listOf(0, (((trip["distance"] as Number?)?.toDouble() ?: 0.0) * 1000).toInt()),
            "positions" to listOf(route["start"], route["end"]).map { (it as Map<*, *>?)?.let { at -> listOf(at["latitude"], at["longitude"]) } },
            "charts" to mapOf("vehicle_speed" to mapOf("data" to listOf(speed, speed), "max" to speed, "min" to speed, "avg" to speed),
                "elevation" to null, "user_power" to null, "heart_rate_data" to null))
    }

    /** A day's totals over its trips, as the app's Summary reads them. */
    private fun summary(dayTrips: List<Map<String, Any?>>): Map<String, Any?> {
        fun total(key: String) = dayTrips.sumOf { (it[key] as Number?)?.toDouble() ?: 0.0 }
        val distance = total("distance")
        val duration = total("duration")
        val moving = total("moving_time")
        return mapOf(
            "trips_count" to dayTrips.size, "distance" to distance, "duration" to duration.toInt(),
            "moving_time" to moving.toInt(), "co2_saved" to total("co2_saved").toInt(),
            "average_velocity" to if (duration > 0) distance / (duration / 3600) else 0.0,
            "average_moving_velocity" to if (moving > 0) distance / (moving / 3600) else 0.0,
            "elevation_gain" to total("elevation_gain"), "calories_burned" to total("calories_burned"),
            "has_partial_data" to dayTrips.any { it["ended_at"] == null }
        )
    }

    /** The rider's distance this week (from Monday) and last week, and the change in percent (none without a last week). */
    private fun activityTrend(list: List<Map<String, Any?>>): Map<String, Any?> {
        val monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)
        fun week(start: java.time.LocalDate) = list.filter {
            val day = java.time.ZonedDateTime.parse(it["started_at"] as String).toLocalDate()
            !day.isBefore(start) && day.isBefore(start.plusWeeks(1))
        }.sumOf { (it["distance"] as Number?)?.toDouble() ?: 0.0 }
        val thisWeek = week(monday)
        val lastWeek = week(monday.minusWeeks(1))
        return mapOf("mileage_this_week" to thisWeek, "mileage_last_week" to lastWeek,
            "mileage_trend" to if (lastWeek > 0) ((thisWeek - lastWeek) / lastWeek * 100).toInt() else null)
    }

    /**
     * The latest release of each component; each file lies under releases/files/ and is served as it is. The bike
     * firmware is listed only to a rider with a bike.
     */
    private fun releases(account: Account): Map<String, Any?> {
        fun file(name: String) = "${url}releases/files/$name"
        val deployed = "2026-11-02T09:00:00.000Z"
        return mapOf(
            "firmware" to if (account.user["bike"] == null) null else mapOf("id" to 41, "name" to "v4.2.0", "comment" to "Smoother assistance", "status" to "released",
                "mandatory" to false, "application_file_name" to "firmware-4.2.0.zip", "url" to file("firmware-4.2.0.zip"), "bike_tags" to null),
            "battery" to mapOf("id" to 12, "comment" to "Better cell balancing", "deployed_at" to deployed,
                "battery_firmware_version" to 7, "battery_hardware_version" to 2, "url" to file("battery-7.bin")),
            "controller" to mapOf("latest_version" to 3, "registers" to listOf(mapOf("address" to 16, "value" to 1)), "comment" to "Quieter motor"),
            "wireless_charger" to mapOf("id" to 5, "name" to "1.1.0", "comment" to "Faster charging", "application_file_name" to "charger-1.1.0.bin",
                "deployed_at" to deployed, "url" to file("charger-1.1.0.bin")),
            "cockpit" to mapOf("id" to 8, "name" to "2.0.3", "comment" to "Brighter display", "application_file_name" to "cockpit-2.0.3.bin",
                "deployed_at" to deployed, "url" to file("cockpit-2.0.3.bin"))
        )
    }

    /**
     * A maintenance is dated by the rider and notes the bike's mileage then; the mileage since and left are counted
     * from the bike's distance now. The latest maintenance comes first. Until the rider dates one, an activated bike's
     * record is its activation, at no mileage.
     */
    private fun maintenances(call: Call, account: Account): Reply {
        val list = maintenances.getOrPut(account) { mutableListOf() }
        val activated = (account.user["bike"] as Map<*, *>?)?.get("activated_at") as String?
        val records = list.ifEmpty { listOfNotNull(activated?.let { mapOf("date" to it.take(10), "mileage" to 0.0) }) }
        fun mileage() = ((account.user["bike"] as Map<*, *>?)?.get("total_distance") as Number?)?.toDouble() ?: 0.0
        fun json(m: Map<String, Any?>): Map<String, Any?> {
            val since = mileage() - (m["mileage"] as Double)
            return m + mapOf("mileage_since" to since, "mileage_left" to maxOf(0.0, MAINTENANCE_INTERVAL_KM - since))
        }
        return when (call.method) {
            "GET" -> Reply(200, mapOf("bike_maintenances" to records.sortedByDescending { it["date"] as String }.map { json(it) }))
            "POST" -> {
                val date = (call.body["date"] as? String)?.let { runCatching { java.time.LocalDate.parse(it) }.getOrNull() }
                    ?: return error(422, "date", "is required")
                val created = mutableMapOf<String, Any?>("date" to date.toString(), "mileage" to mileage())
                list.add(created)
                Reply(200, json(created))
            }
            else -> error(404, "path", "no such endpoint")
        }
    }

    /**
     * Connected-ride games: the challenges (a rider's current level is one above the best level passed), the level
     * attempts and reached milestones the app posts, read back by trip; milestones not yet reached are offered.
     */
    private fun challenges(call: Call, account: Account): Reply {
        val p = call.path
        val attempts = levelAttempts.getOrPut(account) { mutableListOf() }
        val reached = reachedMilestones.getOrPut(account) { mutableListOf() }
        fun ofTrip(list: List<Map<String, Any?>>) = list.filter { (it["trip_uid"] as Number?)?.toLong() == p[1].toLongOrNull() }
        return when {
            p == listOf("trips", "challenges", "level_attempts") && call.method == "POST" -> {
                val sent = call.body["level_attempts"] as? List<*> ?: return error(422, "level_attempts", "is required")
                sent.forEach { attempts.add((it as Map<*, *>).entries.associate { (k, v) -> k as String to v }) }
                Reply(200, mapOf("created" to sent.size))
            }
            p == listOf("trips", "milestones") && call.method == "POST" -> {
                val sent = call.body["milestones"] as? List<*> ?: return error(422, "milestones", "is required")
                sent.forEach { reached.add((it as Map<*, *>).entries.associate { (k, v) -> k as String to v }) }
                Reply(200, mapOf("created" to sent.size))
            }
            p == listOf("trips", "milestones") && call.method == "GET" -> {
                val reachedIds = reached.map { (it["milestone_id"] as Number).toInt() }.toSet()
                val open = MILESTONES.filter { it["id"] !in reachedIds }
                Reply(200, mapOf(
                    "configuration" to MILESTONE_CONFIGURATION, "milestones" to open,
                    "stats" to mapOf("milestones" to mapOf("selected_count" to open.size.toString(),
                        "hidden_count" to reachedIds.size, "total_count" to MILESTONES.size))))
            }
            p.size == 4 && p.drop(2) == listOf("challenges", "level_attempts") && call.method == "GET" ->
                Reply(200, mapOf("level_attempts" to ofTrip(attempts).mapNotNull { attempt ->
                    val type = (attempt["challenge_type"] as String?)?.uppercase()
                    val challenge = CHALLENGES.firstOrNull { it["type"] == type } ?: return@mapNotNull null
                    val result = attempt["result"] as String
                    mapOf("level" to (attempt["level"] as Number?)?.toInt(), "result" to result.uppercase(),
                        "result_summary" to "${challenge["name"]}: $result",
                        "completion_percentage" to ((attempt["completion_percentage"] as Number?)?.toInt() ?: if (result == "passed") 100 else 0),
                        "result_description" to "Level ${(attempt["level"] as Number?)?.toInt() ?: 1} $result",
                        "challenge" to challengeJson(challenge, account))
                }))
            p.size == 3 && p[2] == "milestones" && call.method == "GET" ->
                Reply(200, mapOf("milestones" to ofTrip(reached).mapNotNull { sent ->
                    val milestone = MILESTONES.firstOrNull { it["id"] == (sent["milestone_id"] as Number).toInt() } ?: return@mapNotNull null
                    mapOf("milestone_id" to milestone["id"], "name" to milestone["name"], "category_title" to milestone["metric"],
                        "summary" to (milestone["achievement"] as Map<*, *>)["title"], "description" to "Reached ${milestone["target_value"]}",
                        "image_url" to milestone["image_url"], "leaderboards_group_id" to sent["leaderboards_group_id"],
                        "leaderboards_group_image_url" to null, "bg_color" to "#1E1E1E", "bg_theme" to "DARK")
                }))
            else -> error(404, "path", "no such endpoint")
        }
    }

    private fun challengeJson(challenge: Map<String, Any?>, account: Account?): Map<String, Any?> {
        val best = account?.let { levelAttempts[it] }.orEmpty()
            .filter { (it["challenge_type"] as String?)?.uppercase() == challenge["type"] && it["result"] == "passed" }
            .maxOfOrNull { (it["level"] as Number?)?.toInt() ?: 0 } ?: 0
        return challenge + ("current_level" to minOf(best + 1, challenge["max_level"] as Int))
    }

    /** Badges: each ride badge is earned with the rider's nth trip, on the day that trip started. */
    private fun badges(call: Call, list: List<Map<String, Any?>>): Reply = when (call.path.drop(3)) {
        emptyList<String>() -> Reply(200, mapOf("categories" to listOf(mapOf("title" to "Rides", "subtitle" to null, "badges" to rideBadges(list)))))
        listOf("recent") -> Reply(200, mapOf("badges" to wonBadges(list)))
        else -> error(404, "path", "no such endpoint")
    }

    private fun rideBadges(list: List<Map<String, Any?>>): List<Map<String, Any?>> {
        val starts = list.map { it["started_at"] as String }.sortedBy { java.time.ZonedDateTime.parse(it) }
        return RIDE_BADGES.map { (id, name, rides) ->
            mapOf("id" to id, "name" to name, "description" to "Ride $rides times", "summary" to "$rides rides",
                "achieved_on" to starts.getOrNull(rides - 1), "achieved_count" to if (starts.size >= rides) 1 else 0,
                "type" to "ACHIEVEMENT", "video_url" to null, "image_url" to "${url}pictures/catalogue/badges/$id.png",
                "leaderboards_group_image_url" to null, "leaderboards_group_id" to null, "bg_color" to "#1E1E1E", "bg_theme" to "DARK")
        }
    }

    /** The ride badges earned, latest first. */
    private fun wonBadges(list: List<Map<String, Any?>>) =
        rideBadges(list).filter { it["achieved_on"] != null }.sortedByDescending { it["id"] as Int }

    /** A rider's personal records, from their trips: the longest ride, once a ride has a distance (its trip, its metres as data). */
    private fun personalRecords(list: List<Map<String, Any?>>): List<Map<String, Any?>> {
        fun km(trip: Map<String, Any?>) = (trip["distance"] as Number?)?.toDouble() ?: 0.0
        return listOfNotNull(list.maxByOrNull(::km)?.takeIf { km(it) > 0 }?.let { record("Longest ride", km(it), it["id"]) })
    }

    private fun record(title: String, km: Double, tripId: Any?) = mapOf("title" to title, "value" to "%.1f km".format(java.util.Locale.ROOT, km),
        "trip_id" to tripId, "data" to km * 1000, "percentile_text" to null, "action_text" to null)

    private fun bikeMac(account: Account) = (account.user["bike"] as Map<*, *>?)?.get("mac_address") as String?

    /** The named parts of a multipart/form-data body, each part's bytes as sent. */
    private fun multipart(body: ByteArray, boundary: String): Map<String, ByteArray> {
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }

    /**
     * Groups are shared by all accounts: the creator owns one and is its first member; others join by its invite
     * code (a public one also by its id), leave, or find it by name when it is public.
     */
    private fun groups(call: Call, account: Account): Reply {
        val rest = call.path.drop(2)
        val ids = call.query.filterKeys { it.startsWith("group_ids") }.values.flatMap { it.split(',') }.mapNotNull { it.toIntOrNull() }
        fun listed(list: List<Group>) = Reply(200, mapOf("groups" to list.map { groupJson(it, account) }))
        val group = rest.firstOrNull()?.toIntOrNull()?.let { id -> groupList.firstOrNull { it.id == id } }
        return when {
            rest.isEmpty() && call.method == "POST" -> {
                val name = call.parts["name"]?.toString(Charsets.UTF_8) ?: return error(422, "name", "is required")
                val created = Group(nextId++, account, UUID.randomUUID().toString().take(8))
                created.fields["name"] = name
                created.update(call.parts)
                created.members[account] = now()
                keepPictures(created, call.parts)
                groupList.add(created)
                Reply(200, groupJson(created, account))
            }
            rest.isEmpty() && call.method == "GET" -> listed(groupList.filter {
                it.fields["public"] == true && (it.fields["name"] as String).contains(call.query["search"] ?: "", ignoreCase = true)
            })
            rest == listOf("onboarding") -> listed(groupList.filter { it.fields["public"] == true && account !in it.members })
            rest == listOf("memberships") && call.method == "GET" -> listed(groupList.filter { account in it.members })
            rest == listOf("memberships") && call.method == "POST" ->
                listed(groupList.filter { it.id in ids && it.fields["public"] == true }.onEach { it.members.getOrPut(account) { now() } })
            rest == listOf("memberships") && call.method == "DELETE" -> {
                groupList.filter { it.id in ids }.forEach { it.members.remove(account) }
                Reply(204)
            }
            rest == listOf("valid_chat_url") ->
                if (call.query["chat_url"]?.startsWith("https://") == true) Reply(204) else error(422, "chat_url", "is invalid")
            rest.take(1) == listOf("invitations") -> {
                val invited = groupList.firstOrNull { it.inviteCode == call.query["invite_code"] } ?: return error(404, "invite_code", "no such group")
                if (rest.size == 2 && call.method == "GET") {
                    Reply(200, mapOf("inviter" to mapOf("name" to invited.creator.user["nickname"]), "group" to groupJson(invited, account)))
                } else {
                    invited.members.getOrPut(account) { now() }
                    Reply(200, mapOf("group" to groupJson(invited, account)))
                }
            }
            group == null -> error(404, "id", "no such group")
            rest.size == 1 && call.method == "GET" -> Reply(200, groupJson(group, account))
            rest.getOrNull(1) == "members" ->
                Reply(200, mapOf("last_page" to true, "members" to group.members.map { (member, joined) -> memberJson(member, joined) }))
            group.creator != account -> error(403, "id", "only its owner may change the group")
            rest.size == 1 && call.method == "PUT" -> {
                group.update(call.parts)
                keepPictures(group, call.parts)
                Reply(200, groupJson(group, account))
            }
            rest.size == 1 && call.method == "DELETE" -> {
                groupList.remove(group)
                Reply(204)
            }
            rest.getOrNull(1) == "invitations" -> Reply(200, mapOf("invite_link" to "https://$LINK_HOST/community/groups/join/${group.inviteCode}"))
            else -> error(404, "path", "no such endpoint")
        }
    }

    private class Group(val id: Int, val creator: Account, val inviteCode: String) {
        val fields = mutableMapOf<String, Any?>("description" to null, "chat_url" to null, "public" to false, "created_at" to OffsetDateTime.now().toString())
        val members = linkedMapOf<Account, String>()
        /** The URLs of its latest image and cover. */
        val pictures = mutableMapOf<String, String>()

        fun update(parts: Map<String, ByteArray>) {
            for (key in listOf("name", "description", "chat_url")) parts[key]?.let { fields[key] = it.toString(Charsets.UTF_8) }
            parts["public"]?.let { fields["public"] = it.toString(Charsets.UTF_8) == "true" }
        }
    }

    private val groupList = mutableListOf<Group>()
    /** The pictures uploaded, by their path below pictures/. */
    private val pictures = mutableMapOf<String, ByteArray>()

    /** Keeps an uploaded picture under a path of its own (each upload gets a new URL) and gives its URL. */
    private fun keepPicture(path: String, bytes: ByteArray): String {
        val key = "$path/${nextId++}"
        pictures[key] = bytes
        return "${url}pictures/$key"
    }

    private fun keepPictures(group: Group, parts: Map<String, ByteArray>) {
        for (slot in listOf("image", "cover")) parts[slot]?.takeIf { it.isNotEmpty() }?.let { group.pictures[slot] = keepPicture("groups/${group.id}/$slot", it) }
    }

    private fun memberJson(member: Account, joined: String?) = mapOf("uuid" to member.user["uuid"],
        "nickname" to (member.user["nickname"] ?: ""), "avatar_url" to avatarOf(member), "joined_at" to joined)

    /** The URL of the rider's uploaded avatar, if any. */
    private fun avatarOf(rider: Account) = (rider.user["avatars"] as Map<*, *>?)?.get("medium") as String?

    private fun isFacebookLink(link: String) = runCatching { java.net.URI(link) }.getOrNull()?.let {
        it.scheme in listOf("http", "https") && (it.host == "facebook.com" || it.host?.endsWith(".facebook.com") == true)
    } == true

    private fun groupJson(group: Group, account: Account) = group.fields + mapOf(
        "id" to group.id, "cowboy_defined" to false, "creator_nickname" to (group.creator.user["nickname"] ?: ""),
        "creator" to memberJson(group.creator, group.members[group.creator]),
        "image_url" to group.pictures["image"], "cover_url" to group.pictures["cover"],
        "members_count" to group.members.size, "member" to (account in group.members), "top_members" to ranking(account, group.id.toString()).take(3),
        "random_members" to group.members.entries.take(5).map { (member, joined) -> memberJson(member, joined) },
        "country" to false, "owner" to (group.creator == account),
        "chat_url_type" to (group.fields["chat_url"] as String?)?.let { java.net.URI(it).host }
    )

    /** Riders ranked by the distance of their trips, among a group's members when an id is given. */
    private fun ranking(account: Account, groupId: String?): List<Map<String, Any?>> {
        val riders = groupId?.toIntOrNull()?.let { id -> groupList.firstOrNull { it.id == id }?.members?.keys?.toList() } ?: accounts
        return riders.map { it to (trips[it] ?: emptyList()).sumOf { trip -> (trip["distance"] as Number?)?.toDouble() ?: 0.0 } }
            .sortedByDescending { it.second }
            .mapIndexed { index, (rider, distance) -> mapOf("uid" to rider.user["uuid"], "rank" to index + 1, "distance" to distance,
                "nickname" to rider.user["nickname"], "me" to (rider == account), "avatar_url" to avatarOf(rider), "country_flag_image_url" to null) }
    }

    /**
     * A crash that the bike reports (its recorded frames in the "crash" part) is the bike's current
     * crash until the rider reacts; its timer runs a minute, and it alerts the rider's contacts if
     * there are any.
     */
    private fun crashes(call: Call, account: Account): Reply {
        @Suppress("UNCHECKED_CAST")
        val bike = account.user["bike"] as MutableMap<String, Any?>? ?: return error(404, "bike", "no bike activated")
        return when {
            call.path.size == 1 && call.method == "POST" -> {
                if (call.parts["crash"]?.isNotEmpty() != true) return error(422, "crash", "is required")
                val contacts = (account.user["crash_detection"] as Map<*, *>)["contacts"] as List<*>
                // Where the bike is known to be: its position, else the start of its latest trip (the phone's, at the unlock).
                val lastTrip = trips[account].orEmpty().filter { it["mac_address"] == bike["mac_address"] }.maxByOrNull { it["started_at"] as String }
                val start = (lastTrip?.get("route") as Map<*, *>?)?.get("start") as Map<*, *>?
                val crash = mutableMapOf<String, Any?>("id" to nextId++, "started_at" to now(),
                    "timer_ends_at" to OffsetDateTime.now().plusMinutes(1).toString(), "position" to (bike["position"] ?: start?.let {
                        mapOf("latitude" to it["latitude"], "longitude" to it["longitude"], "accuracy" to 0.0, "address" to null,
                            "received_at" to lastTrip["started_at"], "created_at" to lastTrip["started_at"], "adjusted_accuracy" to 0.0) }),
                    "type" to "ongoing", "reaction" to null, "ended_at" to null, "will_alert_contacts" to contacts.isNotEmpty())
                crashes[account] = crash
                reportedCrashes.add(crash)
                bike["crashed"] = true
                bike["last_crash_started_at"] = crash["started_at"]
                Reply(200, crash)
            }
            call.path == listOf("crashes", "current") && call.method == "GET" ->
                crashes[account]?.let { Reply(200, it) } ?: error(404, "crash", "no current crash")
            call.path == listOf("crashes", "current") && call.method == "PUT" -> {
                val crash = crashes.remove(account) ?: return error(404, "crash", "no current crash")
                crash["reaction"] = call.body["reaction"]
                crash["ended_at"] = now()
                bike["crashed"] = false
                Reply(204)
            }
            else -> error(404, "path", "no such endpoint")
        }
    }

    /** Emergency contacts live in the user's crash_detection, up to its max_contacts. */
    private fun contacts(call: Call, account: Account): Reply {
        @Suppress("UNCHECKED_CAST")
        val crash = account.user["crash_detection"] as MutableMap<String, Any?>
        @Suppress("UNCHECKED_CAST")
        val list = (crash["contacts"] as List<MutableMap<String, Any?>>).toMutableList()
        val contact = call.path.getOrNull(2)?.toIntOrNull()?.let { id -> list.firstOrNull { it["id"] == id } }
        val fields = listOf("full_name", "phone_number", "client_language")
        val reply = when {
            call.path.size == 2 && call.method == "POST" -> {
                if (list.size >= (crash["max_contacts"] as Number).toInt()) return error(422, "contacts", "too many contacts")
                if (fields.any { (call.body[it] as? String).isNullOrBlank() }) return error(422, "contact", "name, phone and language are required")
                val created = mutableMapOf<String, Any?>("id" to nextId++)
                fields.forEach { created[it] = call.body[it] }
                list.add(created)
                Reply(200, created)
            }
            contact == null -> return error(404, "id", "no such contact")
            call.method == "PUT" -> {
                fields.forEach { if (call.body[it] != null) contact[it] = call.body[it] }
                Reply(204)
            }
            call.method == "DELETE" -> {
                list.remove(contact)
                Reply(204)
            }
            else -> return error(404, "path", "no such endpoint")
        }
        crash["contacts"] = list
        return reply
    }

    /** Each account starts with every notification type on; the app turns them off one by one. */
    private fun notificationSettings(account: Account) = notifications.getOrPut(account) {
        NOTIFICATION_TYPES.map { (type, section) ->
            mutableMapOf<String, Any?>("type" to type, "value" to true, "section_name" to section,
                "name" to type.replace('_', ' '), "description" to "")
        }
    }

    /** Declaring the bike stolen opens a theft case; its status follows what the user reports: lost, accidental or recovered. */
    private fun theft(call: Call, account: Account): Reply {
        @Suppress("UNCHECKED_CAST")
        val bike = account.user["bike"] as MutableMap<String, Any?>? ?: return error(404, "bike", "no bike activated")
        return when (call.method) {
            "GET" -> thefts[account]?.let { Reply(200, it) } ?: error(404, "theft", "no theft declared")
            "PUT" -> {
                val status = (call.body["theft"] as Map<*, *>?)?.get("user_status") as String?
                    ?: return error(422, "user_status", "is required")
                val theft = thefts.getOrPut(account) { mutableMapOf("url" to "${url}thefts/${bike["id"]}") }
                theft["user_status"] = status
                bike["stolen"] = status == "lost"
                Reply(200, theft)
            }
            else -> error(404, "path", "no such endpoint")
        }
    }

    /** A bike's passkey is derived from its MAC address, so asking twice gives the same key. */
    private fun passkeyOf(mac: String) = UUID.nameUUIDFromBytes(mac.toByteArray()).toString().replace("-", "").take(16)

    /** A place of the rider's, with what the gazetteer knows of it by its id (name, address, position). */
    private fun newPlace(placeId: Any?, type: String?, label: Any?) = mutableMapOf(
        "id" to nextId++, "place_id" to placeId, "type" to type, "user_label" to label, "distance" to null,
        "name" to label, "address" to null, "full_address" to null, "latitude" to null, "longitude" to null,
        "last_navigated_at" to null, "street_number" to null
    ).apply { putAll(GAZETTEER.firstOrNull { it["place_id"] == placeId }.orEmpty()) }

    /** The body that the app's ErrorMappingInterceptor reads as an ErrorResponse. */
    private fun error(code: Int, field: String, message: String) = Reply(code, mapOf("errors" to listOf(
        mapOf("code" to field, "uid" to null, "message" to message, "details" to null))))

    private companion object {
        const val RECENT_TRIPS = 5
        val RIDE_BADGES = listOf(Triple(401, "First ride", 1), Triple(402, "Five rides", 5), Triple(403, "Ten rides", 10))
        /** The host of the app's own links (deeplinking/EnvironmentLinks.kt), which it routes inside the app. */
        const val LINK_HOST = "my.example"
        /** The catalogue's picture: a plain blue 48-pixel square (PNG). */
        val PLACEHOLDER_PICTURE: ByteArray = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOklEQVR42u3OQQ0AAAgEoCthRHsazRbOBxsBSPW8EiEhISEhISEhISEhISEhISEhISEhISEhISGhOwvTPgqm3P3V7wAAAABJRU5ErkJggg==")
        val NOTIFICATION_TYPES = listOf("low_battery" to "bike", "announcements" to "news", "marketing" to "news",
            "tips" to "news", "new_joiners" to "community", "top_ranking" to "community", "achievements" to "community",
            "personal_records" to "community")
        const val MAINTENANCE_INTERVAL_KM = 1000.0
        const val HOTSPOT_COLLAPSE_METRES = 500
        const val HOTSPOT_EXPAND_METRES = 100
        /** The help-centre articles, by category. */
        val ARTICLES = listOf(
            mapOf("id" to 9001, "category" to "battery", "title" to "Charging your battery"),
            mapOf("id" to 9002, "category" to "battery", "title" to "Storing the battery in winter"),
            mapOf("id" to 9101, "category" to "app", "title" to "Pairing your bike with the app"))
        val RELEASE_FILES = mapOf(
            "firmware-4.2.0.zip" to "PK firmware 4.2.0".toByteArray(), "battery-7.bin" to "battery firmware 7".toByteArray(),
            "charger-1.1.0.bin" to "charger firmware 1.1.0".toByteArray(), "cockpit-2.0.3.bin" to "cockpit firmware 2.0.3".toByteArray())
        val CHALLENGES = listOf(
            mapOf("name" to "Hit", "description" to "Reach the target power", "how_to_play" to "Pedal hard", "type" to "HIT",
                "max_level" to 5, "level_description" to "Hold the power before the time runs out", "timeout" to 30, "target_power" to 250),
            mapOf("name" to "Burn", "description" to "Burn the calories", "how_to_play" to "Keep pedalling", "type" to "BURN",
                "max_level" to 5, "level_description" to "Burn them before the time runs out", "timeout" to 600, "target_calories" to 50),
            mapOf("name" to "Push", "description" to "Hold the power", "how_to_play" to "Pedal steadily", "type" to "PUSH",
                "max_level" to 5, "level_description" to "Hold it for the whole duration", "timeout" to 120, "target_duration" to 60,
                "target_power" to 180))
        val MILESTONE_CONFIGURATION = mapOf(
            "calories" to mapOf("start_threshold" to 3, "refresh_at_value" to 50),
            "distance" to mapOf("start_threshold" to 100, "refresh_at_value" to 1000),
            "moving_time" to mapOf("start_threshold" to 60, "refresh_at_value" to 600))
        const val SLOT_DAYS = 7
        val SLOT_HOURS = listOf(9, 11, 14, 16)
        val SLOT_LENGTH: java.time.Duration = java.time.Duration.ofHours(2)
        const val TECHNICIAN_RANGE_KM = 30.0
        /** The service area reaches further than the technicians' nearest search: an address in it may have none near. */
        const val SERVICE_AREA_KM = 60.0
        const val SINCE = "2024-01-08T09:00:00Z"
        val SERVICE_CENTERS = listOf(
            serviceCenter("Atelier Centre", 50.850, 4.349, "Rue Neuve 1, Brussels", "Brussels"),
            serviceCenter("Atelier Gand", 51.051, 3.722, "Veldstraat 2, Ghent", "Ghent"))

        fun serviceCenter(name: String, latitude: Double, longitude: Double, address: String, city: String) = mapOf(
            "name" to name, "access_notes" to null, "certified_cowboy_reseller" to true, "certified_repair_center" to true,
            "phone_number" to "+3220000000", "booking_url" to null, "website_url" to "https://$LINK_HOST/centers",
            "formatted_address" to address, "city_name" to city, "coordinates" to mapOf("latitude" to latitude, "longitude" to longitude),
            "opening_periods" to mapOf("open_all_time" to false, "open_now" to false, "closes_soon" to false,
                "translated_opening_status" to "Opens at 9:00", "colors" to mapOf("open" to "#2E7D32", "closed" to "#C62828", "closes_soon" to "#F9A825"),
                "days" to (1..7).map { day -> mapOf("day_number" to day, "current_day" to false, "open_this_day" to (day <= 6),
                    "open_all_day" to false, "translated_day_name" to java.time.DayOfWeek.of(day).name.lowercase().replaceFirstChar { it.uppercase() },
                    "translated_day_abbr" to java.time.DayOfWeek.of(day).name.take(3).lowercase(),
                    "opening_periods" to if (day <= 6) listOf(listOf("09:00", "18:00")) else emptyList()) }))
        /**
         * The places that place search and reverse geocoding know: a few landmarks near Brussels, Antwerp and Liège,
         * and the service centres, each with its street address (and street number, where it has one).
         */
        val GAZETTEER = listOf(
            gazetteerPlace("place-atomium", "Atomium", "Place de l'Atomium 1", "1", "Brussels", 50.8949, 4.3415),
            gazetteerPlace("place-grand-place", "Grand-Place", "Grand-Place", null, "Brussels", 50.8467, 4.3525),
            gazetteerPlace("place-antwerp-central", "Antwerpen-Centraal", "Koningin Astridplein 27", "27", "Antwerp", 51.2172, 4.4211),
            gazetteerPlace("place-liege-guillemins", "Liège-Guillemins", "Place des Guillemins 2", "2", "Liège", 50.6244, 5.5669)
        ) + SERVICE_CENTERS.map { centre ->
            val street = (centre["formatted_address"] as String).substringBefore(", ")
            val at = centre["coordinates"] as Map<*, *>
            gazetteerPlace("place-" + centre["name"].toString().lowercase().replace(' ', '-'), centre["name"] as String, street,
                street.substringAfterLast(' ').takeIf { it.all(Char::isDigit) }, centre["city_name"] as String,
                at["latitude"] as Double, at["longitude"] as Double)
        }

        /** A place as the app's Place model reads it; a search result has no id, type or label of the rider's. */
        fun gazetteerPlace(placeId: String, name: String, street: String, number: String?, city: String, latitude: Double,
                           longitude: Double) = mapOf("place_id" to placeId, "name" to name, "address" to street,
            "full_address" to "$street, $city", "street_number" to number, "latitude" to latitude, "longitude" to longitude)
        val PRODUCTS = listOf(
            mapOf("title" to "Brake pads", "sku" to "ACC-PADS", "price" to 24.0, "full_price" to null, "currency" to "EUR",
                "image_url" to null, "handle" to "spare-brake-pads", "product_variant_url" to "https://$LINK_HOST/shop/spare-brake-pads"),
            mapOf("title" to "Tyre", "sku" to "ACC-TYRE", "price" to 39.0, "full_price" to 45.0, "currency" to "EUR",
                "image_url" to null, "handle" to "spare-tyre", "product_variant_url" to "https://$LINK_HOST/shop/spare-tyre"))
        val SKU = mapOf("code" to "BIKE-STD", "market" to "EU", "color" to "black", "color_hex" to "#000000",
            "features" to null, "grade" to null)
    }

    private fun now() = OffsetDateTime.now().toString()
}
