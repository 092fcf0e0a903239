/*
 * Shows recorded HTTP transactions as RecyclerView rows, one row per entry in the public
 * transactions list. onCreateViewHolder inflates the row layout and checks eight views, failing
 * with the resource name of the first missing one. onBindViewHolder fills in the method and path,
 * host, start time, security icon, status code, duration and size. It then colours the code and
 * path by status. The status colours are resolved once when the adapter is built and read back
 * through the holder's adapter reference.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class TransactionListAdapter(context: Context, private val callback: TransactionCallback) : RecyclerView.Adapter<TransactionViewHolder>() {

    /**
     * All six colours are resolved once from the construction context, so picking a status colour
     * during binding needs no resource lookup.
     */
    private val defaultColor: Int = ContextCompat.getColor(context, com.calvoza.telrevel.virtualtryon.R.color.chucker_status_default)
    private val requestedColor: Int = ContextCompat.getColor(context, com.calvoza.telrevel.virtualtryon.R.color.chucker_status_requested)
    private val errorColor: Int = ContextCompat.getColor(context, com.calvoza.telrevel.virtualtryon.R.color.chucker_status_error)
    private val serverErrorColor: Int = ContextCompat.getColor(context, com.calvoza.telrevel.virtualtryon.R.color.chucker_status_500)
    private val clientErrorColor: Int = ContextCompat.getColor(context, com.calvoza.telrevel.virtualtryon.R.color.chucker_status_400)
    private val redirectColor: Int = ContextCompat.getColor(context, com.calvoza.telrevel.virtualtryon.R.color.chucker_status_300)

    /**
     * Item count and binding read this list directly; nothing in this adapter notifies the
     * RecyclerView when the list changes.
     */
    var transactions: MutableList<HttpTransaction> = ArrayList()

    override fun getItemCount(): Int {
        return transactions.size
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val transaction: HttpTransaction = transactions[position]
        // The id is rewritten on every bind because holders are reused across positions.
        holder.transactionId = transaction.id
        val binding: TransactionItemBinding = holder.binding
        // The URL string is parsed and reformatted by ButtonRow.formatPath; a null or unparsable
        // URL leaves just the method and a trailing space.
        binding.path.text = transaction.method + ' ' + (transaction.url?.let { url -> url.toHttpUrlOrNull()?.let { ButtonRow.formatPath(it, false).toDisplayString() } ?: "" } ?: "")
        binding.host.text = transaction.host
        // Only the time of day is shown, in the default locale's format.
        binding.timeStart.text = DateFormat.getTimeInstance().format(transaction.requestDate)
        // Icon and tint for secure / insecure connections
        val sslIndicator = if ("https".equals(transaction.scheme, ignoreCase = true)) {
            SslIndicator(2131230879, com.calvoza.telrevel.virtualtryon.R.color.chucker_color_primary)
        } else {
            SslIndicator(2131230878, com.calvoza.telrevel.virtualtryon.R.color.chucker_color_error)
        }
        binding.ssl.setImageDrawable(DrawableResources.getDrawable(holder.itemView.context, sslIndicator.iconRes))
        binding.ssl.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, sslIndicator.tintRes))
        val transactionStatus: TransactionStatus = transaction.status
        val responseCode: Int? = transaction.responseCode
        // A completed transaction shows its code, duration and size. For example, a 300-byte
        // request with a 1200-byte response shows formatSize(1500), and a missing payload size
        // counts as 0.
        if (transactionStatus == TransactionStatus.Complete) {
            binding.code.text = responseCode.toString()
            binding.duration.text = transaction.durationMs?.let { "${it} ms" }
            binding.size.text = KeyMappingDefaults.formatSize((transaction.requestPayloadSize ?: 0L) + (transaction.responsePayloadSize ?: 0L))
        } else {
            binding.code.text = ""
            binding.duration.text = ""
            binding.size.text = ""
        }
        // A failed transaction shows !!! in place of the blanked code.
        if (transactionStatus == TransactionStatus.Failed) {
            binding.code.text = "!!!"
        }
        // Colour precedence is Failed, then Requested, then the response code: 503 gives the
        // server error colour, 404 the client error colour and 302 the redirect colour, while 200
        // or a null code keeps the default.
        var color: Int = holder.adapter.defaultColor
        if (transactionStatus == TransactionStatus.Failed) {
            color = holder.adapter.errorColor
        } else if (transactionStatus == TransactionStatus.Requested) {
            color = holder.adapter.requestedColor
        } else if (responseCode != null) {
            if (responseCode >= 500) {
                color = holder.adapter.serverErrorColor
            } else if (responseCode >= 400) {
                color = holder.adapter.clientErrorColor
            } else if (responseCode >= 300) {
                color = holder.adapter.redirectColor
            }
        }
        binding.code.setTextColor(color)
        binding.path.setTextColor(color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(com.calvoza.telrevel.virtualtryon.R.layout.chucker_list_item_transaction, parent, false)
        // missingId moves to each id just before that view is looked up, so if host is absent the
        // error names host; the guideline is only checked for presence and is not kept in the
        // binding.
        var missingId: Int = com.calvoza.telrevel.virtualtryon.R.id.code
        val code: TextView? = itemView.findViewById(com.calvoza.telrevel.virtualtryon.R.id.code)
        if (code != null) {
            missingId = com.calvoza.telrevel.virtualtryon.R.id.duration
            val duration: TextView? = itemView.findViewById(com.calvoza.telrevel.virtualtryon.R.id.duration)
            if (duration != null) {
                missingId = com.calvoza.telrevel.virtualtryon.R.id.guideline
                if (itemView.findViewById<Guideline>(com.calvoza.telrevel.virtualtryon.R.id.guideline) != null) {
                    missingId = com.calvoza.telrevel.virtualtryon.R.id.host
                    val host: TextView? = itemView.findViewById(com.calvoza.telrevel.virtualtryon.R.id.host)
                    if (host != null) {
                        missingId = com.calvoza.telrevel.virtualtryon.R.id.path
                        val path: TextView? = itemView.findViewById(com.calvoza.telrevel.virtualtryon.R.id.path)
                        if (path != null) {
                            missingId = com.calvoza.telrevel.virtualtryon.R.id.size
                            val size: TextView? = itemView.findViewById(com.calvoza.telrevel.virtualtryon.R.id.size)
                            if (size != null) {
                                missingId = com.calvoza.telrevel.virtualtryon.R.id.ssl
                                val ssl: ImageView? = itemView.findViewById(com.calvoza.telrevel.virtualtryon.R.id.ssl)
                                if (ssl != null) {
                                    missingId = com.calvoza.telrevel.virtualtryon.R.id.timeStart
                                    val timeStart: TextView? = itemView.findViewById(com.calvoza.telrevel.virtualtryon.R.id.timeStart)
                                    if (timeStart != null) {
                                        // The root view must be a ConstraintLayout, or the cast
                                        // throws; only when every view is found is a holder
                                        // returned.
                                        return TransactionViewHolder(this, TransactionItemBinding(itemView as ConstraintLayout, code, duration, host, path, size, ssl, timeStart))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Always throws
        ViewErrors.missingRequiredView("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
