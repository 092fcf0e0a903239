/*
 * The app's analytics under the name AnalyticsLogger.
 */
package app.telrevel.ui

typealias AnalyticsLogger = unnamed.Analytics
