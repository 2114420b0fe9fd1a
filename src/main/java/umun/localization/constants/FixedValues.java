/*
 * Builds the fixed lists of countries and languages in memory. getCountries reads each ISO region
 * code from the JDK, its currency from java.util.Currency and its calling code from
 * libphonenumber. getLanguages returns three hard-coded entries.
 */
package umun.localization.constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import umun.localization.model.Country;
import umun.localization.model.Language;

public class FixedValues {

    public static List<Country> getCountries() {
        List<Country> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            Locale locale = new Locale("", code);
            // This call gives null for a region with no currency, and in that case the country is
            // stored with a null currency.
            Currency currency = Currency.getInstance(locale);
            // libphonenumber returns 0 for a region it has no calling code for, which becomes a
            // null dialCode. For example, "IN" gives 91, which is stored as "+91".
            int dialCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(code);
            countries.add(new Country(locale.getDisplayCountry(Locale.ENGLISH), code,
                    currency == null ? null : currency.getCurrencyCode(), dialCode == 0 ? null : "+" + dialCode));
        }
        return countries;
    }

    public static List<Language> getLanguages() {
        return Arrays.asList(new Language("English", "en"), new Language("Arabic", "ar"), new Language("French", "fr"));
    }
}
