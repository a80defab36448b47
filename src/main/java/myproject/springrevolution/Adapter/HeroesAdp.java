/*
 * Backs a list widget with rows built from HeroesMdl records, each showing name, city, fallen date
 * and a remote image. The constructor keeps the caller's list as the live list the widget reads,
 * and also takes a snapshot of it. Each filter method clears the live list, refills it from the
 * snapshot with the rows that match, and calls notifyDataSetChanged so the widget redraws.
 * filterData and filterSearchData also rewrite the count TextView given at construction with the
 * number of rows now shown.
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

import myproject.springrevolution.Model.HeroesMdl;
import myproject.springrevolution.R;
import myproject.springrevolution.Util.Config;

public class HeroesAdp extends BaseAdapter {

    private LayoutInflater inflater;
    Context ctx;
    /**
     * Caller-owned label; filterData and filterSearchData overwrite its text with the visible row
     * count, and filterByDateAndStateData leaves it alone.
     */
    TextView txtCount;
    /**
     * Same list object the caller passed in, not a copy, so clearing and refilling it in the
     * filters changes the caller's list too.
     */
    ArrayList<HeroesMdl> dataHeroes;
    ArrayList<HeroesMdl> dataHeroesList;
    /**
     * Built from the context; only its GET_IMG value is read, when image URLs are formed in
     * getView.
     */
    Config config = null;

    public HeroesAdp(Context ctx, ArrayList<HeroesMdl> heroesMdls, TextView txtCount) {
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        this.txtCount = txtCount;
        config = new Config(ctx);
        // This is aliasing rather than copying: getCount and getView read this list, and the
        // filters mutate it in place.
        dataHeroes = heroesMdls;
        // Unfiltered copy used to rebuild dataHeroes when filtering
        dataHeroesList = new ArrayList<HeroesMdl>();
        dataHeroesList.clear();
        // This copy is taken once, here. Entries added to heroesMdls later never come back after a
        // filter.
        dataHeroesList.addAll(heroesMdls);
    }

    @Override
    public int getCount() {
        return dataHeroes.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the record's ID rather than the HeroesMdl itself, taken from the current
        // filtered order at that position.
        return dataHeroes.get(i).gethID();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so a record's id shifts whenever a filter removes
        // rows before it.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a new row. A recycled row brings its
        // ViewHolder back through the tag, so findViewById runs once per row view rather than on
        // every bind.
        if (view == null) {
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
        // Every field is set again on each call, because a recycled view still shows the previous
        // row's values.
        holder.txtName.setText(dataHeroes.get(position).gethName());
        holder.txtCity.setText(dataHeroes.get(position).gethCity());
        holder.txtDate.setText(dataHeroes.get(position).gethFallenDate());
        // The image URL is GET_IMG plus an imageName query; a pic value of a.jpg gives
        // GET_IMG?imageName=a.jpg. If the load fails, Glide shows the sr_logo drawable instead.
        Glide.with(ctx)
                .load(config.GET_IMG+"?imageName="+dataHeroes.get(position).gethPic())
                .error(R.drawable.sr_logo)
                .into(holder.imgHero);
        return view;
    }

    class ViewHolder {
        TextView txtName, txtCity, txtDate;
        ImageView imgHero;
    }

    /**
     * Keeps rows whose state contains the key or whose fallen date is the key, ignoring case. An
     * empty key restores every row. The key and both fields must be non-null.
     */
    public void filterData(String searchKey) {
        // The key is lowercased once, so each comparison only lowercases the record field. The
        // date test is exact equality, so a partial date does not match. For example, key Yangon
        // becomes yangon and keeps a row whose state is Yangon Region.
        searchKey = searchKey.toLowerCase();
        Log.v("filterData", searchKey);
        // The rows are rebuilt from the snapshot every time, so successive filters replace each
        // other instead of narrowing an already filtered list.
        dataHeroes.clear();
        if (searchKey.equals("")) {
            dataHeroes.addAll(dataHeroesList);
            txtCount.setText("ကျဆုံးသူ "+dataHeroes.size()+" ဦး");
            notifyDataSetChanged();
        } else {
            for (HeroesMdl sc : dataHeroesList) {
                if (sc.gethState().toLowerCase().contains(searchKey) ||
                        sc.gethFallenDate().toLowerCase().equals(searchKey)) {
                    dataHeroes.add(sc);
                }
            }
            txtCount.setText("ကျဆုံးသူ "+dataHeroes.size()+" ဦး");
            notifyDataSetChanged();
        }
        Log.v("loc", String.valueOf(dataHeroes.size()));
    }

    /**
     * Keeps rows whose fallen date contains stDate and whose state contains searchKey, ignoring
     * case; an empty key matches every row. The count label is left unchanged.
     */
    public void filterByDateAndStateData(String stDate, String searchKey) {
        stDate = stDate.toLowerCase();
        searchKey = searchKey.toLowerCase();
        Log.v("filterByDateAndState", stDate+" - "+searchKey);
        dataHeroes.clear();
        // Only the case where both keys are empty skips the loop. If just one is empty,
        // contains("") is true for every row, so only the other test filters. For example, stDate
        // "" and key mandalay keep the rows whose state contains mandalay.
        if (searchKey.equals("") && stDate.equals("")) {
            dataHeroes.addAll(dataHeroesList);
            notifyDataSetChanged();
        } else {
            for (HeroesMdl sc : dataHeroesList) {
                if (sc.gethFallenDate().toLowerCase().contains(stDate) &&
                        sc.gethState().toLowerCase().contains(searchKey)) {
                    dataHeroes.add(sc);
                }
            }
            notifyDataSetChanged();
        }
        Log.v("loc", String.valueOf(dataHeroes.size()));
    }

    /**
     * Keeps rows where the key appears in name, cause, city, place or state, ignoring case. An
     * empty key restores every row, and the count label is updated in both cases. Once the key is
     * non-empty, all five fields must be non-null.
     */
    public void filterSearchData(String searchKey) {
        searchKey = searchKey.toLowerCase();
        // This log records the size before filtering; the one at the end records the size after.
        Log.v("loc", String.valueOf(dataHeroes.size()));
        dataHeroes.clear();
        if (searchKey.equals("")) {
            dataHeroes.addAll(dataHeroesList);
            txtCount.setText("ကျဆုံးသူ "+dataHeroes.size()+" ဦး");
            notifyDataSetChanged();
        } else {
            for (HeroesMdl sc : dataHeroesList) {
                if (sc.gethName().toLowerCase().contains(searchKey) ||
                        sc.gethCause().toLowerCase().contains(searchKey) ||
                        sc.gethCity().toLowerCase().contains(searchKey) ||
                        sc.gethPlace().toLowerCase().contains(searchKey) ||
                        sc.gethState().toLowerCase().contains(searchKey)) {
                    dataHeroes.add(sc);
                }
            }
            txtCount.setText("ကျဆုံးသူ "+dataHeroes.size()+" ဦး");
            notifyDataSetChanged();
        }
        Log.v("loc", String.valueOf(dataHeroes.size()));
    }
}
