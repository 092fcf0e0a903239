/*
 * Runs one of two suspendable jobs, chosen by kind, and sends the result to the collector passed
 * to create. Kind 0 reads RAM, CPU cores and free storage, and combines them with a remote config
 * flag into a boolean saying whether import is enabled. Kind 1 loads clothing items from the
 * repository and sends either the list or a fallback value. label records the resume point across
 * suspensions, and collector is cleared before the final emit.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * collector holds the value given to create, cast to Dispatchable when the job runs.
 */
class ResourceCheckSuspendLambda(val dependencies: WardrobeViewModel, completion: b11?, val kind: Int): l96(2, completion), ComposableFunction2 {
    var label = 0

    var collector: Any? = null

    /**
     * Builds a fresh instance with the same dependencies; kind 0 stays 0 and every other kind
     * becomes 1.
     */
    override fun create(value: Any?, completion: b11): b11 {
        when (kind) {
            0 -> {
                val w = ResourceCheckSuspendLambda(dependencies, completion, 0)
                w.collector = value
                return w
            }
            else -> {
                val w = ResourceCheckSuspendLambda(dependencies, completion, 1)
                w.collector = value
                return w
            }
        }
    }

    override operator fun invoke(o: Any?, o1: Any?): Any? {
        // Each call goes through create, so every invocation starts at label 0 with its own
        // collector.
        return (create(o, o1 as b11) as ResourceCheckSuspendLambda).invokeSuspend(wv6.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit: Any? = wv6.a
        val viewModel = dependencies
        val suspended = g31.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val c = collector as Dispatchable?
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val provider = viewModel.resourceProvider
                    var isImportEnabled = false
                    var lacksResources = false
                    try {
                        val systemService = provider.context.getSystemService(Context.ACTIVITY_SERVICE)
                        val manager = systemService as ActivityManager
                        val info = ActivityManager.MemoryInfo()
                        manager.getMemoryInfo(info)
                        // Dividing by 1048576 turns bytes into MiB: a totalMem of 4294967296 gives
                        // 4096.
                        val totalRam = info.totalMem / 1048576L
                        val availableRam = info.availMem / 1048576L
                        val availableProcessors = Runtime.getRuntime().availableProcessors()
                        val dataDirectory = Environment.getDataDirectory()
                        val fs = StatFs(dataDirectory.path)
                        val blockSizeLong = fs.blockSizeLong
                        // Free storage is available blocks times block size, in MiB: 262144 blocks
                        // of 4096 bytes give 1024.
                        val availableStorage = fs.availableBlocksLong * blockSizeLong / 1048576L
                        val s = "totalRam: " + totalRam + ", availableRam: " + availableRam + ", cpuCores: " + availableProcessors + ", availableStorage: " + availableStorage
                        Logger2.log.debug(s, *arrayOfNulls<Any>(0))
                        // Devices below these limits (in MB and cores) never get the feature
                        if (totalRam < 2048L || availableProcessors < 4 || availableRam < 256L || availableStorage < 1024L) {
                            lacksResources = true
                        }
                    } catch (e1: Exception) {
                        // A failure while reading these figures is only logged, and lacksResources
                        // stays false, so the remote flag alone decides.
                        Logger2.log.error(e1)
                    }
                    // For example, 3072 MB total RAM, 8 cores, 512 MB free RAM and 5000 MB free
                    // storage pass every limit, leaving the result to the remote key.
                    if (!lacksResources && RemoteConfig.getInstance().getBoolean("IS_IMPORT_FROM_ONLINE_STORE_ENABLED")) {
                        isImportEnabled = true
                    }
                    collector = null
                    // label is set before emit, so a suspended emit resumes in the label 1 branch,
                    // where only the result is checked.
                    label = 1
                    if (c!!.emit(isImportEnabled, this) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            else -> {
                val c = collector as Dispatchable?
                val o1: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    o1 = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    val repository = viewModel.clotheRepository
                    collector = c
                    // label 1 is set before the costume list loads, so if that call suspends, its result
                    // arrives later as the resumed value.
                    label = 1
                    o1 = suspend { repository.getTraditionalCostumes() }.startCoroutineUninterceptedOrReturn(this)
                    if (o1 == suspended) {
                        return suspended
                    }
                }
                val response = o1 as ApiResult
                val items: List<*>
                // An ApiError sends fv1.a instead of failing; a result that is neither error nor
                // success stops through unexpectedBranch.
                if (response is ApiError) {
                    items = fv1.a
                } else {
                    if (response !is ApiSuccess) {
                        ErrorReporter.unexpectedBranch()
                        return null
                    }
                    items = response.data as List<*>
                }
                collector = null
                // label 2 marks the emit as the last step; resuming there only checks the result
                // and returns.
                label = 2
                if (c!!.emit(items, this) != suspended) {
                    return unit
                }
                return suspended
            }
        }
    }
}
