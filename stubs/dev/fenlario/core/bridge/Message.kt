// Stand-in for the web-navigation library dev.fenlario (not served anywhere): a message between page and component.
package dev.fenlario.core.bridge

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * One message of the bridge; [jsonData] is the JSON of the message's `data` object.
 */
data class Message(
    val id: String,
    val component: String,
    val event: String,
    val jsonData: String,
) {
    /** [jsonData] decoded by `Fenlario.config.jsonConverter`; null when it does not decode. */
    inline fun <reified T> data(): T? = BridgeComponentJsonConverter.decode(jsonData)

    /** `{"id":..,"component":..,"event":..,"data":{..}}`, the form the page receives. */
    internal fun toJson(): String = buildJsonObject {
        put("id", JsonPrimitive(id))
        put("component", JsonPrimitive(component))
        put("event", JsonPrimitive(event))
        put("data", Json.parseToJsonElement(jsonData.ifEmpty { "{}" }))
    }.toString()

    internal companion object {
        /** Reads the form the page posts, the same as [toJson]'s. */
        fun fromJson(json: String): Message {
            val obj = Json.parseToJsonElement(json).jsonObject
            return Message(
                id = obj["id"]?.jsonPrimitive?.content.orEmpty(),
                component = obj["component"]?.jsonPrimitive?.content.orEmpty(),
                event = obj["event"]?.jsonPrimitive?.content.orEmpty(),
                jsonData = (obj["data"] ?: JsonObject(emptyMap())).toString(),
            )
        }
    }
}
