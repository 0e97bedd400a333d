package me.galmelix.onepicture.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets JsonConverterFactory find this annotation among the method annotations
 * Retrofit passes in.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonField {

    // key of the member in the top-level JSON object that gets converted

    String path();
}
