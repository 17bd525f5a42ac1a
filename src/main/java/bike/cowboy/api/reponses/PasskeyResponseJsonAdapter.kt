package bike.cowboy.api.reponses

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2
import Gj.f_2

internal class PasskeyResponseJsonAdapter(moshi: N_2) : r_2<PasskeyResponse>() {
    /**
     * This order sets the indexes: 0 for "passkey" and 1 for "sku".
     */
    private val options: u_2 = u_2.a(
        "passkey",
        "sku",
    )

    private val passkeyAdapter: r_2<String> =
        moshi.c(String::class.java, emptySet(), "passkey")

    private val skuAdapter: r_2<Sku> =
        moshi.c(Sku::class.java, emptySet(), "sku")


    override fun fromJson(reader: w_2): PasskeyResponse {
        var passkey: String? = null
        var sku: Sku? = null

        reader.l()
        while (reader.w()) {
            when (reader.k0(options)) {
                0 -> passkey = passkeyAdapter.fromJson(reader)
                    ?: throw f_2.m("passkey", "passkey", reader)

                // A null sku throws, so sku is never null once it has been read.
                1 -> sku =
                    skuAdapter.fromJson(reader)
                        ?: throw f_2.m("sku", "sku", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.B0()
                    reader.M0()
                }
            }
        }
        reader.o()
        // If either key is missing this throws, even when the other key was read.
        return PasskeyResponse(
            passkey = passkey ?: throw f_2.g("passkey", "passkey", reader),
            sku = sku ?: throw f_2.g("sku", "sku", reader),
        )
    }

    /**
     * Keys are written in the same order as options: passkey, then sku.
     */
    override fun toJson(writer: E_2, value: PasskeyResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.l()
        writer.y("passkey")
        passkeyAdapter.toJson(writer, value.passkey)
        writer.y("sku")
        skuAdapter.toJson(writer, value.sku)
        writer.s()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PasskeyResponse)"
}
