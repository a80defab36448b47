/*
 * Backs a list widget with TraitorsMdl records, each row showing a name and a remote image. The
 * constructor keeps the caller's list as the live list and snapshots it once. filterData clears
 * the live list and refills it from that snapshot with the rows where the key appears in any of
 * five text fields, then notifies the widget to redraw.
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

import myproject.springrevolution.Model.TraitorsMdl;
import myproject.springrevolution.R;
import myproject.springrevolution.Util.Config;

public class TraitorsAdp extends BaseAdapter {

    private LayoutInflater inflater;
    Context ctx;
    /**
     * The caller's list itself, so filterData's clear and refill also change the caller's copy.
     */
    ArrayList<TraitorsMdl> dataTraitors;
    ArrayList<TraitorsMdl> dataTraitorsList;
    Config config = null;

    public TraitorsAdp(Context ctx, ArrayList<TraitorsMdl> traitorsMdls) {
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        config = new Config(ctx);
        dataTraitors = traitorsMdls;
        // Unfiltered copy used to rebuild dataTraitors when filtering
        dataTraitorsList = new ArrayList<TraitorsMdl>();
        dataTraitorsList.clear();
        // The snapshot is taken only here, so entries added to the caller's list later are dropped
        // by the next filter.
        dataTraitorsList.addAll(traitorsMdls);
    }

    @Override
    public int getCount() {
        return dataTraitors.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the record's tID, not the model, for the row at that position.
        return dataTraitors.get(i).gettID();
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so it shifts as filters remove rows.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // The list_traitors layout is looked up for only the name and the image view, once per
            // new row; recycled rows reuse the tagged holder.
            view = inflater.inflate(R.layout.list_traitors, viewGroup, false);
            holder = new ViewHolder();
            holder.txtName = view.findViewById(R.id.txtName);
            holder.imgTraitor = view.findViewById(R.id.imgTraitor);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.txtName.setText(dataTraitors.get(position).gettName());
        // The image comes from GET_IMG?imageName= plus the picture name, with sr_logo shown if
        // loading fails.
        Glide.with(ctx)
                .load(config.GET_IMG+"?imageName="+dataTraitors.get(position).gettPic())
                .error(R.drawable.sr_logo)
                .into(holder.imgTraitor);
        return view;
    }

    class ViewHolder {
        TextView txtName;
        ImageView imgTraitor;
    }

    /**
     * Keeps a row if the key appears in its name, description, remarks, link or picture name; a
     * hit in any one of them is enough. Both sides are lowercased, so key abc keeps a row whose
     * link contains ABC. An empty key restores all rows, and a non-empty key needs all five fields
     * non-null.
     */
    public void filterData(String searchKey) {
        searchKey = searchKey.toLowerCase();
        Log.v("loc", String.valueOf(dataTraitors.size()));
        dataTraitors.clear();
        if (searchKey.equals("")) {
            dataTraitors.addAll(dataTraitorsList);
            notifyDataSetChanged();
        } else {
            for (TraitorsMdl sc : dataTraitorsList) {
                if (sc.gettName().toLowerCase().contains(searchKey) ||
                        sc.gettDesp().toLowerCase().contains(searchKey) ||
                        sc.gettRemarks().toLowerCase().contains(searchKey) ||
                        sc.gettLink().toLowerCase().contains(searchKey) ||
                        sc.gettPic().toLowerCase().contains(searchKey)) {
                    dataTraitors.add(sc);
                }
            }
            notifyDataSetChanged();
        }
        Log.v("loc", String.valueOf(dataTraitors.size()));
    }

}
