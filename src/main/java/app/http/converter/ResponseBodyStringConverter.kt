package app.http.converter

import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * A Retrofit converter that reads the whole response body as a plain string.
 *
 * The ResponseBody is closed once it has been read, to prevent a resource leak.
 */
class ResponseBodyStringConverter : Converter<ResponseBody, String> {
    override fun convert(value: ResponseBody): String {
        // use closes the body even when reading throws; an OkHttp body can only be read once.
        return value.use { it.string() }
    }
}
