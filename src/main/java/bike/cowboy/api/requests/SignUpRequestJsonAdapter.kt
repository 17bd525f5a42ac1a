/*
 * Converts SignUpRequest to and from a JSON object whose six values are all strings, so a single
 * String adapter taken from the Moshi instance handles every key. fromJson scans the object once,
 * storing each recognised value in its own nullable local and skipping unknown keys. After the
 * object ends, a chain of nested lets either builds the request or throws for a missing key.
 * toJson writes the six keys in the same order as the options table.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SignUpRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignUpRequest>() {

    /**
     * The position in this list is the index selectName returns, so it must match branches 0 to 5
     * in fromJson.
     */
    private val options: Options = Options.of(
        "email",
        "password",
        "first_name",
        "last_name",
        "phone_number",
        "nickname",
    )

    /**
     * Registered under "email" but with no qualifiers, so it is reused for all six properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "email"
    )

    override fun fromJson(reader: JsonReader): SignUpRequest {
        var email: String? = null
        var password: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phoneNumber: String? = null
        var nickname: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for a present key fails at once here, unlike an absent key,
                    // which is reported only after the object is closed.
                    email = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email", "email", reader
                    )
                }

                1 -> {
                    password = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "password", "password", reader
                    )
                }

                2 -> {
                    firstName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstName", "first_name", reader
                    )
                }

                3 -> {
                    lastName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastName", "last_name", reader
                    )
                }

                4 -> {
                    phoneNumber = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "phoneNumber", "phone_number", reader
                    )
                }

                5 -> {
                    nickname = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nickname", "nickname", reader
                    )
                }

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to advance.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before any missing-key check, so the whole object is consumed even when
        // construction will then fail.
        reader.endObject()
        // The outermost let is email, so missing keys are reported from email inward. With
        // password and nickname both absent, the error names password, because the nickname check
        // is never reached.
        return email?.let { emailNonNull ->
            password?.let { passwordNonNull ->
                firstName?.let { firstNameNonNull ->
                    lastName?.let { lastNameNonNull ->
                        phoneNumber?.let { phoneNumberNonNull ->
                            nickname?.let { nicknameNonNull ->
                                SignUpRequest(
                                    email = emailNonNull,
                                    password = passwordNonNull,
                                    firstName = firstNameNonNull,
                                    lastName = lastNameNonNull,
                                    phoneNumber = phoneNumberNonNull,
                                    nickname = nicknameNonNull
                                )
                            } ?: throw Util.missingProperty("nickname", "nickname", reader)
                        } ?: throw Util.missingProperty("phoneNumber", "phone_number", reader)
                    } ?: throw Util.missingProperty("lastName", "last_name", reader)
                } ?: throw Util.missingProperty("firstName", "first_name", reader)
            } ?: throw Util.missingProperty("password", "password", reader)
        } ?: throw Util.missingProperty("email", "email", reader)
    }

    /**
     * Passing null throws a NullPointerException rather than writing JSON null; wrap with
     * nullSafe() to allow nulls.
     */
    override fun toJson(writer: JsonWriter, value_: SignUpRequest?) {
        value_?.let {
            writer.beginObject()
            writer.name("email")
            this.stringAdapter.toJson(writer, value_.email)
            writer.name("password")
            this.stringAdapter.toJson(writer, value_.password)
            writer.name("first_name")
            this.stringAdapter.toJson(writer, value_.firstName)
            writer.name("last_name")
            this.stringAdapter.toJson(writer, value_.lastName)
            writer.name("phone_number")
            this.stringAdapter.toJson(writer, value_.phoneNumber)
            writer.name("nickname")
            this.stringAdapter.toJson(writer, value_.nickname)
            writer.endObject()
        } ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SignUpRequest)"
    }
}
