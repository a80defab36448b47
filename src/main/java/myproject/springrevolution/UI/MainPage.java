package myproject.springrevolution.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import myproject.springrevolution.R;

/**
 * The main menu. Each button opens one screen, and every screen's Back comes here again.
 */
public class MainPage extends Activity implements View.OnClickListener {

    Button btnFallen, btnPunish, btnTraitors, btnPetition, btnCredit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page);

        btnFallen = findViewById(R.id.btnFallen);
        btnPunish = findViewById(R.id.btnPunish);
        btnTraitors = findViewById(R.id.btnTraitors);
        btnPetition = findViewById(R.id.btnPetition);
        btnCredit = findViewById(R.id.btnCredit);

        btnFallen.setOnClickListener(this);
        btnPunish.setOnClickListener(this);
        btnTraitors.setOnClickListener(this);
        btnPetition.setOnClickListener(this);
        btnCredit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Class<?> screen = v == btnFallen ? FallenHeroes.class : v == btnPunish ? SocialPunishment.class
                : v == btnTraitors ? Traitors.class : v == btnPetition ? Petition.class : Credit.class;
        startActivity(new Intent(MainPage.this, screen));
    }
}
