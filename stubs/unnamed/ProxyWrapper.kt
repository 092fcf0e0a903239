// Stand-in names: OkHttp's no-op EventListener (ProxyHolder) and its EventListener.asFactory lambda (ProxyWrapper), the "auth" client's listener.
package unnamed

import okhttp3.Call
import okhttp3.EventListener

class ProxyHolder : EventListener()

class ProxyWrapper(private val listener: EventListener, val kind: Int) : EventListener.Factory {
    override fun create(call: Call): EventListener = listener
}
