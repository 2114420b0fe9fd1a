/*
 * Runs the whole application with MockMvc to check the country API and CountryService against the
 * seeded database. It covers listing, re-syncing after tampering, lookup by id and by dial code,
 * not-found errors, and the operation summaries in the Swagger docs.
 */
package umun.localization;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpStatus;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import umun.core.constants.ValidationException;
import umun.localization.constants.FixedValues;
import umun.localization.model.Country;
import umun.localization.repository.CountryJpaRepository;
import umun.localization.service.CountryService;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class CountryTests {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private CountryService countryService;

    @Autowired
    private CountryJpaRepository countryJpaRepository;

    @Test
    public void listsTheSeededCountries() throws Exception {
        // The listing must be exactly as long as the list FixedValues builds, and India must
        // appear with currency INR and dial code +91.
        mockMvc.perform(get("/api/v1/countries"))
                .andExpect(jsonPath("$", hasSize(FixedValues.getCountries().size())))
                .andExpect(jsonPath("$[?(@.code == 'IN')].currency", hasItem("INR")))
                .andExpect(jsonPath("$[?(@.code == 'IN')].dialCode", hasItem("+91")));
    }

    @Test
    public void updateRestoresTheFixedCurrency() throws Exception {
        // These steps corrupt India's currency and delete the UAE row, so the update endpoint then
        // has to both fix an existing row and recreate a missing one.
        Country india = countryJpaRepository.findByCode("IN");
        india.setCurrency("XXX");
        countryJpaRepository.saveAndFlush(india);
        countryJpaRepository.delete(countryJpaRepository.findByCode("AE"));
        mockMvc.perform(get("/api/v1/countries/update")).andExpect(content().string("Countries updated"));
        assertEquals("INR", countryJpaRepository.findByCode("IN").getCurrency());
        // Andorra was never touched, so this checks that rows which were already correct still
        // hold their values after the update.
        assertEquals("Andorra", countryJpaRepository.findByCode("AD").getName());
        assertEquals("AED", countryJpaRepository.findByCode("AE").getCurrency());
    }

    @Test
    public void findsCountriesByIdAndDialCode() throws Exception {
        // The id is read from the repository rather than hard-coded, because generated ids depend
        // on the order in which rows were inserted.
        long id = countryJpaRepository.findByCode("IN").getId();
        assertEquals("IN", countryService.findCountry(id).getCode());
        assertEquals("IN", countryService.findCountry("+91").getCode());
        // The map returned by getCountriesMap is keyed by the id as a string, which is why the
        // lookup uses "" + id.
        assertEquals("India", countryService.getCountriesMap().get("" + id));
    }

    @Test
    public void unknownIdOrDialCodeIsNotFound() {
        try {
            // -1 is never a generated id, so this lookup has to fail. fail() is only reached if no
            // exception was thrown.
            countryService.findCountry(-1);
            fail();
        } catch (ValidationException e) {
            assertNotFound(e);
        }
        try {
            // "+0" is never produced by FixedValues, because a dial code of 0 is stored as null.
            countryService.findCountry("+0");
            fail();
        } catch (ValidationException e) {
            assertNotFound(e);
        }
    }

    /**
     * Both kinds of lookup must report 404 with the same English message.
     */
    private void assertNotFound(ValidationException e) {
        assertEquals(HttpStatus.NOT_FOUND, e.getHttpStatus());
        assertEquals("The requested country was not found.", e.getMessage());
    }

    @Test
    public void apiDocsNameTheOperations() throws Exception {
        // The "..summary" path gathers the summaries of every operation in the docs, and all four
        // names must be among them.
        mockMvc.perform(get("/v2/api-docs")).andExpect(jsonPath("$.paths..summary",
                hasItems("Get Countries", "Update Countries", "Get Languages", "Update Languages")));
    }
}
