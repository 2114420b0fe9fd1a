/*
 * Resolves message codes to text in the current request's locale through a static MessageSource
 * that Spring fills in when it builds this bean.
 */
package umun.localization.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

@Component
public class Translator {

    private static MessageSource messageSource;

    @Autowired
    Translator(MessageSource messageSource) {
        // The constructor writes a static field, so toLocale throws a NullPointerException if it
        // is called before Spring has created this component.
        Translator.messageSource = messageSource;
    }

    public static String toLocale(String msgCode) {
        return messageSource.getMessage(msgCode, null, LocaleContextHolder.getLocale());
    }
}
