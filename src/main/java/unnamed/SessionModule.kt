/*
 * The session definitions of the app's scope: remote config under both names it is looked up by
 * (PremiumPlansTask, RemoteConfigManager: one instance) and the sign-in session manager. The scope
 * must also define SessionPreferences and the network pieces.
 */
package unnamed

fun Scope.sessionModule() {
    single(PremiumPlansTask::class) { PremiumPlansTask(get()) }
    single(RemoteConfigManager::class) { get<PremiumPlansTask>() }
    single(AuthSessionManager::class) { AuthSessionManager(get(), get(), get()) }
}
