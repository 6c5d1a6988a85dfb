/*
 * Shows a paged list of trips in a RecyclerView, where a null entry in trips is a loading row and
 * any other entry is drawn as a trip card by ItemViewHolder. The caller appends pages with
 * addData, shows the spinner with addLoadingView before a fetch, takes it off with
 * removeLoadingView afterwards, and empties the list with removeData. A card's detail button
 * navigates from the owning fragment to the trip detail screen and then reports the row position
 * to the optional click listener.
 */
package com.norvelin.whitelabel.adapters

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.whitelabel.R
import com.norvelin.whitelabel.base.BaseFragment
import com.norvelin.whitelabel.databinding.TripItemBinding
import com.norvelin.whitelabel.extensions.formatDate
import com.norvelin.whitelabel.extensions.parseTime
import com.norvelin.whitelabel.extensions.parseToDuration
import com.norvelin.whitelabel.extensions.show
import com.norvelin.whitelabel.extensions.toZonedDateTime
import com.norvelin.whitelabel.fragments.TripFragmentDirections
import kotlin.math.roundToInt

class TripAdapter(private val fragment: BaseFragment,private val tripClickListener: TripAdapterClickListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null elements are loading placeholders, and getItemViewType chooses the row kind from
     * nullness alone.
     */
    var trips: MutableList<Trip?> = arrayListOf()

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1
    }

    class ItemViewHolder(val fragment: BaseFragment,val clickListener: TripAdapterClickListener?,  itemView: View) : RecyclerView.ViewHolder(itemView) {
        val log =  LoggerHelper.getLogger(TripAdapter::class.java)

        private val binding = TripItemBinding.bind(itemView)

        /**
         * Binds nothing and returns null when trip is null; otherwise it fills the card and
         * returns Unit.
         */
        fun bind(trip: Trip?, position: Int): Unit? = trip?.run {

            binding.apply {
                // Missing summary fields fall back to zero or Unknown, so a recycled card never
                // keeps text from the previous trip.
                duration.text = (summary?.duration?.toLong() ?: 0L).parseToDuration()
                // Example: a distance of 3.456 shows as 3.46 km, with the default locale's decimal
                // separator.
                distance.text = "%.2f km".format(summary?.distance ?: 0.0)
                startLocation.text = summary?.startLocationName ?: "Unknown"
                endLocation.text = summary?.endLocationName ?: "Unknown"
                time.text = summary?.startTime?.toZonedDateTime()?.parseTime() ?: "Unknown"
                date.text = summary?.startTime?.formatDate() ?: "Unknown"

                // Scores are rounded to whole numbers before display, e.g. 72.5 becomes 73,
                // because roundToInt rounds halves up.
                setChart(itemView.context, scoresLayout.safetyProgressBar, scoresLayout.safetyProgressLabel, (summary?.safetyScore)?.roundToInt() ?: 0, R.color.paradise_pink)
                setChart(itemView.context, scoresLayout.ecoProgressBar, scoresLayout.ecoProgressLabel, (summary?.ecoScore)?.roundToInt() ?: 0, R.color.viridian_green)
                setChart(itemView.context, scoresLayout.wearProgressBar, scoresLayout.wearProgressLabel, (summary?.wearScore)?.roundToInt() ?: 0, R.color.independence)

                // Both branches set the button state because views are recycled, and
                // setOnClickListener makes the button clickable again after the else branch turned
                // that off.
                if(summary != null) {
                    detailButton.isEnabled = true
                    detailButton.setOnClickListener(object: View.OnClickListener {
                        override fun onClick(view: View?) {
                            try {
                                // Both ids are forced non-null; if either is null, the exception
                                // is caught below and only logged, so nothing navigates and the
                                // listener is not told.
                                val action =
                                    TripFragmentDirections.openDetail(trip?.id!!, trip.uid!!)
                                NavHostFragment.findNavController(fragment).navigate(action)
                                // Runs only after navigate succeeds, with the position captured
                                // when the card was bound.
                                clickListener?.onClick(position)
                            }catch (e: Exception) {
                                log.severe(e.message)
                            }

                        }
                    })
                }else {
                    detailButton.isEnabled = false
                    detailButton.isClickable = false
                }
            }
            Unit
        }


        /**
         * Animates the bar to value, tints its progress drawable with the given colour resource
         * and formats the label from chart_label with value.
         */
        private fun setChart(context: Context, chart: ProgressBar, label: TextView, value: Int, color: Int) {
            chart.setProgress(value, true)
            chart.getProgressDrawable().setTint(ContextCompat.getColor(context, color))
            label.text = context.getString(R.string.chart_label, value)
        }
    }

    private class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)

        fun showLoadingView(position: Int) {
            progressBar.show()
        }
    }

    /**
     * viewType comes from getItemViewType, and any type other than VIEW_TYPE_ITEM gets the loading
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            ItemViewHolder(fragment, tripClickListener, LayoutInflater.from(parent.context).inflate(R.layout.trip_item, parent, false))
        } else {
            LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false))
        }
    }

    override fun getItemCount() = trips.size

    override fun getItemViewType(position: Int): Int {
        return if (trips[position] == null) {
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.bind(trips[position], position)
        } else if (holder is LoadingViewHolder) {
            holder.showLoadingView(position)
        }
    }

    /**
     * Compares uids only against rows already in the list, so duplicates inside one batch are all
     * added, and a trip with a null uid is dropped while a placeholder is present. New trips go
     * after any placeholder, so removeLoadingView must come first.
     */
    fun addData(trips: List<Trip>) {
        // A page filtered twice around a reset (profile and refresh at once) is shown once.
        this.trips.addAll(trips.filter { trip -> this.trips.none { it?.uid == trip.uid } })
        notifyDataSetChanged()
    }

    fun removeData() {
        trips.clear()
        notifyDataSetChanged()
    }

    fun addLoadingView() {
        //Add loading item
        Handler().post {
            trips.add(null)
            notifyItemInserted(trips.size - 1)
        }
    }

    fun removeLoadingView() {

        // Removes the last element whether or not it is the placeholder, and does nothing on an
        // empty list.
        if(trips.size != 0) {
            trips.removeAt(trips.size - 1)
            // After removal the size equals the removed index, e.g. 5 rows leads to removeAt(4)
            // and then notifyItemRemoved(4).
            notifyItemRemoved(trips.size)
        }
    }
}
