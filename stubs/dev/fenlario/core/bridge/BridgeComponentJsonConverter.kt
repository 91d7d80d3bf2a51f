// Stand-in for the web-navigation library dev.fenlario (not served anywhere): the JSON converters of the bridge.
package dev.fenlario.core.bridge

import dev.fenlario.core.config.Fenlario
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/** The converter set as `Fenlario.config.jsonConverter`: [KotlinXJsonConverter] or a [BridgeComponentJsonTypeConverter]. */
interface BridgeComponentJsonConverter {
    companion object {
        @Suppress("UNCHECKED_CAST")
        inline fun <reified T> encode(data: T): String = when (val converter = Fenlario.config.jsonConverter) {
            is KotlinXJsonConverter -> converter.toJson(data)
            is BridgeComponentJsonTypeConverter -> converter.toJson(data, T::class.java as Class<T>)
            null -> error("A Fenlario.config.jsonConverter must be set to encode or decode json")
            else -> error("The configured json converter must be a BridgeComponentJsonTypeConverter or a KotlinXJsonConverter")
        }

        @Suppress("UNCHECKED_CAST")
        inline fun <reified T> decode(jsonData: String): T? = when (val converter = Fenlario.config.jsonConverter) {
            is KotlinXJsonConverter -> converter.toObject<T>(jsonData)
            is BridgeComponentJsonTypeConverter -> converter.toObject(jsonData, T::class.java as Class<T>)
            null -> error("A Fenlario.config.jsonConverter must be set to encode or decode json")
            else -> error("The configured json converter must be a BridgeComponentJsonTypeConverter or a KotlinXJsonConverter")
        }
    }
}

class KotlinXJsonConverter(
    val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    },
) : BridgeComponentJsonConverter {
    inline fun <reified T> toObject(jsonData: String): T? = try {
        json.decodeFromString(json.serializersModule.serializer<T>(), jsonData)
    } catch (e: IllegalArgumentException) {
        // kotlinx.serialization's SerializationException is one too
        null
    }

    inline fun <reified T> toJson(data: T): String = json.encodeToString(json.serializersModule.serializer<T>(), data)
}

abstract class BridgeComponentJsonTypeConverter : BridgeComponentJsonConverter {
    abstract fun <T> toObject(jsonData: String, type: Class<T>): T?
    abstract fun <T> toJson(data: T, type: Class<T>): String
}
