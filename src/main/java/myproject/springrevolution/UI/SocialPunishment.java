/*
 * Lists social punishment entries fetched from the server and lets the user narrow them by typed
 * search text or by a category picked in a spinner. Tapping an entry opens a full-screen detail
 * dialog. onCreate starts two independent requests through JSONData: GetPunishmentList fills the
 * list and creates punishmentAdp, and GetSPCategories fills the spinner. Each callback moves its
 * work to the UI thread with runOnUiThread before touching views. Search text and a chosen
 * category both go to punishmentAdp.filterData, which is skipped while the adapter is still null,
 * that is, before the list answer has arrived.
 */
package myproject.springrevolution.UI;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import myproject.springrevolution.Adapter.PunishmentAdp;
import myproject.springrevolution.Model.PunishmentMdl;
import myproject.springrevolution.R;
import myproject.springrevolution.Util.Config;
import myproject.springrevolution.Util.DataCallback;
import myproject.springrevolution.Util.JSONData;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialPunishment extends Activity {

    Button btnBack;
    SearchView searchPunishment;
    ListView listPunishment;
    Spinner spinCategory;
    TextView txtTitle;

    Config config = null;
    JSONData jsonData = null;
    /**
     * These are shared scratch fields: both requests overwrite jsonArray and jsonData, and each
     * callback reads jsonArray again from its own result before looping over it.
     */
    JSONArray jsonArray = null, jsonArray1 = null;
    /**
     * punishmentMdl is reused, first as the row being built while parsing and then as the entry
     * whose dialog is open. The dialog's link listener reads it when the link is tapped, not when
     * the dialog opens.
     */
    PunishmentMdl punishmentMdl = null;
    PunishmentAdp punishmentAdp = null;
    /**
     * This is the list that the adapter shows and that item clicks index into. Each successful
     * list answer replaces it as a whole.
     */
    ArrayList<PunishmentMdl> punishmentMdls = null;
    /**
     * Spinner entries are the "Select category" placeholder at index 0, followed by the server's
     * category names in the order they arrive.
     */
    ArrayList<String> spCategoryMdls = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_punishment);
        config = new Config(SocialPunishment.this);

        btnBack = findViewById(R.id.btnBack);
        searchPunishment = findViewById(R.id.searchPunishment);
        listPunishment = findViewById(R.id.listPunishment);
        spinCategory = findViewById(R.id.spinCategory);
        txtTitle = findViewById(R.id.txtPageTitle);

        txtTitle.setText(R.string.am_punish);

        // The two requests run independently, so their answers can arrive in either order. The
        // spinner's listener checks punishmentAdp for null, so a category answer that arrives
        // before the list answer does no harm.
        GetPunishmentList();
        GetSPCategories();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SocialPunishment.this, MainPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        searchPunishment.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit action to the SearchView's default handling,
                // since filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filtering runs on every keystroke. Until the first list answer creates the
                // adapter, typed text is ignored.
                if(punishmentAdp != null)
                    punishmentAdp.filterData(s);

                return true;
            }
        });

    }

    /**
     * Builds the spinner contents from the SPCategory request: the placeholder first, then the
     * first element of each row in spCategoryList. For example, rows [["A"],["B"]] give ["Select
     * category", "A", "B"]. The adapter and the selection listener are attached only inside the
     * success callback, after the names have been added.
     */
    public void GetSPCategories() {
        spCategoryMdls = new ArrayList<>();
        spCategoryMdls.clear();

        // The placeholder must stay at index 0 and keep exactly this text, because the selection
        // listener compares against the same string to choose between reloading and filtering.
        spCategoryMdls.add("Select category");

        jsonArray = new JSONArray();
        jsonData = new JSONData(SocialPunishment.this);
        jsonData.sendDataSet("GetSPCategories", config.GET_HEROES,
                "type", "SPCategory", new DataCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                jsonArray = result.optJSONArray("spCategoryList");
                                // With no categories, or no list, no adapter or listener is set
                                // and the spinner stays empty.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each category row is itself an array, and only its
                                        // element at index 0 becomes the name. optString gives ""
                                        // if that element is missing.
                                        spCategoryMdls.add(jsonArray.optJSONArray(i).optString(0));
                                    }

                                    ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<String>(SocialPunishment.this,
                                            android.R.layout.simple_spinner_item, spCategoryMdls);

                                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinCategory.setAdapter(spinnerArrayAdapter);

                                    spinCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                            // The placeholder entry reloads the full list
                                            if(adapterView.getItemAtPosition(position).toString().equals("Select category")) {
                                                // Selecting the placeholder sends a new list request
                                                // to the server instead of clearing a filter in the
                                                // adapter.
                                                GetPunishmentList();
                                            }
                                            else if(punishmentAdp != null)
                                                punishmentAdp.filterData(adapterView.getItemAtPosition(position).toString());
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Requests entries of type "SocialPunishment" with punishID "0". Each row is an array read by
     * position. The shown list stays in punishmentMdls until the answer replaces it.
     */
    public void GetPunishmentList() {
        // Each call gets its own local list, so rows parsed from one answer never mix with rows
        // from another call.
        final ArrayList<PunishmentMdl> loaded = new ArrayList<>();
        jsonArray = new JSONArray();
        jsonData = new JSONData(SocialPunishment.this);
        jsonData.sendDataSet2("GetHeroesList", config.GET_HEROES,
                "type", "punishID", "SocialPunishment", "0", new DataCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the string "1" in the success field counts as success. Any
                                // other value, including a missing field, which optString turns
                                // into "", shows the toast and keeps the current list.
                                if(result.optString("success").equals("1")) {
                                    // The field is switched to the new list before rows are added,
                                    // so the click listener below, which reads the field, indexes
                                    // the same list that the new adapter receives.
                                    punishmentMdls = loaded;
                                    jsonArray = result.optJSONArray("punishList");
                                    for(int i = 0; i < jsonArray.length(); i++) {
                                        jsonArray1 = jsonArray.optJSONArray(i);
                                        // Positions 0 to 8 of each row are passed to the
                                        // PunishmentMdl constructor in order. A short row yields
                                        // "" for the positions it lacks.
                                        punishmentMdl = new PunishmentMdl(jsonArray1.optString(0),
                                                jsonArray1.optString(1), jsonArray1.optString(2),
                                                jsonArray1.optString(3), jsonArray1.optString(4),
                                                jsonArray1.optString(5), jsonArray1.optString(6),
                                                jsonArray1.optString(7), jsonArray1.optString(8));

                                        punishmentMdls.add(punishmentMdl);
                                    }
                                    // Each successful load builds a new adapter. Later search text
                                    // and category choices reach it through the punishmentAdp
                                    // field.
                                    punishmentAdp = new PunishmentAdp(SocialPunishment.this, punishmentMdls);
                                    listPunishment.setAdapter(punishmentAdp);
                                    listPunishment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            punishmentMdl = punishmentMdls.get(i);

                                            // Each tap builds a new dialog with no title bar that
                                            // can be cancelled. Its animation and full-screen size
                                            // are applied to its window after show().
                                            final Dialog dialog = new Dialog(SocialPunishment.this);
                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialog.setCancelable(true);
                                            dialog.setContentView(R.layout.punishment_details);
                                            dialog.show();
                                            dialog.getWindow().getAttributes().windowAnimations =
                                                    R.style.DialogAnimation;
                                            dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                                                    ActionBar.LayoutParams.MATCH_PARENT);

                                            final ImageView imgClose = dialog.findViewById(R.id.imgClose);
                                            final ImageView imgPunish = dialog.findViewById(R.id.imgPunish);

                                            TextView txtName = dialog.findViewById(R.id.txtName);
                                            txtName.setText(punishmentMdl.getpName());

                                            TextView txtState = dialog.findViewById(R.id.txtState);
                                            txtState.setText(punishmentMdl.getpLocation());

                                            TextView txtFB = dialog.findViewById(R.id.txtFB);
                                            // The link text is fixed. The entry's pFB address is
                                            // opened only by the click listener below.
                                            txtFB.setText("Click here");
                                            txtFB.setMovementMethod(LinkMovementMethod.getInstance());

                                            TextView txtInfo = dialog.findViewById(R.id.txtInfo);
                                            // The entry's info is stored as HTML and is rendered
                                            // with Html.fromHtml.
                                            txtInfo.setText(Html.fromHtml(punishmentMdl.getpInfo()));

                                            txtFB.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // The ACTION_VIEW intent hands the parsed address to
                                                    // whatever app handles that URI. The address comes
                                                    // from punishmentMdl as it is at the moment of the
                                                    // tap.
                                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                                            Uri.parse(punishmentMdl.getpFB()));
                                                    startActivity(browserIntent);
                                                }
                                            });

                                            imgClose.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                }
                                            });

                                            // The picture is requested the same way as other
                                            // images, using the entry's pPic name as the imageName
                                            // query parameter. If loading fails, the app logo is
                                            // shown instead.
                                            Glide.with(SocialPunishment.this).load(config.GET_IMG+"?imageName="+
                                                            punishmentMdl.getpPic()).error(R.drawable.sr_logo)
                                                    .into(imgPunish);

                                        }
                                    });
                                }
                                else {
                                    // Reached when success is not "1". The previously loaded list,
                                    // if there is one, stays on screen.
                                    Toast.makeText(SocialPunishment.this, "Could not retrieve details.",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The system back key goes to MainPage the same way the back button does, instead of
        // finishing this screen.
        startActivity(new Intent(SocialPunishment.this, MainPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
