package com.velvotor.androidai.http.models

import kotlinx.serialization.Serializable

/**
 * errors defaults to empty, so a body with only "error" still decodes.
 */
@Serializable
data class ErrorResponse(
    val error: String,
    val errors: Map<String, List<String>> = emptyMap()
) {
    /**
     * Creates a formatted string of all error messages for display.
     * 
     * Example output:
     * User not found or credentials are incorrect
     * - username: Username not found
     * - email: Invalid email format
     * 
     * @param defaultMessage The default message to return if no errors are present
     * @return A formatted string containing all error messages separated by newlines
     */
    fun formattedErrors(defaultMessage: String = "No error(s) found"): String {
        val formattedMessage = StringBuilder().apply {
            append("$error\n")
            
            if (errors.isNotEmpty()) {
                errors.forEach { (field, messages) ->
                    messages.forEach { message ->
                        append("- $field: $message\n")
                    }
                }
            }
        }.toString().trim()
        
        // trim drops the trailing newline; the default is returned only when error is blank and no
        // field messages exist, e.g. error "" with an empty map.
        return formattedMessage.ifEmpty { defaultMessage }
    }
}
