package app.navigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import io.alrenor.R

/** Renders the drawer rows (layout nav_item: icon and title). */
class NavItemAdapter(context: Context, items: List<NavItem>) : ArrayAdapter<NavItem>(context, R.layout.nav_item, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is. The icon and title are both set each time, so no old
        // row data shows.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.nav_item, parent, false)
        val item = getItem(position)!!
        view.findViewById<ImageView>(R.id.nav_item_icon)!!.setImageResource(item.icon)
        view.findViewById<TextView>(R.id.nav_item_title)!!.text = item.title
        return view
    }
}
