/*
 * Shows the credit layout and lets the link spans in its four text views be tapped.
 */
package myproject.springrevolution.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import myproject.springrevolution.R;

public class Credit extends Activity {

    Button btnBack;
    TextView txt1, txt2, txt3, txt4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit);

        btnBack = findViewById(R.id.btnBack);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);

        // LinkMovementMethod makes link spans inside the text respond to taps; without it the
        // links would display but ignore touches.
        txt1.setMovementMethod(LinkMovementMethod.getInstance());
        txt2.setMovementMethod(LinkMovementMethod.getInstance());
        txt3.setMovementMethod(LinkMovementMethod.getInstance());
        txt4.setMovementMethod(LinkMovementMethod.getInstance());

        // Both Back and the system back key start MainPage again, closing this activity above it.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Credit.this, MainPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not run; this activity is
        // removed only because CLEAR_TOP clears activities above an existing MainPage.
        startActivity(new Intent(Credit.this, MainPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
