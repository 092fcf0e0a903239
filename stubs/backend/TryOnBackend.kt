// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that serves the calls of ApiClient and PublicApiClient from what the requests carry.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import okhttp3.MultipartReader
import okio.buffer
import okio.source

/**
 * Uploads keep their bytes under a new image id. Validation decodes the portrait. Generation starts
 * a task that advances on each status poll and ends with the portrait and garments composed into
 * one image. Every api/v1 call but the token refresh needs a bearer token that the refresh issued
 * and that has not expired.
 */
object TryOnBackend {
    const val TOKEN_SECONDS = 3600L
    private const val PROGRESS_STEP = 34

    class Task(val portraitId: String, val clotheId: String, val lowerId: String?, var progress: Int = 0, var status: String = "PENDING")

    private val gson = Gson()
    private var server: HttpServer? = null
    private lateinit var base: String
    val images = ConcurrentHashMap<String, ByteArray>()
    private val clothes = Collections.synchronizedList(ArrayList<String>())
    private val portraits = Collections.synchronizedList(ArrayList<String>())
    private val tokens = ConcurrentHashMap<String, Long>()
    private val tasks = ConcurrentHashMap<String, Task>()
    private val outputs = ConcurrentHashMap<String, ByteArray>()
    /** The path and headers of each request served, oldest first. */
    val received: MutableList<Pair<String, Map<String, String>>> = Collections.synchronizedList(ArrayList())

    /** Starts the server at the base endpoint's port; one already listening there is kept. */
    @Synchronized
    fun start(baseEndpoint: String) {
        if (server != null) return
        base = baseEndpoint
        val uri = URI(baseEndpoint)
        server = try {
            HttpServer.create(InetSocketAddress("127.0.0.1", uri.port), 0)
        } catch (e: BindException) {
            return
        }.apply {
            createContext("/") { exchange -> exchange.use { serve(it) } }
            executor = java.util.concurrent.Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
            start()
        }
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
        received += path to headers
        val now = System.currentTimeMillis() / 1000
        if (path == "api/v1/token/refresh") {
            if ("device_id" !in form(exchange)) return answer(exchange, 400, mapOf("message" to "device_id missing"))
            val token = UUID.randomUUID().toString()
            tokens[token] = now + TOKEN_SECONDS
            return answer(exchange, 200, mapOf("token" to token, "expired_at_in_seconds" to now + TOKEN_SECONDS))
        }
        // Image and output URLs are signed URLs: they need no token.
        val segments = path.split('/')
        if (path.startsWith("api/v1/outputs/") || path.startsWith("api/v1/images/")) {
            val bytes = (if (path.startsWith("api/v1/outputs/")) outputs[segments.last().removeSuffix(".png")] else images[segments.last()])
                ?: return answer(exchange, 404, mapOf("message" to "no image"))
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
            return
        }
        val token = headers["authorization"]?.removePrefix("Bearer")?.trim()
        val expiry = token?.let { tokens[it] }
        if (expiry == null || expiry <= now) return answer(exchange, 401, mapOf("message" to "token expired or unknown"))
        when {
            path == "api/v1/clothes/upload" -> {
                val id = keep(parts(exchange)["input_image"]) ?: return answer(exchange, 400, mapOf("message" to "no image"))
                clothes += id
                answer(exchange, 200, mapOf("image_id" to id))
            }
            // Answered in the field names of the app's ModelValidationResult.
            path == "api/v1/portraits/validate" -> {
                val bytes = parts(exchange)["input_image"]
                val image = bytes?.let { decode(it) }
                when {
                    image == null -> answer(exchange, 200, mapOf("imageId" to null, "isGood" to false, "errorCode" to 1001))
                    image.width > image.height -> answer(exchange, 200, mapOf("imageId" to keep(bytes), "isGood" to false, "errorCode" to 1003))
                    else -> answer(exchange, 200, mapOf("imageId" to keep(bytes)!!.also { portraits += it }, "isGood" to true, "isNSFW" to false))
                }
            }
            path == "api/v1/clothes/classify" -> {
                val image = parts(exchange)["input_image"]?.let { decode(it) } ?: return answer(exchange, 400, mapOf("message" to "not an image"))
                val type = if (image.height > image.width * 3 / 2) "full_set" else "top"
                answer(exchange, 200, mapOf("category" to type, "occasion" to null, "colors" to listOf(colorOf(image)), "seasons" to emptyList<String>(), "source_type" to type.uppercase()))
            }
            path == "api/v1/outfits/generate" -> {
                val form = parts(exchange).mapValues { String(it.value) }
                val portraitId = form["model_image_id"]
                val clotheId = form["cloth_image_id"]
                if (portraitId == null || clotheId == null || !images.containsKey(portraitId) || !images.containsKey(clotheId)) {
                    return answer(exchange, 400, mapOf("message" to "unknown image id"))
                }
                val taskId = UUID.randomUUID().toString()
                tasks[taskId] = Task(portraitId, clotheId, form["lower_cloth_image_id"])
                answer(exchange, 200, mapOf("task_id" to taskId, "status" to "PENDING", "progress" to 0))
            }
            path.startsWith("api/v1/outfits/status/") -> {
                val taskId = segments.last()
                val task = tasks[taskId] ?: return answer(exchange, 404, mapOf("message" to "unknown task"))
                synchronized(task) { advance(taskId, task) }
                answer(exchange, 200, mapOf("task_id" to taskId, "status" to task.status, "progress" to task.progress,
                    "download_signed_url" to (if (task.status == "COMPLETED") "${base}api/v1/outputs/$taskId.png" else null), "is_nsfw" to false))
            }
            path == "api/v1/samples/clothes" -> answer(exchange, 200, clothes.toList().map {
                mapOf("id" to it, "url" to "${base}api/v1/images/$it", "image_id" to it, "cloth_type" to "upper_body", "source_type" to "top")
            })
            path == "api/v1/samples/portraits" -> answer(exchange, 200, portraits.toList().map {
                mapOf("id" to it, "url" to "${base}api/v1/images/$it", "image_id" to it)
            })
            path == "api/v1/samples/outfits" -> answer(exchange, 200, tasks.filterValues { it.status == "COMPLETED" }.map { (id, t) ->
                mapOf("id" to id, "portrait_id" to t.portraitId, "clothe_id" to t.clotheId, "outputs" to listOf("${base}api/v1/outputs/$id.png"))
            })
            path == "api/v1/traditional-costumes" -> answer(exchange, 200, emptyList<Any>())
            path.startsWith("api/v1/users/") -> answer(exchange, 200, mapOf("user_data" to mapOf("user" to mapOf(
                "user_id" to segments.last(), "subscriber_v2" to mapOf("sub_package" to "free", "expires_date" to 0)))))
            path == "api/v1/ip-info" -> answer(exchange, 200, mapOf("ip" to exchange.remoteAddress.address.hostAddress,
                "country" to (headers["accept-language"]?.substringBefore(',')?.substringAfter('-', "")?.takeIf { it.isNotEmpty() } ?: "ZZ")))
            else -> answer(exchange, 404, mapOf("message" to "no such call"))
        }
    }

    /** Each poll moves the task on; at 100 it composes the output, or fails when an image can't be read. */
    private fun advance(taskId: String, task: Task) {
        if (task.status == "COMPLETED" || task.status == "FAILED") return
        task.progress = minOf(100, task.progress + PROGRESS_STEP)
        task.status = "PROCESSING"
        if (task.progress < 100) return
        val output = compose(task)
        if (output == null) task.status = "FAILED" else { outputs[taskId] = output; task.status = "COMPLETED" }
    }

    /** The portrait with the garment over its upper half and the lower garment over its lower half, as PNG. */
    fun compose(task: Task): ByteArray? {
        val portrait = images[task.portraitId]?.let { decode(it) } ?: return null
        val garment = images[task.clotheId]?.let { decode(it) } ?: return null
        val lower = task.lowerId?.let { id -> images[id]?.let { decode(it) } ?: return null }
        val out = BufferedImage(portrait.width, portrait.height, BufferedImage.TYPE_INT_ARGB)
        val g = out.createGraphics()
        g.drawImage(portrait, 0, 0, null)
        val w = portrait.width / 2
        val h = portrait.height / (if (lower == null) 2 else 3)
        g.drawImage(garment, w / 2, portrait.height / 4, w, h, null)
        if (lower != null) g.drawImage(lower, w / 2, portrait.height / 4 + h, w, h, null)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(out, "png", it) }.toByteArray()
    }

    private fun keep(bytes: ByteArray?): String? = bytes?.let { UUID.randomUUID().toString().also { id -> images[id] = bytes } }

    private fun decode(bytes: ByteArray): BufferedImage? = try { ImageIO.read(ByteArrayInputStream(bytes)) } catch (e: Exception) { null }

    private fun colorOf(image: BufferedImage): String = Color(image.getRGB(image.width / 2, image.height / 2)).let { "#%02x%02x%02x".format(it.red, it.green, it.blue) }

    private fun parts(exchange: HttpExchange): Map<String, ByteArray> {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"') ?: return emptyMap()
        if (boundary.isEmpty()) return emptyMap()
        val result = HashMap<String, ByteArray>()
        MultipartReader(exchange.requestBody.source().buffer(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"]?.substringAfter("name=\"", "")?.substringBefore('"') ?: continue
                result[name] = part.body.readByteArray()
            }
        }
        return result
    }

    private fun form(exchange: HttpExchange): Map<String, String> =
        String(exchange.requestBody.readBytes()).split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun answer(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
