/*
 * Binds a list of recommended countries to grid cells. Each cell shows the country's flag bitmap
 * from FlagBitmapLoader and the country's name, and a null list counts as empty.
 */
package unnamed

import android.os.vo.RecommendCountry
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R

/** Grid cells of recommended countries: flag and name. */
class RecommendCountryAdapter(private val countries: ArrayList<RecommendCountry>?) :
    RecyclerView.Adapter<RecommendCountryAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * With !!, a layout that lacks these ids fails as soon as the holder is created rather
         * than later at bind time.
         */
        val flag = view.findViewById<ImageView>(R.id.item_photo)!!
        val name = view.findViewById<TextView>(R.id.item_big_text)!!
    }

    override fun getItemCount() = countries?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_country, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // getItemCount is zero for a null list, so binding only happens when the list exists.
        val country = countries!![position]
        holder.flag.setImageBitmap(FlagBitmapLoader.loadFlag(holder.itemView.context, country.fileName))
        holder.name.text = country.name
    }
}
