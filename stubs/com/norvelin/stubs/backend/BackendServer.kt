/*
 * Stand-in for the vendor's REST backend (the calls in ApiInterface), which cannot be had here: a
 * small HTTP server on 127.0.0.1 keeping drivers, devices, tokens, uploaded trips and activity
 * events in memory. Fleets come from fleets.json beside this file; demo-trips.json holds trips
 * already uploaded for the demo driver 209, whose trips the SDK's mock call reads.
 *
 * Everything it computes is the vendor's analytics stood in by plain rules on each trip's fixes
 * (speed_kmh, one value a fix):
 * - safety = 100 - 100 x share of fixes above 90 km/h; eco = 100 - |average speed - 70|;
 *   wear = 100 - 100 x "harsh", the share of steps between fixes whose speed changes by more than
 *   10 km/h; each clamped to 0..100, overall = their mean. A trip with fewer than two fixes cannot
 *   be profiled (424).
 * - Distance is the sum of great-circle steps, duration the first to last fix; CO2 is 0.12 kg a km
 *   (ideal 0.10). Place names are the fix's coordinates.
 * - Road types by speed band: motorway above 90 km/h, rural 50..90, urban below 50 (shares of the
 *   fixes; trip distances split by them).
 * - Trip detail: road surface good = 1 - harsh, fair = harsh; most impacted component brakes when
 *   harsh > 0.2, else tyres; most impacted factor travelling_too_fast when safety < 100, most
 *   frequent sudden_braking when harsh > 0, else "none".
 * - Trip profile: travelling_too_fast count = 100 - safety, sudden_braking contribution =
 *   100 x harsh; every wear component = the wear score but brakes = 100 - 200 x harsh.
 * - Aggregated profiles for last week, last month and all time: scores and road types are
 *   distance-weighted means over the period's trips; message of the day by the lowest score.
 *   Contributory factors (too fast 100 - safety, sudden braking 100 x harsh, aggressive
 *   100 - eco) are answered as shares of their sum (0..1), vehicle health (brakes 100 x harsh,
 *   tyres 100 - wear, engine (100 - eco) / 2) as shares of its sum in percent.
 * Fixed, for want of data: poor road surface 0, EV chargers passed 0, weather all "cloudy_or_fog"
 * with 0 km, road quality and road type locations all "good", countries "", element counts empty,
 * traffic CO2 0, every trend 0.
 */
package com.norvelin.stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class BackendServer(
    private val port: Int = 8089,
    private val apiKey: String = "local-api-key",
    private val tokenLifetimeMillis: Long = 15 * 60 * 1000L,
    private val refreshLifetimeMillis: Long = 24 * 60 * 60 * 1000L,
    private val clock: () -> Long = System::currentTimeMillis
) {
    private class Token(val driverId: Long, val expires: Long)
    private class Upload(val driverId: Long, val trip: JsonObject, val locations: List<JsonObject>)

    private val gson = Gson()
    private val ids = AtomicLong(200)
    private val fleets: List<JsonObject> = JsonParser.parseString(
        BackendServer::class.java.getResource("fleets.json")!!.readText()
    ).asJsonArray.map { it.asJsonObject }
    private val drivers = LinkedHashMap<String, JsonObject>()
    private val passwords = HashMap<String, String>()
    private val devices = LinkedHashMap<String, JsonObject>()
    private val accessTokens = HashMap<String, Token>()
    private val refreshTokens = HashMap<String, Token>()
    private val trips = LinkedHashMap<String, Upload>()
    /** Calls to the custom URLs refused for a wrong API key. */
    var refusedKeys = 0
        private set
    /** Activity events received, per driver id. */
    val activities = LinkedHashMap<String, MutableList<JsonObject>>()
    private var server: HttpServer? = null

    init {
        JsonParser.parseString(BackendServer::class.java.getResource("demo-trips.json")!!.readText())
            .asJsonArray.forEach { store(it.asJsonObject) }
    }

    fun start(): BackendServer = apply {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange -> synchronized(this@BackendServer) { handle(exchange) } }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            route(exchange.requestMethod, exchange.requestURI.path, query(exchange), exchange)
        } catch (e: Exception) {
            400 to error(e.message ?: "Bad request")
        }
        val bytes = body?.let { gson.toJson(it).toByteArray() } ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun route(method: String, path: String, query: Map<String, String>, exchange: HttpExchange): Pair<Int, JsonElement?> {
        val prefix = "/apiv1/whitelabel/app/1.2/"
        if (path == "/custom/trips" || path == "/custom/activities") {
            if (exchange.requestHeaders.getFirst("x-api-key") != apiKey) {
                refusedKeys++
                return 403 to error("Invalid API key")
            }
            val body = body(exchange)
            return if (path == "/custom/trips") 201 to JsonObject().apply { addProperty("uid", store(body)) }
            else storeActivities(body)
        }
        if (!path.startsWith(prefix)) return 404 to error("Not found")
        val parts = path.removePrefix(prefix).split("/")
        if (parts[0] == "public") return publicRoute(method, parts.drop(1), exchange)
        val driverId = bearer(exchange) ?: return 401 to error("Unauthorized")
        return privateRoute(method, parts.drop(1), query, exchange, driverId)
    }

    private fun publicRoute(method: String, parts: List<String>, exchange: HttpExchange): Pair<Int, JsonElement?> {
        return when {
            method == "POST" && parts == listOf("login") -> {
                val body = body(exchange)
                val username = body.string("username")
                val driver = drivers[username]
                if (driver == null || passwords[username] != body.string("password")) 401 to error("Invalid credentials")
                else 200 to login(driver["id"].asLong)
            }
            method == "POST" && parts == listOf("refresh_token") -> {
                val token = refreshTokens.remove(body(exchange).string("refresh_token"))
                if (token == null || token.expires < clock()) 401 to error("Invalid refresh token")
                else 200 to login(token.driverId)
            }
            method == "POST" && parts == listOf("drivers") -> {
                val body = body(exchange)
                val username = body.string("username") ?: return 400 to error("username is required")
                if (drivers.containsKey(username)) return 409 to error("Driver exists")
                val driver = JsonObject().apply {
                    addProperty("id", ids.incrementAndGet())
                    addProperty("username", username)
                    addProperty("name", "")
                    addProperty("email", "")
                    addProperty("phone_number", "")
                }
                drivers[username] = driver
                passwords[username] = body.string("password") ?: ""
                201 to driver
            }
            method == "GET" && parts.size == 2 && parts[0] == "drivers" ->
                drivers[parts[1]]?.let { 200 to it } ?: (404 to error("No such driver"))
            method == "POST" && parts == listOf("trips") -> {
                bearer(exchange) ?: return 401 to error("Unauthorized")
                val body = body(exchange)
                val uid = store(body)
                val upload = trips.getValue(uid)
                201 to JsonObject().apply {
                    addProperty("customer_foreign_key", body.string("organization_trip_identifier") ?: "")
                    addProperty("uid", uid)
                    addProperty("customer_id", body.long("customer_id"))
                    addProperty("device_id", body.string("device_id") ?: "")
                    addProperty("id", trips.size.toLong())
                    add("first_location", upload.locations.firstOrNull())
                    add("last_location", upload.locations.lastOrNull())
                }
            }
            method == "POST" && parts == listOf("activities") -> {
                bearer(exchange) ?: return 401 to error("Unauthorized")
                storeActivities(body(exchange))
            }
            else -> 404 to error("Not found")
        }
    }

    private fun privateRoute(
        method: String, parts: List<String>, query: Map<String, String>, exchange: HttpExchange, driverId: Long
    ): Pair<Int, JsonElement?> {
        return when {
            method == "GET" && parts.size == 2 && parts[0] == "fleets" ->
                fleets.firstOrNull { it.string("pin_code") == parts[1] }?.let { 200 to it } ?: (404 to error("Invalid Code"))
            method == "POST" && parts == listOf("devices") -> {
                val body = body(exchange)
                val fleetId = body.long("fleet_id")
                if (fleets.none { it["id"].asLong == fleetId }) return 404 to error("No such fleet")
                if (drivers.values.none { it["id"].asLong == body.long("driver_id") }) return 404 to error("No such driver")
                val device = JsonObject().apply {
                    addProperty("id", UUID.randomUUID().toString())
                    addProperty("organization_device_identifier", body.string("customer_foreign_key") ?: "")
                    addProperty("name", body.string("name") ?: "")
                    addProperty("os", body.string("os") ?: "")
                    addProperty("version", body.string("version") ?: "")
                    addProperty("fleet_id", fleetId)
                    addProperty("driver_id", body.long("driver_id"))
                }
                devices[device.string("id")!!] = device
                201 to device
            }
            method == "PUT" && parts.size == 2 && parts[0] == "drivers" -> {
                val driver = drivers.values.firstOrNull { it["id"].asLong == parts[1].toLong() }
                    ?: return 404 to error("No such driver")
                if (driver["id"].asLong != driverId) return 403 to error("Forbidden")
                val body = body(exchange)
                listOf("name", "email", "phone_number").forEach { key -> body.string(key)?.let { driver.addProperty(key, it) } }
                200 to driver
            }
            method == "GET" && parts == listOf("drivers", "me", "aggregated") -> 200 to aggregated(driverId, query["tz_timezone"])
            method == "GET" && parts.size == 3 && parts[0] == "drivers" && parts[2] == "trips" -> {
                val from = query["from_date"]?.let { parseDate(it, false) }
                val to = query["to_date"]?.let { parseDate(it, true) }
                val limit = query["limit"]?.toInt() ?: Int.MAX_VALUE
                200 to JsonArray().apply {
                    trips.filter { it.value.driverId == parts[1].toLong() && it.value.locations.size > 1 }
                        .map { (uid, upload) -> uid to start(upload) }
                        .filter { (_, start) -> (from == null || !start.isBefore(from)) && (to == null || !start.isAfter(to)) }
                        .sortedByDescending { it.second }
                        .take(limit)
                        .forEach { (uid, _) -> add(tripJson(uid, trips.getValue(uid))) }
                }
            }
            method == "GET" && parts.size in 4..5 && parts[0] == "drivers" && parts[2] == "trips" -> {
                val upload = trips[parts[3]]?.takeIf { it.driverId == parts[1].toLong() }
                    ?: return 404 to error("No such trip")
                if (upload.locations.size < 2) return 424 to error("The trip cannot be profiled")
                if (parts.size == 5 && parts[4] == "summary") 200 to summary(parts[3], upload) else 200 to detail(upload)
            }
            else -> 404 to error("Not found")
        }
    }

    // --- tokens ---

    private fun login(driverId: Long) = JsonObject().apply {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = Token(driverId, clock() + tokenLifetimeMillis)
        refreshTokens[refresh] = Token(driverId, clock() + refreshLifetimeMillis)
        addProperty("access_token", access)
        addProperty("expires_in", tokenLifetimeMillis / 1000)
        addProperty("refresh_expires_in", refreshLifetimeMillis / 1000)
        addProperty("refresh_token", refresh)
        addProperty("token_type", "Bearer")
    }

    private fun bearer(exchange: HttpExchange): Long? {
        val token = accessTokens[exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") ?: return null]
        return token?.takeIf { it.expires >= clock() }?.driverId
    }

    // --- uploads ---

    /** Keeps an uploaded trip under a new uid, for the driver it names. */
    private fun store(trip: JsonObject): String {
        val uid = UUID.randomUUID().toString()
        // Only what a fix says about itself is kept; the phone's own row ids are not.
        val locations = trip.getAsJsonArray("locations")?.map { fix ->
            JsonObject().apply {
                listOf("id_loc", "latitude", "longitude", "bearing", "speed_kmh", "date_time", "metadata")
                    .forEach { key -> fix.asJsonObject.get(key)?.let { add(key, it) } }
            }
        } ?: emptyList()
        trips[uid] = Upload(trip.long("driver_id"), trip, locations)
        return uid
    }

    private fun storeActivities(event: JsonObject): Pair<Int, JsonElement?> {
        val list = event.getAsJsonArray("activities") ?: return 400 to error("activities are required")
        activities.getOrPut(event.string("driver_id") ?: "") { mutableListOf() }.addAll(list.map { it.asJsonObject })
        return 201 to null
    }

    // --- analytics stand-in (see the rule at the top) ---

    private class Scores(val safety: Double, val eco: Double, val wear: Double, val distance: Double, val duration: Double,
                         val motorway: Double, val rural: Double, val urban: Double, val harsh: Double) {
        val overall get() = (safety + eco + wear) / 3
    }

    private fun scores(upload: Upload): Scores {
        val speeds = upload.locations.map { it["speed_kmh"]?.asDouble ?: 0.0 }
        val n = speeds.size.toDouble()
        val changes = speeds.zipWithNext { a, b -> abs(b - a) > 10 }.count { it } / maxOf(1.0, n - 1)
        val distance = upload.locations.zipWithNext { a, b -> haversine(a, b) }.sum()
        val duration = (time(upload.locations.last()).toEpochSecond() - time(upload.locations.first()).toEpochSecond()).toDouble()
        return Scores(
            safety = clamp(100 - 100 * speeds.count { it > 90 } / n),
            eco = clamp(100 - abs(speeds.average() - 70)),
            wear = clamp(100 - 100 * changes),
            distance = distance, duration = duration,
            motorway = speeds.count { it > 90 } / n, rural = speeds.count { it in 50.0..90.0 } / n,
            urban = speeds.count { it < 50 } / n, harsh = changes
        )
    }

    private fun summary(uid: String, upload: Upload) = JsonObject().apply {
        val s = scores(upload)
        addProperty("id", trips.keys.indexOf(uid) + 1)
        addProperty("safety_score", s.safety)
        addProperty("eco_score", s.eco)
        addProperty("wear_score", s.wear)
        addProperty("start_location_name", place(upload.locations.first()))
        addProperty("end_location_name", place(upload.locations.last()))
        addProperty("start_time", ISO.format(time(upload.locations.first())))
        addProperty("end_time", ISO.format(time(upload.locations.last())))
        addProperty("duration", s.duration)
        addProperty("distance", s.distance)
        addProperty("uidTrip", uid)
    }

    private fun detail(upload: Upload) = JsonObject().apply {
        val s = scores(upload)
        add("percentage_road_surfaces", JsonObject().apply {
            addProperty("good_surface", 100 * (1 - s.harsh))
            addProperty("fair_surface", 100 * s.harsh)
            addProperty("poor_surface", 0.0)
        })
        addProperty("most_impacted_component", if (s.harsh > 0.2) "brakes" else "tyres")
        addProperty("co2_emission", s.distance * 0.12)
        addProperty("nb_ev_chargers_passed_by", 0)
        addProperty("most_impacted_cf", if (s.safety < 100) "travelling_too_fast" else "none")
        addProperty("most_frequent_cf", if (s.harsh > 0) "sudden_braking" else "none")
        add("locations", JsonArray().apply { upload.locations.forEach { add(it) } })
    }

    /** The server's view of a trip: its own id and the uploaded identifiers, with summary and profile. */
    private fun tripJson(uid: String, upload: Upload) = JsonObject().apply {
        addProperty("id", trips.keys.indexOf(uid) + 1)
        listOf("organization_trip_identifier", "customer_id", "device_id", "driver_id", "metadata")
            .forEach { key -> upload.trip.get(key)?.let { add(key, it) } }
        addProperty("uid", uid)
        add("trip_summary", summary(uid, upload))
        val s = scores(upload)
        val first = upload.locations.first()
        val last = upload.locations.last()
        add("trip_profile", JsonObject().apply {
            addProperty("duration", s.duration)
            addProperty("distance", s.distance)
            addProperty("start_datetime_utc", ISO.format(time(first).withOffsetSameInstant(ZoneOffset.UTC)))
            addProperty("end_datetime_utc", ISO.format(time(last).withOffsetSameInstant(ZoneOffset.UTC)))
            addProperty("start_datetime_local", ISO.format(time(first)))
            addProperty("end_datetime_local", ISO.format(time(last)))
            addProperty("start_latitude", first["latitude"].asDouble)
            addProperty("start_longitude", first["longitude"].asDouble)
            addProperty("end_latitude", last["latitude"].asDouble)
            addProperty("end_longitude", last["longitude"].asDouble)
            addProperty("start_location_name", place(first))
            addProperty("end_location_name", place(last))
            addProperty("number_of_locations", upload.locations.size)
            add("trip_context_profile", JsonObject().apply {
                addProperty("avg_speed", upload.locations.map { it["speed_kmh"].asDouble }.average())
                addProperty("motorway_distance", s.distance * s.motorway)
                addProperty("rural_distance", s.distance * s.rural)
                addProperty("urban_distance", s.distance * s.urban)
                addProperty("countries", "")
                add("road_quality_distance", JsonObject().apply { addProperty("good", s.distance) })
                add("road_type_locations", JsonObject().apply { addProperty("good", upload.locations.size) })
                add("weather_distance", JsonObject().apply { addProperty("cloudy_or_fog", 0.0) })
                add("element_counts", JsonObject())
            })
            add("trip_eco_profile", JsonObject().apply {
                addProperty("co2_emmited", s.distance * 0.12)
                addProperty("traffic_co2_emmited", 0.0)
                addProperty("eco_score", s.eco)
            })
            add("trip_safety_profile", JsonObject().apply {
                addProperty("safety_score", s.safety)
                add("contributory_factors_count", JsonObject().apply { addProperty("travelling_too_fast", 100 - s.safety) })
                add("contributory_factors_contribution", JsonObject().apply { addProperty("sudden_braking", 100 * s.harsh) })
            })
            add("trip_wear_profile", JsonObject().apply {
                addProperty("wear_score", s.wear)
                listOf("battery_score", "body_score", "engine_score", "suspension_score", "transmission_score", "tyres_score")
                    .forEach { addProperty(it, s.wear) }
                addProperty("brakes_score", clamp(100 - 200 * s.harsh))
            })
        })
    }

    /** Last week, last month and all time, in that order. */
    private fun aggregated(driverId: Long, timezone: String?): JsonArray {
        val zone = timezone?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneOffset.UTC
        val now = Instant.ofEpochMilli(clock()).atZone(zone).toOffsetDateTime()
        val own = trips.values.filter { it.driverId == driverId && it.locations.size > 1 }
        val first = own.minOfOrNull { start(it) } ?: now
        return JsonArray().apply {
            listOf(now.minusWeeks(1), now.minusMonths(1), minOf(first, now)).forEach { from ->
                val period = own.filter { !start(it).isBefore(from) }.map { scores(it) }
                add(profile(period, from, now))
            }
        }
    }

    private fun profile(period: List<Scores>, from: OffsetDateTime, to: OffsetDateTime) = JsonObject().apply {
        val distance = period.sumOf { it.distance }
        fun mean(f: (Scores) -> Double) =
            if (period.isEmpty()) 0.0 else period.sumOf { f(it) * maxOf(it.distance, 1e-9) } / period.sumOf { maxOf(it.distance, 1e-9) }
        val safety = mean { it.safety }
        val eco = mean { it.eco }
        val wear = mean { it.wear }
        addProperty("message_of_the_day", when {
            period.isEmpty() -> "Drive to get your first score"
            safety <= eco && safety <= wear -> "Keep to the speed limits to raise your safety score"
            eco <= wear -> "A steady speed saves fuel"
            else -> "Brake and accelerate gently to spare your car"
        })
        addProperty("from_date", ISO.format(from))
        addProperty("to_date", ISO.format(to))
        add("driver_profile", JsonObject().apply {
            addProperty("overall_score", mean { it.overall })
            addProperty("safety_score", safety)
            addProperty("eco_score", eco)
            addProperty("wear_score", wear)
            addProperty("distance", distance)
            addProperty("duration", period.sumOf { it.duration }.toInt())
            addProperty("n_trips", period.size)
            addProperty("co2_emissions", distance * 0.12)
            addProperty("co2_emissions_ideal", distance * 0.10)
            add("road_type_dist", JsonObject().apply {
                addProperty("motorway", 100 * mean { it.motorway })
                addProperty("rural", 100 * mean { it.rural })
                addProperty("urban", 100 * mean { it.urban })
            })
            // Each list as shares of one whole: factors 0..1, vehicle health in percent.
            add("contributory_factors", factors(1.0,
                "travelling_too_fast" to 100 - safety, "sudden_braking" to 100 * mean { it.harsh }, "aggressive_driving" to 100 - eco))
            add("vehicle_health", factors(100.0,
                "brakes_wear" to 100 * mean { it.harsh }, "tyres_wear" to 100 - wear, "engine_wear" to (100 - eco) / 2))
        })
    }

    private fun factors(whole: Double, vararg values: Pair<String, Double>) = JsonArray().apply {
        val sum = values.sumOf { it.second }
        values.forEach { (name, value) ->
            add(JsonObject().apply {
                addProperty("name", name)
                addProperty("avg_contribution", if (sum > 0) whole * value / sum else 0.0)
                addProperty("trend", 0)
            })
        }
    }

    // --- helpers ---

    private fun start(upload: Upload) = time(upload.locations.first())

    private fun time(location: JsonObject): OffsetDateTime = OffsetDateTime.parse(location.string("date_time"), FIX_TIME)

    private fun place(location: JsonObject) =
        String.format(java.util.Locale.US, "%.4f, %.4f", location["latitude"].asDouble, location["longitude"].asDouble)

    private fun haversine(a: JsonObject, b: JsonObject): Double {
        val lat1 = Math.toRadians(a["latitude"].asDouble)
        val lat2 = Math.toRadians(b["latitude"].asDouble)
        val dLat = lat2 - lat1
        val dLon = Math.toRadians(b["longitude"].asDouble - a["longitude"].asDouble)
        val h = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLon / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }

    private fun clamp(value: Double) = value.coerceIn(0.0, 100.0)

    private fun parseDate(text: String, endOfDay: Boolean): OffsetDateTime =
        runCatching { OffsetDateTime.parse(text) }.getOrElse {
            val day = LocalDate.parse(text.take(10))
            (if (endOfDay) day.plusDays(1).atStartOfDay().minusNanos(1) else day.atStartOfDay()).atOffset(ZoneOffset.UTC)
        }

    private fun body(exchange: HttpExchange): JsonObject =
        JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery?.split("&")?.filter { "=" in it }?.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        } ?: emptyMap()

    private fun error(message: String) = JsonObject().apply { addProperty("message", message) }

    private fun JsonObject.string(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun JsonObject.long(key: String): Long = get(key)?.takeIf { !it.isJsonNull }?.asLong ?: 0L

    companion object {
        /** How the SDK writes a fix's time, e.g. 2026-05-01T08:00:00.000+0200. */
        private val FIX_TIME: DateTimeFormatter = DateTimeFormatterBuilder()
            .appendPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]").appendPattern("[XXX][XX][X]").toFormatter()
        /** How summaries give times, as the SDK's toDate() reads them. */
        private val ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
    }
}
