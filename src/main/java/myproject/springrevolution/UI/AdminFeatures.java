/*
 * Activity whose onCreate only runs the base setup and sets no content view.
 */
package myproject.springrevolution.UI;

import android.app.Activity;
import android.os.Bundle;

public class AdminFeatures extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
