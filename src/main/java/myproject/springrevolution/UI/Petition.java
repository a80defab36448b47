/*
 * Shows a fixed petition page with two clickable text links and a button that opens a full-screen
 * help dialog. Both the back button and the system back key start MainPage with
 * FLAG_ACTIVITY_CLEAR_TOP instead of simply finishing.
 */
package myproject.springrevolution.UI;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import myproject.springrevolution.R;

public class Petition extends Activity {

    Button btnBack, btnHow;
    TextView txtLink1, txtLink2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.petition);

        btnBack = findViewById(R.id.btnBack);
        btnHow = findViewById(R.id.btnHow);
        txtLink1 = findViewById(R.id.txtLink1);
        // LinkMovementMethod makes taps on links inside the TextView's text open them. Without it
        // the links are shown but do nothing when tapped.
        txtLink1.setMovementMethod(LinkMovementMethod.getInstance());
        txtLink2 = findViewById(R.id.txtLink2);
        txtLink2.setMovementMethod(LinkMovementMethod.getInstance());

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes to MainPage by starting it again, which closes this screen above it.
                startActivity(new Intent(Petition.this, MainPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        btnHow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new help dialog is built on each tap. It has no title bar, closes on back or
                // on a tap outside it, and also closes through its imgClose icon.
                final Dialog dialog = new Dialog(Petition.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.petition_how);
                dialog.show();
                // The animation style and size are set on the dialog's window after show().
                // MATCH_PARENT on both axes makes the dialog fill the screen instead of using the
                // default dialog size.
                dialog.getWindow().getAttributes().windowAnimations =
                        R.style.DialogAnimation;
                dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.MATCH_PARENT);

                ImageView imgClose = dialog.findViewById(R.id.imgClose);
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Replaces the default finish, so the system back key takes the same route to MainPage as the
     * on-screen back button.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Petition.this, MainPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
