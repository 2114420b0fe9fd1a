package umun.localization.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * A JPA entity for a country: English name, ISO region code, currency code, dial code with a
 * leading "+", and a modification time. The four-argument constructor is what FixedValues uses to
 * build the seed list.
 */
@Entity
public class Country {

    /**
     * The id is left at 0 by both constructors and is filled in by JPA when the entity is
     * persisted.
     */
    @Id
    @GeneratedValue
    private long id;

    private String name;

    private String code;

    private String currency;

    private String dialCode;

    /**
     * Neither constructor sets this field, so it stays null until setModificationTime is called.
     */
    private Date modificationTime;

    public Country() {
    }

    public Country(String name, String code, String currency, String dialCode) {
        this.name = name;
        this.code = code;
        this.currency = currency;
        this.dialCode = dialCode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Code has no setter, so outside of JPA it can only be set through the constructor.
     */
    public String getCode() {
        return code;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public Date getModificationTime() {
        return modificationTime;
    }

    public void setModificationTime(Date modificationTime) {
        this.modificationTime = modificationTime;
    }
}
