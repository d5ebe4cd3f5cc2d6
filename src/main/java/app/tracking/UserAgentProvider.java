/*
 * Builds a user-agent string once, at construction, from the OS release, the default locale, the
 * device model and the build ID. It also keeps the application context and the config it is given.
 */
package app.tracking;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public final class UserAgentProvider implements UserAgentInterface {

    public final String userAgent;

    public final Context context;
    public final TagConfig config;

    public UserAgentProvider(Context context, TagConfig config) {
        // Storing the application context rather than the one passed in avoids keeping a
        // shorter-lived context, such as an Activity, alive.
        this.context = context.getApplicationContext();
        this.config = config;
        String release = Build.VERSION.RELEASE;
        Locale locale = Locale.getDefault();
        String language = null;
        // The language is lowercased and the country appended: en and US give "en-us". An empty
        // language leaves it null, which formats as "null".
        if (!(locale == null || locale.getLanguage() == null || locale.getLanguage().length() == 0)) {
            StringBuilder sb = new StringBuilder();
            sb.append(locale.getLanguage().toLowerCase());
            if (!(locale.getCountry() == null || locale.getCountry().length() == 0)) {
                sb.append("-").append(locale.getCountry().toLowerCase());
            }
            language = sb.toString();
        }
        // Fills the fixed name and version, then the values above; release 12, language en-us,
        // model M and build B give "(Linux; U; Android 12; en-us; M Build/B)" after the
        // name/version part.
        userAgent = String.format("%s/%s (Linux; U; Android %s; %s; %s Build/%s)",
                new Object[]{"GoogleTagManager", "5.06",
                        release, language,
                        Build.MODEL, Build.ID});
    }

}
