/*
 * Shows the splash layout, then sleeps one second on a background thread before starting MainPage.
 * It then finishes itself, so pressing back does not return here.
 */
package myproject.springrevolution.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import myproject.springrevolution.R;

public class Splash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        Thread t=new Thread(){
            public void run (){
                try{
                    sleep(1000);
                    startActivity(new Intent(Splash.this, MainPage.class));
                    finish();
                } catch (Exception e) {

                }
            }
        };t.start();
    }
}
