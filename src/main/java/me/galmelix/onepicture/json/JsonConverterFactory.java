/*
 * Lets Retrofit decode a response from one member of the top-level JSON object. The singleton
 * factory answers only for methods annotated with JsonField, and its converter extracts the member
 * named by path and parses it with Gson as the declared response type.
 */
package me.galmelix.onepicture.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class JsonConverterFactory extends Converter.Factory {

    private JsonConverterFactory() {
        instance = this;
    }

    /**
     * Static initializers run in textual order, so this null assignment must stay above the static
     * block; placed below it, it would wipe out the instance the constructor stored.
     */
    public static JsonConverterFactory instance = null;

    static {
        new JsonConverterFactory();
    }

    //TODO 添加requestBodyConverter

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Stays null when no JsonField annotation is present, which tells Retrofit to try its next
        // converter factory.
        Converter<ResponseBody, ?> result = null;
        int i = 0;
        int length = annotations.length;
        while (i < length) {
            Annotation annotation = annotations[i];
            if (annotation instanceof JsonField) {
                result = new JsonResponseConverter(retrofit, type, (JsonField) annotation);
                break;
            }
            i++;
        }

        return result;
    }


    public static final class JsonResponseConverter implements Converter<ResponseBody, Object> {

        public JsonResponseConverter(Retrofit retrofit, Type type, JsonField annotation) {
            this.retrofit = retrofit;
            this.type = type;
            this.annotation = annotation;
        }

        private final Type type;
        private final Retrofit retrofit;
        private final JsonField annotation;

        @Override
        public Object convert(ResponseBody value) throws IOException {
            String s = value.string();
            value.close();
            // For path "data" and body {"data":{"id":3}} this yields {"id":3}. A missing member
            // makes get return null, and a body that is not an object makes getAsJsonObject throw.
            JsonElement jsonElement = new JsonParser().parse(s).getAsJsonObject().get(annotation.path());

            return new Gson().getAdapter(TypeToken.get(type)).fromJson(jsonElement.toString());
        }
    }
}
