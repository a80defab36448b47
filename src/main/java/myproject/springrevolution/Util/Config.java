package myproject.springrevolution.Util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import myproject.springrevolution.R;

/**
 * The server's addresses, all built from one setting, the base address R.string.server_url.
 * GET_HEROES takes every data request as a form POST; GET_IMG answers an image by its imageName.
 */
public class Config {

    public String GET_HEROES, GET_IMG;

    public Config(Context context) {
        String server = context.getString(R.string.server_url);
        GET_HEROES = server + "GetHeroes";
        GET_IMG = server + "GetImage";
    }

    /**
     * Today in the date dialog's own format, d/MM/yyyy.
     */
    public String getddMMyyyy() {
        return new SimpleDateFormat("d/MM/yyyy", Locale.ENGLISH).format(new Date());
    }
}
