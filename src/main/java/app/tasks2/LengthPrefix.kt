package app.tasks2

import java.io.ByteArrayOutputStream

/**
 * This length as the prefix of a length-delimited record: an unsigned varint, seven bits a byte,
 * low bits first. 20 gives the single byte 0x14; 300 gives 0xAC 0x02.
 */
fun Int.lengthPrefix(): ByteArray {
    val out = ByteArrayOutputStream()
    var rest = this
    while (rest and 0x7F.inv() != 0) {
        out.write((rest and 0x7F) or 0x80)
        rest = rest ushr 7
    }
    out.write(rest)
    return out.toByteArray()
}
