// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that serves the calls of ApiClient and PublicApiClient from what the requests carry.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.Collections
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import okhttp3.MultipartReader
import okio.buffer
import okio.source

/**
 * Uploads keep their bytes under a new image id. Validation decodes the portrait. Generation starts
 * a task that advances on each status poll and ends with the portrait and garments composed into
 * one image: each garment over the part of the body its cloth_type covers, at half size in the
 * super_fast mode. Every api/v1 call but the token refresh needs a bearer token that the refresh
 * issued and that has not expired.
 *
 * NSFW rule (portrait validation and the generated output): an image is NSFW when more than half
 * of its pixels are skin-toned, that is red > green + 15, green > blue + 15 and blue > 20.
 *
 * Classification rule (a clothe's type, from the image's shape): taller than 1.5 times its width
 * is a full set, wider than tall a bottom, anything else a top.
 *
 * The sample portraits, the sample clothes by collection, the traditional costumes and the sample
 * outfits come from [CATALOG]; each item's image is a plain image in its colour, drawn at start,
 * and each sample outfit's output is composed from its portrait and clothe like a generation.
 */
object TryOnBackend {
    const val TOKEN_SECONDS = 3600L
    const val CATALOG = "stubs/backend/catalog.json"
    private const val PROGRESS_STEP = 34
    /** The rows of a portrait, in eighths of its height, that a garment of each cloth type covers; combo's first garment is the upper one. */
    private val SPANS = mapOf("upper_body" to 2..4, "top" to 2..4, "combo" to 2..4, "lower_body" to 4..7, "bottom" to 4..7, "dresses" to 2..7, "full_set" to 2..7)

    class Task(val portraitId: String, val clotheId: String, val clothType: String, val lowerId: String?, val fast: Boolean,
               var progress: Int = 0, var status: String = "PENDING", var nsfw: Boolean = false)

    private val gson = Gson()
    private var server: HttpServer? = null
    private lateinit var base: String
    val images = ConcurrentHashMap<String, ByteArray>()
    private var portraits = emptyList<Map<String, Any>>()
    private var collections = emptyMap<String, List<Map<String, Any>>>()
    private var costumes = emptyList<Map<String, Any>>()
    private var samples = emptyList<Map<String, Any>>()
    private var filters = emptyMap<String, Any>()
    private val tokens = ConcurrentHashMap<String, Long>()
    private val tasks = ConcurrentHashMap<String, Task>()
    private val outputs = ConcurrentHashMap<String, ByteArray>()
    /** The path and headers of each request served, oldest first. */
    val received: MutableList<Pair<String, Map<String, String>>> = Collections.synchronizedList(ArrayList())

    /** Starts the server at the base endpoint's port; a port that something else holds stops the start. */
    @Synchronized
    fun start(baseEndpoint: String) {
        if (server != null) return
        base = baseEndpoint
        val uri = URI(baseEndpoint)
        load()
        server = try {
            HttpServer.create(InetSocketAddress("127.0.0.1", uri.port), 0)
        } catch (e: BindException) {
            throw IllegalStateException("The backend stand-in can't listen on 127.0.0.1:${uri.port}: the port is taken", e)
        }.apply {
            createContext("/") { exchange -> exchange.use { serve(it) } }
            executor = java.util.concurrent.Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
            start()
        }
    }

    /** Reads the catalogue, draws each item's image under its id (its image_id) and composes the sample outfits' outputs. */
    @Suppress("UNCHECKED_CAST")
    private fun load() {
        val catalog = gson.fromJson(File(CATALOG).readText(), Map::class.java) as Map<String, Any>
        fun items(key: String) = catalog[key] as List<Map<String, Any>>
        portraits = items("portraits").map { draw(it, "url", 300, 400) }
        collections = (catalog["collections"] as Map<String, List<Map<String, Any>>>).mapValues { (_, clothes) ->
            clothes.map { draw(it, "url", 200, 80 * SPANS.getValue(it["cloth_type"] as String).let { s -> s.last - s.first }) }
        }
        costumes = items("costumes").map { draw(it, "thumbnail_url", 200, 400) }
        filters = catalog["filters"] as Map<String, Any>
        samples = items("outfits").map { outfit ->
            val clothe = (collections.values.flatten() + costumes).first { it["id"] == outfit["clothe_id"] }
            val task = Task(outfit["portrait_id"] as String, clothe["id"] as String, (clothe["cloth_type"] ?: clothe["source_type"]) as String, null, false)
            outputs[outfit["id"] as String] = png(compose(task)!!)
            outfit + ("outputs" to listOf("${base}api/v1/outputs/${outfit["id"]}.png"))
        }
    }

    /** The item as served: its image, a plain one in its colour, kept under its id; its colour replaced by image_id and the image's URL. */
    private fun draw(item: Map<String, Any>, urlKey: String, width: Int, height: Int): Map<String, Any> {
        val id = item["id"] as String
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color.decode(item["color"] as String); fillRect(0, 0, width, height); dispose() }
        images[id] = png(image)
        return item - "color" + mapOf("image_id" to id, urlKey to "${base}api/v1/images/$id")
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
        // The filter files (the clothes filter and the national filter the remote config names) are public static files.
        if (path.startsWith("filter/")) return answer(exchange, if (segments.last() in filters) 200 else 404, filters[segments.last()] ?: mapOf("message" to "no file"))
        val token = headers["authorization"]?.removePrefix("Bearer")?.trim()
        val expiry = token?.let { tokens[it] }
        if (expiry == null || expiry <= now) return answer(exchange, 401, mapOf("message" to "token expired or unknown"))
        when {
            path == "api/v1/clothes/upload" -> {
                val id = keep(parts(exchange)["input_image"]) ?: return answer(exchange, 400, mapOf("message" to "no image"))
                answer(exchange, 200, mapOf("image_id" to id))
            }
            // Answered in the field names of the app's ModelValidationResult.
            path == "api/v1/portraits/validate" -> {
                val bytes = parts(exchange)["input_image"]
                val image = bytes?.let { decode(it) }
                when {
                    image == null -> answer(exchange, 200, mapOf("imageId" to null, "isGood" to false, "errorCode" to 1001))
                    nsfw(image) -> answer(exchange, 200, mapOf("imageId" to null, "isGood" to false, "isNSFW" to true))
                    image.width > image.height -> answer(exchange, 200, mapOf("imageId" to keep(bytes), "isGood" to false, "isNSFW" to false, "errorCode" to 1003))
                    else -> answer(exchange, 200, mapOf("imageId" to keep(bytes), "isGood" to true, "isNSFW" to false))
                }
            }
            path == "api/v1/clothes/classify" -> {
                val image = parts(exchange)["input_image"]?.let { decode(it) } ?: return answer(exchange, 400, mapOf("message" to "not an image"))
                val type = when { image.height > image.width * 3 / 2 -> "full_set"; image.width > image.height -> "bottom"; else -> "top" }
                answer(exchange, 200, mapOf("category" to type, "source_type" to type.uppercase(), "mask" to Base64.getEncoder().encodeToString(png(mask(image)))))
            }
            path == "api/v1/outfits/generate" -> {
                val form = parts(exchange).mapValues { String(it.value) }
                val portraitId = form["model_image_id"]
                val clotheId = form["cloth_image_id"]
                if (portraitId == null || clotheId == null || !images.containsKey(portraitId) || !images.containsKey(clotheId)) {
                    return answer(exchange, 400, mapOf("message" to "unknown image id"))
                }
                val type = form["cloth_type"]?.lowercase()?.takeIf { it in SPANS } ?: return answer(exchange, 400, mapOf("message" to "unknown cloth_type"))
                val taskId = UUID.randomUUID().toString()
                tasks[taskId] = Task(portraitId, clotheId, type, form["lower_cloth_image_id"], form["mode"] == "super_fast")
                answer(exchange, 200, mapOf("task_id" to taskId, "status" to "PENDING", "progress" to 0))
            }
            path.startsWith("api/v1/outfits/status/") -> {
                val taskId = segments.last()
                val task = tasks[taskId] ?: return answer(exchange, 404, mapOf("message" to "unknown task"))
                synchronized(task) { advance(taskId, task) }
                answer(exchange, 200, mapOf("task_id" to taskId, "status" to task.status, "progress" to task.progress,
                    "download_signed_url" to (if (task.status == "COMPLETED") "${base}api/v1/outputs/$taskId.png" else null), "is_nsfw" to task.nsfw))
            }
            path == "api/v1/samples/clothes" -> answer(exchange, 200, collections[query(exchange)["collection_id"]].orEmpty())
            path == "api/v1/samples/portraits" -> answer(exchange, 200, portraits)
            path == "api/v1/samples/outfits" -> answer(exchange, 200, samples)
            path == "api/v1/traditional-costumes" -> answer(exchange, 200, costumes)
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
        if (output == null) task.status = "FAILED" else { outputs[taskId] = png(output); task.nsfw = nsfw(output); task.status = "COMPLETED" }
    }

    /**
     * The portrait with the garment over the rows its cloth type covers (SPANS) and the lower garment over the
     * lower body, in the middle half of the width; half the portrait's size in the super_fast mode.
     */
    private fun compose(task: Task): BufferedImage? {
        val portrait = images[task.portraitId]?.let { decode(it) } ?: return null
        val garment = images[task.clotheId]?.let { decode(it) } ?: return null
        val lower = task.lowerId?.let { id -> images[id]?.let { decode(it) } ?: return null }
        val scale = if (task.fast) 2 else 1
        val width = portrait.width / scale
        val height = portrait.height / scale
        val out = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val g = out.createGraphics()
        g.drawImage(portrait, 0, 0, width, height, null)
        fun wear(image: BufferedImage, rows: IntRange) = g.drawImage(image, width / 4, height * rows.first / 8, width / 2, height * (rows.last - rows.first) / 8, null)
        wear(garment, SPANS.getValue(task.clothType))
        if (lower != null) wear(lower, SPANS.getValue("lower_body"))
        g.dispose()
        return out
    }

    /** The NSFW rule at the top of this file. */
    private fun nsfw(image: BufferedImage): Boolean {
        var skin = 0
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val c = Color(image.getRGB(x, y))
            if (c.red > c.green + 15 && c.green > c.blue + 15 && c.blue > 20) skin++
        }
        return skin * 2 > image.width * image.height
    }

    /** The garment's mask: opaque where a pixel is not near-white background, transparent elsewhere. */
    private fun mask(image: BufferedImage): BufferedImage = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_ARGB).also { mask ->
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val rgb = image.getRGB(x, y)
            if (listOf(16, 8, 0).any { (rgb shr it and 0xff) < 235 }) mask.setRGB(x, y, -1)
        }
    }

    private fun png(image: BufferedImage): ByteArray = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()

    private fun keep(bytes: ByteArray?): String? = bytes?.let { UUID.randomUUID().toString().also { id -> images[id] = bytes } }

    private fun decode(bytes: ByteArray): BufferedImage? = try { ImageIO.read(ByteArrayInputStream(bytes)) } catch (e: Exception) { null }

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

    private fun query(exchange: HttpExchange): Map<String, String> = pairs(exchange.requestURI.rawQuery.orEmpty())

    private fun form(exchange: HttpExchange): Map<String, String> = pairs(String(exchange.requestBody.readBytes()))

    private fun pairs(text: String): Map<String, String> =
        text.split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun answer(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
