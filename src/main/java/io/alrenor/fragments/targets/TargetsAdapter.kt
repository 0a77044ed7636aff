/*
 * Binds each target category to a row showing its title, icon, an optional highlighted limits
 * line, a type header and a nested RecyclerView of its servers. For every position it keeps one
 * CatTimer and one ServerAdapter in two parallel lists indexed by adapter position. At
 * construction it registers a VPN state listener and a lifecycle observer, which use those lists
 * to stop all timers and switch the server adapters on or off together. Whether a row is expanded
 * is stored in TargetModel.isExpanded, and updateExpansion turns that flag into visibility,
 * indicator rotation and timer start or stop. Clicks are handed to CatClickCallback with the row's
 * adapter, target, holder and timer.
 */
package io.alrenor.fragments.targets

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b.a.a.c.CatClickCallback
import b.a.a.c.CatTimer
import b.a.a.c.ExpandCallback
import b.a.a.c.b.ServerAdapter
import b.a.f.ClickBinder
import b.a.f.loadIcon
import b.a.j.AdCacheHolder
import b.a.j.ConnectionType
import b.a.j.VpnStateListener
import com.google.android.material.card.MaterialCardView
import io.alrenor.R
import io.alrenor.models.api.TargetModel

/**
 * context must be an Activity, because onBindViewHolder casts it to one to load icons.
 */
class TargetsAdapter(private val context: Context, private val lifecycle: Lifecycle, private val targets: MutableList<TargetModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Indexed by adapter position like timers; a rebind cancels its old adapter's timer task and
     * replaces the slot.
     */
    private val serverAdapters = arrayListOf<ServerAdapter>()
    /**
     * One CatTimer per adapter position; slots for positions not yet bound hold timers built from
     * their targets so that indexes stay aligned.
     */
    private val timers = arrayListOf<CatTimer>()
    /** Categories whose "opened" flag has been applied, so a rebind does not toggle them again. */
    private val openedApplied = hashSetOf<Int>()

    init {
        // Only the enabled flag is acted on. Disabling stops every timer, and every server adapter
        // receives the new flag. Enabling does not restart any timer here.
        AdCacheHolder.vpnMonitor.register(lifecycle, listener = object : VpnStateListener {
            override fun onConnectionChanged(
                active: Int, primary: Int, type: ConnectionType
            ) {
                // do nothing
            }

            override fun onEnabledChanged(enabled: Boolean) {
                if (!enabled) {
                    timers.forEach { it.stop() }
                }
                serverAdapters.forEach {
                    it.setActive(enabled)
                }
            }

            override fun onReset() {
                // do nothing
            }
        })
        // On pause, adapters are deactivated and timers stopped. On destroy, each adapter's
        // timerTask is also cancelled and its running flag cleared.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                serverAdapters.forEach {
                    it.setActive(false)
                }
                timers.forEach { it.stop() }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                serverAdapters.forEach {
                    it.timerTask?.cancel()
                    it.running = false
                }
                timers.forEach { it.stop() }
            }
        })
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CatViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_target_cat, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var isOneTypeHeader = false
        val holder = holder as CatViewHolder
        val single = targets[position]
        // A fresh timer per bind, so a recycled holder never keeps the previous row's timer.
        val timer = CatTimer(single)
        // One slot per position: a row bound before the rows above it gets its own (theirs are held
        // until they bind), and a rebound row's old timer stops before it is replaced.
        while (timers.size < position) timers.add(CatTimer(targets[timers.size]))
        timers.getOrNull(position)?.stop()
        if (position >= timers.size) timers.add(timer)
        else timers[position] = timer
        // The header is hidden when any earlier position has the same type. For types [social,
        // social, game], positions 0 and 2 show a header and position 1 does not.
        if (position != 0) {
            for (index in 0 until position) {
                if (single.type == targets[index].type) {
                    isOneTypeHeader = true
                    break
                }
            }
        } else {
            isOneTypeHeader = false
        }
        holder.view.apply {
            findViewById<TextView>(R.id.title).text = single.title
            (this@TargetsAdapter.context as Activity).loadIcon(
                single, findViewById(R.id.icon)
            )
            if (single.limits?.enabled == true) {
                findViewById<ConstraintLayout>(R.id.limits_parent).visibility = View.VISIBLE
                // For apps ["A", "B"], text is "A, B", and that substring is what gets colored and
                // bolded.
                val text = single.limits!!.apps.joinToString(", ")
                val s =
                    String.format(this@TargetsAdapter.context.getString(R.string.limits_description), text)
                val span = SpannableString(s)
                // indexOf finds the first occurrence of the joined list inside the formatted
                // description, and both spans cover exactly that range.
                val i = span.indexOf(text)
                span.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this@TargetsAdapter.context,
                            R.color.green_accent
                        )
                    ), i, i + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                span.setSpan(
                    StyleSpan(Typeface.BOLD),
                    i,
                    i + text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                findViewById<TextView>(R.id.limits_txt).apply {
                    this.text = span
                }
            } else {
                findViewById<ConstraintLayout>(R.id.limits_parent).visibility = View.GONE
            }
            // Types other than the three matched below keep the default label.
            var catType = "Other:"
            when (single.type) {
                "social" -> catType = "Social: "
                "country" -> catType = "Countries: "
                "game" -> catType = "Gaming: "
            }

            if (isOneTypeHeader) {
                findViewById<TextView>(R.id.cat_type).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.cat_type).apply {
                    visibility = View.VISIBLE
                    text = catType
                }
            }
            // A new layout manager is attached on every bind because the nested list is rebuilt
            // together with its adapter.
            findViewById<RecyclerView>(R.id.server_recycler).layoutManager =
                LinearLayoutManager(this@TargetsAdapter.context)
            val adapter = ServerAdapter(this@TargetsAdapter.context, single)
            adapter.enableHeaders(true)
            // Same slot scheme as timers: gaps up to position are filled with adapters for their
            // targets, and the old adapter's timerTask is cancelled before its slot is
            // overwritten.
            while (serverAdapters.size < position) serverAdapters.add(ServerAdapter(this@TargetsAdapter.context, targets[serverAdapters.size]))
            serverAdapters.getOrNull(position)?.timerTask?.cancel()
            if (position < serverAdapters.size) serverAdapters[position] = adapter
            // When position equals the list size there is no slot to overwrite, so the new adapter
            // is appended. The contains check keeps a replaced adapter from also being appended.
            if (!serverAdapters.contains(adapter)) serverAdapters.add(adapter)
            findViewById<RecyclerView>(R.id.server_recycler).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.server_recycler).adapter = adapter
            // With animate false this only syncs the views to the current isExpanded, without
            // toggling the flag or touching the timer.
            updateExpansion(false, holder, single, timer)
            for (item in arrayOf(
                findViewById<MaterialCardView>(R.id.cat_header), findViewById<ImageView>(
                    R.id.indicator
                )
            )) {
                // The header card and the indicator each get their own callback, but both carry
                // the same adapter, target, holder and timer.
                val bindCallback = CatClickCallback(this@TargetsAdapter, adapter, single, holder, timer)
                item.setOnClickListener(ClickBinder(item, bindCallback))
            }
            // For a target marked opened, this second call toggles isExpanded and starts the timer
            // if it becomes expanded; setActive receives the value from before the toggle.
            // Only a row's first bind applies it, so a rebind keeps the user's choice.
            if(single.opened && openedApplied.add(single.catId)){
                adapter.setActive(!single.isExpanded)
                updateExpansion(true, holder, single, timer)
            } else if (single.isExpanded) {
                // A rebound expanded row goes on refreshing on its new timer.
                timer.delay = 1000L
                timer.start()
            }
            // Each bind gives its new timer a callback built for this row's target.
            val callback = ExpandCallback(single)
            timer.callback = callback
        }
    }

    /**
     * Applies a target's expansion state to its row. animate true first flips isExpanded and then
     * starts the timer with a 1000 ms delay or stops it; animate false only updates the views.
     */
    fun updateExpansion(
        animate: Boolean,
        holder: CatViewHolder,
        target: TargetModel,
        timer: CatTimer,
    ) {
        with(holder) {
            if (animate) target.isExpanded = !target.isExpanded
        }
        // The empty-servers message shows only while expanded; a collapsed row hides it along with
        // the content.
        if (target.servers.isEmpty() && target.isExpanded) {
            holder.view.findViewById<TextView>(R.id.no_serversTV).visibility =
                View.VISIBLE
        } else {
            holder.view.findViewById<TextView>(R.id.no_serversTV).visibility =
                View.GONE
        }
        var animation: ViewPropertyAnimator
        if (target.isExpanded) {
            holder.view.findViewById<ConstraintLayout>(R.id.content).visibility =
                View.VISIBLE
            if (animate) {
                timer.delay = 1000L
                timer.start()
            }
            // An expanded row turns the indicator to -90 degrees, and a collapsed row returns it
            // to 0.
            animation = holder.view.findViewById<ImageView>(R.id.indicator).animate().rotation(-90f)
        } else {
            if (animate) timer.stop()
            holder.view.findViewById<ConstraintLayout>(R.id.content).visibility =
                View.GONE
            animation = holder.view.findViewById<ImageView>(R.id.indicator).animate().rotation(0f)
        }
        // ViewPropertyAnimator starts on the next frame, so a duration set after rotation() still
        // applies to this animation.
        animation.duration = 50L
    }

    override fun getItemCount(): Int = targets.size

    /**
     * Exposes the root view so binding looks up each child by id.
     */
    class CatViewHolder(val view: View) : RecyclerView.ViewHolder(view)

}
