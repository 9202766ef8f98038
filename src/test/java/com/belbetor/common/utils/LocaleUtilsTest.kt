/*
 * Sets the JVM default locale and reads the language values LocaleUtils derives from it. The
 * default in place when the test instance was created is put back after each test, so later tests
 * see it unchanged.
 */
package com.belbetor.common.utils

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class LocaleUtilsTest {

    private val saved = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(saved)

    @Test
    fun acceptLanguageFollowsTheSelectedLocaleUnlessEnglishIsForced() {
        // The language selector builds locales such as Locale("pt_BR") and Locale("ru_").
        Locale.setDefault(Locale("pt_BR"))
        assertEquals("pt-BR", LocaleUtils.getLangValue())
        assertEquals("en-US", LocaleUtils.getAcceptLanguageValue(true))
        Locale.setDefault(Locale("ru_"))
        assertEquals("ru", LocaleUtils.getAcceptLanguageValue(false))
        Locale.setDefault(Locale("in", "ID"))
        assertEquals("id-ID", LocaleUtils.getCurrentLangLoc().langValue)
    }
}
