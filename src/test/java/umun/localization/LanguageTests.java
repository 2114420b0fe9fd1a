/*
 * Checks the language API and LanguageService against the seeded database. It covers the listing
 * order, a key-guarded POST that re-syncs languages, and the rule that an unknown id falls back to
 * id 1. The last test deletes id 1 and marks the context dirty.
 */
package umun.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpStatus;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import umun.core.constants.ValidationException;
import umun.localization.repository.LanguageJpaRepository;
import umun.localization.service.LanguageService;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class LanguageTests {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private LanguageService languageService;

    @Autowired
    private LanguageJpaRepository languageJpaRepository;

    @Test
    public void listsEnglishAtIdOne() throws Exception {
        // The first language listed must be English with id 1, which the fallback in findLanguage
        // depends on.
        mockMvc.perform(get("/api/v1/languages"))
                .andExpect(jsonPath("$[0].id").value(1))
                .andExpect(jsonPath("$[0].locale").value("en"));
    }

    @Test
    public void updateWithTheKeyRestoresADeletedLanguage() throws Exception {
        languageJpaRepository.delete(languageJpaRepository.findByLocale("fr"));
        // This POST passes the key the test expects to be accepted. Afterwards French must exist
        // exactly once, meaning the update recreated it without duplicating it.
        mockMvc.perform(post("/api/v1/languages").param("key", "<UPDATE_KEY>"))
                .andExpect(content().string("Languages Updated"));
        assertEquals(1, languageJpaRepository.findByLocale("fr").size());
    }

    @Test
    public void updateWithAnotherKeyIsRefused() throws Exception {
        languageJpaRepository.delete(languageJpaRepository.findByLocale("fr"));
        // With a wrong key the request gets 401 and French stays deleted.
        mockMvc.perform(post("/api/v1/languages").param("key", "wrong")).andExpect(status().isUnauthorized());
        assertEquals(0, languageJpaRepository.findByLocale("fr").size());
        // Calling the service directly restores French, so later tests see the full language list
        // again.
        languageService.updateLanguages();
    }

    @Test
    public void unknownIdFallsBackToIdOne() throws Exception {
        // Asking for -1 returns the language with id 1, "en", instead of throwing.
        assertEquals("en", languageService.findLanguage(-1).getLocale());
    }

    @Test
    @DirtiesContext
    public void withoutIdOneTheLanguageIsNotFound() {
        languageJpaRepository.delete(1L);
        try {
            // Once id 1 is gone the fallback has nothing to return, so the lookup must throw 404
            // with the language message.
            languageService.findLanguage(-1);
            fail();
        } catch (ValidationException e) {
            assertEquals(HttpStatus.NOT_FOUND, e.getHttpStatus());
            assertEquals("The requested language was not found.", e.getMessage());
        }
    }
}
