/*
 * Computes the device's UTC offset in minutes and a lowercase locale tag from the default locale's
 * language and country when initialized, and exposes lastValue behind the base class's
 * initialization check.
 */
package app.analytics2;

import android.accounts.AccountManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import in.quaralix.prep.data.remote.EnumMappers;

public final class LocaleTimeTask extends BaseTask{
    @Override
    public final boolean onInitialize(){
        // A zone of +1 hour during daylight saving gives 3,600,000 + 3,600,000 ms, which converts
        // to 120 minutes.
        Calendar calendar = Calendar.getInstance();
        // UTC offset in minutes, daylight saving included
        timezoneOffset = TimeUnit.MINUTES.convert(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        // Lowercasing under Locale.ENGLISH keeps the result independent of the default locale's
        // case rules, such as Turkish dotted and dotless i.
        String language = locale
                .getLanguage()
                .toLowerCase(Locale.ENGLISH);
        String country = locale
                .getCountry()
                .toLowerCase(Locale.ENGLISH);
        localeTag = EnumMappers.concat3(language, "-", country);
        return false;
    }

    public String localeTag;
    public long timezoneOffset;
    public long lastValue;
    public Boolean enabled;
    public AccountManager accountManager;
    public final long getLastValue() {
        ensureInitialized();
        return this.lastValue;
    }
    public LocaleTimeTask(FeedbackDialog androidAppInstance) {
        super(androidAppInstance);
    }
}
