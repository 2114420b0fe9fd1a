/*
 * Keeps the stored countries in line with the fixed list from FixedValues and answers lookups by
 * id and by dial code. When the context is refreshed, startUp upserts each fixed country by code,
 * but only while the table holds fewer rows than that list. updateCountries upserts by name and,
 * for rows that already exist, refreshes only the currency. Lookups that find nothing throw
 * ValidationException with a translated message and a 404 status.
 */
package umun.localization.service;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

import umun.core.constants.ValidationException;
import umun.localization.config.Translator;
import umun.localization.constants.FixedValues;
import umun.localization.model.Country;
import umun.localization.repository.CountryJpaRepository;

@Service
public class CountryService {

    @Autowired
    private CountryJpaRepository countryJpaRepository;

    // Seeds or refreshes the stored countries when fewer than the fixed list exist
    @EventListener
    public void startUp(ContextRefreshedEvent event) {
        List<Country> countries = countryJpaRepository.findAll();
        // Example: with 250 fixed countries and 249 stored, all 250 are written again, not just
        // the missing one; with 250 stored, nothing is written.
        if (countries.size() < FixedValues.getCountries().size()) {
            try {
                countries = FixedValues.getCountries();
                for (Country country : countries) {
                    // Matching by code keeps the existing row and id, and a code that is not yet
                    // stored is inserted as given.
                    Country savedCountry = countryJpaRepository.findByCode(country.getCode());
                    if (savedCountry == null) savedCountry = country;
                    else {
                        savedCountry.setName(country.getName());
                        savedCountry.setCurrency(country.getCurrency());
                        savedCountry.setDialCode(country.getDialCode());
                        // The modification time is set only on updated rows.
                        savedCountry.setModificationTime(new Date());
                    }
                    countryJpaRepository.saveAndFlush(savedCountry);
                }

            } catch (JSONException e) {
                // The exception is only printed, so startup goes on with whatever rows were saved
                // before it.
                System.err.println(e);
            }
        }
    }

    public List<Country> getAllCountries() throws ValidationException {
        return countryJpaRepository.findAll();
    }

    public Map<String, String> getCountriesMap() {
        Map<String, String> map = new HashMap<>();
        try {
            // Keys are ids as strings, so id 7 becomes "7"; if the fetch throws, the map is
            // returned empty.
            getAllCountries().forEach(country -> map.put("" + country.getId(), country.getName()));
        } catch (ValidationException e) {
            System.err.println("Error in fetch all countries");
            e.printStackTrace();
        }
        return map;
    }

    public Country findCountry(long id) throws ValidationException {
        // findOne returns null for a missing id, and that null becomes a 404 ValidationException.
        Country country = countryJpaRepository.findOne(id);
        if (country == null)
            throw new ValidationException(Translator.toLocale("countries.specific.not.found"), HttpStatus.NOT_FOUND);
        return country;
    }


    public Country findCountry(String dialCode) throws ValidationException {
        // A dial code with no stored country gives the same translated 404 as the id lookup.
        Country country = countryJpaRepository.findByDialCode(dialCode);
        if (country == null)
            throw new ValidationException(Translator.toLocale("countries.specific.not.found"), HttpStatus.NOT_FOUND);
        return country;
    }

    public String updateCountries() throws JSONException {
        List<Country> countries = FixedValues.getCountries();
        Country savedCountry;
        long id = 0;
        for (Country country : countries) {
            // Matching here is by name, not by code as at startup, so a country renamed in the
            // fixed list is inserted as a new row.
            savedCountry = countryJpaRepository.findFirstByName(country.getName());
            if (savedCountry != null) {
                id = savedCountry.getId();
                // Only the currency is refreshed; the stored name and dial code stay as they are.
                savedCountry.setCurrency(country.getCurrency());
            } else {
                savedCountry = country;
                // Resetting to 0 stops an id from an earlier match in the loop being carried onto
                // this new row.
                id = 0;
            }

            // For a matched row this writes back its own id, so the save updates that row in
            // place.
            savedCountry.setId(id);

            countryJpaRepository.saveAndFlush(savedCountry);
        }
        return "Countries updated";
    }
}
