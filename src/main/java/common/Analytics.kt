/*
 * The app's analytics under the name common.Analytics.
 */
package common

typealias Analytics = unnamed.Analytics
