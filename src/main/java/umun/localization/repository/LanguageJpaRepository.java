/*
 * Spring Data repository for Language rows keyed by Long, with derived queries by locale or name.
 */
package umun.localization.repository;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

import umun.localization.model.Language;

@Repository
public interface LanguageJpaRepository extends JpaRepository<Language, Long> {
    /**
     * Returns an empty list, not null, when nothing matches.
     */
    List<Language> findByLocale(String locale);
    List<Language> findByName(String name);
}
