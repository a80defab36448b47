/*
 * Lists traitor entries fetched from the server, filters them by search text, and opens a
 * full-screen detail dialog for a tapped entry showing its name, HTML description, a link and a
 * picture. onCreate sends one request through JSONData, and its callback runs on the UI thread to
 * build TraitorsMdl rows and create the adapter that the search box then filters. Until that
 * answer arrives, traitorsAdp is null and typed search text is ignored. An answer without success
 * "1" leaves the list empty and shows no message. The back button and the system back key both
 * return to MainPage with FLAG_ACTIVITY_CLEAR_TOP.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import myproject.springrevolution.Adapter.TraitorsAdp;
import myproject.springrevolution.Model.TraitorsMdl;
import myproject.springrevolution.R;
import myproject.springrevolution.Util.Config;
import myproject.springrevolution.Util.DataCallback;
import myproject.springrevolution.Util.JSONData;

import org.json.JSONArray;
import org.json.JSONObject;

public class Traitors extends Activity {

    Button btnBack;
    ListView listTraitor;
    SearchView searchTraitor;
    TextView txtTitle;

    Config config = null;
    JSONData jsonData = null;
    /**
     * These are scratch fields that the request callback overwrites while it parses the answer.
     */
    JSONArray jsonArray = null, jsonArray1 = null;
    JSONObject jsonObject = null;
    /**
     * traitorsMdl is reused, first as the row being built and then as the tapped entry. The
     * dialog's link listener reads it when the link is tapped.
     */
    TraitorsMdl traitorsMdl = null;
    TraitorsAdp traitorsAdp = null;
    /**
     * Each GetTraitors call replaces this with a new empty list before sending the request, and
     * item clicks index into it.
     */
    ArrayList<TraitorsMdl> traitorsMdls = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traitors);
        config = new Config(Traitors.this);

        btnBack = findViewById(R.id.btnBack);
        listTraitor = findViewById(R.id.listTraitor);
        searchTraitor = findViewById(R.id.searchTraitor);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Traitors.this, MainPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        // The search listener set next already copes with the adapter not existing yet, so the
        // request can start before it is wired.
        GetTraitors();

        searchTraitor.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filtering runs on every keystroke. Before the list answer creates the adapter,
                // typed text is ignored.
                if(traitorsAdp != null)
                    traitorsAdp.filterData(s);

                return true;
            }
        });

    }

    /**
     * Sends the GetTraitors request to GET_HEROES with the keys type and traitorID and the values
     * Traitors and 0. On success it parses the rows of traitorList into traitorsMdls and installs
     * a new adapter and item-click handler. Each row is an array read by position.
     */
    public void GetTraitors() {
        traitorsMdls = new ArrayList<>();
        traitorsMdls.clear();

        jsonArray = new JSONArray();
        jsonArray1 = new JSONArray();
        jsonData = new JSONData(Traitors.this);
        jsonData.sendDataSet2("GetTraitors", config.GET_HEROES,
                "type", "traitorID", "Traitors", "0", new DataCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the string "1" counts as success. A missing field reads as
                                // "" through optString, and nothing is shown in that case.
                                if(result.optString("success").equals("1")) {
                                    jsonArray = result.optJSONArray("traitorList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        jsonArray1 = jsonArray.optJSONArray(i);
                                        // Positions 0 to 5 of each row go to the TraitorsMdl
                                        // constructor in order. optString gives "" for any
                                        // position a short row lacks.
                                        traitorsMdl = new TraitorsMdl(jsonArray1.optString(0),
                                                jsonArray1.optString(1), jsonArray1.optString(2),
                                                jsonArray1.optString(3), jsonArray1.optString(4),
                                                jsonArray1.optString(5));

                                        traitorsMdls.add(traitorsMdl);
                                    }
                                    // Each successful load builds a new adapter. Search text typed
                                    // later reaches it through the traitorsAdp field.
                                    traitorsAdp = new TraitorsAdp(Traitors.this, traitorsMdls);
                                    listTraitor.setAdapter(traitorsAdp);

                                    listTraitor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            traitorsMdl = traitorsMdls.get(i);

                                            // Each tap builds a new dialog with no title bar that
                                            // can be cancelled. Its animation and full-screen size
                                            // are applied to its window after show().
                                            final Dialog dialog = new Dialog(Traitors.this);
                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialog.setCancelable(true);
                                            dialog.setContentView(R.layout.traitor_details);
                                            dialog.show();
                                            dialog.getWindow().getAttributes().windowAnimations =
                                                    R.style.DialogAnimation;
                                            dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                                                    ActionBar.LayoutParams.MATCH_PARENT);

                                            final ImageView imgClose = dialog.findViewById(R.id.imgClose);
                                            final ImageView imgTraitor = dialog.findViewById(R.id.imgTraitor);

                                            TextView txtName = dialog.findViewById(R.id.txtName);
                                            txtName.setText(traitorsMdl.gettName());

                                            TextView txtLink = dialog.findViewById(R.id.txtLink);
                                            // The link text is fixed. The entry's tLink address is
                                            // opened only by the click listener below.
                                            txtLink.setText("Click here");
                                            txtLink.setMovementMethod(LinkMovementMethod.getInstance());

                                            // In traitor_details the description view has the id
                                            // txtInfo. The stored description is HTML and is
                                            // rendered with Html.fromHtml.
                                            TextView txtDesp = dialog.findViewById(R.id.txtInfo);
                                            txtDesp.setText(Html.fromHtml(traitorsMdl.gettDesp()));

                                            txtLink.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // The ACTION_VIEW intent hands the parsed address to
                                                    // whatever app handles that URI. The address comes
                                                    // from traitorsMdl as it is at the moment of the
                                                    // tap.
                                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                                            Uri.parse(traitorsMdl.gettLink()));
                                                    startActivity(browserIntent);
                                                }
                                            });

                                            imgClose.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                }
                                            });

                                            // The entry's tPic name is sent as the imageName query
                                            // parameter. If loading fails, the app logo is shown
                                            // instead.
                                            Glide.with(Traitors.this).load(config.GET_IMG+"?imageName="+
                                                            traitorsMdl.gettPic()).error(R.drawable.sr_logo)
                                                    .into(imgTraitor);
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same route to MainPage as the back button, instead of
        // finishing this screen.
        startActivity(new Intent(Traitors.this, MainPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
