// Stand-in for the game's backend: a small JDK HTTP server on 127.0.0.1 answering the app's API (maps/api-and-server.md §1) from in-memory state seeded from backend/seed.json.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Random
import java.util.UUID

class BackendServer(port: Int = 0, seed: String = readSeed()) {

    class Fail(val status: Int, val code: String, message: String? = null) : RuntimeException(message)

    private class Call(val user: JsonObject?, val fields: Map<String, List<String>>) {
        fun opt(name: String) = fields[name]?.firstOrNull()
        fun str(name: String) = opt(name)?.takeIf { it.isNotBlank() } ?: throw Fail(400, "invalid_params", "$name is missing")
        fun int(name: String, def: Int) = opt(name)?.toIntOrNull() ?: def
        val me get() = user ?: throw Fail(401, "unauthorized", "Not logged in")
    }

    /** The whole state, as seeded and changed since; tests may read it. */
    val state: JsonObject = JsonParser().parse(seed).asJsonObject
    val feedback = mutableListOf<Map<String, String?>>()
    private val tokens = mutableMapOf<String, Int>()
    private val usedPurchases = mutableSetOf<String>()
    private val random = Random(7)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = mutableListOf<Triple<String, Regex, (Call, List<String>) -> JsonElement>>()

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port$PREFIX"

    init {
        server.createContext("/") { handle(it) }
        route("POST", "users/unique_identifier_login") { c, _ -> login(c, "unique_identifier", c.opt("unique_identifier")) }
        route("POST", "users/google_login") { c, _ -> login(c, "google_id", c.str("id_token")) }
        route("POST", "users/fb_login") { c, _ -> login(c, "fb_id", c.str("fbId").also { c.str("fbToken") }) }
        route("POST", "users/user_info") { c, _ -> userJson(c.me) }
        route("POST", "users/push_token") { c, _ -> c.me.addProperty("push_token", c.str("token")); JsonObject() }
        route("POST", "users/logout") { c, _ -> val id = c.me.id; tokens.values.removeAll { it == id }; JsonObject() }
        route("POST", "users/offerwall_impression") { c, _ -> c.me; c.str("is_video"); JsonObject() }
        route("POST", "send_feedback") { c, _ ->
            c.me; feedback += mapOf("title" to c.str("title"), "body" to c.str("body"), "email" to c.opt("email"), "data" to c.opt("data"))
            JsonObject()
        }
        route("POST", "inapp/validate_(android|amazon)_purchase") { c, _ -> validatePurchase(c.me, c.str("sku"), c.str("purchase_token")) }
        route("POST", "activate_referral_code") { c, _ -> activateReferral(c.me, c.str("code")) }
        route("GET", "referrals") { c, _ -> referral(c.me) }
        route("GET", "cases/list_types") { c, _ -> c.me; state["case_types"] }
        route("GET", "cases/show") { c, _ -> c.me; caseContent(c.opt("case_type")) }
        route("POST", "cases/open") { c, _ -> openCase(c.me, c.opt("case_type"), c.opt("boosted") == "true") }
        route("GET", "prizes") { c, _ -> page(list("prizes", c.me, "opened_at"), c) }
        route("GET", "prizes/show") { c, _ -> advance(prize(c.me, c.int("id", -1))) }
        route("POST", "prizes/trade") { c, _ -> c.fields["prize_ids[]"].orEmpty().ifEmpty { throw Fail(400, "invalid_params", "prize_ids[] is missing") }
            .forEach { send(c.me, prize(c.me, it.toIntOrNull() ?: -1), setOf("reserved")) }; tradeResult() }
        route("POST", "prizes/(\\d+)/retry") { c, p -> send(c.me, prize(c.me, p[0].toInt()), RETRY_STATUSES); tradeResult() }
        route("POST", "users/set_trade_url") { c, _ -> setTradeUrl(c.me, c.str("trade_url")) }
        route("POST", "puzzles/list") { c, _ -> c.me; state["puzzles"] }
        route("GET", "user_transactions") { c, _ -> page(list("transactions", c.me, "created_at"), c) }
        route("GET", "blog_posts") { c, _ -> page(arr("blog_posts").map { post(it.asJsonObject, c.me) }.sortedByDescending { it.s("published_at") }, c) }
        route("POST", "blog_posts/(\\d+)/(like|dislike)") { c, p -> like(c.me, p[0].toInt(), p[1] == "like") }
        route("GET", "cases_top") { c, _ -> top(c.me) }
    }

    fun start(): BackendServer = apply { server.start() }

    fun stop() = server.stop(0)

    /** Issues a token for the user with this id, as a login would. */
    fun tokenFor(userId: Int): String = UUID.randomUUID().toString().also { tokens[it] = userId }

    private fun route(method: String, path: String, action: (Call, List<String>) -> JsonElement) {
        routes += Triple(method, Regex(path), action)
    }

    private fun handle(ex: HttpExchange) {
        val (status, body) = try {
            synchronized(this) { 200 to dispatch(ex) }
        } catch (f: Fail) {
            f.status to JsonObject().apply { addProperty("code", f.code); addProperty("message", f.message) }
        } catch (e: Exception) {
            500 to JsonObject().apply { addProperty("code", "internal_error"); addProperty("message", e.toString()) }
        }
        val bytes = GsonBuilder().disableHtmlEscaping().create().toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(ex: HttpExchange): JsonElement {
        val path = ex.requestURI.path
        if (!path.startsWith(PREFIX)) throw Fail(404, "not_found", path)
        val sub = path.removePrefix(PREFIX)
        val matching = routes.filter { it.second.matches(sub) }
        val route = matching.firstOrNull { it.first == ex.requestMethod }
            ?: throw if (matching.isEmpty()) Fail(404, "not_found", path) else Fail(405, "method_not_allowed", ex.requestMethod)
        val fields = parseForm(ex.requestURI.rawQuery) + parseForm(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        val user = ex.requestHeaders.values.flatten().map { it.removePrefix("Bearer ").trim() }
            .firstNotNullOfOrNull { tokens[it] }?.let { id -> users().first { it.id == id } }
        return route.third(Call(user, fields), route.second.matchEntire(sub)!!.groupValues.drop(1))
    }

    private fun login(c: Call, key: String, id: String?): JsonElement {
        c.str("device_fingerprint")
        val user = users().firstOrNull { id != null && it.s(key) == id } ?: state["new_user"].asJsonObject.deepCopy().also {
            val newId = (users().maxOfOrNull { u -> u.id } ?: 0) + 1
            it.addProperty("id", newId); it.addProperty("login", "player$newId")
            it.addProperty("referral_code", "CODE$newId"); it.addProperty("code_activated", false); it.addProperty(key, id ?: UUID.randomUUID().toString())
            arr("users").add(it)
        }
        c.opt("push_token")?.let { user.addProperty("push_token", it) }
        return userJson(user).apply { addProperty("auth_token", tokenFor(user.id)) }
    }

    private fun userJson(user: JsonObject) = user.deepCopy().apply { PRIVATE.forEach { remove(it) } }

    private fun validatePurchase(user: JsonObject, sku: String, token: String): JsonElement {
        val cents = state["store"].asJsonObject[sku]?.asLong ?: throw Fail(400, "invalid_purchase", "Unknown sku $sku")
        if (usedPurchases.add(token)) credit(user, cents, "Purchase $sku")
        return JsonObject()
    }

    private fun activateReferral(user: JsonObject, code: String): JsonElement {
        val owner = users().firstOrNull { it.s("referral_code").equals(code, true) && it.id != user.id }
            ?: throw Fail(400, "invalid_referral_code", "No such code")
        if (user.b("code_activated")) throw Fail(400, "referral_code_already_activated", "A code is already activated")
        user.addProperty("code_activated", true)
        user.addProperty("referred_by", owner.id)
        credit(user, state["referral"].asJsonObject["activation_bonus"].asLong, "Referral code $code")
        return JsonObject()
    }

    private fun referral(user: JsonObject) = JsonObject().apply {
        val conf = state["referral"].asJsonObject
        val invited = users().filter { it.get("referred_by")?.asInt == user.id }
        addProperty("referral_code", user.s("referral_code"))
        addProperty("referrals_text", conf.s("referrals_text"))
        addProperty("share_text", conf.s("share_text")?.format(user.s("referral_code")))
        addProperty("code_activated", user.b("code_activated"))
        add("rank_data", user["rank_data"])
        addProperty("referrals_count", invited.size)
        add("income_by_users", JsonArray().apply {
            invited.forEach { add(JsonObject().apply { addProperty("login", it.s("login")); addProperty("amount", 0) }) }
        })
    }

    private fun caseContent(type: String?): JsonObject {
        val cases = state["cases"].asJsonObject
        val key = type ?: cases.keySet().first()
        return cases[key]?.asJsonObject ?: throw Fail(404, "not_found", "No case $key")
    }

    private fun openCase(user: JsonObject, type: String?, boosted: Boolean): JsonElement {
        val content = caseContent(type)
        val boost = content["boost_info"]?.takeIf { it.isJsonObject }?.asJsonObject
        val price = content["open_case"].asLong + if (boosted && boost?.b("enabled") == true) boost["price"].asLong else 0L
        if (user["user_balance"].asLong < price) throw Fail(400, "insufficient_funds", "Not enough coins")
        credit(user, -price, "Case ${type ?: ""} opened")
        val item = content["items"].asJsonArray.let { it[random.nextInt(it.size())].asJsonObject.deepCopy() }
        val now = now()
        user.addProperty("cases_count", (user.get("cases_count")?.asInt ?: 0) + 1)
        user["rank_data"]?.takeIf { it.isJsonObject }?.asJsonObject?.let { it.addProperty("opened_cases", it["opened_cases"].asInt + 1) }
        if (item.b("is_coins")) {
            credit(user, (item["price"].asFloat * 100).toLong(), item.s("name"))
        } else {
            arr("prizes").add(JsonObject().apply {
                addProperty("id", (arr("prizes").maxOfOrNull { it.asJsonObject.id } ?: 100) + 1)
                addProperty("user_id", user.id); add("price", item["price"]); add("name", item["name"]); add("icon_url", item["icon_url"])
                addProperty("created_at", now); addProperty("order_status", "reserved"); addProperty("status", "opened")
                addProperty("expires_at", Instant.parse(now).plus(7, ChronoUnit.DAYS).toString()); addProperty("opened_at", now)
            })
            item.addProperty("expires_at", Instant.parse(now).plus(7, ChronoUnit.DAYS).toString())
        }
        return item.apply { add("user", userJson(user)) }
    }

    private fun prize(user: JsonObject, id: Int) = list("prizes", user, "opened_at").firstOrNull { it.id == id }
        ?: throw Fail(404, "not_found", "No prize $id")

    /** Trade and retry hand the prize to the bot; the next look at it finds the trade accepted. */
    private fun send(user: JsonObject, prize: JsonObject, from: Set<String>) {
        if (user.s("trade_url").isNullOrBlank()) throw Fail(400, "no_trade_url", "Set your trade URL first")
        if (prize.s("order_status") !in from) throw Fail(400, "invalid_status", "Prize is ${prize.s("order_status")}")
        prize.addProperty("order_status", "sended")
    }

    private fun advance(prize: JsonObject) = prize.apply { if (s("order_status") == "sended") addProperty("order_status", "accepted") }

    private fun tradeResult() = JsonObject().apply { addProperty("time_to_accept_trade", 3600) }

    private fun setTradeUrl(user: JsonObject, url: String): JsonElement {
        if (!TRADE_URL.matches(url)) throw Fail(400, "invalid_trade_url_format", "Bad trade URL")
        if (users().any { it.id != user.id && it.s("trade_url") == url }) throw Fail(400, "trade_url_used", "Trade URL is used")
        user.addProperty("trade_url", url)
        return userJson(user)
    }

    private fun post(post: JsonObject, user: JsonObject) = post.deepCopy().apply {
        remove("liked_by")
        addProperty("user_post_like", post["liked_by"]?.asJsonArray?.any { it.asInt == user.id } == true)
    }

    private fun like(user: JsonObject, id: Int, like: Boolean): JsonElement {
        val post = arr("blog_posts").map { it.asJsonObject }.firstOrNull { it.id == id } ?: throw Fail(404, "not_found", "No post $id")
        val likedBy = post["liked_by"]?.asJsonArray ?: JsonArray().also { post.add("liked_by", it) }
        val had = likedBy.any { it.asInt == user.id }
        if (like && !had) likedBy.add(user.id) else if (!like && had) likedBy.remove(likedBy.first { it.asInt == user.id })
        if (like != had) post.addProperty("liked_count", post["liked_count"].asInt + if (like) 1 else -1)
        return post(post, user)
    }

    private fun top(user: JsonObject) = state["top"].asJsonObject.deepCopy().apply {
        val rows = users().sortedByDescending { it.get("cases_count")?.asInt ?: 0 }.mapIndexed { i, u ->
            JsonObject().apply {
                addProperty("application_id", 1); addProperty("user_id", u.id); add("avatar_url", u["image"] ?: JsonNull.INSTANCE)
                add("first_name", u["first_name"] ?: JsonNull.INSTANCE); add("last_name", u["last_name"] ?: JsonNull.INSTANCE)
                addProperty("rank_count", u.get("cases_count")?.asInt ?: 0); addProperty("rank_row_number", i + 1)
                addProperty("cases_count", u.get("cases_count")?.asInt ?: 0)
            }
        }
        add("top", JsonArray().apply { rows.forEach { add(it) } })
        add("current_user", rows.first { it["user_id"].asInt == user.id })
    }

    private fun credit(user: JsonObject, cents: Long, comment: String?) {
        user.addProperty("user_balance", user["user_balance"].asLong + cents)
        arr("transactions").add(JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString()); addProperty("user_id", user.id)
            addProperty("localized_comment", comment); addProperty("amount", cents); addProperty("created_at", now())
        })
    }

    private fun list(name: String, user: JsonObject, sortKey: String) =
        arr(name).map { it.asJsonObject }.filter { it["user_id"].asInt == user.id }.sortedByDescending { it.s(sortKey) }

    private fun page(items: List<JsonObject>, c: Call) = JsonArray().apply {
        items.drop(c.int("offset", 0)).take(c.int("limit", Int.MAX_VALUE)).forEach { add(it) }
    }

    private fun users() = arr("users").map { it.asJsonObject }
    private fun arr(name: String) = state[name].asJsonArray
    private val JsonObject.id get() = this["id"].asInt
    private fun JsonObject.s(key: String) = this[key]?.takeUnless { it.isJsonNull }?.asString
    private fun JsonObject.b(key: String) = this[key]?.takeUnless { it.isJsonNull }?.asBoolean == true
    private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

    companion object {
        const val PREFIX = "/api/v1/"
        private val PRIVATE = listOf("unique_identifier", "google_id", "fb_id", "push_token", "code_activated", "referred_by", "cases_count")
        private val RETRY_STATUSES = setOf("invalid_items", "invalid", "user_declined", "cancelled_by_second_factor", "countered",
            "invalid_trade_url", "unknown_error", "private_inventory", "not_available_to_trade", "steam_unreachable", "bot_cancelled")
        private val TRADE_URL = Regex("^https?://steamcommunity\\.com/tradeoffer/new/\\?partner=[0-9]+&token=[a-zA-Z0-9_-]+$")

        fun readSeed(): String = BackendServer::class.java.getResource("/backend/seed.json")!!.readText()

        private fun parseForm(raw: String?): Map<String, List<String>> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .map { it.split('=', limit = 2).map { p -> URLDecoder.decode(p, "UTF-8") } }
            .groupBy({ it[0] }, { it.getOrElse(1) { "" } })

        /** Starts the server: the port is the first argument, else a free one; prints the base URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(args.firstOrNull()?.toInt() ?: 0).start()
            println("Backend stand-in at ${server.baseUrl} (run the app with -Dcases.baseUrl=${server.baseUrl})")
        }
    }
}
