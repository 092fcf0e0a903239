/*
 * Dispatches one of four suspend API calls chosen by variant, casting subject to the type that
 * branch needs; any variant above 2 takes the logged IP-info path.
 */
package unnamed

import com.calvoza.telrevel.TelreVelApp

class SuspendCallLambda(private val variant: Int, private val subject: Any?) {
    suspend fun run(): Any? {
        return when (variant) {
            0 -> (subject as AppRepository).apiService.getTraditionalCostumeList()

            1 -> (subject as SuspendTask).invoke()

            2 -> (subject as TelreVelApp).apiService.value.getIpInfoAsync()

            else -> {
                Logger2.info("ApiCall: getIpInfoAsync")
                val viewModel = subject as PremiumPlanViewModel
                viewModel.apiService.getIpInfoAsync()
            }
        }
    }
}
