/*
 * Lists heroes downloaded from the server and lets the user narrow them by name search, state and
 * date. Loading runs as a chain: onCreate calls GetStates, which fills the state spinner, and
 * selecting its "Select" entry calls GetHeroesList, which builds the HeroesMdl list and the
 * HeroesAdp adapter. The search box, spinner and date dialog all filter through that adapter and
 * do nothing to the list until it exists. Tapping a row opens a summary dialog whose More Info
 * button starts FallenHeroDetails with the chosen hero.
 */
package myproject.springrevolution.UI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;

import myproject.springrevolution.Adapter.HeroesAdp;
import myproject.springrevolution.Model.HeroesMdl;
import myproject.springrevolution.R;
import myproject.springrevolution.Util.Config;
import myproject.springrevolution.Util.DataCallback;
import myproject.springrevolution.Util.JSONData;

import org.json.JSONArray;
import org.json.JSONObject;

public class FallenHeroes extends Activity {

    Config config = null;
    JSONData jsonData = null;
    /**
     * jsonArray is reused for both the states answer and the heroes answer; jsonArray1 holds the
     * current hero row while it is being parsed.
     */
    JSONArray jsonArray = null, jsonArray1 = null;
    /**
     * Set to the most recently tapped row; the summary dialog and its More Info button read it
     * from here.
     */
    HeroesMdl heroesMdl = null;
    HeroesAdp heroesAdp = null;
    ArrayList<HeroesMdl> heroesMdls = null;
    /**
     * Spinner entries, always starting with the sentinel "Select" before the state names.
     */
    ArrayList<String> stateMdls = null;
    SearchView searchFallen;
    ListView listFallen;
    Spinner spinState;
    ImageView imgDate;
    EditText edtDate;
    /**
     * str_date holds the last date text chosen in the dialog, and str_state holds the last spinner
     * entry.
     */
    String str_date = "0", str_state = "";
    TextView txtCount, txtTitle;
    Button btnBack;
    int count = 0;
    /**
     * Date picker dialog, kept as a field so its confirm listener can dismiss it.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fallen_heroes);

        // Config supplies GET_HEROES, GET_IMG and getddMMyyyy, all of which are used below.
        config = new Config(FallenHeroes.this);

        btnBack = findViewById(R.id.btnBack);
        searchFallen = findViewById(R.id.searchFallen);
        spinState = findViewById(R.id.spinState);
        listFallen = findViewById(R.id.listFallen);
        edtDate = findViewById(R.id.edtDate);
        imgDate = findViewById(R.id.imgDate);
        txtCount = findViewById(R.id.txtCount);

        txtTitle = findViewById(R.id.txtPageTitle);
        txtTitle.setText(R.string.am_fallen);

        // Starts the load chain. The hero list itself loads only once the spinner reports
        // "Select": setting its adapter selects position 0, and the spinner passes that selection
        // to onItemSelected.
        GetStates();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FallenHeroes.this, MainPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        searchFallen.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to SearchView itself, since filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each change filters by the current text; before GetHeroesList has built the
                // adapter, typing has no effect.
                if (heroesAdp != null)
                    heroesAdp.filterSearchData(s);
                return true;
            }
        });

        // The calendar icon, not the text box, opens the date dialog; the box has no listener here
        // and only displays the chosen date.
        imgDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePickerDialog();
            }
        });
    }

    public void ShowDatePickerDialog() {
        dialog = new Dialog(FallenHeroes.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_picker_dialog);
        dialog.show();
        // Animation and layout are applied to the dialog's window after show(); the dialog spans
        // the screen width and wraps its content height.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Each opening starts with no date chosen.
        str_date = "";
        DatePicker datePicker = dialog.findViewById(R.id.datePicker);
        TextView btnConfirm = dialog.findViewById(R.id.btnConfirm);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The picker opens on the current date, and its listener fires only when the user changes
        // the date.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months count from 0, so 1 is added. Months below 10 get a
                        // leading zero but days do not: 5 June 2021 gives 5/06/2021, and 15
                        // December 2021 gives 15/12/2021.
                        int month = monthOfYear + 1;
                        Log.d("Date", "Year=" + year + " Month=" + month + " day=" + dayOfMonth);
                        if (month < 10) {
                            str_date = dayOfMonth + "/" + "0" + month + "/" + year;
                        } else {
                            str_date = dayOfMonth + "/" + month + "/" + year;
                        }
                    }
                });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // str_date is set only in onDateChanged. Confirming without moving the picker
                // leaves it empty, so it falls back to today's date, the one the picker shows.
                if (str_date.equals(""))
                    str_date = config.getddMMyyyy();
                edtDate.setText(str_date);
                // The chosen date text is handed to the adapter's filter; with no adapter yet,
                // only the text box changes.
                if (heroesAdp != null)
                    heroesAdp.filterData(str_date);
            }
        });
    }

    public void GetStates() {
        // Entry 0 is always "Select", and selecting it is what triggers loading the full list.
        stateMdls = new ArrayList<>();
        stateMdls.clear();
        stateMdls.add("Select");
        jsonArray = new JSONArray();
        // A new JSONData bound to this activity is made for each request.
        jsonData = new JSONData(FallenHeroes.this);

        // Sends the key "type" with the value "States" to GET_HEROES; the reply's statesList is
        // read below.
        jsonData.sendDataSet("GetStates", config.GET_HEROES, "type", "States", new DataCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // View updates are posted with runOnUiThread, so they run on the UI thread
                // whichever thread delivers onSuccess.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        jsonArray = jsonObject.optJSONArray("statesList");
                        // When "statesList" is empty or missing, the spinner gets no adapter or
                        // listener, so GetHeroesList is never triggered.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is itself an array whose first value is the state
                                // name; for [["A"],["B"]] the spinner shows Select, A, B.
                                stateMdls.add(jsonArray.optJSONArray(i).optString(0));
                            }

                            ArrayAdapter arrayAdapter = new ArrayAdapter(FallenHeroes.this,
                                    android.R.layout.simple_spinner_item, stateMdls);
                            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinState.setAdapter(arrayAdapter);
                            spinState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // "Select" downloads the full list again and replaces the
                                    // adapter. Any other name filters the adapter already in
                                    // place, if there is one yet. The date box is cleared in both
                                    // cases, but str_date is left unchanged.
                                    str_state = adapterView.getItemAtPosition(i).toString();
                                    if (str_state.equals("Select")) {
                                        GetHeroesList();
                                        edtDate.setText("");
                                    } else {
                                        edtDate.setText("");
                                        if (heroesAdp != null)
                                            heroesAdp.filterData(adapterView.getItemAtPosition(i).toString());
                                    }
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
     * Downloads every hero with type "Heroes" and heroID "0", and rebuilds the list, adapter and
     * count label from scratch. The shown list stays in heroesMdls until the answer replaces it.
     */
    public void GetHeroesList() {
        count = 0;
        final ArrayList<HeroesMdl> loaded = new ArrayList<>();
        jsonArray = new JSONArray();
        jsonData = new JSONData(FallenHeroes.this);
        // Sends two key-value pairs, type=Heroes and heroID=0, to GET_HEROES. The callback expects
        // "success" to equal "1" and the rows to be under "heroList".
        jsonData.sendDataSet2("GetHeroesList", config.GET_HEROES, "type", "heroID", "Heroes", "0", new DataCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any other success value, or a missing one, only shows a toast and keeps
                        // the previous list and adapter.
                        if (jsonObject.optString("success").equals("1")) {
                            heroesMdls = loaded;
                            jsonArray = jsonObject.optJSONArray("heroList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonArray1 = jsonArray.optJSONArray(i);
                                // Columns 0 to 13 map in order to the HeroesMdl constructor
                                // parameters, hID through hDesp. A row with fewer columns gets
                                // empty strings from optString for the missing ones.
                                heroesMdl = new HeroesMdl(jsonArray1.optString(0), jsonArray1.optString(1),
                                        jsonArray1.optString(2), jsonArray1.optString(3), jsonArray1.optString(4),
                                        jsonArray1.optString(5), jsonArray1.optString(6), jsonArray1.optString(7),
                                        jsonArray1.optString(8), jsonArray1.optString(9), jsonArray1.optString(10),
                                        jsonArray1.optString(11), jsonArray1.optString(12),jsonArray1.optString(13));

                                heroesMdls.add(heroesMdl);
                            }
                            // A fresh adapter is built over the new list on each load, and it also
                            // receives the count label view.
                            heroesAdp = new HeroesAdp(FallenHeroes.this, heroesMdls, txtCount);
                            // The label is fixed text, then the number of loaded rows, then more
                            // fixed text; with 42 rows, the number 42 sits between the two fixed
                            // parts.
                            txtCount.setText("\u1000\u103b\u1006\u102f\u1036\u1038\u101e\u1030 " + heroesMdls.size() + " \u1026\u1038");
                            listFallen.setAdapter(heroesAdp);

                            listFallen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    heroesMdl = heroesMdls.get(i);
                                    // This local dialog shadows the field dialog, so the close and
                                    // More Info listeners below dismiss the summary dialog, not
                                    // the date picker.
                                    Dialog dialog = new Dialog(FallenHeroes.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setCancelable(true);
                                    dialog.setContentView(R.layout.hero_info);
                                    dialog.show();
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    // Both dimensions match the parent, so the summary fills the
                                    // screen.
                                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                                    Button btnMoreInfo = dialog.findViewById(R.id.btnMoreInfo);
                                    ImageView imgClose = dialog.findViewById(R.id.imgClose), imgHero = dialog.findViewById(R.id.imgHero);
                                    TextView txtName = dialog.findViewById(R.id.txtName), txtAge = dialog.findViewById(R.id.txtAge),
                                            txtDate = dialog.findViewById(R.id.txtDate), txtState = dialog.findViewById(R.id.txtState),
                                            txtCity = dialog.findViewById(R.id.txtCity), txtPlace = dialog.findViewById(R.id.txtPlace),
                                            txtCause = dialog.findViewById(R.id.txtCause);

                                    txtName.setText(heroesMdl.gethName());
                                    txtAge.setText(heroesMdl.gethAge());
                                    txtDate.setText(heroesMdl.gethFallenDate());
                                    txtState.setText(heroesMdl.gethState());
                                    txtCity.setText(heroesMdl.gethCity());
                                    txtPlace.setText(heroesMdl.gethPlace());
                                    txtCause.setText(heroesMdl.gethCause());

                                    imgClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    btnMoreInfo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The summary dialog is dismissed before the details
                                            // screen starts, so it is not left open when the user
                                            // comes back.
                                            dialog.dismiss();
                                            Intent intent = new Intent(FallenHeroes.this, FallenHeroDetails.class);
                                            Bundle b = new Bundle();
                                            // The key "HeroesMdl" must match the key
                                            // FallenHeroDetails reads with getSerializable.
                                            b.putSerializable("HeroesMdl", heroesMdl);
                                            intent.putExtras(b);
                                            startActivity(intent);
                                        }
                                    });

                                    // Uses the same image URL shape as FallenHeroDetails, with the
                                    // sr_logo drawable shown when loading fails.
                                    Glide.with(FallenHeroes.this)
                                            .load(config.GET_IMG + "?imageName=" + heroesMdl.gethPic())
                                            .error(R.drawable.sr_logo).into(imgHero);
                                }
                            });
                        } else {
                            Toast.makeText(FallenHeroes.this, "Could not retrieve details.",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });
    }

    /**
     * Back returns to MainPage like btnBack, closing this activity above it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(FallenHeroes.this, MainPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
