/*
 * Stand-in name: the obfuscated JSON field-name annotation is Gson's.
 */
package ng

typealias b_2 = com.google.gson.annotations.SerializedName
