package io.tools.fragments.targets

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ping.PingHandler as RowAnimator
import app.ping.PingStateListener
import app.ping.PingUpdater as RowTapAction
import app.ping.ToggleExpandClick as RowClickListener
import app.rewardedads.ServerAdapter
import app.util2.setThrottledClickListener
import databinding.TargetCatBinding
import events.ConnectionEvents
import events.Dispatchers
import f6.FlagLoader
import io.alrenor.R
import io.tools.models.api.TargetModel

/**
 * Adapter for presenting and managing vpn server targets.
 */
internal class TargetsAdapter(
    private val context: Context,
    owner: LifecycleOwner,
    private val targets: List<TargetModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both lists are filled during binding and read by the lifecycle callbacks in init.
     * Each keeps one slot per position.
     */
    @JvmField
    val serverAdapters = arrayListOf<ServerAdapter>()
    @JvmField
    val rowBindings = arrayListOf<RowAnimator>()

    /** Categories whose "opened" flag has been applied, so a rebind does not toggle them again. */
    private val openedApplied = hashSetOf<Int>()

    init {
        val lifecycle = owner.lifecycle
        // Observe the sheet: hidden stops the pings and row updates (PingStateListener).
        ConnectionEvents.register(Dispatchers.serverSheet, owner, PingStateListener(this))

        // Observe fragment state.
        lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                // Stop updates.
                serverAdapters.forEach { it.attached = false }
                // Stop anim.
                rowBindings.forEach { binding -> binding.cancel() }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Stop updates.
                serverAdapters.forEach {
                    // Only destroy cancels the timer. Pause just deactivates, so updates can
                    // resume.
                    it.timer?.cancel()
                    it.attached = false
                }
                // Stop anim.
                rowBindings.forEach { binding -> binding.cancel() }
            }
        })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the row layout.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_target_cat, parent, false)
        // Return view holder.
        return TargetCatHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Get view holder.
        val vHolder: TargetCatHolder = holder as TargetCatHolder
        // Get model.
        val model = targets[position]
        // Bind views.
        val binding = TargetCatBinding.bind(vHolder.itemView)
        // Prepare row animator.
        val rowAnimator = RowAnimator(model)
        // Slots follow adapter position, so rebinding a position stops and replaces its old
        // animator and the cancel() calls reach the current one. A row bound before the rows above
        // it (a restored scroll position) gets its own slot: theirs are held until they bind.
        while (rowBindings.size < position) rowBindings.add(RowAnimator(targets[rowBindings.size]))
        if (position < rowBindings.size) {
            rowBindings[position].cancel()
            rowBindings[position] = rowAnimator
        } else {
            rowBindings.add(rowAnimator)
        }
        // Apply title.
        binding.title.text = model.title
        // Load flag icon.
        FlagLoader.load(context as Activity, model, binding.icon)
        // Check if limits are enabled/tracked.
        if (model.limits != null && model.limits!!.enabled) {
            // Enabled.
            binding.limitsParent.visibility = View.VISIBLE
            // Update tracked apps.
            val limits = model.limits!!.apps.joinToString(separator = ", ")
            val description =
                String.format(context.getString(R.string.limits_description), limits)
            val limitsContent = SpannableString(description)
            // With no apps, limits is empty, indexOf returns 0 and both spans have zero length.
            // Otherwise the spans cover the first place the joined names appear in the formatted
            // text.
            val startIndex = limitsContent.indexOf(limits)
            val endIndex = limitsContent.indexOf(limits) + limits.length
            val color = ContextCompat.getColor(context, R.color.green_accent)
            limitsContent.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            limitsContent.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.limitsTxt.text = limitsContent
        } else {
            // Not enabled.
            binding.limitsParent.visibility = View.GONE
        }
        // Apply category.
        val catTitle: String = when (model.type) {
            "game" -> "Gaming: "
            "social" -> "Social: "
            "country" -> "Countries: "
            else -> "Other:"
        }
        // Row 0 has no earlier rows, so its header is always shown.
        if (position != 0) {
            // Check if this category type was used before in previous items.
            var used = false
            // The header is shown only for the first row of each type. For types game, social,
            // game, the third row finds a match at index 0 and hides its header.
            for (i in position - 1 downTo 0) {
                if (model.type == targets[i].type) {
                    used = true
                }
            }
            if (used) {
                // Hide.
                binding.catType.visibility = View.GONE
            } else {
                // Show.
                binding.catType.visibility = View.VISIBLE
                binding.catType.text = catTitle
            }
        } else {
            // Show.
            binding.catType.visibility = View.VISIBLE
            binding.catType.text = catTitle
        }
        // Add layout manager.
        binding.serverRecycler.layoutManager = LinearLayoutManager(context)
        // Show servers list.
        val serverAdapter = ServerAdapter(context, model)
        serverAdapter.prepare()
        // One slot per position, like rowBindings: a rebind stops the old adapter's timer. The
        // pause, destroy and active callbacks reach adapters only through this list.
        while (serverAdapters.size < position) serverAdapters.add(ServerAdapter(context, targets[serverAdapters.size]))
        if (position < serverAdapters.size) {
            serverAdapters[position].timer?.cancel()
            serverAdapters[position] = serverAdapter
        } else {
            serverAdapters.add(serverAdapter)
        }
        // Set recycler content and adapter.
        binding.serverRecycler.setHasFixedSize(true)
        binding.serverRecycler.adapter = serverAdapter
        // Apply current expansion state without animation.
        updateExpansion(false, model, rowAnimator, binding)

        // Check if opened.
        // Only the first bind opens it; later binds keep the user's choice and restart the pings
        // of an expanded row.
        if (model.opened && openedApplied.add(model.catId)) {
            toggleExpansion(serverAdapter, model, vHolder, rowAnimator, binding)
        } else if (model.isExpanded) {
            rowAnimator.interval = 1000
            rowAnimator.start()
        }

        // Setup row click listener.
        arrayOf<View>(binding.catHeader, binding.indicator).forEach { view ->
            setThrottledClickListener(view,
                RowClickListener(
                    this,
                    serverAdapter,
                    model,
                    vHolder,
                    rowAnimator,
                    binding
                )
            )
        }
        // Prepare row tap.
        rowAnimator.onResult =
            RowTapAction(
                model
            )
    }

    /**
     * Update server list expansion.
     */
    fun updateExpansion(
        animate: Boolean,
        model: TargetModel,
        rowAnimator: RowAnimator,
        binding: TargetCatBinding
    ) {
        // Only animated calls change isExpanded. Unanimated calls just apply the stored state to
        // the views.
        if (animate) {
            // Toggle.
            model.isExpanded = !model.isExpanded
        }

        // Toggle empty label.
        if (model.servers.isEmpty() && model.isExpanded) binding.noServers.visibility =
            View.VISIBLE else binding.noServers.visibility = View.GONE

        // Toggle.
        if (model.isExpanded) {
            // Open content.
            binding.content.visibility = View.VISIBLE
            // Change indicator.
            if (animate) {
                // Start row animation.
                rowAnimator.interval = 1000
                rowAnimator.start()
            }
            // The indicator turns to -90 degrees when open and back to 0 when closed, over 50 ms.
            binding.indicator.animate().rotation(-90.0f).setDuration(50)
        } else {
            if (animate) {
                // Stop row animation.
                rowAnimator.cancel()
            }
            // Hide content.
            binding.content.visibility = View.GONE
            // Change indicator.
            binding.indicator.animate().rotation(0.0f).setDuration(50)
        }
    }

    /**
     * Toggle target server items expansion.
     */
    fun toggleExpansion(
        serverAdapter: ServerAdapter,
        model: TargetModel,
        vHolder: TargetCatHolder,
        rowAnimator: RowAnimator,
        binding: TargetCatBinding
    ) {
        // Reads isExpanded before updateExpansion flips it, so the adapter becomes active exactly
        // when the list is about to open.
        serverAdapter.attached = !model.isExpanded
        // Toggle servers list expansion.
        updateExpansion(true, model, rowAnimator, binding)
    }

    override fun getItemCount(): Int {
        return targets.size
    }

    /**
     * Throws NullPointerException if given a null view.
     */
    internal class TargetCatHolder(itemView: View?) : RecyclerView.ViewHolder(
        itemView!!
    )

}
