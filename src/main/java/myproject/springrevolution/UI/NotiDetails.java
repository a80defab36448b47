/*
 * Shows the details of one notification that the launching Intent passes in. The title is shown as
 * plain text, the description is rendered from HTML, and the picture is loaded with Glide from the
 * configured image endpoint. The back button returns to MainPage with FLAG_ACTIVITY_CLEAR_TOP.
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

import myproject.springrevolution.R;
import myproject.springrevolution.Util.Config;

public class NotiDetails extends Activity {

    Button btnBack;
    TextView txtTitle, txtDesp;
    ImageView imgNoti;

    Config config = null;

    String str_title = "", str_desp = "", str_img_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.noti_details);
        config = new Config(NotiDetails.this);

        // The caller must put all three strings in the Intent's extras. A key that is missing
        // reads as null here.
        str_title = getIntent().getExtras().getString("NotiTitle");
        str_desp = getIntent().getExtras().getString("NotiDesp");
        str_img_url = getIntent().getExtras().getString("NotiImg");

        btnBack = findViewById(R.id.btnBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtDesp = findViewById(R.id.txtDesp);
        imgNoti = findViewById(R.id.imgNoti);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NotiDetails.this, MainPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        txtTitle.setText(str_title);

        // The description is stored as HTML, so Html.fromHtml turns its tags into styled text
        // before it is shown.
        txtDesp.setText(Html.fromHtml(str_desp));

        // The image name is added as the imageName query parameter, so a name photo.jpg gives
        // GET_IMG + "?imageName=photo.jpg". If loading fails, the app logo is shown instead.
        Glide.with(NotiDetails.this).load(config.GET_IMG+"?imageName="+str_img_url)
                .error(R.drawable.sr_logo).into(imgNoti);
    }

}
