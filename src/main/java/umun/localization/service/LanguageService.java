/*
 * Keeps the stored languages: at context refresh it seeds them from FixedValues if the table is
 * empty, on demand it adds locales that are missing, and it resolves lookups by id with a fallback
 * to id 1. Lookups by name and by locale go straight to the repository.
 */
package umun.localization.service;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

import umun.core.constants.ValidationException;
import umun.localization.config.Translator;
import umun.localization.constants.FixedValues;
import umun.localization.model.Language;
import umun.localization.repository.LanguageJpaRepository;

@Service
public class LanguageService {
    @Autowired
    private LanguageJpaRepository languageJpaRepository;

    // Seeds the languages when none are stored yet
    @EventListener
    public void startUp(ContextRefreshedEvent event) {
        List<Language> languages = languageJpaRepository.findAll();
        // Only an empty table is seeded here, so languages added to the fixed list later arrive
        // only through updateLanguages.
        if (languages.size() == 0) {
            languages = FixedValues.getLanguages();
            for (Language language : languages) {
                languageJpaRepository.saveAndFlush(language);
            }
        }
    }

    public List<Language> getLanguages() {
        return languageJpaRepository.findAll();
    }

    public List<Language> findByName(String name) {
        return languageJpaRepository.findByName(name);
    }

    public List<Language> findByLocale(String locale) {
        return languageJpaRepository.findByLocale(locale);
    }

    public Language findLanguage(long id) throws ValidationException {
        Language language = languageJpaRepository.findOne(id);
        if (language == null) {
            // Fall back to the language with id 1
            if (id != 1) return findLanguage(1);
            throw new ValidationException(Translator.toLocale("languages.specific.not.found"), HttpStatus.NOT_FOUND);
        }
        return language;
    }

    public void updateLanguages() {
        List<Language> allLanguages = FixedValues.getLanguages();
        for (Language language : allLanguages) {
            // A locale that is already stored is skipped, even when several rows hold it, so
            // existing rows are left unchanged.
            if (languageJpaRepository.findByLocale(language.getLocale()).size() > 0) continue;
            languageJpaRepository.saveAndFlush(language);
        }
    }

    public void save(Language language) {
        // Flushes at once; an entity whose id already exists is updated rather than inserted.
        languageJpaRepository.saveAndFlush(language);
    }

}
