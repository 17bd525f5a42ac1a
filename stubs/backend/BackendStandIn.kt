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
                       val headers: Map<String, String>, val body: Map<String, Any?>)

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
    private var nextId = 1

    val url: String
        get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): BackendStandIn {
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
        return this
    }

    override fun close() {
        server.stop(0)
    }

    private fun answer(exchange: HttpExchange) {
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val isJson = exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/json") == true
        val call = Call(
            exchange.requestMethod,
            exchange.requestURI.path.split('/').filter { it.isNotEmpty() },
            exchange.requestURI.rawQuery?.split('&')?.associate {
                it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            } ?: emptyMap(),
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() },
            if (isJson && text.isNotBlank()) mapAdapter.fromJson(text) ?: emptyMap() else emptyMap()
        )
        val reply = synchronized(this) { route(call) }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        val bytes = reply.body?.let { jsonAdapter.toJson(it).toByteArray() } ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json")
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
                account.user.putAll(call.body.filterKeys { it in account.user && it != "id" && it != "email" })
                account.user["updated_at"] = now()
                Reply(200, mapOf("data" to account.user))
            }
            p == listOf("users", "me") && call.method == "DELETE" -> {
                accounts.remove(account)
                sessions.values.removeAll { it == account }
                Reply(204)
            }
            p.take(3) == listOf("users", "me", "places") -> places(call, places.getOrPut(account) { mutableListOf() })
            p == listOf("activations") && call.method == "POST" -> activate(call, account)
            p == listOf("bikes", "nicknames") && call.method == "GET" ->
                Reply(200, mapOf("nicknames" to listOf("Bolt", "Comet", "Dash"), "language" to "en", "color" to "black"))
            p.firstOrNull() == "bikes" || p.firstOrNull() == "passkeys" -> bikes(call, account)
            p.take(2) == listOf("cms", "service_requests") ->
                serviceRequests(call, serviceRequests.getOrPut(account) { mutableListOf() })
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
            "crash_detection" to mapOf("contacts" to emptyList<Any>(), "max_contacts" to 3),
            "available_languages" to listOf("en"), "emergency_phone_number" to "112",
            "referral_program" to mapOf("enabled" to false, "dashboard_link" to null),
            "profile_link" to "", "sync_strava" to false, "strava_authorized" to false,
            "sync_google_fit" to false, "in_app_shop_enabled" to false, "human_efficiency_factor" to 1.0
        )
        val account = Account(user, password)
        accounts.add(account)
        return Reply(200, mapOf("data" to user), newSession(account))
    }

    private fun signIn(call: Call): Reply {
        val account = accounts.firstOrNull { it.user["email"] == call.body["email"] && it.password == call.body["password"] }
            ?: return error(401, "credentials", "invalid email or password")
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
        val bike = mutableMapOf<String, Any?>(
            "id" to nextId++, "stolen" to false, "crashed" to false, "seen_at" to now(),
            "last_crash_started_at" to null, "pcb_battery_state_of_charge" to 100,
            "battery_state_of_charge_updated_at" to now(), "battery_state_of_charge" to 100, "activated_at" to now(),
            "mac_address" to mac, "position" to null, "autonomy" to 70.0, "passkey" to passkeyOf(mac),
            "nickname" to null, "total_distance" to 0.0, "total_duration" to 0, "total_co2_saved" to 0,
            "serial_number" to null, "model" to mapOf("name" to "Bike", "description" to "Electric bike"),
            "firmware_version" to null, "sku" to SKU, "duration_modifier" to 1.0,
            "insurance_conditions" to mapOf("starts_at" to null, "min_trip_distance" to 0.0, "passed" to false),
            "user" to null, "settings" to noSettings, "pending_settings" to noSettings,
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
            p.size == 2 && p[0] == "passkeys" && call.method == "GET" ->
                if (p[1] == bike["mac_address"]) Reply(200, mapOf("passkey" to bike["passkey"], "sku" to SKU))
                else error(404, "mac_address", "no such bike")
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
            p.size == 3 && p[2] == "status" && call.method == "POST" -> {
                (call.body["battery_state_of_charge"] as Number?)?.let { bike["battery_state_of_charge"] = it.toInt() }
                bike["battery_state_of_charge_updated_at"] = call.body["received_at"] ?: now()
                bike["seen_at"] = now()
                Reply(204)
            }
            else -> error(404, "path", "no such endpoint")
        }
    }

    /** A created request is open, listed, can be validated and deleted; the oldest open one is served apart. */
    private fun serviceRequests(call: Call, list: MutableList<MutableMap<String, Any?>>): Reply {
        val rest = call.path.drop(2)
        val request = rest.firstOrNull()?.toIntOrNull()?.let { id -> list.firstOrNull { it["id"] == id } }
        return when {
            rest.isEmpty() && call.method == "GET" -> Reply(200, list)
            rest.isEmpty() && call.method == "POST" -> {
                val type = call.body["service_type"] as? String ?: return error(422, "service_type", "is required")
                val created = mutableMapOf<String, Any?>(
                    "id" to nextId++, "status" to "draft", "title" to type, "button" to null, "technician" to null,
                    "customer_survey" to null, "show_customer_survey" to false, "description" to call.body["address"],
                    "get_ready" to null, "tracking" to null, "included_services" to call.body["accepted_slugs"],
                    "location" to null, "order" to null, "appointment_comment" to null, "cancellable" to true,
                    "appointment_location_updatable" to true, "updated_at" to now(), "return_shipment" to null,
                    "appointment" to null, "timed_event" to null
                )
                list.add(created)
                val free = mapOf("title" to "Included", "price" to "0.00")
                Reply(200, mapOf("id" to created["id"], "service_type" to type, "items" to emptyList<Any>(),
                    "tasks" to emptyList<Any>(), "travel" to free, "total_fee" to free, "address" to call.body["address"],
                    "coordinates" to call.body["coordinates"], "conditions_for_booking_text" to null))
            }
            rest == listOf("oldest_active") && call.method == "GET" ->
                list.firstOrNull { it["status"] == "open" }?.let { Reply(200, it) } ?: error(404, "service_request", "none active")
            request == null -> error(404, "id", "no such service request")
            rest.size == 1 && call.method == "GET" -> Reply(200, request)
            rest.size == 1 && call.method == "DELETE" -> {
                list.remove(request)
                Reply(204)
            }
            rest.getOrNull(1) == "validate" && call.method == "POST" -> {
                request["status"] = "open"
                request["updated_at"] = now()
                Reply(204)
            }
            else -> error(404, "path", "no such endpoint")
        }
    }

    /** Declaring the bike stolen opens a theft case; its status follows what the user reports. */
    private fun theft(call: Call, account: Account): Reply {
        @Suppress("UNCHECKED_CAST")
        val bike = account.user["bike"] as MutableMap<String, Any?>? ?: return error(404, "bike", "no bike activated")
        return when (call.method) {
            "GET" -> thefts[account]?.let { Reply(200, it) } ?: error(404, "theft", "no theft declared")
            "PUT" -> {
                val status = (call.body["theft"] as Map<*, *>?)?.get("user_status") as String?
                    ?: return error(422, "user_status", "is required")
                thefts.getOrPut(account) { mutableMapOf("url" to "${url}thefts/${bike["id"]}") }["user_status"] = status
                bike["stolen"] = status != "found"
                Reply(204)
            }
            else -> error(404, "path", "no such endpoint")
        }
    }

    /** A bike's passkey is derived from its MAC address, so asking twice gives the same key. */
    private fun passkeyOf(mac: String) = UUID.nameUUIDFromBytes(mac.toByteArray()).toString().replace("-", "").take(16)

    private fun newPlace(placeId: Any?, type: String?, label: Any?) = mutableMapOf(
        "id" to nextId++, "place_id" to placeId, "type" to type, "user_label" to label, "distance" to null,
        "name" to label, "address" to null, "full_address" to null, "latitude" to null, "longitude" to null,
        "last_navigated_at" to null, "street_number" to null
    )

    /** The body that the app's ErrorMappingInterceptor reads as an ErrorResponse. */
    private fun error(code: Int, field: String, message: String) = Reply(code, mapOf("errors" to listOf(
        mapOf("code" to field, "uid" to null, "message" to message, "details" to null))))

    private companion object {
        val SKU = mapOf("code" to "BIKE-STD", "market" to "EU", "color" to "black", "color_hex" to "#000000",
            "features" to null, "grade" to null)
    }

    private fun now() = OffsetDateTime.now().toString()
}
