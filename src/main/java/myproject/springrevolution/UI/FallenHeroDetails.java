/*
 * Shows the details of one hero, taken from the HeroesMdl passed in the starting Intent, and loads
 * the hero's picture from the server with Glide. Back, by button or by key, returns to the
 * FallenHeroes list.
 */
package myproject.springrevolution.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import myproject.springrevolution.Model.HeroesMdl;
import myproject.springrevolution.R;
import myproject.springrevolution.Util.Config;

public class FallenHeroDetails extends Activity {

    HeroesMdl heroesMdl = null;
    Config config = null;
    ImageView imgHero;
    TextView txtTitle, txtName, txtAge, txtDate, txtState, txtCity, txtPlace, txtCause, txtRemarks;
    Button btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hero_details);

        config = new Config(FallenHeroDetails.this);

        // Expects extras holding a HeroesMdl under the key "HeroesMdl", as FallenHeroes sends. The
        // cast needs the stored value to be a HeroesMdl, and every setText below reads from it.
        heroesMdl = (HeroesMdl) getIntent().getExtras().getSerializable("HeroesMdl");

        btnBack = findViewById(R.id.btnBack);
        imgHero = findViewById(R.id.imgHero);
        txtTitle = findViewById(R.id.txtPageTitle);
        txtTitle.setText(R.string.hd_title);
        txtName = findViewById(R.id.txtName);
        txtName.setText(heroesMdl.gethName());
        txtAge = findViewById(R.id.txtAge);
        txtAge.setText(heroesMdl.gethAge());
        txtDate = findViewById(R.id.txtDate);
        txtDate.setText(heroesMdl.gethFallenDate());
        txtState = findViewById(R.id.txtState);
        txtState.setText(heroesMdl.gethState());
        txtCity = findViewById(R.id.txtCity);
        txtCity.setText(heroesMdl.gethCity());
        txtPlace = findViewById(R.id.txtPlace);
        txtPlace.setText(heroesMdl.gethPlace());
        txtCause = findViewById(R.id.txtCause);
        txtCause.setText(heroesMdl.gethCause());
        txtRemarks = findViewById(R.id.txtRemarks);
        // Only the description goes through Html.fromHtml, so its tags render as formatting; the
        // other fields are set as plain text.
        txtRemarks.setText(Html.fromHtml(heroesMdl.gethDesp()));

        // The URL is GET_IMG followed by an imageName query, so for hPic "x.jpg" it ends in
        // "?imageName=x.jpg". If loading fails, the sr_logo drawable is shown instead.
        Glide.with(FallenHeroDetails.this)
                .load(config.GET_IMG + "?imageName=" + heroesMdl.gethPic())
                .error(R.drawable.sr_logo).into(imgHero);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FallenHeroDetails.this, FallenHeroes.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Like btnBack, this returns to FallenHeroes with CLEAR_TOP instead of calling super, so
        // an existing list activity is reused and this one is cleared above it.
        startActivity(new Intent(FallenHeroDetails.this, FallenHeroes.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
