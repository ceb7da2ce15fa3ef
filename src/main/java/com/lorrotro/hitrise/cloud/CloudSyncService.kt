package com.lorrotro.hitrise.cloud

import com.lorrotro.hitrise.BuildConfig
import com.lorrotro.hitrise.auth.ActivationApiResult
import com.lorrotro.hitrise.auth.ActivationState
import com.lorrotro.hitrise.model.AppLanguage
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * HTTP+JSON client of the HitRise API. Every call blocks, so callers run it off the main thread.
 * The system property hitrise.api.base.url, where set, replaces BuildConfig.HITRISE_API_BASE_URL.
 */
class CloudSyncService {
    private val baseUrl: String
        get() = (System.getProperty(BASE_URL_PROPERTY) ?: BuildConfig.HITRISE_API_BASE_URL).trimEnd('/')

    fun activate(deviceId: String): ActivationApiResult =
        post("/activate", JSONObject().put("deviceId", deviceId))

    fun updateProfile(
        state: ActivationState,
        nickname: String,
        language: AppLanguage,
        avatarColor: String,
        appVersion: String,
    ): ActivationApiResult = post(
        "/profile",
        JSONObject()
            .put("serial", state.serial)
            .put("activationToken", state.activationToken)
            .put("nickname", nickname)
            .put("language", language.name)
            .put("avatarColor", avatarColor)
            .put("appVersion", appVersion),
    )

    /** Throws IOException when the list can't be had. */
    fun listBackgroundMusic(): List<CloudBackgroundMusic> =
        listItems("/background-music").map { CloudBackgroundMusic(it.getString("id"), it.getString("name")) }

    /** Throws IOException when the list can't be had. */
    fun listSoundEffects(): List<CloudSoundEffect> =
        listItems("/sound-effects").map { CloudSoundEffect(it.getString("id"), it.getString("name")) }

    /** A failed request or a refusal comes back as an unsuccessful result with the reason. */
    private fun post(path: String, body: JSONObject): ActivationApiResult = try {
        val json = JSONObject(request("POST", path, body.toString()))
        ActivationApiResult(
            success = json.optBoolean("success"),
            message = json.optString("message"),
            reason = json.optString("reason").ifEmpty { null },
            serial = json.optString("serial").ifEmpty { null },
            activationToken = json.optString("activationToken").ifEmpty { null },
            licenseState = json.optString("licenseState").ifEmpty { null },
        )
    } catch (e: Exception) {
        ActivationApiResult(success = false, message = e.message ?: e.toString(), reason = "network")
    }

    private fun listItems(path: String): List<JSONObject> {
        val items = try {
            JSONObject(request("GET", path, null)).getJSONArray("items")
        } catch (e: org.json.JSONException) {
            throw IOException(e)
        }
        return (0 until items.length()).map { items.getJSONObject(it) }
    }

    /** Returns the answer's body; an HTTP error with a JSON body is returned too, for its message. */
    private fun request(method: String, path: String, body: String?): String {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.setRequestProperty("Accept", "application/json")
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }
            val code = connection.responseCode
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
            if (code >= 400 && !text.trimStart().startsWith("{")) {
                throw IOException("HTTP $code")
            }
            return text
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        const val BASE_URL_PROPERTY = "hitrise.api.base.url"
        private const val TIMEOUT_MS = 10_000
    }
}
