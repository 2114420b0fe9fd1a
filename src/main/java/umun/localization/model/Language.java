/*
 * A JPA entity for a language, holding a display name and a locale code such as "en". It has no
 * setters, so name and locale are fixed at construction.
 */
package umun.localization.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Language {

    @Id
    @GeneratedValue
    private long id;

    private String name;

    private String locale;

    public Language() {
    }

    public Language(String name, String locale) {
        this.name = name;
        this.locale = locale;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocale() {
        return locale;
    }
}
