package app.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.alrenor.R

/** A web page (FAQ, About) under a title bar; arguments "title" and "url". Back pops it. */
class WebPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_web_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.title)!!.text = arguments?.getString("title")
        view.findViewById<View>(R.id.back)!!.setOnClickListener { parentFragmentManager.popBackStack() }
        arguments?.getString("url")?.let { view.findViewById<WebView>(R.id.web_view)!!.loadUrl(it) }
    }
}
