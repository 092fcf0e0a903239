/*
 * Stand-in name: the JSON field-name annotation that the config models use is Gson's.
 */
package unnamed

typealias JsonName = com.google.gson.annotations.SerializedName
