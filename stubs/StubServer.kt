// Stand-in for the HitRise cloud API, which can't be had here: a small working server on the JDK's
// com.sun.net.httpserver, compiled with the tests and runnable alone
// (main: <catalogue.json> [port]). It registers devices and issues a serial and a token, checks
// both on a profile update, refuses a blank nickname, keeps profiles in memory and serves the
// background music and sound effect lists from the catalogue file, read again on each request.
package com.lorrotro.hitrise.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

class StubServer(private val catalogue: File, port: Int = 0) {
    data class Device(val serial: String, val activationToken: String)

    /** Registered devices by device id. */
    val devices = ConcurrentHashMap<String, Device>()

    /** The last accepted profile of each serial. */
    val profiles = ConcurrentHashMap<String, JSONObject>()

    private val serials = AtomicInteger()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            try {
                val (status, body) = try {
                    route(exchange)
                } catch (e: Exception) {
                    400 to refusal(e.message ?: "Bad request", "bad_request")
                }
                val bytes = body.toString().toByteArray(Charsets.UTF_8)
                exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): StubServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun route(exchange: HttpExchange): Pair<Int, JSONObject> {
        val route = exchange.requestMethod + " " + exchange.requestURI.path
        return when (route) {
            "POST /activate" -> activate(JSONObject(exchange.requestBody.reader().readText()))
            "POST /profile" -> updateProfile(JSONObject(exchange.requestBody.reader().readText()))
            "GET /background-music" -> 200 to JSONObject().put("items", readCatalogue().getJSONArray("backgroundMusic"))
            "GET /sound-effects" -> 200 to JSONObject().put("items", readCatalogue().getJSONArray("soundEffects"))
            else -> 404 to refusal("No such call: $route", "not_found")
        }
    }

    private fun activate(request: JSONObject): Pair<Int, JSONObject> {
        val deviceId = request.optString("deviceId")
        if (deviceId.isBlank()) return 400 to refusal("A device id is required.", "invalid_device")
        val device = devices.computeIfAbsent(deviceId) {
            Device("HR-%06d".format(serials.incrementAndGet()), UUID.randomUUID().toString())
        }
        return 200 to JSONObject()
            .put("success", true)
            .put("message", "Device activated.")
            .put("serial", device.serial)
            .put("activationToken", device.activationToken)
            .put("licenseState", "active")
    }

    private fun updateProfile(request: JSONObject): Pair<Int, JSONObject> {
        val serial = request.optString("serial")
        val known = devices.values.any {
            it.serial == serial && it.activationToken == request.optString("activationToken")
        }
        if (!known) return 401 to refusal("Unknown serial or activation token.", "unauthorized")
        if (request.optString("nickname").isBlank()) {
            return 400 to refusal("The nickname must not be blank.", "invalid_nickname")
        }
        request.remove("activationToken")
        profiles[serial] = request
        return 200 to JSONObject().put("success", true).put("message", "Profile saved.")
    }

    private fun readCatalogue() = JSONObject(catalogue.readText())

    private fun refusal(message: String, reason: String) =
        JSONObject().put("success", false).put("message", message).put("reason", reason)
}

fun main(args: Array<String>) {
    val stub = StubServer(File(args.getOrElse(0) { "stubs/catalogue.json" }), args.getOrNull(1)?.toInt() ?: 8787)
    println("HitRise stub API at " + stub.start().baseUrl)
}
