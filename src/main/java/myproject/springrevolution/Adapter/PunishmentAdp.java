/*
 * Backs a list widget with PunishmentMdl records, reusing the heroes row layout to show name,
 * location, a labelled punishment level and a remote image. The caller's list is the live list the
 * widget reads, and a snapshot of it is taken once in the constructor. filterData clears the live
 * list, refills it from the snapshot with the rows whose category contains the key, and then
 * notifies the widget. No count label is kept.
 */
package myproject.springrevolution.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import myproject.springrevolution.Model.PunishmentMdl;
import myproject.springrevolution.R;
import myproject.springrevolution.Util.Config;

public class PunishmentAdp extends BaseAdapter {

    private LayoutInflater inflater;
    Context ctx;
    /**
     * The caller's own list: getCount and getView read it, and filterData mutates it in place.
     */
    ArrayList<PunishmentMdl> dataPunishment;
    ArrayList<PunishmentMdl> dataPunishmentList;
    Config config = null;

    public PunishmentAdp(Context ctx, ArrayList<PunishmentMdl> punishmentMdls) {
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        config = new Config(ctx);
        dataPunishment = punishmentMdls;
        // Unfiltered copy used to rebuild dataPunishment when filtering
        dataPunishmentList = new ArrayList<PunishmentMdl>();
        dataPunishmentList.clear();
        // This copy is taken once. Entries added to punishmentMdls afterwards are lost on the next
        // filter.
        dataPunishmentList.addAll(punishmentMdls);

    }

    @Override
    public int getCount() {
        return dataPunishment.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the record's pID rather than the model, for the row at that position in the
        // current filtered order.
        return dataPunishment.get(i).getpID();
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids change after filtering.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Shares the list_heroes layout, so the same view ids are looked up; the city view
            // holds the location and the date view holds the level.
            view = inflater.inflate(R.layout.list_heroes, viewGroup, false);
            holder = new ViewHolder();
            holder.txtName = view.findViewById(R.id.txtName);
            holder.txtCity = view.findViewById(R.id.txtCity);
            holder.txtDate = view.findViewById(R.id.txtDate);
            holder.imgHero = view.findViewById(R.id.imgHero);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.txtName.setText(dataPunishment.get(position).getpName());
        holder.txtCity.setText(dataPunishment.get(position).getpLocation());
        // The level is shown after fixed prefix text, and every field is set again because
        // recycled rows keep their old text.
        holder.txtDate.setText("ပြစ်ဒဏ် - "+dataPunishment.get(position).getpLevel());
        // The URL is formed as GET_IMG?imageName= followed by the picture name. The sr_logo
        // drawable replaces any image that fails to load.
        Glide.with(ctx)
                .load(config.GET_IMG+"?imageName="+dataPunishment.get(position).getpPic())
                .error(R.drawable.sr_logo)
                .into(holder.imgHero);
        return view;
    }

    class ViewHolder {
        TextView txtName, txtCity, txtDate;
        ImageView imgHero;
    }

    /**
     * Keeps rows whose category contains the key, ignoring case, and an empty key restores all
     * rows. The key and, once it is non-empty, every category must be non-null.
     */
    public void filterData(String searchKey) {
        searchKey = searchKey.toLowerCase();
        Log.v("loc", String.valueOf(dataPunishment.size()));
        // Clearing and refilling from the snapshot lets rows dropped by an earlier filter come
        // back; filtering the live list itself would lose them.
        dataPunishment.clear();
        if (searchKey.equals("")) {
            dataPunishment.addAll(dataPunishmentList);
            notifyDataSetChanged();
        } else {
            for (PunishmentMdl sc : dataPunishmentList) {
                if (sc.getpCategory().toLowerCase().contains(searchKey)) {
                    dataPunishment.add(sc);
                }
            }
            notifyDataSetChanged();
        }
        Log.v("loc", String.valueOf(dataPunishment.size()));
    }

}
