/*
 * Spring Data repository for Country rows keyed by Long, whose queries are derived from the finder
 * names.
 */
package umun.localization.repository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

import umun.localization.model.Country;

@Repository
public interface CountryJpaRepository extends JpaRepository<Country, Long> {
    /**
     * Returns null when no row matches; with several matches it takes the first.
     */
    Country findFirstByName(String name);

    Country findByCode(String code);

    Country findByDialCode(String dialCode);
}
